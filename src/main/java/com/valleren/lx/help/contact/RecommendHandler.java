/*
 * Applies recommend-list results on the handler's thread. It updates the activity's contacts, the
 * adapter's row cap and the list view's refresh and footer state, and shows toasts for codes 1005,
 * 1003 and 1001.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.Contact;

import java.util.ArrayList;

class RecommendHandler extends Handler {
	final FriendRecommend recommendAct;

	RecommendHandler(FriendRecommend recommend) {
		this.recommendAct = recommend;
	}

	public void handleMessage(Message msg) {
		// Every message closes the progress dialog first, whatever its code.
		if (recommendAct.progressDialog != null) {
			recommendAct.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1002:
			ArrayList<Contact> tempList = (ArrayList<Contact>) msg.obj;
			// A null or empty result keeps the previous contacts, so a refresh that returns
			// nothing still shows the old rows.
			if (tempList != null && tempList.size() > 0) {
				recommendAct.contacts = tempList;
			}

			// maxCount is the smaller of the contact count and pageSize: 8 contacts with a
			// pageSize of 20 gives 8.
			recommendAct.adapter.maxCount = recommendAct.contacts.size() > recommendAct.pageSize ? recommendAct.pageSize
					: recommendAct.contacts.size();
			recommendAct.adapter.notifyDataSetChanged();
			recommendAct.listView.onRefreshComplete();
			break;
		case 1005:
			recommendAct.listView.onLoadMoreComplete();
			recommendAct.adapter.notifyDataSetChanged();
			Toast.makeText(recommendAct.context, "邀请成功", Toast.LENGTH_SHORT).show();
			break;
		case 1003:
			recommendAct.listView.hideFooter();
			recommendAct.listView.showNoMoreData();
			Toast.makeText(recommendAct.context, "没有数据", Toast.LENGTH_SHORT).show();
			break;
		case 1001:
			recommendAct.listView.onRefreshComplete();
			Toast.makeText(recommendAct.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
