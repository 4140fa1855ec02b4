/*
 * Filter screen with one radio group for location and one for time. It receives the current choice
 * through the extras "timegap" and "location_count", checks the matching buttons, and hands the
 * new choice back through returnResult. Location is coded 0 to 3 (all, province, city, nearby).
 * Time is coded 0, 3 or 10, matching the no-time, three-days and ten-days buttons.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

public class PostFilterAct extends LXBaseActivity{
	
	private Activity activity;
	private TopBar topBar;
	private RadioGroup locationGroup,timeGroup;
	private RadioButton allButton,boyButton,girlButton,allNativeButton,provinceButton,cityButton,nearbyButton
		,noTimeButton,threeDaysButton,tenDaysButton;
	private View locationFilterView,timeFilterView,locationFilterDivider,timeFilterDivider,timeDivider1,locationDivider1;
	
	private boolean unused = false;
	/**
	 * Holds 0, 3 or 10. Both fields start from the intent extras and are overwritten from the
	 * radio groups in returnResult.
	 */
	private int timeGap = 0;
	
	private int locationCount = 0;
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Captured before super.onCreate, so the field is already set while the base class
		// initializes.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_post_filter);
		readIntentExtras();
		initViews();
	}
	
	private void readIntentExtras() {
		// Both extras default to 0 when absent, which selects the "no time" and "all" buttons.
		timeGap = getIntent().getIntExtra("timegap", 0);
		locationCount = getIntent().getIntExtra("location_count", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Values other than 0, 3 or 10 check no button, and the group keeps its layout default.
	 */
	private void checkTimeButton(int time) {
		switch (time) {
		case 0:
			noTimeButton.setChecked(true);
			break;
		case 3:
			threeDaysButton.setChecked(true);
			break;

		case 10:
			tenDaysButton.setChecked(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		/*********** 初始化topbar **************/
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("", true, false, true);
		topBar.setButtonTexts("", "",
				"");
		topBar.setmListener(new PostFilterTopBarListener(this));
		
		
		locationGroup = (RadioGroup) findViewById(R.id.group_location);
		timeGroup = (RadioGroup) findViewById(R.id.group_time);
		
		allButton = (RadioButton) findViewById(R.id.allBtn);
		boyButton = (RadioButton) findViewById(R.id.boyBtn);
		girlButton = (RadioButton) findViewById(R.id.girlBtn);
		
		locationFilterView = findViewById(R.id.location_filter_view);
		timeFilterView = findViewById(R.id.time_filter_view);
		
		locationFilterDivider = findViewById(R.id.location_filter_devide);
		locationDivider1 = findViewById(R.id.location_devide1);
		timeFilterDivider = findViewById(R.id.time_filter_devide);
		timeDivider1 = findViewById(R.id.time_devide_1);
		
		allNativeButton = (RadioButton) findViewById(R.id.all_native_Btn);
		provinceButton = (RadioButton) findViewById(R.id.province_Btn);
		cityButton = (RadioButton) findViewById(R.id.city_Btn);
		nearbyButton = (RadioButton) findViewById(R.id.nearby_Btn);
		noTimeButton = (RadioButton) findViewById(R.id.no_time_Btn);
		threeDaysButton = (RadioButton) findViewById(R.id.three_days_Btn);
		tenDaysButton = (RadioButton) findViewById(R.id.ten_days_Btn);
		
		// restoreSelection has to run after all the findViewById calls above, because the check
		// methods use the button fields.
		showFilterViews();
		restoreSelection();
	}

	/**
	 * Maps 0 to all, 1 to province, 2 to city and 3 to nearby. Any other value changes nothing.
	 */
	private void checkLocationButton(int location) {
		switch (location) {
		case 0:
			allNativeButton.setChecked(true);
			break;
		case 1:
			provinceButton.setChecked(true);
			break;

		case 2:
			cityButton.setChecked(true);
			break;
		case 3:
			nearbyButton.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * If no button is checked, the group returns -1, no branch matches, and the value received
	 * from the intent is kept.
	 */
	private void saveLocationSelection() {
		int location = locationGroup.getCheckedRadioButtonId();
		if (location == R.id.all_native_Btn) {
			locationCount = 0;
		} else if (location == R.id.province_Btn) {
			locationCount = 1;
		} else if (location == R.id.city_Btn) {
			locationCount = 2;
		} else if (location == R.id.nearby_Btn) {
			locationCount = 3;
		}
	}
	
	private void saveTimeSelection() {
		int time = timeGroup.getCheckedRadioButtonId();
		if (time == R.id.no_time_Btn) {
			timeGap = 0;
		} else if (time == R.id.three_days_Btn) {
			timeGap = 3;
		} else if (time == R.id.ten_days_Btn) {
			timeGap = 10;
		}
	}
	
	/**
	 * Reads both groups back into the codes and stores them as RETURN_TIME and RETURN_LOCATION
	 * with RESULT_OK. It only sets the result. The activity still has to finish before the caller
	 * receives it.
	 */
	final void returnResult() {
		saveLocationSelection();
		saveTimeSelection();
		
		Intent intent = new Intent();
		intent.putExtra("RETURN_TIME", timeGap);
		intent.putExtra("RETURN_LOCATION", locationCount);
		setResult(RESULT_OK,intent);
	}
	
	private void restoreSelection() {
		checkLocationButton(locationCount);
		checkTimeButton(timeGap);
	}
	
	/**
	 * 显示筛选条件
	 */
	private void showFilterViews() {
		// Every filter section and divider is forced visible, whatever visibility the layout gives
		// them.
		timeFilterView.setVisibility(View.VISIBLE);
		locationFilterView.setVisibility(View.VISIBLE);
		timeFilterDivider.setVisibility(View.VISIBLE);
		locationFilterDivider.setVisibility(View.VISIBLE);
		locationDivider1.setVisibility(View.VISIBLE);
		timeGroup.setVisibility(View.VISIBLE);
		locationGroup.setVisibility(View.VISIBLE);
		timeDivider1.setVisibility(View.VISIBLE);
	}
	
	
	
	
}
