/*
 * Binds a list of NearbyPerson records to recycled rows of a list view, one row per person.
 * getView inflates a row only once and keeps its child views in a NearbyViewHolder stored as the
 * view tag. On every call it rewrites each child's text, image and visibility from the person at
 * that position, so nothing carries over between recycled rows. The caller sets the list reference
 * and the showFlowerBoard flag, and both are read when a row is bound.
 */
package com.valleren.lx.help.nearby;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.List;

public class NearbyListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied; a null list counts as zero rows in getCount.
	 */
	private List<NearbyPerson> persons;
	private LayoutInflater inflater;
	private boolean showRank = false;
	private boolean showFlowerBoard = false;

	public NearbyListAdapter(Activity activity) {
		this.context = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw with the new data.
	 */
	public void setPersons(List<NearbyPerson> persons) {
		this.persons = persons;
	}

	public void setShowFlowerBoard(boolean showFlowerBoard) {
		this.showFlowerBoard = showFlowerBoard;
	}

	@Override
	public int getCount() {

		// A null list yields zero rows, so the adapter can be attached before setPersons is
		// called.
		return persons == null ? 0 : persons.size();
	}

	@Override
	public Object getItem(int position) {

		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		NearbyViewHolder holder;
		// Inflation and the findViewById lookups happen only for a new row; a recycled view brings
		// its holder back through getTag.
		if (view == null) {
			holder = new NearbyViewHolder(this);
			view = inflater.inflate(R.layout.listview_item_for_bang_person,
					null);
			holder.container = view
					.findViewById(R.id.nearby_list_item_container);
			holder.logoFrame = view.findViewById(R.id.contactListItemLogoFrame);
			holder.logo = (ImageView) view.findViewById(R.id.nearbyListItemLogo);
			holder.name = (TextView) view.findViewById(R.id.nearbyListItemName);
			holder.age = (TextView) view.findViewById(R.id.nearby_list_item_age);
			holder.distance = (TextView) view
					.findViewById(R.id.nearby_list_item_distance);
			holder.desc = (TextView) view.findViewById(R.id.nearbyListDesc);
			holder.flowerText = (TextView) view
					.findViewById(R.id.nearby_list_item_flower_text);
			holder.flowerIcon = (ImageView) view
					.findViewById(R.id.nearby_list_item_flower_icon);
			holder.flowerTitle = (TextView) view
					.findViewById(R.id.nearby_list_item_flower_title);
			holder.where = (TextView) view
					.findViewById(R.id.nearby_list_item_where);
			holder.rankImage = (ImageView) view
					.findViewById(R.id.iv_nearby_top_number_image);
			holder.flowersBoard = view.findViewById(R.id.flowers_board);
			view.setTag(holder);
		} else {
			holder = (NearbyViewHolder) view.getTag();
		}

		// Positions 0 to 2 get a medal image only while showRank is on. Every other case sets
		// GONE, which also clears a medal left on a recycled row.
		if (position == 0 && showRank) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankImage
					.setImageResource(R.drawable.icon_bang_person_top_1);
		} else if (position == 1 && showRank) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankImage
					.setImageResource(R.drawable.icon_bang_person_top_2);
		} else if (position == 2 && showRank) {
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankImage
					.setImageResource(R.drawable.icon_bang_person_top_3);
		} else {
			holder.rankImage.setVisibility(View.GONE);
		}
		// The chat-room line shows only when the person has a room name; otherwise it is hidden so
		// a recycled row does not keep an old room.
		if (!TextUtils.isEmpty(persons.get(position).getChatRoomName())) {
			holder.where.setVisibility(View.VISIBLE);
			String whereText = CommonHelper.joinUrl("聊天室",
					persons.get(position).getChatRoomName());
			holder.where.setText(whereText);
			Drawable drawable = context.getResources().getDrawable(
					CommonHelper.getChatIcon(persons.get(position).getType()));
			// setCompoundDrawables draws with the drawable's own bounds, which start empty, so
			// they are set to its minimum size or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.where.setCompoundDrawables(drawable, null, null, null);
		} else {
			holder.where.setVisibility(View.GONE);
		}
		// 女
		boolean isWoman = persons.get(position).getGender() == GENDER.WOMAN
				.getValue().intValue();
		// The avatar URL goes through two thumbnail conversions. The gender flag picks the default
		// image that displayImageWithDefault shows: 1 for women and 0 otherwise.
		String icon = CommonHelper.getThumbUrl(persons.get(position).getIcon(),
				1);
		icon = CommonHelper.getMediumThumb(icon);
		CommonHelper
				.displayImageWithDefault(holder.logo, icon, isWoman ? 1 : 0);
		boolean self = persons.get(position).isSelf();
		holder.name.setText(persons.get(position).getName() + (self ? "（自己）" : ""));
		String desc = persons.get(position).getDesc();
		// An empty signature, or the literal placeholder value, is replaced by a fixed default
		// text.
		if (TextUtils.isEmpty(desc) || desc.equals("未填写")) {
			desc = "对方还没有签名";
		}
		holder.desc.setText(desc);
		int resId = 0;
		boolean birth = persons.get(position).isBirthdayFlag();
		// Only the man value takes this branch; women and any other gender value fall to the else
		// branch, with its badge, flower icon and title.
		if (persons.get(position).getGender() == GENDER.MAN.getValue()
				.intValue()) {
			resId = birth ? R.drawable.icon_public_gender_man_age
					: R.drawable.icon_public_gender_man_no_age;
			holder.flowerIcon
					.setImageResource(R.drawable.nearby_list_item_flower_send_icon);
			holder.flowerTitle.setText("送出");
		} else {
			resId = birth ? R.drawable.icon_public_gender_woman_age
					: R.drawable.icon_public_gender_woman_no_age;
			holder.flowerIcon
					.setImageResource(R.drawable.nearby_list_item_flower_icon);
			holder.flowerTitle.setText("收到");
		}
		holder.age.setBackgroundResource(resId);
		// The age number appears only when birthdayFlag is set; otherwise the badge shows with
		// empty text.
		holder.age.setText(birth ? persons.get(position).getAge() + "" : "");
		holder.flowerText.setText(persons.get(position).getNum() + "");
		if (!showFlowerBoard) {
			holder.flowersBoard.setVisibility(View.GONE);
		} else {
			holder.flowersBoard.setVisibility(View.VISIBLE);
		}
		// The stored distance is multiplied by 1000 before formatting, e.g. 2.35 becomes 2350.0.
		holder.distance.setText(TextUtil.formatDistanceMixed(persons.get(position)
				.getDistance()*1000));

		return view;
	}

}
