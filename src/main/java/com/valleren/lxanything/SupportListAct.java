/*
 * Pages through the people linked to an account by support. supportType chooses the request:
 * TYPE_SUPPORT_ME calls getSupportedByList and TYPE_MY_SUPPORT calls getSupporterList. Each
 * request asks for 20 items after the cursor lastId and uses the location stored in LocationPrefs.
 * The refresh listener, footer listener and callbacks receive this activity and share personList,
 * which is the list the adapter displays.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.SupportAdapter;
import com.valleren.lxanything.model.SupportPerson;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class SupportListAct extends LXBaseActivity{
	
	PushListView listView;
	private TopBar topBar;
	Context context;
	SupportAdapter adapter;
	ArrayList<SupportPerson> personList;
	private long accountId;
	/**
	 * Starts at 0, the default for a long field, so the first loadPersons asks for the first page.
	 */
	long lastId;
	int supportType;
	LoadingDialog loadingDialog;
	private int pageSize = 20;
	boolean isFirstLoad = true;
	boolean isLoading = false;
	private String title = "";
	Handler handler = new SupportListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_support_person_list);
		readIntentExtras();
		initViews();
		loadPersons();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void readIntentExtras() {
		// A missing account id gives 0. A missing type falls back to TYPE_SUPPORT_ME.
		accountId = getIntent().getLongExtra("lf_support_accountid", 0);
		supportType = getIntent().getIntExtra("lf_support_type", SupportPerson.TYPE_SUPPORT_ME);
		title = getIntent().getStringExtra("lf_support_title");
		// A missing or empty title becomes "", so setupBar never receives null.
		if (com.valleren.util.StringUtil.isEmpty(title)) {
			title = "";
		}
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, false,false);
		topBar.setButtonTexts("", "",
				"");
		topBar.setmListener(new SupportListTopBarListener(this));
		listView = (PushListView) findViewById(R.id.list_support);
		listView.enableRefresh();
		listView.setonRefreshListener(new SupportListRefreshListener(this));
		listView.setOnFooterClickListener(new SupportListFooterClickListener(this));
		personList = new ArrayList<SupportPerson>();
		// The adapter shares personList and also receives accountId and supportType, so
		// readIntentExtras must run before initViews.
		adapter = new SupportAdapter(context, personList,accountId,supportType);
		listView.setAdapter(adapter);
		adapter.setListener(new SupportAdapterListener(this));
	}
	
	final void loadPersons() {
		// A type that matches neither constant sends no request.
		if (supportType == SupportPerson.TYPE_SUPPORT_ME) {
			AnythingApi.getSupportedByList(context,
					accountId, LocationPrefs.getLat(context),
					LocationPrefs.getLng(context), pageSize, lastId,
					new SupportedByCallback(this));
		} else if(supportType == SupportPerson.TYPE_MY_SUPPORT){
			AnythingApi.getSupporterList(context,
					accountId, LocationPrefs.getLat(context),
					LocationPrefs.getLng(context), pageSize, lastId,
					new SupportersCallback(this));
		}
	}
	
	

}
