/*
 * Renders the nearby-people list by reusing the parent adapter's shout list and account ids with
 * its own row layout. Each row shows avatar, name, distance, a gender/age badge and a signature.
 * Rows are recycled through a holder stored as the view tag, so every field is set on each call,
 * not only on first inflation.
 */
package com.valleren.lx.help.appear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.config.EnumConstants;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

/**
 * 附近的人adapter
 * 
 */
public class AppearNearestAdapter extends AppearNewestAdapter {

	public AppearNearestAdapter(Context context, long targetId,
			long currentUserId) {
		super(context, targetId, currentUserId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppearNearestHolder holder;

		// A new row is inflated and its views are looked up once; recycled rows take the same
		// views from the tag instead.
		if (convertView == null) {
			holder = new AppearNearestHolder(this);
			convertView = inflater.inflate(R.layout.listitem_appear_nearest,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.appear_nearest_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.appear_nearest_content);
			holder.genderAgeView = (TextView) convertView
					.findViewById(R.id.appear_nearest_gender_age);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.appear_nearest_distance);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.appear_nearest_logo);
			convertView.setTag(holder);
		} else {
			holder = (AppearNearestHolder) convertView.getTag();
		}

		// 头像
		String iconUrl = CommonHelper.getThumbUrl(shouts.get(position)
				.getIcon(), 1);
		// The icon URL goes through two helpers in order: the thumbnail URL with argument 1 first,
		// then the medium-thumb form of that result.
		iconUrl = CommonHelper.getMediumThumb(iconUrl);
		CommonHelper.displayImage(holder.logoView, iconUrl);
		holder.nameView.setText(shouts.get(position).getName());
		// 距离
		String distance = TextUtil.formatDistanceMixed(shouts.get(position)
				.getDistance() * 1000.0);
		// getDistance is scaled by 1000 before formatting, so a value of 2.5 reaches the formatter
		// as 2500.0.
		holder.distanceView.setText(distance);

		// Unlike the newest adapter, age visibility here depends only on the birthday flag, so a
		// row with age 0 and the flag set shows "0".
		boolean isBirthdayVisible = shouts.get(position).isBirthdayFlag();

		int bkResId = -1;
		// Any gender value other than MAN, including unknown ones, gets the woman badges.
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

		// content
		if (shouts.get(position).getAccountId() == currentAccountId) {
			// The placeholder for a blank signature depends on whether the row belongs to the
			// signed-in account: own rows and other users' rows get different texts.
			holder.contentView.setText(TextUtil.isBlank(shouts.get(position)
					.getDesc()) ? "还没有签名" : shouts.get(position).getDesc());
		} else {
			holder.contentView.setText(TextUtil.isBlank(shouts.get(position)
					.getDesc()) ? "对方还没有签名" : shouts.get(position).getDesc());
		}

		return convertView;
	}
}
