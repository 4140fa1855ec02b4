/*
 * Shows the user's rose totals and a menu of flower functions. onCreate takes three counts from
 * the Intent and draws them at once, then shows a loading dialog and asks FlowerGiftApi for the
 * user's own log, with FlowerManageGiftCallback receiving the answer. The menu is a list of
 * FunItem entries, and tapping a row runs that entry's confirm callback. Each listener and
 * callback is given this activity. The loading dialog is created before the views and the request,
 * and it is dismissed in onDestroy.
 */
package com.valleren.flower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class FlowerManageAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {

	private TopBar topBar;
	private ListView listView;
	private ArrayList<FunItem> funItems;
	private long userId;
	Context context;
	TextView allRoseNumView;
	private LXContactLogo logo;
	private RelativeLayout payMoneyView, roseLeftView, roseRightView;
	TextView roseNumView, sendedRoseNumView, sendRoseCountView,
			existRoseNumView;
	private TextView extraMoneyView,
			extraFlowerView;
	private Button buyMoneyButton, buyFlowerButton;
	private TextView roseNumTextView, sendRoseNumTextView;
	private int flowerCount = 0, sendCount = 0, canSendCount = 0;
	private TextView extraPayFlowerView;
	int extraCount = 0, extraFlowerCount = 0, extraPayCount = 0;
	/**
	 * Created in initProgressDialog, which must run before loadFlowerData shows it; set to null in
	 * onDestroy.
	 */
	LoadingDialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new FlowerManageHandler(this);

	private void initProgressDialog() {
		progressDialog = new LoadingDialog(this, "");
		progressDialog.setOnCancelListener(new FlowerManageCancelListener(this));
	}


	/**
	 * The first count is shown as a bare number, the second as free roses and the third as paid
	 * roses. onCreate supplies the Intent's flowerCount, send and canSend values in that order.
	 */
	private void showCounts(int freeCount, int sendCount, int payCount) {
		allRoseNumView.setText(freeCount + "");
		sendRoseCountView.setText(formatFreeRoses(sendCount));
		existRoseNumView.setText(formatPaidRoses(payCount));
	}

	private void initViews() {
		initTopBar();
		listView = (ListView) findViewById(R.id.list_funitem);
		listView.setDivider(null);
		allRoseNumView = (TextView) findViewById(R.id.all_rose_num);
		sendRoseCountView = (TextView) findViewById(R.id.tx_send_flower_Count);
		existRoseNumView = (TextView) findViewById(R.id.tx_exist_rose_num);
		roseNumView = (TextView) findViewById(R.id.rose_num);
		sendedRoseNumView = (TextView) findViewById(R.id.sended_rose_num);
		roseNumTextView = (TextView) findViewById(R.id.rose_num_text);
		sendRoseNumTextView = (TextView) findViewById(R.id.send_rose_num_text);
		extraMoneyView = (TextView) findViewById(R.id.extra_money);
		extraFlowerView = (TextView) findViewById(R.id.extra_flower);
		extraPayFlowerView = (TextView) findViewById(R.id.extra_pay_flower);
		buyFlowerButton = (Button) findViewById(R.id.buy_flower);
		buyMoneyButton = (Button) findViewById(R.id.buy_money);
		logo = (LXContactLogo) findViewById(R.id.vi_logo);
		payMoneyView = (RelativeLayout) findViewById(R.id.pay_money_view);		
		payMoneyView.setVisibility(View.GONE);		
		roseLeftView = (RelativeLayout) findViewById(R.id.rose_left_view);
		roseRightView = (RelativeLayout) findViewById(R.id.rose_right_view);
		// Shows the Intent counts right away, before onCreate calls loadFlowerData.
		showCounts(flowerCount, sendCount, canSendCount);
		logo.bindContactWithClick(-3L, userId,
				LXApplication.getInstance().getNearbyLogo(),
				false, false);

		payMoneyView.setOnClickListener(new FlowerManageEmptyClickListener(this));
		buyMoneyButton.setOnClickListener(new FlowerManageBuyGoldListener(this));
		buyFlowerButton.setOnClickListener(new FlowerManageBuyFlowerListener(this));
		initFunItems();
	}

	/**
	 * Builds the free-roses label; for example, 5 gives 免费玫瑰5朵.
	 */
	final String formatFreeRoses(int rome){
		return "免费玫瑰" + rome + "朵";
	}
	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getString(R.string.flower_rose), true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new FlowerManageClickListener(this));
	}
	final String formatPaidRoses(int romes){
		return "付费玫瑰" + romes + "朵";
	}
	/**
	 * Only the received and sent entries are added to funItems, so the list has two rows, in that
	 * order, and row indexes map directly to them.
	 */
	private void initFunItems() {
		funItems = new ArrayList<FunItem>();
		FunItem receivedItem = new FunItem(getString(R.string.flower_whosendtome),
				R.drawable.icon_buy_flower, 
				new FlowerManageReceivedLogCallback(this), true);
		funItems.add(receivedItem);
		FunItem sentItem = new FunItem(
				getString(R.string.flower_isendtowho),
				R.drawable.bg_flower_manage_isendtowho_2, new FlowerManageSentLogCallback(this),
				true);
		funItems.add(sentItem);
		// these items are built but not listed
		new FunItem(getString(R.string.flower_diamonds),
				R.drawable.bg_flower_manage_diamonds, new FlowerManageDiamondsCallback(this),
				true);
		new FunItem(getString(R.string.flower_money),
				R.drawable.bg_flower_manage_money, new FlowerManageBalanceCallback(this),
				true);
		new FunItem(
				getString(R.string.flower_buyrose),
				R.drawable.bg_flower_manage_buyrose, new FlowerManageBuyRoseCallback(this),
				true);
		FlowerManageFunAdapter adapter = new FlowerManageFunAdapter(this,
				context, funItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Shows the dialog with a loading text, then requests the log for userId. progressDialog must
	 * already exist at this point.
	 */
	private void loadFlowerData() {
		CommonHelper.showDialogWithText("读取中...", progressDialog);
		FlowerGiftApi.requestSelfLog(context, userId, new FlowerManageGiftCallback(this));
	}

	/**
	 * Passes the type that FlowerExtraOperatAct uses as its mode; for example, 3 opens its
	 * flower_money screen.
	 */
	protected void openExtraOperat(int type) {
		Intent intent = new Intent(context, FlowerExtraOperatAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, type);
		startActivity(intent);
	}

	/**
	 * Passes both the jump type and the user's account id to the gift record list.
	 */
	protected void openGiftRecord(int type) {
		Intent intent = new Intent(context, GiftRecordListAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, type);
		intent.putExtra(FlowerIntentKeys.showAccountIdKey, userId);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_new_flower_manange);
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		// Missing extras default to 0, so without them all three counts show 0.
		flowerCount = getIntent().getIntExtra("flowerCount", 0);
		sendCount = getIntent().getIntExtra("send", 0);
		canSendCount = getIntent().getIntExtra("canSend", 0);
		LogUtil.logVerbose("flower", "flowerCount=" + flowerCount);
		initProgressDialog();
		initViews();
		loadFlowerData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it does not stay attached to a destroyed activity, then drops
		// the reference.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position also counts header rows, so those are subtracted first: with one header,
		// position 1 maps to funItems index 0.
		int i = position - listView.getHeaderViewsCount();
		funItems.get(i).getListener().onConfirm();
	}

}
