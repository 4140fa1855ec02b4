/*
 * Sets up HelpList for requests made to this user: onExtraReady sets type 1 and the title, and the
 * list from findListView is stored in both initListView and onCreate.
 */
package com.valleren.lxanything;

import android.os.Bundle;

import com.valleren.view.PushListView;

/**
 * 请我帮忙的
 */
public class AskedHelpAct extends HelpList {
	private PushListView listView3;

	@Override
	protected void onExtraReady() {
		super.onExtraReady();
		this.type = 1;
		this.title = "请我帮忙的";
	}

	@Override
	protected void initListView() {
		super.initListView();
		listView3 = findListView();
	}

	@Override
	protected void initTopBar() {
		super.initTopBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView3 = findListView();
	}
}
