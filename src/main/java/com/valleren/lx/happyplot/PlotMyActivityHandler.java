/*
 * Turns the fragment's message codes into list updates: 1000, 1002 and 1008 end the refresh or
 * load-more spinner, 1001 replaces the list, 1003 appends to it, 1111 and 1112 show a failure, and
 * 1113 animates a deleted row. requestPage advances only after a full page.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class PlotMyActivityHandler extends Handler {

	final PlotMyActivityFragment fragment;
	
	PlotMyActivityHandler(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {

		// Each message, whatever its code, first dismisses the progress dialog if there is one.
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
		
		switch (msg.what) {
		case 1000:

			// 网络异常，数据读取失败
			fragment.listView.onRefreshComplete();

			break;
		case 1001:
			// 加载成功
			ArrayList<PlotShout> pShout = (ArrayList<PlotShout>) msg.obj;
			if (pShout != null&&pShout.size()>0) {
				fragment.shouts = pShout;
			} else {
				fragment.shouts = new ArrayList<PlotShout>();
			}
			// A full first page means more may exist. With pageSize 20, 20 items enable load-more
			// and advance requestPage, while 15 items disable it.
			if (fragment.shouts!=null&&fragment.shouts.size()>=fragment.pageSize) {
				fragment.listView.enableLoadMore();
				fragment.requestPage++;
			} else {
				fragment.listView.disableLoadMore();
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount=fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
			break;
		case 1002:
			// 返回数据为空或解析失败
			fragment.listView.onRefreshComplete();

			break;
		case 1003:
			// 加载更多成功
			fragment.listView.onLoadMoreComplete();
			ArrayList<PlotShout> moreShouts = (ArrayList<PlotShout>) msg.obj;
			if (moreShouts != null && moreShouts.size() > 0) {
				fragment.shouts.addAll(moreShouts);
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount=fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
			if (moreShouts==null||moreShouts.size()==0){
				Toast.makeText(fragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			// Only an exactly full page keeps load-more on and moves to the next page; a short one
			// turns it off.
			if (moreShouts.size()==fragment.pageSize){
				fragment.listView.enableLoadMore();
				fragment.requestPage++;
			}else if(moreShouts.size()<fragment.pageSize){
				fragment.listView.disableLoadMore();
			}
			break;

		case 1008:
			// 加载更多失败
			fragment.listView.onLoadMoreComplete();

			Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
			break;

		case 1111:
			fragment.progressDialog.showFailure("网络异常");
			if (fragment.progressDialog != null)
				fragment.progressDialog.dismiss();

			break;
		case 1112:
			fragment.progressDialog.showFailure("删除失败");
			if (fragment.progressDialog != null)
				fragment.progressDialog.dismiss();

			break;

		case 1113:
			// 删除成功
			int p = msg.arg1;
			// The child index counts headers and scrolled-off rows: with 1 header, p 5 and first
			// visible position 3, child 3 is passed to playItemAnimation.
			View cell = fragment.listView.getChildAt(fragment.listView.getHeaderViewsCount()+p - fragment.listView.getFirstVisiblePosition());
			fragment.playItemAnimation(cell, p);

			fragment.progressDialog.showSuccess("删除成功");
			if (fragment.progressDialog != null)
				fragment.progressDialog.dismiss();

			// When the list is empty, footer state 0 is set.
			if (fragment.shouts == null || fragment.shouts.size() == 0) {
				fragment.listView.setFooterState(0, false);
			}
			
			fragment.listView.onRefreshComplete();
			fragment.adapter.notifyDataSetChanged();

			break;
		}
	}
}
