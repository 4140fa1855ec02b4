/*
 * List adapter that renders MakeFriendsPlaceMember rows: each row shows a gender-based default
 * avatar, name, signature, an age badge, a flower count with a sent or received label, and a
 * distance. Views are inflated once per row and cached in a MemberViewHolder stored as the view
 * tag. Items come from setItems, and getCount reports zero while that list is null, so no row is
 * requested before it is set.
 */
package com.valleren.lx.help.makefriendsplace;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.help.R;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.List;

public class MakeFriendsPlaceMemberAdapter extends BaseAdapter {
	/**
	 * Read in getView to show or hide each row's flower board; starts false.
	 */
	private boolean flowerBoardVisible = false;
	public MakeFriendsPlaceMemberAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
		// Each loader gets the default boy or girl icon for all three of its arguments, and
		// getView picks one by the member's gender.
		maleAvatarOptions = new AppImageLoader(
				CommonHelper.getDefaultBoyIcon(),
				CommonHelper.getDefaultBoyIcon(),
				CommonHelper.getDefaultBoyIcon());
		femaleAvatarOptions = new AppImageLoader(
				CommonHelper.getDefaultGirlIcon(),
				CommonHelper.getDefaultGirlIcon(),
				CommonHelper.getDefaultGirlIcon());
	}

	/**
	 * Held by reference, not copied; after replacing it the caller needs notifyDataSetChanged for
	 * the list to redraw.
	 */
	private List<MakeFriendsPlaceMember> setItems;

	private LayoutInflater inflater;
	private AppImageLoader maleAvatarOptions, femaleAvatarOptions;

	public void setItems(List<MakeFriendsPlaceMember> items) {
		this.setItems = items;
	}

	@Override
	public int getCount() {
		return setItems == null ? 0 : setItems.size();
	}

	@Override
	public Object getItem(int position) {
		return setItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		// A new row inflates the layout and looks up each child view once; a recycled row reuses
		// the holder kept in its tag.
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = inflater.inflate(
					R.layout.listview_item_for_makefriendsplace_member, null);
			holder.container = convertView
					.findViewById(R.id.nearby_list_item_container);
			holder.logoFrame = convertView
					.findViewById(R.id.contactListItemLogoFrame);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.nearbyListItemLogo);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.nearbyListItemName);
			holder.ageText = (TextView) convertView
					.findViewById(R.id.nearby_list_item_age);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.nearby_list_item_distance);
			holder.descText = (TextView) convertView
					.findViewById(R.id.nearbyListDesc);
			holder.flowerText = (TextView) convertView
					.findViewById(R.id.nearby_list_item_flower_text);
			holder.flowerIcon = (ImageView) convertView
					.findViewById(R.id.nearby_list_item_flower_icon);
			holder.flowerTitle = (TextView) convertView
					.findViewById(R.id.nearby_list_item_flower_title);
			holder.whereText = (TextView) convertView
					.findViewById(R.id.nearby_list_item_where);
			holder.topNumberImage = (ImageView) convertView
					.findViewById(R.id.iv_nearby_top_number_image);
			holder.flowersBoard = convertView.findViewById(R.id.flowers_board);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		// Recycled rows keep their old state, so every shown property is set again on each call;
		// the top-number image is hidden on every row.
		CommonHelper.setStripedBackground(holder.container, position);
		holder.topNumberImage.setVisibility(View.GONE);

		// Male options are the default; only a gender equal to GENDER.WOMAN's value gets the girl
		// icon, so any other value falls back to the boy icon.
		AppImageLoader options = maleAvatarOptions;
		if (setItems.get(position).getGender() == GENDER.WOMAN.getValue()) {
			options = femaleAvatarOptions;
		}

		// Builds a thumbnail URL from the member's icon through CommonHelper.getThumbUrl and loads
		// it into the avatar with the chosen default-icon options.
		String url = CommonHelper.getThumbUrl(setItems.get(position).getIcon(),
				1);
		CommonHelper.displayImageWithCallback(holder.logoImage, url, options);
		holder.nameText.setText(setItems.get(position).getName());

		String desc = setItems.get(position).getDescription();
		// An empty signature and the literal 未填写 value are both replaced with a fixed "no
		// signature yet" text.
		if (TextUtils.isEmpty(desc) || desc.equals("未填写")) {
			desc = "对方还没有签名";

		}
		boolean isBirthday = setItems.get(position).isBirthdayFlag();

		holder.descText.setText(desc);

		// Only the man check is explicit and every other gender uses the woman badges; the
		// birthday flag picks the with-age badge, otherwise the no-age one. Men get the send icon
		// and 送出 label, others the received icon and 收到 label.
		int defaultBgid = R.drawable.icon_public_gender_woman_age;
		if (setItems.get(position).getGender() == GENDER.MAN.getValue()) {
			defaultBgid = isBirthday ? R.drawable.icon_public_gender_man_age
					: R.drawable.icon_public_gender_man_no_age;
			holder.flowerIcon
					.setImageResource(R.drawable.nearby_list_item_flower_send_icon);
			holder.flowerTitle.setText("送出");

		} else {
			defaultBgid = isBirthday ? R.drawable.icon_public_gender_woman_age
					: R.drawable.icon_public_gender_woman_no_age;
			holder.flowerIcon
					.setImageResource(R.drawable.nearby_list_item_flower_icon);
			holder.flowerTitle.setText("收到");

		}
		holder.ageText.setBackgroundResource(defaultBgid);
		// The age is filled in only when the birthday flag is set, e.g. age 23 with the flag shows
		// "23"; without it the empty string clears any value left by a recycled row.
		String age = "";
		if (isBirthday) {
			age += setItems.get(position).getAge();
		}
		holder.ageText.setText(age);
		String d = setItems.get(position).getCount() + "";
		holder.flowerText.setText(d);
		if (!flowerBoardVisible) {
			holder.flowersBoard.setVisibility(View.GONE);
		} else {
			holder.flowersBoard.setVisibility(View.VISIBLE);
		}
		// The member's distance is multiplied by 1000 before formatting, e.g. 1.5 becomes 1500.
		String distanceText = TextUtil.formatDistanceMixed(setItems.get(
				position).getDistance() * 1000);
		holder.distanceText.setText(distanceText);

		return convertView;
	}

}
