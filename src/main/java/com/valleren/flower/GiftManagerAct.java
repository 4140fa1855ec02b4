/*
 * Runs the gift management screen: a top bar, a list of two record entries, and a panel of rose,
 * gift and gold counts with recharge, exchange and received-gift buttons. onCreate builds the
 * loading dialog, then the views, then calls loadData. loadData shows the dialog and starts two
 * requests whose listener and callback hold this activity, and refreshCounts writes the count
 * fields into the panel. A list click goes to onItemClick, which runs the confirm action of the
 * FunItem in that row. openFlowerExtra and openRecordList start other screens with a jump type in
 * the intent.
 */
package com.valleren.flower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class GiftManagerAct extends LXBaseActivity implements AdapterView.OnItemClickListener{

	Context context;
	private long userId;
	
	private int flowerCount = 0;		//今日收花
	private int sendCount = 0;			//今日送出
	private int canSendCount = 0;			//今日可送
	
	private TopBar topBar;
	private ListView listView;
	
	private ArrayList<FunItem> funItems;
	
	private TextView exchangeValueText;		// 你拥有的，兑换礼券--值 可以兑换
	private TextView roseNumText;		//	玫瑰数量
	private TextView sentRoseNumText;		// 已送出--xxx
	private TextView receiveGiftNumText;		// 已收到--xxx
	private TextView extraGoldText;		// 钱包有膜币－－值 xxx钱包
	
	private Button buyGoldButton;		// 充值
	private RelativeLayout exchangeLayout;		// 兑换
	
	private View receiveGiftView;
	
	ArrayList<GiftModel> giftModels;
	LoadingDialog loadingDialog;

	
	private void initLoadingDialog() {
		loadingDialog = new LoadingDialog(this, "");
		loadingDialog.setOnCancelListener(new GiftManagerCancelListener(this));
	}
	
	/**
	 * Sets the list's height to the summed natural heights of its rows plus the dividers between
	 * them. measure(0, 0) passes an unspecified spec, so each row reports the height it wants.
	 * Example: two rows of 60 px and a 1 px divider give 60 + 60 + (2 - 1) * 1 = 121 px. Returns
	 * without change when no adapter is set.
	 */
	private void fitListViewHeight(ListView lv) {
		GiftManagerAdapter funItemAdapter = (GiftManagerAdapter) lv.getAdapter();
		if (funItemAdapter == null) 
			return;

		int height = 0;
		for (int i = 0; i < funItemAdapter.getCount(); i++) {
			View childView = funItemAdapter.getView(i, null, lv);
			childView.measure(0, 0);
			height += childView.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		// One divider sits between each pair of rows, so count - 1 of them are added.
		params.height = height + (funItemAdapter.getCount() - 1)
				* lv.getDividerHeight();
		lv.setLayoutParams(params);
	}
	
	private void initViews() {
		initTopBar();
		
		listView = (ListView) findViewById(R.id.list_funitem);
		// A null divider makes the list's divider height zero, so fitListViewHeight adds nothing
		// for dividers on this screen.
		listView.setDivider(null);
		
		exchangeValueText = (TextView) findViewById(R.id.exchange_extra_value);
		roseNumText = (TextView) findViewById(R.id.rose_num);
		sentRoseNumText = (TextView) findViewById(R.id.sended_rose_num);
		receiveGiftNumText = (TextView) findViewById(R.id.receive_gift_num);
		
		extraGoldText = (TextView) findViewById(R.id.extra_gold);
		
		buyGoldButton = (Button) findViewById(R.id.buy_gold);
		exchangeLayout = (RelativeLayout) findViewById(R.id.btn_exchange);
		receiveGiftView = findViewById(R.id.receive_gift_view);
		
		buyGoldButton.setOnClickListener(new OpenBuyGoldListener(this));
		exchangeLayout.setOnClickListener(new ExchangeGoodsListener(this));
		receiveGiftView.setOnClickListener(new GiftReceiveOpenListener(this));
		
		initFunItems();
	}
	
	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("礼物管理", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new GiftManagerDialogListener(this));
	}
	
	private void initFunItems() {
		funItems = new ArrayList<FunItem>();
		
		FunItem receivedItem = new FunItem("谁送过我礼物", R.drawable.icon_send_me_gift,
				new GiftManagerReceivedLogListener(GiftManagerAct.this), true);
		funItems.add(receivedItem);
		
		FunItem sentItem = new FunItem("我送过谁礼物", R.drawable.icon_i_send_gift,
				new GiftManagerSentLogListener(GiftManagerAct.this), true);
		funItems.add(sentItem);
		
		// 以下三项只创建，不加入列表
		new FunItem(getString(R.string.flower_diamonds),
				R.drawable.bg_flower_manage_diamonds, new GiftManagerDiamondsListener(
						GiftManagerAct.this), true);
		new FunItem(getString(R.string.flower_money),
				R.drawable.bg_flower_manage_money, new GiftManagerBalanceListener(
						GiftManagerAct.this), true);
		new FunItem(getString(R.string.flower_buyrose),
				R.drawable.bg_flower_manage_buyrose, new GiftManagerBuyRoseListener(
						GiftManagerAct.this), true);

		GiftManagerAdapter adapter = new GiftManagerAdapter(GiftManagerAct.this, context, funItems);
		listView.setAdapter(adapter);
		// Must follow setAdapter, since fitListViewHeight reads the adapter and does nothing when
		// there is none.
		fitListViewHeight(listView);
		listView.setOnItemClickListener(GiftManagerAct.this);
	}
	
	int goldCount = 0;
	private int sentGiftCount = 0;
	private int receivedGiftCount = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new GiftManagerHandler(this);
	int sentRoseCount = 0;
	int roseCount = 0;
	int extraCount = 0;
	int receiveGiftCount = 0;
	
	/**
	 * Shows sentRoseCount minus roseCount as the exchangeable value: with 10 sent and 3 held it
	 * shows "7". The gift count gets the "份" suffix and the other counts are plain numbers. The
	 * package-private count fields are read as they stand when this is called.
	 */
	final void refreshCounts() {
		exchangeValueText.setText("" + (sentRoseCount-roseCount));
		roseNumText.setText("" + roseCount);
		sentRoseNumText.setText("" + sentRoseCount);
		receiveGiftNumText.setText(receiveGiftCount + "份");
		extraGoldText.setText("" + goldCount);
	}
	
	/**
	 * loadingDialog must already exist; onCreate makes sure of this by calling initLoadingDialog
	 * first.
	 */
	private void loadData() {
		CommonHelper.showDialogWithText("读取中...", loadingDialog);
				
		FlowerApi.fetchRichManagerForCurrentUser(context, new GiftManagerRichInfoListener(GiftManagerAct.this));
		
		FlowerGiftApi.requestSelfLog(context, userId, new GiftRecordHandlerCallback(GiftManagerAct.this));
	}
	
	protected void openFlowerExtra(int jumpType) {
		Intent intent = new Intent(context, FlowerExtraOperatAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, jumpType);
		startActivity(intent);
	}
	
	protected void openRecordList(int listType) {
		Intent intent = new Intent(context, GiftRecordListAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, listType);
		intent.putExtra(FlowerIntentKeys.showAccountIdKey, userId);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_gift_manager);
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		
		Intent intent = getIntent();
		// Missing extras default to 0; only flowerCount is logged.
		flowerCount = intent.getIntExtra("flowerCount", 0);
		sendCount = intent.getIntExtra("send", 0);
		canSendCount = intent.getIntExtra("canSend", 0);
		LogUtil.logVerbose("flower", "flowerCount=" + flowerCount);
		
		// The dialog is built before loadData shows it, and initViews runs before loadData so the
		// panel's text views exist for refreshCounts.
		initLoadingDialog();
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that may still be showing, so it is not left attached to the window
		// of the destroyed activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions include header views, so the header count is subtracted to index funItems.
		// With no headers, position 1 maps to index 1, "我送过谁礼物".
		int index = position - listView.getHeaderViewsCount();
		funItems.get(index).getListener().onConfirm();
	}

}
