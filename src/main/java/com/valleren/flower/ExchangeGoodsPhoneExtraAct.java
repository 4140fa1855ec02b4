/*
 * Exchanges the user's roses for phone credit. The usable pool comes from the intent and is shown
 * at once. Goods of type 1 are loaded from ExchangeApi, and the pool is fetched again through
 * FlowerApi; both callbacks are built with this activity. An exchange-success broadcast goes to
 * ExchangeGoodsPhoneExtraReceiver, which is unregistered in onDestroy.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 兑换话费界面
 */
public class ExchangeGoodsPhoneExtraAct extends LXBaseActivity  {
	
	private TopBar topBar;
	//花池，可使用的花的数量
	private RichValueView poolView;

	ListView selectorList;
	ExchangeGoodsPhoneExtraAdapter adapter;
	ArrayList<Goods> goodsList;
	 
 	LoadingDialog loadingDialog;
	Context context;
	private ExchangeSuccessBroadcast successReceiver;
	
	//能用的花
	long usefulPool;
	long totalPool;
	long usedPool;
	
	Handler handler = new ExchangeGoodsPhoneExtraHandler(this);
	
	/*获取当前可用的花的数量*/
	private void readIntent(){
		// Reads "useful_pool", defaulting to 0; the card screen uses a different key for its pool.
		usefulPool = getIntent().getLongExtra("useful_pool", 0);
	}
	 
	private void showLoading() { 
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}
      
	private void registerSuccessReceiver() {
		IntentFilter filter = new IntentFilter(
				"com.valleren.flower_exchange_success");
		successReceiver = new ExchangeSuccessBroadcast(context,
				new ExchangeGoodsPhoneExtraReceiver(this));
		registerReceiver(successReceiver, filter);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
 		poolView = (RichValueView)findViewById(R.id.all_extra_num);
 		selectorList = (ListView) findViewById(R.id.list_selector);
 		
 		// Shows the intent value before any fetch result arrives.
 		refreshPool();

		topBar.setupBar("兑换", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ExchangeGoodsPhoneExtraCloseListener(this));
	}
	   
	final void refreshPool() {
  		poolView.setRichValue("" + TextUtil.formatCount(usefulPool));
 	}
	 
	private void loadGoods() {
 		// Type 1 here, while the shopping card screen asks for type 2.
 		ExchangeApi.loadExchangeTypes(context, 1, new ExchangeGoodsPhoneExtraLoadCallBackConvert(this));
		 
 		loadPool(); 
	}
	
	final void loadPool() {
		FlowerApi.fetchRichManagerForCurrentUser(context, new ExchangeGoodsPhoneExtraRichCallBackConvert(this));
 	}
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		
		// Runs before initViews, so refreshPool shows the value passed in.
		readIntent();
		setContentView(R.layout.act_exchange_phone_extra);
		initViews();
		showLoading();
		loadGoods();
		
		registerSuccessReceiver();
	}
	
	@Override
	protected void onDestroy() {
		if (successReceiver != null) {
			unregisterReceiver(successReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	 
}
