/*
 * Applies the results of a category-list fetch to an AppClassifyFrag on the handler's thread. Code
 * 10004 replaces the fragment's list and refreshes the adapter, while 10003 and 10018 only end the
 * pull-to-refresh and show a toast.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class AppClassifyFragHandler extends Handler {
	final AppClassifyFrag fragment;

	AppClassifyFragHandler(AppClassifyFrag fragment) {
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 10003:// 获取应用分类列表失败
			fragment.listView.onRefreshComplete();
			Toast.makeText(fragment.activity, "获取失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 10004:// 获取应用分类列表成功
			ArrayList<AppClassify> newApps = (ArrayList<AppClassify>) message.obj;
			if (newApps != null && newApps.size() > 0) {
				fragment.apps = newApps;
				// Only messages with arg1 199 are written to the per-user, per-account cache.
				if (message.arg1 == 199) {// 加载主数据
					AppApi.saveAppClassifyList(
							fragment.apps, fragment.activity,
							fragment.userId, fragment.accountId);
				}
			} else {
				// A null or empty result clears the list but is not saved, so the cached copy
				// stays as it was.
				fragment.apps = new ArrayList<AppClassify>();
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
			break;
		case 10018:// 网络异常
			fragment.listView.onRefreshComplete();
			Toast.makeText(fragment.activity, "网络异常",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
