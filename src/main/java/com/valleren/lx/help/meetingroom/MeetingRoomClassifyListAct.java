/*
 * Shows a paged list of rooms filtered by one template id and titled from the launching intent.
 * Loading goes through a single reused RoomListRequest whose results come back to
 * ClassifyLoadCallback. The refresh, footer, item and top bar events are handled by separate
 * listener classes that call back into loadRooms and resetAndLoad.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class MeetingRoomClassifyListAct extends LXBaseActivity {
	private String title;
	PushListView listView;
	CustomImRoomAdapter adapter;
	ArrayList<CustomImRoom> rooms;
	Context context;
	LoadingDialog loadingDialog;
	private RoomListRequest roomRequest;
	String searchKey;
	long startId;
	private long templateId;

	int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The context is assigned before super.onCreate so it is already set for anything that
		// runs during creation.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_meeting_room_classify_list);
		parseArguments();

		initViews();

		resetAndLoad();

	}

	private void parseArguments() {
		title = getIntent().getStringExtra("title");
		// The extra is read as an int with a default of 0 and stored as a long.
		templateId = getIntent().getIntExtra("selected_templateId", 0);

		// Without a title extra, ids 58, 63 and 64 get fixed titles and any other id gets the
		// fallback title.
		if (StringUtils.isEmpty(title)) {
			switch ((int) templateId) {
			case 58:
				title = "会客厅";
				break;
			case 63:
				title = "专家坐堂";
				break;
			case 64:
				title = "求支招";
				break;
			default:
				title = "没找到";
				break;
			}
		}
	}

	private TopBar topBar;

	private void initViews() {
		loadingDialog = new LoadingDialog(context, "", false);

		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.classify_list);

		topBar.setupBar(title, true, false, false);
		topBar.setmListener(new ClassifyTopBarListener(this));
		listView.resetEmptyAndFooter();
		listView.setonRefreshListener(new ClassifyRefreshListener(this));
		listView.setOnFooterClickListener(new ClassifyFooterListener(this));
		listView.setOnItemClickListener(new ClassifyItemClickListener(this));

		rooms = new ArrayList<CustomImRoom>();
		adapter = new CustomImRoomAdapter(context, rooms);
		adapter.setEditable(false);
		listView.setAdapter(adapter);
	}

	final void loadRooms(boolean forHead) {
		// The request is created on first use and reused; every call sets all of its parameters
		// again, so earlier values do not linger.
		if (roomRequest == null) {
			roomRequest = new RoomListRequest(context, 11111);
		}

		roomRequest.setPageSize(pageSize);
		roomRequest.setSearchKey(searchKey);
		// startId is narrowed to int for the request.
		roomRequest.setStartId((int) startId);
		roomRequest.setRequestType(1);
		roomRequest.setFilter(3);
		roomRequest.setTemplateId(templateId);

		// forHead is passed to the callback so that it can tell a head refresh from other loads.
		roomRequest.request(new ClassifyLoadCallback(this, forHead));
	}

	/**
	 * Clears the search key and starts again from id 0.
	 */
	final void resetAndLoad() {
		searchKey = "";
		startId = 0;
		loadRooms(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		if (adapter != null) {
			adapter.release();
		}
	}

}
