/*
 * A bottom bar that shows a centered status text for the current room state, above a divider line.
 * The whole bar is clickable and passes the current state to a listener. setState swaps the text
 * and hides the bar only for state 5, keeping its space in the layout.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class MeetingRoomStateBottomBar extends RelativeLayout implements View.OnClickListener {
    private TextView stateText;
    /**
     * Starts at 0, so the text set during construction is the state-0 text.
     */
    private int state = 0;
    private StateClickListener clickListener;
    private Context context;

    public MeetingRoomStateBottomBar(Context context) {
        super(context);
        initView(context);
    }

    public MeetingRoomStateBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MeetingRoomStateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void setupClickListener() {
        this.setOnClickListener(this);
    }

    /**
     * All three constructors share this method: it adds the centered text view, then the divider,
     * then makes the bar its own click listener.
     */
    private void initView(Context context) {
        this.context = context;

        stateText = new TextView(context);

        LayoutParams stateTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stateText.setLayoutParams(stateTextParams);
        stateText.setTextColor(0xff2aacff);
        stateText.setTextSize(16);
        String text = getStateText();
        stateText.setText(text);
        addView(stateText);

        // divider line
        View dividerLineView = LayoutInflater.from(context).inflate(
                R.layout.public_divider_line, null);
        addView(dividerLineView);

        setupClickListener();
    }

    /**
     * States 0 and 2 have progress texts. Any state without a case, such as 5, keeps the initial
     * value.
     */
    private String getStateText() {
        String text = "";
        switch (state) {
            case 0:
                text = "正在进入会客厅...";
                break;
            case 1:
                text = "";
                break;
            case 2:
                text = "正在排队等候...";
                break;
            case 3:
                text = "";
                break;
            case 4:
                text = "";
                break;
            case 6:
                text = "";
                break;
        }
        return text;
    }

    public void setState(int state) {
        this.state = state;
        String text = getStateText();
        stateText.setText(text);
        // INVISIBLE still takes up layout space; every other state makes the bar visible again.
        if (this.state == 5) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (clickListener != null) {
            clickListener.onStateClick(state);
        }
    }

    public void setOnClickStateBottomBarListener(StateClickListener listener) {
        clickListener = listener;
    }

}
