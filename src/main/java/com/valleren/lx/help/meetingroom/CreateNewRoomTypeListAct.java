/*
 * Lists meeting-room types, loaded through RoomApi with a callback and a refresh listener. A
 * non-selectable header shows the empty image. The top bar has a save button handled by
 * RoomTypeTopBarListener. Statistics are recorded on resume and pause.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class CreateNewRoomTypeListAct extends LXBaseActivity {

	RoomTypeAdapter adapter;
	PushListView listView;
	String roomName = "";
	long appType = 0;
	ArrayList<AppEntry> appEntries = new ArrayList<AppEntry>();
	Context context;
	Handler handler = new RoomTypeHandler(this);
	private long roomType = 58L;
	private TopBar topBar;
	private ImageView emptyImage;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_meeting_list_room);
		context = this;
		// Defaults to 0 when the launching intent has no appType extra.
		appType = getIntent().getLongExtra("appType", 0);
		initViews();
		setupTopBar();

		addEmptyHeader(listView);
		loadRoomTypes();
		// Called right after the load starts, so it reflects appEntries as it stands then, empty
		// on first launch.
		updateEmptyState(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.onResumeActivityStatistics(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}

	private void setupTopBar() {
		topBar.setupBar("会客厅分类", true, false, true);
		topBar.setButtonTexts("", "", "保存");
		topBar.setmListener(new RoomTypeTopBarListener(this));
	}

	private void addEmptyHeader(ListView list) {
		View emptyHeaderView = LayoutInflater.from(context).inflate(R.layout.list_empty_header, null);
		emptyImage = (ImageView) emptyHeaderView.findViewById(R.id.emptyimgview);
		if (emptyImage != null) {
			ViewUtils.setEmptyImage(emptyImage, true);
			// Passing false makes the header non-selectable. It is added only when the layout
			// contains the empty image view.
			list.addHeaderView(emptyHeaderView, null, false);
		}
	}

	void updateEmptyState(boolean needUpdateImage) {
		// The data flag is true only when appEntries holds at least one entry.
		ViewUtils.updateEmptyImage(needUpdateImage, (appEntries != null && !appEntries.isEmpty()), emptyImage);
	}

	final void loadRoomTypes() {
		RoomApi.getRoomTypes(context, -1, roomType, new RoomTypeLoadCallback(this));
	}

	/**
	 * 隐藏数据匮乏的界面
	 */
	final void hideEmptyImage() {
		if (emptyImage != null) {
			emptyImage.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.list_view);
		// An adapter that already exists is reused rather than replaced.
		if (adapter == null) {
			adapter = new RoomTypeAdapter(this);
		}
		listView.setAdapter(adapter);

		listView.setonRefreshListener(new RoomTypeRefreshListener(this));
	}
}
