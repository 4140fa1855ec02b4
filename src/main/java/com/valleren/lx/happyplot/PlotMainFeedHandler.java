/*
 * Applies feed results to PlotMainFeedFrag by message code: it replaces the list, appends a page,
 * removes a row, or shows an error through the progress dialog. Any open progress dialog is
 * dismissed first for every message. The list cases then update the adapter, enable or disable
 * load-more by comparing against pageSize, and end the list's refresh or load-more state. Loads
 * are started by the refresh and load-more listeners calling loadShouts.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class PlotMainFeedHandler extends Handler {
    final PlotMainFeedFrag feedFragment;

    PlotMainFeedHandler(PlotMainFeedFrag feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
        ArrayList<PlotShout> shoutList;
        switch (msg.what) {
            // 1000 only ends the pull-to-refresh state and leaves the data unchanged.
            case 1000:
                feedFragment.listView.onRefreshComplete();
                break;
            // 获取数据成功
            case 1001:
                shoutList = (ArrayList<PlotShout>) msg.obj;
                if (shoutList != null && shoutList.size() > 0) feedFragment.shouts = shoutList;
                else feedFragment.shouts = new ArrayList<PlotShout>();
                if (feedFragment.shouts != null && feedFragment.shouts.size() >= feedFragment.pageSize) {
                    feedFragment.listView.enableLoadMore();
                } else feedFragment.listView.disableLoadMore();
                feedFragment.adapter.setShouts(feedFragment.shouts);
                // The adapter reports count rather than the list size, so count has to be set
                // after each list change and before notifyDataSetChanged.
                feedFragment.adapter.count = feedFragment.shouts.size();
                feedFragment.adapter.notifyDataSetChanged();
                feedFragment.listView.onRefreshComplete();
                break;
            case 1002:
                feedFragment.listView.onRefreshComplete();
                break;
            // 1003 appends a load-more page to the existing shouts list, which the adapter holds
            // by reference.
            case 1003:
                feedFragment.listView.onLoadMoreComplete();
                ArrayList<PlotShout> list = (ArrayList<PlotShout>) msg.obj;
                if (list != null && list.size() > 0) feedFragment.shouts.addAll(list);
                feedFragment.adapter.setShouts(feedFragment.shouts);
                feedFragment.adapter.count = feedFragment.shouts.size();
                feedFragment.adapter.notifyDataSetChanged();
                if (list == null || list.size() == 0) Toast.makeText(feedFragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                // A page of exactly pageSize keeps load-more on, and a shorter page turns it off.
                if (list.size() == feedFragment.pageSize) {
                    feedFragment.listView.enableLoadMore();
                }
                else if (list.size() < feedFragment.pageSize) feedFragment.listView.disableLoadMore();
                break;
            case 1008:
                feedFragment.listView.onLoadMoreComplete();
                Toast.makeText(feedFragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
                break;
            // 2223 passes the server response for a sent shout to the fragment.
            case 2223:
                String response = (String) msg.obj;
                feedFragment.onShoutSent(feedFragment.activity, response);
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                break;
            // For 1113, arg1 is the removed item's position. The child index adds the header count
            // and subtracts the first visible position, so position 7 with one header and a first
            // visible position of 5 gives child 3.
            case 1113:
                int position = msg.arg1;
                View v = feedFragment.listView.getChildAt(feedFragment.listView.getHeaderViewsCount() + position
                        - feedFragment.listView.getFirstVisiblePosition());
                feedFragment.playItemAnimation(v, position);
                feedFragment.progressDialog.showSuccess("删除成功");
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                // Once the list is empty, the footer state is reset.
                if (feedFragment.shouts == null || feedFragment.shouts.size() == 0) feedFragment.listView.setFooterState(0, false);
                feedFragment.listView.onRefreshComplete();
                feedFragment.adapter.notifyDataSetChanged();
                break;
            // 1112, 1111, 2221 and 2222 only show a failure message and dismiss the dialog.
            case 1112:
                feedFragment.progressDialog.showFailure("删除失败");
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                break;
            case 1111:
                feedFragment.progressDialog.showFailure("网络异常");
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                break;
            case 2221:
                feedFragment.progressDialog.showFailure("网络异常");
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                break;
            case 2222:
                feedFragment.progressDialog.showFailure("冒泡失败");
                if (feedFragment.progressDialog != null) feedFragment.progressDialog.dismiss();
                break;
        }
    }
}
