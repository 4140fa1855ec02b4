/*
 * Caches the views of one newest-list row, stored as the row's tag by AppearNewestAdapter so
 * recycled rows skip view lookups.
 */
package com.valleren.lx.help.appear;

import android.widget.ImageView;
import android.widget.TextView;

class AppearNewestHolder {
	ImageView logoView;// 用户头像
	TextView genderAgeView;// 用户性别
	TextView nameView;//姓名
	TextView contentView;// 内容
	TextView timeView;// 时间
	ImageView dividerView;

	final AppearNewestAdapter adapter;

	AppearNewestHolder(AppearNewestAdapter adapter) {
		this.adapter = adapter;
	}

}
