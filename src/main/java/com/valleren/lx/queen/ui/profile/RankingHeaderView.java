/*
 * List header that describes the current ranking in one line of text, place first and then type.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;

/**
 * Header of a constellation's ranking: which ranking (popularity, charm or pride) over which
 * place (all, nearby, province or city) the list shows.
 */
public class RankingHeaderView extends BaseListHeaderView {

	/**
	 * Indexed by the type value: 0 is popularity, 1 charm and 2 pride.
	 */
	private static final int[] TYPES = { StringIds.queen_ranking_f_popularity, StringIds.queen_ranking_f_charm,
			StringIds.queen_ranking_m_pride };
	/**
	 * Indexed by distance in the order RankingFilterMenu stores it: 0 all, 1 nearby, 2 province, 3
	 * city.
	 */
	private static final int[] PLACES = { StringIds.queen_filter_all, StringIds.queen_filter_near,
			StringIds.queen_filter_province, StringIds.queen_filter_city };

	private TextView descText;

	public RankingHeaderView(Context context) {
		super(context);
	}

	public void setFilters(int type, int dist) {
		// Requires setUpView to have set descText. Example: type 1 and dist 2 give the province
		// string, a middle dot, then the charm string. Any value out of range leaves the text as
		// it was.
		if (type >= 0 && type < TYPES.length && dist >= 0 && dist < PLACES.length) {
			descText.setText(getContext().getString(PLACES[dist]) + " · " + getContext().getString(TYPES[type]));
		}
	}

	@Override
	protected int getInflateLayout() {
		return LayoutIds.queen_randing_header;
	}

	@Override
	protected void setUpView(View view) {
		super.setUpView(view);
		descText = (TextView) view.findViewById(ServantIds.queen_ranking_desc);
	}
}
