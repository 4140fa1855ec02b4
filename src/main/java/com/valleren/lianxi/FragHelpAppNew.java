/*
 * Shows the current office's app list in a grid, with a paged, auto-advancing banner above it, and
 * reloads both when the office changes. onCreateView inflates the layout, subscribes to the
 * application's office observable and calls initialize. initialize loads ids, registers a message
 * receiver, wires the views and calls loadApps. loadApps posts the cached lists to uiHandler and
 * fetches fresh ones when needed. The banner is rebuilt by updateBanner from the apps field, and
 * scrollHandler drives auto-scroll through the FINISHED_SCROOL message together with currentPage.
 */
package com.valleren.lianxi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppApi;
import com.valleren.message.MessageConfig;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

public class FragHelpAppNew extends Fragment implements Observer {
	@SuppressWarnings("unchecked")
	public void initialize() {
		// Built before initViews and loadApps because buildBanner passes it to every banner image
		// it loads.
		displayOptions=new AppImageLoader(R.drawable.default_search_logo_appicon, R.drawable.default_search_logo_false, R.drawable.default_search_logo_false);
		// Must run before loadApps, which reads the per-account caches keyed by accountId.
		loadIds();
		registerMessageListener();
		initViews();
		loadApps();
	}

	private void loadIds() {
		// getHelpInstance stays null until LXHelpApp.onCreate has assigned it.
		LXApplication app = LXHelpApp.getHelpInstance();
		accountId = app.getAccountId();
		officeId = LXApplication.getInstance().getCurrentOfficeId();
	}

	@SuppressLint("InlinedApi")
	private void initViews() {
		mainScroll = (ScrollView) rootView.findViewById(R.id.sv_main);
		pagerContainer = (RelativeLayout) rootView.findViewById(R.id.rl_pagerView);
		bannerPager = (ViewPager) rootView.findViewById(R.id.pagerView);
		indicatorContainer = (ViewGroup) rootView.findViewById(R.id.viewGroup);
		descriptionView = (TextView) rootView.findViewById(R.id.tv_num);
		appGrid = (GridView) rootView.findViewById(R.id.baseGridView);
		appAdapter = new AppListAdapter(this,hostActivity, gridApps, true);
		appGrid.setAdapter(appAdapter);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
		swipeRefresh.setColorScheme(android.R.color.holo_blue_dark, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_green_light);
		swipeRefresh.setOnRefreshListener(new AppListRefreshListener(this));
		appGrid.setOnItemClickListener(new AppListItemClickListener(this));
		// Posted with a 200 ms delay instead of run inline, so ScrollToTopRunnable runs after
		// onCreateView has returned the inflated view.
		uiHandler.postDelayed(new ScrollToTopRunnable(this), 200);
	}

	private void registerMessageListener() {
		appChangeReceiver = new AppChangeReceiver(this);
		MessageConfig.registerReceiverByAction(hostActivity, appChangeReceiver, new String[] {});

	}

	final void updateBanner() {
		// With a null or empty list the container is only hidden, and the old pager content is
		// left as it is.
		if (apps != null && apps.size() > 0) {
			pagerContainer.setVisibility(View.VISIBLE);
			buildBanner();
		} else {
			pagerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one page per app: a RelativeLayout holding a center-cropped ImageView, whose click
	 * listener gets the page index i.
	 */
	private void buildBanner() {
		bannerViews = new ArrayList<View>();
		for (int i = 0; i < apps.size(); i++) {
			RelativeLayout layout=new RelativeLayout(hostActivity);
			ImageView imageView = new ImageView(hostActivity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			layout.addView(imageView);
			CommonHelper.displayImageWithCallback(imageView, apps.get(i).getRec_pic(), displayOptions);
			imageView.setOnClickListener(new AppItemClickListener(this, i));
			bannerViews.add(layout);
		}
		// Indexing 0 relies on updateBanner having already checked that apps is non-empty.
		descriptionView.setText(apps.get(0).getShowDes());
		indicators = new ImageView[apps.size()];
		for (int i = 0; i < apps.size(); i++) {
			indicatorView = new ImageView(hostActivity);
			indicatorView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			indicatorView.setPadding(20, 0, 20, 0);
			indicators[i] = indicatorView;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}
			// Clearing at the first index means a rebuild replaces the old dots instead of
			// appending a second set.
			if (i == 0) {
				indicatorContainer.removeAllViewsInLayout();
			}
			indicatorContainer.addView(indicators[i]);
		}
		bannerAdapter = new PageListAdapter(this,bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		// firstLoad lets the touch and page listeners and the first auto-scroll be attached once
		// per view; onDestroyView sets it back to true so a new view gets them again.
		if (firstLoad) {
			firstLoad = false;
			setupBannerListeners();
		}
	}

	private void setupBannerListeners() {
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		bannerPager.setOnPageChangeListener(new AppPageChangeListener(this));
		scheduleAutoScroll();
	}

	final void scheduleAutoScroll() {
		// The hasMessages check keeps at most one pending auto-scroll message, so repeated calls
		// do not speed up paging.
		if (!scrollHandler.hasMessages(FINISHED_SCROOL)) {
			scrollHandler.sendEmptyMessageDelayed(FINISHED_SCROOL, 5000L);
		}
	}

	final void cancelAutoScroll() {
		scrollHandler.removeMessages(FINISHED_SCROOL);
	}

	final void advancePage() {
		currentPage.incrementAndGet();
		// Wraps around the number of dots. With 3 pages, page 2 becomes 3, and 3 > 2, so 3 - 3
		// gives 0. indicators must already have been built by buildBanner.
		if (currentPage.get() > indicators.length - 1) {
			currentPage.getAndAdd(-indicators.length);
		}
	}

	public void uninstallApp(LXApp app) {
		// Kept in a field so onDestroy can dismiss it if the fragment goes away before
		// AppUninstallCallback finishes.
		loadingDialog = new LoadingDialog(hostActivity, "" + hostActivity.getResources().getString(R.string.app_center_uninstall));
		loadingDialog.show();
		

		AppApi.uninstallAppRequest(hostActivity, accountId, app.getId(), LXApplication.getInstance().getCurrentOfficeId(), new AppUninstallCallback(this,app));
	}

	/**
	 * 加载所有我的应用
	 */
	public void loadApps() {
		// isExpire stays true unless a non-empty cached main list exists. A network refresh runs
		// when there is no cache or AppApi reports the saved time as expired.
		long currentOfficeId = LXApplication.getInstance().getCurrentOfficeId();
		LogUtil.logDebug("app", "officeId = " + currentOfficeId);
		// gridApps and apps are replaced by fresh empty lists on every call. The messages below
		// carry new lists copied from the cached maps.
		gridApps = new ArrayList<LXApp>();
		boolean isExpire = true;
		cachedApps = AppConfig.loadMainAppList(hostActivity, accountId, currentOfficeId);
		apps = new ArrayList<LXApp>();
		recentApps = AppConfig.loadRecommendList(hostActivity, accountId, currentOfficeId);
		if (cachedApps != null && !cachedApps.isEmpty()) {
			isExpire = false;
			// What code 5001 carries the cached main list and 5003 the recommend list. Both are
			// handled asynchronously by AppListHandler.
			uiHandler.obtainMessage(5001, new ArrayList<LXApp>(cachedApps.values()))
					.sendToTarget();
		}
		if (recentApps != null && !recentApps.isEmpty()) {
			uiHandler.obtainMessage(5003,
					new ArrayList<LXApp>(recentApps.values())).sendToTarget();
		}
		needsRefresh = AppApi.isMainAppTimeExpired(hostActivity, accountId, currentOfficeId);
		if (isExpire || needsRefresh) {
			// The time is stamped before the request is sent, not when it completes.
			AppApi.saveMainTime(hostActivity, accountId, currentOfficeId, System.currentTimeMillis());
			refreshApps();
		}
	}

	public void refreshApps() {
		// Re-reads the office id so a refresh after an office switch asks for the new office's
		// list. The result arrives in AppListLoadCallback.
		officeId = LXApplication.getInstance().getCurrentOfficeId();
		AppApi.getMyAppList(hostActivity, officeId, new AppListLoadCallback(this));
	}

	// ---------members----------------------------------------------------
	public static boolean isRefreshing = false;
	public static int scrollDelay = 5000;
	Activity hostActivity;
	View rootView;
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new AppListHandler(this);
	AppListAdapter appAdapter;
	ArrayList<LXApp> gridApps;
	ArrayList<LXApp> apps;
	private AppImageLoader displayOptions;
	long accountId;
	long officeId;
	LoadingDialog loadingDialog = null;
	private AppChangeReceiver appChangeReceiver;
	private boolean needsRefresh = false;
	/**
	 * The what code of the auto-scroll message, scheduled by scheduleAutoScroll and removed by
	 * cancelAutoScroll.
	 */
	private final int FINISHED_SCROOL = 1000;
	ScrollView mainScroll;
	private GridView appGrid;
	private boolean autoScroll = true;
	ViewPager bannerPager;
	private PageListAdapter bannerAdapter;
	/**
	 * Index of the banner page shown, advanced and wrapped by advancePage.
	 */
	AtomicInteger currentPage = new AtomicInteger(0);
	private ArrayList<View> bannerViews;
	private ImageView indicatorView;
	ImageView[] indicators;
	private ViewGroup indicatorContainer;
	private boolean firstLoad = true;
	private final Handler scrollHandler = new AppPagerHandler(this);
	private RelativeLayout pagerContainer;
	TextView descriptionView;
	SwipeRefreshLayout swipeRefresh;
	private LinkedHashMap<Long, LXApp> cachedApps;
	private LinkedHashMap<Long, LXApp> recentApps;
	private static Bitmap cachedBitmap;
	private String pageName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login_main_act_new, container, false);
		hostActivity = getActivity();
		// Paired with deleteObserver in onDestroyView, so update runs only while this view exists.
		LXApplication.getInstance().getOfficeManager().addObserver(this);
		initialize();
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
		firstLoad = true;

		super.onDestroy();
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
		}
	}

	@Override
	public void onDestroyView() {
		// Undoes the observer and receiver registrations made when the view was created.
		LXApplication.getInstance().getOfficeManager().deleteObserver(this);
		firstLoad = true;
		MessageConfig.unregisterReceiver(hostActivity, appChangeReceiver);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// pageName was computed in onResume, so the end event uses the same name as the start
		// event.
		StatisticsUtils.onPageEndFragmentStatistics(hostActivity, pageName, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		pageName = StatisticsUtils.getPageText(null, hostActivity.getResources().getString(R.string.help_title_direct_name));
		StatisticsUtils.onPageStartFragmentStatistics(hostActivity, pageName, true);
	}

	@Override
	public void update(Observable observable, Object data) {
		LogUtil.logDebug("app", "change tab office = " + LXApplication.getInstance().getCurrentOfficeId());
		// Called by the office observable when the office changes; reloads the lists for the new
		// office id.
		loadApps();
	}
	final void onUninstallClicked(LXApp app) {
		uninstallApp(app);
	}
}
