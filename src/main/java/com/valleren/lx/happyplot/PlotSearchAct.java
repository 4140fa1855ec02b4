/*
 * Lets the user pick a community: a header holds a search box and the current community row, and
 * the list below pages through PlotShoutApi.searchXiaoQu results for the stored location, keyword
 * and region. A city button in the top bar opens another screen, and onActivityResult takes the
 * returned name, updates the button and reloads page 1. Listeners and callbacks are all built with
 * this activity. The back key broadcasts and returns RESULT_OK with isUpData false before
 * finishing.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CityManager;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PlotSearchAct extends LXBaseActivity {
	private View headerView;
	private TopBar topBar;
	private LinearLayout currentPlotLayout;
	private TextView currentPlotView;
	private View divider;
	RelativeLayout clearSearchButton;
	/**
	 * A final int set to a constant, so it is a compile-time constant and can be a case label in
	 * onActivityResult.
	 */
	private final int requestPlotCode = 1000;
	private String selectedPlotName;
	Activity activity;
	PushListView listView;
	EditText searchEdit;
	ArrayList<PlotShout> shouts;
	String communityName;
	String keyword;
	long plotId = 0;
	private long lastId = 1;
	String regionCode;
	private double latitude = 0;
	private double longitude = 0;
	int pageSize = 20;
	protected PlotSearchAdapter resultAdapter;
	Handler handler = new SearchHandler(this);
	int pageIndex = 1;
	private String cityName;

	/**
	 * activity must already be set, because the location prefs and plot lookup read it; views are
	 * built before the first request is sent.
	 */
	private void initData() {
		plotId = LXApplication.getInstance().getAccountId();
		lastId = (-LXApplication.getInstance().getCurrentOfficeId());
		latitude = LocationPrefs.getLat(activity);
		longitude = LocationPrefs.getLng(activity);
		cityName = LocationPrefs.getAddress(activity);
		communityName = PlotDataUtil.getPlotName(activity, plotId);
		// The trimmed city name becomes the top bar button text, and CityManager is only called
		// when it is non-null, with the untrimmed city.
		selectedPlotName = CommonHelper.trimTrailingMarker(LocationPrefs.getCity(activity));

		if (selectedPlotName != null) {
			CityManager.getInstance().selectCity(activity,
					new PlotSearchCallback(this), LocationPrefs.getCity(activity));
		}
		initViews();
		startLoading();
	}

	private void initViews() {
		// The header must exist before addHeaderView, and it is added before setAdapter, which
		// older ListView versions require.
		initHeader();
		topBar = ((TopBar) findViewById(R.id.topbar));
		listView = ((PushListView) findViewById(R.id.listView));
		topBar.setVisibility(View.VISIBLE);
		topBar.setTitle("选择小区");
		topBar.setButtonsVisible(true, false, true);
		topBar.setmListener(new SearchTopBarListener(this));
		topBar.setButtonText(selectedPlotName, 4);
		listView.setVisibility(View.VISIBLE);
		listView.addHeaderView(headerView);
		listView.setDivider(null);
		listView.resetEmptyAndFooter();
		listView.setEnableFooterOverScroll(false);
		listView.setonRefreshListener(new SearchRefreshListener(this));
		listView.setOnFooterClickListener(new SearchFooterListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnTouchListener(new PlotSearchTouchListener(this));
		resultAdapter = new PlotSearchAdapter(this, activity);
		resultAdapter.setItems(shouts);
		listView.setAdapter(resultAdapter);
	}

	private void initHeader() {
		// Inflated with no parent, so the ListView sets its layout params when it is added as a
		// header.
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.plot_search_header, null);
		searchEdit = ((EditText) headerView
				.findViewById(R.id.EditText_Search));
		currentPlotLayout = ((LinearLayout) headerView
				.findViewById(R.id.ll_current_plot));
		currentPlotView = ((TextView) headerView
				.findViewById(R.id.tv_current_plot));
		divider = headerView.findViewById(R.id.item_divier_line);
		clearSearchButton = ((RelativeLayout) headerView
				.findViewById(R.id.btn_del_search));
		if (TextUtil.isNotBlank(communityName)) {
			// The current community row is shown only when a name exists.
			currentPlotLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			currentPlotView.setText(communityName);
		} else {
			divider.setVisibility(View.GONE);
			currentPlotLayout.setVisibility(View.GONE);
		}

		searchEdit.addTextChangedListener(new PlotSearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new PlotSearchEditorListener(this));
		clearSearchButton.setOnClickListener(new ClearSearchListener(this));
	}

	private void startLoading() {
		loadFirstPage();
	}

	/**
	 * Restarts at page 1 and gives FirstPageCallback a fresh empty list; keyword and regionCode
	 * are still null if nothing has set them.
	 */
	final void loadFirstPage() {
		pageIndex = 1;
		ArrayList<PlotShout> moreShouts = new ArrayList<PlotShout>();
		PlotShoutApi.searchXiaoQu(activity, latitude, longitude, regionCode,
				keyword, pageIndex, new FirstPageCallback(this, moreShouts));
	}

	final void loadMorePlots() {
		// Sends the current pageIndex, which this method leaves unchanged.
		ArrayList<PlotShout> moreShouts = new ArrayList<PlotShout>();
		PlotShoutApi.searchXiaoQu(activity, latitude, longitude, regionCode,
				keyword, pageIndex, new NextPageCallback(this, moreShouts));
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// With a null data intent, getStringExtra throws, the catch logs it, and the button and
		// list are not updated.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestPlotCode:
			try {
				String cityName = data.getStringExtra("return_value");
				// The button shows the trimmed name, while selectCity gets the raw name and is
				// skipped when it is blank.
				selectedPlotName = CommonHelper.trimTrailingMarker(cityName);
				if (TextUtil.isNotBlank(cityName)) {
					CityManager.getInstance().selectCity(activity,
							new PlotSelectCallback(this), cityName);
				}
				topBar.setButtonText(selectedPlotName, 4);
				loadFirstPage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plot_search_list);
		activity = this;
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 handles only the first back event of a held key; other keys go to
		// the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Back sends the change broadcast and RESULT_OK, both with isUpData set to false, so
			// listeners know no new community was chosen.
			Intent intent = new Intent("com.valleren.lx.plot.change.plot.updata");
			intent.putExtra("isUpData", false);
			sendBroadcast(intent);
			Intent data = new Intent();
			data.putExtra("isUpData", false);
			setResult(RESULT_OK, data);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
