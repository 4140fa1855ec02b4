/*
 * Builds each row of the privacy list from the shared FunItem list and the activity's icon array.
 * First, middle and last rows get different backgrounds, and a radio button mirrors each item's
 * checked state. Rows flagged for a black or white list also show a count link, which opens the
 * contact picker through this adapter's activity and items.
 */
package com.valleren.photoswall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valleren.activity.PrivacyItemAdapter;
import com.valleren.lianxi.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class PrivacySettingAdapter extends PrivacyItemAdapter {

	final PhotosWallPrivacySettingAct activity;
	
	public PrivacySettingAdapter(PhotosWallPrivacySettingAct act,
			Context context, ArrayList<FunItem> items) {
		super(act, context, items);
		activity = act;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh view is inflated on every call and convertView is not used, so each row always
		// reflects the current item state.
		View v = inflater.inflate(R.layout.privacy_accredit_for_photoswall, null);
		TextView top = (TextView) v.findViewById(R.id.textView1);
		TextView bottom = (TextView) v.findViewById(R.id.textView2);
		TextView shield = (TextView) v.findViewById(R.id.shield_person);
		ImageView icon = (ImageView) v.findViewById(R.id.button_img_privacy);
		View parentView = v.findViewById(R.id.parent_layout);

		// Position 0 is tested before the last-row case, so a list with one row gets the first-row
		// background.
		if (position == 0) {
			parentView
					.setBackgroundResource(R.drawable.ic_preference_first);
		} else if (position == getCount() - 1) {
			parentView.setBackgroundResource(R.drawable.ic_preference_last);
		} else {
			parentView
					.setBackgroundResource(R.drawable.ic_preference_middle);
		}
		// privacyIcons is indexed by row position, so it needs at least getCount() entries.
		icon.setImageResource(activity.privacyIcons[position]);
		RadioButton radio = (RadioButton) v
				.findViewById(R.id.radioButton1);
		if (items.get(position).isChecked()) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}
		top.setText(items.get(position).getName());
		bottom.setText(items.get(position).getText());
		if (TextUtil.isBlank(bottom.getText().toString())) {
			bottom.setVisibility(View.GONE);
		}
		if (items.get(position).getFlag() == "with_black") {
			// A null list is replaced with an empty one, so the link reads "(0)" and the picker
			// later receives a list.
			if (activity.blackList == null) {
				activity.blackList = new ArrayList<>();
			}
			shield.setText("除去人(" + activity.blackList.size() + ")");
			shield.setOnClickListener(new BlackListPickClickListener(this, position));
			shield.setVisibility(View.VISIBLE);
		} else if (items.get(position).getFlag() == "with_white") {
			if (activity.whiteList == null) {
				activity.whiteList = new ArrayList<>();
			}
			shield.setText("选择人(" + activity.whiteList.size() + ")");
			shield.setOnClickListener(new WhiteListPickClickListener(this, position));
			shield.setVisibility(View.VISIBLE);
		}
		return v;
	}

}
