/*
 * Base activity that opens the shared image selector and keeps the selector's result object for
 * subclasses. Uploads go to the app/uploadFile.jsp endpoint under the API base URL.
 */
package com.valleren.feed;

import android.content.Intent;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.ImageSelectResult;
import com.valleren.util.ImageSelectUtil;
import com.valleren.util.SelectCallback;

/**
 * <p>Title: ImageActivity.java</p>
 * 
 * <p>Description: 图片上传的基础组件，作为基类使用</p>
 */
public class ImageActivity extends LXBaseActivity {
	
	public static final String UPLOAD_URL = AppConstants.apiBaseUrl+ "app/uploadFile.jsp";
	
	protected ImageSelectResult imageSelector = null;
	
	/**
	 * 返回图片选择器，有可能为空
	 */
	public ImageSelectResult getImageSelector() {
		return imageSelector;
	}
	
	public void selectImage(boolean multiSelect, SelectCallback cb) {
		// Each call replaces the stored selector, so getImageSelector returns null before the
		// first call and the latest selector after it.
		imageSelector = ImageSelectUtil.showImageSelector(this, UPLOAD_URL, multiSelect, cb,false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
