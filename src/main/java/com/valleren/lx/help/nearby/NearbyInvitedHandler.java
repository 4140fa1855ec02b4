/*
 * Main-thread handler for the NearByMeInvited screen. It applies the outcome of list loads and
 * deletions to the owner's list, keyword string, footer and dialogs. Codes 10 and 11 end a load
 * with an error or with no data, and 12 merges a page of results. Codes 13 and 14 report a failed
 * or a successful deletion.
 */
package com.valleren.lx.help.nearby;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class NearbyInvitedHandler extends Handler {
	final NearByMeInvited owner;
	NearbyInvitedHandler(NearByMeInvited owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:// 数据获取失败
			if (owner.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", owner.loadingDialog);
			} else {
				Toast.makeText(owner.context, "网络错误", Toast.LENGTH_SHORT).show();
			}
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			break;
		case 11:// 没有数据了
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			break;
		case 12://数据获取成功
			// Only a result whose arg1 matches the owner's current page is applied, so a reply for
			// another page is dropped; the footer handling below still runs either way.
			if (msg.arg1 == owner.page) {
				Bundle b = msg.getData();
				String eids = b.getString("exist_aids");
				// Appends the returned ids to the comma-separated keyword: keyword "5" with eids
				// "7,8" becomes "5,7,8," and then "5,7,8" once the trailing comma is removed.
				if (TextUtil.isNotBlank(eids)) {
					if (TextUtil.isNotBlank(owner.keyword)) {
						owner.keyword += ",";
					}
					owner.keyword += (eids + ",");
					owner.keyword = TextUtil.removeSuffix(owner.keyword, ",");
				}
				
				@SuppressWarnings("rawtypes")
				ArrayList list = (ArrayList) b
						.getSerializable("model");
				if (list != null && list.size() > 0) {
					// When isLoading is false the load was a pull-down refresh, so the list is
					// replaced. Otherwise the page is appended, and the footer stays only if a
					// full pageSize page arrived.
					if (!owner.isLoading) {// 下拉刷新
						owner.personList = list;
					} else {// 上拉加载
						owner.personList.addAll(list);
						if (list.size() >= owner.pageSize) {
							owner.listView.showFooter();
						} else {
							owner.listView.hideFooter();
						}
					}

				}
				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
			}
			
			if (owner.isLoading) {
				owner.listView.onFooterLoadComplete();
			} else {
				owner.listView.checkEmptyState();
			}
			

			break;

		case 13:// 删除失败
			if (owner.loadingDialog != null) {
				CommonHelper.showDialogCentered("删除失败", owner.loadingDialog);
			}
			break;
		case 14:// 删除成功
			if (owner.loadingDialog != null) {
				CommonHelper.showDialogNoCancel("删除成功", owner.loadingDialog);
			}
			// During a refresh the whole list is cleared; otherwise only the selected person is
			// removed.
			if (owner.isRefreshing) {
				owner.personList.clear();
			} else {
				owner.personList.remove(owner.selectedPerson);
			}

			if (owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
