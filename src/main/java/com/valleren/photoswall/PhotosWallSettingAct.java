/*
 * Album setting screen: lists one or two album modes, preselects the stored one, and on save sends
 * the chosen value through PhotosWallApi.setMegaAuth while a progress dialog is shown.
 * finishWithResult reports through KEY_DATA_CHANGE whether the saved value differs from the value
 * loaded. The handler, the top-bar listener and the HTTP callback are each given this activity.
 */
package com.valleren.photoswall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PhotosWallSettingAct extends LXBaseActivity implements AdapterView.OnItemClickListener {
	private TopBar topBar;
	private ListView listView;
	private PhotosWallSelectAdapter adapter;
	LoadingDialog progressDialog;

	private long originalSetting;
	private long selectedSetting;

	@SuppressLint("HandlerLeak")
	Handler handler = new PhotosWallSettingHandler(this);

	private void setupLayout() {
		setContentView(Layout.act_photos_wall_setting);
		progressDialog = new LoadingDialog(this, "");
	}

	private void setupListView() {
		listView = (ListView) findViewById(ViewIds.lv_photos_wall_setting);
		listView.setOnItemClickListener(this);

		adapter = new PhotosWallSelectAdapter(this);
		ArrayList<String> list = new ArrayList<String>();
		// MType -3 adds the fujin row and any non-negative MType adds the bang row. Other values
		// add neither, leaving only the zhijiebang row.
		if (PhotosWallApi.getMType() == -3L) {
			list.add(getString(StringIds.photos_wall_setting_single_album_for_fujin));
		} else if (PhotosWallApi.getMType() >= 0L) {
			list.add(getString(StringIds.photos_wall_setting_single_album_for_bang));
		}
		list.add(getString(StringIds.photos_wall_setting_use_zhijiebang_album));
		adapter.setItems(list);

		listView.setAdapter(adapter);

		// A stored value of 1 maps to the last (zhijiebang) row; every other value maps to row 0.
		originalSetting = PhotosWallApi.getMegaTypeValue();
		if (originalSetting == 1L) {
			adapter.setSelectedIndex(list.size() - 1);
		} else {
			adapter.setSelectedIndex(0);
		}

		adapter.notifyDataSetChanged();
	}

	private void setupTopBar() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topBar.setupBarWithProgress("相册设置", true, false, false, false);
		topBar.setButtonTexts("", "", "保存");
		topBar.setmListener(new PhotosWallSettingDialogListener(this));
	}

	/**
	 * Row 0 saves the current MType when it is not the only row; the zhijiebang row saves 1, which
	 * matches the mapping used when the list is loaded.
	 */
	final void saveSettings() {
		CommonHelper.showDialogWithText(getString(StringIds.common_msg_dealing), progressDialog);
		// Example: MType 5 gives the rows bang and zhijiebang, so row 0 saves 5 and row 1 saves 1;
		// with MType -1 only one row exists and row 0 saves 1.
		selectedSetting = 1L;

		if (adapter.getSelectedIndex() == 0 && adapter.getCount() > 1) {
			selectedSetting = PhotosWallApi.getMType();
		}

		PhotosWallApi.setMegaAuth(this, selectedSetting, new PhotosWallSettingHttpCallback(this));
	}

	final void finishWithResult() {
		Intent intent = new Intent();
		// selectedSetting stays 0 until saveSettings runs.
		if (originalSetting != selectedSetting) {
			intent.putExtra("KEY_DATA_CHANGE", true);
		} else {
			intent.putExtra("KEY_DATA_CHANGE", false);
		}
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupLayout();

		setupTopBar();

		setupListView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissed here so a dialog still showing from saveSettings closes along with the
		// activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only moves the highlighted row; nothing is stored until saveSettings runs.
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
	}

}
