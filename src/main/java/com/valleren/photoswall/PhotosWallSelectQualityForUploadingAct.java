/*
 * Lets the user pick normal or original upload quality. The current value arrives in the
 * KEY_CURRENT_QUALITY extra and both checkboxes are set to match it. Quality 0 checks the normal
 * box and any other value checks the original box. The two option rows get listeners that hold
 * both boxes. applyQuality with finish true returns the value with RESULT_OK and closes the
 * screen.
 */
package com.valleren.photoswall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.view.TopBar;

public class PhotosWallSelectQualityForUploadingAct extends Activity {

	private int currentQuality = 0;

	private TopBar topBar;

	final void applyQuality(int quality, CheckBox normalBox, CheckBox originalBox, boolean finish) {
		if (quality == 0) {
			normalBox.setChecked(true);
			originalBox.setChecked(false);
		} else {
			normalBox.setChecked(false);
			originalBox.setChecked(true);
		}

		// With finish false it only syncs the boxes, as at startup.
		if (finish) {
			Intent intent = new Intent();
			intent.putExtra("KEY_CURRENT_QUALITY", quality);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void loadCurrentQuality() {
		Intent intent = getIntent();
		// A missing intent or extra leaves the quality at 0.
		if (intent != null) {
			currentQuality = intent.getIntExtra("KEY_CURRENT_QUALITY", 0);
		}
	}

	private void setupQualityViews() {
		View normalView = findViewById(ViewIds.select_quality_normal);
		CheckBox normalBox = (CheckBox) findViewById(ViewIds.select_quality_normal_cb);
		View originalView = findViewById(ViewIds.select_quality_original);
		CheckBox originalBox = (CheckBox) findViewById(ViewIds.select_quality_original_cb);

		applyQuality(currentQuality, normalBox, originalBox, false);

		normalView.setOnClickListener(new NormalQualityClickListener(this, normalBox, originalBox));
		originalView.setOnClickListener(new OriginalQualityClickListener(this, normalBox, originalBox));
	}

	protected void setupTopBar() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topBar.setupBarWithProgress("上传照片", true, false, false, false);
		topBar.setmListener(new QualityActFinishListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before setupTopBar and setupQualityViews look up their
		// views, and the quality is loaded before the boxes are synced.
		setContentView(Layout.act_select_photos_quality_for_uploading);

		setupTopBar();

		loadCurrentQuality();

		setupQualityViews();
	}

}
