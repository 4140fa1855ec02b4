/*
 * Lists the user's own activities in a pull-to-refresh list with a load-more footer and a filter
 * popup opened from the top bar. onCreateView reads the ids, the stored location and the plot
 * name, then builds the filter items, top bar and list. It requests page 1 and registers a
 * broadcast receiver that onDestroy removes. Listener and callback helpers receive this fragment
 * and call its package-level methods, sharing shouts, the adapter, the filter fields and the
 * single progressDialog field.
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
import com.valleren.view.LoadingDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * Lists the user's own activities with type and status filters. queryType, filterType and
 * requestPage are sent as they are with every request.
 */
public class PlotMyActivityFragment extends Fragment implements AdapterView.OnItemClickListener {
    Activity activity;
    private View rootView;
    PushListView listView;
    private TopBar topBar;
    LoadingDialog progressDialog;
    ArrayList<PlotShout> shouts;
    String plotName;
    PlotDetailAdapter adapter;
    PlotSelectPopup filterPopup;
    /**
     * Popup choices: typeItems come from the scope tables and sortItems from the status tables of
     * PlotResources.
     */
    ArrayList<FunItem> typeItems;
    ArrayList<FunItem> sortItems;
    private PlotMyActivityReceiver receiver;
    long plotId = 0;
    long userId = 1;
    /**
     * Read once from LocationPrefs in initData and sent with every page request.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private String areaName;
    int pageSize = 20;
    Handler handler = new PlotMyActivityHandler(this);
    boolean loading = false;
    int queryType = 1;
    int filterType = 0;
    /**
     * Current selections handed to the filter popup; the requests themselves send queryType and
     * filterType.
     */
    int typeFilter = 0;
    int sortFilter = 0;
    /**
     * requestFirstPage resets this to 1, and loadMoreShouts sends it unchanged.
     */
    int requestPage = 1;

    private void initData() {
        LXApplication app = LXApplication.getInstance();
        this.plotId = app.getAccountId();
        // Stored negated, e.g. office 12 gives -12.
        this.userId = -app.getCurrentOfficeId();
        double lat = LocationPrefs.getLat(this.activity);
        this.latitude = lat;
        double lng = LocationPrefs.getLng(this.activity);
        this.longitude = lng;
        String address = LocationPrefs.getAddress(this.activity);
        this.areaName = address;
        String plotName = PlotDataUtil.getPlotName(this.activity, this.plotId);
        this.plotName = plotName;
        initListView();
        resetAndLoad();
    }

    /**
     * The callback gets the same index, so the list should stay unchanged until it runs.
     */
    final void deleteShout(int position) {
        this.progressDialog = new LoadingDialog(this.activity, "正在删除");
        this.progressDialog.show();
        PlotShoutApi.deleteOShoutByAccount(this.activity, this.plotId, this.shouts.get(position).getOShoutId(), new PlotMyActivityDeleteCallback(this, position));
    }

    private void initListView() {
        initTopBar();
        this.listView = (PushListView) this.rootView.findViewById(R.id.listView);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnItemClickListener(this);
        this.listView.setDivider(null);
        this.listView.resetEmptyAndFooter();
        this.listView.setEnableFooterOverScroll(false);
        this.listView.setonRefreshListener(new PlotMyActivityRefreshListener(this));
        this.shouts = new ArrayList<>();
        this.adapter = new PlotDetailAdapter(this.activity);
        this.adapter.setShoutList(this.shouts);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnCreateContextMenuListener(this);
        this.listView.setOnFooterClickListener(new PlotMyActivityLoadMoreListener(this));
    }

    private void initTopBar() {
        initFilterItems();
        this.topBar = (TopBar) this.rootView.findViewById(R.id.topbar);
        this.topBar.setVisibility(View.VISIBLE);
        this.topBar.setupBar("我的活动", true, false, true);
        // The right button's label reads filter, and its clicks go to
        // PlotMyActivityTopBarListener.
        this.topBar.setButtonTexts("", "", "筛选");
        this.topBar.setButtonBackgrounds(0, 0, 0);
        this.topBar.setmListener(new PlotMyActivityTopBarListener(this));
    }

    /**
     * Builds each item from parallel name and value tables: the item at scope index i gets name
     * scopeNames[i] and id scopeValues[i]. Each value table must be at least as long as its name
     * table.
     */
    private void initFilterItems() {
        this.typeItems = new ArrayList<>();
        int i = 0;
        while (i < PlotResources.scopeNames.length) {
            FunItem item = new FunItem(PlotResources.scopeNames[i], 0, null, true);
            item.setId(PlotResources.scopeValues[i]);
            this.typeItems.add(item);
            i++;
        }
        this.sortItems = new ArrayList<>();
        for (int j = 0; j < PlotResources.statusNames.length; j++) {
            FunItem item = new FunItem(PlotResources.statusNames[j], 0, null, true);
            item.setId(PlotResources.statusValues[j]);
            this.sortItems.add(item);
        }
    }

    final void showFilterPopup() {
        // Anchored on top-bar button layout 4 and opened with the current typeFilter and
        // sortFilter as its selection.
        this.filterPopup = new PlotSelectPopup(this.activity, this.topBar.getButtonLayout(4), this.typeFilter, this.sortFilter, this.typeItems, this.sortItems, 2);
        this.filterPopup.show();
        this.filterPopup.setOnDismissListener(new PlotMyActivityDismissListener(this));
        this.filterPopup.setOnSelectListener(new PlotMyActivityFilterListener(this));
    }

    /**
     * Starts a new shouts list, then requests page 1.
     */
    private void resetAndLoad() {
        this.shouts = new ArrayList<>();
        requestFirstPage();
    }

    /**
     * Always restarts at page 1 and uses the first-page callback, which keeps these results apart
     * from load-more results.
     */
    final void requestFirstPage() {
        this.requestPage = 1;
        PlotShoutApi.getMyOShout(this.activity, this.plotId, this.queryType, this.filterType, this.latitude, this.longitude, this.requestPage, new PlotMyActivityLoadCallback(this));
    }

    /**
     * Requests requestPage as it stands with the load-more callback; this method never advances
     * the page.
     */
    final void loadMoreShouts() {
        new ArrayList<PlotShout>();
        PlotShoutApi.getMyOShout(this.activity, this.plotId, this.queryType, this.filterType, this.latitude, this.longitude, this.requestPage, new PlotMyActivityMoreCallback(this));
    }

    private void registerReceiver() {
        this.receiver = new PlotMyActivityReceiver(this);
        // Same broadcast actions as the main feed; keeping the receiver in a field lets onDestroy
        // unregister this instance.
        MessageConfig.registerCustomReceiver(this.activity, this.receiver, "com.valleren.lx.plot.myactivity", "com.valleren.lx.plot.send.access", "com.valleren.lxoffice.office.event.updatepraise", "com.valleren.lx.plot.join.quit.change", "com.valleren.lx.plot.delete.cancel.change", "com.valleren.lx.plot.change.plot.updata");
    }

    private void unregisterReceiver() {
        MessageConfig.unregisterReceiver(this.activity, this.receiver);
    }

    /**
     * The listener gets the list index, so it can act on that row when the animation reports its
     * events.
     */
    protected void playItemAnimation(View v, int position) {
        Animation animation;
        animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.item_anim);
        animation.setAnimationListener(new PlotMyActivityRemoveAnimListener(this, position));
        v.startAnimation(animation);
    }

    /**
     * Same handling as the main feed: group 1 ids 3 copy, 9 share and 10 confirm deletion. The
     * position is adjusted for header rows, and every item returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position;
        int itemId;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        position = menuInfo.position - this.listView.getHeaderViewsCount();
        PlotShout shout = this.shouts.get(position);
        if (shout != null && item.getGroupId() == 1) {
            itemId = item.getItemId();
            switch (itemId) {
                case 3:
                    StorageUtil.copyToClipboard(this.activity, shout.getContent());
                    break;
                case 9:
                    CommonHelper.shareWithDefaults(this.activity, "分享", shout.getContent(), shout.getShoutImg());
                    break;
                case 10:
                    LXDialog dialog = new LXDialog(this.activity, "删除", "确定要删除吗?");
                    dialog.setButtonListener(new PlotMyActivityDeleteConfirmListener(this, shout, position));
                    dialog.show();
                    break;
            }
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - this.listView.getHeaderViewsCount();
    }

    /**
     * activity is set before initData, because every helper that initData reaches needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.listview_plot_list, container, false);
        this.activity = getActivity();
        initData();
        registerReceiver();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Unlike the main feed, every in-range row opens the detail screen, and the shout is passed on
     * without changing its ids.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int finalPosition;
        int pos;
        pos = this.listView.getHeaderViewsCount();
        finalPosition = position - pos;
        if (this.shouts != null && this.shouts.size() > 0 && finalPosition < this.shouts.size() && finalPosition >= 0) {
            PlotShout shout = this.shouts.get(finalPosition);
            Intent intent = new Intent(getActivity(), PlotDetailAct.class);
            intent.putExtra("plotShout", shout);
            startActivity(intent);
        }
    }

    /**
     * Dismisses a pending delete dialog when the fragment pauses.
     */
    @Override
    public void onPause() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        super.onPause();
    }

}
