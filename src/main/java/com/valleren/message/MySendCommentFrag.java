/*
 * Shows the current account's comments in a PushListView. onCreateView reads organizationId and
 * totleType from its arguments, builds the list and calls loadComments. That call restarts paging
 * at id 0, first handing any non-empty cached list to handler, then asks CommentListApi for a page
 * of pageSize items. loadMoreComments continues from the id of the last comment held. saveComments
 * and loadCachedComments share one file per user, organization and type, so the cached list can be
 * posted before the request is made.
 */
package com.valleren.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valleren.feed.Comment;
import com.valleren.feed.CommentAdapter;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.lx.config.ActionUri;
import com.valleren.util.FileUtil;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 *  我发的评论
 */
public class MySendCommentFrag extends Fragment implements AdapterView.OnItemClickListener {
    Activity activity;
    PushListView listView;
    private View rootView;
    private TopBar topBar;

    private long userId;
    private long organizationId;
    private long totalType;
    private int subType;
    /**
     * Paging cursors sent with every request; loadComments resets both to 0, and only
     * loadMoreComments moves lastId.
     */
    private long lastId, anchorId;

    CommentAdapter adapter = null;
    ArrayList<Comment> comments = null;

    int pageSize = 20;// 每次加载20条

    @SuppressLint("HandlerLeak")
    Handler handler = new MySendCommentHandler(this);

    private void initTopBar() {
        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        topBar.setVisibility(View.GONE);
    }

    final void loadComments(boolean showLoading) {
        lastId = 0;
        anchorId = 0;
        ArrayList<Comment> cmts = this.loadCachedComments();
        // With showLoading true the cache is read but not posted; a null or empty cache is skipped
        // either way.
        if (!showLoading && cmts != null && cmts.size() > 0) {
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = cmts;
            msg.arg1 = 2;
            handler.sendMessage(msg);
        }
        // 负的组织ID按取反后的值传入，组织ID则传0
        long officeId = 1;
        // For organizationId -5 the request gets officeId 5 and oId 0; for 12 it gets officeId 1
        // and oId 12.
        long oId = organizationId;
        if (organizationId < 0)
        {
            officeId = -organizationId;
            oId = 0;
        }
        CommentListApi.loadCommentList(activity, userId, officeId, totalType, lastId, anchorId, pageSize, subType, oId, new LoadCommentsListener(this));
    }

    private void initListView() {
        initTopBar();
        listView = (PushListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        listView.resetEmptyAndFooter();
        listView.setDivider(null);
        listView.setonRefreshListener(new MySendCommentRefreshListener(this));
        listView.setOnFooterClickListener(new MySendCommentLoadMoreListener(this));

        adapter = new CommentAdapter(userId, activity, userId, comments, null, true, false);
        listView.setAdapter(adapter);

    }

    final void loadMoreComments() {
        // With a null or empty list lastId keeps its value, which after loadComments is 0, so the
        // request then uses the same parameters as loadComments.
        if (comments != null && comments.size() > 0) {
            // 如果存在评论则以最后一条为来源
            lastId = comments.get((comments.size() - 1)).getId();
        }

        // Same officeId and oId mapping as loadComments; the two blocks must stay in step.
        long officeId = 1;
        long oId = organizationId;
        if (organizationId < 0)
        {
            officeId = -organizationId;
            oId = 0;
        }
        CommentListApi.loadCommentList(activity, userId, officeId, totalType, lastId, anchorId, pageSize, subType, oId, new LoadMoreCommentsListener(this));
    }

    final void saveComments() {
        try {
            // For user 7, organization 3 and type 0 this writes 7/MySendComment/3_0.tx under the
            // files directory; a failed write is printed and otherwise ignored.
            FileUtil.writeObject(activity.getFilesDir().getPath() + "/" + userId + "/MySendComment", organizationId + "_" + totalType + ".tx", comments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Comment> loadCachedComments() {
        // Joins the same directory and file name as saveComments into one path; the cast is
        // unchecked, and loadComments checks the result for null before using it.
        return (ArrayList<Comment>) FileUtil.readObject(activity.getFilesDir().getPath() + "/" + userId + "/MySendComment/" + organizationId + "_"
                + totalType + ".tx");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_topbar, container, false);
        activity = getActivity();
        // finish() does not stop this method, so it returns early when getArguments() is null.
        if (getArguments() == null) {
            Toast.makeText(activity, "参数错误...", Toast.LENGTH_SHORT).show();
            activity.finish();
            return rootView;
        }
        // userId must be set before initListView, because the adapter and both cache paths use it.
        userId = LXApplication.getInstance().getAccountId();

        organizationId = getArguments().getLong("organizationId");
        totalType = getArguments().getLong("totleType");
        // Reads the key "subType"; when the arguments lack it, getInt yields 0.
        subType = getArguments().getInt("subType");

        // 初始化相应View
        initListView();
        loadComments(false);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header rows shift positions: with one header, position 1 maps to index 0, and clicks on
        // a header or past the end of the list return early.
        int p = position - listView.getHeaderViewsCount();
        if (comments == null || comments.size() <= 0 || p >= comments.size() || p < 0) {
            return;
        }
        Comment comment = comments.get(p);
        Intent it = new Intent();
        it.putExtra("appId", comment.getAppId());
        it.putExtra("title", "点评详情");

        it.putExtra("isCanSupport", true);
        // The detail action follows the application's current office id, not this fragment's
        // organizationId: negative ids open detail_2, all others detail_1.
        if(LXApplication.getInstance().getCurrentOfficeId() < 0)
        {
            it.setData(Uri.parse(ActionUri.buildAction("shout", "detail_2")));
        }else{
            it.setData(Uri.parse(ActionUri.buildAction("shout", "detail_1")));
        }
        startActivity(it);
    }

}
