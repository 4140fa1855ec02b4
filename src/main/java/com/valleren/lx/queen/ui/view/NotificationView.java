/*
 * Small frame view whose constructors all call initView, which inflates a notification layout and
 * finds its count label and avatar image. Callers then fill it with setCountAndAvatar, which
 * formats the count into a string resource and loads the medium thumbnail of the avatar.
 */
package com.valleren.lx.queen.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.util.CommonHelper;

public class NotificationView extends FrameLayout {
	private TextView countText;
	private ImageView avatarView;
	private boolean initialized = false;

	public NotificationView(Context context) {
		super(context);
		initView();
	}

	public NotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public NotificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		if (initialized) {
			return;
		}
		LayoutInflater.from(getContext()).inflate(LayoutIds.queen_notification, this);
		countText = (TextView) findViewById(ServantIds.ms_notification_txt);
		avatarView = (ImageView) findViewById(ServantIds.ms_notification_avatar);
	}

	/**
	 * Counts above 99 show as '99+', so 150 gives '99+' and 42 gives '42'; zero and negative
	 * values are shown as they are.
	 */
	public void setCountAndAvatar(long count, String avatar) {
		if (count > 99) {
			countText.setText(getContext().getString(StringIds.queen_notification_count, "99+"));
		} else {
			countText.setText(getContext().getString(StringIds.queen_notification_count, String.valueOf(count)));
		}
		// 用户头像
		CommonHelper.displayImage(avatarView, CommonHelper.getMediumThumb(avatar));
	}
}
