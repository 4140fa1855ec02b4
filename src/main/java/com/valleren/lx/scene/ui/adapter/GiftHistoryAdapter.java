/*
 * List adapter for GiftRecord items in sc_gift_record_item rows. onListReady replaces the records
 * and onListUpdated appends a page. Each row looks up the giver in the local ScUserDao store while
 * drawing, then shows the gift's logo, a sentence naming the giver, the gift and the count, and a
 * short time.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.GiftRecord;
import com.valleren.lx.servant.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The gifts given for a dynamic: who gave which gift, how many, and when.
 */
public class GiftHistoryAdapter extends BaseAdapter implements ListDataAdapter<GiftRecord>, HasAppId {

	private final int appId;
	private final Context context;
	private final List<GiftRecord> records = new ArrayList<GiftRecord>();

	public GiftHistoryAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	@Override
	public void onListReady(List<GiftRecord> list) {
		records.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<GiftRecord> list) {
		if (list != null) {
			records.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public GiftRecord getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Records have no stable id here, so the position is used, and ids change when records are
		// inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_gift_record_item, parent, false);
		}
		GiftRecord record = getItem(position);
		// A synchronous database lookup for each drawn row; a giver missing from the store is
		// shown by uid instead of a nickname.
		User user = DatabaseManager.getDao(50, ScUserDao.class).queryById(record.getUid());
		ServantUtils.loadImage((ImageView) convertView.findViewById(R.id.sc_gift_logo), record.getLogo());
		((TextView) convertView.findViewById(R.id.sc_gift_name)).setText(
				(user == null ? String.valueOf(record.getUid()) : user.nickname) + " 送了 " + record.getGiftName() + " ×"
						+ record.getNum());
		((TextView) convertView.findViewById(R.id.sc_gift_time)).setText(
				new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(record.getCreated())));
		return convertView;
	}
}
