/*
 * Builds a bottom comment bar from an inflated layout with three inputs: typed text with the soft
 * keyboard, an emoji pager built from the shared face groups, and a voice area backed by an
 * AudioRecorder. The emoji panel and the keyboard are shown one at a time, and so are the voice
 * area and the text row. The host registers callbacks through the setters and is told about send,
 * panel show and hide, private toggle and the switch to voice mode. The bar never clears the text
 * itself; the host reads it through getText or getEditText.
 */
package com.valleren.lx.queen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.activity.AudioRecorder;
import com.valleren.activity.RecordStateListener;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.model.Emoji;
import com.valleren.model.EmojiGridAdapter;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FaceSelectListener;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 评论输入栏：文字、表情、语音输入
 */
public class CustomCommentBar extends LinearLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	Context context;
	// 回复输入栏
	private LinearLayout replyTextLayout;
	private EditText editText;
	private Button sendButton;
	private ImageView privateImage;
	private ViewClickCallback sendListener;
	/**
	 * Without this listener the private icon ignores clicks; with it, each click flips
	 * privateChecked and reports the new value.
	 */
	ToggleCallback sentPrivateMsgListener;
	private CommentBarMarker sendImageListener;
	private ViewSelectCallback faceShowListener;
	private ViewChangeCallback faceHideListener;
	private Activity seePersonActivity;
	private Activity seeUrlActivity;
	private InputMethodManager inputMethodManager;
	ImageView faceIconLeft;
	ImageView faceIconRight;
	RelativeLayout faceChooseLayout;
	ViewPager pager;
	private LinearLayout indicatorLayout;
	// 发送语音
	private ImageButton voiceInputButton;
	LinearLayout voiceInputLayout;
	TextView voiceHintText;

	private ViewPagerAdapter pagerAdapter;
	/**
	 * One dot per entry in pageViews, including the two hidden edge dots, so dot i always matches
	 * pager position i.
	 */
	ArrayList<ImageView> pageIndicators;
	private ArrayList<View> pageViews;
	private ArrayList<ArrayList<Emoji>> faceGroups;
	private FaceSelectListener faceUsageRecorder;
	/**
	 * Index into faceGroups, not into the pager: pager position 1 holds group 0, so both start at
	 * 0, and onItemClick takes the clicked emoji from this group.
	 */
	int currentPage = 0;
	AudioRecorder voiceHelper;

	boolean privateChecked;
	public String defaultHint = "\u8bc4\u8bba\u52a8\u6001";

	ActionCallback closeSoftWareListener;

	public CustomCommentBar(Context context) {
		this(context, null);
	}

	/**
	 * findViews must run before any listener is set, because each listener goes on a looked-up
	 * child; faceGroups must be read before initFacePanel, which builds one page per group.
	 */
	public CustomCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(LayoutIds.custom_bottom_comment_bar_layout, this);

		findViews();
		faceIconLeft.setOnClickListener(this);
		faceIconRight.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		privateImage.setOnClickListener(this);
		voiceInputButton.setOnClickListener(this);

		editText.setOnTouchListener(new CommentBarHider(this));

		inputMethodManager = (InputMethodManager) this.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		faceGroups = FaceConversionUtil.getInstance().faceGroups;

		voiceHelper = new AudioRecorder(this.context);
		voiceInputLayout.setOnTouchListener(new CommentBarTouchListener(this));
		
		initFacePanel();
	}

	private void findViews() {
		voiceInputButton = (ImageButton) this.findViewById(ServantIds.ib_input_voice);
		faceIconLeft = (ImageView) this.findViewById(ServantIds.iv_IM_Face_0);
		faceIconRight = (ImageView) this.findViewById(ServantIds.iv_IM_Face_1);
		sendButton = (Button) this.findViewById(ServantIds.btn_send_reply);
		editText = (EditText) this.findViewById(ServantIds.reply_text);
		faceChooseLayout = (RelativeLayout) this.findViewById(ServantIds.ll_facechoose);
		indicatorLayout = (LinearLayout) this.findViewById(ServantIds.iv_image);
		pager = (ViewPager) this.findViewById(ServantIds.vp_contains);
		voiceInputLayout = (LinearLayout) this.findViewById(ServantIds.voice_input);
		voiceHintText = (TextView) this.findViewById(ServantIds.input_voice_hint);
		privateImage = (ImageView) this.findViewById(ServantIds.iv_private_image);
		replyTextLayout = (LinearLayout) this.findViewById(ServantIds.ll_reply_text);
	}

	/**
	 * Order matters: buildPageIndicators counts its dots from pageViews, and setupPager hands
	 * pageViews to the adapter.
	 */
	private void initFacePanel() {
		buildFacePages();
		buildPageIndicators();
		setupPager();
	}

	/**
	 * Puts an empty transparent page at each end of the face grids. With N groups there are N+2
	 * pages and group i sits at pager position i+1; with 3 groups, positions 1 to 3 are grids and
	 * positions 0 and 4 are blank.
	 */
	private void buildFacePages() {
		pageViews = new ArrayList<View>();

		View firstEdgeView = new View(context);
		// 设置透明背景
		firstEdgeView.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(firstEdgeView);

		// set gridview of face
		for (int i = 0; i < faceGroups.size(); i++) {

			GridView gridView = new GridView(context);

			EmojiGridAdapter faceAdapter = new EmojiGridAdapter(context,
					faceGroups.get(i));
			gridView.setAdapter(faceAdapter);
			gridView.setOnItemClickListener(this);
			gridView.setNumColumns(6);
			gridView.setHorizontalSpacing(0);
			gridView.setVerticalSpacing(0);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

			gridView.setCacheColorHint(Color.TRANSPARENT);
			gridView.setPadding(0, 0, 0, 0);

			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);

			pageViews.add(gridView);
		}

		View lastEdgeView = new View(context);
		// 设置透明背景
		lastEdgeView.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(lastEdgeView);
	}

	/**
	 * Each dot is 10 by 10 with a 10 margin on each side, in pixels, since LayoutParams take raw
	 * pixel values; the edge dots are made GONE.
	 */
	private void buildPageIndicators() {
		pageIndicators = new ArrayList<ImageView>();
		Log.i("test", "pageViews.size() :" + pageViews.size());

		for (int i = 0; i < pageViews.size(); i++) {

			ImageView pageIndicatorIcon = new ImageView(context);
			pageIndicatorIcon.setBackgroundResource(DrawableRes.d1);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 10;
			params.height = 10;
			indicatorLayout.addView(pageIndicatorIcon, params);

			if (i == 0 || i == pageViews.size() - 1) {
				pageIndicatorIcon.setVisibility(GONE);
			}
			// Dot 1 starts highlighted to match setupPager, which opens the pager on position 1.
			if (i == 1) {
				pageIndicatorIcon.setBackgroundResource(DrawableRes.d2);
			}

			pageIndicators.add(pageIndicatorIcon);
		}
	}

	private void setupPager() {
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		// Opens on the first grid rather than on the blank edge page; currentPage 0 is the group
		// index of that grid.
		pager.setCurrentItem(1);
		currentPage = 0;
		pager.setOnPageChangeListener(new CommentPageChangeListener(this));
	}
	
	final void setVoicePressedState() {
		voiceInputLayout.setBackgroundResource(DrawableRes.im_voice_bg_pressed);
		voiceHintText.setTextColor(Color.WHITE);
		voiceHintText.setText("\u677e\u5f00\u7ed3\u675f");
	}
	
	final void setVoiceNormalState() {
		voiceInputLayout.setBackgroundResource(DrawableRes.im_voice_bg_nor);
		voiceHintText.setTextColor(0xFF306EAB);
		voiceHintText.setText("\u6309\u4f4f\u8bf4\u8bdd");
	}

	public void resetVoiceInput() {
		setVoiceNormalState();
		voiceHelper.requestStop();
	}
	
	/**
	 * Any positive value focuses the edit text, restarts input and shows the keyboard; zero or a
	 * negative value hides it.
	 */
	public void toggleSoftKeyboard(int input) {
		if (input > 0) {
			editText.requestFocus();
			inputMethodManager.restartInput(editText);
			inputMethodManager.showSoftInput(editText, 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * Uses the same positive-or-not rule, and swaps both face icons to the keyboard icon while the
	 * panel is shown. Unlike a click on those icons, it never touches the keyboard or calls the
	 * show and hide callbacks.
	 */
	public void toggleFacePanel(int face) {
		if (face > 0) {
			faceIconLeft.setImageResource(DrawableRes.comment_keyboard_bottom);
			faceIconRight.setImageResource(DrawableRes.comment_keyboard_bottom);
			faceChooseLayout.setVisibility(VISIBLE);
		} else {
			faceIconLeft.setImageResource(DrawableRes.comment_face_bottom);
			faceIconRight.setImageResource(DrawableRes.comment_face_bottom);
			faceChooseLayout.setVisibility(GONE);
		}
	}

	/**
	 * Highlights the dot whose index equals the pager position and dims the rest. The loop starts
	 * at 1, so the hidden leading dot is never changed; for position 2, dot 2, which belongs to
	 * the second face group, is highlighted.
	 */
	public void selectFacePage(int position) {
		for (int i = 1; i < pageIndicators.size(); i++) {
			if (position == i) {
				pageIndicators.get(i).setBackgroundResource(DrawableRes.d2);
			} else {
				pageIndicators.get(i).setBackgroundResource(DrawableRes.d1);
			}
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public ViewClickCallback getOnSendBtnClickListener() {
		return sendListener;
	}

	public CommentBarMarker getOnSendImageBtnClickListener() {
		return sendImageListener;
	}

	public ViewSelectCallback getOnFaceShowListener() {
		return faceShowListener;
	}

	public ViewChangeCallback getOnFaceHideListener() {
		return faceHideListener;
	}

	public LinearLayout getReplayLayout() {
		return replyTextLayout;
	}

	public Activity getSeePersonAct() {
		return seePersonActivity;
	}

	public Activity getSeeUrlAct() {
		return seeUrlActivity;
	}

	public String getText() {
		return editText != null ? editText.getText().toString() : "";
	}

	public RelativeLayout getfaceview() {
		return faceChooseLayout;
	}

	@Override
	public void onClick(View view) {
		// 显示或隐藏表情控件
		if (view.getId() == ServantIds.iv_IM_Face_0
				|| view.getId() == ServantIds.iv_IM_Face_1) {
			// If the panel is hidden, hide the keyboard, pause, then show the panel and notify; if
			// it is shown, hide it and bring the keyboard back.
			if (faceChooseLayout.getVisibility() != View.VISIBLE) {
				// 隐藏键盘
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				// 等待键盘收起再显示表情框
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				faceIconLeft.setImageResource(DrawableRes.comment_keyboard_bottom);
				faceIconRight.setImageResource(DrawableRes.comment_keyboard_bottom);
				faceChooseLayout.setVisibility(VISIBLE);
				if (getOnFaceShowListener() != null)
					getOnFaceShowListener().onViewSelect(view);
			} else {
				faceIconLeft.setImageResource(DrawableRes.comment_face_bottom);
				faceIconRight.setImageResource(DrawableRes.comment_face_bottom);
				faceChooseLayout.setVisibility(View.GONE);
				// toggleSoftInput flips the keyboard state, so after the show branch has hidden
				// the keyboard this reopens it before focus returns to the edit text.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				editText.requestFocus();
				if (getOnFaceHideListener() != null) {
					getOnFaceHideListener().onViewChange(view);
				}
			}
		} else if (view.getId() == ServantIds.btn_send_reply) {
			// The keyboard and the emoji panel are both closed before the send callback runs, and
			// the text stays in place for the callback to read.
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			if (faceChooseLayout.getVisibility() == View.VISIBLE) {
				faceChooseLayout.setVisibility(View.GONE);
				faceIconLeft.setImageResource(DrawableRes.comment_face_bottom);
				faceIconRight.setImageResource(DrawableRes.comment_face_bottom);
			}
			if (getOnSendBtnClickListener() != null) {
				getOnSendBtnClickListener().onViewClick(view);
			}
		} else if (view.getId() == ServantIds.iv_private_image) {
			// Without a registered listener the click is ignored and privateChecked keeps its
			// value.
			if (sentPrivateMsgListener != null) {
				if (privateChecked) {
					// 取消选中
					privateChecked = false;
					privateImage.setImageResource(DrawableRes.icon_uncheck_queen_private_msg);
				} else {
					// 选中
					privateChecked = true;
					privateImage.setImageResource(DrawableRes.icon_check_queen_private_msg);
				}
				sentPrivateMsgListener.onToggle(privateChecked);
			}
		} else if (view.getId() == ServantIds.ib_input_voice) {
			// The voice area and the text row take turns; while voice mode is on, the voice button
			// shows the keyboard icon, and closeSoftWareListener is told only on entering voice
			// mode.
			if (voiceInputLayout.getVisibility() != VISIBLE) {
				// 切换到输入声音
				voiceInputButton.setImageResource(DrawableRes.comment_keyboard_bottom);
				voiceInputLayout.setVisibility(VISIBLE);
				replyTextLayout.setVisibility(GONE);
				
				if (closeSoftWareListener != null) {
					closeSoftWareListener.onAction();
				}
			} else {
				// 切换到键入消息
				voiceInputButton.setImageResource(DrawableRes.im_voice_mode);
				voiceInputLayout.setVisibility(GONE);
				replyTextLayout.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * 表情项被单击，发送选中的表情到编辑框
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// currentPage must match the visible grid, or a different emoji from the wrong group is
		// picked for this position.
		Emoji emoji = faceGroups.get(currentPage).get(position);
		// For the delete key: when the character before the cursor is ']' and a '[' appears
		// earlier, the span from that '[' to the cursor is removed. For 'hi[a]' with the cursor at
		// 5, start is 2 and 'hi' remains. Otherwise one character is removed, or nothing when the
		// cursor is at 0.
		if (emoji.getResId() == DrawableRes.del_btn_face_2) {
			int selection = editText.getSelectionStart();
			String text = editText.getText().toString();
			if (selection > 0) {
				String lastChar = text.substring(selection - 1, selection);
				// 光标在表情代码末尾时整体删除该表情
				int start = text.lastIndexOf("[", selection - 1);
				if ("]".equals(lastChar) && start >= 0) {
					editText.getText().delete(start, selection);
					return;
				}
				editText.getText().delete(selection - 1, selection);
			}
		}
		// Any emoji that has a code is first passed to the usage listener when one is set, then
		// appended as an image span at the end of the text, not at the cursor.
		if (!TextUtils.isEmpty(emoji.getCode())) {
			if (faceUsageRecorder != null) {
				faceUsageRecorder.onResult(emoji);
			}
			SpannableString spannableString = FaceConversionUtil.getInstance().createFaceSpan(getContext(), emoji.getResId(), emoji.getCode(), editText);

			editText.append(spannableString);
		}
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	/**
	 * A blank or null hint falls back to defaultHint; nothing happens when there is no edit text.
	 */
	public void setHint(String hint) {
		if (editText != null) {
			if (TextUtil.isNotBlank(hint)) {
				editText.setHint(hint);
			} else {
				editText.setHint(defaultHint);
			}
		}
	}

	public void setOnCloseSoftWare(ActionCallback change) {
		this.closeSoftWareListener = change;
	}

	public void setOnSendBtnClickListener(ViewClickCallback listenner) {
		this.sendListener = listenner;
	}

	public void setOnSendImageBtnClickListener(CommentBarMarker listenner) {
		this.sendImageListener = listenner;
	}

	public void setOnFaceShowListener(ViewSelectCallback listenner) {
		this.faceShowListener = listenner;
	}

	public void setOnFaceHideListener(
			ViewChangeCallback faceHideListener) {
		this.faceHideListener = faceHideListener;
	}

	/**
	 * Besides setting the private icon, this always makes the voice button visible and leaves only
	 * the right-hand face icon showing.
	 */
	public void setPrivateImgStatus(int visibility) {
		if (privateImage != null) {
			privateImage.setVisibility(visibility);
		}
		voiceInputButton.setVisibility(View.VISIBLE);
		faceIconLeft.setVisibility(View.GONE);
		faceIconRight.setVisibility(View.VISIBLE);
	}

	public void setSeePersonAct(Activity activity) {
		this.seePersonActivity = activity;
	}

	public void setSeeUrlAct(Activity activity) {
		this.seeUrlActivity = activity;
	}

	public void setSentPrivateMsgListener(ToggleCallback listener) {
		this.sentPrivateMsgListener = listener;
	}

	/**
	 * Moves the cursor to the end of non-empty text; null or empty text skips setSelection.
	 */
	public void setText(CharSequence text) {
		if (editText != null) {
			editText.setText(text);
			if (!TextUtils.isEmpty(text)) {
				editText.setSelection(text.length());
			}
		}
	}

	public void setVoiceHandlerListener(RecordStateListener listener) {
		voiceHelper.setListener(listener);
	}

	/**
	 * Later visibility checks and toggles act on the new panel; the pager and dots found by
	 * findViews are not looked up again.
	 */
	public void setfaceview(RelativeLayout faceview) {
		this.faceChooseLayout = faceview;
	}
	
}
