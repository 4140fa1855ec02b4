/*
 * Full-screen pager for photo-wall images, with a cover bar showing position/total and a bottom
 * menu of actions. For the current user's album, the menu offers setting the photo as personal
 * header, saving it locally and making it the album cover; other albums offer only saving locally.
 * setImageAsLogo loads the current page's network URL with ImageLoadedListener. updateContactLogo
 * puts a logo URL into the contact mask JSON and posts it through MaskRequestHelper.setMask with
 * UploadResultCallback. applyNewLogo stores a logo on the personal or nearby contact and
 * broadcasts the change.
 */
package com.valleren.photoswall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valleren.contact.ContactMask;
import com.valleren.contact.MaskRequestHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ImageViewerCoverBar;
import com.valleren.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosWallImageViewerAct extends ImagePagerActivity {
	/**
	 * Network URL for each page, indexed like the pager. When the Intent has none, it falls back
	 * to imageUrls.
	 */
	String[] netImageUrls;
	final String uploadUrl = AppConstants.apiBaseUrl+"contact/uploadHead.jsp";
	private final int actionSetHeader = -1000;
	private final int actionSaveLocal = -1001;
	private final int actionMakeCover = -1002;
	private final int actionCodeThree = -1003;
	private final int actionCodeFour  = -1004;
	private final int requestCode = 99;
	LoadingDialog progressDialog;
	private ImageViewerCoverBar coverBar;
	ImageButton menuButton;

	@SuppressLint("HandlerLeak")
	Handler uploadHandler = new PhotosWallImageViewerHandler(this);
	private final int modeSetHeader = 0;
	private final int modeSaveLocal = 1;
	private final int modeMakeCover = 2;
	
	/**
	 * A contact without a mask gets an empty ContactMask, so the JSON still carries the logo. A
	 * JSONException shows a toast instead of uploading.
	 */
	void updateContactLogo(Contact user, String logoUrl) {
		ContactMask mask = user.getContactMask();
		if (mask == null) {
			mask = new ContactMask();
		}
		try {
			JSONObject object = mask.toJson();
			object.put("logo", logoUrl);
			loadImageForSave(object.toString(), logoUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.showToast(context, "修改头像不成功");
		}
	}

	/**
	 * Set by setImageAsLogo to the last path segment of the chosen URL, e.g. x/y/a.jpg gives
	 * a.jpg.
	 */
	String fileName; // 文件名

	void applyNewLogo(String logoUrl) {
		Log.v("TAG", "logoUrl====="+logoUrl);
		LXApplication applicationLX = LXApplication.getInstance();
		Contact directContact = applicationLX.getDirectContact();
		Contact nearbyContact = applicationLX.getNearbyContact();
		// Any other type updates neither contact and only sends the logo-change broadcast below.
		if (PhotosWallApi.getMType() == -1L) {// 个人
			directContact.setcLogo(logoUrl);
			LXApplication.getInstance().updateDirectContact(directContact);
			Intent intent = new Intent("com.valleren.action.update.my.profile");
			sendBroadcast(intent);
		} else if (PhotosWallApi.getMType() == -3L) {// 附近的人
			// The nearby contact keeps its logo inside its mask, so a missing mask is created
			// before the logo is set.
			ContactMask mask = nearbyContact.getContactMask();
			if (mask == null) {
				mask = new ContactMask();
			}
			mask.setLogo(logoUrl);
			nearbyContact.setContactMask(mask);
			LXApplication.getInstance().updateNearbyContact(nearbyContact);
			
			Intent intent = new Intent("com.valleren.action.update.my.profile");
			sendBroadcast(intent);
		}
		// Sent for every type, carrying the new URL under logo.
		Intent intent = new Intent("com.valleren.contact.user.logo.change");
		intent.putExtra("logo", logoUrl);
		sendBroadcast(intent);
	}

	void setImageAsLogo(final String name, final long mode) {
		// The pager's current page is used as an index into netImageUrls.
		final String  str = netImageUrls[viewPager.getCurrentItem()];
		String[] tmp = str.split("/");
		// A string made only of slashes splits to an empty array, in which case fileName keeps its
		// earlier value.
		if (tmp != null && tmp.length >0) {
			fileName = tmp[tmp.length -1];
		}
		// An empty URL only shows a toast; no dialog appears and no load starts.
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(context, "图片路径异常", Toast.LENGTH_SHORT).show();
		}else {
			// The loading dialog is created once and reused. It is made non-cancelable while the
			// image loads.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(context, "");
			}
			progressDialog.setCancelable(false);
			CommonHelper.showDialogWithText("设置中...", progressDialog);
			progressDialog.show();
			if (imageLoader != null) {
				imageLoader.loadImage(str, new ImageLoadedListener(this, name, mode));
			}else {
				Log.v("TAG", "imageLoader == null");
			}
		}
	}

	private void loadImageForSave(final String str, final String logoUrl) {
		Log.v("TAG", "str--===="+str);
		Log.v("TAG", "logoUrl======"+logoUrl);
		LXApplication applicationLX = LXApplication.getInstance();
		// The account id picks whose mask is replaced. UploadResultCallback receives the result
		// along with the logo URL.
		MaskRequestHelper.setMask(this,applicationLX.getAccountId(), str, new UploadResultCallback(this, logoUrl));
	}

	@Override
	protected void onPrepareViews() {
		// Single taps toggle the cover bar; nothing happens until initCoverBar has set it.
		if (coverBar != null) {
			if (coverBar.isShowing()) {
				coverBar.hide();
			} else {
				coverBar.show();
			}
		}
	}

	@Override
	protected void onReady() {
		// The counter is 1-based: currentPosition 0 with 5 images shows 1/5.
		coverBar.setTitle((currentPosition+1) + "/" + imageUrls.length);
	}


	@Override
	protected void finishOk() {
		// Here finishOk opens the bottom menu instead of finishing.
		popupMenu.show();
	}

	protected void initCoverBar() {
		coverBar = (ImageViewerCoverBar) findViewById(ViewIds.photos_wall_image_cover_bar);
		coverBar.setVisibility(View.VISIBLE);
		coverBar.setButtonsVisible(true, false, true);
		coverBar.setTitle((currentPosition+1) + "/" + imageUrls.length);
		coverBar.setOnButtonClickListener(new ImageViewerActionListener(PhotosWallImageViewerAct.this));
		blockSingleTap = true;
	}
	
	@Override
	protected void showPopupMenu() {
		// Only the current user's album offers the three-item menu; other albums get the single
		// save-to-local item with its own listener.
		if (PhotosWallApi.isCurrentUserAlbum()) {
			popupMenu = new BottomMenuDialog(
					context,
					new String[] { context.getResources().getString(StringIds.common_msg_set_personal_header),
							context.getResources().getString(StringIds.common_msg_save_to_local),
							context.getResources().getString(StringIds.common_msg_make_it_album_cover)},
					new ImageViewerMenuListener(PhotosWallImageViewerAct.this));
		} else {
			popupMenu = new BottomMenuDialog(
					context, 
					new String[] { context.getResources().getString(StringIds.common_msg_save_to_local) },
					new SingleMenuListener(PhotosWallImageViewerAct.this));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		hideSaveButton = true;
		super.onCreate(savedInstanceState);
		registerHomeReceiver(PhotosWallImageViewerAct.this);

		// The Intent must carry extras, while image_net_url itself is optional.
		netImageUrls = getIntent().getExtras().getStringArray("image_net_url");
		if (netImageUrls == null) {
			netImageUrls = imageUrls;
		}
		
		returnButton = (ImageButton) findViewById(ViewIds.returnBtn);
		returnButton.setVisibility(View.GONE);
		returnButton.setOnClickListener(new FinishClickListener(PhotosWallImageViewerAct.this));

		menuButton = (ImageButton) findViewById(ViewIds.menuBtn);
		menuButton.setVisibility(View.GONE);
		menuButton.setOnClickListener(new ImageViewerClickListener(PhotosWallImageViewerAct.this));
		
		// The menu is built before the cover bar so that it exists whenever finishOk shows it.
		showPopupMenu();
		initCoverBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity window.
		if (popupMenu != null) {
			popupMenu.dismiss();
			popupMenu = null;
		}
	}
}
