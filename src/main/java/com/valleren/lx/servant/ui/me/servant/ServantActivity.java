/*
 * Shows the user's current partners in one list and past ones in a second, with titles chosen by
 * the contact's gender. onCreate fetches the contact, builds both lists in initViews, then calls
 * loadMasterList. The reply or error listener for that request fills msList and historyList and
 * calls refreshViews. msList, historyList, listAdapter and emptyView are package-visible so those
 * listeners can reach them. On destroy, the unread records for two push subtypes are cleared.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.cache.UnReadRecordCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.Participant;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import launcher.ChatLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的仆人/主人
 *
 */
public class ServantActivity extends BaseFragmentActivity {
	private ListView listView;
	ServantAdapter listAdapter;
	private ListView historyListView;
	private ServantAdapter historyAdapter;
	/**
	 * historyList and msList are created once in initViews and only refilled afterwards, because
	 * each adapter was constructed with that list object.
	 */
	List<Participant> historyList;
	List<Participant> msList;
	private RelativeLayout historyLayout;
	private TextView historyTitle;
	private ImageView clearButton;
	/**
	 * Serves both as the history list's empty view and as the place where the loading indicator
	 * shows.
	 */
	ImageView emptyView;
	private TopBar topBar;
	private Contact contact;
	
	private void initViews() {
		listView = (ListView) findViewById(ServantIds.listview);
		msList = new ArrayList<Participant>();
		listAdapter = new ServantAdapter(this, msList);
		listAdapter.setHistoryServant(false);
		listView.setAdapter(listAdapter);
		
		historyListView = (ListView) findViewById(ServantIds.history_listview);
		emptyView = (ImageView) findViewById(ServantIds.empty_view);
		historyListView.setEmptyView(emptyView);
		historyList = new ArrayList<Participant>();
		historyAdapter = new ServantAdapter(this, historyList);
		historyAdapter.setHistoryServant(true);
		historyListView.setAdapter(historyAdapter);
		
		historyListView.setDividerHeight(0);
		listView.setDividerHeight(0);
		topBar = (TopBar) findViewById(ServantIds.topbar);
		topBar.setBackUri(getBackIntentUri());
		historyTitle = (TextView) findViewById(ServantIds.history_title);
		clearButton = (ImageView) findViewById(ServantIds.clear_btn);
		
		// Gender 1 gets the master title and viewType 0 for current rows; any other value gets the
		// servant title and viewType 1.
		if (contact.getGender() == 1) {
			topBar.setTitle(getResStr(StringIds.me_master));
			listAdapter.setViewType(0);
		} else {
			topBar.setTitle(getResStr(StringIds.me_servant));
			listAdapter.setViewType(1);
		}
		
		
		historyLayout = (RelativeLayout) findViewById(ServantIds.history_layout);
		
		// msList is still empty at this point, so the current list starts hidden until a reply
		// arrives.
		refreshViews();
		
		listView.setOnItemClickListener(new ServantItemClickListener(this));
	}
	
	private void loadMasterList(boolean refresh) {
		// The loading state is cleared by both ParticipantsListener and ServantErrorListener.
		CommonHelper.showLoading(emptyView, true);
		ApiClient.enqueueRequest(10001100, new ParticipantsListType(this), 
				new ParticipantsListener(this), new ServantErrorListener(this));
	}
	
	private void updateHistoryTitle() {
		if (contact.getGender() == 1) {
			if (!historyList.isEmpty()) {
				// The empty branch prints a literal 0, the same text the size would give.
				historyTitle.setText("历史主人(共"+historyList.size()+"位)");
			} else {
				historyTitle.setText("历史主人(共0位)");
			}
		} else {
			if (!historyList.isEmpty()) {
				historyTitle.setText("历史仆人(共"+historyList.size()+"位)");
			} else {
				historyTitle.setText("历史仆人(共0位)");
			}
		}
	}
	
	final void refreshViews() {
		listAdapter.notifyDataSetChanged();
		historyAdapter.notifyDataSetChanged();
		
		// The current list is GONE when it has no rows, while the history list relies on emptyView
		// instead.
		if (msList != null && !msList.isEmpty()) {
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
		
		updateHistoryTitle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.me_servant_main_activity);
		// contact must be set before initViews, which reads its gender twice.
		contact = ChatLauncher.getContact(this, String.valueOf(40), -3L);
		initViews();
		loadMasterList(true);
	}
	
	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy so the unread records and counters for both subtypes are
		// cleared as the screen closes.
		ProcessorRegistry.getProcessor(40, UnReadRecordCache.class).deleteBySubTypes(PushMsgTemplates.AgreeMasterRequest.type, PushMsgTemplates.AcceptMsRequest.type);
		UnreadMessageManager.getInstance().markReadBySubtype(PushMsgTemplates.AgreeMasterRequest.type);
		UnreadMessageManager.getInstance().markReadBySubtype(PushMsgTemplates.AcceptMsRequest.type);
		super.onDestroy();
	}

}
