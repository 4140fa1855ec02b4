/*
 * Handles a tap on the tab that switches AppDetailSelect from its comment list to its visitor
 * history, reading and writing the activity's fields directly. The switch happens only when the
 * viewer is the target user or the session is a default office. It clears showFeedAction, which
 * AppDetailContextMenuListener and AppDetailLoadMoreListener read to know which list is on screen.
 * If the history is already loaded, the list gets a fresh VisitorAdapter. If not, a loading dialog
 * opens and refreshComments is called.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.view.LoadingDialog;

class AppDetailCommentTabListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// Only the owner of the detail, or a default-office session, may see the visitor list;
		// anyone else falls to the else branch below.
		if (activity.targetUserId == activity.currentUserId
				|| LXApplication.getInstance().isDefaultOffice()) {
			activity.bottomBar.setVisibility(View.GONE);
			activity.dividerLine
					.setBackgroundResource(DrawableResources.feed_detail_select_line_right);
			activity.commentCountText.setTextColor(activity
					.getResources().getColor(ColorIds.shout_info_around));
			activity.visitorText.setTextColor(activity
					.getResources().getColor(ColorIds.blackzi));
			activity.showFeedAction = false;
			// A null seeHistoryList means no history has been fetched yet. An empty but non-null
			// list counts as loaded and shows the empty tip.
			if (activity.seeHistoryList != null) {
				int historyTotalCount = activity.seeHistoryList
						.size();

				// The two adapters differ only in their fifth argument, which is true only when
				// the viewer is looking at their own detail.
				if (activity.targetUserId == activity.currentUserId) {
					// 自己的详情
					activity.historyAdapter = new VisitorAdapter(
							activity.context,
							historyTotalCount,
							activity.seeHistoryList, false,
							true, true, false,
							activity.targetUserId,
							activity.feedId,
							activity.ownerId);
				} else {
					activity.historyAdapter = new VisitorAdapter(
							activity.context,
							historyTotalCount,
							activity.seeHistoryList, false,
							false, true, false,
							activity.targetUserId,
							activity.feedId,
							activity.ownerId);
				}
				activity.listView
						.setAdapter(activity.historyAdapter);

				if (activity.seeHistoryList.size() > 0) {
					// A footer must be added only once. A count of 0 adds it, and it is added as
					// not selectable. A count of 1 means it is already there and only needs to be
					// made visible again.
					if (activity.listView.getFooterViewsCount() == 0) {// 第一次
						activity.listView.addFooterView(activity.footerLayout, null,
								false);
					} else if (activity.listView.getFooterViewsCount() == 1) {// 第二次
						activity.footerLayout.setVisibility(View.VISIBLE);
					}
					activity.tipText.setText("");
				} else {
					if (activity.listView.getFooterViewsCount() == 0) {// 第一次
						activity.listView.addFooterView(activity.footerLayout, null,
								false);
					} else if (activity.listView.getFooterViewsCount() == 1) {// 第二次
						activity.footerLayout.setVisibility(View.VISIBLE);
					}
					// No visitors: the footer stays and carries the empty-list tip instead of a
					// blank text.
					activity.tipText.setText("没有访客");
				}
			} else {
				// The dialog is stored on the activity rather than in a local, so code holding the
				// activity can dismiss it once refreshComments finishes.
				activity.progressDialog = new LoadingDialog(activity.context,
						"正在获取");
				activity.progressDialog.show();
				activity.refreshComments();
			}
		}
		else {
		// Other viewers do not switch tabs. When showCommentCount is set, clearVisitor is called
		// with the target user and 0.
		if (activity.showCommentCount) {
			activity.clearVisitor(activity.targetUserId,0);
		}
		
}
	}

	AppDetailCommentTabListener(AppDetailSelect appdetailselect)
	{
		super();
		this.activity = appdetailselect;
	}

	final AppDetailSelect activity;

}
