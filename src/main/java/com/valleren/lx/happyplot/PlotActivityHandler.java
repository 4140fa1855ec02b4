/*
 * Applies the results of background list and delete requests to a PlotActivityFragment on the
 * handler's thread, switching on msg.what. Code 2 replaces the list, 5 appends an older page and 6
 * puts a single new shout at the top. Codes 0 and 1 only end the pull-to-refresh, and 3 ends
 * load-more and shows a network-error toast. Codes 1111 to 1113 report a delete attempt through
 * the fragment's deletingDialog. After each list change the same list object goes into the adapter
 * together with itemCount, followed by notifyDataSetChanged, because the adapter's getCount reads
 * itemCount rather than the list size.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

 class PlotActivityHandler extends Handler {
	 final PlotActivityFragment fragment;
	 PlotActivityHandler(PlotActivityFragment fragment){
		 this.fragment = fragment;
	 }
	@Override
	public void handleMessage(Message msg) {

		if (fragment.deletingDialog != null) {
			fragment.deletingDialog.dismiss();
		}

		switch (msg.what) {
		case 0:
			fragment.listView.onRefreshComplete();
			break;
		case 1:
			fragment.listView.onRefreshComplete();
			break;
		case 2:
			ArrayList<PlotShout> list = (ArrayList<PlotShout>) msg.obj;

			if (list != null && list.size() > 0) {
				// A null or empty result still installs a new empty list, so the old rows are
				// cleared.
				fragment.shouts = list;
			} else {
				fragment.shouts = new ArrayList<PlotShout>();
			}
			// A full page suggests more may exist, so load-more is shown, and a shorter page hides
			// it; for example, with pageSize 10 and 7 items it is hidden.
			if (fragment.shouts.size() == fragment.pageSize) {
				fragment.listView.showLoadMore();
			} else if (fragment.shouts.size() < fragment.pageSize) {
				fragment.listView.hideLoadMore();
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount = fragment.shouts.size();

			fragment.adapter.notifyDataSetChanged();

			fragment.listView.onRefreshComplete();
			break;
		case 3:// 网络异常
			fragment.listView.onLoadMoreComplete();
			Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 5:// 获取往期数据
			fragment.listView.onLoadMoreComplete();
			ArrayList<PlotShout> listGoHis = (ArrayList<PlotShout>) msg.obj;
			if (listGoHis != null && listGoHis.size() > 0) {
				fragment.shouts.addAll(listGoHis);
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount = fragment.shouts.size();

			fragment.adapter.notifyDataSetChanged();
			// A null or empty older page toasts "no more data". An empty page hides load-more. A
			// non-empty page shows it, then hides it again when shorter than pageSize, e.g. 4
			// items against a pageSize of 10.
			if (listGoHis == null || listGoHis.size() == 0) {
				Toast.makeText(fragment.activity, "没有更多数据", Toast.LENGTH_SHORT)
						.show();
			}
			if (listGoHis != null && listGoHis.size() == 0) {
				fragment.listView.hideLoadMore();
			} else if (listGoHis != null && listGoHis.size() >= 0) {
				fragment.listView.showLoadMore();
				if (listGoHis.size() < fragment.pageSize) {
					fragment.listView.hideLoadMore();
				}
			}
			break;
		case 6:
			PlotShout ps = (PlotShout) msg.obj;
			if (ps != null) {
				// This message may arrive before any list was loaded, so the list is created here.
				// Index 0 puts the new shout at the top of the list.
				if (fragment.shouts == null) {
					fragment.shouts = new ArrayList<PlotShout>();
				}
				fragment.shouts.add(0, ps);
				if (fragment.shouts.size() == fragment.pageSize) {
					fragment.listView.showLoadMore();
				} else if (fragment.shouts.size() < fragment.pageSize) {
					fragment.listView.hideLoadMore();
				}
				fragment.adapter.setShoutList(fragment.shouts);
				fragment.adapter.itemCount = fragment.shouts.size();

				Log.v("test", "plotShout=" + ps.toString());
			}
			Log.v("test", "aaaaaaaa");
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
			break;

		case 1111:
			fragment.deletingDialog.showFailure("网络异常");
			break;
		case 1112:
			fragment.deletingDialog.showFailure("删除失败");
			break;
		case 1113:

			int position = msg.arg1;
			// getChildAt counts only on-screen rows, header views included, so the data position
			// is shifted by the header count minus the first visible position; e.g. 1 header,
			// position 5 and first visible 3 give child 3.
			View v = fragment.listView.getChildAt(fragment.listView
					.getHeaderViewsCount()
					+ position
					- fragment.listView.getFirstVisiblePosition());
			// 播放动画
			fragment.playItemAnimation(v, position);

			fragment.deletingDialog.showSuccess("删除成功");
			if (fragment.deletingDialog != null) {
				fragment.deletingDialog.dismiss();
			}

			// The footer is reset once the last item is gone.
			if (fragment.shouts == null || fragment.shouts.size() == 0) {
				fragment.listView.setFooterState(0, false);
			}

			fragment.listView.onRefreshComplete();
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}
}
