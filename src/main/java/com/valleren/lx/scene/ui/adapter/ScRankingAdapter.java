/*
 * List adapter for Ranking items in sc_ranking_item rows. Which figure a row shows depends on the
 * board set through setFilterArgs, which is read each time a row is drawn, so a changed board
 * shows only after notifyDataSetChanged. Members are looked up in the local ScUserDao store, and a
 * tapped row opens ScProfileActivity with the member's uid.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valleren.lx.scene.model.Ranking;
import com.valleren.lx.scene.ui.ScProfileActivity;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ranking: place, member and what the board counts for them; a row opens the
 * member's profile.
 */
public class ScRankingAdapter extends BaseAdapter implements ListDataAdapter<Ranking>, HasAppId {

	private final int appId;
	private final Context context;
	private final List<Ranking> rankings = new ArrayList<Ranking>();
	/**
	 * May be null, in which case getView treats the board as 0.
	 */
	private Bundle filterArgs;

	public ScRankingAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/** The board shown ("ranking_filter_type"), read when the rows are drawn. */
	public void setFilterArgs(Bundle filterArgs) {
		this.filterArgs = filterArgs;
	}

	/**
	 * Empties the rows at once, without waiting for a new list.
	 */
	public void clear() {
		rankings.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onListReady(List<Ranking> list) {
		rankings.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<Ranking> list) {
		if (list != null) {
			rankings.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Ranking getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The member's uid is the row id.
		return rankings.get(position).getUid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_ranking_item, parent, false);
		}
		final Ranking ranking = getItem(position);
		User user = DatabaseManager.getDao(50, ScUserDao.class).queryById(ranking.getUid());
		// A missing bundle and a missing key both give board 0, since Bundle.getInt defaults to 0.
		int board = filterArgs == null ? 0 : filterArgs.getInt("ranking_filter_type");
		((TextView) convertView.findViewById(R.id.sc_ranking_place)).setText(String.valueOf(position + 1));
		ServantUtils.loadAvatar((ImageView) convertView.findViewById(R.id.sc_ranking_avatar), user);
		((TextView) convertView.findViewById(R.id.sc_ranking_name)).setText(user == null ? String.valueOf(ranking.getUid()) : user.nickname);
		((TextView) convertView.findViewById(R.id.sc_ranking_value)).setText(
				board >= 4 ? ranking.getPeopleNum() + "赞" : ranking.getWealth() + "金币");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ScProfileActivity.class);
				// Only the uid is passed, under "user_id", together with the appId.
				intent.putExtra("user_id", ranking.getUid());
				intent.putExtra("app_id", appId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
