/*
 * Lists the people the current user follows and lets the user unfollow them. loadPage sends no
 * request itself; it starts a sync on the processor registered for LatestQueenMsgCache, and
 * showQueens puts a list into the adapter. Item clicks and long clicks go to listener objects
 * attached in onViewReady. showExitDialog builds the unfollow confirmation, whose confirm listener
 * carries the user id, and unfollowUser posts that id to the unfollow endpoint while a progress
 * indicator is shown. loadQueenInfo fetches a single trend for one followed user.
 */
package com.valleren.lx.queen.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.ui.adapter.MyQueenListAdapter;
import com.valleren.lx.queen.ui.presenter.MyQueensPresenter;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.view.LXDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的人
 *
 */
public class MyQueensFragment extends
        BasePullToRefreshListFragment<MyQueenListAdapter> {

    /**
     * Created once in createAdapter and reused; showQueens replaces its contents.
     */
    private MyQueenListAdapter queenAdapter;
    /**
     * Created in onCreate and registered with addController.
     */
    private MyQueensPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.queen_my_queen_fragment;
    }

    @Override
    protected int getContentId() {
        return ServantIds.queen_follow_list;
    }

    @Override
    protected MyQueenListAdapter createAdapter(ListView listView) {
        if (queenAdapter == null) {
            queenAdapter = new MyQueenListAdapter(getAppId(), getActivity());
        }
        return queenAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadPage(true);
    }

    /**
     * Replaces the whole adapter contents with the given list instead of appending, then refreshes
     * the view.
     */
    public void showQueens(List<LatestQueenMsg> queens) {
        replaceItems(queens, queenAdapter);
        refresh(true);
    }

    /**
     * 退出关注提示框
     */
    void showExitDialog(final long uid) {
        String title = getString(StringIds.queen_title_exit);
        // The title is shared; the message text depends on whether this app id runs as queen or
        // king.
        String msg;
        if (AppHelper.isQueen(getAppId()))
            msg = getString(StringIds.queen_msgcontext_exit);
        else
            msg = getString(StringIds.king_msgcontext_exit);

        LXDialog dlg = new LXDialog(getActivity(), title, msg, LXDialog.MODE.NORMAL);

        dlg.setPositiveText(getString(StringIds.exit_confirm));

        // The dialog's view is fetched so its title panel can be hidden and its message restyled
        // before the dialog is shown.
        View dialogView = DeviceInfo.getDialogView(dlg);
        dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
        TextView messageView = (TextView) dialogView.findViewById(ServantIds.message);
        // Top padding grows by half and is truncated to int: 20 px becomes 30, and 15 px becomes
        // 22. A missing message view skips the restyling.
        if (messageView != null) {
            messageView.setPadding(messageView.getPaddingLeft(),
                    (int) (messageView.getPaddingTop() * 1.5),
                    messageView.getPaddingRight(),
                    messageView.getPaddingBottom());
            messageView.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
        }
        dlg.setAutoDismiss(true);
        // The confirm listener gets this fragment and the uid, which ties the dialog to the chosen
        // user.
        dlg.setButtonListener(new MyQueensConfirmListener(
                this, uid));
        dlg.show();
    }

    private void loadPage(boolean isFirst) {
        // First load and refresh both trigger the same sync of the LatestQueenMsgCache processor
        // bound to this fragment.
        ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).startSync();
    }

    /**
     * 取消关注
     */
    void unfollowUser(final long uid) {
        // Progress is shown before the request. The error listener receives this fragment; the
        // success listener also receives the uid.
        showProgress(StringIds.processing);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        AbsServerResponseType typeToken = new AbsServerResponseType(this);
        RequestHelper.send(getAppId(), ApiEndpoint.focusDelete, params,
                typeToken, new DeleteQueenListener(
                        this, uid), new MyQueensUnfollowErrorListener(
                        this));
    }

    @Override
    protected boolean handleRefresh() {
        super.handleRefresh();
        loadPage(true);
        return true;
    }

    @Override
    protected void onViewReady(ListView list) {
        // The base setup runs first, then the click and long-click listeners are set on the list.
        super.onViewReady(list);
        list.setOnItemClickListener(new MyQueensItemClickListener(
                this));
        list.setOnItemLongClickListener(new MyQueensItemLongClickListener(
                this));
    }

    /**
     * 获得被关注的女王动态
     */
    private void loadQueenInfo(long qid) {
        // pageSize 1 and pageNum 1 ask for only the first trend of user qid; the response listener
        // also receives qid.
        showProgress(StringIds.processing);

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", 1);

        params.put("pageNum", 1);

        params.put("uid", qid);

        TrendMsgListType trendType = new TrendMsgListType(this);

        RequestHelper.send(getAppId(), ApiEndpoint.dynamicPage, params,
                trendType, new TrendMsgResponseListener(
                        this, qid), new MyQueensTrendErrorListener(
                        this));
    }

    /** 重写去掉toast */
    @Override
    protected void showNoMoreToast() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyQueensPresenter();
        addController(presenter);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

}
