/*
 * MeetingRoomMsgBar is a closable message strip. It inflates its own layout and attaches
 * MsgCloseClickListener to the close button. Callers show or hide the strip through its own
 * visibility and set the text it displays. It also stores an integer type that callers can use to
 * tell bars apart, and it holds one OnClosePressedListener.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * 可关闭的消息提示条
 * 
 */
public class MeetingRoomMsgBar extends RelativeLayout {

	private TextView msgText;
	private View closeButton;
	/**
	 * The type defaults to 0 and is only stored and returned here.
	 */
	private int type = 0;

	OnClosePressedListener closeListener;

	public MeetingRoomMsgBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MeetingRoomMsgBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MeetingRoomMsgBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_meeting_room_msg_bar, this);

		msgText = (TextView) findViewById(R.id.msg_bar_msg);
		closeButton = findViewById(R.id.msg_bar_close);

		closeButton.setOnClickListener(new MsgCloseClickListener(this));
	}

	public void showBar() {
		// Passing an empty string makes the bar visible again while keeping whatever text it last
		// had.
		showMessage("");
	}

	public void showMessage(String message) {
		// A null or empty message keeps the previous text, so this method cannot clear the text.
		// Use setMsg to set any value.
		if (!TextUtils.isEmpty(message))
			msgText.setText(message);

		this.setVisibility(View.VISIBLE);
	}

	public void hideBar() {
		this.setVisibility(View.GONE);
	}

	public void setMsg(String msg) {
		msgText.setText(msg);
	}

	public void setOnClosePressedListener(OnClosePressedListener listener) {
		this.closeListener = listener;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
