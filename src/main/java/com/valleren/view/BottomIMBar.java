/*
 * A chat input bar that lets the user write text with emoji, hold to record voice, open a paged
 * share panel, and, in a separate edit mode, forward or delete selected messages. The constructor
 * inflates the layout, wires listener objects that call back into package-level methods, and
 * builds the share pages and emoji pages. The face panel, the share frame (hideFrame) and the soft
 * keyboard take turns below the text row, and all three are sized by softInputHeight, which is
 * measured from the screen, kept within 200–370dip and persisted in SharedPreferences. The
 * expanded and hasText flags decide whether the panel button rotates. The bar observes
 * IMSelectionManager: a positive selection count enables the forward and delete buttons.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.AudioRecorder;
import com.valleren.activity.RecordStateListener;
import com.valleren.activity.VideoRecord;
import com.valleren.contact.SelectContacts;
import com.valleren.im.IMSelectionManager;
import com.valleren.im.IMTransmitAct;
import com.valleren.lianxi.R;
import com.valleren.model.Emoji;
import com.valleren.model.EmojiGridAdapter;
import com.valleren.model.FaceViewPagerAdapter;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FaceSelectListener;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class BottomIMBar extends LinearLayout implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Observer {
	/**
	 * Only stored and returned by setFlagMode and getFlagMode; nothing else here reads it.
	 */
	public int flagMode;

	private ViewPager viewPager;

	private Marker dFaceItemClickListener;

	/**
	 * One adapter per emoji page, filled by initFacePages, so that saveSoftInputHeight can resize
	 * every page once a new keyboard height is accepted.
	 */
	private List<EmojiGridAdapter> emojiAdapters;

	/**
	 * Rotate the panel button between 0 and 225 degrees; expanded records which end the button is
	 * at.
	 */
	RotateAnimation expandAnimation;
	RotateAnimation collapseAnimation;
	/**
	 * Index of the emoji page now shown; the page-change listener keeps it in step, and the click
	 * handlers use it to pick the emoji group for a tapped cell.
	 */
	int currentPage = 0;
	/**
	 * 0 selects the emoji behaviour in the click handlers and the wider grid; any other value
	 * takes the alternate path.
	 */
	int gridMode = 0;
	public boolean keyboardShown = true;
	boolean switchingMode = true;
	/**
	 * Height in pixels used for the face panel, the share pager and each emoji adapter; 0 means no
	 * height is known yet, and every apply method then leaves the layout alone.
	 */
	int softInputHeight = 0;
	boolean layoutReady = false;

	private ArrayList<View> pageViews;

	private ArrayList<ImageView> pageIndicators;
	Handler handler = new Handler();

	private FaceSelectListener faceSelectListener;
	/**
	 * The name popup from the latest long press; an emoji click and the touch listener on each
	 * grid can dismiss it.
	 */
	public PopupWindow popupWindow;
	private TranslateAnimation slideInAnimation;
	private TranslateAnimation slideOutAnimation;

	/**
	 * Optional actions for the edit panel buttons; when unset, delete does nothing and forward
	 * opens IMTransmitAct instead.
	 */
	private Runnable deleteRunnable;
	private Runnable transmitRunnable;
	
	private FaceViewPagerAdapter pagerAdapter;

	private long groupId;
	private long officeId;

	/**
	 * Target of the last camera capture, kept so the caller can read it back through getCFilePath
	 * after the camera returns.
	 */
	private File photoFile;
	/**
	 * True while the panel button is rotated to its open angle; expandPanel and collapsePanel
	 * check it so the rotation runs once per change.
	 */
	private boolean expanded = false;
	/**
	 * 显示送礼
	 */
	private boolean showSendGift = true;

	/**
	 * True while the text box holds text; the send button then replaces the panel button, and
	 * expandPanel and collapsePanel leave the rotation alone.
	 */
	private boolean hasText = false;

	private boolean showCard = false;
	private boolean visibleFlag = true;
	/**
	 * Set by setChatTarget or setupChatRoomMode and never cleared by the code here;
	 * checkContactSelect needs it before it notifies its listener.
	 */
	private boolean isGroupChat = false;

	ViewGroup bottomLine;

	ImageButton panelButton;
	private Button sendButton;
	EditText textEdit;
	private RelativeLayout textInputLayout;
	LinearLayout voiceInputLayout;

	private TextView voiceHintView;

	private ImageButton returnToTextButton;
	private LinearLayout selectLayout;

	RelativeLayout faceChooseLayout;
	ImageButton faceButton;
	Button faceSelectButton;
	Button gifFaceSelectButton;

	private Button myGifFaceSelectButton;
	private LinearLayout imageLayout;
	FixedViewPager faceViewPager;
	LinearLayout hideFrame;

	/**
	 * Emoji pages from FaceConversionUtil; the outer index is the page and the inner index is the
	 * grid position, which is how the click handlers look up an emoji.
	 */
	ArrayList<ArrayList<Emoji>> emojiGroups;// 表情数据列表

	/**
	 * Delegates with no attributes; the two-argument constructor casts the context to Activity, so
	 * only an Activity context works.
	 */
	public BottomIMBar(Context context) {
		this(context, null);
	}

	/**
	 * Fills the share panel list in display order with ids for ShareWayItemClickListener. Photo
	 * pick (-99) and photo capture (-98) are added in every case. Video pick (-96) and video
	 * capture (-97) are added unless groupId is a special room. Inside that branch, the gift entry
	 * (-101) needs showSendGift, and the card entry (-94) needs either a special officeId or
	 * showCard. Entries only reach the panel through shareWays.add.
	 */
	private void addShareWays(ArrayList<IMShareWay> shareWays) {
		{
			IMShareWay way = new IMShareWay(this);
			way.setIcon(R.drawable.app_panel_face_icon);
			way.setName("表情");
			way.setId(-100);
		}
		{
			IMShareWay way = new IMShareWay(this);
			way.setIcon(R.drawable.btn_app_panel_pic_select);
			way.setName("选择照片");
			way.setId(-99);
			shareWays.add(way);
		}
		{
			IMShareWay way = new IMShareWay(this);
			way.setIcon(R.drawable.btn_app_panel_camera_select);
			way.setName("拍摄照片");
			way.setId(-98);
			shareWays.add(way);
		}

		if (!CommonHelper.isSpecialRoomId(groupId)) {
			{
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.btn_app_panel_video_local_select);
				way.setName("选择视频");
				way.setId(-96);
				shareWays.add(way);
			}
			{
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.btn_app_panel_video_select);
				way.setName("拍摄视频");
				way.setId(-97);
				shareWays.add(way);
			}

			if (showSendGift) {
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.btn_app_panel_send_gift_select);
				way.setName("赠送礼物");
				way.setId(-101);
				shareWays.add(way);
			}

			if (CommonHelper.isSpecialRoomId(officeId) || showCard) {
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.btn_app_panel_card_select);
				way.setName("发送名片");
				way.setId(-94);
				shareWays.add(way);
			}

			if (!isGroupChat) {
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.btn_app_panel_del_after_read_icon_select);
				way.setName("阅后即焚");
				way.setId(-92);
			}
			{
				IMShareWay way = new IMShareWay(this);
				way.setIcon(R.drawable.app_panel_location);
				way.setName("地点");
				way.setId(-95);
			}
		}

	}

	/**
	 * 初始化表情GridView，并配置参数
	 * 
	 * @param emojis
	 *            表情数据列表
	 */
	void initGridPages(ArrayList<ArrayList<Emoji>> emojis, int gmode) {
		pageViews = new ArrayList<View>();
		new View(this.activity).setBackgroundColor(Color.TRANSPARENT);

		// Each inner list becomes one pager page, so the page index here matches the index into
		// emojis.
		for (int i = 0; i < emojis.size(); i++) {
			// 一个 gridview 一页
			GridView view = new GridView(this.activity);

			view.setAdapter(new EmojiGridAdapter(this.activity, emojis.get(i),
					gmode));
			view.setOnItemClickListener(this);
			view.setOnItemLongClickListener(this);
			if (gridMode == 0) {
				view.setNumColumns(5);
			} else {
				view.setNumColumns(4);
			}
			view.setHorizontalSpacing(0);
			view.setVerticalSpacing(0);
			view.setCacheColorHint(Color.TRANSPARENT);
			view.setLongClickable(true);
			view.setPadding(0, 0, 0, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);
		}

		new View(this.activity).setBackgroundColor(Color.TRANSPARENT);
		Log.i("IMG", "pageViews size " + pageViews.size());

		// Old dots must be removed first, because initPageIndicators only appends one dot per
		// entry in pageViews.
		imageLayout.removeAllViews();
		initPageIndicators();
		initFaceViewPager();
	}

	/**
	 * The whole sequence must match one of two forms. The first is optional non-word characters,
	 * then word characters, then a final '@'. The second is any text that does not end in '@'. So
	 * "abc@" and "hello" pass, while "a b@" and the empty string fail.
	 */
	boolean isValidSequence(CharSequence charSequence) {
		String patternStr = "[^a-zA-Z_0-9]*[a-zA-Z_0-9]+@|[\\s\\S]*[^@]";

		return Pattern.matches(patternStr, charSequence);
	}

	/**
	 * Needs viewPager already looked up; initShareWayPages calls this right after findViewById and
	 * before setting the adapter.
	 */
	private void applyPagerHeight() {
		if (softInputHeight > 0) {
			ViewGroup.LayoutParams pagerLayoutParams = viewPager.getLayoutParams();
			pagerLayoutParams.height = softInputHeight;
			viewPager.setLayoutParams(pagerLayoutParams);
			viewPager.requestLayout();
		}
	}

	/**
	 * Accepts a measured height only inside 200–370dip. For example, at density 3 that is
	 * 600–1110px, so 800px is accepted. An accepted height resizes every emoji adapter and the
	 * share pager, and is committed under the key that loadSoftInputHeight reads. A rejected
	 * height is only logged, so the field set by updateSoftInputHeight keeps it for this session,
	 * but it is not saved.
	 */
	private void saveSoftInputHeight(int newHeight) {
		int minValueInPixel = DensityUtil.dip2px(activity, 200);
		int maxValueInPixel = DensityUtil.dip2px(activity, 370);

		if (newHeight >= minValueInPixel && newHeight <= maxValueInPixel) {
			for (int i = 0; i < emojiAdapters.size(); i++) {
				emojiAdapters.get(i).refreshSize(newHeight);
				emojiAdapters.get(i).notifyDataSetChanged();
			}
			applyPagerHeight();
			SharedPreferences settings = activity.getSharedPreferences(
					"sp_lx_base_frame_data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("soft_input_height", newHeight);
			editor.commit();

		} else {
			Log.e("BottomIMBar", "Softinput : "
					+ DensityUtil.px2dip(activity, newHeight)
					+ "dip, height < minimum(200dip) or height > maximum(370dip)");
		}
	}

	/**
	 * The gift entry is chosen while the list is built, so the pages are rebuilt for the change to
	 * show.
	 */
	public void setShowSendGiftButton(boolean show) {
		showSendGift = show;
		initShareWayPages();
	}

	/**
	 * Splits the share entries into pages of 8 shown in a 3-column grid. Page count is ceil(size /
	 * 8): 6 entries give one page, and 9 give two pages, the second holding only index 8. Each
	 * call makes a new adapter, so setters that change the entry rules call this again.
	 */
	private void initShareWayPages() {
		ArrayList<IMShareWay> shareWays = new ArrayList<IMShareWay>();
		addShareWays(shareWays);
		int pageZItemSize = 8;

		int pageNum = (int) Math.ceil((float) shareWays.size() / pageZItemSize);

		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < pageNum; i++) {
			ArrayList<IMShareWay> pageSharaWays = new ArrayList<IMShareWay>();
			for (int pageZ = 0; pageZ < pageZItemSize; pageZ++) {
				int index = i * pageZItemSize + pageZ;
				// Stops the last page at the end of the list instead of reading past it.
				if (index <= shareWays.size() - 1) {
					pageSharaWays.add(shareWays.get(index));
				}
			}
			NoScrollGridView gridView = new NoScrollGridView(activity);
			gridView.setNumColumns(3);
			gridView.setGravity(Gravity.CENTER);
			gridView.setPadding(0, 0, 0, 0);
			gridView.setSelector(R.color.transparent);
			gridView.setAdapter(new ShareWayAdapter(this, activity, pageSharaWays));
			gridView.setOnItemClickListener(new ShareWayItemClickListener(
					this, pageSharaWays));
			views.add(gridView);
		}

		PanelPagerAdapter adapter = new PanelPagerAdapter(this, activity, views);
		viewPager = (ViewPager) findViewById(R.id.pager);
		applyPagerHeight();
		viewPager.setAdapter(adapter);
	}

	/**
	 * Order matters here. The saved keyboard height is loaded before the layout is inflated, so
	 * applyFacePanelHeight can size the face panel as soon as it is found. The animations exist
	 * before any listener can start them. emojiGroups must be set before initViews walks it. The
	 * share pages built here use the default groupId and flags until setChatTarget or a setter
	 * rebuilds them.
	 */
	public BottomIMBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = ((Activity) context);
		// Registers this bar so update() receives the selection count that enables the edit panel
		// buttons.
		IMSelectionManager.getInstance().setObserver(this);
		softInputHeight = loadSoftInputHeight();
		initAnimations();

		LayoutInflater
				.from(context)
				.inflate(R.layout.im_bottom_panel, this);
		inputMethodManager = ((InputMethodManager) context
				.getSystemService("input_method"));

		voiceHandler = new AudioRecorder(activity);
		
		editPanel = (ViewGroup) this.findViewById(R.id.im_edit_panel);
		transmitButton = (ImageButton) this
				.findViewById(R.id.im_edit_panel_btn_transmit);
		deleteButton = (ImageButton) this
				.findViewById(R.id.im_edit_panel_btn_delete);
		bottomLine = (ViewGroup) this.findViewById(R.id.IM_Text_BottomLine);
		
		transmitButton.setOnClickListener(new BottomIMBarSendClickListener(this));
		
		deleteButton.setOnClickListener(new BottomIMBarDeleteClickListener(this));

		panelButton = (ImageButton) this.findViewById(R.id.panel);
		sendButton = (Button) this.findViewById(R.id.IM_Text_Send);
		textEdit = (EditText) this.findViewById(R.id.IM_Text_Edit);
		textEdit.clearFocus();

		textInputLayout = (RelativeLayout) this.findViewById(R.id.text_input);
		voiceInputLayout = (LinearLayout) this.findViewById(R.id.voice_input);
		voiceHintView = ((TextView) this.findViewById(R.id.input_voice_hint));

		returnToTextButton = (ImageButton) this
				.findViewById(R.id.return_to_text);
		selectLayout = ((LinearLayout) findViewById(R.id.select_lay));

		faceChooseLayout = ((RelativeLayout) this
				.findViewById(R.id.ll_facechoose));
		applyFacePanelHeight();
		faceButton = (ImageButton) findViewById(R.id.im_button_face);
		faceButton.setOnClickListener(new FaceButtonClickListener(this));

		faceSelectButton = ((Button) this.findViewById(R.id.faceSelect));
		gifFaceSelectButton = ((Button) this.findViewById(R.id.GiffaceSelect));
		myGifFaceSelectButton = ((Button) this
				.findViewById(R.id.MyGiffaceSelect));

		imageLayout = ((LinearLayout) this.findViewById(R.id.iv_image));
		faceViewPager = ((FixedViewPager) this.findViewById(R.id.vp_contains));
		faceViewPager.setOnTouchListener(new LongClickTouchListener(this));
		hideFrame = ((LinearLayout) this.findViewById(R.id.hide_frame));

		returnToTextButton.setOnClickListener(new ModeClickListener(this));

		panelButton.setOnClickListener(new PanelToggleClickListener(this));

		textEdit.addTextChangedListener(new InputTextWatcher(this));
		textEdit.setOnTouchListener(new InputTouchListener(this));
		voiceInputLayout.setOnTouchListener(new GestureTouchListener(this));

		emojiGroups = FaceConversionUtil.getInstance().faceGroups;
		initShareWayPages();
		initFaceButtons();
		initViews();

	}

	private InputMethodManager inputMethodManager;
	Activity activity;
	AudioRecorder voiceHandler;
	private final String saveDir = Environment.getExternalStorageDirectory()
			+ "/tixa/save/";
	ViewGroup editPanel;
	private ImageButton transmitButton;
	private ImageButton deleteButton;
	/**
	 * Face pages first, then one dot per page, then the pager adapter over the same pageViews
	 * list.
	 */
	private void initViews() {
		initFacePages();
		initPageIndicators();
		initFaceViewPager();
	}

	private PanelCallback contactSelectListener;
	private boolean firstInit = false;
	VoidCallback openInputListener;
	ShareLinkCallback onClickModule;
	/**
	 * The first call after setFirstInit(true) only clears the flag. Later calls tell the listener
	 * the panel closed, but only in a group chat with a listener set. Outside a group chat the
	 * flag is simply cleared.
	 */
	final void checkContactSelect() {
		if (isGroupChat && contactSelectListener != null && !firstInit) {
			contactSelectListener.onPanelDismiss();
		} else {
			firstInit = false;
		}
	}


	/**
	 * Makes one grid page per emoji group. Each adapter starts at the current softInputHeight and
	 * is kept in emojiAdapters for later resizing. The grid is 6 columns when gridMode is 0 and 4
	 * otherwise, and fills the pager's height.
	 */
	private void initFacePages() {
		emojiAdapters = new ArrayList<EmojiGridAdapter>();
		pageViews = new ArrayList<View>();
		View v = new View(activity);
		v.setBackgroundColor(Color.TRANSPARENT);
		LogUtil.logDebug("IM",
				"Init_viewPager emojis.size() = " + emojiGroups.size());
		for (int i = 0; i < emojiGroups.size(); i++) {
			GridView view = new GridView(activity);

			LogUtil.logDebug("IM",
					"Init_viewPager emojis.get(i).size() = "
							+ emojiGroups.get(i).size());
			EmojiGridAdapter emojiGridAdapter = new EmojiGridAdapter(activity,
					emojiGroups.get(i));
			emojiAdapters.add(emojiGridAdapter);
			emojiGridAdapter.refreshSize(softInputHeight);
			view.setAdapter(emojiGridAdapter);
			view.setOnItemClickListener(this);
			view.setOnTouchListener(new DismissPopupTouchListener(this));
			view.setOnItemLongClickListener(this);

			if (gridMode == 0) {
				view.setNumColumns(6);
			} else {
				view.setNumColumns(4);
			}
			view.setHorizontalSpacing(0);
			view.setVerticalSpacing(0);
			view.setCacheColorHint(Color.TRANSPARENT);
			view.setLongClickable(true);
			view.setPadding(0, 0, 0, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);
		}

		View v2 = new View(activity);
		v2.setBackgroundColor(Color.TRANSPARENT);
	}

	
	/**
	 * Appends one 10×10 pixel dot per page to imageLayout. The first dot starts with the selected
	 * drawable d2, matching the pager's start at page 0, and setPageIndicator later moves that
	 * state.
	 */
	private void initPageIndicators() {
		pageIndicators = new ArrayList<ImageView>();
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView pageIndicator = new ImageView(activity);
			pageIndicator.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 10;
			layoutParams.height = 10;
			imageLayout.addView(pageIndicator, layoutParams);

			if (i == 0) {
				pageIndicator.setBackgroundResource(R.drawable.d2);
			}

			pageIndicators.add(pageIndicator);
		}
	}
	/**
	 * Returns to page 0 and resets currentPage with it, so the click handlers and the selected dot
	 * agree with the newly set adapter.
	 */
	private void initFaceViewPager() {
		pagerAdapter = new FaceViewPagerAdapter(pageViews);
		faceViewPager.setAdapter(pagerAdapter);
		faceViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		faceViewPager.setCurrentItem(0);
		currentPage = 0;
		faceViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				setPageIndicator(position);
			}
		});
	}

	/**
	 * The forward and delete buttons are always enabled together, driven by the selection count
	 * that update() receives.
	 */
	private void setTransmitEnabled(boolean enable) {
		transmitButton.setEnabled(enable);
		deleteButton.setEnabled(enable);
	}

	/**
	 * Shows the text row and focuses it, but does not raise the keyboard, unlike
	 * switchToKeyboardMode. It then restores the send or panel button to match the text already
	 * typed.
	 */
	final void switchToTextInput() {
		returnToTextButton.setImageResource(R.drawable.im_voice_mode);
		switchingMode = false;
		voiceInputLayout.setVisibility(View.GONE);
		switchingMode = true;
		textInputLayout.setVisibility(View.VISIBLE);
		textEdit.requestFocus();
		updateSendButton(textEdit.getText().toString());
	}

	/**
	 * Pressed look while a voice recording is held; passing null to updateSendButton brings back
	 * the panel button.
	 */
	final void startVoiceRecordingUi() {
		voiceInputLayout
				.setBackgroundResource(R.drawable.im_voice_bg_pressed);
		voiceHintView.setTextColor(Color.WHITE);
		voiceHintView.setText("松开结束");
		updateSendButton(null);
	}

	/**
	 * Either argument may be null, so a caller can show or hide a single view.
	 */
	void switchView(View currentView ,View  willView) {
		if(currentView!=null)
			currentView.setVisibility(View.GONE);
		
		if(willView!=null)
			willView.setVisibility(View.VISIBLE);
	}

	/**
	 * The face panel's parent must be a RelativeLayout, or the cast fails. With no known height,
	 * the layout's own height stays.
	 */
	private void applyFacePanelHeight() {
		if (faceChooseLayout != null && softInputHeight > 0) {
			RelativeLayout.LayoutParams panelLayoutParams = (RelativeLayout.LayoutParams) faceChooseLayout
					.getLayoutParams();
			panelLayoutParams.height = softInputHeight;
			faceChooseLayout.setLayoutParams(panelLayoutParams);
		}
	}

	/**
	 * When the face panel is open, it asks for the keyboard and hides the selector here only if
	 * that request returns false. When the panel is closed, it opens it.
	 */
	final void toggleFacePanel() {
		if (faceChooseLayout.getVisibility() == View.VISIBLE) {
			if (!toggleSoftInput(true, new ShowInputReceiver(this, null)))
				hideFaceSelector();
		} else
			showFacePanel();
	}

	/**
	 * All face tab buttons start hidden. The plain face tab gets a click listener with a 26dip
	 * margin converted to pixels for this screen.
	 */
	private void initFaceButtons() {
		selectLayout.setVisibility(View.GONE);
		faceSelectButton.setVisibility(View.GONE);
		gifFaceSelectButton.setVisibility(View.GONE);
		myGifFaceSelectButton.setVisibility(View.GONE);
		int separatorMargin = DensityUtil.dip2px(this.activity, 26);
		faceSelectButton.setOnClickListener(new FaceTabClickListener(this,separatorMargin));
	}

	/**
	 * The request code picks the action and is also passed back to startActivityForResult, so the
	 * activity's result handler sees the same value. 8005 checks the camera before storage and
	 * records with limits of 10000 ms and 1048576 bytes (1 MiB). 8006 opens a system picker for
	 * openable video. Any other code does nothing.
	 */
	final void handleVideoAction(int requestCode) {
		switch (requestCode) {
		case 8005:
			if (!StorageUtil.isCameraAvailable()) {
				Toast.makeText(activity, "相机不存在或拍摄权限被禁止",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (StorageUtil.isSdCardMounted()) {
				Intent intent = new Intent(activity, VideoRecord.class);
				intent.putExtra("cMaxRecordDurationInMs", 10000);
				intent.putExtra("cMaxFileSizeInBytes", 1048576);
				activity.startActivityForResult(intent, 8005);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		case 8006:
			if (StorageUtil.isSdCardMounted()) {
				Intent intent = new Intent("android.intent.action.GET_CONTENT");
				intent.addCategory("android.intent.category.OPENABLE");
				intent.setType("video/*");
				intent.putExtra("return-data", true);
				Toast.makeText(activity, "请注意选择的视频大小不得超过5M",
						Toast.LENGTH_SHORT).show();
				activity.startActivityForResult(intent, 8006);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		default:
			break;
		}
	}

	/**
	 * The request code is passed through unchanged so the caller can tell which contact pick a
	 * result belongs to.
	 */
	final void startSelectContacts(int requestCode) {
		Intent intent = new Intent(activity, SelectContacts.class);
		intent.putExtra("showMyself", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 8001 and 8003 both start a camera capture into a new file under saveDir, creating the folder
	 * if needed, and remember that file in photoFile. 8002 calls pickImagesWithOriginal and 8004
	 * calls pickImages. The capture cases check the camera before storage, and any other code does
	 * nothing.
	 */
	final void handlePhotoAction(int requestCode) {
		switch (requestCode) {
		case 8001:
			if (!StorageUtil.isCameraAvailable()) {
				Toast.makeText(activity, "相机不存在或拍摄权限被禁止",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (StorageUtil.isSdCardMounted()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				if (!new File(saveDir).exists()) {
					new File(saveDir).mkdirs();
				}
				photoFile = new File(saveDir, getPhotoFileName());
				intent.putExtra("output", Uri.fromFile(photoFile));
				activity.startActivityForResult(intent, 8001);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		case 8002:
			if (StorageUtil.isSdCardMounted()) {
				CommonHelper.pickImagesWithOriginal(activity, 6, 0, 8002, true, true);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		case 8003:
			if (StorageUtil.isSdCardMounted()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				if (!new File(saveDir).exists()) {
					new File(saveDir).mkdirs();
				}
				photoFile = new File(saveDir, getPhotoFileName());
				intent.putExtra("output", Uri.fromFile(photoFile));
				activity.startActivityForResult(intent, 8003);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		case 8004:
			if (StorageUtil.isSdCardMounted()) {
				CommonHelper.pickImages(activity, 6, 0, 8004);
				break;
			}
			StorageUtil.showNoSdCardToast();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * The button is unclickable while the action runs and is restored on both paths. A set
	 * transmitRunnable takes over from the default, which opens IMTransmitAct with request code
	 * 1000 and a single-select flag.
	 */
	final void onTransmitClick() {
		transmitButton.setClickable(false);
		if (transmitRunnable != null) {
			transmitRunnable.run();
			transmitButton.setClickable(true);
		} else {
			Intent intent = new Intent(activity, IMTransmitAct.class);
			intent.putExtra("officeId", officeId);
			intent.putExtra("isSingleSelect", 1);
			activity.startActivityForResult(intent, 1000);
			transmitButton.setClickable(true);
		}
	}

	/**
	 * Closes the share frame, face panel and keyboard, then slides the edit panel up from below
	 * while the text row slides down. Both buttons start disabled until a positive selection count
	 * arrives through update().
	 */
	public void showEditPanel() {
		hideSecondaryPanel();
		hideFaceSelector();
		toggleKeyboard(false);
		editPanel.setVisibility(View.VISIBLE);
		editPanel.startAnimation(slideOutAnimation);
		setTransmitEnabled(false);
		// slideInAnimation is shared with hideEditPanel, so its listener must be set again before
		// each start, or the other method's listener would run.
		slideInAnimation.setAnimationListener(new HideLayoutAnimationListener(this));
		bottomLine.startAnimation(slideInAnimation);
	}
	
	/**
	 * The rotations pivot on the button's centre, run for 400 ms and use fillAfter so the button
	 * stays at the end angle. slideInAnimation moves a view down by its own height and
	 * slideOutAnimation moves it up from there, each in 200 ms.
	 */
	private void initAnimations() {
		expandAnimation = new RotateAnimation(0, 225, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		expandAnimation.setDuration(400L);
		expandAnimation.setFillAfter(true);
		expandAnimation.setAnimationListener(new ExpandAnimationListener(this));

		collapseAnimation = new RotateAnimation(225, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		collapseAnimation.setDuration(400L);
		collapseAnimation.setFillAfter(true);
		collapseAnimation.setAnimationListener(new CollapseAnimationListener(this));

		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				1.0F);
		slideInAnimation.setDuration(200L);

		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF,
				0.0F);
		slideOutAnimation.setDuration(200L);
	}


	/**
	 * Opens the gift screen for request code 8008 with the current group and office ids, then
	 * closes the share frame.
	 */
	final void openTransmit() {
		CommonHelper.startSendGiftForResult(this.activity, groupId, officeId, false, 8008, true);
		hideSecondaryPanel();
	}
	/**
	 * Any fromPid above 0 or below -10,000,000 marks a group chat. For example, 5 and -20,000,000
	 * do, while -5 does not. The ids affect which share entries exist, so the pages are rebuilt.
	 */
	public void setChatTarget(long fromPid, long gid, long pid) {
		this.groupId = gid;
		this.officeId = pid;
		if (fromPid > 0l || fromPid < -10000000l) {
			isGroupChat = true;
		} 

		initShareWayPages();
	}

	/**
	 * Inserts at the selection start without removing any selected text.
	 */
	public void insertText(String text) {

		Editable editable = textEdit.getEditableText();
		int index = textEdit.getSelectionStart();
		editable.insert(index, text);
	}

	/**
	 * With the face panel open the window pans instead of resizing, so the panel's reserved height
	 * is kept while the keyboard is raised.
	 */
	public void toggleKeyboard(boolean showFlag) {
		if (showFlag) {
			if (faceChooseLayout.getVisibility() == View.VISIBLE) {
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			} else {
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			inputMethodManager.showSoftInput(textEdit, 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					textEdit.getWindowToken(), 0);
		}
	}

	/**
	 * Adapts a VoidCallback to a ResultReceiver; the callback runs whatever result code the input
	 * method reports.
	 */
	public boolean toggleSoftInput(boolean showFlag, final VoidCallback callback) {
		return toggleSoftInput(showFlag, new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				callback.onAction();
			}
		});
	}

	/**
	 * Returns what InputMethodManager returns, which toggleFacePanel and showFacePanel use to
	 * decide whether to change the panel themselves. Showing also focuses the text box first,
	 * since the keyboard is shown for that view.
	 */
	public boolean toggleSoftInput(boolean showFlag, ResultReceiver callback) {
		if (showFlag) {
			textEdit.requestFocus();
			return inputMethodManager.showSoftInput(textEdit, 0, callback);
		} else {
			return inputMethodManager.hideSoftInputFromWindow(
					textEdit.getWindowToken(), 0, callback);
		}
	}

	/**
	 * Reverses showEditPanel: the edit panel slides down under HideEditPanelAnimationListener
	 * while the text row is made visible and slides back up.
	 */
	public void hideEditPanel() {
		slideInAnimation.setAnimationListener(new HideEditPanelAnimationListener(this));
		editPanel.startAnimation(slideInAnimation);
		bottomLine.setVisibility(View.VISIBLE);
		bottomLine.startAnimation(slideOutAnimation);
	}
	
	public void resetVoiceUi() {
		resetVoiceHint();
		voiceHandler.requestStop();
	}
	/**
	 * Mirrors onTransmitClick, except that with no deleteRunnable set the click only restores
	 * clickability.
	 */
	final void onDeleteClick() {
		{
			deleteButton.setClickable(false);
				if (deleteRunnable != null) {
					this.deleteRunnable.run();
					deleteButton.setClickable(true);
				} else {
					deleteButton.setClickable(true);
				}
		}
	}
	/**
	 * Acts only while a recording is running, handing the recorder a new UI task bound to this
	 * bar.
	 */
	public void stopVoiceRecording() {
		if (voiceHandler.isRecording()) {
			UpdateBarRunnable cancelTask = new UpdateBarRunnable(
					this);
			voiceHandler.replaceUiTask(cancelTask);
		}
	}

	/**
	 * A collapse is attempted in every case. The return value is true only when the share frame
	 * was visible and is now hidden, which lets a back press tell whether it closed something.
	 */
	public boolean hideSecondaryPanel() {
		collapsePanel();
		if (hideFrame.getVisibility() == View.VISIBLE) {
			hideFrame.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * The delayed notification is posted even when the frame was already open. The return value is
	 * true only when this call made it visible.
	 */
	public boolean showSecondaryPanel() {
		expandPanel();
		hideFrame.postDelayed(new NotifyListenerRunnable(this), 200L);
		if (hideFrame.getVisibility() != View.VISIBLE) {
			hideFrame.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	/**
	 * Replaces the face panel with the share frame; the face icon is restored 200 ms later.
	 */
	final void closeFacePanel() {
		faceButton.postDelayed(new SetFaceIconRunnable(this), 200L);
		if (faceChooseLayout.getVisibility() == View.VISIBLE) {
			faceChooseLayout.setVisibility(View.GONE);
		}
		showSecondaryPanel();
	}

	/**
	 * Returns true only when the face panel was visible and is now gone; the collapse and the icon
	 * change run either way.
	 */
	public boolean hideFaceSelector() {
		collapsePanel();
		faceButton.postDelayed(new SetFaceIconDelayedRunnable(this), 200L);
		if (faceChooseLayout.getVisibility() == View.VISIBLE) {
			faceChooseLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Skipped while text is present, because the panel button is then hidden and its rotation was
	 * cleared by updateSendButton.
	 */
	private void collapsePanel() {
		if (!expanded || hasText)
			return;
		expanded = false;
		collapseAnimation.setFillAfter(true);
		panelButton.postDelayed(new StartCollapseAnimationRunnable(this), 200L);
	}

	/**
	 * Returns false without changes if the panel is already open. Otherwise it asks to hide the
	 * keyboard and shows the panel at once only when that request returns false. The share frame
	 * is closed and voice mode goes back to the text row, so only one input area is open below the
	 * bar.
	 */
	public boolean showFacePanel() {
		if (faceChooseLayout.getVisibility() == View.VISIBLE) {
			return false;
		}
		expandPanel();
		faceButton.postDelayed(new SetKeyboardIconRunnable(this), 200L);

		boolean success = toggleSoftInput(false, new HideInputReceiver(this, null));
		hideFrame.setVisibility(View.GONE);

		if (voiceInputLayout.getVisibility() == View.VISIBLE) {
			switchToTextInput();
		}

		if (!success) {
			switchView(null, faceChooseLayout);
		}
		faceChooseLayout.postDelayed(new NotifyListenerDelayedRunnable(this), 200L);
		return true;
	}

	/**
	 * The card entry is chosen while the list is built, so the pages are rebuilt for it to appear.
	 */
	public void enableCardShare() {
		showCard = true;
		initShareWayPages();
	}

	/**
	 * Runs once per closed state and not while text is present; the rotation starts 200 ms later.
	 */
	private void expandPanel() {
		if (expanded)
			return;
		if (hasText)
			return;
		expanded = true;
		expandAnimation.setFillAfter(true);
		panelButton.postDelayed(new StartExpandAnimationRunnable(this), 200L);
	}

	final void showLinkDialog() {

		final LXDialog dialog = new LXDialog(activity, "分享链接：", "");
		dialog.getInputEditView().setOnEditorActionListener(
				new EnterKeyListener(this));

		String link = StorageUtil.getClipboardText(activity);

		if (TextUtil.isUrl(link)) {
			dialog.setInputText(link);
		} else {
			dialog.setInputText("http://");
		}
		dialog.getInputEdit().requestFocus();
		inputMethodManager.showSoftInput(dialog.getInputEdit(), 0);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		dialog.setButtonListener(new ShareLinkDialogListener(this,dialog));
		dialog.show();
	}

	/**
	 * Takes the keyboard height as the gap between the bar's bottom and the screen's bottom. For
	 * example, on a 1920px screen with the bar at y 1000 and 120px tall, the bottom is 1120 and
	 * the gap is 800. Only a positive, changed value is used. The face panel is resized at once,
	 * while the save step can still reject the value.
	 */
	final void updateSoftInputHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;

		int[] location = new int[2];
		this.getLocationOnScreen(location);
		int bottom = location[1] + this.getHeight();

		int tempHeight = screenHeight - bottom;

		if (tempHeight > 0 && softInputHeight != tempHeight) {
			softInputHeight = tempHeight;
			applyFacePanelHeight();
			Log.e("", "设置高度 " + softInputHeight);
			saveSoftInputHeight(softInputHeight);
		}
	}

	/**
	 * Returns 0 when nothing was saved, which leaves the panels at their layout heights.
	 */
	private int loadSoftInputHeight() {
		SharedPreferences settings = activity.getSharedPreferences(
				"sp_lx_base_frame_data", Context.MODE_PRIVATE);
		return settings.getInt("soft_input_height", 0);
	}

	/**
	 * Null or empty text shows the panel button; any text shows the send button. clearAnimation
	 * drops the rotation held by fillAfter before the panel button is hidden.
	 */
	void updateSendButton(String text) {
		if (TextUtils.isEmpty(text)) {
			hasText = false;
			panelButton.setVisibility(View.VISIBLE);
		
			sendButton.setVisibility(View.GONE);
		} else {
			hasText = true;
			sendButton.setVisibility(View.VISIBLE);
			panelButton.clearAnimation();
			panelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The text row becomes INVISIBLE, not GONE, so it keeps its space while the voice layout is
	 * shown.
	 */
	public void switchToVoiceMode() {
		toggleKeyboard(false);
		returnToTextButton
				.setImageResource(R.drawable.im_keyboard_mode);
		switchingMode = false;
		textInputLayout.setVisibility(View.INVISIBLE);
		switchingMode = true;
		voiceInputLayout.setVisibility(View.VISIBLE);
		updateSendButton(null);
		keyboardShown = false;
	}

	/**
	 * Unlike switchToTextInput, this also raises the keyboard and records keyboardShown.
	 */
	public void switchToKeyboardMode() {
		returnToTextButton
				.setImageResource(R.drawable.im_voice_mode);
		voiceInputLayout.setVisibility(View.GONE);
		textInputLayout.setVisibility(View.VISIBLE);
		toggleKeyboard(true);
		updateSendButton(textEdit.getText().toString());
		keyboardShown = true;
	}

	/**
	 * Exactly one dot, the one at currentPage, gets the selected drawable. A page past the last
	 * dot leaves all dots unselected.
	 */
	public void setPageIndicator(int currentPage) {
		for (int i = 0; i < this.pageIndicators.size(); i++) {
			if (currentPage == i) {
				this.pageIndicators.get(i).setBackgroundResource(
						R.drawable.d2);
			} else {
				this.pageIndicators.get(i).setBackgroundResource(
						R.drawable.d1);
			}
		}
	}

	/**
	 * Restores the idle look and label of the voice button and the panel button.
	 */
	public void resetVoiceHint() {
		voiceInputLayout
				.setBackgroundResource(R.drawable.im_voice_bg_nor);
		voiceHintView.setTextColor(-13603157);
		voiceHintView.setText("按住说话");
		updateSendButton(null);
	}

	public boolean isVoiceRecording() {
		return voiceHandler.isRecording();
	}

	/**
	 * In gridMode 0 the emoji is found by currentPage and position. The delete cell removes text
	 * before the cursor. Any emoji with a character notifies the listener and then inserts its
	 * face span at the cursor. An open name popup is closed afterwards.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if (gridMode == 0) {
			Emoji emoji = emojiGroups.get(currentPage).get(position);
			if (emoji.getResId() == R.drawable.del_btn_face_2) {
				int selection = textEdit.getSelectionStart();
				String text = textEdit.getText().toString();
				if (selection > 0) {
					// Only the character before the cursor is compared, wherever the cursor is.
					String lastChar = text.substring(selection - 1, selection);
					if ("]".equals(lastChar)) {
						// The deletion start is the last "[" before the cursor.
						int start = text.lastIndexOf("[", selection - 1);
						int end = selection;
						if (start >= 0) {
							textEdit.getText().delete(start, end);
							return;
						}
					}
					textEdit.getText().delete(selection - 1, selection);
				}
			}
			if (!TextUtils.isEmpty(emoji.getCharacter())) {
				if (faceSelectListener != null) {
					faceSelectListener.onResult(emoji);
				}
				SpannableString spannableString = FaceConversionUtil.getInstance().createFaceSpan(
						this.getContext(), emoji.getResId(), emoji.getCharacter(), textEdit);
				int index = textEdit.getSelectionStart();
				Editable editable = textEdit.getText();
				editable.insert(index, spannableString);
			}
			if (this.popupWindow != null && this.popupWindow.isShowing()) {
				this.popupWindow.dismiss();
			}
		} else if (gridMode == 1) {

		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		// Emojis with a zero resource id and the delete cell get no popup. Other emojis show their
		// name without brackets in a 65×55dip popup above the cell.
		if (this.gridMode == 0) {
			Emoji emoji = this.emojiGroups.get(this.currentPage).get(position);
			if ((emoji.getResId() != 0)
					&& (emoji.getResId() != R.drawable.del_btn_face_2)) {
				{
					TextView nameView;
					LayoutInflater inflater = (LayoutInflater) this.activity
							.getSystemService("layout_inflater");
					View popupView = inflater
							.inflate(R.layout.popup_face, null);
					nameView = (TextView) popupView
							.findViewById(R.id.popup_face_name);
					nameView.setText(emoji.getCharacter()
							.replace("[", "").replace("]", ""));
					this.popupWindow = new PopupWindow(popupView,
							DensityUtil.dip2px(this.activity, 65), DensityUtil.dip2px(
									this.activity, 55));
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					// Not focusable, so the text box keeps the keyboard. The outside-touch flag
					// together with a background drawable lets a touch elsewhere close the popup.
					this.popupWindow.setFocusable(false);
					this.popupWindow.setOutsideTouchable(true);
					BitmapDrawable bitmapDrawable = new BitmapDrawable(
							this.activity.getResources());
					this.popupWindow.setBackgroundDrawable(bitmapDrawable);
					// Centres the popup over the cell. For example, with the cell at x 100 and
					// 60px wide and the popup 130px wide, x is 100 - 35 = 65, and y is the cell
					// top minus the popup height.
					this.popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
							- (this.popupWindow.getWidth() - view
									.getWidth()) / 2,
							location[1] - this.popupWindow.getHeight());
				}
			}
		} else {
			// The alternate grid shows the name in a 64dip square popup aligned with the cell's
			// left edge instead of centred.
			Emoji emoji = emojiGroups.get(currentPage).get(position);// 获取表情
			TextView textview = new TextView(activity);
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textview.setGravity(Gravity.CENTER);
			textview.setLayoutParams(layoutparams);
			textview.setText(emoji.getCharacter().replace("[", "").replace("]", ""));
			textview.setTextColor(getResources().getColor(
					R.color.black));
			textview.setTextSize(18F);
			int popupWidth = DensityUtil.dip2px(this.activity, 64);
			int popupHeight = DensityUtil.dip2px(this.activity, 64);
			popupWindow = new PopupWindow(textview, popupWidth, popupHeight);
			int location[] = new int[2];
			view.getLocationOnScreen(location);// 获取屏幕坐标系X和Y
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);

			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_face_background);
			popupWindow.setBackgroundDrawable(drawable);
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]
					- popupWindow.getHeight());
		}
		// Returns false, so the long press is not reported as handled.
		return false;
	}

	public void setVoiceHandlerListener(RecordStateListener listener) {
		voiceHandler.setListener(listener);
	}

	public AudioRecorder getVoiceHandler() {
		return voiceHandler;
	}

	public EditText getIM_Text_Edit() {
		return textEdit;
	}

	public void setIM_Text_Edit(EditText edit) {
		this.textEdit = edit;
	}

	public void setOnDFaceItemClickListener(
			Marker dfaceitemclicklistener) {
		this.dFaceItemClickListener = dfaceitemclicklistener;
	}

	public void setDeleteRunnable(Runnable deleteRunnable) {
		this.deleteRunnable = deleteRunnable;
	}

	public void setSendListener(android.view.View.OnClickListener onClickListener) {
		sendButton.setOnClickListener(onClickListener);
	}

	public ImageButton getReturn_to_text() {
		return returnToTextButton;
	}

	public ShareLinkCallback getOnClickModule() {
		return onClickModule;
	}

	public void setOnClickModule(ShareLinkCallback onClickModule) {
		this.onClickModule = onClickModule;
	}

	/**
	 * Returns "" when nothing was captured or the file does not exist, for example when the camera
	 * was cancelled before writing it.
	 */
	public String getCFilePath() {
		return photoFile == null ? "" : photoFile.exists() ? photoFile
				.getAbsolutePath() : "";
	}

	/**
	 * Moves the cursor to the end of the new text.
	 */
	public void setEditString(Spannable sp) {
		textEdit.setText(sp);
		textEdit.setSelection(sp.length());
	}

	public void setEditString(String edit) {
		textEdit.setText(edit);
		textEdit.setSelection(edit.length());
	}

	/**
	 * Returns "" for blank text and otherwise the text trimmed at both ends.
	 */
	public String getEditString() {
		if (TextUtil.isBlank(textEdit.getText().toString())) {
			return "";
		}
		return textEdit.getText().toString().trim();
	}

	public void setFlagMode(int flagMode) {
		this.flagMode = flagMode;
	}

	public int getFlagMode() {
		return flagMode;
	}

	public void setTransmitRunnable(Runnable transmitRunnable) {
		this.transmitRunnable = transmitRunnable;
	}

	public void setOnOpenInputListener(VoidCallback openInputListener) {
		this.openInputListener = openInputListener;
	}

	public Marker getOnDFaceItemClickListener() {
		return dFaceItemClickListener;
	}

	public void setShowContactSelectListener(PanelCallback listener) {
		contactSelectListener = listener;
	}

	public void setFirstInit(boolean firstInit) {
		this.firstInit = firstInit;
	}

	/**
	 * data is expected to be the selected count as an Integer; a positive count enables both edit
	 * buttons. Null or non-Integer data throws inside the try, is printed, and leaves the buttons
	 * as they were.
	 */
	@Override
	public void update(Observable observable, Object data) {
		try {
			if ((Integer) data > 0) {
				setTransmitEnabled(true);
			} else
				setTransmitEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Set-up used by the chat room screen: text input (the keyboard is not raised), voice input,
	// and the share panel of a group chat room.
	public void setupInputMode() { switchToTextInput(); }
	public void setupVoiceMode() { switchToVoiceMode(); }
	/**
	 * The flag feeds the share entry rules, so the pages are rebuilt after it is set.
	 */
	public void setupChatRoomMode() { isGroupChat = true; initShareWayPages(); }

	// The names that the chat room screens use on a back press and after sending: each closes its
	// panel and tells whether it was open.
	public boolean isMorePanelShown() { return hideSecondaryPanel(); }
	public boolean isSoundPanelShown() { return hideFaceSelector(); }
	/**
	 * Calls both, so both panels close even when the first one was open.
	 */
	public void resetInputPanel() { hideSecondaryPanel(); hideFaceSelector(); }

	/**
	 * One entry of the share panel: icon, name and the id that ShareWayItemClickListener
	 * dispatches on.
	 */
	static class IMShareWay {
		private int icon;
		private String name;
		private long id;

		/**
		 * The bar argument is not stored; every field starts unset until the setters run.
		 */
		IMShareWay(BottomIMBar bar) {
		}

		int getIcon() {
			return icon;
		}

		void setIcon(int icon) {
			this.icon = icon;
		}

		String getName() {
			return name;
		}

		void setName(String name) {
			this.name = name;
		}

		long getId() {
			return id;
		}

		void setId(long id) {
			this.id = id;
		}
	}
}
