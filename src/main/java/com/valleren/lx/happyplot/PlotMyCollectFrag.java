/*
 * Shows the signed-in account's collected shouts in a pull-to-refresh list, with a filter button,
 * item detail navigation and a context menu. onCreateView sets the activity, then initData reads
 * the account and office ids, the stored location and the community name, builds the top bar and
 * list, and requests the first page through PlotShoutApi. The shouts list is shared with
 * PlotDetailAdapter, and the API callbacks and listeners are all given this fragment. A single
 * broadcast receiver is registered on creation and unregistered in onDestroy; any loading dialog
 * is dismissed on pause and destroy.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.FunItem;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PlotMyCollectFrag extends Fragment implements AdapterView.OnItemClickListener {
	private View rootView;
	Activity activity;
	PushListView listView;
	LoadingDialog progressDialog;
	long plotId = 0;
	String communityName;
	long lastId = 1;
	private double latitude = 0;
	private double longitude = 0;
	private String city;
	int pageSize = 20;
	PlotDetailAdapter adapter;
	private TopBar topBar;
	PlotSelectPopup categoryPopup;
	ArrayList<FunItem> categories;
	ArrayList<PlotShout> shouts;
	private ShoutReceiver shoutReceiver;
	Handler handler = new CollectHandler(this);
	boolean isLoading = false;
	private int pageIndex = 1;
	int type = 0;
	private int pageCount = 0;
	int categoryIndex = 0;
	int requestPage = 1;

	/**
	 * Order matters: plotId, latitude and longitude must be set before resetList, because
	 * loadShouts passes them to the API, and initListView must run first so the list and adapter
	 * exist when results arrive.
	 */
	private void initData() {
		this.plotId = LXApplication.getInstance().getAccountId();
		// Stores the current office id negated.
		this.lastId = (-LXApplication.getInstance().getCurrentOfficeId());
		this.latitude = LocationPrefs.getLat(activity);
		this.longitude = LocationPrefs.getLng(activity);
		this.city = LocationPrefs.getAddress(activity);
		this.communityName = PlotDataUtil.getPlotName(activity, plotId);
		initListView();
		resetList();
	}

	/**
	 * index must be a valid position in shouts (0 to size-1), or ArrayList.get throws before any
	 * request is sent; the dialog is kept in a field so onPause and onDestroy can dismiss it, and
	 * DeleteCallback is told the index.
	 */
	final void deleteShout(int index) {
		this.progressDialog = new LoadingDialog(activity, "正在删除");
		this.progressDialog.show();
		PlotShoutApi.deleteOShoutByAccount(activity, plotId,
				shouts.get(index).getOShoutId(), new DeleteCallback(this, index));
	}

	/**
	 * Registering the fragment as the context-menu listener routes long presses to
	 * onCreateContextMenu and onContextItemSelected.
	 */
	private void initListView() {
		initTopBar();
		listView = ((PushListView) rootView.findViewById(R.id.listView));
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.resetEmptyAndFooter();
		listView.setEnableFooterOverScroll(false);
		listView.setonRefreshListener(new RefreshListener(this));
		shouts = new ArrayList<PlotShout>();
		adapter = new PlotDetailAdapter(activity);
		// The adapter is handed this exact list instance.
		adapter.setShoutList(this.shouts);
		listView.setAdapter(adapter);
		listView.setOnCreateContextMenuListener(this);
		listView.setOnFooterClickListener(new FooterClickListener(this));
	}

	private void initTopBar() {
		// Categories are built first so they exist whenever the filter popup is opened.
		initCategories();
		topBar = ((TopBar) rootView.findViewById(R.id.topbar));
		topBar.setVisibility(View.VISIBLE);
		topBar.setupBar("我的收藏", true, false, true);
		topBar.setButtonTexts("", "", "筛选");
		topBar.setButtonBackgrounds(0, 0, 0);
		topBar.setmListener(new TopBarListener(this));
	}

	/**
	 * Builds one FunItem per status name, taking its id from statusValues at the same index, so
	 * statusValues must be at least as long as statusNames.
	 */
	private void initCategories() {
		categories = new ArrayList<FunItem>();
		for (int index = 0; index < PlotResources.statusNames.length; ++index) {
			FunItem item = new FunItem(PlotResources.statusNames[index], 0, null, true);
			item.setId(PlotResources.statusValues[index]);
			categories.add(item);
		}
	}

	/**
	 * A new popup is built on each call, anchored to top bar button layout 4 with categoryIndex
	 * preselected.
	 */
	final void showCategoryPopup() {
		this.categoryPopup = new PlotSelectPopup(this.activity, this.topBar.getButtonLayout(4), categoryIndex,
				this.categories);
		this.categoryPopup.show();
		this.categoryPopup.setOnSelectListener(new CategorySelectListener(this));
		this.categoryPopup.setOnDismissListener(new CategoryDismissListener(this));
		this.categoryPopup.setOnStatusSelectListener(new CategoryCancelListener(this));
	}

	private void resetList() {
		shouts = new ArrayList<PlotShout>();
		loadShouts();
	}

	final void loadShouts() {
		// A fresh load always asks for page 1; pageIndex and type are sent unchanged.
		requestPage = 1;
		PlotShoutApi.searchCollect(this.activity, plotId, pageIndex, type,
				latitude, longitude, requestPage, new LoadShoutsCallback(this));
	}

	final void loadMoreShouts() {
		ArrayList<PlotShout> moreShouts = new ArrayList<PlotShout>();
		// Sends the current requestPage, and LoadMoreCallback receives the result.
		PlotShoutApi.searchCollect(this.activity, plotId, pageIndex, type, latitude, longitude, requestPage, new LoadMoreCallback(this));
	}


	private void registerReceivers() {
		shoutReceiver = new ShoutReceiver(this);
		// One receiver covers all six actions; it must be unregistered with the same activity,
		// which onDestroy does.
		MessageConfig.registerCustomReceiver(this.activity,
				this.shoutReceiver, new String[] { "com.valleren.lx.plot.myactivity", "com.valleren.lx.plot.send.access",
						"com.valleren.lxoffice.office.event.updatepraise",
						"com.valleren.lx.plot.join.quit.change", "com.valleren.lx.plot.delete.cancel.change",
						"com.valleren.lx.plot.change.plot.updata" });
	}

	private void unregisterReceivers() {
		MessageConfig.unregisterReceiver(this.activity, this.shoutReceiver);
	}

	/**
	 * Runs item_anim on the row, and ItemAnimationListener is given the row index.
	 */
	protected void playItemAnimation(View view, int index) {
		Animation animation = AnimationUtils.loadAnimation(
				view.getContext(), R.anim.item_anim);
		animation
				.setAnimationListener(new ItemAnimationListener(this, index));
		view.startAnimation(animation);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// List positions count header views, so they are shifted to shout indexes: position 3 with
		// one header gives index 2.
		final int index = ((android.widget.AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position - listView.getHeaderViewsCount();
		final PlotShout shout = shouts.get(index);
		// Only group 1 is handled: item 3 copies the content, 9 shares content and image, and 10
		// deletes after the user confirms.
		if ((shout != null) && (item.getGroupId() == 1)) {
			switch (item.getItemId()) {
			case 3:
				StorageUtil.copyToClipboard(this.activity,
						shout.getContent());
				break;
			case 9:
				CommonHelper.shareWithDefaults(this.activity,
						"分享", shout.getContent(),
						shout.getShoutImg());
				break;
			case 10:
				LXDialog dialog = new LXDialog(
						this.activity, "删除", "确定要删除吗?");
				dialog.setButtonListener(new DeleteConfirmListener(this, shout,
						index));
				dialog.show();
				break;
			default:
				break;
			}
		}
		// Returning false leaves the menu event unconsumed.
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		final int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- listView.getHeaderViewsCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.listview_plot_list, container,
				false);
		activity = getActivity();
		// activity must be set before initData, since the location and plot lookups read it.
		initData();
		registerReceivers();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// After removing headers, a header tap gives a negative index and a footer tap an index
		// equal to size, e.g. 20 with 20 shouts; the check below ignores both.
		position = position - listView.getHeaderViewsCount();
		if ((this.shouts != null) && (this.shouts.size() > 0)
				&& (position < this.shouts.size()) && (position >= 0)) {
			PlotShout shout = shouts.get(position);
			Intent intent = new Intent(getActivity(), PlotDetailAct.class);
			// The shout travels as an intent extra, so PlotShout must be Serializable or
			// Parcelable.
			intent.putExtra("plotShout", shout);
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		// Closing the dialog here keeps it from outliving the visible fragment.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

}
