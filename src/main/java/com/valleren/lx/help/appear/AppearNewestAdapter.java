/*
 * Base list adapter for shouts: it holds the list the ListView shows and binds each shout to a row
 * with avatar, time label, name, gender/age badge and area name. setShouts and setShouts2 replace
 * the list reference wholesale, and callers then call notifyDataSetChanged. Because only the
 * reference is stored, the owner's list and the adapter's list are the same object.
 * AppearNearestAdapter extends it and reuses its fields and constructor.
 */
package com.valleren.lx.help.appear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.feed.AppearShout;
import com.valleren.lx.config.EnumConstants;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 最新列表adapter
 * 
 */
public class AppearNewestAdapter extends BaseAdapter {
	/**
	 * Callers set this alongside the list, but getCount reads shouts.size(), so this value does
	 * not change how many rows are shown.
	 */
	public int listSize = 0;
	public LayoutInflater inflater;
	public Context context;
	public ArrayList<AppearShout> shouts;
	public long targetAccountId;
	/**
	 * AppearNearestAdapter compares this against each row's account id to pick the signature
	 * placeholder.
	 */
	public long currentAccountId;

	public AppearNewestAdapter(Context context, long targetId,
			long currentUserId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Starts as an empty list, so getCount returns 0 before any data arrives.
		this.shouts = new ArrayList<AppearShout>();
		this.targetAccountId = targetId;
		this.currentAccountId = currentUserId;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	/**
	 * set shout data
	 * 
	 * @param newShouts
	 */
	public void setShouts(ArrayList<AppearShout> newShouts) {
		this.shouts = newShouts;
	}

	/**
	 * Has the same effect as setShouts: later changes to the passed list appear after
	 * notifyDataSetChanged.
	 */
	public void setShouts2(ArrayList<AppearShout> newShouts) {
		this.shouts = newShouts;
	}

	@Override
	public int getCount() {
		return shouts.size();
	}

	@Override
	public Object getItem(int position) {
		return shouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppearNewestHolder holder;

		if (convertView == null) {
			holder = new AppearNewestHolder(this);
			convertView = inflater.inflate(R.layout.listitem_appear_newest,
					null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.appear_content);
			holder.genderAgeView = (TextView) convertView
					.findViewById(R.id.appear_gender_age);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.appear_time);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.appear_logo);
			holder.dividerView = (ImageView) convertView
					.findViewById(R.id.top_divider_line);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);

			convertView.setTag(holder);
		} else {
			holder = (AppearNewestHolder) convertView.getTag();
		}

		// 设置logo地址
		CommonHelper.displayImage(holder.logoView, shouts.get(position).getIcon());
		
		//时间
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		// getTime is read as epoch milliseconds; HH:mm:ss output is cut to its first five
		// characters, so 14:07:33 becomes 14:07, and the day label is put in front.
		Date d1 = new Date(shouts.get(position).getTime());
		String t1 = time.format(d1);
		t1=t1.substring(0, 5);
		holder.timeView.setText(DateUtil.formatDayLabel(d1)+" "+t1);

		holder.nameView.setText( shouts.get(position).getName());

		// 年龄
		boolean isBirthdayVisible = (TextUtil.isPositive(shouts.get(position)
				.getAge())) && (shouts.get(position).isBirthdayFlag());
		// isBirthdayVisible requires both a positive age and the birthday flag, so age 0 with the
		// flag set still gets a no-age badge.
		int bkResId = -1;
		// Any gender value other than MAN maps to the woman badges.
		if (shouts.get(position).getGender() == EnumConstants.GENDER.MAN
				.getValue()) {
			bkResId = isBirthdayVisible ? R.drawable.icon_public_gender_man_age
					: R.drawable.icon_public_gender_man_no_age;
		} else {
			bkResId = isBirthdayVisible ? R.drawable.icon_public_gender_woman_age
					: R.drawable.icon_public_gender_woman_no_age;
		}

		holder.genderAgeView.setBackgroundResource(bkResId);

		// Hidden ages get empty text, which clears text left over from a recycled row.
		holder.genderAgeView.setText(isBirthdayVisible ? shouts.get(position)
				.getAge() + "" : "");

		// 地址
		holder.contentView.setText(shouts.get(position).getAreaName_c());

		return convertView;
	}

}
