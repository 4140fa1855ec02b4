package com.valleren.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;

/**
 * The rows of the notification list: sender, text, time, and the answer buttons or the
 * answered state that the responder binds.
 */
class NotificationAdapter extends BaseAdapter {
	final NotificationListFrag fragment;

	NotificationAdapter(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.notifications == null ? 0 : fragment.notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return fragment.notifications.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(fragment.activity).inflate(R.layout.notification_list_item, parent, false);
		Notification notification = fragment.notifications.get(position);
		((TextView) view.findViewById(R.id.nameView)).setText(notification.getsAccountName());
		((TextView) view.findViewById(R.id.contentView)).setText(fragment.responder.getNotificationText(notification));
		((TextView) view.findViewById(R.id.timeView)).setText(DateUtil.formatRelativeTime(notification.getCreateTime()));
		fragment.responder.bindResponseView((LinearLayout) view.findViewById(R.id.responseView),
				(LinearLayout) view.findViewById(R.id.buttonsView), (Button) view.findViewById(R.id.okButton),
				notification);
		return view;
	}
}
