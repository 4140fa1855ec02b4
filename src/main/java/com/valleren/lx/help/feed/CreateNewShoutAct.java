/*
 * Builds and sends a feed post (a CShout) from typed text, an optional picked or shared file, and
 * optional subtitle, subject and price fields taken from the app's creation entry at index
 * subType. onCreate reads the account, office id, channelType, app and subType, registers a
 * location receiver, builds the editor in initView and then applies any share intent. onSendClick
 * validates the input, and sendShout fills the CShout, hands it to ShoutTaskFactory and finishes
 * the screen. The editor text is kept as a draft in SharedPreferences under a key per account,
 * office and app; it is restored in initView, written on back and on destroy, and emptied once a
 * post is sent.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.feed.CShout;
import com.valleren.feed.CreatNewAct;
import com.valleren.feed.MediaPicker;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.DensityUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来发消息的activity,不区分发什么类型消息
 */
public class CreateNewShoutAct extends CreatNewAct {

	private LinearLayout middleEditLayout;
	private EditText middleEditText;
	private TextView middleTitleText;
	private LinearLayout subjectLayout;
	private View middleView;
	TextView subjectText;
	TextView middleSubjectText;
	Activity activity;
	public LoadingDialog dialog;
	/**
	 * Set in onSendClick from mediaType once the file check passes, and sent as the post's file
	 * type; it stays 0 for a text-only post.
	 */
	private int fileType = 0;
	/**
	 * Attachment kind checked by onSendClick: 1, 3 and 4 each require a file path in the editor,
	 * and 0 means text only. onCreate and onActivityResult copy channelType into it.
	 */
	private int mediaType = 0;
	private String whiteList;

	private String blackList;
	private long organizationId;
	private long accountId;
	private String filePath;
	private int fileTime;
	/**
	 * Attachment kind passed in by the launching intent as "channelType"; onActivityResult copies
	 * it into mediaType when a media pick returns.
	 */
	int channelType;
	/**
	 * Index into app.getCreatationArr() used by every subtitle, subject and extension lookup; read
	 * from the "subType" extra, default 0.
	 */
	public int subType = 0;
	LXApp app;
	InputMethodManager inputMethodManager;

	private int shareFlag = 1;
	private int toSeeType = 1;
	private double distance = 1;
	/**
	 * Set by sendShout so that the next saveDraft stores an empty draft instead of the text that
	 * was just sent.
	 */
	private boolean sent = false;

	boolean hasPendingDraft = false;

	private String city;

	/**
	 * Subtitle of the current creation entry, filled by loadSubTitle during initView; it decides
	 * the title hint state in initEditLayout.
	 */
	String subTitle = "";

	private double latitude;
	private double longitude;
	/**
	 * Loaded by restoreDraft and read by initEditLayout, so restoreDraft has to run first.
	 */
	private String draftText = "";

	private LocationUpdateReceiver locationReceiver;

	/**
	 * 组装子标题
	 */
	private String buildSubjectSuffix(final TextView subjectButton) {
		// Returns "," plus the chosen subject, or "" when there are no creation entries, the entry
		// has no subjects, or the choice is "无"; e.g. choice X gives ",X", which the content
		// builders append after the bracketed text.
		String rs = "";
		if (app.getCreatationArr() != null
				&& app.getCreatationArr().size() > 0) {
			if (app.getCreatationArr().get(subType).getSubjectArr() != null
					&& app.getCreatationArr().get(subType)
							.getSubjectArr().length > 0) {

				if (subjectButton.getText().toString().equals("无")) {
					rs = "";
				} else {
					rs = "," + subjectButton.getText().toString();
				}

			}
		}

		return rs;
	}

	/**
	 * Puts shared plain text into the editor and then also attaches any EXTRA_STREAM image, so a
	 * text share that carries a picture gets both.
	 */
	private void handleSharedText(Intent intent) {
		String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
		String sharedTiTle = intent.getStringExtra(Intent.EXTRA_TITLE);
		if (TextUtil.isNotEmpty(sharedText)) {
			getCreatNewView().setEditString(sharedText);
		}
		handleSharedImage(intent);
	}

	private void registerLocationReceiver() {
		// The receiver is kept in a field so that onDestroy unregisters the same instance that was
		// registered here.
		locationReceiver = new LocationUpdateReceiver(this);
		// 定位事件
		MessageConfig.registerCustomReceiver(activity, locationReceiver,
				"com.valleren.help.location.updata.success",
				"com.valleren.help.location.updata.fail");
	}

	private void handleSharedImage(Intent intent) {
		Uri pa = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// A missing stream leaves the picture list unchanged; a present one is added by its URI
		// string as a one-item list.
		if (pa != null) {
			ArrayList<String> imgList = new ArrayList<String>();
			imgList.add(pa.toString());
			getCreatNewView().addPicPaths(imgList);
		}
	}

	private void unregisterLocationReceiver() {
		MessageConfig.unregisterReceiver(activity, locationReceiver);
	}

	private void handleSharedImages(Intent intent) {
		ArrayList<Parcelable> imageUris = intent
				.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		if (imageUris != null) {
		}
	}

	private void handleIntent() {
		if (app == null) {
			app = new LXApp();
			app.setTitle("分享");
			app.setId(14);
			organizationId = -1l;
		}

		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				handleSharedText(intent);
			} else if (type.startsWith("image/")) {
				handleSharedImage(intent);
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				handleSharedImages(intent);
			}
		}
	}

	private void initView() {
		// Without an "app" extra, falls back to an app titled "分享" with id 14 and sets
		// organizationId to -1, which makes sendShout leave the address empty.
		if (app == null) {
			app = new LXApp();
			app.setTitle("分享");
			app.setId(14);
			organizationId = -1l;
		}
		getCreatNewView().setTitleAndListener(
				app == null ? "动态" : app.getTitle(),
				new CreateShoutButtonListener(this));

		getCreatNewView().initToolbar();

		getCreatNewView().setTextLimit(3000);// 设置限制字数
		// With organizationId -3 the editor gets the location stored in LocationPrefs, which
		// onSendClick later requires to be non-zero; otherwise it gets the account and app ids,
		// plus the privacy control when the app id is 14.
		if (organizationId != -3L) {
			if (app.getId() == 14L) {
				getCreatNewView().showPrivacyFor(accountId);
			}
			getCreatNewView().setAccountId(accountId);
			getCreatNewView().setAppId(app.getId());
		} else {
			latitude = LocationPrefs.getLat(activity);
			longitude = LocationPrefs.getLng(activity);
			city = LocationPrefs.getAddress(activity);
			getCreatNewView().setLocation(latitude, longitude, city);
		}

		getCreatNewView().setPhotoPosition(false);

		getCreatNewView().updateAddTextVisibility();
		// Order matters here: initCreatation fills subTitle and restoreDraft fills draftText
		// before initEditLayout reads both.
		addMediaButtons();
		initCreatation();
		restoreDraft();
		initEditLayout();
	}

	private void initEditLayout() {
		// Styles the edit area, then picks one of three states: with a draft the title hint is
		// hidden and the editor is enabled, focused and given the keyboard; with only a subtitle
		// the hint shows and the editor is disabled; with neither, the editor is enabled and
		// focused.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(DensityUtil.dpToPx(activity, 0f), DensityUtil
				.dpToPx(activity, 5f),
				DensityUtil.dpToPx(activity, 0f),
				DensityUtil.dpToPx(activity, 5f));
		getCreatNewView().getRl_edit().setLayoutParams(params);

		FeedBackgroundUtil.applyBackground(activity, getCreatNewView()
				.getRl_edit(), app.getId());

		getCreatNewView().getEditView().setTextSize(23f);

		getCreatNewView().getEditFrame().setBackgroundResource(
				R.color.transparent);

		if (TextUtil.isNotEmpty(draftText)) {
			getCreatNewView().getTv_title_hint().setVisibility(View.GONE);

			if (TextUtil.isNotEmpty(subTitle)) {
				// 暂存 标题
				getCreatNewView().getEdit_title_text().setVisibility(
						View.VISIBLE);
			}

			getCreatNewView().getEditView().setEnabled(true);
			getCreatNewView().getEditView().requestFocus();
			inputMethodManager.showSoftInput(getCreatNewView().getEditView(), 0);

		} else if (TextUtil.isNotEmpty(subTitle)) {
			getCreatNewView().getEdit_title_text().setVisibility(View.GONE);
			getCreatNewView().getTv_title_hint().setVisibility(View.VISIBLE);
			getCreatNewView().getEditView().setEnabled(false);
		} else {
			getCreatNewView().getTv_title_hint().setVisibility(View.GONE);
			getCreatNewView().getEdit_title_text().setVisibility(View.GONE);

			getCreatNewView().getEditView().setEnabled(true);
			getCreatNewView().getEditView().requestFocus();
			inputMethodManager.showSoftInput(getCreatNewView().getEditView(), 0);

		}

		// The hint carries the click listener in every state, though it is only visible in the
		// subtitle-only state.
		getCreatNewView().getTv_title_hint().setOnClickListener(
				new TitleClickListener(this));

		// A subtitle is copied into both the title editor and the hint, whichever of them is
		// visible.
		if (TextUtil.isNotEmpty(subTitle)) {
			getCreatNewView().getEdit_title_text().setText(subTitle);
			getCreatNewView().getTv_title_hint().setText(subTitle);
		}

	}

	private void initCreatation() {

		// An entry with a non-empty extension gets the middle view with its extra input field; any
		// other entry gets only the subject row. Nothing is added when the app has no creation
		// entries.
		if (app.getCreatationArr() != null
				&& app.getCreatationArr().size() > 0) {

			loadSubTitle();

			if (TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
					.getExtension())) {
				addMiddleEditView();
			} else {
				addSubjectView();
			}

		}

	}

	private void loadSubTitle() {

		if (TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
				.getSubTitle())) {
			subTitle = app.getCreatationArr().get(subType)
					.getSubTitle();
		}

	}

	private void addMiddleEditView() {
		// Inflates the middle view and appends it below the editor; the extension text becomes the
		// label of the subject row, and middleEditText becomes the field whose value
		// buildContentWithExtension inserts and onSendClick requires.
		middleView = LayoutInflater.from(activity).inflate(
				R.layout.layout_new_market_middle_edit, null);

		if (TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
				.getExtension())) {
			middleEditLayout = (LinearLayout) middleView
					.findViewById(R.id.linearLayout1);
			middleEditText = (EditText) middleView
					.findViewById(R.id.editMiddle1);
			middleEditLayout.setVisibility(View.VISIBLE);

		} else {
			middleEditLayout.setVisibility(View.GONE);
		}

		if (app.getCreatationArr().get(subType).getSubjectArr() != null
				&& app.getCreatationArr().get(subType)
						.getSubjectArr().length > 0) {
			middleSubjectText = (TextView) middleView
					.findViewById(R.id.editMiddle2);
			subjectLayout = (LinearLayout) middleView
					.findViewById(R.id.linearLayout2);
			middleTitleText = (TextView) middleView.findViewById(R.id.textView1);

			middleTitleText.setText(app.getCreatationArr()
					.get(subType).getExtension());
			// Shows element 1 of the subject array (element 0 is the "无" choice) as the initial
			// choice, or element 0 when it is the only one.
			String[] subjects = app.getCreatationArr().get(subType).getSubjectArr();
			middleSubjectText.setText(subjects[subjects.length > 1 ? 1 : 0]);
			middleSubjectText
					.setOnClickListener(new SubjectClickListener(this));

			subjectLayout.setVisibility(View.VISIBLE);
		} else {
			subjectLayout = (LinearLayout) middleView
					.findViewById(R.id.linearLayout2);
			subjectLayout.setVisibility(View.GONE);
		}

		getCreatNewView().getBelow_edit_view().addView(middleView);

	}

	private void addSubjectView() {
		// subjectText exists after this call even when the entry has no subjects; the row and its
		// click listener are added only when the entry has subjects.
		subjectText = new TextView(activity);
		if (app.getCreatationArr().get(subType).getSubjectArr() != null
				&& app.getCreatationArr().get(subType)
						.getSubjectArr().length > 0) {

			LinearLayout layout = getCreatNewView().getBelow_edit_view();

			FeedDialogs.setupArrowItem(activity, layout, subjectText);

			// Same initial subject choice as the middle view: index 1 of the subject array, or
			// index 0 when it is the only one.
			String[] subjects = app.getCreatationArr().get(subType).getSubjectArr();
			subjectText.setText(subjects[subjects.length > 1 ? 1 : 0]);

			layout.setOnClickListener(new SecondSubjectClickListener(this));
		}

	}

	private void addMediaButtons() {

		// 图片
		ImageView picturButton = new ImageView(activity);
		// Only the picture button is placed into the add-image area below.
		picturButton.setBackgroundResource(R.drawable.btn_pic);
		picturButton.setOnClickListener(new PictureModeClickListener(this));

		// 录音
		ImageView voiceButton = new ImageView(activity);
		voiceButton.setBackgroundResource(R.drawable.btn_record);
		voiceButton.setOnClickListener(new VoiceModeClickListener(this));

		getCreatNewView().getAddImageView().addView(picturButton);

	}

	private String buildContent() {

		String content = "";

		// Uses the extension format when the current creation entry has an extension, and the
		// simple format otherwise, including when the app has no entries.
		if (app.getCreatationArr() != null
				&& app.getCreatationArr().size() > 0) {
			if (TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
					.getExtension())) {

				content = buildContentWithExtension();

			} else {
				content = buildContentSimple();
			}
		} else {
			content = buildContentSimple();
		}

		return content;
	}

	private String buildContentWithExtension() {
		String content = "";

		// When a subtitle or subject is present, wraps the text in 【】 and appends the extension
		// label with "：" removed, "是", the middle field value, "元" and the subject suffix; e.g.
		// subtitle S, text abc, extension "E：", value 50 and subject X give "S【abc】,E是50元,X".
		// Otherwise the plain text is used.
		if (TextUtil.isNotEmpty(getSubTitlePrefix()) || TextUtil.isNotEmpty(buildSubjectSuffix(middleSubjectText))) {
			content = getSubTitlePrefix() + "【"
					+ getCreatNewView().getEditString() + "】,"
					+ app.getCreatationArr().get(subType)
							.getExtension().replace("：", "") + "是"
					+ middleEditText.getText().toString() + "元"
					+ buildSubjectSuffix(middleSubjectText);
		} else {
			content = getCreatNewView().getEditString();
		}

		return content;
	}

	private String buildContentSimple() {

		String content = "";

		// Same wrapping without the extension part: subtitle S, text abc and subject X give
		// "S【abc】,X"; with no subtitle and subject "无" the plain editor text is sent unchanged.
		if (TextUtil.isNotEmpty(getSubTitlePrefix()) || TextUtil.isNotEmpty(buildSubjectSuffix(subjectText))) {
			content = getSubTitlePrefix() + "【"
					+ getCreatNewView().getEditString() + "】"+buildSubjectSuffix(subjectText);
		} else {
			content = getCreatNewView().getEditString();
		}

		return content;
	}

	private String getSubTitlePrefix() {
		// Returns the current entry's subtitle, or "" when there are no entries or the subtitle is
		// empty.
		String rs = "";
		if (app.getCreatationArr() != null
				&& app.getCreatationArr().size() > 0) {
			if (TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
					.getSubTitle())) {
				rs = app.getCreatationArr().get(subType)
						.getSubTitle();
			}
		}

		return rs;
	}

	final void onSendClick() {

		// 判断是不是纯发消息
		if (TextUtil.isEmpty(getCreatNewView().getFilePath())) {
			mediaType = 0;
		}

		// 纯文本 判断内容是否为空
		if (TextUtil.isEmpty(getCreatNewView().getEditString())) {
			Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// 超过3000个字，不让发
		if (getCreatNewView().isOverTextLimit()) {
			Toast.makeText(activity, "内容超过3000个字",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 判断文件
		if (mediaType == 1) {
			if (!TextUtil.isNotEmpty(getCreatNewView().getFilePath())) {

				Toast.makeText(activity, "图片为空", Toast.LENGTH_SHORT).show();
				return;
			}
			fileType = 1;
			filePath = getCreatNewView().getFilePath();
		} else if (mediaType == 4) {
			if (!TextUtil.isNotEmpty(getCreatNewView().getFilePath())) {

				Toast.makeText(activity, "视频为空", Toast.LENGTH_SHORT).show();
				return;
			}
			fileType = 4;
			filePath = getCreatNewView().getFilePath();
		} else if (mediaType == 3) {
			if (!TextUtil.isNotEmpty(getCreatNewView().getFilePath())) {
				Toast.makeText(activity, "语音为空", Toast.LENGTH_SHORT).show();
				return;
			}
			fileType = 3;
			filePath = getCreatNewView().getFilePath();
			fileTime = getCreatNewView().getFileTime();
		}

		// A price is required when the entry has an extension; middleEditText exists in that case
		// because initCreatation added the middle view.
		if (app
				.getCreatationArr() != null
				&& app.getCreatationArr().size() > 0
				&& TextUtil.isNotEmpty(app.getCreatationArr().get(subType)
						.getExtension())
				&& TextUtil.isEmpty(middleEditText.getText().toString())) {
			Toast.makeText(activity, "价格不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// Posts with organizationId -3 need a non-zero position in the editor.
		if (organizationId == -3L
				&& getCreatNewView().getLat_d() == 0
				&& getCreatNewView().getLng_d() == 0) {
			Toast.makeText(activity, "请加入地理信息", Toast.LENGTH_SHORT).show();
			return;
		}

		// With no stored location a dialog is shown whose buttons go to LocationRetryListener, and
		// this method returns without sending.
		if (LocationPrefs.isLocationEmpty(activity)) {
			final LXDialog dialog = new LXDialog(activity,
					getResources().getString(R.string.location_dialog_title),
					getResources().getString(R.string.location_dialog_content));
			dialog.setPositiveText(getResources().getString(
					R.string.location_dialog_btn_right));
			dialog.setNegativeText(getResources().getString(
					R.string.location_dialog_btn_left));
			dialog.setButtonListener(new LocationRetryListener(this));
			dialog.show();

			return;
		}

		sendShout();
	}

	final void sendShout() {

		// Editor lists replace the fields only when non-empty; otherwise the current field values
		// are kept.
		if (TextUtil.isNotEmpty(getCreatNewView().getWhiteString())) {
			whiteList = getCreatNewView().getWhiteString();
		}

		if (TextUtil.isNotEmpty(getCreatNewView().getBlackString())) {
			blackList = getCreatNewView().getBlackString();
		}

		// Silent status forces visibility type 5 and clears both lists.
		if (getCreatNewView().getSilentlyStatus()) {
			getCreatNewView().setToSeeType(5);
			toSeeType = 5;
			whiteList = "";
			blackList = "";
		}

		// With no visibility chosen, the account's default type is used: type 1 loads the default
		// ids into blackList and type 4 into whiteList, and the type is written back to the editor
		// so the shout below reads it.
		if (getCreatNewView().getToSeeType() <= 0) {
			toSeeType = ShoutAuthorizationApi.getDefaultPrivacyType(
					activity, accountId);
			if (toSeeType == 1) {
				blackList = ShoutAuthorizationApi
						.getDefaultPrivacyIds(
								activity, accountId);
			} else if (toSeeType == 4) {
				whiteList = ShoutAuthorizationApi
						.getDefaultPrivacyIds(
								activity, accountId);
			}
			getCreatNewView().setToSeeType(toSeeType);
		}

		if (getCreatNewView().getLimitStatus()) {
			getCreatNewView().setAgreeFlag(1);
		} else if (!getCreatNewView().getLimitStatus()) {
			getCreatNewView().setAgreeFlag(0);
		}

		// 将自己的实际地址添加到 消息里面

		String address = "";
		// Address stays empty for organizationId -1, and for -3 while the selection is still the
		// "my location" label; showAddressFlag below then reports 0.
		if ((organizationId == -3L && getCreatNewView().getSelectAddress().equals(getResources().getString(R.string.my_location)))
				|| organizationId == -1L) {
			address = "";
		} else {
			address = getCreatNewView().getSelectAddress();
		}

		String userName;
		String userLogo;
		int age;

		// Office -3 takes the sender's name, logo and age from the nearby accessors, every other
		// office from the direct ones.
		if (organizationId == -3L) {
			userName = LXApplication.getInstance().getNearbyName();
			userLogo = LXApplication.getInstance().getNearbyLogo();
			age = LXApplication.getInstance().getNearbyContact().getAge();
		} else {
			userName = LXApplication.getInstance().getDirectName();
			userLogo = LXApplication.getInstance().getDirectLogo();
			age = LXApplication.getInstance().getDirectContact().getAge();
		}

		CShout shout = new CShout();
		shout.setSenderLogo(userLogo);
		shout.setSenderName(userName);
		shout.setSenderAge(age);
		shout.setSenderAccid(LXApplication.getInstance().getAccountId());
		// The negated current time serves as a temporary id; e.g. at 1700 ms the id is -1700.
		shout.setId(-System.currentTimeMillis());
		shout.setCreateTime(System.currentTimeMillis());
		shout.setContent(buildContent());
		shout.setAddress(address);
		shout.setLat(getCreatNewView().getLat_d());
		shout.setLng(getCreatNewView().getLng_d());
		shout.setNotiString(getCreatNewView().getNotiString());
		shout.setOrganizationId(organizationId);
		shout.setMessage(app.getId());

		// 赋值 appType 用于记录 动态所属类型

		shout.setAppType(app.getId());

		shout.setFileType(fileType);
		shout.setSmallShoutImage(filePath);
		shout.setShoutImg(filePath);
		shout.setFileTime(fileTime);
		shout.setWhite(whiteList);
		shout.setBlack(blackList);

		// When both lists are non-empty, the later call leaves blackList as the toSeeIds.
		if (TextUtil.isNotEmpty(whiteList)) {
			shout.setToSeeIds(whiteList);
		}

		if (TextUtil.isNotEmpty(blackList)) {
			shout.setToSeeIds(blackList);
		}

		shout.setIsShare(shareFlag);
		shout.setSenderGender(LXApplication.getInstance().getDirectGender());
		shout.setToSeeType(getCreatNewView().getToSeeType());
		shout.setAgreeFlag(getCreatNewView().getAgreeFlag());
		shout.setAgree(getCreatNewView().getAgreeFlag());

		shout.setDistance(0.01);
		boolean showDistance = AppSettings.getShowDistance(activity, LXApplication
				.getInstance().getAccountId(), LXApplication.getInstance()
				.getCurrentOfficeId(),
				MessageTypeConfig.normalizeType(app.getId()));
		boolean showAddressFlag = TextUtil.isNotEmpty(address);

		// extJson carries two 0/1 flags, e.g. {"showDistanceFlag":1,"showAddressFlag":0}; a
		// JSONException leaves it as "".
		String extJsonStr = "";
		try {
			JSONObject temObject = new JSONObject();
			temObject.put("showDistanceFlag", showDistance ? 1 : 0);
			temObject.put("showAddressFlag", showAddressFlag ? 1 : 0);
			extJsonStr = temObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		shout.setExtJson(extJsonStr);
		shout.setCreateStatus(1);
		// runWithSave puts the shout at the head of the app's cached feed first (assignId), as a
		// sending shout that the send then marks sent or failed; execute alone sent it unseen.
		ShoutTaskFactory.getInstance().createTask(activity,
				3, shout).runWithSave();
		// Marked before finishing so that onDestroy's saveDraft clears the draft instead of
		// keeping the sent text.
		sent = true;

		// finish runs 200 ms later through a Handler on this thread's looper.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, 200);

	}

	// 恢复草稿
	private void restoreDraft() {

		// Key is plain concatenation with no separators: accountId 7, organizationId -1 and app id
		// 14 give "HELP_DRAFT_7-114". A found draft is turned into rich text before it fills the
		// editor.
		SharedPreferences sp = getSharedPreferences("help.shout.draft", Context.MODE_PRIVATE);
		draftText = sp.getString(
				"HELP_DRAFT_" + accountId + organizationId
						+ app.getId(), "");

		if (TextUtil.isNotEmpty(draftText)) {
			SpannableString content = RichTextHelper.buildPlainRichText(
					draftText, activity, getCreatNewView().getEditView());
			getCreatNewView().setEditString(content);
		}
	}

	final void saveDraft() {

		// Uses the same file and key as restoreDraft; commit writes synchronously.
		SharedPreferences sp = getSharedPreferences("help.shout.draft", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (!sent) {
			editor.putString("HELP_DRAFT_" + accountId
					+ organizationId + app.getId(), getCreatNewView()
					.getEditString());
		} else {
			editor.putString("HELP_DRAFT_" + accountId
					+ organizationId + app.getId(), "");
		}

		editor.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
	
		// For these request codes with a result intent, mediaType takes channelType so onSendClick
		// checks for the attached file.
		if(data != null && (requestCode ==  7015
							|| requestCode ==  7014
							|| requestCode ==  7016
							|| requestCode ==  7011
							|| requestCode ==  17012
							|| requestCode ==  7013)){
            mediaType = channelType;
		}
	    
	    // data 为空时检查拍照文件是否已生成
	    if(requestCode == 7011) {
			if(MediaPicker.photoFile != null && MediaPicker.photoFile.exists()){
				 mediaType = channelType;
			}
		}
		
	    // The parent still handles every result after mediaType is set.
	    super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		activity = this;

		super.onCreate(savedInstanceState);
		accountId = LXApplication.getInstance().getAccountId();

		organizationId = LXApplication.getInstance().getCurrentOfficeId();

		// Both fields start from the same extra, default 0; mediaType can later be reset by
		// onSendClick and restored by onActivityResult.
		channelType = mediaType = getIntent().getIntExtra("channelType", 0);
		app = (LXApp) getIntent().getSerializableExtra("app");

		if ( getIntent().getExtras()!= null) {
			subType = getIntent().getExtras().getInt("subType", 0);
		} else {
			subType = 0;
		}

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The receiver is registered first, then initView builds the editor, and handleIntent runs
		// last so shared content goes into the editor already built.
		registerLocationReceiver();
		initView();
		handleIntent();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null)
			dialog.dismiss();
		
		// Saves the draft before the receiver is unregistered and the parent tears down.
		saveDraft();
		 unregisterLocationReceiver();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back saves the draft and finishes; onDestroy saves again with the same result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveDraft();
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		// Closes the loading dialog whenever the screen is paused.
		if (dialog != null)
			dialog.dismiss();
		super.onPause();
	}

}
