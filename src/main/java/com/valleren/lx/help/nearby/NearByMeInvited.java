/*
 * Lists people greeted by the current account in a pull-to-refresh list, with a selection bar on
 * top whose pager is hidden. onCreate sets the layout, builds the views and requests page 1.
 * Results arrive through InvitedCallback, which is told the page it asked for. Refresh, footer,
 * context menu and top bar events go to separate listener classes that each hold this activity.
 * Deleting an entry from the context menu shows a loading dialog and calls
 * ContactApi.deleteGreeting with InviteCallback. List state such as page, personList, isLoading
 * and isRefreshing lives here as package-visible fields.
 */
package com.valleren.lx.help.nearby;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.contact.ContactApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PositionChangeListener;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class NearByMeInvited extends HonSlideViewAct implements PositionChangeListener {
	PushListView listView;
	InvitedAdapter adapter;
	int pageSize = 20;
	String keyword = "";
	boolean isLoading = false;
	boolean isRefreshing = false;
	LoadingDialog loadingDialog;
	InvitedPerson selectedPerson = null;
	/**
	 * Pages are numbered from 1, and onCreate requests page 1 first.
	 */
	int page = 1;
	ArrayList<InvitedPerson> personList = new ArrayList<InvitedPerson>();

	Handler handler = new NearbyInvitedHandler(this);
	Context context;
	private TopBar topBar;

	private long userId;

	/**
	 * Shows a loading dialog, then sends the delete request; InviteCallback receives the outcome.
	 */
	void cancelInvite(int page, int pageSize, long id) {
		showLoadingDialog();
		ContactApi.deleteGreeting(context, page, pageSize, id, new InviteCallback(this));
	}

	/**
	 * targetPage goes both to the API and to InvitedCallback, so the callback knows which page a
	 * response belongs to. The keyword is the empty string unless changed, and the fifth argument
	 * is always 0 here.
	 */
	final void loadInvitedPage(int targetPage) {
		ContactApi.getGreetingList(context, targetPage, pageSize, keyword, 0, new InvitedCallback(this, targetPage));
	}

	private void initViews() {
		initTopBar();
		slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		String[] titles = new String[] { "带鲜花", "带礼物" };
		Fragment[] views = new Fragment[] { new Fragment(), new Fragment() };
		// Two titles with empty Fragment placeholders feed initSlidePages.
		initSlidePages(titles, views);
		slideView.setChangeListener(new SelectionChangeListener(this));
		// only the selection bar is used, the pager stays hidden
		slideView.getViewPager().setVisibility(View.GONE);

		listView = (PushListView) findViewById(R.id.list_record);
		listView.resetEmptyAndFooter();
		adapter = new InvitedAdapter(NearByMeInvited.this);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new InvitedRefreshListener(this));
		listView.setOnFooterClickListener(new FooterClickListener(this));
		listView.setOnCreateContextMenuListener(new ContextMenuListener(this));

	}

	private void showLoadingDialog() {
		// Each call creates a new LoadingDialog and stores it in loadingDialog, replacing the
		// earlier reference.
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("我打过招呼的人", true, false, true);
		topBar.setButtonTexts("", "", "清空");
		topBar.setmListener(new InvitedTopBarListener(this));
	}

	@Override
	public void onPositionChanged(CustomSelectionBar.POSITION position) {

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Menu item id 1 deletes using selectedPerson's accountId, so selectedPerson must be set
		// before that item can be chosen; isRefreshing is cleared first and the page size argument
		// is 0.
		switch (item.getItemId()) {
		case 1:
			isRefreshing = false;
			cancelInvite(page, 0, selectedPerson.getAccountId());
			break;
		}
		// The superclass is called for every item, including after handling id 1.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_nearby_me_invited);
		// context must be assigned before loadInvitedPage, which passes it to ContactApi.
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		initViews();
		loadInvitedPage(page);
	}
}
