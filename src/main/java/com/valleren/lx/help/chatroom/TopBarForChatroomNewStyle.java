/*
 * Top bar variant that swaps in its own layout before the base class sets up its views, then hides
 * the base title. setCounts writes four numbers into the bar: the man and woman counts in full,
 * while the watch and line-up counts show 9+ for any value above 9. enableCounts only sets
 * countsEnabled.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

/**
 * 聊天室topbar，特殊定制
 */
public class TopBarForChatroomNewStyle extends TopBar {

	private boolean countsEnabled = false;

	public TopBarForChatroomNewStyle(Context context) {
		super(context);
	}

	public TopBarForChatroomNewStyle(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void initViews() {
		// layoutRes is assigned before super.initViews so the base setup uses this layout;
		// titleView is hidden only after that call.
		layoutRes = R.layout.topbar_for_chatroom_new_style_layout;
		super.initViews();
		titleView.setVisibility(View.GONE);
	}

	/**
	 * Views are looked up on each call, e.g. a gazedNum of 12 shows 9+ and 7 shows 7, while manNum
	 * is never capped.
	 */
	public void setCounts(int manNum, int womanNum, int gazedNum,
			int waitingNum) {
		((TextView) this.findViewById(R.id.chatroom_title_man_count))
				.setText("" + manNum);
		((TextView) this.findViewById(R.id.chatroom_title_woman_count))
				.setText("" + womanNum);
		((TextView) this.findViewById(R.id.chatroom_title_watch_count))
				.setText(gazedNum > 9 ? "9+" : "" + gazedNum);
		((TextView) this.findViewById(R.id.chatroom_title_lineup_count))
				.setText(waitingNum > 9 ? "9+" : "" + waitingNum);
	}
	
	public void enableCounts() {
		countsEnabled = true;
	}
}
