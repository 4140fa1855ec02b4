/*
 * Supplies the rows of the two privacy lists. Mode 0 shows three fixed profile sections with ids
 * 0, -1 and -2, and mode 1 shows one row per entry of the title map, keyed by app id. Each row's
 * checkbox state is read from the owner's selectedItems by item id, and a click toggles that entry
 * through PrivacyCheckListener. In mode 1, positions map to ids in the map's key order.
 */
package com.valleren.friendsetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.config.LXApp;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.LinkedHashMap;

class PrivacyAdapter extends BaseAdapter {
	private int mode = 0;// mode 0 表示显示我的资料、 mode 1 表示显示应用
	public final String[] sectionTitles = new String[] { "基本资料", "经历资料", "联系方式" };
	private LinkedHashMap<Long, String> titles;
	final FriendSettingPrivacyAct owner;

	/**
	 * In mode 0 titles may be null, because getCount, getItemId and getView read it only in mode
	 * 1.
	 */
	public PrivacyAdapter(FriendSettingPrivacyAct owner, int mode, LinkedHashMap titles) {
		this.owner = owner;
		this.mode = mode;
		this.titles = titles;
	}

	public String getTitle(int position) {
		// Copies the keys to an array on each call so that position indexes the map's insertion
		// order; position must be below the map size.
		Long[] keys = titles.keySet().toArray(new Long[1]);
 
		return titles.get(keys[position]);
	}

	/**
	 * Flips an existing entry; an id not yet in the list was showing as checked, so it is added as
	 * unchecked. E.g. id 7 absent is added unchecked, and a second click flips it to checked.
	 */
	synchronized void toggleItem(long appId) {
		for (int i = 0; i < owner.selectedItems.size(); i++) {
			PrivacyItem item = owner.selectedItems.get(i);
			if (item.appId == appId) {
				item.checked = !item.checked ? true : false;
				return;
			}
		}
		PrivacyItem item = new PrivacyItem(owner);
		item.appId = appId;
		item.checked = false;
		owner.selectedItems.add(item);
	}

	/**
	 * Unknown ids and a null list count as checked, because only ids that came in hidden or were
	 * toggled are stored.
	 */
	public boolean isChecked(int position) {
		if (owner.selectedItems != null) {
			long appId = getItemId(position);

			for (int i = 0; i < owner.selectedItems.size(); i++) {
				PrivacyItem item = owner.selectedItems.get(i);
				if (item.appId == appId) {
					return item.checked;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	@Override
	public int getCount() {
		// Mode 0 always has three rows, one per entry of sectionTitles.
		return mode == 0 ? 3 : titles.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		// profile sections use non-positive ids so they never clash with app ids
		if (mode == 0) {
			// Gives ids 0, -1 and -2 for the three sections.
			return -position;
		} else {
			Long[] keys =  titles.keySet().toArray(new Long[1]);
			return keys[position];
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivacyViewHolder viewHolder;
		// A recycled row reuses the holder kept in its tag; a new row is inflated without a parent
		// and tagged with a fresh holder.
		if (convertView == null) {
			viewHolder = new PrivacyViewHolder(this);
			convertView = LayoutInflater.from(owner.activity).inflate(R.layout.listitem_friend_setting_privacy_item_, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_friend_setting_privacy_title);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_friend_setting_privacy);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_friend_setting_privacy_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PrivacyViewHolder) convertView.getTag();
		}
		long itemId = getItemId(position);
		if (mode == 0) {
			viewHolder.icon.setVisibility(View.GONE);
			viewHolder.title.setText(sectionTitles[position]);
			// The first profile section hides its checkbox, so it cannot be toggled from the list.
			if (position == 0) {
				viewHolder.checkBox.setVisibility(View.GONE);
			} else {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			LXApp app = owner.findApp(itemId);
			if (app != null) {
				// A blank logo falls back to the app's built-in icon resource; otherwise the logo
				// goes to CommonHelper.displayImage.
				if (TextUtil.isBlank(app.getAppLogo())) {
					viewHolder.icon.setImageResource(app.getIcon());
				} else {
					CommonHelper.displayImage(viewHolder.icon, app.getAppLogo());
				}
			}
			viewHolder.title.setText(getTitle(position));
		}
		// The checkbox is set on every bind because a recycled row still shows the previous row's
		// state.
		if (owner.selectedItems != null) {
			viewHolder.checkBox.setChecked(isChecked(position));
		} else {
			viewHolder.checkBox.setChecked(true);
		}
		// The click listener is set again on each bind to match this position; it reacts to
		// clicks, not state changes, so the setChecked above toggles nothing.
		viewHolder.checkBox.setOnClickListener(new PrivacyCheckListener(this,position));
		return convertView;
	}

}
