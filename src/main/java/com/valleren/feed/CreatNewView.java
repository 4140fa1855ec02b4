/*
 * Builds the compose screen for a new post as one LinearLayout: a text editor with a face panel,
 * an attachment area for pictures, a voice clip or a video, a location row, visibility and
 * notify-contact settings, and several check toggles. The constructors inflate the layout and wire
 * listeners through initViews, and the listener and adapter objects get this view so they can act
 * on its fields. Pickers are started on the host Activity with request codes 7017, 7018, 7019 or
 * through MediaPicker, and the Activity must pass results back through onPickResult or
 * applyPrivacy. The state read at publish time (picList, blackList, whiteList, groupId mapped to
 * visibilityType, coordinates, check states) comes out through getters and the comma-joined
 * strings.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.LocationActivity;
import com.valleren.activity.RecordStateListener;
import com.valleren.activity.SharePrivacySetAct;
import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.VisibilityLabels;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.FaceEditText;
import com.valleren.view.FacePagerLayout;
import com.valleren.view.NoScrollGridView;
import com.valleren.view.TopBar;
import com.valleren.view.ThreeButtonListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Many fields are package-private rather than private because the listener classes built in
 * initViews receive this instance and read or change them directly.
 */
@SuppressLint("DefaultLocale")
public class CreatNewView extends LinearLayout implements AdapterView.OnItemClickListener {
	protected View rootView;
	EditText editView;
	private LinearLayout createHeadLayout;
	FacePagerLayout facePager;
	private LinearLayout belowEditLayout;
	private LinearLayout midLayout;
	private ImageView playVideoView;
	private FrameLayout videoLayout;
	private FrameLayout photoLayout;
	ImageView videoImageView;
	private LinearLayout functionalToolsLayout;
	private LinearLayout footLayout;
	private TopBar topBar;
	private NoScrollGridView picGridView;
	private RelativeLayout editRootLayout;
	private TextView editTitleView;
	private TextView titleHintView;
	InputMethodManager inputMethodManager;
	private ScrollView scrollView;
	/**
	 * Static, so every instance of this view shares one playback flag, while each instance keeps
	 * its own voicePlayer.
	 */
	static boolean voicePlaying = false;
	private TextView photoRemindView;
	Handler mainHandler;
	private FaceEditText faceEditText;
	private LinearLayout containerLayout;
	public TextView tvShowAddress;// 地址或不显示
	// 隐私
	private TextView notiHintView;
	private TextView notiView;
	private ImageView addImageButton;// +
	private NoScrollGridView notiGridView;
	private RelativeLayout notiToFrame;
	ArrayList<Contact> blackList;
	ArrayList<Contact> whiteList;
	LinearLayout privacyFrame;
	private TextView shareToView;
	private LinearLayout shareToFrame;
	private TextView shareTitleView;
	private LinearLayout silentlyLayout;
	private TextView silentlyView;
	private TextView silentlyHintView;
	CheckBox silentlyCheck;
	private LinearLayout limitLayout;
	private TextView limitView;
	private TextView limitHintView;
	CheckBox limitCheck;
	private LinearLayout shoutLayout;
	private TextView shoutView;
	CheckBox shoutCheck;

	private LinearLayout autoPositionLayout;
	private LinearLayout positionLayout;
	public TextView textPosition;
	public TextView textAutoPosition;
	ImageView addPositionImage;
	private TextView voiceTimeView;
	private LinearLayout voiceLayout;
	private final int thumbWidth = 50;
	private final int thumbHeight = 50;
	private Button replayButton;
	ImageView voicePlayView;
	private LinearLayout showDistanceLayout;
	private TextView showDistanceView;
	CheckBox showDistanceCheck;
	// 不显示地址时的文字
	private String noAddressText = "不显示";
	// 位置信息，是否已经加载
	private boolean locationLoaded = false;
	// 位置信息
	double latitude; // 纬度
	double longitude; // 经度
	private String positionName;// 详细的地址信息
	private String province;// 省份
	private String city;// 城市
	private String area;// 区域
	/**
	 * applyShareMode turns groupId into visibilityType, and any value other than 1, 3 or 4
	 * (including this -1) becomes visibilityType 0.
	 */
	private int groupId = -1;// 隐私类型(-1表示无状态)
	protected ArrayList<String> picList;// 图片集合
	private long accountId;// 账号ID
	private long appId;
	private int shareMode = 1;
	/**
	 * Derived from groupId in applyShareMode: 1 gives 1, 3 gives 2, 4 gives 4 with a non-empty
	 * whiteList or 3 without one, and anything else gives 0; openSelectContacts branches on it.
	 */
	private int visibilityType = 1;
	private int agreeFlag = 1;
	private String toSeeIds;// 看见我的人的idstring
	protected boolean needsRefresh;
	private boolean showRemindTextFlag = true;
	private PhotoGridAdapter picAdapter;
	private ContactAvatarAdapter notiAdapter;
	boolean deletePicHint = true;
	boolean deleteNetPicture = false;// 网络图片是否删除
	private LinearLayout albumFrame;
	private LinearLayout selectAlbumLayout;
	private TextView selectAlbumNameView;
	/**
	 * Set only from the 8020 result in onPickResult, and it may be null when that result carries
	 * no name.
	 */
	String pickedLocationName = "";// 地图选择的位置信息
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new CreatNewHandler(this);
	private OnTouchListener touchListener = new CreatNewTouchListener(this);
	private LocationHelper locationHelper;
	RecordStateListener voiceListener;
	long targetAccountId;
	/**
	 * Holds the voice path for toggleVoicePlayback, but addPicPaths overwrites it with the
	 * comma-joined picture paths.
	 */
	String filePath;
	private long fileType;
	int fileTime;
	private MediaPlayer voicePlayer;
	private View photoView;
	/**
	 * Compared against picList size in pickPhotos and passed to MediaPicker.openPicker together
	 * with the current count.
	 */
	private int maxPhotoCount = 9;
	// 定位回调接口
	private EndLocateListener endLocateListener;
	// 图片或视频存放位置
	private boolean photoInTools;
	Activity activity;
	BooleanCallback faceShowListener;
	private Location location;

	public CreatNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is cast to Activity, so inflating this view from any other context throws
		// ClassCastException; the Activity is needed for startActivityForResult.
		this.activity = (Activity) context;
		initViews();
	}

	public CreatNewView(Context context) {
		super(context);
		this.activity = (Activity) context;
		initViews();
	}

	/**
	 * Joins every non-blank path in picList, putting a comma after each, and then passes the
	 * result through TextUtil.removeTrailingComma. For example, ["a.jpg", "", "b.jpg"] first
	 * becomes "a.jpg,b.jpg,". A null or empty list returns "".
	 */
	final String getPicsString() {
		String picString = "";
		if (getPicList() != null && !getPicList().isEmpty()) {
			for (int i = 0; i < getPicList().size(); i++) {
				String imageFile = getPicList().get(i);
				if (!TextUtil.isBlank(imageFile)) {
					Log.v("shout", "imageFile path = " + imageFile);
					picString += imageFile + ",";
				}
			}
			picString = TextUtil.removeTrailingComma(picString);
		}
		return picString;
	}

	private void initViews() {
		// Created on the thread that constructs the view, so posts to it run on that thread's
		// looper.
		mainHandler = new Handler();
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflating with this as root attaches the layout into this LinearLayout and returns this
		// view itself, which is why getRootView can simply return rootView.
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.feed_layout_create_new, this);
		containerLayout = (LinearLayout) rootView
				.findViewById(R.id.whatis);
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		topBar.setButtonTexts("", "", "确定");
		topBar.setTitle("发布");
		topBar.setupBar("", true, false, true);
		// 文字相关
		editRootLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_edit);
		faceEditText = (FaceEditText) rootView
				.findViewById(R.id.editview);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.scrollView);
		// Later code (face pager, touch handling, text getters and setters) works on the inner
		// EditText that faceEditText exposes, not on faceEditText itself.
		editView = faceEditText.getEditTextView();
		editTitleView = (TextView) rootView
				.findViewById(R.id.edit_title_text);
		titleHintView = (TextView) rootView
				.findViewById(R.id.tv_title_hint);
		createHeadLayout = (LinearLayout) rootView
				.findViewById(R.id.headview);
		belowEditLayout = (LinearLayout) rootView
				.findViewById(R.id.below_edit_view);
		midLayout = (LinearLayout) rootView
				.findViewById(R.id.midview);
		footLayout = (LinearLayout) rootView
				.findViewById(R.id.footview);
		facePager = (FacePagerLayout) rootView
				.findViewById(R.id.ll_facechoose);
		facePager.setEditview(editView);
		// The scroll view and the editor share one touch listener instance.
		scrollView.setOnTouchListener(touchListener);
		editView.setOnTouchListener(touchListener);
		// Toggling the face check box goes through SoftInputToggleListener, and hideFacePanel's
		// setChecked(false) fires it as well when the box was checked.
		faceEditText.getFace().setOnCheckedChangeListener(
				new SoftInputToggleListener(this));
		functionalToolsLayout = (LinearLayout) rootView
				.findViewById(R.id.functionaltools);
		// 图片
		initPhotoViews();
		// 接着定位有关的信息。
		locationHelper = LocationHelper.getInstance();
		// The helper comes from getInstance and is initialized with the application context only
		// when it reports that it is not yet initialized, so a second view reuses the existing
		// setup.
		if (!locationHelper.isInitialized()) {
			locationHelper.init(activity.getApplicationContext());
		}
		autoPositionLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutAutoPosition);
		textAutoPosition = (TextView) rootView
				.findViewById(R.id.textAutoPosition);
		tvShowAddress = (TextView) rootView
				.findViewById(R.id.tv_show_address);
		// The address row starts with noAddressText until a picked location with a non-blank name
		// replaces it in onPickResult.
		tvShowAddress.setText(noAddressText);
		textAutoPosition.setText(getResources().getString(
				R.string.my_location));
		autoPositionLayout.setOnClickListener(new SelectPositionListener(this));
		positionLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutposition);
		positionLayout.setOnClickListener(new LocationPickClickListener(this));
		textPosition = (TextView) rootView
				.findViewById(R.id.textPosition);
		addPositionImage = (ImageView) rootView
				.findViewById(R.id.add_position_image);
		addPositionImage.setOnClickListener(new ClearInputListener(this));
		// 静默微吵
		silentlyLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutSilently);
		silentlyView = (TextView) rootView
				.findViewById(R.id.textSilently);
		silentlyHintView = (TextView) rootView
				.findViewById(R.id.textSilentlyHint);
		silentlyCheck = (CheckBox) rootView
				.findViewById(R.id.checkSilently);
		// 限制
		limitLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutLimit);
		limitView = (TextView) rootView
				.findViewById(R.id.textLimit);
		limitHintView = (TextView) rootView
				.findViewById(R.id.textLimitHint);
		limitCheck = (CheckBox) rootView
				.findViewById(R.id.checkLimit);
		// showDistance
		showDistanceLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_show_distance);
		showDistanceView = (TextView) rootView
				.findViewById(R.id.tv_show_distance);
		showDistanceCheck = (CheckBox) rootView
				.findViewById(R.id.cb_show_distance);
		// 吶喊
		shoutLayout = (LinearLayout) rootView
				.findViewById(R.id.layoutShout);
		shoutView = (TextView) rootView
				.findViewById(R.id.textShout);
		shoutCheck = (CheckBox) rootView
				.findViewById(R.id.checkShout);
		// 可见隐私。
		privacyFrame = (LinearLayout) rootView
				.findViewById(R.id.privacyframe);
		shareToFrame = (LinearLayout) rootView
				.findViewById(R.id.share_to_frame);
		notiToFrame = (RelativeLayout) rootView
				.findViewById(R.id.noti_to_frame);
		albumFrame = (LinearLayout) rootView
				.findViewById(R.id.selectAlbumframe);
		selectAlbumLayout = (LinearLayout) rootView
				.findViewById(R.id.select_album);
		selectAlbumNameView = (TextView) rootView
				.findViewById(R.id.select_album_target_name);
		shareToView = (TextView) rootView
				.findViewById(R.id.share_to);
		notiHintView = (TextView) rootView
				.findViewById(R.id.noti_text_hint);
		notiView = (TextView) rootView
				.findViewById(R.id.noti_text);
		shareTitleView = (TextView) rootView
				.findViewById(R.id.share_title);
		addImageButton = (ImageView) rootView
				.findViewById(R.id.add_image);
		notiGridView = (NoScrollGridView) rootView
				.findViewById(R.id.noti_to);
		// 暂存默认隐私设置
		blackList = new ArrayList<Contact>();
		whiteList = new ArrayList<Contact>();
		// 设置监听器
		setShareListener(new SharePrivacyClickListener(this));
		setNotiListener(new SelectContactsClickListener(this));
		setNotiTouchListener(new SelectContactsTouchListener(this));
		limitLayout.setOnClickListener(new SilentToggleListener(this));
		silentlyLayout.setOnClickListener(new LimitToggleListener(this));
		shoutLayout.setOnClickListener(new ShoutCheckToggleListener(this));
		showDistanceLayout
				.setOnClickListener(new ShowDistanceToggleListener(this));
	}

	private void initPhotoViews() {
		// The null root leaves photoView without a parent. Because a view that already has a
		// parent cannot be added again, setPhotoPosition should run only once.
		photoView = LayoutInflater.from(activity).inflate(
				R.layout.feed_layout_create_photo, null);
		photoLayout = (FrameLayout) photoView
				.findViewById(R.id.layoutPhoto);
		picGridView = (NoScrollGridView) photoView
				.findViewById(R.id.noScrollGridView);
		photoRemindView = (TextView) photoView
				.findViewById(R.id.photoRemind);
		// Grid taps are handled by onItemClick below.
		picGridView.setOnItemClickListener(this);
		videoLayout = (FrameLayout) photoView
				.findViewById(R.id.layoutVideo);
		videoImageView = (ImageView) photoView
				.findViewById(R.id.image);
		playVideoView = (ImageView) photoView
				.findViewById(R.id.play_video);
		voiceLayout = (LinearLayout) photoView
				.findViewById(R.id.layoutVoice);
		voiceTimeView = (TextView) photoView
				.findViewById(R.id.voiceTime);
		replayButton = (Button) photoView
				.findViewById(R.id.btnReplay);
		voicePlayView = (ImageView) photoView
				.findViewById(R.id.voicePlay);
		replayButton.setOnClickListener(new FlagClearListener(this));
		voicePlayView.setOnClickListener(new VoicePlaybackClickListener(this));
	}

	/**
	 * Does nothing unless accountId is above 0, which showPrivacyFor or setAccountId sets. With
	 * visibilityType 3 (only me) it only shows a toast. Otherwise it starts SelectContacts under
	 * request code 7018 with the current notify list, and with an exclusion list built from the
	 * account-wide blacklist plus, for visibilityType 1, this post's blackList.
	 */
	final void openSelectContacts() {
		if (getAccountId() > 0) {
			if (visibilityType == 3) {
				Toast.makeText(activity, "仅自己可见，不能通知", Toast.LENGTH_SHORT)
						.show();
			} else {
				ArrayList<Contact> tempList = ShoutAuthorizationApi
						.getBlacklist(activity);
				// 又过滤掉默认设置的黑名单。
				ArrayList<Contact> exceptArrayList = new ArrayList<Contact>();
				// A null or empty account blacklist leaves exceptArrayList empty but not null, so
				// the extra is always present.
				if (!(tempList == null || tempList.isEmpty())) {
					exceptArrayList.addAll(tempList);
				}
				Intent intent = new Intent(activity, SelectContacts.class);
				ArrayList<Contact> notiList = getNotiList();
				if (notiList != null && notiList.size() > 0) {
					intent.putExtra("selected_friend", notiList);// 已经选择的通知人
				}
				intent.putExtra("type", 0);
				intent.putExtra("accountId", getAccountId());
				// Only types 1 and 4 add anything: type 1 extends the exclusions, and type 4
				// passes whiteList as intentAllData instead; types 0 and 2 send just the account
				// blacklist.
				if (visibilityType == 1) {
					if (getBlackList() != null && getBlackList().size() > 0) {
						exceptArrayList.addAll(getBlackList());
					}
				} else if (visibilityType == 4) {
					if (getWhiteList() != null && getWhiteList().size() > 0) {
						intent.putExtra("intentAllData", getWhiteList());// 让看我的人
					}
				}
				intent.putExtra("exceptArrayList", exceptArrayList);
				activity.startActivityForResult(intent, 7018);
			}
		}
	}

	/**
	 * Starts SharePrivacySetAct under request code 7019 with the current groupId. The white and
	 * black lists are attached only when non-empty, so an empty list and a null list look the same
	 * to the receiver.
	 */
	final void openSharePrivacy() {
		Intent intent = new Intent(activity, SharePrivacySetAct.class);
		intent.putExtra("groupId", getGroupId());
		intent.putExtra("isInit", false);
		intent.putExtra("isShowPublic", false);
		intent.putExtra("isShowHeader", true);
		if (getWhiteList() != null && getWhiteList().size() > 0) {
			intent.putExtra("white", getWhiteList());// 让看我的隐私
		}
		if (getBlackList() != null && getBlackList().size() > 0) {
			intent.putExtra("black", getBlackList());// 不让看我的隐私。
		}
		activity.startActivityForResult(intent, 7019);
	}

	/**
	 * 加载了地址信息就不要再加载地址信息了！
	 */
	final void loadLocation() {
		// locationLoaded is set before the fix is checked, so this runs once per view even when no
		// location is available; onStopped is then reported and later calls do nothing.
		if (!locationLoaded) {
			locationLoaded = true;
			// getLocation's result is used without a null check, relying on hasLocation being
			// true.
			if (locationHelper.hasLocation()) {
				location = locationHelper.getLocation();
				positionName = locationHelper.getAddress();
				province = locationHelper.getCity();
				city = locationHelper.getCity();
				area = locationHelper.getDistrict();
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				if (endLocateListener != null) {
					endLocateListener.onSelected(locationHelper);
				}
				setTextPositionStr(positionName);
			} else {
				if (endLocateListener != null) {
					endLocateListener.onStopped();
				}
			}
			// Locating is ended on both branches, whether or not a fix was found.
			locationHelper.onLocateTimeout();// 调用这个方法是关闭定位。
		}
	}

	/**
	 * Handles the map pick (8020, OK only) by storing its lat, lng and name; missing coordinates
	 * default to 0, and a blank name resets the address row to noAddressText and the my_location
	 * string.
	 */
	public void onPickResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 8020) {
				if (data != null) {
					latitude = data.getDoubleExtra("lat", 0);
					longitude = data.getDoubleExtra("lng", 0);
					positionName = data.getStringExtra("name");
					pickedLocationName = data.getStringExtra("name");
					if (TextUtil.isNotBlank(positionName)) {
						tvShowAddress.setText("");// 显示地址时，隐藏定位。
						textAutoPosition.setText(positionName);
					} else {
						tvShowAddress.setText(noAddressText);
						textAutoPosition.setText(getResources().getString(
								R.string.my_location));
					}
				}
			}
		}
		// Every result, whatever its code or status and including 8020, is also forwarded to
		// MediaPicker, which calls back through CreatNewCallback.
		MediaPicker.onActivityResult(activity, requestCode, resultCode, data,
				new CreatNewCallback(this));
	}

	/**
	 * The group and both lists are stored before applyShareMode runs, because it reads all three
	 * to pick visibilityType and the label.
	 */
	public void applyPrivacy(int groupId,
			ArrayList<Contact> whiteTemp, ArrayList<Contact> blackTemp) {
		setGroupId(groupId);
		setWhite(whiteTemp);// 让看微吵的人的集合
		setBlack(blackTemp);// 不让看微吵的人的集合
		applyShareMode();
	}

	/**
	 * Setting the account id here is what lets openSelectContacts proceed, since it requires a
	 * value above 0.
	 */
	public void showPrivacyFor(long accountId) {
		setAccountId(accountId);
		privacyFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * urls is split on commas, so position indexes that array; for "a.jpg,b.jpg" with position 1
	 * the pager opens on b.jpg.
	 */
	public void openImagePager(Context context, int position, String urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("images", urls.split(","));
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	// 设置标题和监听器
	public void setTitleAndListener(String title, ThreeButtonListener listener) {
		topBar.setTitle(title);
		topBar.setmListener(listener);
	}

	/**
	 * The order matters: add the new paths without duplicates, store their joined form in
	 * filePath, refresh the grid, then switch the attachment area to picture mode.
	 */
	public void addPicPaths(ArrayList<String> list) {
		addPicsUnique(list);
		filePath = getPicsString();
		refreshPicAdapter();
		setMediaType(1);
	}

	public void setShowDistanceAccount(long chatDetailFromID) {
		showDistanceLayout.setVisibility(View.VISIBLE);
		targetAccountId = chatDetailFromID;
		// The stored setting is looked up by the current account, the current office and the chat
		// target, and it decides the initial state of the check box.
		boolean showDistance = AppSettings.getShowDistance(activity, LXApplication.getInstance().getAccountId(), LXApplication.getInstance().getCurrentOfficeId(), chatDetailFromID);
		if (showDistance) {
			showDistanceCheck.setChecked(true);
		} else {
			showDistanceCheck.setChecked(false);
		}
	}

	/**
	 * Accepts 1 (pictures), 3 (voice) and 4 (video); any other value changes nothing. Each branch
	 * shows its own attachment block, hides the others, and shows whichever host container
	 * photoInTools selects.
	 */
	public void setMediaType(int mediaType) {
		if (mediaType == 1) {// 图片
			if (photoInTools) {
				faceEditText.getAddTextView().setVisibility(View.GONE);
				functionalToolsLayout.setVisibility(View.VISIBLE);
			} else {
				faceEditText.getAddTextView().setVisibility(View.VISIBLE);
				functionalToolsLayout.setVisibility(View.GONE);
			}
			picGridView.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			// When picList or picAdapter is missing, resetPicList installs a new empty list and
			// adapter; if only the adapter was missing, an existing list is replaced.
			if (getPicList() == null || picAdapter == null) {
				resetPicList();
			}
		} else if (mediaType == 3) {// 音频
			if (photoInTools) {
				faceEditText.getAddTextView().setVisibility(View.GONE);
				functionalToolsLayout.setVisibility(View.VISIBLE);
			} else {
				faceEditText.getAddTextView().setVisibility(View.VISIBLE);
				functionalToolsLayout.setVisibility(View.GONE);
			}
			voiceLayout.setVisibility(View.VISIBLE);
			picGridView.setVisibility(View.GONE);
			photoLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
		} else if (mediaType == 4) {// 视频
			videoLayout.setVisibility(View.VISIBLE);
			videoImageView.setVisibility(View.VISIBLE);
			if (photoInTools) {
				faceEditText.getAddTextView().setVisibility(View.GONE);
				functionalToolsLayout.setVisibility(View.VISIBLE);
			} else {
				faceEditText.getAddTextView().setVisibility(View.VISIBLE);
				functionalToolsLayout.setVisibility(View.GONE);
			}
			picGridView.setVisibility(View.GONE);
			photoLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据隐私分组更新可见范围的文字。
	 */
	public void applyShareMode() {
		// Does nothing before shareToView exists. For example, groupId 4 with an empty whiteList
		// yields visibilityType 3 and labels[4], while groupId 1 with a non-empty blackList clears
		// the notify grid, shows the hint and appends the blocked-people suffix to labels[1].
		if (shareToView != null) {
			if (groupId == 1) {
				boolean isPartPrivacy = false;
				if (blackList != null && blackList.size() > 0) {// 有隐私。
					isPartPrivacy = true;
					// Choosing a visibility that limits who can see the post drops any already
					// chosen notify contacts.
					setNotiAdapter(new ArrayList<Contact>());
					showNotiHint();
				}
				visibilityType = 1;
				shareToView.setText(VisibilityLabels.labels[1]
						+ (isPartPrivacy ? "(含屏蔽的人)" : ""));
			} else if (groupId == 3) {
				visibilityType = 2;
				shareToView.setText(VisibilityLabels.labels[3]);
			} else if (groupId == 4) {
				if (whiteList != null && whiteList.size() > 0) {// 让看我的人。。。自定义
					visibilityType = 4;
					shareToView.setText("自定义");
				} else {// 仅自己可见
					visibilityType = 3;
					shareToView.setText(VisibilityLabels.labels[4]);
				}
				setNotiAdapter(new ArrayList<Contact>());
				showNotiHint();// 显示提示。
			} else {
				visibilityType = 0;
				shareToView.setText("同于默认设置");
			}
		}
	}

	public void showSilentlyLayout() {
		silentlyLayout.setVisibility(View.VISIBLE);
	}

	public void showNotiHint() {
		notiHintView.setVisibility(View.VISIBLE);
	}

	public void hideNotiHint() {
		notiHintView.setVisibility(View.GONE);
	}

	/**
	 * Each path is checked against the list as it grows, so duplicates inside the same call count
	 * too: with picList [a] and input [a, b, b], only b is added and the toast reports 2. A null
	 * picList counts every entry as a repeat, so the list must be set first.
	 */
	public void addPicsUnique(ArrayList<String> list) {
		int repeat = 0;
		if (list != null) {
			int len = list.size();
			for (int i = 0; i < len; i++) {
				if (picList == null || picList.contains(list.get(i))) {
					// 不添加
					repeat++;
				} else {
					picList.add(list.get(i));
				}
			}
			if (repeat > 0) {
				Toast.makeText(activity, "重复选择的图片无效！共重复了" + repeat + "张。",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 隐藏表情面板。
	 * 
	 * @return true: 如果显示了则隐藏，并且返回true
	 * @return false: 没有显示肯定没有隐藏了。
	 */
	public boolean hideFacePanel() {
		// Unchecking the face box after hiding the pager keeps the toggle in step with the panel.
		if (facePager.getVisibility() == View.VISIBLE) {// 显示中。隐藏之。
			facePager.setVisibility(View.GONE);
			faceEditText.getFace().setChecked(false);
			return true;
		} else {// 没有显示肯定没有隐藏了。
			return false;
		}
	}

	public boolean isEditorFocused() {
		return faceEditText.isEditFocused();
	}

	public void pickPhotos() {
		// At maxPhotoCount (9 unless set) or more pictures the picker is never opened; only a toast
		// is shown.
		if (getPicList() != null && getPicList().size() >= maxPhotoCount) {// 限制9张
			Toast.makeText(activity, "最多上传" + maxPhotoCount + "张图片", Toast.LENGTH_SHORT).show();
		} else {
			// A null picList is reported to the picker as 0 current pictures.
			MediaPicker.openPicker(activity, maxPhotoCount, picList == null ? 0 : picList.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (picList != null) {
			// A position equal to the list size, one past the last picture (3 when there are three
			// pictures), opens the picker; lower positions open the pager at that picture.
			if (position == picList.size()) {
				// The picker gets the picture cap and the current count, so it can limit how many
				// more may be chosen.
				MediaPicker.openPicker(activity, maxPhotoCount, picList.size());
			} else {
				openImagePager(activity, position, getPicsString());
			}
		}
	}

	public void resetEditor() {
		faceEditText.hideTextNum();
	}

	public void showPlayVideo() {
		playVideoView.setVisibility(View.VISIBLE);
	}

	public void showPositionLayout() {
		positionLayout.setVisibility(View.VISIBLE);
	}

	public void hidePositionLayout() {
		positionLayout.setVisibility(View.GONE);
	}

	public void openLocationPicker() {
		// With a position already chosen, the picker gets the current point only when latitude and
		// longitude are both non-zero and the trimmed address is non-blank; otherwise the bundle
		// stays null. Both paths use request code 7017.
		if (TextUtil.isNotBlank(textPosition.getText().toString())) {// 进行了选择
			Bundle bundle = null;
			String address = textPosition.getText().toString().trim();
			if (latitude != 0 && longitude != 0 && TextUtil.isNotBlank(address)) {
				bundle = new Bundle();
				/* 纬度 */
				bundle.putDouble(LocationActivity.KEY_LATITUDE, latitude);
				/* 经度 */
				bundle.putDouble(LocationActivity.KEY_LONGITUDE, longitude);
				/* 地址 */
				bundle.putString(LocationActivity.KEY_ADDRESS, address);
				bundle.putBoolean(LocationActivity.KEY_SCROLL_TO_GPS, false);
			}
			CommonHelper.startLocationForResult(activity, bundle, 7017);
		} else {
			Intent intent = new Intent();
			// 设置activity
			intent.setClass(activity, LocationActivity.class);
			activity.startActivityForResult(intent, 7017);
		}
	}

	/**
	 * Shows the auto-position row, then stores the coordinates and address; textAutoPosition and
	 * tvShowAddress are left unchanged.
	 */
	public void setLocation(double lat, double lng, String address) {
		autoPositionLayout.setVisibility(View.VISIBLE);
		latitude = lat;
		longitude = lng;
		setTextPositionStr(address);
	}

	public void openPhotoChooser() {
		MediaPicker.onToggle(activity, true);
	}

	/**
	 * Each start creates a new MediaPlayer from filePath and, on success, sets the shared flag and
	 * swaps the icon. If setDataSource, prepare or start throws, the listener receives
	 * onPlayCompleted and the flag stays false, so the next tap tries again. The stop path always
	 * clears the flag and restores the play icon.
	 */
	public void toggleVoicePlayback() {
		if (!voicePlaying) {
			voicePlayer = new MediaPlayer();
			String dataSource = filePath;
			try {
				voicePlayer.setDataSource(dataSource);
				voicePlayer.prepare();
				voicePlayer.start();
				if (voiceListener != null) {
					voiceListener.onPlayStarted();
				}
				voicePlaying = true;
				voicePlayView.setImageResource(R.drawable.feed_voice_new_stop);
				// The completion listener is set only after start succeeds.
				voicePlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				if (voiceListener != null) {
					voiceListener.onPlayCompleted();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
				if (voiceListener != null) {
					voiceListener.onPlayCompleted();
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (voiceListener != null) {
					voiceListener.onPlayCompleted();
				}
			}
		} else {
			// voicePlayer is only created in the start branch, so it is null here when another
			// instance left the static flag set.
			if (voicePlayer != null && voicePlayer.isPlaying()) {
				voicePlayer.stop();
				voicePlaying = false;
				voicePlayView.setImageResource(R.drawable.feed_voice_new_play);
			} else {
				voicePlaying = false;
				voicePlayView.setImageResource(R.drawable.feed_voice_new_play);
			}
			if (voiceListener != null) {
				voiceListener.onPlayCompleted();
			}
		}
	}

	/**
	 * Makes the same call loadLocation makes at its end, and is skipped when no helper was
	 * obtained; releaseLocation below does the same.
	 */
	public void stopLocating() {
		if (locationHelper != null) {
			locationHelper.onLocateTimeout();
		}
	}

	protected long getAccountId() {
		return accountId;
	}

	public LinearLayout getAddImageView() {
		return faceEditText.getAddImageView();
	}

	/** Shows the row under the editor that holds the media buttons. */
	public void initToolbar() {
		getAddImageView().setVisibility(View.VISIBLE);
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	/**
	 * Compares the String length in UTF-16 units against the editor's limit; with a limit of 140,
	 * 141 characters return true and exactly 140 return false.
	 */
	public boolean isOverTextLimit() {
		return getEditString().length() > faceEditText.getTextLimit();
	}

	public ImageView getAddPerosongBtn() {
		return addImageButton;
	}

	public ImageView getAddPositionImage() {
		return addPositionImage;
	}

	public LinearLayout getAddTextView() {
		return faceEditText.getAddTextView();
	}

	public int getAgreeFlag() {
		return agreeFlag;
	}

	public String getAlbumTargetName() {
		return selectAlbumNameView.getText().toString();
	}

	public String getArea() {
		return area;
	}

	/**
	 * Calling this getter also makes the layout visible, and getCreateHeadView and getMidView do
	 * the same for their layouts.
	 */
	public LinearLayout getBelow_edit_view() {
		belowEditLayout.setVisibility(View.VISIBLE);
		return belowEditLayout;
	}

	public ArrayList<Contact> getBlackList() {
		return blackList;
	}

	/**
	 * Returns "" for a null or empty list; otherwise the account ids come from joinAccountIds.
	 */
	public String getBlackString() {
		return blackList != null && blackList.size() != 0 ? joinAccountIds(blackList) : "";
	}

	public Button getBtnReplay() {
		return replayButton;
	}

	// 获取当前城市名称
	public String getCity() {
		return city;
	}

	public LinearLayout getContainerLayout() {
		return containerLayout;
	}

	public LinearLayout getCreateHeadView() {
		createHeadLayout.setVisibility(View.VISIBLE);
		return createHeadLayout;
	}

	public FaceEditText getEditFrame() {
		return faceEditText;
	}

	/**
	 * This method is used to obtain the info entered in EditText. It returns a
	 * string which contains the entered in the editText.
	 */
	public String getEditString() {
		return editView.getText().toString();
	}

	public String getEditTitleString() {
		return editTitleView.getText().toString();
	}

	public TextView getEditTitleTextView() {
		return editTitleView;
	}

	public EditText getEditView() {
		return editView;
	}

	public TextView getEdit_title_text() {
		return editTitleView;
	}

	public CheckBox getFace() {
		return faceEditText.getFace();
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileTime() {
		return fileTime;
	}

	public long getFileType() {
		return fileType;
	}

	public LinearLayout getFootView() {
		return footLayout;
	}

	public LinearLayout getFunctionaltools() {
		return functionalToolsLayout;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getIsShare() {
		return shareMode;
	}

	public double getLat_d() {
		return latitude;
	}

	public LinearLayout getLayoutposition() {
		return positionLayout;
	}

	/**
	 * Boxed from the check box state; the other status getters work the same way.
	 */
	public Boolean getLimitStatus() {
		return limitCheck.isChecked();
	}

	public double getLng_d() {
		return longitude;
	}

	public LinearLayout getMidView() {
		midLayout.setVisibility(View.VISIBLE);
		return midLayout;
	}

	/**
	 * Null until setNotiAdapter has created the adapter.
	 */
	public ArrayList<Contact> getNotiList() {
		return notiAdapter == null ? null : notiAdapter.getContacts();
	}

	/**
	 * Returns "" when there is no adapter or it reports no items; otherwise it joins the adapter's
	 * contacts' account ids.
	 */
	public String getNotiString() {
		return notiAdapter != null && notiAdapter.getCount() != 0 ? joinAccountIds(notiAdapter.getContacts()) : "";
	}

	public View getPhotoView() {
		return photoView;
	}

	public NoScrollGridView getPicGridView() {
		return picGridView;
	}

	public ArrayList<String> getPicList() {
		return picList;
	}

	public ImageView getPlayVideo() {
		return playVideoView;
	}

	public LinearLayout getPrivacyFrame() {
		return privacyFrame;
	}

	public String getProvince() {
		return province;
	}

	public RelativeLayout getRl_edit() {
		return editRootLayout;
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	public ScrollView getScrollView() {
		return scrollView;
	}

	public String getSelectAddress() {
		return textAutoPosition.getText().toString().trim();
	}

	public TextView getShareTextView() {
		return shareToView;
	}

	public Boolean getShoutStatus() {
		return shoutCheck.isChecked();
	}

	public Boolean getShowDistancetStatus() {
		return showDistanceCheck.isChecked();
	}

	public Boolean getSilentlyStatus() {
		return silentlyCheck.isChecked();
	}

	public TextView getTextPosition() {
		return textPosition;
	}

	public String getTextPositionStr() {
		return textPosition.getText().toString().trim();
	}

	public String getToSeeIds() {
		return toSeeIds;
	}

	public int getToSeeType() {
		return visibilityType;
	}

	public TopBar getTopBar() {
		return topBar;
	}

	public TextView getTv_title_hint() {
		return titleHintView;
	}

	public ImageView getVoicePlay() {
		return voicePlayView;
	}

	public String getVoiceTimeText() {
		return voiceTimeView.getText().toString().trim();
	}

	public ArrayList<Contact> getWhiteList() {
		return whiteList;
	}

	public String getWhiteString() {
		return whiteList != null && whiteList.size() != 0 ? joinAccountIds(whiteList) : "";
	}

	public TextView getnotiTextView() {
		return notiHintView;
	}

	public ImageView getvideoImg() {
		return videoImageView;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setAgreeFlag(int isAgree_flag) {
		agreeFlag = isAgree_flag;
	}

	public void setAlbumSelectListener(OnClickListener listener) {
		selectAlbumLayout.setOnClickListener(listener);
	}

	public void setAlbumTargetName(String cName) {
		selectAlbumNameView.setText(cName);
		invalidate();
	}

	public void setBlack(ArrayList<Contact> blackTemp) {
		blackList = blackTemp;
	}

	/** The most pictures the user may add (9 unless set). */
	public void setMaxPhotoCount(int maxPhotoCount) {
		this.maxPhotoCount = maxPhotoCount;
	}

	public void setDeletePicHite(boolean deletePicHite) {
		deletePicHint = deletePicHite;
	}

	public void setEditFrame(FaceEditText editFrame) {
		faceEditText = editFrame;
	}

	public void setEditLimit(int limit) {
		faceEditText.setTextLimit(limit);
	}

	public void setEditMinLines(int minLines) {
		faceEditText.setEditMinLines(minLines);
	}

	/**
	 * The caret moves to the end only when the text is not blank, so empty text leaves the
	 * selection alone.
	 */
	public void setEditString(SpannableString cs) {
		editView.setText(cs);
		if (TextUtil.isNotBlank(cs.toString()))
			editView.setSelection(cs.length());
	}

	/**
	 * This method is used to set the text in the EditText.
	 */
	public void setEditString(String cs) {
		editView.setText(cs);
		if (TextUtil.isNotBlank(cs)) {
			editView.setSelection(cs.length());
		}
	}

	public void setEditTitleTextView(String cs) {
		editTitleView.setText(cs);
	}

	public void setEdit_title_text(TextView edit_title_text) {
		editTitleView = edit_title_text;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileTime(int Time) {
		fileTime = Time;
	}

	public void setFileType(long fileType) {
		this.fileType = fileType;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setHint(String editHint) {
		editView.setHint(editHint);
	}

	public void setImageBitmap(Bitmap bitmap) {
		videoImageView.setImageBitmap(bitmap);
	}

	public void setIsDeleteNetPicture(boolean deleteNetPicture) {
		this.deleteNetPicture = deleteNetPicture;
	}

	public void setIsShare(int share) {
		shareMode = share;
	}

	public void setIsShowRemindTextFlag(boolean showRemindTextFlag) {
		this.showRemindTextFlag = showRemindTextFlag;
	}

	public void setLat_d(double lat_d) {
		latitude = lat_d;
	}

	public void setLng_d(double lng_d) {
		longitude = lng_d;
	}

	/**
	 * 设置通知人列表。
	 */
	public void setNotiAdapter(ArrayList<Contact> contacts) {
		if (addImageButton != null) {
			if (contacts != null && contacts.size() > 0) {
				addImageButton.setVisibility(View.VISIBLE);
			} else {
				addImageButton.setVisibility(View.VISIBLE);
			}
		}
		if (notiAdapter != null) {
			notiAdapter.setContacts(contacts);
			notiAdapter.notifyDataSetChanged();
		} else if (notiGridView != null) {
			notiAdapter = new ContactAvatarAdapter(this, activity, contacts);
			notiGridView.setAdapter(notiAdapter);
		}
	}

	public void setNotiListener(OnClickListener listener) {
		notiToFrame.setOnClickListener(listener);
	}

	public void setNotiTextView(String text) {
		notiHintView.setText(text);
	}

	public void setNotiTouchListener(OnTouchListener onTouchListener) {
		notiGridView.setOnTouchListener(onTouchListener);
	}

	public void setOnEndLocateListener(EndLocateListener endLocate) {
		endLocateListener = endLocate;
	}

	public void setOnFaceShowChangeListener(BooleanCallback showListener) {
		faceShowListener = showListener;
	}

	/**
	 * Adds photoView to exactly one container and records which one, so setMediaType and
	 * updateAddTextVisibility show the right one later.
	 */
	public void setPhotoPosition(boolean inTools) {
		photoInTools = inTools;
		if (inTools) {
			functionalToolsLayout.addView(photoView);
		} else {
			faceEditText.getAddTextView().addView(photoView);
		}
	}

	/**
	 * size is used only when the adapter is first created; unlike refreshPicAdapter, this does not
	 * update the photo reminder.
	 */
	public void setPicAdapter(int size) {
		if (picAdapter != null) {
			picAdapter.setPicList(getPicList());
			picAdapter.notifyDataSetChanged();
		} else {
			picAdapter = new PhotoGridAdapter(this, activity, getPicList(),
					size);
			picGridView.setAdapter(picAdapter);
			picGridView.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setPicList(ArrayList<String> picList) {
		this.picList = picList;
	}

	public void setRl_edit(RelativeLayout rl_edit) {
		editRootLayout = rl_edit;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void setShareListener(OnClickListener listener) {
		shareToFrame.setOnClickListener(listener);
	}

	public void setShareText(String savedShareText) {
		if (shareToView != null) {
			shareToView.setText(savedShareText);
		}
	}

	public void setTextLimit(int limit) {
		faceEditText.setTextLimit(limit);
	}

	public void setTextLimit(String cs) {
		limitView.setText(cs);
		limitHintView.setVisibility(View.INVISIBLE);
	}

	public void setTextPositionStr(String positionName) {
		textPosition.setText(positionName);
	}

	public void setTextShout(String cs) {
		shoutView.setText(cs);
	}

	public void setTextShowDistance(String cs) {
		showDistanceView.setText(cs);
	}

	public void setTextSilently(String cs) {
		silentlyView.setText(cs);
		silentlyHintView.setVisibility(View.INVISIBLE);
	}

	public void setToSeeIds(String toSeeIds) {
		this.toSeeIds = toSeeIds;
	}

	public void setToSeeType(int toseeType) {
		visibilityType = toseeType;
	}

	public void setTopBarButton3(String title) {
		topBar.getButton3().setText(title);
	}

	public void setTopBarTitle(String title) {
		topBar.setTitle(title);
	}

	public void setTv_title_hint(TextView tv_title_hint) {
		this.titleHintView = tv_title_hint;
	}

	public void setVoiceTimeText(String voiceTime) {
		voiceTimeView.setText(voiceTime);
	}

	public void setWhite(ArrayList<Contact> whiteTemp) {
		whiteList = whiteTemp;
	}

	/**
	 * With at least one picture, the container chosen by photoInTools is shown; with none, both
	 * containers are hidden whatever photoInTools is.
	 */
	public void updateAddTextVisibility() {
		if (getPicList() != null && getPicList().size() > 0) {// 显示图片
			if (photoInTools) {
				faceEditText.getAddTextView().setVisibility(View.GONE);
				functionalToolsLayout.setVisibility(View.VISIBLE);
			} else {
				faceEditText.getAddTextView().setVisibility(View.VISIBLE);
				functionalToolsLayout.setVisibility(View.GONE);
			}
		} else {
			faceEditText.getAddTextView().setVisibility(View.GONE);
			functionalToolsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires a non-null picList. The reminder shows only with zero pictures and
	 * showRemindTextFlag on.
	 */
	public void updatePhotoRemind() {
		if (getPicList().size() <= 0 && showRemindTextFlag) {
			photoRemindView.setVisibility(View.VISIBLE);
		} else {
			photoRemindView.setVisibility(View.GONE);
		}
	}

	/**
	 * The first call creates the adapter over the current list and makes the grid visible, and
	 * later calls hand it the list again; either way the reminder text is then updated.
	 */
	public void refreshPicAdapter() {
		if (picAdapter != null) {
			picAdapter.setPicList(getPicList());
			picAdapter.notifyDataSetChanged();
		} else {
			picAdapter = new PhotoGridAdapter(this, activity, getPicList());
			picGridView.setAdapter(picAdapter);
			picGridView.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.VISIBLE);
		}
		updatePhotoRemind();
	}

	/**
	 * Installs a new empty list rather than clearing the old one, so any caller holding the
	 * previous list object keeps its contents.
	 */
	public void resetPicList() {
		setPicList(new ArrayList<String>());
		refreshPicAdapter();
	}

	public void releaseLocation() {
		if (locationHelper != null) {
			locationHelper.onLocateTimeout();
		}
	}

	/**
	 * A single member gives its id alone; several are each followed by a comma before
	 * TextUtil.removeTrailingComma, so ids 5 and 7 first become "5,7,". A null or empty list
	 * returns "".
	 */
	private String joinAccountIds(ArrayList<Contact> memberList) {
		String temp = "";
		if (memberList != null && memberList.size() > 0) {
			if (memberList.size() == 1) {
				temp += memberList.get(0).getcAccountId() + "";
			} else {
				String ids = "";
				for (int i = 0; i < memberList.size(); i++) {
					ids += memberList.get(i).getcAccountId() + ",";
				}
				if (TextUtil.isNotBlank(ids)) {
					ids = TextUtil.removeTrailingComma(ids);
				}
				temp += ids;
			}
		}
		return temp;
	}
}
