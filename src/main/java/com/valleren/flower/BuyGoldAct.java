/*
 * Shows the user's gold count and a grid of gold packages. The count comes from the intent and is
 * shown at once. Goods are loaded by GoodsListThread, and FlowerApi fetches the user's account
 * data into BuyGoldCallback; both are built with this activity. A pay-success broadcast goes to
 * PaySuccessReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 购买金币界面
 */
public class BuyGoldAct extends LXBaseActivity {

	private TopBar topBar;
	TextView goldText;
	GridView goldGrid;
	Context context;
	
	ArrayList<Goods> goodsList;
	GoldGoodsAdapter goldAdapter;
	
	int goldCount;
	LoadingDialog loadingDialog;
	Handler handler = new BuyGoldHandler(this);
 
	private void readIntent() {
		 
		// 0 when the extra is missing.
		goldCount = getIntent().getIntExtra(FlowerIntentKeys.extraGoldKey, 0);
 
	}
 
	private PaySuccessReceiver payReceiver;
	private void registerPayReceiver() {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.flower.pay_money_success");

		payReceiver = new PaySuccessReceiver(this);
		// Registered through context, which is this activity, so the matching unregister in
		// onDestroy also goes through context.
		context.registerReceiver(payReceiver, filter);
	}

	final void updateGoldText() {
		// Writes goldCount as plain text; for example, 300 becomes "300".
		goldText.setText("" + goldCount);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		goldText = (TextView) findViewById(R.id.extra_gold);

		// Hides the flower row and divider of the layout shared with BuyFlowerAct.
		findViewById(R.id.extra_flower_view).setVisibility(View.GONE);
		findViewById(R.id.type_devide_line).setVisibility(View.GONE);
 		
		goldGrid = (GridView) findViewById(R.id.list_gold_selector);
		
		topBar.setupBar("购买金币", true, false, false);
		topBar.setButtonTexts("", "", "");
		
		topBar.setmListener(new BuyGoldTopBarListener(this));
		 
	}

 
	private void loadGoods() {
		// A fresh empty list is created before GoodsListThread starts, and the loading dialog is
		// shown before both loads begin.
		goodsList = new ArrayList<Goods>();
		 loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
		new GoodsListThread(this).start();
		
		FlowerApi.fetchRichManagerForCurrentUser(context, new BuyGoldCallback(this));
		
		goldGrid.setOnItemClickListener(new GoodsItemClickListener(this));
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		context = this;
		 readIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_buy_gold);
		initViews();
		loadGoods();
		// Shows the count from the intent right away, before any fetch has returned.
		updateGoldText();
		
		registerPayReceiver();
	}

	@Override
	protected void onDestroy() {
		if (payReceiver != null) {
			context.unregisterReceiver(payReceiver);
		}
		super.onDestroy();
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
