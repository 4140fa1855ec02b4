/*
 * Adapter for the privacy option list in SharePrivacySetAct: each FunItem becomes a row with a
 * radio button, name and description. The checked item is highlighted and the first row can show a
 * default-settings link. Rows flagged with_black or with_white show a people label counting the
 * owner's blackList or whiteList; tapping it checks that row and opens contact selection.
 */
package com.valleren.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class PrivacyItemAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<FunItem> items;

	/**
	 * The list is kept by reference and is the same list the click listeners change with
	 * setChecked, so the next getView shows their selection.
	 */
	public PrivacyItemAdapter(SharePrivacySetAct act, Context context, ArrayList items) {
		this.owner = act;
		this.context = context;
		this.items = items;
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so no visibility or
		// text carries over from another position.
		View view = LayoutInflater.from(context).inflate(R.layout.privacy_accredit, null);
		TextView nameView = (TextView) view.findViewById(R.id.textView1);
		TextView descView = (TextView) view.findViewById(R.id.textView2);
		TextView shieldPersonView = (TextView) view.findViewById(R.id.shield_person);
		TextView tvSetDefault = (TextView) view.findViewById(R.id.set_privacy);
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
		if (items.get(position).isChecked()){
			nameView.setTextColor(owner.getResources().getColor(R.color.textLinkColor));
			radioButton.setChecked(true);
		} else {
			nameView.setTextColor(Color.BLACK);
			radioButton.setChecked(false);
		}
		
		nameView.setText(items.get(position).getName());
		descView.setText(items.get(position).getText());
		// A blank description is hidden so the row shows only its name.
		if ( TextUtil.isBlank(descView.getText().toString())) {
			descView.setVisibility(View.GONE);
		} 
		
		// Only the first row shows the default-settings link, and only when the owner's
		// sameAsDefault is true; every other row hides it.
		if (items.size() > 0 && position == 0) {
		    if (owner.sameAsDefault) {
		        tvSetDefault.setVisibility(View.VISIBLE);
		    } else {
		        tvSetDefault.setVisibility(View.GONE);
		    }
		} else {
			tvSetDefault.setVisibility(View.GONE);
		}
		
		tvSetDefault.setOnClickListener(new OpenShareRangeListener(this));
		
		// Flags are compared by value, so strings parsed from the config match the same as
		// literals.
		if ("with_black".equals(items.get(position).getFlag())) {
			// Creates an empty list on first use so the size check below never meets null; the
			// owner keeps this list afterwards.
			if (owner.blackList == null) {
				owner.blackList = new ArrayList<>();
			}
			// With three excluded people the label reads 除去人(3) in the link color; with none it
			// shows the plain label in blue2.
			if (owner.blackList.size() > 0) {
				shieldPersonView.setTextColor(owner.getResources().getColor(R.color.textLinkColor));
				shieldPersonView.setText("除去人(" +  owner.blackList.size() + ")");
			} else {
				shieldPersonView.setTextColor(owner.getResources().getColor(R.color.blue2));
				shieldPersonView.setText("除去人");
			}
			// Only flagged rows set shieldPersonView visible; other rows keep the layout's visibility.
			shieldPersonView.setOnClickListener(new SelectBlackListListener(this, position));
			shieldPersonView.setVisibility(View.VISIBLE);
		} else if ("with_white".equals(items.get(position).getFlag())) {
			if (owner.whiteList == null) {
				owner.whiteList = new ArrayList<>();
			}
			
			if (owner.whiteList.size() > 0) {
				shieldPersonView.setTextColor(owner.getResources().getColor(R.color.textLinkColor));
				shieldPersonView.setText("选择人(" +  owner.whiteList.size() + ")");
			} else {
				shieldPersonView.setTextColor(owner.getResources().getColor(R.color.blue2));
				shieldPersonView.setText("选择人");
			}
			shieldPersonView.setOnClickListener(new SelectWhiteListListener(this, position));
			shieldPersonView.setVisibility(View.VISIBLE);
		} 
		return view;
	}

	/**
	 * Owning activity, read for resources, selection lists and flags, and reached by the listeners
	 * as owner.owner.
	 */
	final SharePrivacySetAct owner;
}
