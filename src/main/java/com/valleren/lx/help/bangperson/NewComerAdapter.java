/*
 * Grid adapter for NewComerAct that reads directly from the activity's contacts field, so count
 * and items follow whatever list that field holds at call time. getView recycles cells through
 * NewComerViewHolder tags and sizes each cell as a columnWidth square. It then fills the avatar,
 * name, age and a gender icon from the contact at that position.
 */
package com.valleren.lx.help.bangperson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.help.richrank.RichRankContact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class NewComerAdapter extends BaseAdapter {

	final NewComerAct activity;

	NewComerAdapter(NewComerAct activity) {
		this.activity = activity;
	}

	private boolean enabled = true;

	/**
	 * Writes the list into the activity rather than keeping its own copy; every read goes through
	 * activity.contacts.
	 */
	public void setContacts(ArrayList<RichRankContact> contacts) {
		this.activity.contacts = contacts;
	}

	@Override
	public int getCount() {
		return activity.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is rebuilt.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewComerViewHolder holder;
		// A recycled cell already carries its holder in the tag, set when it was inflated below.
		if (convertView != null) {
			holder = (NewComerViewHolder) convertView.getTag();
		} else {
			holder = new NewComerViewHolder(activity);
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.newper_rank_item, null);
			// A square cell of the activity's columnWidth, so three fit across the grid.
			convertView.setLayoutParams(new AbsListView.LayoutParams(activity.columnWidth, activity.columnWidth));
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_headlogo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
			convertView.setTag(holder);
		}
		if (activity.contacts.get(position) != null) {
			int gnd = activity.contacts.get(position).getGender();
			String imageUrl;
			// Shifted down by one, so only contact gender 2 gives 1 and the female icon below.
			// Genders 1, 0 or any other value get the male icon.
			gnd = gnd - 1;
			// The icon URL is first sized to 480 and then turned into the large thumbnail form by
			// CommonHelper.
			imageUrl = CommonHelper.getThumbUrlSized(activity.contacts.get(position).getIcon(), 480);
			imageUrl = CommonHelper.getLargeThumbUrl(imageUrl);
			// The default image is picked by the activity's current filter gender, not the
			// contact's own gender.
			CommonHelper.displayImageWithDefault(holder.avatar, imageUrl, activity.gender);

			// Blank names clear the old text, so a recycled cell does not show the previous user's
			// name.
			if (TextUtil.isNotBlank(activity.contacts.get(position).getName()))
				holder.nameView.setText(activity.contacts.get(position).getName());
			else
				holder.nameView.setText("");

			// Ages that are not positive are shown as "-".
			if (TextUtil.isPositive(activity.contacts.get(position).getAge()))
				holder.ageView.setText(activity.contacts.get(position).getAge() + "");
			else
				holder.ageView.setText("-");

			if (gnd == 1)
				holder.genderIcon.setImageResource(R.drawable.nerpwe_female);
			else
				holder.genderIcon.setImageResource(R.drawable.newper_male);
		}
		return convertView;
	}
}
