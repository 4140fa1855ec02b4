/*
 * Shows a pull-to-refresh list of feed posts, either as a global feed or for one app or one
 * account. onCreateView resolves the app and accounts from its arguments, builds the top bar or a
 * NewestFilter header plus the adapter, and reads the stored location. It then either asks for a
 * location or calls loadShouts, and registers the broadcast receivers. loadShouts first posts the
 * cached page to the handler, then requests page one. The request callbacks and loadMore hand
 * their JSON to handleShoutResult, which builds MShout objects, can cache them, and sends message
 * 1001 (first page) or 1003 (more) to ShoutListHandler. The isLoading flag, shared by loadShouts
 * and handleShoutResult, keeps a second first-page request from starting while one is running. In
 * the global feed, the fragment also observes the office manager and reloads on change.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXHelpApp;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.config.ActionUri;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppDescription;
import com.valleren.lx.help.nearby.NearbyApi;
import com.valleren.message.MessageConfig;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.CityManager;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.NewestFilter;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"InflateParams"})
public class MShoutListFrag extends Fragment implements AdapterView.OnItemClickListener, Observer {

    LoadingDialog loadingDialog;

    PushListView listView;

    TopBar topBar;

    LXApp app;

    // Set in initData; a post whose sender accid equals it opens without approval.
    private long userId = 0l;

    // Set by a subclass before onCreateView. It selects NewestShoutAdapter, local filter mode, the
    // personal detail URI, and placeholder app id -1.
    public boolean isPersonal = false;

    // From the arguments; when true, posts of showAccountId are loaded through
    // getPersonShoutListAndNum, and isGlobalFeed is false.
    public boolean isSingle = false;

    @Deprecated
    String feedCursor = "";

    ShoutAdapter adapter = null;

    // The same list instance is given to the adapter in initViews and update; onScrollLoad
    // compares its size with adapter.count.
    ArrayList<CShout> shouts = null;

    private String keyword = "";

    public int listMode = 1;

    boolean pendingFlag = false;

    private long showAccountId;

    // The current office id; it may be negative, so loadShouts and loadMore use its absolute value
    // as fromId.
    private long currentAccountId;

    Activity activity;

    private View rootView;

    /**
     * 当前位置
     */
    private double latitude;

    private double longitude;

    private String regionCode;

    String firstRegion = "";

    private NewestFilter newestFilter;

    String secondRegion = "";

    ImageView bgImageView;

    private Bitmap backgroundBitmap;

    /**
     * 搜索半径
     */
    private double searchRadius = 1.0;

    /**
     * 热点排序\最新排序
     */
    public int sortMode = 2;

    String categoryName;

    String categoryKey;

    // Rebuilt by loadMore from every loaded post and sent with the next-page request; the first
    // page sends an empty list instead.
    private ArrayList<Long> senderAccids = new ArrayList<Long>();

    /**
     * 标题
     */
    private String pageTitle;

    // Persists the distance for this user and office, then forces a reload so the new distance is
    // applied.
    void saveDistance(float mDistance) {
        AppSettings.saveNearbyFilterArea(activity, userId, LXApplication.getInstance().getCurrentOfficeId(), mDistance);
        loadShouts(true);
    }

    // 0 clears the area code, 1 saves categoryName, 2 saves categoryKey; any other value does
    // nothing.
    void applyFilterType(int type) {
        if (type == 0) {
            saveFilter(0, "");
        } else if (type == 1) {
            saveFilter(1, MShoutListFrag.this.categoryName);
        } else if (type == 2) {
            saveFilter(2, MShoutListFrag.this.categoryKey);
        }
    }

    // The trailing 12 is the same argument getFilterText reads with, so a saved code is found by
    // later loads.
    private void saveFilter(int type, String code) {
        AppSettings.saveSelectedArea(activity, userId, LXApplication.getInstance().getCurrentOfficeId(), type, code, 12);
        loadShouts(true);
    }

    // A visit is reported only when the offline feature is off, the id is positive and this is the
    // global feed.
    private void markShoutRead(long mshoutId) {
        if (!AppConstants.featureOffline) {
            if (mshoutId > 0 && isGlobalFeed()) {
                ShoutApi.visitMShout(activity, mshoutId);
            }
        }
    }

    // Posts with a non-positive id, which are unsent local ones, are ignored. A post opens
    // directly only if agreeFlag is 1 or the user sent it; otherwise the approval dialog is shown.
    // A blank uri opens the detail page. For a host containing "app_", the text after the first
    // underscore is parsed as an app id: host "app_25" gives 25. If that app is not installed,
    // AppDescription opens instead. Any exception, such as a null host or a non-numeric id, falls
    // back to the detail page.
    void onShoutClicked(CShout shout) {
        long shoutId = shout.getId();
        if (shoutId > 0) {
            try {
                markShoutRead(shoutId);
                if (shout.getAgreeFlag() == 1 || shout.getSenderAccid() == userId) {
                    if (TextUtil.isBlank(shout.getUri())) {
                        openShoutDetail(shout);
                    } else {
                        Uri uri = Uri.parse(shout.getUri());
                        LogUtil.logDebug("shout", "click shout uri is  = " + shout.getUri());
                        if (uri != null) {
                            String host = uri.getHost();
                            if (host.contains("app_")) {
                                String appIdStr = host.split("_")[1];
                                long appId = Long.parseLong(appIdStr);
                                if (!AppConfig.containsApp(activity, userId, LXHelpApp.getHelpInstance().getCurrentOfficeId(), MessageTypeConfig.normalizeType(appId))) {
                                    Intent intent = new Intent(getActivity(), AppDescription.class);
                                    intent.putExtra("appId", MessageTypeConfig.normalizeType(appId));
                                    startActivity(intent);
                                    return;
                                }
                            }
                            Intent intent = new Intent("com.valleren.action.view");
                            intent.putExtra("cShout", shout);
                            intent.setData(uri);
                            AppConfig.startLianxiIntent(activity, intent);
                        } else {
                            openShoutDetail(shout);
                        }
                    }
                } else {
                    showNeedApprovalDialog(shout);
                }
            } catch (Exception e) {
                e.printStackTrace();
                openShoutDetail(shout);
            }
        }
    }

    void createShout(LXApp lxapp) {
        Intent intent = new Intent(activity, CreateNewShoutAct.class);
        intent.putExtra("app", lxapp);
        startActivity(intent);
    }

    // Appends one MShout per JSON element to the given list, creating it if null, and clears
    // isLoading.
    final void handleShoutResult(ArrayList<CShout> shouts, JSONArray array, boolean save, boolean more) {
        if (shouts == null) {
            shouts = new ArrayList<CShout>();
        }
        isLoading = false;
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                CShout cshout = new MShout(json);
                // A distance of exactly 0 is replaced by 0.001, so no parsed post keeps a zero
                // distance.
                if (cshout.getDistance() == 0) {
                    cshout.setDistance(0.001);
                }
                shouts.add(cshout);
            }
        }
        // 保存数据
        if (save) {
            // The cache key (app id and feedCursor) is the one loadShouts reads, so this page is
            // shown first on the next load.
            ShoutApi.saveCShouts(activity, app.getId(), feedCursor, shouts);
        }

        Message msg = new Message();
        if (more) {
            msg.what = 1003;
        } else {
            msg.what = 1001;
        }
        msg.obj = shouts;
        // arg1 1 marks network data; loadShouts sends cached data with arg1 2.
        msg.arg1 = 1;
        handler.sendMessage(msg);

    }

    void saveFilterFlag(int filter) {
        AppSettings.saveSelectedGender(activity, userId, LXApplication.getInstance().getCurrentOfficeId(), filter, 12);
        loadShouts(true);
    }

    /**
     * 打开分享详情
     */
    private void openShoutDetail(CShout shout) {
        // Personal mode opens the sender's page, with the sender accid appended to the URI;
        // otherwise the post detail opens, with the post id appended. A failure to start an
        // activity is only printed.
        try {
            Intent intent = new Intent();
            if (isPersonal) {
                intent.setData(ContentUris.withAppendedId(Uri.parse(ActionUri.buildAction("common_shout", "personal")), shout.getSenderAccid()));
            } else {
                intent.setData(ContentUris.withAppendedId(Uri.parse(ActionUri.buildAction("common_shout", "detail")), shout.getId()));
            }
            intent.putExtra("cShout", shout);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // With no stored location, only the dialog is shown and nothing loads here; its listener
    // handles the user's choice.
    private void loadOrAskLocation(boolean forceLoad) {
        if (LocationPrefs.isLocationEmpty(activity)) {
            new LXDialog(activity, getResources().getString(R.string.location_dialog_title), getResources().getString(R.string.location_dialog_content)).setPositiveText(getResources().getString(R.string.location_dialog_btn_right)).setNegativeText(getResources().getString(R.string.location_dialog_btn_left)).setButtonListener(new ShoutListDialogListener(this)).show();
        } else {
            loadShouts(forceLoad);
        }
    }

    private void showNeedApprovalDialog(final CShout shout) {
        new LXDialog(activity, "", "此条动态需要对方批准才能访问。").setPositiveText("").setButtonListener(new ShoutApplyDialogListener(this, shout)).show();
    }

    // Must run before initViews, because isGlobalFeed depends on app and isSingle. The app comes
    // from the serialized "app" argument, otherwise it is looked up by "messageType". If still
    // null, a placeholder with id -1 (personal) or -2 is created, and either makes isGlobalFeed
    // true unless isSingle.
    private void initData() {
        if (getArguments() != null) {
            app = (LXApp) getArguments().getSerializable("app");
            if (app == null) {
                long appId = getArguments().getLong("messageType");
                app = AppConfig.findAppById(activity, appId);
            }
            isSingle = getArguments().getBoolean("isSingle", false);
            showAccountId = getArguments().getLong("showAccountId", 0);

        }
        if (app == null) {
            app = new LXApp(isPersonal ? -1L : -2L, MShoutListFrag.defaultAppName, 0);
        }
        userId = LXHelpApp.getHelpInstance().getAccountId();
        currentAccountId = LXHelpApp.getHelpInstance().getCurrentOfficeId();
        firstRegion = LocationPrefs.getCity(activity);

        secondRegion = LocationPrefs.getProvince(activity);
        regionCode = LocationPrefs.getAddress(activity);
        CityManager.getInstance().selectCity(activity, new ShoutFilterOneListener(this), firstRegion);
        CityManager.getInstance().selectCity(activity, new ShoutFilterTwoListener(this), secondRegion);
    }

    // Example: placeholder id -2 with isSingle false gives true; an app with id 7 gives false.
    final boolean isGlobalFeed() {
        return (app == null || app.getId() <= 0) && !isSingle;
    }

    private void loadLocation() {
        latitude = LocationPrefs.getLat(activity);
        longitude = LocationPrefs.getLng(activity);
        regionCode = LocationPrefs.getAddress(activity);
    }

    public static String defaultAppName = "";

    // Called from initPage during onCreateView and undone in onDestroyView, so each created view
    // registers both receivers once.
    private void registerReceivers() {
        shoutReceiver = new ShoutStatusReceiver(this);
        MessageConfig.registerReceiverByAction(activity, shoutReceiver, "com.valleren.create.shout.status.success",
                "com.valleren.create.shout.status.process", "com.valleren.help.feed.updata.bottom.click",
                "com.valleren.help.loaction.success.updata.feed", "com.valleren.help.location.updata.success",
                "com.valleren.help.location.updata.fail");
        String delShoutSuccess = "com.valleren.delete.shout.success";
        praiseReceiver = new ShoutUpdateReceiver(this);
        MessageConfig.registerCustomReceiver(activity, praiseReceiver, "com.valleren.lxoffice.office.event.updatepraise", delShoutSuccess);
    }

    private void unregisterReceivers() {
        MessageConfig.unregisterReceiver(activity, shoutReceiver, praiseReceiver);
    }

    // A non-global feed gets a visible top bar with an add icon and a context menu. The global
    // feed hides the bar and adds NewestFilter as a list header, which is why item positions
    // elsewhere subtract getHeaderViewsCount.
    private void initViews() {
        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        listView = (PushListView) rootView.findViewById(R.id.list);

        if (!isGlobalFeed()) {
            if (isSingle) {
                if (showAccountId == LXApplication.getInstance().getAccountId()) {
                    topBar.setupBar("", true, false, true);
                } else {
                    topBar.setupBar("", true, false, true);
                }
            } else {
                topBar.setupBar(app.getTitle(), true, false, true);
            }
            topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
            topBar.setVisibility(View.VISIBLE);
            topBar.setmListener(new ShoutTitleBarListener(this));
        } else {
            topBar.setVisibility(View.GONE);
            newestFilter = new NewestFilter(activity);
            if (isPersonal) {
                newestFilter.setMode(NewestFilter.MODE_LOCAL);
            } else {
                newestFilter.setMode(NewestFilter.MODE_NATIONAL);
            }
            listView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            listView.addHeaderView(newestFilter);

        }

        listView.setOnItemClickListener(this);

        listView.setonRefreshListener(new ShoutBottomRefreshListener(this));

        listView.setOnFooterClickListener(new ShoutRefreshListener(this));

        if (!isGlobalFeed()) {
            listView.setOnCreateContextMenuListener(this);
        }
        listView.updateEmptyAndFooter(isPersonal);

        // A fresh list per view, shared with the adapter created below.
        shouts = new ArrayList<CShout>();
        if (isPersonal) {
            adapter = new NewestShoutAdapter(activity, shouts);
        } else {
            adapter = new ShoutFeedAdapter(activity, shouts, true, loadingDialog, true, listView);
        }
        listView.setAdapter(adapter);

        bindFilter();
    }

    // In the default office, the stored location is uploaded before the forced reload.
    final void refreshFeed() {
        if (LXHelpApp.getHelpInstance().isDefaultOffice()) {
            loadLocation();
            NearbyApi.uploadLocation(activity, userId, latitude, longitude, regionCode, null);
        }
        loadShouts(true);
    }

    /**
     * 清除新动态数量
     */
    private void clearNewShoutCount() {
        if (isGlobalFeed()) {
            LXHelpApp.getHelpInstance().getMessageCounter().clearOfficeShoutCount(activity, currentAccountId);
        } else {
            LXHelpApp.getHelpInstance().getMessageCounter().clearOfficeShoutCountBySysType(activity, currentAccountId, app.getId());
        }

    }

    // Pages by the id of the last loaded post (0 when empty), with the same page size of 21 as the
    // first page. The area and gender filters apply only in the global feed. This path does not
    // check isLoading.
    private void loadMore() {
        long lastShoutId = 0;
        if (shouts != null && shouts.size() > 0) {
            shouts.get(shouts.size() - 1).getCreateTime();
            lastShoutId = shouts.get(shouts.size() - 1).getId();
        }
        long fromId = Math.abs(LXHelpApp.getHelpInstance().getCurrentOfficeId());
        String regionCode = "";
        int gender = 0;
        if (isGlobalFeed()) {
            regionCode = getFilterText();
            gender = getFilterIndex();
        }

        senderAccids.clear();
        for (int i = 0; i < shouts.size(); i++) {
            senderAccids.add(shouts.get(i).getSenderAccid());
        }
        float distanceByPixels = AppSettings.getNearbyFilterArea(MShoutListFrag.this.activity, userId, currentAccountId);
        if (isSingle) {
            ShoutApi.getPersonShoutListAndNum(userId, activity, showAccountId, lastShoutId, 0, 21, fromId, -1, "", latitude, longitude, new ShoutUpdateCallback(this));
        } else {
            // Negative app ids collapse to -1: placeholder -2 sends -1, and app 7 sends 7.
            final long filterType = app.getId() < 0 ? -1 : app.getId();
            ShoutApi.getMShoutList(activity, userId, lastShoutId, 0, 21, fromId, filterType, "", latitude, longitude, searchRadius, keyword, sortMode, regionCode, distanceByPixels, senderAccids, gender, new ShoutArrayCallback(this));
        }
    }

    private String getFilterText() {
        return AppSettings.getSelectedAreaCode(activity, userId, currentAccountId, 12);
    }

    private int getFilterIndex() {
        return AppSettings.getSelectedGender(activity, userId, currentAccountId, 12);
    }

    protected void initPage() {
        initViews();
        loadLocation();

        loadOrAskLocation(false);

        registerReceivers();
    }

    // Set just before the first-page network request and cleared in handleShoutResult; while true,
    // loadShouts returns after showing the cache.
    boolean isLoading = false;

    /**
     * 加载动态
     *
     * @param forceLoad
     */
    public void loadShouts(final boolean forceLoad) {
        // fromId is the absolute office id: -15 gives 15.
        long fromId;
        if (currentAccountId > 0) {
            fromId = currentAccountId;
        } else {
            fromId = -currentAccountId;
        }
        // 本地尚未发送成功的动态
        final ArrayList<CShout> pendingShouts = new ArrayList<CShout>();
        // The single-account path skips the cache and the isLoading guard.
        if (isSingle) {
            ShoutApi.getPersonShoutListAndNum(userId, activity, showAccountId, 0, 0, 21, fromId, -1, "", latitude, longitude, new ShoutFirstPageCallback(this, pendingShouts));
        } else {
            if (newestFilter != null) {
                newestFilter.onPersonSelected(getFilterIndex());
                newestFilter.setFilterDistance(AppSettings.getNearbyFilterArea(activity, userId, currentAccountId));
            }
            //加载本地的消息缓存,第一页加载完成前，显示本地数据
            ArrayList<CShout> cShouts = ShoutApi.loadCShouts(activity, app.getId(), feedCursor);
            // Cached posts are shown with arg1 2. When the cache is empty, the request is made
            // even without forceLoad.
            if (cShouts != null && cShouts.size() > 0) {
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = cShouts;
                msg.arg1 = 2;
                handler.sendMessage(msg);
                // 如果没有强制刷新，则在加载本地的消息后直接返回，不发起数据请求
                if (!forceLoad) {
                    return;
                }
            }
            if (isLoading) {
                return;
            }
            isLoading = true;
            clearNewShoutCount();
            // Cached posts with a negative id are local unsent ones. Those older than 300000 ms
            // (five minutes) get create status 2, which onItemClick treats as a tap-to-resend. All
            // of them are handed to the callback.
            if (cShouts != null && cShouts.size() > 0) {
                for (int i = 0; i < cShouts.size(); i++) {
                    if (cShouts.get(i).getId() < 0) {
                        if ((System.currentTimeMillis() - (cShouts.get(i).getCreateTime())) > 300000) {
                            cShouts.get(i).setCreateStatus(2);
                        }
                        pendingShouts.add(cShouts.get(i));
                    }
                }
            }

            String regionCode = "";
            int gender = 0;
            if (isGlobalFeed()) {
                regionCode = getFilterText();
                gender = getFilterIndex();
            }
            final long filterType = app.getId() < 0 ? -1 : app.getId();
            // The first page starts from id 0 with an empty sender list and an empty keyword, not
            // the keyword field.
            ShoutApi.getMShoutList(activity, userId, 0, 0, 21, fromId, filterType, feedCursor, latitude, longitude, searchRadius, "", sortMode, regionCode, AppSettings.getNearbyFilterArea(activity, userId, currentAccountId), new ArrayList<Long>(), gender, new ShoutNextPageCallback(this, pendingShouts));
        }

    }

    public void requestLocationUpdate() {

        LocationPrefs.broadcastUpdate(activity, true);
    }

    /**
     * 绑定过滤菜单上的点击事件与值变化事件
     */

    public void bindFilter() {
        if (newestFilter != null) {
            newestFilter.setOnListItemClickListener(new ShoutFilterChangeListener(this));

            newestFilter.setOnDistanceChangeListener(new ShoutScrollListener(this));
            newestFilter.setOnBtnChangeLayoutClickListener(new ShoutAdapterSwitchListener(this));

            newestFilter.onPersonSelected(getFilterIndex());
            newestFilter.setFilterDistance(AppSettings.getNearbyFilterArea(activity, userId, currentAccountId));

            if (isPersonal) {
                bgImageView = (ImageView) rootView.findViewById(R.id.iv_bgd);
                backgroundBitmap = BitmapUtil.decodeResource(activity, R.drawable.main_newest_bgd);
                bgImageView.setImageBitmap(backgroundBitmap);
            }

        }
    }

    // Equal counts mean everything loaded is shown, so the next page is requested. If more posts
    // are loaded than shown (count 21, size 42), they are displayed without a request. A smaller
    // size does nothing.
    public void onScrollLoad() {
        if (adapter.count == shouts.size()) {
            loadMore();
        } else if (shouts.size() > adapter.count) {
            adapter.count = shouts.size();
            adapter.setShouts(shouts);
            adapter.notifyDataSetChanged();
            listView.onFooterLoadComplete();
        }
    }

    /**
     * 收藏，分享功能
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu position includes header views, so they are subtracted. Item ids 1 and 2 are
        // the ones added in onCreateContextMenu, and returning false lets normal menu handling
        // continue.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int index = info.position - listView.getHeaderViewsCount();
        CShout cshout = shouts.get(index);
        switch (item.getItemId()) {
            case 1:
                // 收藏
                StorageUtil.saveFavorite(activity, cshout.getContent());
                break;
            case 2:
                // 分享
                CommonHelper.shareWithDefaults(activity, "", cshout.getContent(), cshout.getShoutImg());
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * 长按消息记录时候出现的收藏，分享选项卡
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int index = info.position - listView.getHeaderViewsCount();
        menu.add(1, 1, 1, "");
        menu.add(2, 2, 2, "");
    }

    // Receives the 1001 and 1003 messages from handleShoutResult and loadShouts.
    @SuppressLint("HandlerLeak")
    Handler handler = new ShoutListHandler(this);

    private ShoutUpdateReceiver praiseReceiver;

    private ShoutStatusReceiver shoutReceiver;

    // initData must run before the isGlobalFeed check; the observer added here is removed in
    // onDestroyView under the same condition.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.feed_layout_list_shout_pager, container, false);
        activity = getActivity();
        initData();

        if (isGlobalFeed()) {
            LXApplication.getInstance().getOfficeManager().addObserver(this);
        }
        initPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Recycles the bitmap decoded in bindFilter, which exists only in personal mode.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unregisterReceivers();
        if (isGlobalFeed()) {
            LXApplication.getInstance().getOfficeManager().deleteObserver(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows, out-of-range indexes and null entries are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (shouts == null || shouts.size() <= 0 || index >= shouts.size() || index < 0) {
            return;
        }
        if (shouts.get(index) == null) {
            return;
        }
        CShout cshout = shouts.get(index); // 点击了重新发送
        // A failed unsent post (negative id, status 2) is set back to 1 and redrawn, then sent
        // again through a new task run with runWithoutSave.
        if (cshout.getId() < 0 && cshout.getCreateStatus() == 2) {
            cshout.setCreateStatus(1);
            adapter.notifyDataSetChanged();
            ShoutTaskFactory.getInstance().createTask(activity, 3, cshout).runWithoutSave();
        } else {
            onShoutClicked(cshout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.onPageEndFragmentStatistics(activity, pageTitle, true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is derived from the top bar with a string fallback; onPause ends statistics
        // under the same title.
        pageTitle = StatisticsUtils.getPageText(topBar, getResources().getString(R.string.mshout_list_page));
        StatisticsUtils.onPageStartFragmentStatistics(activity, pageTitle, true);
    }

    @Override
    public void update(Observable observable, Object data) {
        // On an office change, the list is cleared and a new adapter is bound to the same list.
        // loadShouts(false) then shows any cached page and requests the network only when the
        // cache is empty.
        currentAccountId = LXApplication.getInstance().getCurrentOfficeId();
        shouts.clear();
        if (isPersonal) {
            adapter = new NewestShoutAdapter(activity, shouts);
        } else {
            adapter = new ShoutFeedAdapter(activity, shouts, true, loadingDialog, true, listView);
        }
        listView.setAdapter(adapter);
        loadShouts(false);

    }

}
