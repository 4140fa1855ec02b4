/*
 * Main-thread dispatcher for the nearby list activity. Network callbacks, the location observer
 * and the refresh listener post codes here, and each code updates the owner's rows, empty image,
 * footer and filter button. Codes 1 and 1001 carry parsed rows for a fresh page and an appended
 * page. Codes 2 and 2001 start a refresh or a load more, 4 clears the list and reloads, and 98 and
 * 99 end loading with a toast.
 */
package com.valleren.lx.help.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class NearbyHandler extends Handler {
	final NearbyListFragAct owner;
	
	NearbyHandler(NearbyListFragAct parent) {
		owner = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so pull-to-refresh is enabled again after every message,
		// whatever its code.
		if(owner.listView != null){
			owner.listView.setRefreshable(true);
		}
		switch (msg.what) {
		case 0://位置更新
			try {
				// A failed cast is swallowed, so a location value of the wrong type leaves the
				// label unchanged.
				CharSequence loc = (CharSequence) msg.obj;
				owner.locationText.setText("我的位置:" + loc);
			} catch (Exception ex) {
			}
			break;
		case 1:
			// load 10 or fewer rows from service.
			owner.hideEmptyImage();
			// A fresh page replaces the whole list, so the old rows are dropped before the new
			// ones are added.
			owner.items.clear();
			ArrayList<NearbyPerson> objList = (ArrayList <NearbyPerson>) msg.obj;
			if (objList != null && objList.size() > 0) {
				owner.items.addAll(objList);
			}else{// if there is no data
				owner.showEmptyImage();
				if (owner.emptyImage != null) {
					CommonHelper.showLoading(owner.emptyImage,false);
				}
			}
			owner.adapter.notifyDataSetChanged();

			// A full page of at least 10 rows suggests more may exist, so the footer offers load
			// more; a page of 7 rows turns it off.
			if(objList != null && !objList.isEmpty() && objList.size() >= 10){
				owner.setLoadMoreEnabled(true);
			}else{
				owner.setLoadMoreEnabled(false);
			}
			// Clears the flag that requestNearbyList set, then lets the list recompute its empty
			// state and stop the footer.
			owner.loading = false;
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			owner.enableFilterButton();
			break;
		case 2:
			owner.requestNearbyList(false);
			break;
		case 3:
			owner.topBar.setButtonText("筛选", 4);//在标题栏上设置筛选按钮
			break;
		case 4:
			// Clears the rows and shows the empty image in its loading state while the first page
			// is fetched again.
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
			owner.showEmptyImage();
			if (owner.emptyImage != null) {
				CommonHelper.showLoading(owner.emptyImage,true);
			}
			owner.requestNearbyList(false);
			break;
		case 98://未定位
			// The spinner is stopped only when the empty image is showing, which means no rows are
			// on screen.
			if (owner.emptyImage != null && owner.emptyImage.getVisibility() == View.VISIBLE) {
				CommonHelper.showLoading(owner.emptyImage, false);
			}
			Toast.makeText(owner.activity, "请先进行定位", Toast.LENGTH_SHORT).show();
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			owner.setLoadMoreEnabled(false);
			owner.enableFilterButton();
			break;
		case 99://网络异常
			if (owner.emptyImage != null && owner.emptyImage.getVisibility() == View.VISIBLE) {
				CommonHelper.showLoading(owner.emptyImage, false);
			}
			Toast.makeText(owner.activity, "网络异常", Toast.LENGTH_SHORT).show();
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			owner.setLoadMoreEnabled(false);
			owner.enableFilterButton();
			break;
		// For an appended page, rows are added to the existing list, and load more stays on
		// whenever the page was non-empty, unlike the 10-row rule in code 1.
		case 1001:
			owner.hideEmptyImage();
			objList = (ArrayList <NearbyPerson>) msg.obj;
			if (objList != null && objList.size() > 0) {
				owner.items.addAll(objList);
			}
			owner.adapter.notifyDataSetChanged();
			if(objList != null && !objList.isEmpty() ){
				owner.setLoadMoreEnabled(true);
			}else{
				owner.setLoadMoreEnabled(false);
			}
			owner.loading = false;
			owner.listView.checkEmptyState();
			owner.listView.onFooterLoadComplete();
			owner.enableFilterButton();
			break;

		// Starts a load-more request, which appends to the current rows when it completes.
		case 2001:
			owner.requestNearbyList(true);
			break;
		}
	}
}
