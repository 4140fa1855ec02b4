/*
 * Fragment base for list screens, with hooks that subclasses override. loadData and
 * loadDataInternal first try getLocalData, then fall back to requestData with a ListLoadCallback.
 * refreshData goes through onBeforeRefresh and then requestData with a ListRefreshCallback. The
 * loading and refreshing flags block overlapping calls, and the handler is created in onCreate.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.valleren.net.HttpCallback;

import java.util.ArrayList;

public class LXBaseDataListFragment<T> extends Fragment implements
		DataListView<T> {

	public Activity activity;
	boolean loading = false;
	boolean refreshing = false;

	/**
	 * This is the Message what value used when local data is posted to the handler.
	 */
	public static final int tag = 8001;

	public WeakHandler<Fragment> handler;

	public ArrayList getData(){
		return null;
	}
	public ArrayList getCachedData(boolean refresh, String response){
		return null;
	}
	public ArrayList<T> getLocalData(){
		return null;
	}
	public boolean hasMoreData(){
		return false;
	}
	@Override
	public void onLoadStart(){
		
	}
	@Override
	public void handleMessage(Message msg) {
		
	}
	@Override
	public void onDataLoaded(ArrayList<T> data) {
		
	}
	@Override
	public void onRefreshStart(){
		
	}
	@Override
	public void onDataRefreshed(ArrayList<T> data) {
		
	}
	public void onLoadingChanged(boolean visible) {

	}
	public void onBeforeRefresh() {

	}
	@Override
	public void onDataAppended(ArrayList<T> result) {
		
	}
	public void onDataAppended2(ArrayList<T> result) {
		
	}
	
	/**
	 * 加载数据
	 * 
	 * @param refresh
	 */
	public void requestData(final boolean refresh, final HttpCallback callback) {

	}

	/**
	 * 执行数据加载过程内容
	 * 
	 * @param refresh
	 *            是否刷新
	 */
	public final void loadData(final boolean refresh) {
		// This public entry point never shows the waiting view, because it passes showLoading as
		// false.
		loadDataInternal(refresh, false);
	}

	/**
	 * 执行数据加载过程内容
	 * 
	 * @param refresh
	 *            是否刷新
	 * @param showLoading
	 *            是否显示等待视图
	 */
	public final void loadDataInternal(final boolean refresh,
			boolean showLoading) {
		// For a non-refresh load with, say, 3 local items, the list is posted to the handler with
		// what set to tag and the method returns, so no request is made and loading stays
		// unchanged. A null or empty local list falls through to the network path.
		if (!refresh) {
			// 加载本地数据
			ArrayList<T> localData = this.getLocalData();
			if (localData != null && !localData.isEmpty()) {
				handler.obtainMessage(tag, localData).sendToTarget();
				return;
			}
		}
		// While loading is true, further calls return without starting another request.
		// requestData always gets false here, even when refresh was true.
		if (!loading) {
			loading = true;
			this.onLoadingChanged(showLoading);
			requestData(false, new ListLoadCallback(this));
		}
	}

	/**
	 * 刷新数据
	 */
	public final void refreshData() {
		// The refreshing flag guards against a second refresh while one is in progress.
		if (!refreshing) {
			refreshing = true;
			onBeforeRefresh();
			requestData(true, new ListRefreshCallback(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		handler = createHandler();
		super.onCreate(savedInstanceState);
	}
	public final WeakHandler createHandler() {
		// This stores the handler in the field and also returns it, so the assignment in onCreate
		// writes the same object again.
		return handler = new WeakHandler<Fragment>(this, new ListFragmentDataCallback(this));
	}

}
