/*
 * Builds its children in code as a vertical layout: a centred message line on top, and under it a
 * horizontal row with the secondary button on the left and the primary on the right. Every part
 * starts hidden. The setters fill in and reveal each part and return the bar, so calls can be
 * chained.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面底部的操作条：一行说明文字（没有时不显示），下面是主、次两个带图标的按钮（没设置的不显示）
 */
public class ButtonBar extends LinearLayout {

	private final TextView messageView;
	private final Button primaryButton;
	private final Button secondaryButton;

	public ButtonBar(Context context) {
		this(context, null);
	}

	public ButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setVisibility(GONE);
		addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(HORIZONTAL);
		secondaryButton = new Button(context);
		secondaryButton.setVisibility(GONE);
		// Width 0 with weight 1 gives each button half the row. A button that stays GONE gives up
		// its share, so a single shown button fills the row.
		buttons.addView(secondaryButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		primaryButton = new Button(context);
		primaryButton.setVisibility(GONE);
		buttons.addView(primaryButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 不显示按钮之间的分隔线 */
	public void setDisableDivider(boolean disable) {
		// Applies to this bar's own children, which are the message line and the button row.
		setShowDividers(disable ? SHOW_DIVIDER_NONE : SHOW_DIVIDER_MIDDLE);
	}

	public ButtonBar setMessage(CharSequence message) {
		messageView.setText(message);
		// Null or empty text hides the line, so a bar without a message takes no space.
		messageView.setVisibility(message == null || message.length() == 0 ? GONE : VISIBLE);
		return this;
	}

	public ButtonBar setPrimaryButton(String text, int iconRes, View.OnClickListener listener) {
		setButton(primaryButton, text, iconRes, listener);
		return this;
	}

	public ButtonBar setSecondaryButton(String text, int iconRes, View.OnClickListener listener) {
		setButton(secondaryButton, text, iconRes, listener);
		return this;
	}

	private static void setButton(Button button, String text, int iconRes, View.OnClickListener listener) {
		button.setText(text);
		// The icon sits to the left of the text, and iconRes 0 shows no icon.
		button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		button.setOnClickListener(listener);
		// Once set, a button stays visible. Calling the setter again only replaces its text, icon
		// and listener.
		button.setVisibility(VISIBLE);
	}
}
