/*
 * Shows and edits the user's fate profile: gender, blood type, birthday with its derived
 * constellation, zodiac, birth hour, hometown and occupation. onCreate sets up the top bar and
 * rows, then reads the session user and the edit flag. If a session user exists, bindUserInfo
 * fills the rows from it; otherwise loadProfileFate posts the app token and DataUserCallback
 * handles the reply. Tapping a row opens a bottom menu, a calendar dialog or a selection activity,
 * and the choice returns through listeners or through onActivityResult, keyed by request codes 15,
 * 17 and 4. saveProfile posts the collected values together with the saved location.
 */
package com.valleren.lx.isyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valleren.activity.SelectArea2Activity;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.StringResourceIds;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.model.User;
import com.valleren.lx.isyou.widget.TableView;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.CalendarPicker;
import com.valleren.view.CalendarPickerBuilder;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.Calendar;

/**
 * 简述：完善是谁资料
 */
public class DataActivity extends Activity implements View.OnClickListener {
	private TopBar topBar;
	TableView sexView;
	TableView bloodView;
	TableView birthdayView;
	TableView starView;
	TableView zodiacView;
	private TableView placeView;
	private TableView timeView;
	private TableView jobView;

	Context context;

	/**
	 * 1-based gender code: bindUserInfo shows genderOptions[gender - 1], so code 1 maps to index 0
	 * and code 2 to index 1, and saveProfile sends the raw code.
	 */
	int gender;
	/**
	 * 1-based index into hourOptions and hourValues: onActivityResult stores i + 1 for the matched
	 * option i, and bindUserInfo reads hourValues[birthdayHour - 1].
	 */
	private int birthdayHour;
	/**
	 * 1-based index into the twelve zodiacOptions entries, so the valid range is 1 to 12.
	 */
	int zodiac;
	/**
	 * 1-based index into the four bloodTypeOptions entries, so the valid range is 1 to 4.
	 */
	int bloodType;

	/**
	 * Entry i is shown for code i + 1, and the same array feeds the gender bottom menu.
	 */
	public final String[] genderOptions = new String[] { "", "" };
	public final String[] bloodTypeOptions = new String[] { "", "", "", "" };
	public final String[] jobOptions = new String[] { "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "" };
	public final String[] zodiacOptions = new String[] { "", "", "", "", "", "", "", "", "", "", "",
			"" };// 十二生肖
	/**
	 * Parallel to hourValues: entry i is the label matched when the picker returns, and
	 * hourValues[i] is the text written into the time row.
	 */
	public final String[] hourOptions = new String[] { "", "", "", "",
			"", "",
			"", "",
			"", "",
			"", "", };// 选择十二时辰
	public final String[] hourValues = new String[] { "", "",
			"", "", "",
			"", "", "", "",
			"", "", "", };

	User user;
	/**
	 * Each flag takes the boolean returned by the TableView content setter for its row.
	 */
	boolean genderSelected=false;
	boolean bloodTypeSelected=false;
	boolean birthdaySelected=false;
	boolean homeTownSelected=false;
	boolean hourSelected=false;
	boolean jobSelected = true;//职业可以不选(默认选择成功)
	protected CalendarPicker dialog;
	protected LoadingDialog loadingDialog;
	protected LoadingDialog progressDialog;
	
	boolean editMode = true;//yes:编辑模式，可以修改;no:查看模式

	Handler handler = new DataActivityHandler(this);

	private void initData() {
		context = this;
		user = AppSession.getInstance().getUser();
		
		// A missing extra yields false, so the field's true default lasts only until onCreate
		// reaches this line.
		editMode = getIntent().getBooleanExtra("data_edit", false);
		
		loadingDialog  =new LoadingDialog(context, "");
		progressDialog = new LoadingDialog(context, "");
	}
	
	/**
	 * 获取是谁资料
	 */
	final void loadProfileFate(final int operation) {
		// The operation value goes unchanged to DataUserCallback, which handles the reply;
		// onCreate passes 0.
		RequestParams params=new RequestParams();
		params.add("appToken", AppSession.getInstance().getAppToken());
		
		NetRequest.postWithParams(context, ApiUrls.profileFate, params, new DataUserCallback(this, operation));
	}

	/**
	 * 显示用户资料
	 */
	final void bindUserInfo() {
		// Codes are 1-based, so each lookup subtracts 1. A code of 0, or one past the array end,
		// throws ArrayIndexOutOfBoundsException. The catch below only prints it, so rows set
		// before the throw keep their content and later rows stay empty.
		try {
			if (user!=null) {
				gender = user.getGender();
				genderSelected=sexView.setPlainContent(genderOptions[gender - 1]);
				homeTownSelected=placeView.setHighlightContent(user.getHomeTown());
				
				// Blood type, birthday, constellation, zodiac and hour are filled only when getS()
				// returns 1; otherwise only gender and hometown are shown.
				if (user.getS() == 1) {
					bloodType = user.getBloodType();
					bloodTypeSelected=bloodView.setHighlightContent(bloodTypeOptions[bloodType - 1]);
					birthdaySelected=birthdayView.setHighlightContent(user.getBirthday());
					// The constellation is derived from the birthday string by CommonHelper and
					// set as plain content, so no flag tracks it.
					starView.setPlainContent(CommonHelper.getConstellation(user.getBirthday()));
					zodiac = user.getZodiac();
					zodiacView.setPlainContent(zodiacOptions[zodiac - 1]);
					birthdayHour = user.getBirthdayHour();
					hourSelected = timeView.setHighlightContent(hourValues[birthdayHour - 1] + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *  find views
	 */
	private void initTopBar(){
		topBar = (TopBar) findViewById(ViewIdConstants.topbar);
		topBar.setButtonText("", 4);
		// Top bar button presses are handled by DataButtonListener.
		topBar.setmListener(new DataButtonListener(this));
		topBar.setupBar("", true, false, true);
	}
	
	private void initViews(){
		sexView = (TableView) findViewById(ViewIdConstants.tv_data_sex);
		bloodView = (TableView) findViewById(ViewIdConstants.tv_data_blood);
		birthdayView = (TableView) findViewById(ViewIdConstants.tv_data_bri);
		starView = (TableView) findViewById(ViewIdConstants.tv_data_star);
		zodiacView = (TableView) findViewById(ViewIdConstants.tv_data_ani);
		placeView = (TableView) findViewById(ViewIdConstants.tv_data_place);
		timeView = (TableView) findViewById(ViewIdConstants.tv_data_time);
		jobView = (TableView) findViewById(ViewIdConstants.tv_data_job);
		
		// Only these five rows get this activity as their click listener; the sex, star and zodiac
		// rows are not registered here.
		bloodView.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		placeView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		jobView.setOnClickListener(this);
	}
	
	/*
	 *  选择性别
	 */
	private void showGenderPicker(){
		// The chosen index is delivered to GenderSelectListener.
		new BottomMenuDialog(context,
				genderOptions, new GenderSelectListener(this)).show();
	}
	
	/*
	 *  选择血型
	 */
	private void showBloodTypePicker(){
		new BottomMenuDialog(context,
				bloodTypeOptions, new BloodTypeSelectListener(this)).show();
	}
	
	/*
	 *  选择生日
	 */
	private void showBirthdayPicker(){
		Calendar calendar = Calendar.getInstance();
		try {
			//initialize the date in view
			String date[] = birthdayView.getText().toString().trim().split("-");
			calendar.set(Integer.valueOf(date[0]), Integer.valueOf(date[1])-1, Integer.valueOf(date[2]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A confirmed date goes to DataDateConfirmListener; the negative button is given no
		// listener.
		dialog = new CalendarPickerBuilder(context, calendar)
				.setPositiveButton("",new DataDateConfirmListener(this))
				.setTitle("").setNegativeButton("", null).create();
		dialog.show();
	}
	
	/*
	 *   选择籍贯
	 */
	private void showPlacePicker(){
		Intent intent = new Intent();
		intent.putExtra("title", "");
		intent.putExtra("return_activity_name", context.getClass().getName());
		intent.putExtra("is_not_have_buxian", true);
		// Request code 15 matches the branch in onActivityResult that writes the returned area
		// into placeView.
		startActivityForResultWithIntent(SelectArea2Activity.class, intent, 15);
	}
	
	/*
	 *  选择职业
	 */
	private void showJobPicker(){
		// Request code 17 matches the branch in onActivityResult that reads "return_value" into
		// jobView.
		CommonHelper.startSelectArray(this,
				getString(StringResourceIds.common_select_title_hangye), jobOptions,"", 17);
	}
	
	/*
	 * 选择出生时辰
	 */
	private void showHourPicker(){
		// Request code 4 matches the birth-hour branch in onActivityResult.
		CommonHelper.startSelectArray(this, "选择出生时辰", hourOptions,"", 4);
	}
	
	/**
	 * 提交修改
	 */
	final void saveProfile() {
		RequestParams params=new RequestParams();
		params.add("appToken", AppSession.getInstance().getAppToken());
		// user is the session user read in initData; if it is null, this line throws
		// NullPointerException.
		params.add("name", user.getName());//用户名
		params.add("gender", gender);//性别 1男 .2女
		// The year is the first four characters of the birthday row, and the next value is
		// characters 5 to 9. For 1990-05-12 this sends 1990 and 05-12, and any text shorter than
		// 10 characters throws StringIndexOutOfBoundsException.
		params.add("birthdayYear", birthdayView.getText().substring(0,4));//出生年
		params.add("birthdayMonth", birthdayView.getText().substring(5,10));//出生月
		params.add("birthdayHour", birthdayHour);//出生时辰
		params.add("zodiac", zodiac);//生肖
		params.add("bloodType", bloodType);//血型
		params.add("homeTown", placeView.getText());//家乡
		params.add("occupation", jobView.getText());//职业
		// Latitude, longitude and address are read from LocationPrefs, not from this screen.
		params.add("lat", LocationPrefs.getLat(context));//纬度
		params.add("lng", LocationPrefs.getLng(context));//经度
		params.add("address", LocationPrefs.getAddress(context));//位置的具体名称
		
		// The save reply is handled by DataSaveCallback.
		NetRequest.postWithParams(context, ApiUrls.setProfileFate, params, new DataSaveCallback(this));
	}

	//----------------------------- system listener and method ----------------------
	public void startActivityForResultWithIntent(Class<? extends Activity>cls,Intent extr,int code){
		// Builds a fresh explicit intent for cls and copies only the extras of extr onto it, so
		// any action or data set on extr is dropped.
		Intent intent = new Intent(context, cls);
		if(extr!=null){
			intent.putExtras(extr);
		}
		startActivityForResult(intent, code);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK, or an unlisted request code, leaves every row unchanged.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 17) {// 选择职业返回
			jobSelected = jobView.setHighlightContent(data.getStringExtra("return_value"));
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 15) {// 选择籍贯地址返回
			homeTownSelected = placeView.setHighlightContent(data.getStringExtra("return_value"));
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 4) {// 选择出生时辰返回
			// Compares the returned label with each hourOptions entry; a match at index 3, for
			// example, shows hourValues[3] and stores birthdayHour 4. The loop does not stop at a
			// match, so if several entries equal the label, the last one wins.
			for (int i = 0; i < hourOptions.length; i++) {
				if (hourOptions[i].equals(data.getStringExtra("return_value"))) {
					hourSelected = timeView.setHighlightContent(hourValues[i] + "");
					birthdayHour = i + 1;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if(id == ViewIdConstants.tv_data_sex){
			showGenderPicker();
		}else if(id == ViewIdConstants.tv_data_blood){
			showBloodTypePicker();
		}else if(id == ViewIdConstants.tv_data_bri){
			showBirthdayPicker();
		}else if(id == ViewIdConstants.tv_data_place){
			showPlacePicker();
		}else if(id == ViewIdConstants.tv_data_time){//出生时间
			showHourPicker();
		}else if(id == ViewIdConstants.tv_data_job){
			showJobPicker();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before bindUserInfo, which writes into the rows. initData must run
		// before the user check, because it is what reads the session user.
		setContentView(Layout.activity_data);
		initTopBar();
		initViews();
		initData();
		
		// With a session user the rows are bound locally; otherwise the profile is fetched with
		// operation 0.
		if(user!=null){
			bindUserInfo();
		}else {
			loadProfileFate(0);
		}
	}

}
