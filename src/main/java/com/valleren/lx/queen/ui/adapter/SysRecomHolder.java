/*
 * Fills a row showing two system-recommended users with their rank numbers, plus a constellation
 * line that opens a ranking screen. As with the manual row, refresh stores the position and binds
 * from the adapter's item at that position. onClick re-reads that item to get the uids and the
 * constellation. Indices 0 and 1 of the system list are read without a size check. The first
 * entry's gender and type decide which strings appear.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.Recomment;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.queen.ui.RankingActivity;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;

import java.util.List;

class SysRecomHolder implements OnClickListener {

	final ExposureAdapter adapter;
	TextView recommentText;

	TextView constellationText;

	RoundedImageView avatarOne;
	TextView nameOne;
	TextView ageOne;
	TextView positionOne;
	TextView distanceOne;

	RoundedImageView avatarTwo;
	TextView nameTwo;
	TextView ageTwo;
	TextView positionTwo;
	TextView distanceTwo;

	/**
	 * Holds the last bound position, which onClick uses to look up the item.
	 */
	int position;

	SysRecomHolder(ExposureAdapter adapter) {
		this.adapter = adapter;
	}

	void refresh(int p) {
		bindData(p);
	}

	void initViews(View rootView) {

		recommentText = (TextView) rootView.findViewById(ServantIds.tv_recomment);
		avatarOne = (RoundedImageView) rootView.findViewById(ServantIds.iv_avatar_one);
		avatarTwo = (RoundedImageView) rootView.findViewById(ServantIds.iv_avatar_two);
		nameOne = (TextView) rootView.findViewById(ServantIds.tv_queen_name_one);
		nameTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_name_two);
		ageOne = (TextView) rootView.findViewById(ServantIds.tv_queen_age_one);
		ageTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_age_two);
		positionOne = (TextView) rootView.findViewById(ServantIds.tv_queen_NO_one);
		positionTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_NO_two);
		distanceOne = (TextView) rootView.findViewById(ServantIds.tv_queen_distance_one);
		distanceTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_distance_two);
		constellationText = (TextView) rootView.findViewById(ServantIds.tv_constellation_name);
	}

	private void bindData(int p) {

		position = p;

		List<Recomment> recList = adapter.getItem(position).getSysRecList();
		ServantUtils.loadAvatar(avatarOne, recList.get(0).getUser());
		ServantUtils.loadAvatar(avatarTwo, recList.get(1).getUser());
		nameOne.setText(recList.get(0).getUser().nickname);
		nameTwo.setText(recList.get(1).getUser().nickname);

		ageOne.setText(recList.get(0).getUser().age + "");
		ageTwo.setText(recList.get(1).getUser().age + "");
		// The first user's gender sets the badge for both ages.
		if (recList.get(0).getUser().isFemale()) {
			ageOne.setBackgroundResource(DrawableRes.female_age);
			ageTwo.setBackgroundResource(DrawableRes.female_age);
		} else {
			ageOne.setBackgroundResource(DrawableRes.male_age);
			ageTwo.setBackgroundResource(DrawableRes.male_age);
		}

		// Ranks are shown with a NO. prefix; for example, position 4 gives NO.4.
		positionOne.setText("NO." + recList.get(0).getPosition());
		positionTwo.setText("NO." + recList.get(1).getPosition());

		distanceOne.setText(recList.get(0).getDistance());
		distanceTwo.setText(recList.get(1).getDistance());

		// Type 1 uses the sentiment phrase and type 2 the charm phrase, each prefixed by the first
		// entry's constellation name. Any other type leaves constellationText as an earlier bind
		// of this reused view set it.
		if (recList.get(0).getType() == 1) {
			if (recList.get(0).getUser().isFemale()) {
				String recomment = adapter.context.getResources().getString(
						StringIds.queen_recomment_constellation_sentiment_f);
				constellationText.setText(adapter.constellationName(recList.get(0).getConstellation()) + recomment);
			} else {
				String recomment = adapter.context.getResources().getString(
						StringIds.queen_recomment_constellation_sentiment_m);
				constellationText.setText(adapter.constellationName(recList.get(0).getConstellation()) + recomment);
			}
		} else if (recList.get(0).getType() == 2) {
			if (recList.get(0).getUser().isFemale()) {
				String recomment = adapter.context.getResources().getString(
						StringIds.queen_recomment_constellation_charm_f);
				constellationText.setText(adapter.constellationName(recList.get(0).getConstellation()) + recomment);
			} else {
				String recomment = adapter.context.getResources().getString(
						StringIds.queen_recomment_constellation_charm_m);
				constellationText.setText(adapter.constellationName(recList.get(0).getConstellation()) + recomment);
			}
		}

		// The headline string is chosen by the first user's gender.
		if (recList.get(0).getUser().isFemale()) {
			String recomment = adapter.context.getResources().getString(StringIds.queen_recomment_queen_sys_f);
			recommentText.setText(recomment);
		} else {
			String recomment = adapter.context.getResources().getString(StringIds.queen_recomment_queen_sys_m);
			recommentText.setText(recomment);
		}

		// The listeners are reattached on each bind; onClick tells the views apart by id.
		constellationText.setOnClickListener(this);
		avatarOne.setOnClickListener(this);
		avatarTwo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ServantIds.tv_constellation_name) {
			Intent i = new Intent(adapter.context, RankingActivity.class);
			// Passes the first entry's constellation number to the ranking screen.
			i.putExtra("constellation", adapter.getItem(position).getSysRecList().get(0).getConstellation());
			adapter.context.startActivity(i);
		} else if (v.getId() == ServantIds.iv_avatar_one) {
			Intent intent = new Intent(adapter.context, ProfileActivity.class);
			// Looks up the user in the UserCache for this appId, keyed by the first entry's uid
			// converted with Long.valueOf.
			intent.putExtra("user", ProcessorRegistry.getProcessor(adapter.appId,UserCache.class).getItem(Long.valueOf(adapter.getItem(position).getSysRecList().get(0).getUid())));
			adapter.context.startActivity(intent);
		} else if (v.getId() == ServantIds.iv_avatar_two) {
			Intent intent = new Intent(adapter.context, ProfileActivity.class);
			intent.putExtra("user", ProcessorRegistry.getProcessor(adapter.appId,UserCache.class).getItem(Long.valueOf(adapter.getItem(position).getSysRecList().get(1).getUid())));
			adapter.context.startActivity(intent);
		}
	}

}
