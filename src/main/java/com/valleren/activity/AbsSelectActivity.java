/*
 * Shows a list of strings passed in the launching intent and tracks one chosen value. onCreate
 * runs a fixed order of hooks: layout, list view, subclass views, items, initial value and then
 * the top bar. Subclasses supply the views, the starting value and what happens to the choice. A
 * click stores the item and, when finishOnSelect is set, reports it and ends; the back key always
 * reports the current value.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 从一个列表中选择某一项.
 */
public abstract class AbsSelectActivity extends LXBaseActivity implements AdapterView.OnItemClickListener {

	protected SelectItemAdapter adapter;
	protected ListView listView;
	protected TopBar topBar;

	protected String selectedValue;

	protected Activity hostActivity;

	/**
	 * When false, a click only changes selectedValue, and the value is reported on back.
	 */
	protected boolean finishOnSelect = false;

	protected abstract void initViews();

	protected abstract void initTopBar();

	protected abstract String getInitialValue();

	protected abstract void onSelectionDone();

	protected abstract void onItemChosen(Object selectedObject);

	protected void initLayout() {
		setContentView(R.layout.listview_topbar_only);
	}

	protected void initListView() {
		listView = (ListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		initLayout();
		initListView();
		initViews();
		Intent intent = getIntent();
		// Items load after initListView because loadItems sets the adapter on listView, and before
		// getInitialValue, which a subclass may base on extras read during loading.
		loadItems(intent);
		selectedValue = getInitialValue();
		initTopBar();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View clickedView, int pos, long itemId) {
		// 列表带有头部视图时，要减去头部视图的个数
		int i = pos - listView.getHeaderViewsCount();
		// With one header view, a click at position 3 reads items index 2.
		selectedValue = adapter.items.get(i);
		adapter.notifyDataSetChanged();
		if (finishOnSelect) {
			onItemChosen(selectedValue);
			onSelectionDone();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			onItemChosen(selectedValue);
			onSelectionDone();
			// Returning true consumes the key, so the default back handling is skipped and
			// onSelectionDone alone ends the screen.
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 列表项列表，支持2种传参方式
	 */
	@SuppressWarnings("unchecked")
	protected void loadItems(Intent intent) {
		// A String[] extra wins; the ArrayList extra is read only when the array is absent.
		String[] array = intent.getStringArrayExtra("key_select_list");
		ArrayList<String> items;
		if (array == null) {
			items = intent.getStringArrayListExtra("key_select_list");
		} else {
			items = new ArrayList<String>(Arrays.asList(array));
		}
		adapter = new SelectItemAdapter(this);
		adapter.items = (ArrayList) items;
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
