/*
 * Shows the filter menu for the deed search and returns the chosen filters to the caller. initData
 * copies the current filters from the intent extras into fields. initViews binds the widgets, uses
 * isNearby to decide whether the time group or the location group is shown, and refreshViews
 * checks the buttons and sets the texts that match those fields. Age and star labels arrive
 * through onActivityResult (request codes 11 and 12) and are parsed back into numbers.
 * returnResult reads the radio groups back into the fields and packs everything into a RESULT_OK
 * intent. Only the time value or the location value is included, depending on isNearby.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtil;
import com.valleren.view.TopBar;

/**
 * 找事迹页面 的 筛选菜单界面
 * 
 */
public class FilterAnythingAct extends LXBaseActivity {
	/**
	 * Points at this activity; it is assigned before super.onCreate runs.
	 */
	Activity ac;
	/**
	 * Decides which group is shown (time when true, location when false) and which of the two
	 * values returnResult includes.
	 */
	private boolean isNearby = false;// true是身边的，false是同城的
	private RadioGroup identityGroup, locationGroup, timeGroup;
	private TopBar topBar;
	private View ageInfoView, starInfoView, locationFilterView, timeFilterView,
			locationDivider, timeDivider, timeDivider1, locationDivider1;
	private View locationFilterViewP, timeFilterViewP;
	private RadioGroup genderGroup;
	private RadioButton allGenderBtn, boyBtn, girlBtn;// 性别
	private RadioButton allNativeBtn, provinceBtn, cityBtn;
	private Button resetButton;
	EditText keywordEdit;
	private RadioButton nearbyBtn;// 位置刷选
	private RadioButton noTimeBtn, threeDaysBtn, tenDaysBtn;// 时间刷选
	private RadioButton identityAllBtn, identityOnBtn, identityOffBtn;
	/**
	 * The index of each label selects the bounds in parseAgeRange, so this order and that switch
	 * must stay in step.
	 */
	String[] ageInfo = { "不限", "18~22岁", "23~26岁", "27~35岁", "35岁以上" };
	/**
	 * Each label's index equals its star count; starIndex depends on this order.
	 */
	String[] starInfo = { "不限", "一星", "二星", "三星", "四星", "五星" };
	TextView ageText;
	TextView starText;
	// 存放数据，返回到找事迹画面。
	int gender = 0;
	/**
	 * -1 means no limit; updateStarText also shows "不限" for 0 and for any unknown value.
	 */
	int starNum = -1;
	/**
	 * Days: handlerTime and readTime only use 0, 3 and 10.
	 */
	int timeGap = 0;
	/**
	 * 0 marks an open bound; both bounds at 0 mean no age limit.
	 */
	int minAge = 0;
	int maxAge = 0;
	String keywords = "";
	/**
	 * -1 means all, 1 selects identity_btn_on, 0 selects identity_btn_off.
	 */
	int identityFlag = -1;
	/**
	 * 0 to 3 select the all, province, city and nearby buttons.
	 */
	int locationCount = 0;

	private void initData() {
		isNearby = getIntent().getBooleanExtra("isNearby", false);
		gender = getIntent().getIntExtra("gender", 0);
		starNum = getIntent().getIntExtra("star_num", -1);
		timeGap = getIntent().getIntExtra("timegap", 0);
		identityFlag = getIntent().getIntExtra("identityFlag", -1);
		minAge = getIntent().getIntExtra("min_age", 0);
		maxAge = getIntent().getIntExtra("max_age", 0);
		// This is null if the caller did not pass keywords.
		keywords = getIntent().getStringExtra("keywords");
		locationCount = getIntent().getIntExtra("location_count", 0);
	}

	/**
	 * Values outside 0 to 2 leave the group's current selection unchanged.
	 */
	private void handlerSex(int gender) {// 性别是否选中
		switch (gender) {
		case 0:
			allGenderBtn.setChecked(true);
			break;
		case 1:
			boyBtn.setChecked(true);
			break;
		case 2:
			girlBtn.setChecked(true);
			break;
		}
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setTitle("筛选", true, false, true);
		topBar.setButtonText("", "", "完成");
		topBar.setmListener(new FilterTopBarListener(this));

		keywordEdit = (EditText) findViewById(R.id.search_key_edit);
		// Set before the KeywordWatcher is added below, so this initial text does not trigger the
		// watcher.
		keywordEdit.setText(keywords);

		genderGroup = (RadioGroup) findViewById(R.id.radio_group_gender);
		locationGroup = (RadioGroup) findViewById(R.id.group_location);
		timeGroup = (RadioGroup) findViewById(R.id.group_time);
		identityGroup = (RadioGroup) findViewById(R.id.radio_group_identity);
		ageInfoView = findViewById(R.id.filter_age_info_view);// 选择年龄段
		starInfoView = findViewById(R.id.filter_star_info_view);// 这是星级
		// 性别
		allGenderBtn = (RadioButton) findViewById(R.id.allBtn);
		boyBtn = (RadioButton) findViewById(R.id.boyBtn);
		girlBtn = (RadioButton) findViewById(R.id.girlBtn);
		locationFilterView = findViewById(R.id.location_filter_view);
		timeFilterView = findViewById(R.id.time_filter_view);
		locationFilterViewP = findViewById(R.id.location_filter_view_p);
		timeFilterViewP = findViewById(R.id.time_filter_view_p);
		locationDivider = findViewById(R.id.location_filter_devide);
		locationDivider1 = findViewById(R.id.location_devide1);
		timeDivider = findViewById(R.id.time_filter_devide);
		timeDivider1 = findViewById(R.id.time_devide_1);
		// 位置
		allNativeBtn = (RadioButton) findViewById(R.id.all_native_Btn);
		provinceBtn = (RadioButton) findViewById(R.id.province_Btn);
		cityBtn = (RadioButton) findViewById(R.id.city_Btn);
		nearbyBtn = (RadioButton) findViewById(R.id.nearby_Btn);
		// 时间范围
		noTimeBtn = (RadioButton) findViewById(R.id.no_time_Btn);
		threeDaysBtn = (RadioButton) findViewById(R.id.three_days_Btn);
		tenDaysBtn = (RadioButton) findViewById(R.id.ten_days_Btn);
		// 身份 --
		identityAllBtn = (RadioButton) findViewById(R.id.allBtn_identity);
		identityOnBtn = (RadioButton) findViewById(R.id.identity_btn_on);
		identityOffBtn = (RadioButton) findViewById(R.id.identity_btn_off);
		ageText = (TextView) findViewById(R.id.age_area);// 选择的岁数点击进去的显示
		starText = (TextView) findViewById(R.id.city_area);// 选择的星级，点击进去的显示
		resetButton = (Button) findViewById(R.id.btn_init_filter);
		// 隐藏或显示不同的控件组，因为他在在切换同城和身边的时候不一样
		updateVisibility();

		// 初始化显示
		refreshViews();

		ageInfoView.setOnClickListener(new AgeClickListener(this));
		starInfoView.setOnClickListener(new StarClickListener(this));
		keywordEdit.addTextChangedListener(new KeywordWatcher(this));
		resetButton.setOnClickListener(new ResetClickListener(this));

	}

	/**
	 * 设置身份
	 * 
	 * @param identity
	 */
	private void handlerR(int identity) {
		// The order is not ascending: 0 selects the off button and 1 selects the on button.
		switch (identity) {
		case -1:
			identityAllBtn.setChecked(true);
			break;
		case 0:
			identityOffBtn.setChecked(true);
			break;
		case 1:
			identityOnBtn.setChecked(true);
			break;
		}
	}

	/**
	 * 通过岁数标签文字获取相应的数值
	 * 
	 * @param range
	 */
	private void parseAgeRange(String range) {
		// If the label is not found, index stays 0 and the range resets to no limit.
		int index = 0;
		for (int i = 0; i < ageInfo.length; i++) {// 判断让数数组中第几项
			if (ageInfo[i].equals(range)) {
				index = i;
				break;
			}
		}
		// 由于在年龄确定的时候返回的是范围如 18-22岁 23-36岁 所以要用转成int；
		switch (index) {
		case 0:
			minAge = 0;
			maxAge = 0;
			break;
		case 1:
			minAge = 18;
			maxAge = 22;
			break;
		case 2:
			minAge = 23;
			maxAge = 26;
			break;
		case 3:
			minAge = 27;
			maxAge = 35;
			break;
		case 4:
			minAge = 35;
			maxAge = 0;
			break;
		}
	}

	private void readGender() {// 获取当前点击的是第几项 保存 返回
		// If nothing is checked (-1), no branch matches and gender keeps its previous value.
		int clickId = genderGroup.getCheckedRadioButtonId();
		if (clickId == R.id.allBtn) {
			gender = 0;
		} else if (clickId == R.id.boyBtn) {
			gender = 1;
		} else if (clickId == R.id.girlBtn) {
			gender = 2;
		}
	}

	/**
	 * 根据选择时间范围选项，设置相应的时间范围
	 * 
	 * @param time
	 */
	private void handlerTime(int time) {
		// Only 0, 3 and 10 have buttons; any other value leaves the group untouched.
		switch (time) {
		case 0:
			noTimeBtn.setChecked(true);
			break;
		case 3:
			threeDaysBtn.setChecked(true);
			break;
		case 10:
			tenDaysBtn.setChecked(true);
			break;
		}
	}

	private void readLocation() {// 获取当前点击的是第几项 保存 返回
		// With no checked button, locationCount keeps its incoming value.
		int clickId = locationGroup.getCheckedRadioButtonId();
		if (clickId == R.id.all_native_Btn) {
			locationCount = 0;
		} else if (clickId == R.id.province_Btn) {
			locationCount = 1;
		} else if (clickId == R.id.city_Btn) {
			locationCount = 2;
		} else if (clickId == R.id.nearby_Btn) {
			locationCount = 3;
		}
	}

	/**
	 * 设置展示位置
	 * 
	 * @param location
	 */
	private void handlerLocation(int location) {
		switch (location) {
		case 0:
			allNativeBtn.setChecked(true);
			break;
		case 1:
			provinceBtn.setChecked(true);
			break;
		case 2:
			cityBtn.setChecked(true);
			break;
		case 3:
			nearbyBtn.setChecked(true);
			break;
		}
	}

	private void readTime() {// 获取当前点击的是第几项 保存 返回
		int clickId = timeGroup.getCheckedRadioButtonId();
		if (clickId == R.id.no_time_Btn) {
			timeGap = 0;
		} else if (clickId == R.id.three_days_Btn) {
			timeGap = 3;
		} else if (clickId == R.id.ten_days_Btn) {
			timeGap = 10;
		}
	}

	private void readIdentity() {// 获取当前点击的是第几项 保存 返回
		int clickId = identityGroup.getCheckedRadioButtonId();
		if (clickId == R.id.allBtn_identity) {
			identityFlag = -1;
		} else if (clickId == R.id.identity_btn_on) {
			identityFlag = 1;
		} else if (clickId == R.id.identity_btn_off) {
			identityFlag = 0;
		}
	}

	/**
	 * 返回到找事迹画面，处理返回值。
	 */
	final void returnResult() {
		// Radio state is read into the fields first; age and star were already updated in
		// onActivityResult.
		readGender();
		readLocation();
		readTime();
		readIdentity();
		Intent intent = new Intent();
		intent.putExtra("RETURN_NEARBY", isNearby);
		// Keywords come straight from the edit text, not from the keywords field.
		intent.putExtra("RETURN_KEYWORDS", keywordEdit.getText()
				.toString());
		intent.putExtra("RETURN_GENDER", gender);
		intent.putExtra("RETURN_IDENTITY", identityFlag);
		// Only the value for the visible group is returned, so the caller should expect either
		// RETURN_TIME or RETURN_LOCATION.
		if (isNearby) {
			intent.putExtra("RETURN_TIME", timeGap);
		} else {
			intent.putExtra("RETURN_LOCATION", locationCount);
		}
		// Sent as "min,max", for example "18,22", or "35,0" for 35 and over.
		intent.putExtra("RETURN_AGE", minAge + "," + maxAge);
		intent.putExtra("RETURN_STAR", starNum);
		// This only sets the result and does not finish the activity.
		setResult(RESULT_OK, intent);
	}

	/**
	 * Pushes every field value back into the widgets; it is package-visible so other classes in
	 * the package can redraw after changing the fields.
	 */
	final void refreshViews() {
		handlerSex(gender);
		handlerLocation(locationCount);
		handlerTime(timeGap);
		handlerR(identityFlag);
		updateAgeText();
		updateStarText();
	}

	private void updateAgeText() {
		// For example, 0/0 shows "不限", 35/0 shows "35岁以上", and 18/22 shows "18~22岁".
		if (minAge == 0 && maxAge == 0) {
			ageText.setText("不限");
		} else if (maxAge == 0 && minAge != 0) {
			ageText.setText("" + minAge + "岁以上");
		} else {
			ageText.setText("" + minAge + "~" + maxAge + "岁");
		}
	}

	private void updateStarText() {
		String str = "";
		// The default of -1 falls through to the default branch and shows "不限".
		switch (starNum) {
		case 0:
			str = "不限";
			break;
		case 1:
			str = "一星";
			break;
		case 2:
			str = "二星";
			break;
		case 3:
			str = "三星";
			break;
		case 4:
			str = "四星";
			break;
		case 5:
			str = "五星";
			break;
		default:
			str = "不限";
			break;
		}
		starText.setText(str);
	}

	private void updateVisibility() {// 隐藏或显示不同的控件组
		if (isNearby) {
			timeFilterView.setVisibility(View.VISIBLE);
			locationFilterView.setVisibility(View.GONE);
			timeGroup.setVisibility(View.VISIBLE);
			locationGroup.setVisibility(View.GONE);
			locationFilterViewP.setVisibility(View.GONE);
			timeFilterViewP.setVisibility(View.VISIBLE);
		} else {
			timeFilterView.setVisibility(View.GONE);
			locationFilterView.setVisibility(View.VISIBLE);
			locationFilterViewP.setVisibility(View.VISIBLE);
			timeFilterViewP.setVisibility(View.GONE);
			timeGroup.setVisibility(View.GONE);
			locationGroup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps a star label back to a count, for example "三星" becomes 3.
	 */
	private int starIndex(String starstr) {
		int result = 0;
		for (int i = 0; i < starInfo.length; i++) {
			if (starInfo[i].equals(starstr)) {
				result = i;
				break;
			}
		}
		// Index 0 ("不限") and unmatched labels both become -1, the same no-limit value initData
		// defaults to.
		return result == 0 ? -1 : result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 11 carries an age label and 12 carries a star label, both under "return_value"; the
			// label is shown as-is and then converted to numbers.
			if (requestCode == 11) {
				String ageLabel = data.getStringExtra("return_value");
				if (StringUtil.isNotEmpty(ageLabel)) {
					ageText.setText(ageLabel);// 这里年龄标签的文字已经改变了
					parseAgeRange(ageLabel);
				}
			} else if (requestCode == 12) {
				String starLabel = data.getStringExtra("return_value");
				if (StringUtil.isNotEmpty(starLabel)) {
					starText.setText(starLabel);// 这里星级标签的文字已经改变了
					starNum = starIndex(starLabel);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ac = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_filter_anything);
		// initData must come before initViews, because the views are filled from the fields it
		// sets.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
