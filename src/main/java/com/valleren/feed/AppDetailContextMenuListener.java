/*
 * Builds the long-press menu for a row of AppDetailSelect's comment list. It maps the pressed list
 * position to an index in activity.comments, skipping header views and the praise row. It offers
 * no menu for out-of-range rows or while the visitor list is showing.
 */
package com.valleren.feed;

import android.view.ContextMenu;
import android.view.View;

class AppDetailContextMenuListener
	implements android.view.View.OnCreateContextMenuListener
{

	@Override
	public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
	{
		int i;
		Comment feedcomment;
		// Header views come before the data rows, so they are subtracted. For example, one header
		// and a press at position 3 gives i = 2.
		i = ((android.widget.AdapterView.AdapterContextMenuInfo)contextmenuinfo).position - activity.listView.getHeaderViewsCount();
		// When the adapter shows a praise row, it sits before the comments, so i is lowered once
		// more. For example, one header and a press at position 1 gives 0, then -1, which is the
		// praise row itself.
		if (activity.adapter != null && activity.adapter.getPraise() != null && activity.adapter.hasPraise()
				&& (--i) == -1)
			return;// the touched item is the header

		if (i < 0 || activity.comments.size() <= 0 || i >= activity.comments.size()) {
			return;// no item data
		}

		if (!activity.showFeedAction)
			return;// visitor list is showing

		contextmenu.setHeaderTitle("请选择");
		feedcomment = activity.comments.get(i);
		// The reply item is left out for the viewer's own comments. Menu ids 0, 2 and 3 are what
		// the menu-selection code must match.
		if (feedcomment.getSenderAccid() != activity.currentUserId) {
			contextmenu.add(1, 0, 0, "评论");
		}
		contextmenu.add(1, 2, 2, "查看个人资料");
		contextmenu.add(1, 3, 3, "复制文本");
		return;

	}

	AppDetailContextMenuListener(AppDetailSelect appdetailselect)
	{
		super();
		this.activity = appdetailselect;
	}

	final AppDetailSelect activity;

}
