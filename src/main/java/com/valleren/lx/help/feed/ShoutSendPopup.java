/*
 * Full-screen popup with a send button and a distance checkbox, shown as a drop-down from an
 * anchor view. The constructor inflates the layout and builds the PopupWindow at once. show()
 * rebuilds the window if it is already showing, then attaches the key and click listeners that
 * dismiss it. A click on send runs the SendAction given to setSendListener, and window dismissal
 * reaches dismissListener through PopupDismissListener unless setOnDismissListener replaces it.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;

/**
 * 带发送按钮的弹出菜单
 */
public class ShoutSendPopup {

	/**
	 * Read by PopupDismissListener on every dismiss; it is skipped when null.
	 */
	PopupWindow.OnDismissListener dismissListener;
	private TextView sendView;

	private Activity activity;

	private View anchorView;

	private PopupWindow popupWindow;
	private View popupView;

	/**
	 * Called by SendClickListener; it is null until setSendListener runs.
	 */
	SendAction sendListener;
	private CheckBox distanceCheckBox;
	private LinearLayout distanceLayout;
	
	//是否显示距离
	private boolean showDistance = false;

	/**
	 * showDistance only sets the checkbox's initial checked state in initViews.
	 */
	public ShoutSendPopup(Activity activity, View anchorView, boolean showDistance) {
		this.activity = activity;
		this.anchorView = anchorView;
		this.showDistance = showDistance;
		initViews();
	}

	private PopupWindow createPopupWindow(View v) {
		// Filling the parent both ways makes the window cover the screen. Being focusable lets it
		// receive the Back key handled by PopupKeyListener.
		popupWindow = new PopupWindow(v, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setOutsideTouchable(true);
		// 菜单背景色
		ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.transparent));
		// A non-null background is needed for the outside-touch setting to take effect.
		popupWindow.setBackgroundDrawable(dw);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.AppearPopupAnimation);
		// The later call wins, so the window opens without an animation.
		popupWindow.setAnimationStyle(0);
		popupWindow.update();
		return popupWindow;
	}

	private void initViews() {
		popupView = LayoutInflater.from(activity).inflate(R.layout.feed_popup_send_item, null);
		distanceLayout = (LinearLayout) popupView.findViewById(R.id.ll_show_distance_layout);
		// The distance row is shown only in the unassigned-office mode, but the checkbox is still
		// set from showDistance either way.
		if(LXApplication.getInstance().isUnassignedOffice()){
			distanceLayout.setVisibility(View.VISIBLE);
		}else{
			distanceLayout.setVisibility(View.GONE);
		}
		distanceCheckBox = (CheckBox) popupView.findViewById(R.id.cb_feed_distance);
		if(showDistance){
			distanceCheckBox.setChecked(true);
		}else{
			distanceCheckBox.setChecked(false);
		}
		sendView = (TextView) popupView.findViewById(R.id.send_text);
		//点击发送
		sendView.setOnClickListener(new SendClickListener(this));
		createPopupWindow(popupView);
	}

	public void show() {
		try {

			// If the window is still showing, it is dismissed and rebuilt from the same popupView
			// before being shown again. The new window gets a fresh PopupDismissListener.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				popupWindow = createPopupWindow(popupView);
			}
			popupWindow.showAsDropDown(anchorView);
			// 层发生点击事件，隐藏对话框
			View item = popupView.findViewById(R.id.itemLayout);
			// Listeners are attached on every show, replacing earlier ones on the same item view.
			item.setOnKeyListener(new PopupKeyListener(this));
			
			item.setOnClickListener(new PopupClickListener(this));
			
			popupWindow.update();
		} catch (Exception e) {
			
		}
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		if (null != popupWindow) {
			popupWindow.setOnDismissListener(listener);
		}
	}

	public void setSendListener(SendAction listener) {
		this.sendListener = listener;
	}

	/**
	 * Nulls popupWindow after dismissing, so a second dismiss does nothing, and
	 * setOnDismissListener is ignored until a new window exists.
	 */
	public void dismiss() {
		if (null != popupWindow) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
