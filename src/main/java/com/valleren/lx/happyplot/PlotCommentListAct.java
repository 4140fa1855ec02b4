/*
 * Shows the comments on one plot shout in a pull-to-refresh list. onCreate runs initData and then
 * initViews, so the first getCommentList request goes out before the list, the adapter and the top
 * bar exist. The paging state lives in commentId and hasMore, which helper objects read and write
 * through their package-level accessors. The callback chosen by loadComments, refreshComments or
 * loadMoreComments receives each result, and a broadcast receiver stays registered from initData
 * until onDestroy.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class PlotCommentListAct extends LXBaseActivity {
	PlotShout shout;
	long currentUserId;
	private long shoutId;

	private TopBar topBar;
	PushListView listView;
	ArrayList<PlotComment> comments;
	PlotCommentAdapter commentAdapter;
	Context context;

	private CommentSuccessReceiver successReceiver;

	/**
	 * The handler wraps CommentListHandler, which gets this activity, so messages posted here run
	 * against this screen's state.
	 */
	Handler handler = new Handler(new CommentListHandler(this));

	private void initData() {
		context = this;
		// Precondition: the launching intent must carry a PlotShout under "plotShout", because the
		// next lines dereference it directly.
		shout = (PlotShout) getIntent().getSerializableExtra("plotShout");
		currentUserId = LXApplication.getInstance().getAccountId();
		shoutId = shout.getoShoutId();
		successReceiver = new CommentSuccessReceiver(this);
		this.registerReceiver(successReceiver, new IntentFilter(
				"tixa.lx.happyplot.comment.success"));
		loadComments();
	}

	/**
	 * Paging cursor passed to getCommentList. It stays 0 until setCommentId changes it, so the
	 * first load and a refresh both start from 0.
	 */
	private long commentId;
	private boolean hasMore = true;

	void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.listView);
		bindTopBarListener();
		topBar.setTitle("");
		updateTopBarButtons();
		listView.setVisibility(View.VISIBLE);
		listView.setDivider(getResources().getDrawable(
				R.drawable.feed_list_cut_comment_line));
		listView.initFooter();
		listView.setEnableFooterOverScroll(false);
		comments = new ArrayList<PlotComment>();
		commentAdapter = new PlotCommentAdapter(context, comments);
		listView.setAdapter(commentAdapter);
		listView.setonRefreshListener(new CommentRetryListener(this));
		listView.setOnFooterClickListener(new CommentLoadMoreListener(this));
	}

	/**
	 * The third top-bar button, labelled through slot 4, appears only when the viewer is not the
	 * shout's sender and PlotDataUtil.isMale accepts the shout's joined value. Otherwise only the
	 * first button shows.
	 */
	final void updateTopBarButtons() {
		if (currentUserId != shout.getSenderAccId()
				&& PlotDataUtil.isMale(shout.getJoined())) {
			topBar.setButtonsVisible(true, false, true);
			topBar.setButtonText("", 4);
		} else {
			topBar.setButtonsVisible(true, false, false);
		}
	}

	private void bindTopBarListener() {
		topBar.setmListener(new CommentButtonListener(this));
	}

	private long getCommentId() {
		return commentId;
	}

	final boolean hasMore() {
		return hasMore;
	}

	/**
	 * Uses the current cursor with the first-page callback. refreshComments below always resets to
	 * 0, and loadMoreComments reuses the cursor. All three pass the same constant 20002L.
	 */
	final void loadComments() {
		PlotShoutApi.getCommentList(context, 20002L, shoutId, getCommentId(),
				new CommentFirstPageCallback(this));
	}

	final void refreshComments() {
		PlotShoutApi.getCommentList(context, 20002L, shoutId, 0L,
				new CommentRefreshCallback(this));
	}

	final void loadMoreComments() {
		PlotShoutApi.getCommentList(context, 20002L, shoutId, getCommentId(),
				new CommentMoreCallback(this));
	}

	@Override
	protected void onDestroy() {
		// The null check, together with the reset, keeps a repeated destroy from unregistering
		// twice, which Android rejects for a receiver that is not registered.
		if (successReceiver != null) {
			unregisterReceiver(successReceiver);
			successReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plot_comment_list_layout);
		// initData must come first because initViews reads shout and currentUserId in
		// updateTopBarButtons.
		initData();
		initViews();
	}
}
