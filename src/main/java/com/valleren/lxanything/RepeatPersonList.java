/*
 * Shows a fixed list of Anything items passed in through the intent extra "show_list", using
 * AnythingAdapter in a list whose refresh is disabled. Item taps go to
 * RepeatPersonItemClickListener and the top bar to RepeatPersonTopBarListener.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.AnythingAdapter;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class RepeatPersonList extends LXBaseActivity {
	
	Context context;
	private TopBar topBar;
	PushListView listView;
	private AnythingAdapter adapter;
	ArrayList<Anything> anythingList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_repeat_person);
		readIntentList();
		// Set before initList, which gives context to the adapter.
		context = this;
		initList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void readIntentList() {
		// The cast is unchecked, and the value is null when the extra is missing. initList
		// replaces null with an empty list.
		anythingList = (ArrayList<Anything>) getIntent().getSerializableExtra("show_list");
	}

	private void initList() {
		initTopBar();
		listView = (PushListView) findViewById(R.id.list_anything);
		listView.disableRefresh();
		if (anythingList == null) {
			anythingList = new ArrayList<Anything>();
		}
		adapter = new AnythingAdapter(context, anythingList);
		listView.setAdapter(adapter);
		// Puts the list into its finished-refresh state, because no load ever runs here.
		listView.onRefreshComplete();
		listView.setOnItemClickListener(new RepeatPersonItemClickListener(this));
		listView.setBackgroundResource(R.drawable.anything_list_bg);
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("", true, false, false);
		topBar.setButtonTexts("", "",
				"");
		topBar.setmListener(new RepeatPersonTopBarListener(this));
	}
	
	
	
}
