/*
 * Shows the apps of one custom app category as a list topped by a search bar and a grid header,
 * with a second list that overlays it for search results. onCreate reads the LXApp from the
 * intent, registers a receiver, builds the views and calls refresh(). refresh() sends
 * AppCenterHttp requests, and their listener objects, each built with this activity, receive the
 * results. The searching flag switches between normal mode and the search overlay, and it decides
 * what the back key and refresh() do. The same search bar layout is inflated twice, once as a
 * header for each list, and animations slide the bar's text and cancel button between the two
 * modes.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.message.MessageConfig;
import com.valleren.util.StringUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AppCustomListAct extends LXBaseActivity {

	/**
	 * 表格视图所在的内容区域
	 */
	LinearLayout appContent;
	/**
	 * 列表顶部的Header
	 */
	private View headerView;
	/**
	 * 装载header的listview
	 */
	PushListView appListView;
	/**
	 * Shows the search results; it is made visible over appListView by showSearch, and its header
	 * is searchBarOverlay.
	 */
	PushListView searchListView;
	/**
	 * 头部表格视图
	 */
	private GridView appGrid;
	
	private TopBar topBar;
	
	
	/**
	 * The search bar shown as the first header of appListView; clicking its wrapper opens search.
	 */
	private RelativeLayout headerSearchBar;
	/**
	 * A second inflation of the same search bar layout, used as searchListView's header and kept
	 * GONE until showSearch makes it visible.
	 */
	RelativeLayout searchBarOverlay;

	/**
	 * Taken from headerSearchBar, while searchWrapperOverlay, cancelBtn, searchText and searchEdit
	 * all come from the overlay copy.
	 */
	private RelativeLayout searchWrapper;
	Button cancelBtn;
	TextView searchText;
	
	/**
	 * Measured once in measureSearchViews; searchTextWidth is the divisor in the show/hide
	 * animation fraction, so a zero width would turn that fraction into Infinity or NaN.
	 */
	int searchTextWidth;
	int searchWrapperWidth;
	
	private RelativeLayout searchWrapperOverlay;
	EditText searchEdit;
	Activity activity;

	/**
	 * appListView的数据适配器
	 */
	CustomAppListAdapter appAdapter;
	CustomAppListAdapter searchAdapter;
	/**
	 * 当前登录用户ID
	 */
	long userId;
	/**
	 * 当前拥有者ID
	 */
	private long ownerId;
	/**
	 * 与应用相关的消息广播接收器
	 */
	private CustomListReceiver appReceiver;
	/**
	 * 头部表格视图的数据适配器
	 */
	AppGridAdapter gridAdapter;

	/**
	 * 已安装的应用
	 */
	ArrayList<LXApp> installedApps = null;
	ArrayList<LXApp> pendingApps = null;
	/**
	 * Set back to false by resetSearch.
	 */
	boolean reloading = false;

	ArrayList<LXApp> searchResults = null;
	LoadingDialog dataListener = null;
	/**
	 * 当前的应用
	 */
	public LXApp app;
	/**
	 * 当前查询的关键字
	 */
	String keyword = "";
	/**
	 * 应用列表的页码
	 */
	int pageIndex = 1;
	/**
	 * 下一页
	 */
	int nextPageIndex = 1;
	/**
	 * 每页的数据数量
	 */
	int pageSize = 15;
	
	/**
	 * 处理界面消息的Handler
	 */
	Handler handler = new AppCustomListHandler(this);

	/**
	 * Built once in initAnimations; the searchText enter and exit animations are instead rebuilt
	 * on every show/hide because they depend on the current view positions.
	 */
	Animation slideInAnim;
	Animation slideOutAnim;
	Animation cancelBtnEnterAnim;
	Animation cancelBtnExitAnim;
	Animation searchTextEnterAnim;
	Animation searchTextExitAnim;

	/**
	 * 搜索的页码
	 */
	int searchPage = 1;

	/**
	 * True from showSearch until hideSearch; while true, refresh() skips resetting the search and
	 * the back key closes search instead of finishing.
	 */
	boolean searching = false;

	/**
	 * 头部表格中的应用数据
	 */
	ArrayList<LXApp> gridApps = null;

	/**
	 * Requests the main list with type flag 0 and the current keyword; the pageIndex parameter
	 * shadows the field, so this call does not update the page counters.
	 */
	final void loadInstalledApps(final boolean show, int pageIndex) {
		AppCenterHttp.searchCustomApps(this.activity, LXApplication.getInstance()
				.getCurrentOfficeId(), this.keyword,pageIndex, 0, this.app.getId(), new CustomAppsLoadListener(this,show));
	}

	/**
	 * Same request as loadInstalledApps but with type flag 1, so results go to
	 * CustomSearchLoadListener and the search list.
	 */
	final void loadSearchResults(final boolean show, int p) {
		AppCenterHttp.searchCustomApps(activity, LXApplication.getInstance()
				.getCurrentOfficeId(), keyword,p, 1, this.app.getId(), new CustomSearchLoadListener(this,show));
	}

	private void initTopBar() {
		topBar.setVisibility(View.VISIBLE);
		topBar.setupBar(app.getTitle(), true, true, true);
		topBar.setButtonTexts("", "", "");
		topBar.setButtonBackgrounds(0,
				R.drawable.topbar_custom_figure,
				R.drawable.topbar_add_icon);
		// All three bar buttons have empty labels, and their clicks are handled by
		// CustomListTopBarListener.
		topBar.setmListener(new CustomListTopBarListener(this));
	}

	/**
	 * Outside search mode it also reloads page 1 of the search results and the app info, then it
	 * always resets both page counters and reloads page 1 of the main list.
	 */
	final void refresh() {
		if (!searching) {
			resetSearch();
			loadAppInfo();
		}
		this.pageIndex = 1;
		this.nextPageIndex = 1;
		loadInstalledApps(false, 1);
	}

	/**
	 * 重置搜索页
	 */
	final void resetSearch() {
		reloading = false;
		searchPage = 1;
		loadSearchResults(false, 1);
	}

	/**
	 * 加载应用信息
	 */
	private void loadAppInfo() {
		AppCenterHttp.getAppInfo(this.activity, LXApplication.getInstance()
				.getCurrentOfficeId(), 1,this.app.getId(), new CustomAppInfoLoadListener(this));
	}

	/**
	 * 初始化数据广播接收器
	 */
	private void registerReceiver() {
		appReceiver = new CustomListReceiver(this);
		MessageConfig.registerCustomReceiver(this.activity, appReceiver, new String[] {});
	}

	/**
	 * 初始化ListView
	 */
	private void initListViews() {
		// The list views must be found before initSearchBar and initHeaderGrid add headers to
		// them, and initSearchBar runs first so the search bar sits above the grid header.
		topBar = (TopBar)findViewById(R.id.topbar);
		appListView = (PushListView) findViewById(R.id.list_install);
		searchListView = (PushListView) findViewById(R.id.search_list);
		appListView.setDivider(null);
		searchListView.setDivider(null);
		initSearchBar();
		initHeaderGrid();
		appListView.setEmptyImageVisibility(View.VISIBLE, true);
		this.installedApps = new ArrayList<LXApp>();
		this.pendingApps = new ArrayList<LXApp>();
		// The main adapter shows installed items and is not in search mode; searchAdapter keeps
		// the default flags.
		appAdapter = new CustomAppListAdapter(activity,
				AppConfig.sortByStatus(installedApps), this.userId, ownerId);
		this.appAdapter.setShowInstalled(true);
		this.appAdapter.setSearchMode(false);
		appListView.setAdapter(this.appAdapter);
		searchListView.setLoadingResId(R.drawable.animation_emptyview_loading_transparent);
		searchListView.setEmptyImageVisibility(View.VISIBLE, true);
		this.searchResults = new ArrayList<LXApp>();
		this.searchAdapter = new CustomAppListAdapter(activity, this.searchResults,
				this.userId, ownerId);
		searchListView.setAdapter(this.searchAdapter);

		this.appListView
				.setOnItemClickListener(new CustomAppItemClickListener(this));
		this.appListView
				.setonRefreshListener(new CustomAppRefreshListener(this));
		this.appListView
				.setOnFooterClickListener(new CustomAppFooterClickListener(this));
		this.searchListView
				.setOnFooterClickListener(new CustomSearchFooterClickListener(
						this));
	}

	/**
	 * measureSearchViews and initAnimations need searchText, searchWrapper and cancelBtn already
	 * assigned, which is why they run last; deleteBtn is shared by the cancel listener and the
	 * text watcher.
	 */
	private void initSearchBar() {
		headerSearchBar = (RelativeLayout) LayoutInflater.from(activity).inflate(
				R.layout.layout_searchbar_help, null);
		searchBarOverlay = (RelativeLayout) LayoutInflater.from(activity).inflate(
				R.layout.layout_searchbar_help, null);
		searchBarOverlay.setVisibility(View.GONE);
		// Headers are added here, before initListViews sets the adapters.
		appListView.addHeaderView(headerSearchBar);
		searchListView.addHeaderView(searchBarOverlay);
		searchWrapper = (RelativeLayout) headerSearchBar
				.findViewById(R.id.search_wrapper);
		searchWrapperOverlay = (RelativeLayout) searchBarOverlay
				.findViewById(R.id.search_wrapper);
		ImageView deleteBtn = (ImageView) searchBarOverlay
				.findViewById(R.id.btn_del_search);
		searchEdit = (EditText) searchBarOverlay
				.findViewById(R.id.EditText_Search);
		searchText = (TextView) searchBarOverlay
				.findViewById(R.id.Text_Search);
		cancelBtn = (Button) searchBarOverlay.findViewById(R.id.cancelBtn);
		cancelBtn.setVisibility(View.GONE);
		measureSearchViews();
		initAnimations();
		searchWrapper.setOnClickListener(new SearchWrapperClickListener(this));
		searchWrapperOverlay.setOnClickListener(new SearchOverlayClickListener(this));
		cancelBtn.setOnClickListener(new SearchCancelClickListener(this, deleteBtn));
		searchEdit.setOnClickListener(new SearchEditClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this, deleteBtn));
		deleteBtn.setOnClickListener(new SearchDeleteClickListener(this));
	}

	/**
	 * 初始化表格视图
	 */
	private void initHeaderGrid() {
		this.headerView = LayoutInflater.from(this.activity).inflate(
				R.layout.app_custom_header, null);
		appListView.addHeaderView(this.headerView);
		appGrid = (GridView) headerView.findViewById(R.id.baseGridView);
		appContent = (LinearLayout) headerView.findViewById(R.id.appContent);
		// The grid area starts hidden and stays so until other code makes it visible.
		appContent.setVisibility(View.GONE);
		this.gridApps = new ArrayList<LXApp>();
		gridAdapter = new AppGridAdapter(activity, gridApps, false);
		appGrid.setAdapter(gridAdapter);
		appGrid.setOnItemClickListener(new CustomGridItemClickListener(this));
	}

	private void measureSearchViews() {
		// UNSPECIFIED specs let the views report their natural size before any layout pass has
		// run.
		int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		this.searchText.measure(specW, specH);
		this.searchWrapper.measure(specW, specH);
		this.searchTextWidth = searchText.getMeasuredWidth();
		this.searchWrapperWidth = searchWrapper.getMeasuredWidth();
	}

	private void initAnimations() {
		// Slides the view down from one full own height above into place; fillAfter keeps the end
		// position after the animation finishes.
		slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		this.slideInAnim.setFillAfter(true);
		this.slideInAnim.setDuration(300);
		slideInAnim.setAnimationListener(new SearchBarShowAnimListener(this));

		slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		this.slideOutAnim.setFillAfter(true);
		this.slideOutAnim.setDuration(300);
		this.slideOutAnim.setAnimationListener(new SearchBarHideAnimListener(this));

		// The cancel button enters from one own width to the right, and cancelBtnExitAnim moves it
		// back out the same way.
		cancelBtnEnterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		cancelBtnEnterAnim.setDuration(300);

		cancelBtnExitAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		cancelBtnExitAnim.setDuration(300);
		cancelBtnExitAnim.setAnimationListener(new CancelBtnExitAnimListener(this));
	}

	protected void showSearch() {
		searching = true;
		this.searchBarOverlay.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.VISIBLE);
		searchListView.setBackgroundColor(getResources().getColor(R.color.public_bgd));
		// The fraction of the text's own width equal to the gap between the two left edges; e.g. a
		// gap of 120 px with a 60 px wide text gives pn = 2, and a shift of -2 × 60 = -120 px
		// moves the text left by exactly that gap.
		final float pn = 1.0f * (this.searchText.getLeft() - this.searchWrapper
				.getLeft()) / this.searchTextWidth;
		this.searchTextEnterAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -pn,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		this.searchTextEnterAnim.setDuration(300);
		searchTextEnterAnim.setAnimationListener(new SearchTextEnterAnimListener(this));
		this.searchText.startAnimation(this.searchTextEnterAnim);
		this.cancelBtn.startAnimation(cancelBtnEnterAnim);
		// The button is made visible right after its enter animation starts, so it shows while
		// sliding in.
		this.cancelBtn.setVisibility(View.VISIBLE);
	}

	public void hideSearch() {
		searching = false;
		// Mirrors showSearch: the text slides back from -pn to its resting place.
		final float pn = 1.0f * (this.searchText.getLeft() - this.searchWrapper
				.getLeft()) / this.searchTextWidth;
		this.searchTextExitAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -pn,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		this.searchTextExitAnim.setDuration(300);
		// Only non-empty text is cleared, which avoids a setText call and its text-watcher
		// callbacks when the field is already empty.
		if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
			searchEdit.setText("");
		}
		searchEdit.setVisibility(View.GONE);
		this.searchText.startAnimation(this.searchTextExitAnim);
		this.searchText.setVisibility(View.VISIBLE);
		// The overlay and search list are not hidden here; the follow-up is left to
		// CancelBtnExitAnimListener when this animation ends.
		this.cancelBtn.startAnimation(cancelBtnExitAnim);
	}

	/**
	 * 创建应用列表页
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_custom_list);
		// Must be set first, since every init step and request below uses it as the context.
		activity = this;
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		this.userId = LXApplication.getInstance().getAccountId();
		this.ownerId = LXApplication.getInstance().getCurrentOfficeId();

		app = (LXApp) getIntent().getSerializableExtra("app");
		// Without an app there is no id for any request, so the activity shows a toast and closes
		// before any setup.
		if (null == app) {
			Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Order matters: refresh() needs the adapters and views that initListViews creates.
		registerReceiver();
		initListViews();
		initTopBar();
		refresh();
	}

	/**
	 * 释放广播接收器
	 */
	@Override
	public void onDestroy() {
		MessageConfig.unregisterReceiver(this.activity, appReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Only the first back press is handled, and repeats are ignored; in search mode it closes
		// search rather than the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (searching) {
				hideSearch();
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	InputMethodManager inputMethodManager;

	@Override
	protected void onPause() {
		// Hides the keyboard opened for searchEdit before the activity leaves the foreground.
		inputMethodManager.hideSoftInputFromWindow(
				searchEdit.getWindowToken(), 0);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
