/*
 * Binds a list of people to the rows of a ListView and reuses recycled rows. The list is held by
 * reference, so the caller changes it and then calls notifyDataSetChanged. Every view in a row is
 * set on each bind, including the tag's visibility both ways, so a recycled row never keeps the
 * previous person's state.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lxanything.Anything;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.view.Anythinglogo;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.util.DateUtil;
import com.valleren.util.StringUtil;

import java.util.ArrayList;

/**
 * The rows of a list of people: logo, name, the identity's tag when it is on, gender and age,
 * distance, the time of the last update, the stars and what they offer (or their words).
 */
public class AnythingAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Anything> anythings;

	public AnythingAdapter(Context context, ArrayList<Anything> anythings) {
		this.context = context;
		this.anythings = anythings;
	}

	@Override
	public int getCount() {
		return anythings.size();
	}

	@Override
	public Object getItem(int position) {
		return anythings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are account ids, so one person listed twice would share an id.
		return anythings.get(position).getAccountId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout parameters of the layout's own root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_anything, null);
		}
		Anything anything = anythings.get(position);
		((Anythinglogo) convertView.findViewById(R.id.itemLogo)).showLogoWithCorner(anything.getAccountId(),
				anything.getLogo(), 0);
		((TextView) convertView.findViewById(R.id.item_person_name)).setText(anything.getName());
		TextView tag = (TextView) convertView.findViewById(R.id.identity_tag_text);
		tag.setText(AnythingUtil.getIdentityTag(context));
		tag.setVisibility(anything.getIdentityStatus() == Anything.Identity.on ? View.VISIBLE : View.GONE);
		((GenderAgeView) convertView.findViewById(R.id.item_person_age_img_text)).setGenderAge(anything.getGender(),
				anything.getAge());
		((TextView) convertView.findViewById(R.id.item_distance)).setText(StringUtil.formatDistance(anything
				.getDistance()));
		((TextView) convertView.findViewById(R.id.item_time)).setText(DateUtil.formatRelativeTime(anything
				.getTime()));
		((RatingBar) convertView.findViewById(R.id.item_score_star)).setRating(anything.getStarNum());
		// The text falls back in steps: the service content when the identity is on and the
		// content is set, otherwise the description, otherwise 未填写. A person with the identity off
		// and the description hello shows hello even when service content is set.
		String service = anything.getIdentityStatus() == Anything.Identity.on ? anything.getServiceContent() : "";
		if (StringUtil.isEmpty(service)) {
			service = StringUtil.isEmpty(anything.getDesc()) ? "未填写" : anything.getDesc();
		}
		((TextView) convertView.findViewById(R.id.content_service_text)).setText(service);
		return convertView;
	}
}
