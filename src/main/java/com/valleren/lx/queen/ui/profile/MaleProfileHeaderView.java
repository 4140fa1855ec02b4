/*
 * Header view for a male user's profile list that shows the current user's avatar, city,
 * constellation, money and counts. setUpView finds the views, attaches the avatar and charge
 * listeners, builds the constellation icon and name tables, then calls refreshInfo and loadFocus;
 * loadData runs those two steps again later. loadFocus sends a focusPeople request whose
 * FocusResponseListener reads constellationPro, constellation and both tables, so those fields are
 * package-private and must be set before a response can arrive. The money, cost and count setters
 * only format numbers given by the caller.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.lx.queen.model.UIdRequest;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.view.RoundedImageView;

public class MaleProfileHeaderView extends BaseListHeaderView {

	/**
	 * Log tag for logger.
	 */
	private static final String TAG = MaleProfileHeaderView.class
			.getSimpleName();
	private RoundedImageView avatar;

	private TextView location;
	/**
	 * Package-private so FocusResponseListener can show or hide them when the focus response
	 * arrives.
	 */
	TextView constellationPro;
	TextView constellation;

	private TextView peopleCost;

	private View chargeButton;
	private TextView moneyLeft;

	private TextView mineCount;
	/**
	 * Twelve drawables in zodiac order, indexed by constellation value minus one.
	 */
	int[] constellationIcons;
	/**
	 * Names from R.array.constellationname, indexed the same way as constellationIcons.
	 */
	String[] constellationNames;
	private TextView moneyLabel;

	public MaleProfileHeaderView(Context context) {
		super(context);
	}

	private void loadFocus() {

		// With no logged-in user no request is sent and the constellation views keep their layout
		// state.
		if (AppHelper.getCurrentUser() != null) {
			UIdRequest request = new UIdRequest(AppHelper.getCurrentUser().uid);

			FocusTypeToken token = new FocusTypeToken(this);

			RequestHelper.send(getAppId(), ApiEndpoint.focusPeople, request,
					token, new FocusResponseListener(this),
					new MaleFocusErrorListener(this));

		}
	}

	private void refreshInfo() {
		ServantUtils.loadAvatar(avatar, AppHelper.getCurrentUser());
		// The city comes from a newly built LocationInfo; a null or empty city shows the
		// unknown-city string instead.
		LocationInfo info = new LocationInfo();
		if (!TextUtils.isEmpty(info.getCity())) {
			location.setText(info.getCity());
		} else {
			location.setText(StringIds.queen_city_unknown);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valleren.lx.servant.common.base.widget.BaseListHeaderView#
	 * getInflateLayout()
	 */
	@Override
	protected int getInflateLayout() {
		return LayoutIds.queen_profile_male_header;
	}

	/**
	 * Shows the current user and asks the server for their focus data.
	 */
	public void loadData() {
		refreshInfo();
		loadFocus();
	}

	public void setMoneyCount(int count) {
		moneyLeft.setText(String.valueOf(count));
	}

	public void setPeopleCostSum(double countPeople){
		// Rounds to the nearest whole number before multiplying, so 2.6 shows as 3000 and 2.4 as
		// 2000.
		peopleCost.setText(String.valueOf(Math.round(countPeople) * 1000));
	}

	public void setQueenCount(int count) {
		// A null view from findViewById is skipped; app id 50 takes the queen text and any other
		// id the king text, each with the count filled in.
		if (mineCount != null) {
			if (getAppId() == 50) {
				mineCount.setText(getContext().getString(
						StringIds.queen_mine_count, String.valueOf(count)));
			} else {
				mineCount.setText(getContext().getString(
						StringIds.king_mine_count, String.valueOf(count)));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valleren.lx.servant.common.base.widget.BaseListHeaderView#setUpView(android
	 * .view.View)
	 */
	@Override
	protected void setUpView(View view) {
		super.setUpView(view);

		avatar = (RoundedImageView) view.findViewById(ServantIds.avatar);
		avatar.setOnClickListener(new MaleAvatarClickListener(this));
		constellationPro = (TextView) view
				.findViewById(ServantIds.constellation_pro);
		constellation = (TextView) view
				.findViewById(ServantIds.queen_constellation);
		location = (TextView) view.findViewById(ServantIds.queen_location);

		moneyLabel = (TextView) view.findViewById(ServantIds.queen_money_tv);
		AppHelper.setTitleText(getAppId(), moneyLabel,
				StringIds.queen_cost_sum_text, StringIds.king_cost_sum_text);
		peopleCost = (TextView) view.findViewById(ServantIds.queen_money);

		chargeButton = view.findViewById(ServantIds.queen_charge);
		moneyLeft = (TextView) view.findViewById(ServantIds.money_left);

		chargeButton.setOnClickListener(new ChargeClickListener(this));

		mineCount = (TextView) view.findViewById(ServantIds.queen_mine_count);

		AppHelper.setLocationBg(getAppId(), location);
		AppHelper.setConstellationBg(getAppId(), constellation);
		AppHelper.setTitleText(getAppId(), mineCount, StringIds.queen_mine,
				StringIds.king_mine);

		// Order must follow constellation values 1 to 12, since the listener picks entry star - 1.
		constellationIcons = new int[] {
				DrawableRes.queen_constellation_aries_pro,
				DrawableRes.queen_constellation_taurus_pro,
				DrawableRes.queen_constellation_gemini_pro,
				DrawableRes.queen_constellation_cancer_pro,
				DrawableRes.queen_constellation_leo_pro,
				DrawableRes.queen_constellation_virgo_pro,
				DrawableRes.queen_constellation_libra_pro,
				DrawableRes.queen_constellation_scorpius_pro,
				DrawableRes.queen_constellation_sagittarius_pro,
				DrawableRes.queen_constellation_capricorn_pro,
				DrawableRes.queen_constellation_aquarius_pro,
				DrawableRes.queen_constellation_pisces_pro };
		constellationNames = getResources().getStringArray(
				R.array.constellationname);
		// Runs only after every view and both tables are assigned, because refreshInfo writes
		// avatar and location and the focus response reads the tables.
		refreshInfo();
		loadFocus();
	}
}
