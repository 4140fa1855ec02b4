/*
 * Binds the recommended contacts held by FriendRecommend into list rows, reading the activity's
 * contacts and pageSize fields on every call rather than keeping its own copy.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXContactLogo;

class RecommendAdapter extends BaseAdapter {

	final FriendRecommend recommendAct;

	/**
	 * RecommendHandler sets this after each load to the smaller of the contact count and pageSize.
	 */
	public int maxCount;
	private LayoutInflater inflater;
	private Context context;

	public RecommendAdapter(FriendRecommend recommend, Context context) {
		this.recommendAct = recommend;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// With fewer contacts than pageSize, every contact gets a row; otherwise maxCount caps the
		// row count. For pageSize 20 and 35 contacts, maxCount becomes 20, so 20 rows are shown.
		if (recommendAct.contacts.size() < recommendAct.pageSize) {
			return recommendAct.contacts.size();
		}
		return this.maxCount;
	}

	@Override
	public Object getItem(int arg0) {
		return recommendAct.contacts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		// Rows are recycled: a new view gets a RecommendViewHolder stored as its tag, and a reused
		// view hands its holder back, so every field below must be set again on each bind.
		if (convertView == null) {
			holder = new RecommendViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_item_contact_recommend, null);
			holder.nameView = ((TextView) convertView.findViewById(R.id.contactListItemName));
			holder.logoView = (LXContactLogo) convertView.findViewById(R.id.contactListItemLogo);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
			holder.subNameView = ((TextView) convertView.findViewById(R.id.contactListItemName2));
			holder.addView = ((TextView) convertView.findViewById(R.id.tv_add));
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}

		int defaultLogoId = CommonHelper.getDefaultBoyIcon();

		if (recommendAct.contacts.get(position).getGender() == 2) {
			defaultLogoId = CommonHelper.getDefaultGirlIcon();
		}

		holder.logoView.bindSelfContactWithCorner(recommendAct.contacts.get(position).getcAccountId(),
				recommendAct.contacts.get(position).getcLogo(), true);

		holder.nameView.setText(recommendAct.contacts.get(position).getcName());
		holder.deleteView.setVisibility(View.VISIBLE);
		holder.subNameView.setVisibility(View.VISIBLE);
		holder.subNameView.setText("你们有" + recommendAct.contacts.get(position).getCount() + "个共同联系人");

		// A cStatus of 0 shows the add button, and any other value hides it and shows the delete
		// image with the waiting drawable.
		if (recommendAct.contacts.get(position).getcStatus() == 0) {
			holder.addView.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.GONE);
		} else {
			holder.addView.setVisibility(View.GONE);
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setImageResource(R.drawable.conatct_wait_test);
		}

		// The listeners are rebuilt on each bind, so a recycled row acts on its current position.
		holder.addView.setOnClickListener(new RecommendAddClickListener(this, position));

		holder.deleteView.setOnClickListener(new RecommendDeleteClickListener(this, position));
		return convertView;
	}

}
