/*
 * A comment input bar: an EditText with emoji, image and send buttons, and a swipeable emoji
 * panel. The constructor wires the buttons, then builds the emoji pages from FaceConversionUtil's
 * faceGroups, then one dot per page, then the pager. The dots and the pager depend on pageViews,
 * so the pages must be built first. Button clicks switch between the soft keyboard and the emoji
 * panel and notify listeners set by the host. Tapping a grid cell inserts an emoji span or deletes
 * backwards.
 */
package com.valleren.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.lianxi.R;
import com.valleren.model.Emoji;
import com.valleren.model.EmojiGridAdapter;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FaceSelectListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class BottomCommentBar extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Read only in the constructor, so changing it afterwards has no effect on the button.
	 */
	private int addMoreMode = 1; // 0 表示可见 1表示不可见

	private ViewPagerAdapter pagerAdapter; // 适配器

	private FaceSelectListener faceSelectListener;

	/**
	 * Indexes faceGroups, not the pager. Because of the leading blank page, pager position 1
	 * corresponds to group 0.
	 */
	int currentFacePage = 0;// 当前显示表情页

	/**
	 * Holds faceGroups.size() + 2 pages, for example 5 pages for 3 groups.
	 */
	private ArrayList<View> pageViews; // 放表情的view

	private LinearLayout imageContainer;
	ViewPager viewPager;

	private EditText editText;

	private Button addMoreButton; // 添加多媒体

	Button faceButton; // 表情

	private Button sendImageButton; // 图像

	private Button sendReplyButton; // 发送按钮

	private InputMethodManager inputMethodManager;

	private ViewActionListener onSendBtnClickListener;

	private ViewSelectListener onSendImageBtnClickListener;

	/**
	 * Called when the emoji panel opens; onStatusChangeBtnClickListener2 is called when the bar
	 * switches back to the keyboard.
	 */
	private ViewTapListener onStatusChangeBtnClickListener;

	private ViewActionListener onStatusChangeBtnClickListener2;

	private Activity seePersonActivity;

	private Activity seeUrlActivity;

	private Context context;

	RelativeLayout faceView;
	/**
	 * Runs parallel to pageViews, one dot per page; the dots for the two blank end pages are
	 * hidden.
	 */
	ArrayList<ImageView> dots;

	private ArrayList<ArrayList<Emoji>> faceGroups;

	public BottomCommentBar(Context context) {
		this(context, null);
	}

	public BottomCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.bottom_comment_bar, this);

		// 第一步
		addMoreButton = (Button) findViewById(R.id.IM_addMore);// 添加多媒体按钮
		addMoreButton.setOnClickListener(this);

		faceButton = (Button) findViewById(R.id.IM_Face);// 表情按钮
		faceButton.setOnClickListener(this);

		sendImageButton = (Button) findViewById(R.id.btn_send_image);// 发送图片按钮
		sendImageButton.setOnClickListener(this);

		sendReplyButton = (Button) findViewById(R.id.btn_send_reply);// 发送数据
		sendReplyButton.setOnClickListener(this);

		faceView = (RelativeLayout) findViewById(R.id.ll_facechoose);
		imageContainer = (LinearLayout) findViewById(R.id.iv_image);
		viewPager = (ViewPager) findViewById(R.id.vp_contains);

		// 第二步
		editText = (EditText) findViewById(R.id.reply_text);
		// Instance field initializers run before this constructor body, so defaultHint already
		// holds its value here.
		editText.setHint(defaultHint);
		if (0 == addMoreMode) {
			addMoreButton.setVisibility(View.VISIBLE);
		} else {
			addMoreButton.setVisibility(View.GONE);
		}

		editText.setOnTouchListener(new CommentBarTouchListener(this));

		inputMethodManager = (InputMethodManager) this.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// faceGroups must be filled before construction: initFacePages iterates it here, and
		// onItemClick reads it later.
		faceGroups = FaceConversionUtil.getInstance().faceGroups; // 初始化工具类

		init();
	}

	private void init() {
		// 在此初始化表情按钮对应的表情列表
		initFacePages();
		initDots(); // 初始化显示页面的小点
		initPager(); // 初始化paper
	}

	private void initFacePages() {
		// 首尾各放一个空白页
		pageViews = new ArrayList<View>();
		View noop = new View(context);
		noop.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(noop);

		// Each group becomes a six-column GridView with this bar as its item-click listener.
		for (int index = 0; index < faceGroups.size(); ++index) {
			GridView emojgrid = new GridView(context);
			EmojiGridAdapter ema_adapter = new EmojiGridAdapter(context,
					faceGroups.get(index)); // 静态表情适配器
			emojgrid.setAdapter(ema_adapter);
			emojgrid.setOnItemClickListener(this);
			emojgrid.setNumColumns(6);
			emojgrid.setHorizontalSpacing(0);// 水平
			emojgrid.setVerticalSpacing(0);// 垂直
			emojgrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			emojgrid.setCacheColorHint(Color.TRANSPARENT);
			emojgrid.setPadding(0, 0, 0, 0);
			emojgrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			emojgrid.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			emojgrid.setGravity(Gravity.CENTER);
			pageViews.add(emojgrid);
		}

		noop = new View(context);
		noop.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(noop);
	}

	private void initDots() {
		dots = new ArrayList<ImageView>();
		android.widget.LinearLayout.LayoutParams params;
		Log.i("test", "pageViews.size() :" + pageViews.size());
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView img = new ImageView(context);
			img.setBackgroundResource(R.drawable.d1);
			params = new android.widget.LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			// LayoutParams sizes are in pixels, so each dot is 10 by 10 pixels with 10-pixel side
			// margins.
			params.width = 10;
			params.height = 10;
			imageContainer.addView(img, params);

			if (i == 0 || i == pageViews.size() - 1) {
				img.setVisibility(View.GONE);
			}

			// Dot 1 is highlighted from the start to match setCurrentItem(1) in initPager.
			if (i == 1) {
				img.setBackgroundResource(R.drawable.d2);
			}

			dots.add(img);

		}
	}

	private void initPager() {
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the first real page rather than the blank one at index 0.
		viewPager.setCurrentItem(1);
		currentFacePage = 0;
		viewPager.setOnPageChangeListener(new CommentBarPageListener(this));
	}

	public void clearInput() {
		if (editText != null) {
			editText.clearFocus();
			editText.getText().clear();
			editText.requestLayout();
			editText.invalidate();
		}
	}

	public String defaultHint = "评论动态";

	public EditText getEditText() {
		return editText;
	}

	public ViewActionListener getOnSendBtnClickListener() {
		return onSendBtnClickListener;
	}

	public ViewSelectListener getOnSendImageBtnClickListener() {
		return onSendImageBtnClickListener;
	}

	public ViewTapListener getOnStatusChangeBtnClickListener() {
		return onStatusChangeBtnClickListener;
	}

	public ViewActionListener getOnStatusChangeBtnClickListener2() {
		return onStatusChangeBtnClickListener2;
	}

	public Activity getSeePersonAct() {
		return seePersonActivity;
	}

	public Activity getSeeUrlAct() {
		return seeUrlActivity;
	}

	public String getText() {
		if (editText != null) {
			return editText.getText().toString();
		}
		return "";
	}

	public RelativeLayout getfaceview() {
		return faceView;
	}

	@Override
	public void onClick(View v) {
		// Clicking the add-more button does nothing.
		if (v.getId() == R.id.IM_addMore) {

		} else if (v.getId() == R.id.IM_Face) {

			// To open the panel, the keyboard is hidden first and the calling thread sleeps 300 ms
			// before the panel is shown.
			if (faceView.getVisibility() != View.VISIBLE) {// 显示表情view
				inputMethodManager.hideSoftInputFromWindow(
						editText.getWindowToken(), 0);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				faceButton
						.setBackgroundResource(R.drawable.comment_keyboard_bottom);
				faceView.setVisibility(View.VISIBLE);

				if (onStatusChangeBtnClickListener != null) {
					onStatusChangeBtnClickListener.onViewTapped(v);
				}
			} else {// 切换回文本模式
				faceButton
						.setBackgroundResource(R.drawable.comment_face_bottom);
				faceView.setVisibility(View.GONE);
				// toggleSoftInput flips the keyboard's current state rather than forcing it to
				// show.
				inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				editText.requestFocus();
				if (onStatusChangeBtnClickListener2 != null) {
					onStatusChangeBtnClickListener2.onViewAction(v);
				}
			}

		} else if (v.getId() == R.id.btn_send_reply) {
			// Both send buttons hide the keyboard and close the panel before notifying their
			// listener, and a null listener is skipped.
			inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
			if (faceView.getVisibility() == View.VISIBLE) {// 点击发送按钮时
				faceView.setVisibility(View.GONE);
				faceButton
						.setBackgroundResource(R.drawable.comment_face_bottom);
			}
			if (onSendBtnClickListener != null) {
				onSendBtnClickListener.onViewAction(v);
			}
		} else if (v.getId() == R.id.btn_send_image) {
			inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
			if (faceView.getVisibility() == View.VISIBLE) {// 点击图像按钮时
				faceView.setVisibility(View.GONE);
				faceButton
						.setBackgroundResource(R.drawable.comment_face_bottom);
			}
			if (onSendImageBtnClickListener != null) {
				onSendImageBtnClickListener.onViewSelected(v);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is a cell index within the current group, so this relies on currentFacePage
		// matching the visible page.
		Emoji emoji = faceGroups.get(currentFacePage).get(position);
		// For the delete cell: if the cursor follows "]" and a "[" lies before it, the whole code
		// is removed. For example, "hi[smile]" with the cursor at 9 deletes 2 to 9, leaving "hi".
		if (emoji.getImageId() == R.drawable.del_btn_face_2) {

			int selection = editText.getSelectionStart();
			String text = editText.getText().toString();
			if (selection > 0) {
				// Only the character before the cursor is compared, wherever the cursor is.
				String lastChar = text.substring(selection - 1, selection);
				// The last "[" before the cursor starts the code.
				int start = text.lastIndexOf("[", selection - 1);
				if ("]".equals(lastChar) && start >= 0) {
					int end = selection;
					editText.getText().delete(start, end);
					return;
				}
				// Otherwise one character is removed; with the cursor at 0 nothing is deleted.
				editText.getText().delete(selection - 1, selection);
			}
		}
		// Any cell with a non-empty description, the delete cell included, appends its span to the
		// end of the text rather than at the cursor.
		if (!TextUtils.isEmpty(emoji.getDesc())) {
			if (faceSelectListener != null) {
				faceSelectListener.onResult(emoji);
			}
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.createFaceSpan(getContext(), emoji.getImageId(),
							emoji.getDesc(), editText);
			editText.append(spannableString);
		}
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	/**
	 * A null or blank hint falls back to defaultHint.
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

	/**
	 * A positive value shows the keyboard; zero or a negative value hides it. The input is
	 * restarted before showing.
	 */
	public void setKeyboardVisible(int visibility) {
		if (visibility > 0) {
			editText.requestFocus();
			inputMethodManager.restartInput(editText);
			inputMethodManager.showSoftInput(editText, 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * Uses the same positive threshold as setKeyboardVisible and never touches the keyboard.
	 */
	public void setFaceVisible(int visible) {
		if (visible > 0) {
			faceButton
					.setBackgroundResource(R.drawable.comment_keyboard_bottom);
			faceView.setVisibility(View.VISIBLE);
		} else {
			faceButton
					.setBackgroundResource(R.drawable.comment_face_bottom);
			faceView.setVisibility(View.GONE);
		}
	}

	public void setOnSendBtnClickListener(ViewActionListener viewActListener) {
		this.onSendBtnClickListener = viewActListener;
	}

	public void setOnSendImageBtnClickListener(
			ViewSelectListener viewSelListener) {
		this.onSendImageBtnClickListener = viewSelListener;
	}

	public void setOnStatusChangeBtnClickListener(
			ViewTapListener viewTapListener) {
		this.onStatusChangeBtnClickListener = viewTapListener;
	}

	public void setOnStatusChangeBtnClickListener2(
			ViewActionListener onStatusChangeBtnClickListener2) {
		this.onStatusChangeBtnClickListener2 = onStatusChangeBtnClickListener2;
	}

	/**
	 * current is a pager position. The loop starts at 1, so the hidden dot 0 is never restyled;
	 * for example, setSelectedDot(2) highlights the dot for group 1.
	 */
	public void setSelectedDot(int current) {
		for (int i = 1; i < dots.size(); i++) {
			if (current == i) {
				dots.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				dots.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	public void setSeePersonAct(Activity seePerson) {
		this.seePersonActivity = seePerson;
	}

	public void setSeeUrlAct(Activity seeUrlAct) {
		this.seeUrlActivity = seeUrlAct;
	}

	public void setText(CharSequence text) {
		if (editText != null) {
			editText.setText(text);
			if (!TextUtils.isEmpty(text)) {
				// For non-empty text, the cursor is moved to its end.
				editText.setSelection(text.length());
			}
		}
	}

	/**
	 * onClick and setFaceVisible act on whichever view is set here.
	 */
	public void setfaceview(RelativeLayout faceview) {
		this.faceView = faceview;
	}

}
