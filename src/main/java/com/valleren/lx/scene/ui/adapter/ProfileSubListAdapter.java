/*
 * List adapter for User items drawn in the ranking row layout, with the place and value fields
 * blanked. Users arrive through onListReady (replace) or onListUpdated (append). A tapped row
 * opens ScProfileActivity with the whole User under "user" and the appId under "app_id".
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.ui.ScProfileActivity;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The members a user follows in the scene; a row opens that member's profile.
 */
public class ProfileSubListAdapter extends BaseAdapter implements ListDataAdapter<User>, HasAppId {

	private final int appId;
	private final Context context;
	private final List<User> users = new ArrayList<User>();

	public ProfileSubListAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	@Override
	public void onListReady(List<User> list) {
		users.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<User> list) {
		if (list != null) {
			users.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The user's uid is the row id.
		return users.get(position).uid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_ranking_item, parent, false);
		}
		final User user = getItem(position);
		((TextView) convertView.findViewById(R.id.sc_ranking_place)).setText("");
		ServantUtils.loadAvatar((ImageView) convertView.findViewById(R.id.sc_ranking_avatar), user);
		((TextView) convertView.findViewById(R.id.sc_ranking_name)).setText(user.nickname);
		((TextView) convertView.findViewById(R.id.sc_ranking_value)).setText("");
		// The listener is reset on each bind, so a recycled row opens the user it now shows. This
		// passes the User object itself, unlike ScRankingAdapter, which passes only "user_id".
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ScProfileActivity.class);
				intent.putExtra("user", user);
				intent.putExtra("app_id", appId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
