/*
 * Fills a row showing two manually recommended users, taken from the item's manual recommendation
 * list, and opens a profile when either avatar is tapped. initViews looks up the views once per
 * inflated row. refresh stores the position and binds the item at that position. onClick later
 * re-reads the same item through the adapter, using the stored position. Entries 0 and 1 are read
 * without a size check, so the list must hold at least two entries.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.Recomment;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;

import java.util.List;

class ManuRecomHolder implements OnClickListener {

	final ExposureAdapter adapter;

	TextView recommentText;

	RoundedImageView avatarOne;
	RoundedImageView avatarTwo;

	TextView nameOne;
	TextView nameTwo;

	TextView ageOne;
	TextView ageTwo;

	TextView constellationOne;
	TextView constellationTwo;

	TextView distanceOne;
	TextView distanceTwo;

	/**
	 * Holds the last bound position, which onClick uses to find the item again.
	 */
	int position;

	ManuRecomHolder(ExposureAdapter adapter) {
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
		constellationOne = (TextView) rootView.findViewById(ServantIds.tv_queen_conletation_one);
		constellationTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_conletation_two);
		distanceOne = (TextView) rootView.findViewById(ServantIds.tv_queen_distance_one);
		distanceTwo = (TextView) rootView.findViewById(ServantIds.tv_queen_distance_two);
	}

	private void bindData(int p) {

		position = p;

		// The item is fetched fresh from the adapter on every bind.
		List<Recomment> recList = adapter.getItem(position).getManuRecList();
		ServantUtils.loadAvatar(avatarOne, recList.get(0).getUser());
		ServantUtils.loadAvatar(avatarTwo, recList.get(1).getUser());
		nameOne.setText(recList.get(0).getUser().nickname);
		nameTwo.setText(recList.get(1).getUser().nickname);

		ageOne.setText(recList.get(0).getUser().age + "");
		ageTwo.setText(recList.get(1).getUser().age + "");

		// The first user's gender alone picks the badge for both ages.
		if (recList.get(0).getUser().isFemale()) {
            ageOne.setBackgroundResource(DrawableRes.female_age);
            ageTwo.setBackgroundResource(DrawableRes.female_age);
		} else {
            ageOne.setBackgroundResource(DrawableRes.male_age);
            ageTwo.setBackgroundResource(DrawableRes.male_age);
		}

		// A constellation of 0 gives an empty label.
		String constellationNameOne = adapter.constellationName(recList.get(0).getConstellation());
		String constellationNameTwo = adapter.constellationName(recList.get(1).getConstellation());

		AppHelper.setConstellationBg(adapter.appId,constellationOne);
		AppHelper.setConstellationBg(adapter.appId,constellationTwo);
		constellationOne.setText(constellationNameOne);
		constellationTwo.setText(constellationNameTwo);

		distanceOne.setText(recList.get(0).getDistance());
		distanceTwo.setText(recList.get(1).getDistance());

		// The headline string is likewise chosen by the first user's gender.
		if (recList.get(0).getUser().isFemale()) {
			String recomment = adapter.context.getResources().getString( StringIds.queen_recomment_queen_manu_f);
			recommentText.setText(recomment);
		} else {
			String recomment = adapter.context.getResources().getString(StringIds.queen_recomment_queen_manu_m);
			recommentText.setText(recomment);
		}
		// The listeners are reattached on each bind; onClick tells the two avatars apart by view
		// id.
		avatarOne.setOnClickListener(this);
		avatarTwo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ServantIds.iv_avatar_one) {
			Intent intent = new Intent(adapter.context, ProfileActivity.class);
			// The profile receives the user found in the UserCache for this appId, keyed by the
			// recommendation's uid converted with Long.valueOf. It does not receive the user
			// object bound above.
			intent.putExtra("user", ProcessorRegistry.getProcessor(adapter.appId,UserCache.class).getItem(Long.valueOf(adapter.getItem(position).getManuRecList().get(0).getUid())));
			adapter.context.startActivity(intent);
		} else if (v.getId() == ServantIds.iv_avatar_two) {
			Intent intent = new Intent(adapter.context, ProfileActivity.class);
			intent.putExtra("user", ProcessorRegistry.getProcessor(adapter.appId,UserCache.class).getItem(Long.valueOf(adapter.getItem(position).getManuRecList().get(1).getUid())));
			adapter.context.startActivity(intent);
		}
	}

}
