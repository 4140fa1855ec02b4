/*
 * Sets up HelpList for the requests this user made: onExtraReady sets the title and type 2, and
 * initListView keeps the list that findListView returns.
 */
package com.valleren.lxanything;

import android.os.Bundle;

import com.valleren.view.PushListView;

/**
 * 我请求帮忙的
 */
public class AskForHelpAct extends HelpList {
	private PushListView listView2;

	private int pageIndex2 = 1;
	private int pageSize2 = 5;

	@Override
	protected void onExtraReady() {
		super.onExtraReady();
		this.title = "我请求帮忙的";
		this.type = 2;
	}

	@Override
	protected void initListView() {
		super.initListView();
		listView2 = findListView();
	}

	@Override
	protected void initTopBar() {
		super.initTopBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
