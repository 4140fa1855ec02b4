/*
 * Applies load results to the fragment. Every message first dismisses any loading dialog; its what
 * code then decides whether to stop the refresh indicator, replace or extend the shout list,
 * switch load-more on or off, or show an apply result. Codes with no case, such as 1012, only
 * dismiss the dialog.
 */
package com.valleren.lx.help.feed;

import android.os.Handler;
import android.os.Message;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.util.LogUtil;
import com.valleren.view.LXDialog;

import java.util.ArrayList;

class ShoutListHandler extends Handler {
	final MShoutListFrag fragment;

	ShoutListHandler(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1000:
			fragment.listView.onRefreshComplete();
			break;
		case 1002:
			fragment.listView.onRefreshComplete();
			break;
		case 1001:

			fragment.shouts = (ArrayList<CShout>) msg.obj;

			// Load-more is switched on by 21 or more shouts; for example, 21 shouts enable it and
			// 20 disable it.
			if (fragment.shouts != null && fragment.shouts.size() >= 21) {
				fragment.listView.enableLoadMore();
			} else {
				fragment.listView.disableLoadMore();
			}
			// 显示刷新过的数据
			fragment.adapter.setShouts(fragment.shouts);
			// The adapter's count is capped at 21, even when more shouts were delivered.
			if (fragment.shouts.size() >= 21) {
				fragment.adapter.count = 21;
			} else {
				fragment.adapter.count = fragment.shouts.size();
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();

			break;
		case 1003:
			// 消除下拉状态
			fragment.listView.onLoadMoreComplete();

			// 尝试重新设置上拉更多
			ArrayList<CShout> loadedShouts = (ArrayList<CShout>) msg.obj;
			if (loadedShouts != null && loadedShouts.size() > 0) {
				// Appends the next page and caches the combined list under the app id and the feed
				// cursor.
				fragment.shouts.addAll(loadedShouts);
				// 保存反馈到缓存
				ShoutApi.saveCShouts(fragment.activity, fragment.app.getId(),
						fragment.feedCursor, fragment.shouts);
			}

			fragment.adapter.setShouts(fragment.shouts);
			fragment.adapter.count = fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
			// A page of fewer than 21 shouts ends paging, while a full page or a null obj leaves
			// load-more on.
			if (loadedShouts != null && loadedShouts.size() < 21) {
				fragment.listView.disableLoadMore();
			} else {
				fragment.listView.enableLoadMore();
			}

			break;
		case 1008:
			// 消除下拉状态
			fragment.listView.onLoadMoreComplete();
			LogUtil.showNetError(fragment.activity);
			break;
		case 1010:
			int result = msg.arg1;
			CShout appliedShout = (CShout) msg.obj;
			// Result 1 replaces the matching shout in the list with the applied one. It is marked
			// agreed after the set, and the list still shows this because it holds the same
			// object. Result 2 shows a refusal toast; any other value shows a plain success toast.
			if (result == 1) {
				LogUtil.showToast(fragment.activity, "发送申请成功,对方已自动批准可以查看");

				// 更新列表数据
				CShout shout = null;
				for (int i = 0; i < fragment.shouts.size(); i++) {
					shout = fragment.shouts.get(i);
					// Null entries are skipped, so they are never compared by id.
					if (shout == null) {
						continue;
					} else {

						if (appliedShout.getId() == shout.getId()) {
							fragment.shouts.set(i, appliedShout);
							break;
						}

					}

				}
				// 批准成功
				appliedShout.setAgreeFlag(1);
				ShoutApi.saveCShouts(fragment.activity, appliedShout, fragment.shouts);

				// 更新界面
				fragment.adapter.notifyDataSetChanged();

			} else if (result == 2) {
				LogUtil.showToast(fragment.activity, "对方已拒绝您的申请");
			} else {
				LogUtil.showToast(fragment.activity, "发送申请成功");
			}
			break;
		case 1011:
			// Shown for 1011, which ShoutApplyResultCallback sends when the server answers -4.
			new LXDialog(fragment.activity,"提示","您已申请过，24小时内不能重复申请。",LXDialog.MODE.SINGLE_OK).setPositiveText("我知道了").show();
			break;
		}

	}
}
