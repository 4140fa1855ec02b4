/*
 * Shows the check-in feed for the user's plot in a pull-to-refresh list with a load-more footer.
 * onCreateView inflates the layout and reads the account and office ids. It then builds the top
 * bar and the list, requests the first page and registers a broadcast receiver that onDestroy
 * removes. Helper listener and callback classes are given this fragment and call its package-level
 * methods such as loadShouts, deleteShout and onShoutSent. They share the shouts list, the adapter
 * and the single progressDialog field. On success, onShoutSent inserts the new check-in at the
 * head of the local list instead of refetching.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlotMainFeedFrag extends Fragment implements AdapterView.OnItemClickListener {
    Activity activity;
    Handler handler = new PlotMainFeedHandler(this);
    private View rootView;
    PushListView listView;
    TopBar topBar;
    LoadingDialog progressDialog;
    /**
     * Backing list for the adapter, with index 0 as the top row; list row positions are turned
     * into indexes here by subtracting the header count.
     */
    ArrayList<PlotShout> shouts;
    /**
     * Rebuilt from scratch by loadShouts on every call.
     */
    private String shoutIds;
    String plotName;
    PlotShoutAdapter adapter;
    long plotId = 0;
    long userId = 1;
    int pageSize = 20;
    private PlotMainFeedReceiver receiver;

    private void initData() {
        LXApplication app = LXApplication.getInstance();
        // The account id is used as the plot id for every plot lookup and API call in this class.
        this.plotId = app.getAccountId();
        // Stored negated, e.g. office 12 gives userId -12.
        this.userId = -app.getCurrentOfficeId();
        this.plotName = PlotDataUtil.getPlotName(this.activity, this.plotId);
        // initListView runs first so shouts and adapter are non-null by the time loadFirstPage
        // issues the request.
        initListView();
        loadFirstPage();
    }

    /**
     * Shows a blocking dialog, then asks the server to delete the row at this index by its o-shout
     * id. The callback receives the same index, so it points at a different row if the list
     * changes while the request is pending.
     */
    final void deleteShout(int position) {
        this.progressDialog = new LoadingDialog(this.activity, "正在删除");
        this.progressDialog.show();
        PlotShoutApi.deleteOShoutByAccount(this.activity, this.plotId, this.shouts.get(position).getOShoutId(), new PlotMainFeedDeleteCallback(this, position));
    }

    /**
     * Handles a JSON reply whose s field above 0 means success. For example, s=1 and id=42 put a
     * shout with id 42 at index 0 and set the adapter count to the new size. Otherwise it toasts
     * msg, or a generic failure text when msg is blank. A null context skips everything, and parse
     * errors are printed and ignored.
     */
    final void onShoutSent(Context context, String response) {
        if (context != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                long r = jsonObject.optLong("s");
                long shoutId = jsonObject.optLong("id");
                String msg = jsonObject.optString("msg");
                if (r > 0) {
                    Toast.makeText(context, "冒泡成功", Toast.LENGTH_SHORT).show();
                    PlotShout shout = new PlotShout();
                    shout.setmShoutId(shoutId);
                    shout.setCreateTime(System.currentTimeMillis());
                    shout.setSenderName(LXApplication.getInstance().getNearbyName());
                    shout.setSenderLogo(LXApplication.getInstance().getNearbyLogo());
                    shout.setSenderGender(LXApplication.getInstance().getNearbyGender());
                    // Type 6 marks this locally built row, and onItemClick ignores taps on that
                    // type.
                    shout.setCrowdsType(6);
                    shout.setXiaoqu_otype(2);
                    shout.setContent("我来\"" + PlotDataUtil.getPlotName(context, this.plotId) + "\"小区报到啦！");
                    this.shouts.add(0, shout);
                    this.adapter.setShouts(this.shouts);
                    PlotShoutAdapter plotShoutAdapter = this.adapter;
                    int size = this.shouts.size();
                    // The adapter's count field is set by hand to match the list size after the
                    // insert.
                    plotShoutAdapter.count = size;
                } else {
                    if (TextUtil.isNotBlank(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "冒泡失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after both branches so the empty view and rows reflect the current list.
                this.listView.checkEmptyState();
                this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With refresh true it sends the ids of every loaded shout, e.g. ids 5, 7 and 9 become "5,7,9"
     * once the trailing comma is removed. With refresh false the id string is empty. The request
     * targets the plot's xid, and the callback is told which mode was used.
     */
    final void loadShouts(boolean refresh) {
        long j = this.plotId;
        if (refresh) {
            this.shoutIds = "";
            new ArrayList<PlotShout>();
            ArrayList<PlotShout> list = this.shouts;
            for (int i = 0; i < list.size(); i++) {
                this.shoutIds += list.get(i).getmShoutId() + ",";
            }
            // An empty list leaves the string blank, so there is nothing to trim.
            if (TextUtil.isNotBlank(this.shoutIds)) {
                this.shoutIds = TextUtil.removeTrailingComma(this.shoutIds);
            }
        } else {
            this.shoutIds = "";
        }
        PlotShoutApi.getXiaoquShoutList(this.activity, PlotDataUtil.getPlotXid(this.activity, j), this.shoutIds, new PlotMainFeedLoadCallback(this, refresh));
    }

    /**
     * initTopBar runs first and relies on plotName, which initData has already set.
     */
    private void initListView() {
        initTopBar();
        this.listView = (PushListView) this.rootView.findViewById(R.id.listView);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnItemClickListener(this);
        this.listView.setDivider(null);
        this.listView.resetEmptyAndFooter();
        this.listView.setEnableFooterOverScroll(false);
        this.listView.setonRefreshListener(new PlotMainFeedRefreshListener(this));
        this.shouts = new ArrayList<>();
        this.adapter = new PlotShoutAdapter(this.activity);
        this.adapter.setShouts(this.shouts);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnCreateContextMenuListener(this);
        this.listView.setOnFooterClickListener(new PlotMainFeedLoadMoreListener(this));
    }

    private void initTopBar() {
        this.topBar = (TopBar) this.rootView.findViewById(R.id.topbar);
        this.topBar.setVisibility(View.VISIBLE);
        this.topBar.setupBar(PlotDataUtil.shortenName(this.plotName), true, false, true);
        // Only the right button gets a label, the check-in action; top-bar clicks go to
        // PlotMainFeedTopBarListener.
        this.topBar.setButtonTexts("", "", "冒泡");
        this.topBar.setButtonBackgrounds(0, 0, 0);
        this.topBar.bindListeners();
        this.topBar.setTitleSideImg(R.drawable.appear_push_down);
        this.topBar.setmListener(new PlotMainFeedTopBarListener(this));
        this.topBar.setmTListener(new PlotMainFeedSearchClickListener(this));
    }

    /**
     * Checks in at the plot of its xid ("冒泡"; onShoutSent shows the answer) behind a blocking
     * dialog; onPause and onDestroy dismiss it if it is still showing.
     */
    final void reloadPlot() {
        this.progressDialog = new LoadingDialog(this.activity, "请稍后...");
        this.progressDialog.show();
        int xid = PlotDataUtil.getPlotXid(this.activity, this.plotId);
        PlotShoutApi.showUp(this.activity, xid, new PlotMainFeedRequestCallback(this));
    }

    /**
     * The first page is requested with an empty id string.
     */
    private void loadFirstPage() {
        loadShouts(false);
    }

    /**
     * The receiver is kept in a field so that onDestroy unregisters this same instance.
     */
    private void registerReceiver() {
        this.receiver = new PlotMainFeedReceiver(this);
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
        animation.setAnimationListener(new PlotMainFeedRemoveAnimListener(this, position));
        v.startAnimation(animation);
    }

    /**
     * Handles group 1 items for the long-pressed row: id 3 copies its text, 9 shares text and
     * image, and 10 asks for confirmation before deleting. For example, row 3 under one header
     * maps to index 2. Returns false for every item.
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
                    dialog.setButtonListener(new PlotMainFeedDeleteConfirmListener(this, shout, position));
                    dialog.show();
                    break;
            }
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - this.listView.getHeaderViewsCount();
    }

    /**
     * activity must be set before initData, because every helper that initData reaches uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.listview_plot_list, container, false);
        this.activity = getActivity();
        initData();
        registerReceiver();
        return this.rootView;
    }

    /**
     * Unregisters the receiver and dismisses any check-in or delete dialog that is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Maps the tap past header rows and rejects indexes outside the list, such as the footer. Rows
     * of crowds type 6, the type given to locally inserted check-ins, do not open the detail
     * screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int finalPosition;
        int pos = this.listView.getHeaderViewsCount();
        finalPosition = position - pos;
        if (this.shouts != null && this.shouts.size() > 0 && finalPosition < this.shouts.size() && finalPosition >= 0) {
            PlotShout tmpShout = this.shouts.get(finalPosition);
            if (tmpShout.getCrowdsType() != 6) {
                Intent intent = new Intent(getActivity(), PlotDetailAct.class);
                // The detail screen receives the row with its o-shout id replaced by the
                // getXiaoqu_mshout_oshoutId value.
                long oshoutId = tmpShout.getXiaoqu_mshout_oshoutId();
                tmpShout.setoShoutId(oshoutId);
                intent.putExtra("plotShout", tmpShout);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        super.onPause();
    }

}
