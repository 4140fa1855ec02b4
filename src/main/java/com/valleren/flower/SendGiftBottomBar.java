/*
 * Bottom bar shown once a gift is picked, switching between two panels. Panel 1 shows the selected
 * count beside a send button; panel 2 shows a count edit box with an OK button. currentView holds
 * which panel is up, showView applies it, and getNumber reads the count from that panel's field.
 * Clicks and text changes are handled by listener objects that receive this bar. The host supplies
 * giftClickListener, okClickListener and editNumListener through setters. resetView returns to
 * panel 1 with a count of 1 and hides the keyboard.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

/**
 * 选中一个礼物后，底部显示“数量，赠送”按钮
 */
public class SendGiftBottomBar extends RelativeLayout {
	/**
	 * 默认显示数量列表
	 */
	private RelativeLayout selectBar;

	/**
	 * 点击数字后显示的“数量输入框，确定”
	 */
	private RelativeLayout selectBar2;

	/**
	 * 数量编辑框
	 */
	EditText numberEdit;

	/**
	 * 当前选中的礼物数量
	 */
	TextView numberSelectText;

	/**
	 * 赠送按钮
	 */
	private TextView giveButton;

	/**
	 * 数量编辑确定按钮
	 */
	private TextView okButton;

	/**
	 * 赠送等事件的回调对象
	 */
	GiftNumSelectListener giftClickListener;

	/**
	 * 需要弹出礼物数量列表
	 */
	GiftNumPopup bottomListener;

	/**
	 * Fetched only in initViews, so it stays null when the bar is built with the one-argument
	 * constructor.
	 */
	InputMethodManager inputMethodManager;

	/**
	 * 当前是哪个view处于显示状态
	 */
	int currentView = 1;

	Context context;

	/**
	 * Any value other than 1 or 2 leaves the panels unchanged.
	 */
	final void showView(int which) {
		switch (which) {
		case 1:
			// 显示出送礼物
			selectBar.setVisibility(View.VISIBLE);
			selectBar2.setVisibility(View.GONE);
			break;
		case 2:
			// 显示出数量输入框
			selectBar2.setVisibility(View.VISIBLE);
			selectBar.setVisibility(View.GONE);
			// Panel 2 takes focus with a visible cursor at the start of the text.
			numberEdit.setFocusable(true);
			numberEdit.requestFocus();
			numberEdit.setCursorVisible(true);
			numberEdit.setSelection(0);

			// The keyboard request is posted to the edit box 150 ms later through
			// ShowKeyboardRunnable, not made immediately.
			numberEdit.postDelayed(new ShowKeyboardRunnable(this), 150);

			break;
		}
	}

	/**
	 * Reads panel 1's label or panel 2's edit box; blank text, or any other panel value, gives 0,
	 * and "12" gives 12. Integer.valueOf throws on text that is not a number, so these fields must
	 * hold digits only.
	 */
	final int getNumber(int currentView) {
		int num = 0;
		switch (currentView) {
		case 1:
			if (TextUtil
					.isNotBlank(numberSelectText.getText().toString())) {
				num = Integer.valueOf(numberSelectText.getText().toString());
			}
			break;
		case 2:
			if (TextUtil.isNotBlank(numberEdit.getText().toString())) {
				num = Integer.valueOf(numberEdit.getText().toString());
			}
			break;
		}
		return num;
	}

	/**
	 * This constructor does not call initViews, so the child views and inputMethodManager stay
	 * null.
	 */
	public SendGiftBottomBar(Context context) {
		super(context);
		this.context = context;
	}

	public SendGiftBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The XML inflation constructors build the children immediately.
		initViews();
	}

	public SendGiftBottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * 加载布局并初始化控件
	 */
	private void initViews() {
		// Fetched before inflation; hideKeyboard and handleBackPressed use it.
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 先加载进来这个xml文件
		LayoutInflater.from(context).inflate(
				R.layout.send_gift_bottom_bar, this);

		selectBar = (RelativeLayout) findViewById(R.id.select_gift_bottom_bar);
		selectBar2 = (RelativeLayout) findViewById(R.id.select_gift_bottom_bar2);
		numberEdit = (EditText) findViewById(R.id.gift_number_edit_text);

		numberSelectText = (TextView) findViewById(R.id.gift_number_select_text);
		giveButton = (TextView) findViewById(R.id.gift_give);
		okButton = (TextView) findViewById(R.id.btn_ok);

		okButton.setOnClickListener(new GiftInputConfirmListener(this));

		giveButton.setOnClickListener(new GiftInputClickListener(this));

		numberSelectText.setOnClickListener(new GiftNumPopupClickListener(this));

		// Applies the starting value 1, so panel 1 is visible first.
		showView(currentView);

		// 数量输入框内容变化监听
		numberEdit.addTextChangedListener(new GiftCountTextWatcher(this));

	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Skips the call when no input service was obtained.
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(
					numberEdit.getWindowToken(), 0);
		}
	}

	public void resetView() {
		currentView = 1;
		showView(currentView);
		// Resets the label SendGiftAct reads as the count to the same default of 1.
		numberSelectText.setText("1");

		hideKeyboard();
	}

	/**
	 * 处理返回键
	 * 
	 * @return 已处理返回true
	 */
	public boolean handleBackPressed() {
		// The first back press only hides the keyboard when it is
		// showing; a later press then leaves the input view.
		if (inputMethodManager.hideSoftInputFromWindow(
				numberEdit.getWindowToken(), 0)) {
			return true;
		}
		// The second back press leaves the input panel and returns to panel 1.
		if (currentView == 2) {
			currentView = 1;
			showView(currentView);
			return true;
		}
		// Returning false tells the host to run its own default back handling.
		return false;
	}

	public void dismissKeyboard() {
		hideKeyboard();
	}

	/**
	 * 设置确定按钮文字
	 * 
	 * @param text
	 */
	public void setBtnOk(String text) {
		okButton.setText(text);
	}

	public void setBtnSendText(String text) {
		giveButton.setText(text);
	}

	public void setCurrentView(int currentView) {
		// Only stores the value. The panels do not change until showView runs again.
		this.currentView = currentView;
	}

	/**
	 * 设置赠送等事件的监听
	 * 
	 * @param listener
	 */
	public void setOnSendGiftClickListener(GiftNumSelectListener listener) {
		giftClickListener = listener;
	}

	/** 数量输入框的确定按钮的回调，未设置时同赠送 */
	GiftNumSelectListener okClickListener;

	/** 选择“其他数量”进入数量输入时的回调 */
	OnEditGiftNumClickListener editNumListener;

	public void setOnButtonOkClickListener(GiftNumSelectListener listener) {
		// Stored for the OK button's handler to use instead of the send callback.
		okClickListener = listener;
	}

	public void setOnEditGiftNumClickListener(OnEditGiftNumClickListener listener) {
		editNumListener = listener;
	}

	public void setSelectGiftTextNum(int num) {
		// Updates only the panel 1 label, which getNumber reads while currentView is 1.
		numberSelectText.setText(String.valueOf(num));
	}
}
