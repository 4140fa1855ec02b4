/*
 * Tab showing help posts (Deeds) in a pull-to-refresh list. Each page comes from
 * AnythingApi.getDeedList, with up to 20 items, starting at the cursor lastId, using the current
 * location and time filters. DeedsLoadCallback and the handler deliver the results back through
 * updateList. onCreateView builds the list, title bar and click listeners, starts the first load,
 * and registers with DeedManager and EventManager, and onDestroy unregisters both. The filter
 * popup reuses the act_post_filter layout. applyFilter turns the checked buttons into filter codes
 * and reloads from the start. The context menu collects, uncollects or deletes the item at
 * position.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lxanything.model.DeedDataListener;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.model.Deeds;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;

import java.util.ArrayList;

/**
 * 发有求助tab标签
 * 
 */
public class PostTabFragment extends Fragment implements
		View.OnCreateContextMenuListener, DataListener,DeedDataListener {

	Activity activity;

	private View rootView, headerView;
	private ImageView backImg, filterImg, functionImg;
	PushListView listView;
	View titleBar;
	com.valleren.lxanything.adapter.DeedListAdapter adapter;
	/**
	 * Index into deedsList used by onContextItemSelected and submitCollect. It must point at a
	 * valid entry when a menu item is chosen.
	 */
	int position;

	LoadingDialog loadingDialog;
	private TextView titleText;
	private View filterView;
	PopupWindow filterPopup;
	/**
	 * The same list instance is handed to the adapter, so changes to it show up after
	 * notifyDataSetChanged.
	 */
	ArrayList<Deeds> deedsList = new ArrayList<Deeds>();
	private long accountId = AnythingUtil.getAccountId(LXApplication.getInstance()
			.getApplicationContext());
	private String keyword;
	private int pageSize = 20;
	/** 标识从什么地方开始加载数据 **/
	long lastId = 0;
	boolean isLoading = false;
	boolean hasMore = true;
	Handler handler = new DeedsHandler(this);

	private RadioGroup locationGroup, timeGroup;
	private TextView filterConfirmText;
	/**
	 * Location is coded 0 to 3. Time is coded 0 to 2, as set by readTimeFilter.
	 */
	private int locationFilter = 0;
	private int timeFilter = 0;

	PopupWindow.OnDismissListener onDismissListener;

	/**
	 * 初始化列表控件
	 */
	private void initList() {
		// The dialog is created once and reused, and it is shown before the first load starts.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity, "");
		}
		loadingDialog.show();

		titleBar = rootView.findViewById(R.id.titlebar);
		// filterView and headerView are inflated here but used only in setupFilterPopup, so
		// initList must run before the popup is set up.
		filterView = LayoutInflater.from(activity).inflate(
				R.layout.act_post_filter, null);
		headerView = filterView.findViewById(R.id.ll_header);

		listView = (PushListView) rootView.findViewById(R.id.list_post);
		listView.enableRefresh();
		adapter = new com.valleren.lxanything.adapter.DeedListAdapter();
		adapter.setData(activity, deedsList);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new DeedsRefreshListener(this));
		listView.setOnFooterClickListener(new DeedsFooterClickListener(this));
		listView.setOnItemClickListener(new DeedItemClickListener(this));
		listView.setOnCreateContextMenuListener(new DeedContextMenuListener(
				this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 16 resets paging, so the next load starts from the first page, and shows the
		// loading dialog. Result code 17 only hides it. Other codes and non-OK results are
		// ignored.
		if (resultCode == Activity.RESULT_OK){
			if (requestCode == 16) {
				hasMore = true;
				lastId = 0;
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(activity, "");
				}
				loadingDialog.show();
			} else if(requestCode == 17) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Group 1 marks the post collected, group 2 unmarks it, and group 3 deletes it. For
		// collect and uncollect the local flag changes before the request is sent. The superclass
		// result is always returned.
		switch (item.getGroupId()) {
		case 1:
			deedsList.get(position).setCollectFlag(1);
			submitCollect(1);
			break;
		case 2:
			deedsList.get(position).setCollectFlag(0);
			submitCollect(-1);
			break;
		case 3:
			ShoutApi.deleteMShout(LXApplication.getInstance().getAccountId(), activity,
					deedsList.get(position).getMshoutId(),
					new ContextActionCallback(this));
			break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * 操作收藏集合
	 * 
	 * @param collect
	 */
	private void submitCollect(final int collect) {
		// collect is +1 to add or -1 to remove. The same value goes to CollectCallback so it can
		// tell which action completed.
		AnythingApi.collect(activity,
				AnythingUtil.getAccountId(activity), deedsList.get(position)
						.getMshoutId(), collect, new CollectCallback(this,
						collect));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters here. initList needs activity and sets titleBar. findTitleViews reads
		// titleBar. bindClickListeners needs the views found by findTitleViews. loadDeeds then
		// uses the adapter.
		activity = getActivity();
		rootView = inflater.inflate(R.layout.frag_post, null);
		initList();
		findTitleViews();
		bindClickListeners();
		loadDeeds();
		// Registered here and removed in onDestroy, so this fragment gets deed and event changes
		// only while it exists.
		DeedManager.getInstance().addListener(this);
		EventManager.getInstance().addListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (filterPopup != null) {
			filterPopup.dismiss();
		}
		DeedManager.getInstance().removeListener(this);
		EventManager.getInstance().removeListener(this);
	}
	
	

	@Override
	public void onPause() {
		// The popup is closed when the fragment pauses so it does not outlive the visible screen.
		if(filterPopup!=null){
			filterPopup.dismiss();
		}
		super.onPause();
	}

	/**
	 * 更新列表
	 */
	final void updateList() {
		// Rebinds the shared list, then tells the list view that refreshing has finished and
		// updates its footer.
		adapter.setData(activity, deedsList);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.updateFooter();
	}


	/**
	 * 重新加载列表
	 */
	@Override
	public void onDeedChanged() {
		// Sets the cursor back to the first page, blocks the thread that delivered the
		// notification for 1500 ms, then reloads.
		lastId = 0;
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		loadDeeds();
	}

	@Override
	public void onDataChanged() {

	}

	/**
	 * 请求发有求助的网络数据
	 */
	final void loadDeeds() {
		// Sends the current filters, keyword, page size and location, plus lastId as the cursor.
		AnythingApi.getDeedList(activity.getApplicationContext(),
				accountId, locationFilter, keyword, timeFilter,
				pageSize, AnythingUtil.getLatitude(activity),
				AnythingUtil.getLongitude(activity), lastId,
				new DeedsLoadCallback(this));
	}

	private void bindClickListeners() {
		backImg.setOnClickListener(new PostTabBackClickListener(this));
		filterImg.setOnClickListener(new PostTabFilterClickListener(this));
		functionImg.setOnClickListener(new PostTabFunctionClickListener(this));
	}

	/**
	 * 设置过滤弹出popup
	 */
	final void setupFilterPopup() {
		// The popup is first built around an empty full-screen placeholder view and then given
		// filterView as its content. A transparent background with outside touch lets a tap
		// outside close it. Being focusable lets it receive key events, through FilterKeyListener
		// on the header.
		findFilterViews();
		filterConfirmText.setOnClickListener(new FilterConfirmClickListener(this));
		View view = new View(activity);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		view.setLayoutParams(lp);
		filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(activity
				.getResources().getColor(R.color.transparent)));
		filterPopup.setOnDismissListener(new FilterDismissListener(this));
		headerView.setOnKeyListener(new FilterKeyListener(this));
		headerView.setOnClickListener(new FilterHeaderClickListener(this));
		filterPopup.setOutsideTouchable(true);
		filterPopup.setContentView(filterView);
	}

	private void findFilterViews() {
		locationGroup = (RadioGroup) filterView.findViewById(R.id.group_location);
		timeGroup = (RadioGroup) filterView.findViewById(R.id.group_time);
		filterConfirmText = (TextView) filterView.findViewById(R.id.tv_filt);
	}

	/**
	 * 应用过滤情况
	 */
	final void applyFilter() {
		// For example, choosing "nearby" with "no time" sets locationFilter 3 and timeFilter 0.
		// That shows the filter_ok icon, and only 0/0 shows the plain icon. Paging then restarts
		// at lastId 0.
		readLocationFilter();
		readTimeFilter();
		if (locationFilter == 0 && timeFilter == 0) {
			filterImg.setImageResource(R.drawable.icon_topbar_filter);
		} else {
			filterImg.setImageResource(R.drawable.icon_topbar_filter_ok);
		}
		hasMore = true;
		lastId = 0;
		loadDeeds();
	}

	private void readTimeFilter() {
		// Codes three days as 1 and ten days as 2, unlike the 3 and 10 that PostFilterAct uses.
		// When no button is checked, the previous value stays.
		int id = timeGroup.getCheckedRadioButtonId();
		if (id == R.id.no_time_Btn) {
			timeFilter = 0;
		} else if (id == R.id.three_days_Btn) {
			timeFilter = 1;
		} else if (id == R.id.ten_days_Btn) {
			timeFilter = 2;
		}
	}

	private void readLocationFilter() {
		// When no button is checked, the id is -1 and the previous code stays.
		int id = locationGroup.getCheckedRadioButtonId();
		if (id == R.id.all_native_Btn) {
			locationFilter = 0;
		} else if (id == R.id.province_Btn) {
			locationFilter = 1;
		} else if (id == R.id.city_Btn) {
			locationFilter = 2;
		} else if (id == R.id.nearby_Btn) {
			locationFilter = 3;
		}
	}

	/*********************** 标题栏 ***********************/
	private void findTitleViews() {
		// titleBar must already be set by initList, or these lookups fail.
		backImg = (ImageView) titleBar.findViewById(R.id.back_img);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title);
		filterImg = (ImageView) titleBar.findViewById(R.id.top_filter);
		functionImg = (ImageView) titleBar.findViewById(R.id.iv_icon_function);
		titleText.setText("");
	}

}
