/*
 * Shows message notification settings as a list: three on/off switches read from MsgConfig and one
 * row that leads to the no-disturb choice. initViews builds the rows with initItems, binds them to
 * a FunItemAdapter and makes this activity the click handler. A click runs the tapped row's own
 * action. The actions receive this activity, so the switch rows and adapter stay package-visible
 * for them.
 */
package com.valleren.lx.help.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.MsgConfig;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class MsgSettingActivity extends LXBaseActivity implements
		AdapterView.OnItemClickListener {
	private TopBar topBar;
	private ListView listView;
	private ArrayList<FunItem> items;
	Context context;
	FunItem showDetailItem;
	private FunItem noInterruptItem;
	FunItem soundItem;
	FunItem vibrateItem;
	FunItemAdapter adapter;
	private final String detailHint = "若关闭，当收到消息时，通知提示将不显示发信人和内容提要";
	private final String noInterruptHint = "设置一个时段，在接收到消息后，不会发出声音，不会震动";
	private final String runningHint = "当联系在运行时，你可以设置是否需要声音或者震动";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_advancedfun);
		this.context = MsgSettingActivity.this;
		initViews();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("消息设置", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new MsgSettingDialogListener(this));

		listView = (ListView) findViewById(R.id.advancedFunList);
		this.initItems();

		adapter = new FunItemAdapter(this.context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Resulting positions are 0 spacer, 1 detail switch, 2 spacer, 3 no-disturb entry, 4 spacer, 5
	 * sound, 6 vibration and 7 spacer. Adding or removing a row shifts every later position.
	 */
	private void initItems() {
		items = new ArrayList<FunItem>();
		FunItem topSpace = new FunItem(true);
		items.add(topSpace);

		showDetailItem = new FunItem("通知显示消息详情",
				new ToggleFirstSettingAction(this));
		showDetailItem.setBottomText(detailHint);
		// Type 1 rows carry a checked state loaded from MsgConfig; the no-disturb row below is
		// type 2 and sets none.
		showDetailItem.setType(1);
		showDetailItem.setChecked(MsgConfig.isShowDetail(context));
		items.add(showDetailItem);

		FunItem middleSpace = new FunItem(true);
		items.add(middleSpace);

		noInterruptItem = new FunItem("消息免打扰",
				new MsgNoInterruptItemAction(this));
		noInterruptItem.setBottomText(noInterruptHint);
		noInterruptItem.setType(2);
		items.add(noInterruptItem);

		FunItem spaceItem = new FunItem(true);
		items.add(spaceItem);

		soundItem = new FunItem("声音提示", new ToggleSecondSettingAction(this));
		soundItem.setType(1);
		soundItem.setChecked(MsgConfig.isSoundOn(context));
		items.add(soundItem);

		vibrateItem = new FunItem("振动提示", new ToggleThirdSettingAction(this));
		vibrateItem.setType(1);
		vibrateItem.setChecked(MsgConfig.isVibrateOn(context));
		vibrateItem.setBottomText(runningHint);
		items.add(vibrateItem);

		FunItem bottomSpace = new FunItem(true);
		items.add(bottomSpace);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Tapping position 5, for example, calls onConfirm on the sound row's action.
		items.get(arg2).listener.onConfirm();
	}
}
