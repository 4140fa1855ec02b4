/*
 * Binds one ranking row: avatar, name, constellation, an age/gender badge, a figure chosen by the
 * app's ranking filter, a rank medal or number, and a location line. initViews must run first,
 * because it stores the app id and finds every view. bindRanking then reads the per-app UserCache
 * and the service's filter type and cycle. Strings are formatted from resources in the application
 * context. Queen or king variants are picked by app id or by AppHelper.isQueen.
 */
package com.valleren.lx.queen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.QueenConstants;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.Ranking;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

class RankingHolder {

	/**
	 * The background styling for the constellation and location labels is applied once here at
	 * setup, not on each bind.
	 */
	void initViews(int id, View view) {
		appId = id;
		avatar = (RoundedImageView) view.findViewById(ServantIds.avatar);
		constellationText = (TextView) view.findViewById(ServantIds.queen_constellation);
		AppHelper.setConstellationBg(id, constellationText);
		nameText = (TextView) view.findViewById(ServantIds.name_text);
		locationText = (TextView) view.findViewById(ServantIds.location_text);
		AppHelper.setLocationBg(id, locationText);

		numText = (TextView) view.findViewById(ServantIds.num_text);
		rankingIcon = (ImageView) view.findViewById(ServantIds.ranking_icon);
		rankingText = (TextView) view.findViewById(ServantIds.ranking_text);
		distanceText = (TextView) view.findViewById(ServantIds.distance);
		genderText = (TextView) view.findViewById(ServantIds.tv_gender);
	}

	public void bindRanking(Ranking ranking, int position) {
		// The user comes from the per-app cache by uid. If it is not cached, the name,
		// constellation and age/gender badge are cleared.
		User user = ProcessorRegistry.getProcessor(this.appId,
				UserCache.class).getItem(ranking.getUid());
		ServantUtils.loadAvatar(avatar, user);
		if (user != null) {
			nameText.setText(user.nickname);
			String constellation = QueenConstants.getConstellationName(ranking
					.getConstellation());
			constellationText.setText(constellation);
			// An age of 0 shows an empty badge on the gender's "unknown" background. Otherwise the
			// badge shows the age number; for example, a female aged 24 gets "24" on female_age.
			if (user.age == 0) {
				genderText.setText("");
				if (user.isFemale()) {
					genderText
							.setBackgroundResource(DrawableRes.female_age_unknown);
				} else {
					genderText
							.setBackgroundResource(DrawableRes.male_age_unknown);
				}
			} else {
				genderText.setText(String.valueOf(user.age));
				if (user.isFemale()) {
					genderText.setBackgroundResource(DrawableRes.female_age);
				} else {
					genderText.setBackgroundResource(DrawableRes.male_age);
				}
			}
		} else {
			nameText.setText("");
			constellationText.setText("");
			genderText.setText("");
			// Resource 0 removes the background, so a recycled row shows no badge.
			genderText.setBackgroundResource(0);
		}
		// The tag picks the figure: 0 is the people count, 1 is charm and 2 is cost, and both of
		// the last two come from the gold number. Any other tag leaves numText as it was. A
		// rankTag of 0 selects the total string; any other value selects the weekly one.
		int tag = AppHelper.getServiceById(this.appId).getRankingFilterType();
		int rankTag = AppHelper.getServiceById(this.appId).getRankingFilterCycle();

		// 按榜单类型显示人数、魅力值或消费，rankTag 为 0 时显示总榜
		switch (tag) {
		case 0:
			if (rankTag == 0) {
				// The people-count strings use the queen variant only for app id 50 and the king
				// variant for every other id.
				if (this.appId == 50) {
					numText.setText(String.format(ServantUtils.getAppContext()
							.getString(StringIds.queen_people_sum),
							ranking.getPeopleNum()));
				} else {
					numText.setText(String.format(ServantUtils.getAppContext()
							.getString(StringIds.king_people_sum),
							ranking.getPeopleNum()));
				}
			} else {
				if (this.appId == 50) {
					numText.setText(String.format(ServantUtils.getAppContext()
							.getString(StringIds.queen_people_week),
							ranking.getPeopleNum()));
				} else {
					numText.setText(String.format(ServantUtils.getAppContext()
							.getString(StringIds.king_people_week),
							ranking.getPeopleNum()));
				}
			}
			break;
		// Charm always uses the queen strings, whatever the app.
		case 1:
			if (rankTag == 0) {
				numText.setText(String.format(ServantUtils.getAppContext()
						.getString(StringIds.queen_charm_sum),
						ranking.getGoldNum()));
			} else {
				numText.setText(String.format(ServantUtils.getAppContext()
						.getString(StringIds.queen_charm_week),
						ranking.getGoldNum()));
			}
			break;
		case 2:
			// Cost chooses queen or king strings through AppHelper.isQueen rather than the app id
			// check used for people count.
			if (AppHelper.isQueen(this.appId)) {
				if (rankTag == 0) {
					numText.setText(String.format(ServantUtils
							.getAppContext().getString(StringIds.queen_cost_sum),
							ranking.getGoldNum()));
				} else {
					numText.setText(String.format(ServantUtils
							.getAppContext().getString(StringIds.queen_cost_week),
							ranking.getGoldNum()));
				}
			} else {
				if (rankTag == 0) {
					numText.setText(String.format(ServantUtils
							.getAppContext().getString(StringIds.king_cost_sum),
							ranking.getGoldNum()));
				} else {
					numText.setText(String.format(ServantUtils
							.getAppContext().getString(StringIds.king_cost_week),
							ranking.getGoldNum()));
				}
			}
			break;
		default:
			break;
		}

		// Hidden first so positions past the medals do not keep a recycled icon.
		rankingIcon.setVisibility(View.INVISIBLE);
		switch (position) {
		case 0:
			rankingIcon.setImageResource(DrawableRes.queen_rank_1);
			rankingIcon.setVisibility(View.VISIBLE);
			break;
		case 1:
			rankingIcon.setImageResource(DrawableRes.queen_rank_2);
			rankingIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			rankingIcon.setImageResource(DrawableRes.queen_rank_3);
			rankingIcon.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Positions are zero-based. Positions 0 to 2 show a medal, and from position 3 the text
		// shows the one-based rank, so position 3 becomes "NO.4" with the icon GONE.
		if (position < 3) {
			rankingText.setVisibility(View.GONE);
			rankingIcon.setVisibility(View.VISIBLE);
		} else {
			rankingText.setVisibility(View.VISIBLE);
			rankingText.setText("NO." + String.valueOf(position + 1));
			rankingIcon.setVisibility(View.GONE);
		}
		// If both city and distance are null or "未知", the city value is shown as it is. A known
		// distance is appended after " | ", so "Shanghai" and "3km" give "Shanghai | 3km", and an
		// unknown city with a known distance gives "未知 | 3km".
		if (("未知".equals(ranking.getCity()) || ranking.getCity() == null)
				&& ("未知".equals(ranking.getDistance()) || ranking
						.getDistance() == null)) {
			locationText.setText(ranking.getCity());
		} else {
			if ("未知".equals(ranking.getDistance())
					|| ranking.getDistance() == null) {
				locationText.setText(ranking.getCity());
			} else {
				locationText.setText(ranking.getCity() + " | "
						+ ranking.getDistance());
			}
		}

	}


	private TextView nameText;
	private TextView locationText;
	private TextView numText;
	private ImageView rankingIcon;
	private TextView rankingText;
	private RoundedImageView avatar;
	private TextView distanceText;
	/**
	 * Set in initViews; it selects the UserCache and the service that supplies the ranking
	 * filters.
	 */
	private int appId;
	private TextView constellationText;
	private TextView genderText;
}
