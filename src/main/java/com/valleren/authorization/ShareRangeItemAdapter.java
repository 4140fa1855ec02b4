/*
 * Shows the share range options as rows with a radio button, a title and an optional detail line,
 * coloring the checked item's title. The row flagged "with_black" gets a clickable link showing
 * the size of blackContacts, and the "with_white" row shows the size of whiteContacts. Binding
 * replaces a null black or white list on the activity with an empty one.
 */
package com.valleren.authorization;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class ShareRangeItemAdapter extends BaseAdapter {
	final ShareRangeAct shareRangeAct;
	Context context;
	ArrayList<FunItem> items;
	public ShareRangeItemAdapter(ShareRangeAct shareRangeAct,Context context, ArrayList<FunItem> items) {
		this.shareRangeAct = shareRangeAct;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int index) {
		return index;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		
		View view = layoutInflater.inflate(R.layout.share_set_item,null);
		TextView title = (TextView) view.findViewById(R.id.itemName);
		TextView detail = (TextView) view.findViewById(R.id.itemDetail);
		TextView shield_person = (TextView) view.findViewById(R.id.shield_person);
		TextView set = (TextView) view.findViewById(R.id.set);
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
		shield_person.setVisibility(View.GONE);
		if(items.get(position).isChecked()){
			title.setTextColor(shareRangeAct.getResources().getColor(R.color.public_bottom_menu));
			radioButton.setChecked(true);
		}
		else{
			title.setTextColor(Color.BLACK);
			radioButton.setChecked(false);
		}
		title.setText(items.get(position).getName());
		detail.setText(items.get(position).getText());
		if(TextUtil.isBlank(detail.getText().toString())){
			detail.setVisibility(View.GONE);
		}
		if(items.get(position).getFlag() == "with_black"){
			set.setVisibility(View.VISIBLE);
			// The empty list is stored on the activity itself, not only used for this row.
			if(shareRangeAct.blackContacts== null){
				shareRangeAct.blackContacts= new ArrayList<Contact>();
			}
			// With contacts present the label carries the count; three contacts give the label
			// followed by "(3)".
			if(shareRangeAct.blackContacts.size()>0){
				set.setTextColor(shareRangeAct.getResources().getColor(R.color.public_bottom_menu));
				set.setText("除去人("+shareRangeAct.blackContacts.size()+")");
			}else{
				set.setText("除去人");
				set.setTextColor(shareRangeAct.getResources().getColor(R.color.public_bottom_menu));
			}
			// Only the black-list row gets a click listener; the white-list row shows its link
			// without one.
			set.setOnClickListener(new ShareRangeSelectClickListener(this, position));
		}else if(items.get(position).getFlag() == "with_white"){
			if(shareRangeAct.whiteContacts== null){
				shareRangeAct.whiteContacts= new ArrayList<Contact>();
			}
			if(shareRangeAct.whiteContacts.size()>0){
				set.setTextColor(shareRangeAct.getResources().getColor(R.color.public_bottom_menu));
				set.setText("选择人("+shareRangeAct.whiteContacts.size()+")");
			}else{
				set.setText("选择人");
				set.setTextColor(shareRangeAct.getResources().getColor(R.color.public_bottom_menu));
			}
			set.setVisibility(View.VISIBLE);
		}else{
			set.setVisibility(View.GONE);
		}
		return view; 
	}
}
