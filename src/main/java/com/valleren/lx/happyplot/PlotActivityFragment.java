/*
 * A fragment showing a refreshable list of plot shouts searched around the user's stored location.
 * onCreateView inflates the layout, reads account, office and location settings, builds the top
 * bar and list, then requests the first page. Package-private fields such as shouts, adapter,
 * filterType and orderType feed the search calls and are handed to the helper listeners built with
 * this fragment. A context menu on a row copies, shares or asks to delete a shout; deletion shows
 * a loading dialog and reports back through ShoutDeleteCallback. The broadcast receiver registered
 * in onCreateView is unregistered in onDestroy.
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

public class PlotActivityFragment extends Fragment implements AdapterView.OnItemClickListener {
    Activity activity;

   
    private View rootView;

    /**
     * Filled by loadSettings from the current account, and sent with every search and delete
     * request.
     */
    long userId = 0;

    /**
     * The negated current office id; for example, office id 12 gives -12.
     */
    private long latestFlag = 1;

    private double latitude = 0;
    private double longitude = 0;

    /**
     * Rebuilt by loadMoreShouts and passed to the search; cleared again in onCreateView.
     */
    private ArrayList<Long> senderIds = new ArrayList<Long>();

    int pageSize = 20;

    private String address;

    String category;

    PushListView listView;

    ArrayList<PlotShout> shouts;

    PlotDetailAdapter adapter;

    PlotSelectPopup filterPopup;

    TopBar topBar;

    ArrayList<FunItem> primaryFunItems;

    ArrayList<FunItem> secondaryFunItems;

    Handler handler = new PlotActivityHandler(this);

    boolean busy = false;
    /**
     * filterType and orderType both start at 0 and are sent with every search request.
     */
    int filterType = 0;
    int orderType = 0;

    /**
     * Offsets handed to PlotSelectPopup when the filter menu opens; both start at 0.
     */
    int menuOffsetX = 0;
    int menuOffsetY = 0;

    private PlotBroadcastReceiver eventReceiver;
    /**
     * Must run after activity and rootView are set, since it reads preferences through activity
     * and setupListView finds views in rootView. It ends by requesting the first page.
     */
    private void loadSettings() {
        userId = LXApplication.getInstance().getAccountId();
        latestFlag = -LXApplication.getInstance().getCurrentOfficeId();
        latitude = LocationPrefs.getLat(activity);
        longitude = LocationPrefs.getLng(activity);
        address = LocationPrefs.getAddress(activity);
        category = PlotDataUtil.getPlotName(activity, userId);
        setupListView();
        reloadShouts();
    }

    LoadingDialog deletingDialog;

    /**
     * position indexes shouts after header views are subtracted, and the same position is given to
     * the delete callback.
     */
    void deleteShout(int position) {
        deletingDialog = new LoadingDialog(activity, "正在删除");
        deletingDialog.show();
        PlotShoutApi.deleteOShoutByAccount(activity, userId, shouts.get(position).getOShoutId(), new ShoutDeleteCallback(this, position));
    }

	/**
	 * A null intent does nothing.
	 */
	void updateShoutFromIntent(Intent data) {
		if (data != null) {
			PlotShout shout = (PlotShout) data.getSerializableExtra("plotShout");
			if (shout != null) {
				// 用返回的数据替换列表中 id 相同的项
				for (int i = 0; i < shouts.size(); i++) {
					PlotShout existing = shouts.get(i);
					// Null entries and ids of 0 or below are skipped, so a returned shout with
					// such an id never replaces anything.
					if (existing == null || existing.getId() <= 0) {
						continue;
					}

					if (existing.getId() == shout.getId()) {
						shouts.set(i, shout);
						break;
					}
				}

				if (adapter != null) {
					adapter.setShoutList(shouts);
					// itemCount is set next to the list so the adapter's count matches
					// shouts.size().
					adapter.itemCount = shouts.size();
					adapter.notifyDataSetChanged();
				}
 			} else if (adapter != null) {
				// 没有返回数据时从适配器取回列表
				shouts = adapter.getShoutList();
			}
		}
	}
	/**
	 * Calls setupTopBar first, then binds the list. The fragment is registered as the context menu
	 * creator for long-pressed rows.
	 */
	private void setupListView() {
        setupTopBar();
        listView = (PushListView) rootView.findViewById(R.id.listView);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        listView.resetEmptyAndFooter();
        listView.setEnableFooterOverScroll(false);
        listView.setonRefreshListener(new PlotRefreshCallback(this));

        // A fresh empty list shared by reference with the adapter.
        shouts = new ArrayList<PlotShout>();
        adapter = new PlotDetailAdapter(activity);
        adapter.setShoutList(shouts);
        listView.setAdapter(adapter);
        listView.setOnCreateContextMenuListener(this);
        listView.setOnFooterClickListener(new LoadMoreListener(this));

    }

    private void setupTopBar() {
        initFunItems();

        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setupBar(PlotDataUtil.shortenName(category), true, false, true);
        topBar.setButtonTexts("", "", "筛选");
        topBar.setButtonBackgrounds(0, 0, 0);
        topBar.bindListeners();

        topBar.setTitleSideImg(R.drawable.appear_push_down);
        topBar.setmListener(new PlotButtonListener(this));
        topBar.setmTListener(new SearchClickListener(this));

    }

    /**
     * Each age range name is paired with the ageValues entry at the same index, which becomes its
     * id and picks its icon, so ageValues must be at least as long as ageRangeNames. The status
     * list takes every status except the last in statusNames, with no icon or callback.
     */
    private void initFunItems() {
        primaryFunItems = new ArrayList<FunItem>();
        for (int i = 0; i < PlotResources.ageRangeNames.length; i++) {
            FunItem item = new FunItem(PlotResources.ageRangeNames[i], PlotResources.getAgePacketIcon(PlotResources.ageValues[i]), new EmptyCallback(this), true);
            item.setId(PlotResources.ageValues[i]);
            primaryFunItems.add(item);
        }

        secondaryFunItems = new ArrayList<FunItem>();
        for (int i = 0; i < PlotResources.statusNames.length - 1; i++) {
            FunItem item = new FunItem(PlotResources.statusNames[i], 0, null, true);
            item.setId(PlotResources.statusValues[i]);
            secondaryFunItems.add(item);
        }
    }

    /**
     * Builds a new popup on every call, anchored to a top bar button layout, so setupTopBar must
     * have run first.
     */
    final void showFilterMenu() {
        filterPopup = new PlotSelectPopup(activity, topBar.getButtonLayout(4), menuOffsetX, menuOffsetY, primaryFunItems, secondaryFunItems, 1);
        filterPopup.show();
        filterPopup.setOnDismissListener(new PopupDismissListener(this));
        filterPopup.setOnSelectListener(new FilterSelectListener(this));
    }

    /**
     * Drops the loaded shouts and asks for the first page again.
     */
    private void reloadShouts() {
        shouts = new ArrayList<PlotShout>();
        loadShouts();
    }

    final void loadShouts() {
       // Passes null for the sender ids, unlike loadMoreShouts, and hands results to
       // PlotListFirstPageCallback.
       PlotShoutApi.searchOShout(activity, userId, latitude, longitude, filterType, orderType, null, new PlotListFirstPageCallback(this));
    }

    /**
     * Collects the sender account of every loaded shout, in list order and with repeats, and sends
     * them with the same filters. For example, shouts from accounts 5, 5 and 9 send [5, 5, 9].
     */
    final void loadMoreShouts() {
    	senderIds.clear();
    	for (int i = 0; i < shouts.size(); i++) {
    		senderIds.add(shouts.get(i).getSenderAccid());
    	}
      PlotShoutApi.searchOShout(activity, userId, latitude, longitude, filterType, orderType, senderIds, new PlotListCallback(this));
    }

    private void registerEventReceiver() {
        eventReceiver = new PlotBroadcastReceiver(this);
        // Listens for six plot-related broadcast actions. eventReceiver keeps the instance so that
        // onDestroy unregisters the same one.
        MessageConfig.registerCustomReceiver(activity, eventReceiver,
                "com.valleren.lx.plot.activity",
                "com.valleren.lx.plot.praise.comment.change",
                "com.valleren.lxoffice.office.event.updatepraise",
                "com.valleren.lx.plot.join.quit.change",
                "com.valleren.lx.plot.delete.cancel.change",
                "com.valleren.lx.plot.change.plot.updata"
        );
    }

    private void unregisterEventReceiver() {
        MessageConfig.unregisterReceiver(activity, eventReceiver);
    }

    /**
     * 播放条目的动画效果
     *
     * @param view     要播放条目动画效果的view
     * @param position view在列表中的位置
     */
    protected void playItemAnimation(View view, int position) {
        Animation itemRowAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_anim);
        // The listener is built with the row position, so the animation's callbacks know which row
        // they belong to.
        itemRowAnimation.setAnimationListener(new DeleteAnimationListener(this, position));
        view.startAnimation(itemRowAnimation);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // menuInfo.position counts header views, so they are subtracted to index shouts; with one
        // header, list position 3 is shouts index 2.
        final int position = menuInfo.position - listView.getHeaderViewsCount();
        PlotShout shout = shouts.get(position);
        // Only group 1 items are handled: 30 copies the content, 90 shares content and image, and
        // 100 opens a delete confirmation whose listener holds the shout and position. The method
        // returns false in every case.
        if (shout != null && item.getGroupId() == 1) {
            switch (item.getItemId()) {
                case 30:
                    StorageUtil.copyToClipboard(activity, shout.getContent());
                    break;
                case 90:
                    CommonHelper.shareWithDefaults(activity, "分享", shout.getContent(), shout.getShoutImg());
                    break;
                case 100:
                    LXDialog dialog = new LXDialog(activity, "删除", "确定要删除吗?");
                    dialog.setButtonListener(new PlotShoutOptionListener(this, shout, position));
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        @SuppressWarnings("unused")
        final int position = info.position - listView.getHeaderViewsCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment returns the view and the container
        // attaches it.
        rootView = inflater.inflate(R.layout.listview_plot_list, container, false);
        // activity must be set before loadSettings, which reads preferences through it.
        activity = getActivity();
        loadSettings();
        senderIds.clear();
        registerEventReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventReceiver();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PlotDetailAct.class);
        // Header views are subtracted to index shouts. The shout goes out as the serializable
        // plotShout extra, the same key updateShoutFromIntent reads.
        intent.putExtra("plotShout", shouts.get(position - listView.getHeaderViewsCount()));
        startActivity(intent);
    }

}
