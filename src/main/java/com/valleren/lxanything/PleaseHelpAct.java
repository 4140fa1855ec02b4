/*
 * Lets the user write a help request with pictures and publish it. onCreate reads the address from
 * the intent and builds the editor inside the shared create view. uploadPics starts
 * UploadPicsRunnable on a new thread. collectPicUrls turns the picked pictures into one
 * comma-separated URL string, compressing and uploading local files inline, so it blocks its
 * caller. submitHelp sends that string together with the fields subject, content, address,
 * category and type to AnythingApi.publishHelp, and SubmitResultCallback receives the result.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valleren.feed.CreatNewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.util.BitmapUtil;
import com.valleren.util.FileUtil;
import com.valleren.view.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PleaseHelpAct extends CreatNewAct{
	
	Context context;
	LoadingDialog loadingDialog;
	Handler handler = new PleaseHelpHandler(this);
	EditText editText;
	String content = "";
	private String address,subject = "",category="",type="";
	boolean hasPics = false;
	/**
	 * Read once, when the activity object is built, from the application context rather than the
	 * activity context, so it does not depend on onCreate having run.
	 */
	private long accountId = AnythingUtil.getAccountId(LXApplication.getInstance().getApplicationContext());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		loadAddressFromIntent();
		loadData();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog can still be showing when the activity ends, so it is dismissed here to keep
		// it from staying attached to a destroyed window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Shrinks the file at picpath in place and returns the same path. Files under 307200 bytes
	 * (200 * 1024 * 1.5) are left untouched. Larger files are decoded again on each pass and
	 * re-encoded as JPEG at a quality 10 lower, until the output fits or the quality reaches 0.
	 * For example, a 500 KB file is tried at 90, then 80, and so on. The last encoding overwrites
	 * the original file, even if it is still over the limit.
	 */
	private String compressImage(String picpath, int size) throws IOException {

		File file = new File(picpath);
		byte[] result = FileUtil.readBytes(picpath);

		if (result.length >= 200 * 1024 * 1.5) {
			com.valleren.util.LogUtil.log("error", System.currentTimeMillis() + "");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			// The loop ends at quality 0 at the latest. The quality always steps from 100 down by
			// 10, so it never goes negative, and Math.abs never changes it.
			while (result.length >= 200 * 1024 * 1.5 && size > 0) {
				size = Math.abs(size - 10);
				bos.reset();
				BitmapUtil.decodeFile(picpath).compress(Bitmap.CompressFormat.JPEG, size, bos);// 把压缩后的数据存放到bos中
				result = bos.toByteArray();
			}
			FileOutputStream fos = new FileOutputStream(file);  //输出到文件
			fos.write(result);
			fos.close();
			bos.close();
			com.valleren.util.LogUtil.log("error", System.currentTimeMillis() + "");
		}

		return picpath;
	}

	/**
	 * 发有求助信息
	 * @param picUrls
	 */
	final void submitHelp(String picUrls) {
		com.valleren.util.LogUtil.log("error", content + "");
		// Location comes from AnythingUtil at the moment of sending. picUrls is passed through as
		// given, so it can be null or empty when collectPicUrls found nothing to send.
		AnythingApi.publishHelp(context, accountId, AnythingUtil.getLatitude(context),
				AnythingUtil.getLongitude(context), subject, content, address, category, type, picUrls,
				new SubmitResultCallback(this));
	}
	
	/**
	 * 开启新线程执行 UploadPicsRunnable
	 */
	final void uploadPics() {
		// The runnable gets this activity and works off the main thread. The method returns as
		// soon as the thread has started.
		UploadPicsRunnable runnable = new UploadPicsRunnable(this);
		Thread th = new Thread(runnable);
		th.start();

		long startTime = System.currentTimeMillis();
	}
	
	/**
	 * 收集图片集合
	 */
	final String collectPicUrls() {
		String result = "";
		ArrayList<String> picpList = getCreateView().getPicList();
		try {
			if (picpList != null && picpList.size() > 0) {
				hasPics = true;
				for (int i = 0; i < picpList.size(); i++) {
					String pic_path = picpList.get(i);
					Log.v("TAG", pic_path + "");

					if (com.valleren.util.StringUtil.isNotEmpty(pic_path)) {
						if (pic_path.startsWith("/upload")
								|| pic_path.startsWith("http://")) {
							result = result + pic_path + ",";
						} else {
							if (pic_path.startsWith("file://")) {
								pic_path = pic_path.replace("file://", "");
							}
							com.valleren.util.LogUtil.log("error", "before="
									+ System.currentTimeMillis() / 1000);
							String outputPath = compressImage(pic_path, 100);
							String imgUrl = AnythingUtil.uploadImage(context,
									outputPath);
							com.valleren.util.LogUtil.log("error", "after="
									+ System.currentTimeMillis() / 1000);
							if (com.valleren.util.StringUtil.isNotEmpty(imgUrl)) {
								result = result + imgUrl + ",";
							}
						}

					}
				}

				// Only trims when something was appended, which avoids calling substring on an
				// empty string.
				if (com.valleren.util.StringUtil.isNotEmpty(result)) {
					result = result.substring(0, result.length() - 1);
				}

				Log.v("TAG", "发送图片的网络地址========" + result);
				long end = System.currentTimeMillis();
				// Pictures were present but none produced a URL, so null is returned here instead
				// of an empty string.
				if (com.valleren.util.StringUtil.isEmpty(result)) {
					return null;
				}
			} else {
				// No pictures at all: hasPics is false and the method returns the empty string.
				hasPics = false;
			}
		} catch (Exception e) {
			Log.e("TAG", "");
			return null;
		}
		return result;
	
	}
	
	private void loadAddressFromIntent() {
		// The value is null when the starting intent carries no "address" extra, and it is passed
		// on to publishHelp as it is.
		address = getIntent().getStringExtra("address");
	}
	

	private void loadData() {
		getCreateView().setTitleAndListener("", new PleaseHelpTopBarListener(this));
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.act_please_help, null);
		// The inflated layout is added into the create view first, so findViewById can find
		// edit_things in the activity's hierarchy.
		getCreateView().getBelow_edit_view().addView(view);
		editText = (EditText) findViewById(R.id.edit_things);
		getCreateView().getRl_edit().setVisibility(View.GONE);
		getCreateView().setPhotoPosition(true);
		getCreateView().updateAddTextVisibility();
		getCreateView().setMediaType(1);
		getCreateView().setDeletePicHite(false); 
		getCreateView().refreshPicAdapter();
		
	}

	
	
	

}
