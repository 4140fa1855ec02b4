/*
 * Privacy picker for a photo-wall album, built on the shared privacy screen. loadConfig reads the
 * pending privacy data of the manager's current album, namely the password, the mapped privacy
 * type as groupId, and the comma-separated white and black contact ids. It then builds the option
 * rows, and updatePrivacyType turns the checked row back into groupId. The password row opens
 * PhotosWallEditPassWordAct under request 10000, and its return_value becomes password before the
 * inherited result handling runs.
 */
package com.valleren.photoswall;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.valleren.activity.EditActivity;
import com.valleren.activity.SharePrivacySetAct;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.DensityUtil;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PhotosWallPrivacySettingAct extends SharePrivacySetAct {
	private PhotosWallAlbum album;
	
	final int[] privacyIcons = new int[] {
			DrawableResources.icon_photoswall_privacy_img_password,
			DrawableResources.icon_photoswall_privacy_img_contact,
			DrawableResources.icon_photoswall_privacy_img_public,
			DrawableResources.icon_photoswall_privacy_img_private,
			DrawableResources.icon_photoswall_privacy_img_custom
	};
	
	/**
	 * Returns null for an empty string; otherwise it returns Contact objects built from the ids
	 * alone. Parsing stops at the first bad id and keeps those before it, e.g. "12,x,30" gives
	 * only contact 12.
	 */
	private ArrayList<Contact> parseContactIds(String ckeyIdStr) {
		ArrayList<Contact> contactList = null;
		if (!TextUtils.isEmpty(ckeyIdStr)) {
			contactList = new ArrayList<Contact>();
			try {
				String[] ids = ckeyIdStr.split(",");
				for (int i=0; i<ids.length; i++) {
					long id = Long.parseLong(ids[i]);
					contactList.add(new Contact(id));
				}
			} catch (Exception e) {
				
			}
		}
		return contactList;
	}
	
	private void showPasswordDialog() {
		// Request 10000 matches onActivityResult. The length limits of 6 to 18 are passed to the
		// editor along with mode 17.
		openPasswordEdit(10000, 17, 6, 18, "请输入密码(6-18个字符)");
	}
	
	@Override
	protected void loadConfig() {
		sameAsDefault = false;
		// The pending data is read with argument true here, while the edit screens read it with
		// false.
		album = PhotosWallAlbumManager.getInstance().getCurrentAlbum().getAlbumWhosDataAboutToSave(true);
		
		password = album.getPassword();
		groupId = album.getMappedPrivacyType();
		whiteList = parseContactIds(album.getWhiteList());
		blackList = parseContactIds(album.getBlackList());
		
		// initViews runs after the fields are filled because it checks groupId and whiteList.
		initViews();
		adapter.notifyDataSetChanged();
		
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	protected void openPasswordEdit(int requestCode, int mode, int countLimtiMin, int countLimit, String tip) {
		final Intent intent = new Intent();
		// Prefills the editor with the current password.
		intent.putExtra("default_value", password);
		intent.putExtra("title", "请输入密码");
		
		if (!TextUtils.isEmpty(tip)) {
			intent.putExtra(EditActivity.KEY_TIP, tip);
		}
		intent.putExtra("mode", mode);
		intent.putExtra("count_limit", countLimit);
		intent.putExtra("count_limit_min", countLimtiMin);
		startEditActivity(PhotosWallEditPassWordAct.class, intent, requestCode);
	}
	
	/**
	 * Copies the extras of b onto a new explicit Intent for cls; a null b starts it with no
	 * extras.
	 */
	public void startEditActivity(Class<? extends Activity> cls, Intent b, int requesCode) {
		Intent intent = new Intent(this, cls);
		if (b != null) {
			intent.putExtras(b);
		}
		startActivityForResult(intent, requesCode);
	}
	
	@Override
	protected void initViews() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topBar.setupBar(getResources().getString(StringIds.visible_authorization), true, false, true);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new PrivacyDialogClickListener(PhotosWallPrivacySettingAct.this));

		listView = (ListView) findViewById(ViewIds.list);
		listView.setPadding(0, DensityUtil.dip2px(activity2, 23.0F), 0, 0);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		funItems = new ArrayList<FunItem>();

		FunItem item = null;
		
		// loadConfig sets sameAsDefault to false before calling here, so on that path the first
		// row is the password row.
		if (sameAsDefault) {
			item = new FunItem("同于默认设置", "", new PrivacyDefaultNoopCallback(PhotosWallPrivacySettingAct.this), true);
			if (groupId == -1) {
				item.setChecked(true);
			} else {
				item.setChecked(false);
			}
			funItems.add(item);
		} else {
			item = new FunItem("设置密码", "", new PrivacyRefreshCallback(PhotosWallPrivacySettingAct.this), true);
			// Checked rows follow groupId: 5 is password, 1 is contacts, 3 is public, and 4 is
			// either self-only or custom range.
			if (groupId == 5) {
				item.setChecked(true);
			} else {
				item.setChecked(false);
			}
			funItems.add(item);
		}
		
		item = new FunItem("通讯录联系人", "", new PrivacyContactsNoopCallback(PhotosWallPrivacySettingAct.this), true);
		item.setFlag("with_black");
		if (groupId == 1) {
			item.setChecked(true);
		} else {
			item.setChecked(false);
		}
		funItems.add(item);

		// Without showPublic the list has four rows, and updatePrivacyType shifts the later
		// positions to make up for it.
		if (showPublic) {
			item = new FunItem(getString(StringIds.all_dynamic_public), "所有人可见", new PrivacyPublicNoopCallback(PhotosWallPrivacySettingAct.this), true);
			if (groupId == 3) {
				item.setChecked(true);
			} else {
				item.setChecked(false);
			}
			funItems.add(item);
		}

		item = new FunItem(getString(StringIds.all_dynamic_oneself), "仅自己可见", new PrivacySelfOnlyNoopCallback(PhotosWallPrivacySettingAct.this), true);
		item.setType(510);
		// groupId 4 covers two rows. The self-only row is checked when the white list is null or
		// empty, and the range row when it has entries.
		if (groupId == 4 && (whiteList == null || whiteList.size() <= 0)) {
			item.setChecked(true);
		} else {
			item.setChecked(false);
		}
		funItems.add(item);

		item = new FunItem(getString(StringIds.dynamic_range), "", new PrivacyRangeNoopCallback(PhotosWallPrivacySettingAct.this), true);
		item.setFlag("with_white");
		item.setType(511);
		if (groupId == 4 && whiteList != null && whiteList.size() > 0) {
			item.setChecked(true);
		} else {
			item.setChecked(false);
		}
		funItems.add(item);

		addHeader();
		
		setupAdapter();
		// Replaces the title set at the start of this method.
		topBar.setupBar(getResources().getString(StringIds.photos_wall_title_visible_range), true, false, true);
	}
	
	@Override
	protected void setupAdapter() {
		adapter = new PrivacySettingAdapter(PhotosWallPrivacySettingAct.this, activity2, funItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onSettingsChanged() {
		showPasswordDialog();
	}
	
	@Override
	protected void updatePrivacyType() {
		// Maps each checked row to groupId using the five-row layout. Without showPublic,
		// positions from 2 up shift by one: position 2 (仅自己可见) becomes row 3 and gives 4. With
		// several checked rows the last wins, and with none groupId is unchanged.
		for (int i = 0; i < funItems.size(); i++) {
			if (!funItems.get(i).isChecked()) {
				continue;
			}
			int row = (!showPublic && i >= 2) ? i + 1 : i;
			if (row == 2) {
				groupId = 3;
			} else if (row == 3 || row == 4) {
				groupId = 4;
			} else if (row == 1) {
				groupId = 1;
			} else if (row == 0) {
				groupId = 5;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, including a cancelled password edit, is ignored, so the
		// parent handler never sees it either.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10000) {
				password = data.getStringExtra("return_value");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onDestroy() {
		loadingDialog = null;
		super.onDestroy();
	}
}
