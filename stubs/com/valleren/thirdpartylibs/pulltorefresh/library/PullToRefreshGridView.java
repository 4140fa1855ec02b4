// Stand-in for the pull-to-refresh list library that the app bundles under thirdpartylibs
// (not served by a registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that can be pulled to refresh.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		gridView.setId(View.NO_ID);
		return gridView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView gridView = getRefreshableView();
		if (gridView.getChildCount() == 0) {
			return true;
		}
		return gridView.getFirstVisiblePosition() == 0 && gridView.getChildAt(0).getTop() >= gridView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView gridView = getRefreshableView();
		int count = gridView.getChildCount();
		if (count == 0) {
			return true;
		}
		return gridView.getLastVisiblePosition() == gridView.getCount() - 1
				&& gridView.getChildAt(count - 1).getBottom() <= gridView.getHeight() - gridView.getPaddingBottom();
	}
}
