/*
 * Switches AppDetailSelect back from the visitor history to the comment list. It sets
 * showFeedAction, shows the bottom bar, moves the divider to the left and swaps the two tab text
 * colours. It then puts the comment adapter back on the list.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;

class AppDetailVisitorTabListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// 标志位显示的是评论界面
		activity.showFeedAction = true;
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.dividerLine
				.setBackgroundResource(DrawableResources.feed_detail_select_line_left);
		activity.commentCountText.setTextColor(activity
				.getResources().getColor(ColorIds.blackzi));
		activity.visitorText.setTextColor(activity
				.getResources().getColor(ColorIds.shout_info_around));

		// When the footer is already visible and there are no comments, only the empty tip is set.
		// Otherwise the footer is added on first use or shown again, and the tip is cleared.
		if (activity.footerLayout.getVisibility() == View.VISIBLE
				&& (activity.comments.size() <= 0
				|| activity.comments == null)) {
			activity.tipText.setText("还没有人评论！");
		} else {
			if (activity.listView.getFooterViewsCount() == 0) {// 第一次
				activity.listView.addFooterView(activity.footerLayout, null, false);
			} else if (activity.listView.getFooterViewsCount() == 1) {// 第二次
				activity.footerLayout.setVisibility(View.VISIBLE);
			}
			activity.tipText.setText("");

		}
		// This replaces the VisitorAdapter that the comment-tab listener may have set, restoring
		// the comment rows.
		activity.listView.setAdapter(activity.adapter);

	}


	AppDetailVisitorTabListener(AppDetailSelect appdetailselect)
	{
		super();
		this.activity = appdetailselect;
	}

	final AppDetailSelect activity;

}
