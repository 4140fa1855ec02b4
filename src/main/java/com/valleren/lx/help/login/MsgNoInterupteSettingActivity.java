/*
 * Lets the user pick one of three no-disturb modes from a list. initItems reads the stored mode
 * from MsgConfig to mark which choice starts checked. The list is then bound to a FunItemAdapter,
 * and each tap runs the tapped row's own action. Those actions get this activity and can reach the
 * package-visible choice items and adapter.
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

public class MsgNoInterupteSettingActivity extends LXBaseActivity implements AdapterView.OnItemClickListener {
	private TopBar topBar;
	private ListView listView;
	private ArrayList<FunItem> items;
	Context context;
	FunItemAdapter adapter;
	FunItem openItem;
	FunItem closeItem;
	FunItem nightItem;
	/**
	 * Attached as bottom text to the last choice, so it sits under the whole group of three.
	 */
	private final String description = "开启后，手机收到消息不会发出声音，不会震动。如果设置为\"只在夜间开启，则只在22:00到8:00间生效\"";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_advancedfun);
		this.context = MsgNoInterupteSettingActivity.this;
		initViews();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("消息免打扰", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new MsgNoInterruptDialogListener(this));

		listView = (ListView) findViewById(R.id.advancedFunList);
		this.initItems();

		adapter = new FunItemAdapter(this.context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initItems() {
		items = new ArrayList<FunItem>();
		FunItem topSpace = new FunItem(true);
		items.add(topSpace);

		openItem = new FunItem("开启", new MsgModeOneAction(this));
		// A stored mode of 1 checks this row, 2 the night row and 0 the off row. The mode is read
		// once per row, and any other value leaves all three unchecked.
		openItem.setChecked(MsgConfig.getNoInterruptMode(this.context) == 1);
		openItem.setType(3);
		openItem.setrImage(R.drawable.feed_category_chosen);
		items.add(openItem);

		nightItem = new FunItem("只在夜间开启", new MsgModeTwoAction(this));
		nightItem.setChecked(MsgConfig.getNoInterruptMode(this.context) == 2);
		nightItem.setType(3);
		nightItem.setrImage(R.drawable.feed_category_chosen);
		items.add(nightItem);

		closeItem = new FunItem("关闭", new MsgModeZeroAction(this));
		closeItem.setChecked(MsgConfig.getNoInterruptMode(this.context) == 0);
		closeItem.setType(3);
		closeItem.setrImage(R.drawable.feed_category_chosen);
		closeItem.setBottomText(description);
		items.add(closeItem);

		FunItem bottomSpace = new FunItem(true);
		items.add(bottomSpace);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes items directly because the adapter was built from that list. Row 1
		// runs the open action, row 2 the night action and row 3 the off action.
		items.get(arg2).listener.onConfirm();
	}
}
