/*
 * Activity that lists the gift log for one GiftRecord passed in the launching Intent. onCreate
 * reads the extras, sets up the title bar and then the list. The list's first load and every
 * filter reload both go through loadRecords, which passes page, type, office id, isToday and a
 * GiftDetailCallback to FlowerApi. The filter button opens a two-item bottom menu whose choice
 * reaches reloadRecords, which shows a loading dialog before requesting again.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Date;

public class GiftSendDetailAct extends LXBaseActivity {
	private TopBar topBar;
	PushListView listView;

	ArrayList<GiftRecordLog> giftRecordLogs;
	GiftDetailAdapter adapter;
	Context context;
	private GiftRecord giftRecord;
	private int page = 1;
	private long accountId;

	String formatTime(long time) {
		Date date = new Date(time);
		return DateUtil.formatDate(date, "yyyy/MM/dd HH:mm");
	}

	/**
	 * Folds logs that share both a type and a yyyy/MM/dd HH:mm minute into the entry already kept,
	 * adding their send counts. For example, two type-1 logs at 10:05:10 and 10:05:50 with counts
	 * 3 and 2 become one entry with count 5. Kept entries are the input objects themselves, so
	 * their counts change in place.
	 */
	ArrayList<GiftRecordLog> mergeLogs(ArrayList<GiftRecordLog> logs) {
		ArrayList<GiftRecordLog> ret = new ArrayList<GiftRecordLog>();
		for (GiftRecordLog log : logs) {
			boolean samed = false;
			for (GiftRecordLog mergiedLog : ret) {
				String mergedTime = formatTime(mergiedLog.getSendTime());
				String logTime = formatTime(log.getSendTime());
				if (mergedTime.equals(logTime) && mergiedLog.getType()==log.getType()) {
					mergiedLog.setSendNum(mergiedLog.getSendNum() + log.getSendNum());
					samed = true;
				}
			}
			if(!samed) {
				ret.add(log);
			}
		}
		return ret;
	}

	private void initViews() {
		listView = (PushListView) findViewById(R.id.list_send_flower_details);
		listView.setDivider(null);
		listView.addEmptyHeader();
		listView.setonRefreshListener(new GiftDetailRefreshListener(this));

		initData();

		adapter = new GiftDetailAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Day 0 selects all records and 1 selects only today's, matching the menu order "全部记录",
	 * "今日记录". Any other value keeps the current filter but still reloads.
	 */
	void reloadRecords(int day) {
		switch (day) {
		case 0:
			isToday = false;
			break;
		case 1:
			isToday = true;
			break;
		default:
			break;
		}
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
		loadRecords();
	}

	private void initData() {
		loadRecords();
	}

	final void loadRecords() {
		// Without the person_rose_info extra there is no sender id to query, so no request is
		// made.
		if (giftRecord == null)
			return;
		int type;
		// flowerFlag 101 requests type 1, and every other flag requests type 2.
		if (flowerFlag == 101)
			type = 1;
		else
			type = 2;
		// 赠送记录的sendId指的是发送者的Id
		FlowerApi.fetchReceivedGifts(context, giftRecord.getSenderAccountId(), page, type, currentOfficeId, isToday, new GiftDetailCallback(this));
	}

	LoadingDialog loadingDialog;
	int flowerFlag;
	private int seeGender;

	Handler handler = new GiftDetailHandler(this);
	/**
	 * onCreate overwrites this from the Intent, falling back to the absolute value of the
	 * application's current office id, cast to int.
	 */
	private int currentOfficeId = 1;
	private boolean isToday = false;

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		// Flag 102 titles the page as gifts from the sender, and any other flag as gifts sent to
		// them. giftRecord must be non-null here.
		if (flowerFlag == 102) {
			topBar.setupBar(giftRecord.getSenderName() + "送的礼物", true, false, true);
		} else {
			topBar.setupBar("我送" + giftRecord.getSenderName() + "的礼物", true, false, true);
		}
		topBar.setButtonTexts("", "", "筛选");
		topBar.setmListener(new DetailTitleBarListener(this));
	}

	final void showFilterDialog() {
		new BottomMenuDialog((Activity) context, new String[] { "全部记录", "今日记录" }, new DetailTabListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		super.onCreate(savedInstanceState);
		giftRecord = (GiftRecord) getIntent().getSerializableExtra("person_rose_info");
		flowerFlag = getIntent().getIntExtra("flower_flag", 0);
		seeGender = getIntent().getIntExtra("see_gender", 0);
		accountId = getIntent().getLongExtra("accountId", LXApplication.getInstance().getAccountId());
		currentOfficeId = getIntent().getIntExtra("current_office_id", (int)Math.abs(LXApplication.getInstance().getCurrentOfficeId()));
		isToday = getIntent().getBooleanExtra("is_today", false);
		giftRecordLogs = new ArrayList<GiftRecordLog>();
		setContentView(R.layout.act_flower_send_detail);

		initTopBar();
		initViews();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
