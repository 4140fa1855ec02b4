/*
 * Shows the activity categories for one age group and opens the create screen for the tapped
 * category. onCreate registers a receiver for the com.valleren.lx.plot.activity action, reads the
 * age type, builds the top bar, a header row showing the age-range name with a down arrow, and the
 * list with its adapter, then fills classifies. Tapping a category row starts ActivityCreateAct
 * with the matching PlotCreate template, the age type and the category id; the receiver is
 * unregistered in onDestroy.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 活动分类
 * 
 */
public class ActivitySelectAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {
	Activity activity;
	private ActivityClassAdapter adapter;
	private PushListView listView;
	int ageType;
	private long activityType = 0;
	ArrayList<ActivityClassify> classifies;
	TopBar topBar;

	ImageView logoView;
	TextView nameView;
	TextView detailView;
	ImageView arrowView;
	ImageView dividerView;
	View headerView;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy through MessageConfig.
	 */
	private PlotActivityReceiver receiver;

	private void readArguments() {
		ageType = getIntent().getIntExtra("ageType", 0);
		activityType = LXApplication.getInstance().getAccountId();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.listView);
		listView.setDivider(null);
		initTopBar();
		listView.resetEmptyAndFooter();
		listView.setOnItemClickListener(this);
		initHeaderView();
		classifies = new ArrayList<ActivityClassify>();
		adapter = new ActivityClassAdapter(this, activity);
		listView.setAdapter(adapter);
	}

	private void initTopBar() {
		topBar.setVisibility(View.VISIBLE);
		// ageType indexes PlotResources.ageRangeNames here and PlotResources.ageValues in
		// loadClassifies, so it must be valid for both arrays.
		topBar.setupBar(PlotResources.ageRangeNames[ageType], true, true, true);
		topBar.setButtonTexts("", "", "");
		topBar.setButtonBackgrounds(0, 0, 0);
		topBar.setmListener(new ActivitySelectTitleListener(this));
	}

	private void initHeaderView() {
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.activity_select_item, null);
		logoView = (ImageView) headerView.findViewById(R.id.logo);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		detailView = (TextView) headerView.findViewById(R.id.tv_detail);
		arrowView = (ImageView) headerView.findViewById(R.id.iv_trangle);
		dividerView = (ImageView) headerView
				.findViewById(R.id.item_divier_line);
		logoView.setVisibility(View.GONE);
		nameView.setText(PlotResources.ageRangeNames[ageType]);
		nameView.setVisibility(View.VISIBLE);
		detailView.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.triangle_down);
		headerView.setOnClickListener(new AgeSelectClickListener(this));
		listView.addHeaderView(headerView);
	}

	final void loadClassifies() {
		// Rebuilds the list from scratch on each call: an id string such as "3,7" yields
		// categories 3 and 7, each named from PlotResources.activityTypeNames at that id.
		classifies.clear();
		String categoryIds = PlotResources.getCategoryIds(
				PlotResources.ageValues[ageType]);
		for (int i = 0; i < categoryIds.split(",").length; i++) {
			try {
				ActivityClassify classify = new ActivityClassify();
				classify.setId(Long.parseLong(categoryIds.split(",")[i]));
				classify.setName(PlotResources.activityTypeNames[Integer
						.parseInt(categoryIds.split(",")[i])]);
				classifies.add(classify);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// The empty state is checked and the adapter notified only after all entries are added.
		listView.checkEmptyState();
		adapter.notifyDataSetChanged();
	}

	private void registerReceiver() {
		receiver = new PlotActivityReceiver(this);
		MessageConfig.registerCustomReceiver(activity, receiver,
				"com.valleren.lx.plot.activity");
	}

	private void unregisterReceiver() {
		MessageConfig.unregisterReceiver(activity, receiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_plot_list);
		activity = this;
		registerReceiver();
		readArguments();
		initViews();
		loadClassifies();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header row shifts positions: with one header, the first category is at list position
		// 1 and becomes 0 here, while the header itself becomes -1 and fails the bounds check.
		position -= listView.getHeaderViewsCount();
		if (classifies != null && classifies.size() > 0 && position < classifies.size() && position >= 0) {
			Intent i = new Intent(activity, ActivityCreateAct.class);
			i.putExtra("plotCreate",
					PlotCreateLoader.getPlotCreate(activity,
							classifies.get(position).getId()));
			i.putExtra("ageType", ageType);
			i.putExtra("activityType", classifies.get(position).getId());
			startActivity(i);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
