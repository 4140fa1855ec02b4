/*
 * Shows one person's detail page. onCreate reads the target id from the intent, builds a list
 * whose header holds the profile and a tab strip, shows a loading dialog and asks AnythingApi for
 * the details with the user's id, current location and a DetailsLoadCallback.
 * handleDetailsResponse parses the reply and posts message 12 to the handler with a detail-shape
 * Anything, or 13 on any failure. refreshViews fills the header from the anything field. The
 * activity registers with EventManager so loadData can refetch, and unregisters in onDestroy.
 */
package com.valleren.lxanything;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.DeedListAdapter;
import com.valleren.lxanything.model.Deeds;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.StringUtil;
import com.valleren.util.DateUtil;
import com.valleren.view.HonSlideView;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class AnythingDetailsAct extends HonSlideViewAct implements DataListener {
	private ListView listView;
	private View headerView;
	/**
	 * Fields without private, such as adapter, supportButton, anything and handler, can be read by
	 * other classes in this package, including the listeners and callbacks built with this.
	 */
	DeedListAdapter adapter;

	private RelativeLayout leifengInfoView;
	private ImageView backImage;
	private ImageView rightImage;
	private LXContactLogo headImage;
	private TextView nameText;
	private TextView ageText;
	private TextView genderText;
	private TextView distanceText;
	private TextView timeText;
	private TextView statusText;
	Button supportButton;
	/**
	 * Null until a loaded record is stored. refreshViews checks for that, but requestSupport,
	 * getPronoun and getTitleText dereference it directly, so they need a loaded record.
	 */
	Anything anything;
	private TopBar topBar;
	private TextView leifengStatusText;
	private View helpContentView;

	private TextView serviceText;
	private View orgView;

	private LinearLayout visitorInfoView;
	private RelativeLayout supportInfoView;
	private View supportView;
	private TextView supportNumLabel;
	private RelativeLayout thingsInfoView;
	private TextView locationCity;
	private TextView orgInfo;
	private TextView regTimeText;
	private TextView supportNumText;
	private TextView thingsNumText;
	/**
	 * Taken from the "leifengId" intent extra; 0 when the extra is absent.
	 */
	long leifengId;
	LoadingDialog progressDialog;
	Context context;
	/**
	 * Computed once when the activity object is constructed, before onCreate, using the
	 * application context.
	 */
	private long userId = AnythingUtil
			.getUserId(LXApplication.getInstance().getApplicationContext());
	ArrayList<Deeds> deedsList = new ArrayList<Deeds>();
	Handler handler = new DetailsHandler(this);
	/**
	 * The last entry is the posts tab; updateTabTitle rewrites that index with a count.
	 */
	private String[] tabTitles = { "雷锋身份", "帖子" };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initViews and showLoading, which both use it.
		context = this;
		setContentView(R.layout.act_anything_details);

		readIntent();

		initViews();

		// progressDialog is assigned before the request goes out.
		showLoading();
		requestDetails();
		
		// Registered after the first request; onDestroy removes the same instance again.
		EventManager.getInstance().addListener(this);
	}
	@Override
	public void loadData() {
		requestDetails();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 EventManager.getInstance().removeListener(this);
	}

	/**
	 * Builds "label (count)" and colors everything after the label gray. For label "帖子" and count
	 * 3 the text is "帖子 (3)", length 6, and the span covers indexes 2 to 6.
	 * SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color.
	 */
	private SpannableString formatCount(String label, int count) {
		String countStr = label + " (" + count + ")";
		SpannableString spanString = new SpannableString(countStr);
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources()
				.getColor(R.color.gray_text));
		spanString.setSpan(span, label.length(), countStr.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanString;
	}

	private String formatTime(long time) {
		// 0, which optLong also returns for a missing key, shows as an empty string rather than a
		// formatted date.
		return time == 0 ? "" : AnythingUtil.formatDate(time);
	}

	/**
	 * Only "s" equal to 1 counts as success. Any exception also posts 13, including malformed
	 * JSON, and a missing "data" object, since the detail constructor then calls optLong on null.
	 */
	void handleDetailsResponse(String response) {
		try {
			JSONObject resJson = new JSONObject(response);
			int status = resJson.optInt("s");
			if (status == 1) {
				// 请求成功
				JSONObject dataJsonObj = resJson.optJSONObject("data");
				Anything anything = new Anything(dataJsonObj, true);
				handler.obtainMessage(12, anything)
						.sendToTarget();
			} else {
				// 状态码出错
				handler.sendEmptyMessage(13);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(13);
		}
	}

	/** 帖子中tab头更新 */
	private void updateTabTitle(int dataNum) {
		// slideView is set in initViews; before that the title is left alone. For 5 posts the last
		// tab becomes "帖子(5)".
		if (slideView != null) {
			slideView.setTabTitle(tabTitles.length - 1, tabTitles[tabTitles.length - 1] + "("
					+ dataNum + ")");
		}
	}

	final void updateSupportButton(int flag) {
		// 0-未支持，1-已支持
		supportButton.setTag(flag);
		// The tag keeps the flag as an Integer; any flag other than 1 is shown as not supported.
		String flagDesc = flag == 1 ? "已支持" : "支  持";
		supportButton.setText(flagDesc);
		int iconId = flag == 1 ? R.drawable.icon_supported : R.drawable.icon_add_support;
		Drawable iconDraw = getResources().getDrawable(iconId);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
		// minimum size first; without them the icon would not show.
		iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(),
				iconDraw.getMinimumHeight());
		supportButton.setCompoundDrawables(iconDraw, null, null, null);
	}

	private void readIntent() {
		leifengId = getIntent().getLongExtra("leifengId", 0);
	}

	/**
	 * Uses the loaded record's account id, not leifengId, so anything must already be set.
	 */
	final void requestSupport(int actionFlag) {
		SupportRequest request = new SupportRequest(context,
				anything.getAccountId(), actionFlag, null);
		request.execute(new SupportResponseCallback(this));
	}

	private String formatAge(int age) {
		// Zero or negative ages show nothing; 25 shows as "25岁".
		return age <= 0 ? "" : age + "岁";
	}

	final void showLoading() {
		// Each call builds a new dialog and replaces the reference to the previous one.
		progressDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中...", progressDialog);
	}

	private void requestDetails() {
		// Latitude and longitude are read from AnythingUtil at the time of each call.
		AnythingApi.getLeifengDetails(context, userId, leifengId,
				AnythingUtil.getLatitude(context),
				AnythingUtil.getLongitude(context), new DetailsLoadCallback(this));
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list_leifeng_details);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.anything_details_view, null);
		
		// slideView lives inside the header, so it must be found before initTabs, which uses it.
		slideView = (HonSlideView) headerView.findViewById(R.id.top_selectionbar_honslide);
		initTabs();
		listView.addHeaderView(headerView);

		leifengInfoView = (RelativeLayout) headerView
				.findViewById(R.id.info_right_view);
		statusText = (TextView) headerView
				.findViewById(R.id.leifeng_status_text);

		backImage = (ImageView) headerView.findViewById(R.id.topbar_back);

		rightImage = (ImageView) headerView
				.findViewById(R.id.topbar_right_text);

		headImage = (LXContactLogo) headerView.findViewById(R.id.itemLogo);
		nameText = (TextView) headerView.findViewById(R.id.item_person_name);
		genderText = (TextView) headerView.findViewById(R.id.item_person_gender);
		ageText = (TextView) headerView.findViewById(R.id.item_person_age);
		distanceText = (TextView) headerView.findViewById(R.id.item_person_distance);
		timeText = (TextView) headerView.findViewById(R.id.item_person_time);
		leifengStatusText = (TextView) headerView.findViewById(R.id.item_leifeng_status_text);
		helpContentView = headerView.findViewById(R.id.iten_leifeng_help_content);
		supportButton = (Button) headerView.findViewById(R.id.btn_support_leifeng);

		serviceText = (TextView) headerView.findViewById(R.id.content_service_text);
		orgView = headerView.findViewById(R.id.item_org_view);
		visitorInfoView = (LinearLayout) headerView.findViewById(R.id.visitor_info_view);
		supportInfoView = (RelativeLayout) headerView.findViewById(R.id.support_info_view);
		supportView = headerView.findViewById(R.id.support_leifeng_view);
		supportNumLabel = (TextView) headerView.findViewById(R.id.support_leifeng_text_num);
		thingsInfoView = (RelativeLayout) headerView.findViewById(R.id.things_info_view);
		locationCity = (TextView) headerView.findViewById(R.id.location_city);
		orgInfo = (TextView) headerView.findViewById(R.id.org_info);
		regTimeText = (TextView) headerView.findViewById(R.id.reg_time);
		supportNumText = (TextView) headerView.findViewById(R.id.support_text_num);
		thingsNumText = (TextView) headerView.findViewById(R.id.things_text_num);
		adapter = new DeedListAdapter();
		listView.setAdapter(adapter);

		backImage.setOnClickListener(new BackClickListener(this));
		rightImage.setOnClickListener(new RightClickListener(this));
		supportInfoView.setOnClickListener(new SupportInfoClickListener(this));
		supportView.setOnClickListener(new SupportViewClickListener(this));
		visitorInfoView.setOnClickListener(new VisitorClickListener(this));
		thingsInfoView.setOnClickListener(new ThingsClickListener(this));
		supportButton.setOnClickListener(new SupportButtonClickListener(this));

		// On the first pass anything is still null, so this returns at once.
		refreshViews();
	}
	
	private void initTabs() {
		// Plain Fragment objects with no views of their own; the pager is hidden right after, so
		// only the tab strip shows and TabChangeListener handles tab switches.
		Fragment fr1 = new Fragment();
		Fragment fr2 = new Fragment();
		setupSlideView(tabTitles, fr1, fr2);
		slideView.setChangeListener(new TabChangeListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
	}

	final void refreshViews() {
		if (anything == null) {
			return;
		}
		String headUrl = CommonHelper.getImageFullUrl(anything.getLogo());
		headImage.bindContactWithClick(
				LXApplication.getInstance().getCurrentOfficeId(),
				leifengId, headUrl, true, false);
		nameText.setText(anything.getName());
		// The label comes from AnythingUtil.getIdentityName for the current user, not from the
		// loaded record.
		statusText.setText("我是" + AnythingUtil.getIdentityName(context));
		// Gender 1 shows "男"; every other value, including 0 from a missing key, shows "女".
		genderText.setText(anything.getGender() == 1 ? "男" : "女");
		refreshAge();
		timeText.setText(DateUtil.formatRelativeTime(anything.getTime()));
		distanceText.setText(StringUtil.formatDistance(anything.getDistance()));
		if (StringUtil.isNotEmpty(anything.getServiceContent())) {
			serviceText.setText(anything.getServiceContent());
			serviceText.setVisibility(View.VISIBLE);
		} else {
			serviceText.setVisibility(View.GONE);
		}
		// 个人信息
		locationCity.setText(anything.getLiveCity());
		orgInfo.setText(anything.getOrgName());
		regTimeText.setText(formatTime(anything.getRegLeifengTime()));
		supportNumText.setText(formatCount(getPronoun() + "的支持者",
				anything.getSupporterNum()));
		supportNumLabel.setText(formatCount(getPronoun() + "支持的",
				anything.getMySupportNum()));
		// 帖子
		if (anything.getSendMsgNum() <= 0) {
			thingsInfoView.setVisibility(View.GONE);
		} else {
			thingsNumText.setText(formatCount("帖子", anything.getSendMsgNum()));
			thingsInfoView.setVisibility(View.VISIBLE);
		}
		updateTabTitle(anything.getSendMsgNum());
		// 服务站
		if (StringUtil.isEmpty(anything.getOrgName())) {
			orgView.setVisibility(View.GONE);
		} else {
			orgView.setVisibility(View.VISIBLE);
		}
		// 和我相关支持
		if (leifengId != LXApplication.getInstance().getAccountId()) {
			supportButton.setVisibility(View.VISIBLE);
			updateSupportButton(anything.isSupport() ? 1 : 0);
		} else {
			supportButton.setVisibility(View.GONE);// 我自己不支持
		}
		// Only Identity.on shows the help content; off, none and null all show the "身份未开启" text.
		if(anything.getIdentityStatus() == Anything.Identity.on){
			leifengStatusText.setVisibility(View.GONE);
			helpContentView.setVisibility(View.VISIBLE);
		}else{
			leifengStatusText.setVisibility(View.VISIBLE);
			leifengStatusText.setText("身份未开启");
			helpContentView.setVisibility(View.GONE);
		}
	}

	private void refreshAge() {
		// Age is blank when either the birthday flag or the age is 0.
		if (anything.getBirthdayFlag() == 0 || anything.getAge() == 0) {
			ageText.setText("");
		} else {
			ageText.setText(formatAge(anything.getAge()));
		}
	}

	private String getPronoun() {
		// "我" when the loaded record belongs to the signed-in account, "Ta" otherwise; used as the
		// prefix of the support labels.
		return LXApplication.getInstance().getAccountId() == anything.getAccountId() ? "我" : "Ta";
	}

	final void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		// getTitleText reads anything's name, so this needs a loaded record. The bar is hidden
		// after setup.
		topBar.setupBar(getTitleText(), true, false, true);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new AnythingDetailsTopBarListener(this));
		topBar.setVisibility(View.GONE);
	}

	private String getTitleText() {
		return anything.getName();
	}

}
