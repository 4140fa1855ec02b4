/*
 * A popup panel of ranking filters with a row of three options and a row of two period options,
 * each highlighted by comparing its value with a saved setting. The constructor alone builds
 * nothing, because appId is still zero. The first setAppId call with a non-zero id inflates the
 * male or female layout and loads the saved settings. show() then wraps the view in a PopupWindow,
 * refreshes the highlights and drops it under an anchor, and saveFilter() writes genderFilter and
 * periodFilter back to the app's service.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;

public class RankingFilterView extends LinearLayout {
	View[] filterViews;

	int genderFilter;

	private int sortFilter;

	int[] filterValues;

	/**
	 * Each view array is paired by index with its value array, so view i stands for value i.
	 */
	int[] periodValues;
	int periodFilter;
	View[] periodViews;

	private PopupWindow popupWindow;

	public RankingFilterView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Highlights the option whose value equals filter and resets every other one, so when several
	 * values are equal a single match is highlighted. It requires initViews to have run, since the
	 * arrays are null before that.
	 */
	private void updateFilterSelection(int filter) {
		for (int i = 0; i < filterValues.length; i++) {
			View view = filterViews[i];
			if (filter == filterValues[i]) {
				view.setBackgroundResource(DrawableRes.queen_recommand_btn_bg_fs);
				((TextView) view).setTextColor(getResources().getColor(ColorResources.ranking_focuse));
			} else {
				view.setBackgroundResource(DrawableRes.queen_recommand_btn_unchecked_no);
				((TextView) view).setTextColor(getResources().getColor(ColorResources.ranking_normal));
			}
		}
	}

	/**
	 * 更新曝光筛选项的选中状态
	 * 
	 * @param filter
	 *            筛选值
	 */
	private void updatePeriodSelection(int filter) {
		for (int i = 0; i < periodValues.length; i++) {
			View view = periodViews[i];
			if (filter == periodValues[i]) {
				view.setBackgroundResource(DrawableRes.queen_recommand_btn_bg_fs);
				((TextView) view).setTextColor(getResources().getColor(ColorResources.ranking_focuse));
			} else {
				view.setBackgroundResource(DrawableRes.queen_recommand_btn_unchecked_no);
				((TextView) view).setTextColor(getResources().getColor(ColorResources.ranking_normal));
			}
		}
	}

	/**
	 * Set only once, so later setAppId calls with another id neither rebuild the views nor reload
	 * the filters.
	 */
	private boolean initialized;

	private void initViews() {
		// The constructor reaches this point with appId still 0 and returns, so the real build
		// happens on the first setAppId call with a non-zero id.
		if (initialized || appId == 0) {
			return;
		}
		initialized = true;
		genderFilter = AppHelper.getServiceById(getAppId()).getRankingFilterType();
		sortFilter = AppHelper.getServiceById(getAppId()).getRankingFilterDist();
		periodFilter = AppHelper.getServiceById(getAppId()).getRankingFilterCycle();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view;
		if (AppHelper.getServiceById(getAppId()).isFemale()) {
			view = inflater.inflate(LayoutIds.queen_ranking_filter_female, this);
		} else {
			view = inflater.inflate(LayoutIds.queen_ranking_filter_male, this);
		}
		TextView fAll = (TextView) view.findViewById(ServantIds.queen_ranking_f_all);
		TextView cAll = (TextView) view.findViewById(ServantIds.queen_ranking_c_all);
		TextView mAll = (TextView) view.findViewById(ServantIds.queen_ranking_m_all);

		// App id 50 takes the queen_ strings, and any other id takes the king_ strings, for the
		// three labels.
		fAll.setText(getAppId() == 50 ? StringIds.queen_ranking_f_popularity : StringIds.king_ranking_f_popularity);
		cAll.setText(getAppId() == 50 ? StringIds.queen_ranking_f_charm : StringIds.king_ranking_f_charm);
		mAll.setText(getAppId() == 50 ? StringIds.queen_ranking_m_pride : StringIds.king_ranking_m_pride);
		// The three options map, in order, to the values 0, 1 and 2. A saved value outside this
		// range leaves no option highlighted.
		filterValues = new int[] { 0, 1, 2 };

		filterViews = new View[] { fAll, cAll, mAll };

		TabSwitchListener listener = new TabSwitchListener(this);

		for (View v : filterViews) {
			v.setOnClickListener(listener);
		}

		View periodAll = view.findViewById(ServantIds.queen_exposure_filter_all);
		View periodWeek = view.findViewById(ServantIds.queen_exposure_filter_week);
		this.periodValues = new int[] { 0, 1 };

		this.periodViews = new View[] { periodAll, periodWeek };

		PeriodFilterClickListener periodListener = new PeriodFilterClickListener(this);
		for (View v : periodViews) {
			v.setOnClickListener(periodListener);
		}
	}

	public void saveFilter() {
		AppHelper.getServiceById(getAppId()).setRankingFilter(genderFilter, periodFilter);
	}

	public void show(View anchor, PopupWindow.OnDismissListener listener) {
		// The popup is created on the first call only, so the dismiss listener from that call
		// stays in place and listeners passed later are ignored.
		if (popupWindow == null) {
			this.setOnClickListener(new DismissOnClickListener(this));
			// The last argument, false, means not focusable.
			popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(listener);
		}
		// The highlights follow the values stored in the service, not genderFilter or
		// periodFilter.
		updateFilterSelection(AppHelper.getServiceById(getAppId()).getRankingFilterType());
		updatePeriodSelection(AppHelper.getServiceById(getAppId()).getRankingFilterCycle());
		popupWindow.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismiss() {
		if (isShowing()) {
			popupWindow.dismiss();
		}
	}

	private int appId;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
		initViews();
	}
}
