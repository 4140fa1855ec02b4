/*
 * Shared base for the male and female ranking screens on top of RichRankAct. It supplies the
 * layout, a top bar titled from the subclass's title field, the list view, and a factory that
 * builds RankLoadTask requests carrying the subclass's gender. onCreate fixes selectedType to 4
 * before the parent's creation, then relabels the adapter's consumption column and hides its coin
 * unit.
 */
package com.valleren.lx.help.bangperson;

import android.os.Bundle;
import android.widget.AdapterView;

import com.valleren.lx.help.R;
import com.valleren.lx.help.richrank.RichRankAct;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

public class BaseBangPersonAct extends RichRankAct implements AdapterView.OnItemClickListener {

	protected TopBar topBar;
	protected String title = "男神";
	protected int gender = 1;

	@Override
	protected void refreshGoldState() {

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_bang_person);
	}

	@Override
	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBarWithProgress(title, true, false, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setSubtitle("目前在线用户");
		topBar.setmListener(new BangTopBarListener(this));
	}

	@Override
	protected PushListView findListView() {
		return (PushListView) findViewById(R.id.nearby_list);

	}

	@Override
	protected void loadCachedContacts() {
		super.loadCachedContacts();
	}

	@Override
	protected Runnable createLoadTask(int selectedType, boolean countOne, String title, int count, double radius, boolean isMore,
			int requestId) {
		int currentType = this.selectedType;
		// requestId becomes the task's page, which RankResultCallback compares with the activity's
		// requestId. title travels as the keyword and count as the offset.
		return new RankLoadTask(this, requestId, countOne, countOne, isMore, title, count);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the parent's creation starts with type 4.
		this.selectedType = 4;
		super.onCreate(savedInstanceState);
		// adapter is used only after super.onCreate, which must have created it.
		adapter.setConsumeTitle("7日财富值");
		adapter.hideCoinUnit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
