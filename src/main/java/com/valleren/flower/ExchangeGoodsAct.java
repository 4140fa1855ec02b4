/*
 * Main exchange screen. It shows rose totals, three fixed exchange options and an entry to the
 * user's gifts. loadRoseInfo asks FlowerApi for the user's data through ExchangeInfoCallback, and
 * refreshRose draws totalRose and usedRose. An exchange-success broadcast goes to
 * ExchangeRefreshReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 兑换首页界面
 */
public class ExchangeGoodsAct extends LXBaseActivity {

	private TopBar topBar;
	private RichValueView richView;
	
	private TextView roseNumText;
	private TextView sendedRoseText;
	 
	private ListView optionList;
	 
	LoadingDialog loadingDialog;
	Context context;
	
	//兑换选项
	private OptionAdapter optionAdapter;
	ArrayList<HashMap<String,Object>> options;
	//我的礼物
	private View giftView;
	
	//兑换记录
	private ListView exchangeLogList;
	
	private ExchangeSuccessBroadcast successReceiver;
	
	boolean loading = false;

	/**
	 * Both totals start at 0, so a refreshRose call before the fetch returns shows zeros.
	 */
	long totalRose=0;
	long usedRose= 0;
	Handler handler = new ExchangeGoodsHandler(this);
	
	/**
	 * The result comes back through ExchangeInfoCallback, which is expected to set totalRose
	 * and usedRose and then call refreshRose.
	 */
	final void loadRoseInfo() {
		FlowerApi.fetchRichManagerForCurrentUser(context, new ExchangeInfoCallback(this));
	}
	
	final void refreshRose() {
		// Available roses are totalRose minus usedRose. For example, with 500 total and 120 used,
		// the rich view shows 380, roseNumText shows 120 and sendedRoseText shows 500, each passed
		// through TextUtil.formatCount.
		richView.setRichValue(""+TextUtil.formatCount(totalRose - usedRose));
		 roseNumText.setText(""+TextUtil.formatCount(usedRose));
		sendedRoseText.setText(""+ TextUtil.formatCount(totalRose));
	}
 
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		richView = (RichValueView)findViewById(R.id.rich_view);
		richView.showFunction();
		roseNumText = (TextView)findViewById(R.id.rose_num);
		sendedRoseText = (TextView)findViewById(R.id.sended_rose_num);
		 
		optionList = (ListView)findViewById(R.id.select_goods);
		giftView = findViewById(R.id.my_gift_view);

		topBar.setupBar("礼物管理", true, false, false);
		topBar.setButtonTexts("", "", "");
		
		topBar.setmListener(new ExchangeDialogListener(this));
 		
		optionList.setOnItemClickListener(new ExchangeOptionClickListener(this)); 
		
		//兑换记录
		exchangeLogList = (ListView) findViewById(R.id.msm_list_exchange_log);
		// The exchange log list in this layout is hidden; the log is reached through the third
		// option instead.
		exchangeLogList.setVisibility(View.GONE);
		giftView.setOnClickListener(new GiftReceiveClickListener(this));
	} 
	 
	private void registerSuccessReceiver() {
		// The same action string as in ExchangeGoodsPhoneExtraAct, so one exchange-success
		// broadcast reaches both screens while both are registered.
		IntentFilter filter = new IntentFilter(
				"com.valleren.flower_exchange_success");
		successReceiver = new ExchangeSuccessBroadcast(context,
				new ExchangeRefreshReceiver(this));
		registerReceiver(successReceiver, filter);
	}
	
	private void showLoading() {
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}

 	
	private void initOptions() {
		// The rose fetch starts here, before the options are built and before onCreate shows the
		// loading dialog.
		loadRoseInfo();
		options = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> option = null;
		
		//话费
		option = new HashMap<String,Object>();
 		// Each option map uses the same three keys. They are added in the order phone credit,
 		// shopping card, exchange log.
 		option.put("key_selected_background", R.color.public_select_normal);
 		option.put("key_selected_img", R.drawable.icon_add_phone_extra);
		option.put("key_selected_name", "话费充值"); 
 		options.add(option);
 		
 		//购物卡
		option = new HashMap<String,Object>();
 		option.put("key_selected_background", R.color.public_select_normal);
 		option.put("key_selected_img", R.drawable.icon_exchange_card);
		option.put("key_selected_name", "兑换购物卡"); 
 		options.add(option);
		

		//兑换记录
		option = new HashMap<String,Object>();
 		option.put("key_selected_background", R.color.public_select_normal);
 		option.put("key_selected_img", R.drawable.icon_exchange_pool_log);
		option.put("key_selected_name", "兑换记录"); 
 		options.add(option);
 		
 		
 		optionAdapter = new OptionAdapter(this, options);
 		optionList.setAdapter(optionAdapter);
 
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_goods);
 
 		initViews();
		initOptions();
		// Runs after initOptions, so the dialog appears after the fetch has already been started.
		showLoading();
		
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
