/*
 * Shows a ranked contact list for one of four rank types (total, week, month, potential), picked
 * from a popup that drops down under the top bar. onCreate builds everything in a fixed order:
 * contacts cached for the current account are read before the adapter is made, and then a first
 * load is queued. Each loadData call bumps requestId and posts a RichRankLoadTask 300 ms later.
 * parseAndCacheRankList turns a response into contacts and hands them to the handler as messages.
 * The activity also flips whether the user's gold figures are shown, asking first in a dialog and
 * relabelling button 4 of the top bar.
 */
package com.valleren.lx.help.richrank;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.flower.FlowerApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.HonSlideView;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichRankAct extends HonSlideViewAct implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView emptyView;
    protected RichRankAdapter adapter;
    ArrayList<RichRankContact> contacts;
    public Context context;
    public int listType;
    PushListView listView;
    private TopBarForRichRank topBar;
    public Handler handler = new RichRankHandler(this);

    /**
     * Rank type code: 1 total, 4 week, 3 month, 6 potential. The same code goes to the adapter as
     * consume type and to each load task, and it matches the codes in
     * RichRankContact.getConsumeByType.
     */
    protected int selectedType = 1;
    private View selectorLine2;
    private View selectorLine3;
    private TextView totalText;
    private ImageView totalCheck;
    private View selectorLine1;
    PopupWindow selectorPopup;
    private View totalItem;
    private TextView weekText;
    private ImageView weekCheck;
    private TextView monthText;
    private ImageView monthCheck;
    private TextView potentialText;
    private ImageView potentialCheck;
    private View titleView;
    /**
     * Read by loadData, which passes it to adapter.setHideDistance and as the second argument of
     * createLoadTask.
     */
    boolean hasMore = true;
    /**
     * Largest count reported through updateMaxLoaded. A clearing reload asks for at least this
     * many rows, so switching rank type refetches as many rows as were shown before.
     */
    private int maxLoadedCount = 0;
    /**
     * Ids of rows already loaded. They are sent as a comma list only with load-more requests.
     */
    protected ArrayList<Long> existIds = new ArrayList();
    /**
     * Incremented by each loadData call; every load task is built with the value current at that
     * moment.
     */
    public int requestId = 0;

    /**
     * The header is added as not selectable, so list positions include it and onItemClick must
     * subtract the header count. If the layout has no emptyimgview, no header is added.
     */
    private void addEmptyHeader(ListView listView) {
        View header = LayoutInflater.from(this.context).inflate(R.layout.list_empty_header, null);
        this.emptyView = (ImageView) header.findViewById(R.id.emptyimgview);
        if (this.emptyView != null) {
            CommonHelper.showLoading(this.emptyView, true);
            listView.addHeaderView(header, null, false);
        }
    }

    /**
     * Static bridges through which helper classes in this package reach the private methods.
     */
    static void accessUpdateMaxLoaded(RichRankAct act, int count) {
        act.updateMaxLoaded(count);
    }

    static void accessLoadData(RichRankAct act, boolean isLoadMore, boolean clearData) {
        act.loadData(isLoadMore, clearData);
    }

    private void showDialog(String message) {
        LXDialog dialog = new LXDialog(this.context, "", message, LXDialog.MODE.SINGLE_OK);
        dialog.setOnDialogClickListener(new RichRankDialogListener(this));
        dialog.show();
    }

    /**
     * The second flag tells showLoadingView whether there are rows, so the empty image can differ
     * between an empty list and a filled one.
     */
    private void updateEmptyView(boolean isLoading) {
        if (this.contacts == null || this.contacts.isEmpty()) {
            CommonHelper.showLoadingView(isLoading, false, this.emptyView);
        } else {
            CommonHelper.showLoadingView(isLoading, true, this.emptyView);
        }
    }

    /**
     * Posts the footer change to the list view's queue so it runs on the UI thread, also when
     * called from a callback.
     */
    private void showFooter(boolean visible, String text) {
        this.listView.post(new RichRankUiUpdateTask(this, text, visible));
    }

    /**
     * Builds one request and posts it after 300 ms. For example, existIds [5, 7] join to "5,7,"
     * and then trim to "5,7". A first load or a refresh drops the ids and asks for max(contacts
     * size, 10) rows: 25 cached rows ask for 25, 3 ask for 10. A clearing reload also asks for
     * max(maxLoadedCount, 10), empties the list, hides the footer and shows the loading image.
     */
    private void loadData(boolean isLoadMore, boolean clearData) {
        String existIdsStr = "";
        if (!(this.existIds == null || this.existIds.isEmpty())) {
            String existIdsJoined = "";
            for (int i = 0; i < this.existIds.size(); i++) {
                existIdsJoined = existIdsJoined + this.existIds.get(i).longValue() + ",";
            }
            existIdsStr = TextUtil.removeTrailingComma(existIdsJoined);
        }
        int num = 10;
        if (!isLoadMore) {
            existIdsStr = "";
            if (!(this.contacts == null || this.contacts.isEmpty())) {
                num = Math.max(this.contacts.size(), 10);
            }
        }
        if (clearData) {
            existIdsStr = "";
            num = Math.max(this.maxLoadedCount, 10);
            clearContacts();
            setFooterLoading(false);
            updateEmptyView(true);
        }
        // Adapter flags are set before the task is posted so that rows drawn from the response use
        // the current type.
        this.adapter.setHideDistance(this.hasMore);
        this.adapter.setConsumeType(this.selectedType);
        // Incremented before the task is built, so the task carries the new id.
        this.requestId++;
        this.handler.postDelayed(createLoadTask(this.selectedType, this.hasMore, existIdsStr, num, 0.0d, isLoadMore, this.requestId), 300);
    }

    /**
     * Only ever raises the value, so a smaller later page never lowers the size of a clearing
     * reload.
     */
    private void updateMaxLoaded(int i) {
        this.maxLoadedCount = Math.max(this.maxLoadedCount, i);
    }

    static void accessUpdateEmptyView(RichRankAct act, boolean isLoading) {
        act.updateEmptyView(isLoading);
    }

    /**
     * Overscroll is enabled first. The loading path shows the footer text and keeps overscroll on;
     * the other path hides the footer and then turns footer overscroll off.
     */
    private void setFooterLoading(boolean isLoading) {
        this.listView.setEnableFooterOverScroll(true);
        if (isLoading) {
            showFooter(true, "上拉加载更多");
            return;
        }
        showFooter(false, "");
        this.listView.setEnableFooterOverScroll(false);
    }

    static void accessSetFooterLoading(RichRankAct act, boolean isLoading) {
        act.setFooterLoading(isLoading);
    }

    /**
     * Labels button 4 from the stored flag, which defaults to true when it has never been saved.
     */
    final void refreshShowGoldButton() {
        if (RichRankApi.isShowGold(this.context)) {
            this.topBar.setButtonText("隐藏",4);
        } else {
            this.topBar.setButtonText("晒财富",4);
        }
    }

    /**
     * Reads the stored flag, so it must run after the flag was saved; the label and the dialog
     * then match the new state.
     */
    final void toggleShowGold() {
        if (RichRankApi.isShowGold(this.context)) {
            this.topBar.setButtonText("隐藏",4);
            showDialog("炫富成功");
            return;
        }
        this.topBar.setButtonText("晒财富",4);
        showDialog("设置成功");
    }

    /**
     * Clears the same list instance the adapter holds, then hands it back and redraws, so the
     * adapter never shows rows that were removed.
     */
    private void clearContacts() {
        this.contacts.clear();
        this.adapter.setContacts(this.contacts);
        this.adapter.notifyDataSetChanged();
    }

    final void hideEmptyView() {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the current flag in the listener. Confirming then requests the opposite value, and
     * the message matches the direction of the change.
     */
    final void confirmToggleShowGold() {
        boolean isShowGold = RichRankApi.isShowGold(this.context);
        String message = isShowGold
                ? "隐藏您的金币花销和金币余额，您的财富信息不会再显示！"
                : "确定晒出您的金币花销和金币余额吗？";
        LXDialog dialog = new LXDialog(this.context, "提示", message);
        dialog.setOnDialogClickListener(new ShowGoldDialogListener(this, isShowGold));
        dialog.show();
    }

    /**
     * The popup is built on the first call only. Later calls reuse it and just show it again under
     * the top bar.
     */
    final void showSelectorPopup() {
        DensityUtil.dip2px(this.context, 20.0f);
        if (this.selectorPopup != null) {
            this.selectorPopup.showAsDropDown(this.topBar, 0, 0);
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_rich_rank_selector, null);
        this.totalItem = contentView.findViewById(R.id.rich_rank_selection_total);
        // Every item registers the activity, so a tap reaches onClick, which switches the rank and
        // then closes the popup.
        this.totalItem.setOnClickListener(this);
        this.totalText = (TextView) contentView.findViewById(R.id.rich_rank_selector_text_total);
        this.weekText = (TextView) contentView.findViewById(R.id.rich_rank_selection_week);
        this.weekText.setOnClickListener(this);
        this.monthText = (TextView) contentView.findViewById(R.id.rich_rank_selection_month);
        this.monthText.setOnClickListener(this);
        this.potentialText = (TextView) contentView.findViewById(R.id.rich_rank_selection_potential);
        this.potentialText.setOnClickListener(this);
        this.totalCheck = (ImageView) contentView.findViewById(R.id.rich_rank_selector_text_total_cb);
        this.weekCheck = (ImageView) contentView.findViewById(R.id.rich_rank_selector_text_weak_cb);
        this.monthCheck = (ImageView) contentView.findViewById(R.id.rich_rank_selector_text_month_cb);
        this.potentialCheck = (ImageView) contentView.findViewById(R.id.rich_rank_selector_text_potential_cb);
        this.selectorLine1 = contentView.findViewById(R.id.rich_rank_selector_line_1);
        this.selectorLine2 = contentView.findViewById(R.id.rich_rank_selector_line_2);
        this.selectorLine3 = contentView.findViewById(R.id.rich_rank_selector_line_3);
        contentView.setFocusable(true);
        // A tap on the content view outside any item closes the popup without changing the rank.
        contentView.setOnClickListener(new DismissPopupClickListener(this));
        this.selectorPopup = new PopupWindow(contentView);
        // An outside-touchable, focusable popup with a background drawable closes on outside
        // touches and the back key.
        this.selectorPopup.setOutsideTouchable(true);
        this.selectorPopup.setFocusable(true);
        // The popup covers the screen below the top bar.
        this.selectorPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.selectorPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.selectorPopup.setBackgroundDrawable(new BitmapDrawable());
        this.selectorPopup.showAsDropDown(this.topBar, 0, 0);
    }

    /**
     * Must run after loadCachedContacts, because the adapter takes the contacts list; the empty
     * header is added before setAdapter.
     */
    private void initListView() {
        this.listView = findListView();
        this.listView.setDivider(null);
        addEmptyHeader(this.listView);
        this.adapter = new RichRankAdapter(this);
        this.adapter.setContacts(this.contacts);
        this.listView.setAdapter(this.adapter);
        this.listView.setEnableFooterOverScroll(true);
        this.listView.setonRefreshListener(new RichRankRefreshCallback(this));
        this.listView.setOnRefreshCompleteListener(new RichRankRefreshCompleteListener(this));
        this.listView.setOnItemClickListener(this);
        this.listView.addOverScrollFooter();
        this.listView.setOnFooterClickListener(new RichRankReloadListener(this));
    }

    /**
     * Does nothing if this type is already selected. Otherwise it retitles, reloads with clearing,
     * and updates the checkmarks. The same applies to the three methods below, and all of them
     * rely on popup views made in showSelectorPopup.
     */
    private void selectTotalRank() {
        if (this.selectedType != 1) {
            this.selectedType = 1;
            this.topBar.setTitle("总排行榜");
            loadData(false, true);
            updateSelectionUi();
        }
    }

    private void selectWeekRank() {
        if (this.selectedType != 4) {
            this.selectedType = 4;
            this.topBar.setTitle("周排行榜");
            loadData(false, true);
            updateSelectionUi();
        }
    }

    private void selectMonthRank() {
        if (this.selectedType != 3) {
            this.selectedType = 3;
            this.topBar.setTitle("月排行榜");
            loadData(false, true);
            updateSelectionUi();
        }
    }

    /**
     * Also shows a one-button notice; the reload is started right away and does not wait for the
     * dialog.
     */
    private void selectPotentialRank() {
        if (this.selectedType != 6) {
            this.selectedType = 6;
            this.topBar.setTitle("潜力榜");
            LXDialog dialog = new LXDialog(this.context, "提示", "根据苹果公司规定,IOS和Android版本之间是独立计算不互通的。若使用同一个帐号,分别在IOS和Android设备上登录《啰嗦》时,购买的金币数据、余额数据不能互通共享。给您造成的不便，敬请谅解！", LXDialog.MODE.SINGLE_OK);
            dialog.setButtonText("我知道啦");
            dialog.setOnDialogClickListener(new RichRankEmptyListener(this));
            dialog.show();
            loadData(false, true);
            updateSelectionUi();
        }
    }

    /**
     * Resets all four items and then marks the selected one; a type outside 1, 3, 4 and 6 leaves
     * every item unmarked.
     */
    private void updateSelectionUi() {
        this.totalText.setBackgroundResource(R.color.transparent);
        this.weekText.setBackgroundResource(R.color.transparent);
        this.monthText.setBackgroundResource(R.color.transparent);
        this.potentialText.setBackgroundResource(R.color.transparent);
        this.totalCheck.setImageResource(R.drawable.chatroom_old_friend_unselected);
        this.weekCheck.setImageResource(R.drawable.chatroom_old_friend_unselected);
        this.monthCheck.setImageResource(R.drawable.chatroom_old_friend_unselected);
        this.potentialCheck.setImageResource(R.drawable.chatroom_old_friend_unselected);
        switch (this.selectedType) {
            case 1:
                this.totalCheck.setImageResource(R.drawable.chatroom_old_friend_selected);
                return;
            case 3:
                this.monthCheck.setImageResource(R.drawable.chatroom_old_friend_selected);
                return;
            case 4:
                this.weekCheck.setImageResource(R.drawable.chatroom_old_friend_selected);
                return;
            case 6:
                this.potentialCheck.setImageResource(R.drawable.chatroom_old_friend_selected);
                return;
            default:
                return;
        }
    }

    /**
     * Protected so subclasses can return their own loader. The task gets the activity's current
     * selectedType and the request id.
     */
    protected Runnable createLoadTask(int i, boolean isLoadMore, String existIds, int num, double distance, boolean reload, int reqId) {
        return new RichRankLoadTask(this, isLoadMore, existIds, num, reqId, isLoadMore, this.selectedType, reload);
    }

    /**
     * Parses the "data" array into contacts and caches it per account under a file chosen by listType (1,
     * 2 or 3). The result is then sent as message 1, with arg1 set to 1 for a load-more. Any parse
     * failure sends message 99 instead.
     */
    public void parseAndCacheRankList(String response, boolean isLoadMore, int listType) {
        try {
            ArrayList tempList = new ArrayList();
            // optString gives an empty string when "data" is missing; new JSONArray then throws,
            // and the catch sends message 99.
            String data = new JSONObject(response).optString("data");
            JSONArray array = new JSONArray(data);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    tempList.add(new RichRankContact(jo));
                }
            }
            LogUtil.log("tag", "tempList=" + tempList.size());
            // A listType other than 1, 2 or 3 skips caching, but the list is still sent.
            switch (listType) {
                case 1:
                    FileUtil.saveObject(this.context, "tuhaobang.tx", LXApplication.getInstance().getAccountId(), tempList);
                    break;
                case 2:
                    FileUtil.saveObject(this.context, "nanshen.tx", LXApplication.getInstance().getAccountId(), tempList);
                    break;
                case 3:
                    FileUtil.saveObject(this.context, "nvshen.tx", LXApplication.getInstance().getAccountId(), tempList);
                    break;
            }
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = isLoadMore ? 1 : 0;
            msg.obj = tempList;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.sendEmptyMessage(99);
        }
    }

    protected void initListType() {
        this.listType = 1;
    }

    /**
     * Reads the cache file that matches listType for the current account. A failed read or an
     * unknown listType leaves an empty list, so contacts is non-null afterwards.
     */
    protected void loadCachedContacts() {
        switch (this.listType) {
            case 1:
                this.contacts = (ArrayList) FileUtil.readObject(this.context, "tuhaobang.tx", LXApplication.getInstance().getAccountId());
                break;
            case 2:
                this.contacts = (ArrayList) FileUtil.readObject(this.context, "nanshen.tx", LXApplication.getInstance().getAccountId());
                break;
            case 3:
                this.contacts = (ArrayList) FileUtil.readObject(this.context, "nvshen.tx", LXApplication.getInstance().getAccountId());
                break;
        }
        if (this.contacts == null) {
            this.contacts = new ArrayList();
        }
    }

    /**
     * Skipped for role 2. For other roles it labels the button from the stored flag and then asks
     * the server for the current user's state.
     */
    protected void refreshGoldState() {
        if (LXApplication.getInstance().getUserRole() != 2) {
            refreshShowGoldButton();
            FlowerApi.fetchRichManagerForCurrentUser(this.context, new RichRankShowoffCallback(this));
        }
    }

    protected void initContentView() {
        setContentView(R.layout.act_rich_rank);
    }

    /**
     * Must run before refreshGoldState, which relabels this top bar. The title-click listener is
     * set before bindListeners attaches the click handlers.
     */
    protected void initTopBar() {
        this.topBar = (TopBarForRichRank) findViewById(R.id.topbar);
        this.topBar.setup("总排行榜",true,false,true);
        if (LXApplication.getInstance().getUserRole() == 1) {
            this.topBar.setButtonText("晒财富",4);
        }
        this.titleView = this.topBar.getTitleView();
        this.topBar.setmTListener(new RichRankHeaderClickListener(this));
        this.topBar.bindListeners();
        this.topBar.setmListener(new RichRankBarListener(this));
    }

    protected PushListView findListView() {
        return (PushListView) findViewById(R.id.rich_rank_nearby_list);
    }

    /**
     * Two tabs backed by empty fragments; the pager and the bottom divider are hidden, so only the
     * tab strip shows.
     */
    protected void initSelectionBar() {
        this.honSlideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
        initPages(new String[]{"全部", "附近"}, new Fragment(), new Fragment());
        this.honSlideView.setChangeListener(new RichRankTabCheckListener(this));
        this.honSlideView.getViewPager().setVisibility(View.GONE);
        this.honSlideView.getLl_bottom_divider().setVisibility(View.GONE);
    }

    /**
     * After any item, the popup is closed if it is showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rich_rank_selection_total) {
            selectTotalRank();
        } else if (id == R.id.rich_rank_selection_week) {
            selectWeekRank();
        } else if (id == R.id.rich_rank_selection_month) {
            selectMonthRank();
        } else if (id == R.id.rich_rank_selection_potential) {
            selectPotentialRank();
        }
        if (this.selectorPopup != null && this.selectorPopup.isShowing()) {
            this.selectorPopup.dismiss();
        }
    }

    /**
     * Order matters: context is set before any helper uses it, listType before the cache read,
     * contacts before the adapter, the adapter before loadData, and the top bar before
     * refreshGoldState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        initContentView();
        initListType();
        loadCachedContacts();
        initSelectionBar();
        initListView();
        initTopBar();
        loadData(false, false);
        updateEmptyView(true);
        refreshGoldState();
    }

    /**
     * With the single empty header, a tap at position 1 maps to contacts index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position -= listView.getHeaderViewsCount();
        long accountId = contacts.get(position).getAccountId();
        CommonHelper.seeContactDetail(context, accountId);
    }

    @Override
    protected void onPause() {
        // Statistics hooks bracket the visible period of the screen.
        StatisticsUtils.onPauseActivityStatistics(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsUtils.onResumeActivityStatistics(this);
        super.onResume();
    }
}
