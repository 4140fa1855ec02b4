/*
 * Handler run on the thread of the looper it is created on. It writes the pager's chosen image to
 * one fixed file in saveDir, then reports the outcome with a toast. On success it also sends a
 * media-scan broadcast so galleries list the new file.
 */
package com.valleren.util.imageViewPager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the image chosen in the pager under saveDir with the activity's defaultPicName: what 20
 * carries the cached image file, what 21 a loaded bitmap.
 */
class ImageSaveHandler extends Handler {
	final ImagePagerActivity activity;

	ImageSaveHandler(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 20 && msg.what != 21) {
			return;
		}
		// The name is the same for every save, so a new save overwrites the previous file.
		File dest = new File(ImagePagerActivity.saveDir, activity.defaultPicName);
		boolean saved = false;
		try {
			// Creates saveDir if needed; a failure to create it shows up as an IOException when
			// the stream is opened.
			dest.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(dest);
			try {
				if (msg.what == 20) {
					InputStream in = new FileInputStream((File) msg.obj);
					try {
						byte[] buffer = new byte[8192];
						// read returns -1 at end of file, which ends the loop.
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					saved = true;
				} else {
					// compress can return false without throwing; that also counts as a failed
					// save.
					saved = ((Bitmap) msg.obj).compress(Bitmap.CompressFormat.JPEG, 100, out);
				}
			} finally {
				// The output is closed in finally whether the copy or compress succeeded or threw.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (saved) {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
			Toast.makeText(activity, "图片已保存至" + dest.getAbsolutePath(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
