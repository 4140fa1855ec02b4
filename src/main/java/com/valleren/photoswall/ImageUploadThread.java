/*
 * Runs off the UI thread. It encodes a loaded bitmap as PNG, sends the bytes through
 * FileUtil.uploadFile, and turns the returned path into a small thumbnail URL. The URL goes back
 * to the UI as message -1001 on the activity's uploadHandler, using the context and file name held
 * by that activity.
 */
package com.valleren.photoswall;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.ByteArrayOutputStream;

/**
 * 用线程上传图片
 */
class ImageUploadThread extends Thread {

	final ImageLoadedListener listener;
	final Bitmap bitmap;
	
	ImageUploadThread(ImageLoadedListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		super.run();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// PNG is lossless, so the quality value 100 has no effect on the encoded bytes.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] byteTemp = baos.toByteArray();
		String uploadResult = null;
		// The two calls differ only in the last uploadFile argument, which is true when
		// PhotosWallApi.getMType() returns -3.
		if(PhotosWallApi.getMType() == -3L) {
			uploadResult = FileUtil.uploadFile(listener.activity.context, listener.url, 
					listener.time, 1, listener.activity.fileName, byteTemp, true);
					
		} else {
			uploadResult = FileUtil.uploadFile(listener.activity.context, listener.url, 
					listener.time, 1, listener.activity.fileName, byteTemp, false);
					
		}
		Log.v("TAG", "上传完成后---uploadResult" + uploadResult);
		// The path is cleaned before the thumbnail URL is built. A leading comma is removed and
		// every "/opt" substring is dropped, so ",/opt/img/a.png" becomes "/img/a.png".
		uploadResult = TextUtil.removeLeadingComma(uploadResult);
		uploadResult = uploadResult.replace("/opt", "");
		Message msg = new Message();
		msg.what = -1001;
		msg.obj = CommonHelper.getSmallThumbUrl(uploadResult);
		Log.v("TAG", "加上前缀的URL---uploadResult"+msg.obj);
		listener.activity.uploadHandler.sendMessage(msg);
	}
	
}
