/*
 * Builds the share menu as a full-screen container holding a bottom-anchored panel with the
 * platform grid, plus a cancel button under it, and fades it in. handleMessage inspects share
 * results and shows a custom toast for three client exceptions before passing every message on to
 * the superclass.
 */
package com.valleren.lx.queen.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.utils.R;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.share.PlatformGridView;
import com.valleren.share.MenuView;

public class SharePopupView extends MenuView {

	@SuppressLint("ResourceAsColor")
	@Override
	public void createView() {
		// The dp values are converted to pixels. The panel's 60 dp bottom margin clears the cancel
		// button, which takes 47 dp of height plus a 5 dp bottom margin (52 dp), leaving an 8 dp
		// gap.
		final int padding = R.dipToPx(getContext(), 8);
		final int cPadding = R.dipToPx(getContext(), 5);
		final int traditionOffset = R.dipToPx(getContext(), -6);
		final int margin = R.dipToPx(getContext(), 60);
		final int itemHeight = R.dipToPx(getContext(), 47);

		container = new FrameLayout(getContext());
		// Container clicks go to this menu. Because the panel is a SharePanelLayout that consumes
		// touches, only taps outside the panel reach this listener.
		container.setOnClickListener(this);
		container.setBackgroundResource(DrawableRes.bg_guide_common_background);
		LinearLayout panel = new SharePanelLayout(this, getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundResource(DrawableRes.share_layout);
		R.getBitmapRes(getContext(), "share_vp_back");
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(padding, 0, padding, margin);
		lp.gravity = Gravity.BOTTOM;
		panel.setLayoutParams(lp);
		panel.setGravity(Gravity.CENTER);
		container.addView(panel);

		platformGrid = new PlatformGridView(getContext());
		LinearLayout.LayoutParams shareLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A negative left margin of 6 dp shifts the grid slightly left inside the panel.
		shareLayoutParams.leftMargin = traditionOffset;
		platformGrid.setLayoutParams(shareLayoutParams);
		panel.addView(platformGrid);

		FrameLayout.LayoutParams cLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				itemHeight);
		cLp.setMargins(padding, 0, padding, cPadding);
		cLp.gravity = Gravity.BOTTOM;
		cancelButton = new Button(getContext());
		cancelButton.setTextColor(getContext().getResources().getColor(
				ColorResources.text_black));
		cancelButton.setLayoutParams(cLp);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		cancelButton.setBackgroundResource(DrawableRes.share_layout);
		// The text is set only when a positive resource id comes back for "cancel".
		int backcancel = R.getStringRes(getContext(), "cancel");
		if (backcancel > 0) {
			cancelButton.setText(backcancel);
		}
		cancelButton.setGravity(Gravity.CENTER);
		R.getBitmapRes(getContext(), "btn_cancel_back");
		container.addView(cancelButton);
	}

	/**
	 * Builds a toast with a custom vertical layout, an icon above white 14 sp text, centred on
	 * screen, in place of a plain text toast.
	 */
	void showWechatNotInstalledToast() {
		Toast toast = new Toast(getContext());
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(20, 20, 20, 20);

		ImageView icon = new ImageView(getContext());
		icon.setImageResource(DrawableRes.audio_to_short);
		TextView tv = new TextView(getContext());
		tv.setText("亲，您没有安装微信客户端哦~");
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);

		ll.addView(icon);
		ll.addView(tv);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundResource(DrawableRes.audio_record_bg);

		toast.setView(ll);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void initAnimation() {
		// The fade starts at 10% opacity and reaches full opacity over 400 ms.
		fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
		fadeAnimation.setDuration(400);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			switch (msg.arg1) {
			case 2:
				// The exception is matched by its simple class name, not by instanceof, so msg.obj
				// must be non-null here.
				String eName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(eName)
						|| "WechatTimelineNotSupportedException".equals(eName)
						|| "WechatFavoriteNotSupportedException".equals(eName)) {
					// Only these three exception names lead to the custom toast.
					showWechatNotInstalledToast();
				} else if ("GooglePlusClientNotExistException".equals(eName)) {
					int stringRes = R.getStringRes(getContext(),
							"google_plus_client_inavailable");
					if (stringRes > 0) {
					}
				} else if ("QQClientNotExistException".equals(eName)) {
					int stringRes = R.getStringRes(getContext(),
							"qq_client_inavailable");
					if (stringRes > 0) {

					}
				} else if ("YixinClientNotExistException".equals(eName)
						|| "YixinTimelineNotSupportedException".equals(eName)) {
					int stringRes = R.getStringRes(getContext(),
							"yixin_client_inavailable");
					if (stringRes > 0) {
					}
				} else if ("KakaoTalkClientNotExistException".equals(eName)) {
					int stringRes = R.getStringRes(getContext(),
							"kakaotalk_client_inavailable");
					if (stringRes > 0) {
					}
				} else if ("KakaoStoryClientNotExistException".equals(eName)) {
					int stringRes = R.getStringRes(getContext(),
							"kakaostory_client_inavailable");
					if (stringRes > 0) {
					}
				} else {
					int stringRes = R.getStringRes(getContext(),
							"share_failed");
					if (stringRes > 0) {
					}
				}
				break;
			case 3:
				int share_canceled = R.getStringRes(getContext(),
						"share_canceled");
				if (share_canceled > 0) {
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// Every message, handled above or not, is still passed to the superclass handler.
		return super.handleMessage(msg);
	}
}
