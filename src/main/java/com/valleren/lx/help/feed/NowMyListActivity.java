/*
 * Shows the signed-in user's own shouts in a pull-to-zoom list, with a zoom header and a help
 * header above the rows. A page is fetched through ShoutLoader, or the cached list is posted
 * straight to the handler when network is not preferred. Broadcasts reach ShoutMessageReceiver,
 * which is registered in onCreate and unregistered in onDestroy. The shared shouts list, the
 * adapter and ShoutCache are updated together after each change. An empty-state footer stands in
 * for the help header while the list is empty, and emptyShown tracks which of the two is showing.
 */
package com.valleren.lx.help.feed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutCache;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.ShoutSender;
import com.valleren.lx.help.R;
import com.valleren.message.MessageCenter;
import com.valleren.util.ViewUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PullToZoomListView;

import java.util.ArrayList;

public class NowMyListActivity extends LXBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ShoutListAdapter adapter;
	PullToZoomListView listView;
	/**
	 * Passed by reference to the adapter and mutated in place by removeShoutById and updateShout,
	 * so the adapter sees each change once notifyDataSetChanged is called.
	 */
	ArrayList<CShout> shouts = new ArrayList<CShout>();
	/**
	 * Starts at 1 and is passed as the page for the first load in onCreate.
	 */
	int pageIndex = 1;
	/**
	 * Number of shouts requested per page from ShoutLoader.
	 */
	private int pageSize = 4;
	int pageCount = 15;
	private ShoutMessageReceiver messageReceiver;
	private View emptyView;
	private TextView emptyHelpText;
	/**
	 * Guards showEmptyView and hideEmptyView so the footer is added at most once and removed only
	 * when present.
	 */
	boolean emptyShown = false;
	View helpHeaderView;
	Handler handler = new ShoutHandler(this);

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.now_content_list);
		registerReceivers();
		initViews();
		// preferNet is true, so the cache is skipped and the first page is always requested from
		// the loader.
		loadShouts(true, false, pageIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		loadingDialog = new LoadingDialog(context, "请稍候...");
		// The standard top bar is hidden because the zoom header carries its own back and create
		// buttons.
		findViewById(R.id.topbar).setVisibility(View.GONE);
		listView = (PullToZoomListView) findViewById(R.id.list);
		View headerView = View.inflate(this, R.layout.now_content_list_header, null);
		helpHeaderView = View.inflate(this, R.layout.now_content_list_header_help, null);
		bindHeaderViews(headerView);
		// Both the zoom header and the help header count in getHeaderViewsCount, which onItemClick
		// subtracts from the row position.
		listView.setZoomHeader(headerView, context);
		listView.addHeaderView(helpHeaderView);
		listView.setLoadedResId(R.drawable.now_no_data_pic);
		listView.initFooter();
		adapter = new ShoutListAdapter(context, shouts, 4);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// 刷新事件
		listView.setonRefreshListener(new ShoutRefreshListener(this));
		listView.setOnFooterClickListener(new ShoutFooterClickListener(this));
	}

	private void bindHeaderViews(View headerView) {
		headerView.findViewById(R.id.iv_back).setOnClickListener(this);
		headerView.findViewById(R.id.tv_creat_now).setOnClickListener(this);

		ImageView iv_bg = (ImageView) headerView.findViewById(R.id.iv_bg);
		ViewUtils.displayImage(iv_bg, ViewUtils.toImageUrl(LXApplication.getInstance().getLogo()));

		LinearLayout ll_now_header = (LinearLayout) headerView.findViewById(R.id.ll_now_header);
		for (int i = 0; i < ll_now_header.getChildCount(); i++) {
			// Each child of the header row gets its own listener instance.
			ll_now_header.getChildAt(i).setOnClickListener(new HeaderClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// tv_help is also the id of the help text inside the empty view wired in showEmptyView, so
		// that text opens the create screen too.
		if (id == R.id.tv_help || id == R.id.tv_creat_now) {
			Intent it = new Intent(context, CreateNewShoutAct.class);
			it.putExtra("app", ShoutAppInfo.getApp());
			startActivity(it);
		} else if (id == R.id.iv_back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with two header views, list position 2 maps to shouts index 0, and positions 0
		// and 1 fall out as negative indexes.
		int index = position - listView.getHeaderViewsCount();

		// 数据不合法则不响应点击
		if (shouts == null || shouts.size() <= 0 || index >= shouts.size() || index < 0 || shouts.get(index) == null) {
			return;
		}

		// Users without a positive account id are sent to login and the tap is not handled
		// further.
		if (LXApplication.getInstance().getAccountId() <= 0) {
			ViewUtils.goToLogin(context);
			return;
		}
		CShout shout = shouts.get(index);
		// A failed unsent shout has its status reset to 1 and the list refreshed before the resend
		// starts, so its row changes state at once.
		if (shout.getId() < 0 && shout.getCreateStatus() == 2) {// 发送失败的Shout，点击后重新发送
			shout.setCreateStatus(1);
			adapter.notifyDataSetChanged();

			ShoutSender.getInstance().createTask(context, 3, shout).send();

		} else {
			Intent intent = new Intent(this, NowDetailAct.class);
			intent.putExtra("cShout", shouts.get(index));
			startActivity(intent);
		}
	}

	/**
	 * Hides the empty view first. With preferNet false and a non-empty cache, the cached list is
	 * posted as message 10004 and no request is made. Otherwise the loader is called, and the
	 * callback is told whether the result extends the list.
	 */
	final void loadShouts(boolean preferNet, boolean loadMore, int page) {
		this.hideEmptyView();

		if (!preferNet) {
			// 优先获取缓存数据
			ArrayList<CShout> shoutsCache = getCachedShouts();
			if (shoutsCache != null && !shoutsCache.isEmpty()) {
				// 缓存中有数据，直接通知回调，不去网络获取
				handler.obtainMessage(10004, shoutsCache).sendToTarget();
				return;
			}
		}

		ShoutLoader.load(this, page, pageSize, new ShoutLoadCallback(this, loadMore));
	}

	/**
	 * Removes only the first shout with the id. When none matches, currShout stays null and is
	 * still passed to the cache update.
	 */
	private void removeShoutById(long shoutId) {
		CShout currShout = null;
		for (int i = 0; i < shouts.size(); i++) {
			if (shouts.get(i).getId() == shoutId) {
				currShout = shouts.remove(i);
				break;
			}
		}
		adapter.setData(shouts);
		adapter.dataSize = shouts.size();
		// The empty footer appears once the last shout is removed.
		if (adapter.dataSize == 0 && !emptyShown) {
			showEmptyView();
		}
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		ShoutCache.updateCache(context, currShout, shouts);
	}

	private void registerReceivers() {
		messageReceiver = new ShoutMessageReceiver(NowMyListActivity.this);
		// One receiver listens for all seven actions.
		MessageCenter.registerReceiver(context, messageReceiver, "com.valleren.action.now.update.comment", "com.valleren.now.delete.success",
				"com.valleren.action.now.kick.person.changed", "com.valleren.now.ignore.close.success", "com.valleren.help.feed.now.update", "com.valleren.create.shout.status.success",
				"com.valleren.create.shout.status.process");
	}

	/**
	 * Replaces the first entry whose positive id equals the new shout's id. Entries with an id of
	 * 0 or below are skipped, so unsent shouts are never replaced here. The cache is updated even
	 * when nothing matched.
	 */
	private void updateShout(CShout shout) {
		if (shout == null) {
			return;
		}
		// 更新列表
		for (int i = 0; i < shouts.size(); i++) {
			CShout sh = shouts.get(i);
			if (sh == null || sh.getId() <= 0) {
				continue;
			}
			if (sh.getId() == shout.getId()) {
				shouts.set(i, shout);
				break;
			}
		}
		// An empty list skips the refresh and leaves any empty view in place.
		if (adapter != null && shouts.size() > 0) {
			hideEmptyView();
			adapter.setData(shouts);
			adapter.dataSize = shouts.size();
			adapter.notifyDataSetChanged();
		}

		listView.onRefreshComplete();
		// 保持缓存最新
		ShoutCache.updateCache(context, shout, shouts);
	}

	private void unregisterReceivers() {
		MessageCenter.unregisterReceiver(context, messageReceiver);
	}

	/**
	 * 获取缓存中尚未发送成功的Shout，创建超过一分钟的标记为发送失败
	 */
	final ArrayList<CShout> getUnsentShouts() {
		ArrayList<CShout> shouts = new ArrayList<CShout>();
		ArrayList<CShout> list = getCachedShouts();
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null && list.get(i).getId() < 0) {
					if (System.currentTimeMillis() - list.get(i).getCreateTime() > 60 * 1000) {
						list.get(i).setCreateStatus(2);
					}
					shouts.add(list.get(i));
				}
			}
		}
		return shouts;
	}

	/**
	 * 获取缓存的Shout列表
	 */
	private ArrayList<CShout> getCachedShouts() {
		return ShoutCache.getCache(context, 62, "");
	}

	/**
	 * 隐藏空view
	 */
	final void hideEmptyView() {
		// The help header is shown again and the footer removed, undoing showEmptyView.
		if (emptyShown && emptyView != null) {
			helpHeaderView.setVisibility(View.VISIBLE);
			emptyShown = false;
			listView.removeFooterView(emptyView);
		}
	}

	/**
	 * 显示空view
	 */
	final void showEmptyView() {
		// A new view is inflated on each call, so callers rely on emptyShown to avoid adding a
		// second footer.
		emptyView = LayoutInflater.from(context).inflate(R.layout.now_my_list_no_data, null);
		emptyHelpText = (TextView) emptyView.findViewById(R.id.tv_help);
		emptyHelpText.setOnClickListener(this);
		helpHeaderView.setVisibility(View.GONE);
		emptyShown = true;
		listView.addFooterView(emptyView);
	}
}
