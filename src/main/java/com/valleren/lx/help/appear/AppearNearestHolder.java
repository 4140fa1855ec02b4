/*
 * Holds the view references of one nearby-list row, cached as the row's tag by
 * AppearNearestAdapter so recycled rows skip view lookups.
 */
package com.valleren.lx.help.appear;

import android.widget.ImageView;
import android.widget.TextView;

class AppearNearestHolder {
	ImageView logoView;// 用户头像
	TextView nameView;// 用户名称
	TextView genderAgeView;
	TextView contentView;
	TextView distanceView;
	final AppearNearestAdapter adapter;

	AppearNearestHolder(AppearNearestAdapter adapter) {
		this.adapter = adapter;
	}
}
