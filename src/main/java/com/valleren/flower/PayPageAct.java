/*
 * Activity for buying gold coins. It reads the coin count, fee and goods id from the launching
 * Intent and shows them, and it lists three payment methods. Only one method can be selected at a
 * time, tracked both in selectedIndex and in each map's key_pay_selected flag. startPay hands an
 * order id to PayRequest with a PayResultCallback. onActivityResult handles the payment result: on
 * success it records the stored order id in statistics, broadcasts a success action and closes,
 * and on failure or cancel it shows a toast.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

public class PayPageAct extends LXBaseActivity {
	private TopBar topBar;
	private TextView extraMoneyView;
	private TextView payFeeView;
	private ListView paySelectorList;
	private Button payButton;
	Context context;

	ArrayList<HashMap<String, Object>> payMethods;
	PayMethodAdapter payAdapter;

	private HashMap<String, Object> payItem;

	private int goldNum;
	private long fee;
	int goodsId;

	LoadingDialog loadingDialog;
	/**
	 * -1 means no method has been chosen. selectPayMethod only ever stores an in-range index.
	 */
	int selectedIndex = -1;

	Handler handler = new PayHandler(this);

	/**
	 * Maps list positions 0, 1 and 2 to local pay types 1, 2 and 3, following the order of
	 * initPayMethods. Any other position gives -1.
	 */
	int toPayType(int i) {
		int ret = -1;
		switch (i) {
		case 0:
			// 支付宝支付
			ret = 1;
			break;
		case 1:
			// 银联支付
			ret = 2;
			break;
		case 2:
			// 微信支付
			ret = 3;
			break;
		}
		return ret;
	}

	/**
	 * Translates a local pay type to the server code: 1 gives 3, 2 gives 5 and 3 gives 4. Anything
	 * else, including -1 from toPayType, gives 0.
	 */
	int toServerPayType(int h) {
		int ret = 0;
		switch (h) {
		case 1:
			ret = 3;
			break;
		case 2:
			ret = 5;
			break;
		case 3:
			ret = 4;
			break;
		}
		return ret;
	}

	/**
	 * Prints fee as a whole number with no decimals, so 30 shows as ￥30.
	 */
	String formatFee(long fee) {
		return "￥" + fee;
	}

	private String formatGoldCount(int goldCount) {
		return goldCount + "金币";
	}

	/**
	 * With gen true it returns the last stored id, or an empty string if none was saved. With
	 * false it creates a new id from the current time in milliseconds, commits it and returns it,
	 * so a later call with true returns that same id.
	 */
	String getOrderId(boolean gen) {
		SharedPreferences pre = context.getSharedPreferences("com.valleren.lx.pay_orderid", MODE_PRIVATE);
		if (gen) {
			return pre.getString("com.valleren.lx.pay_orderid", "");
		} else {
			String orderId = System.currentTimeMillis() + "";
			pre.edit().putString("com.valleren.lx.pay_orderid", orderId).commit();
			return orderId;
		}
	}

	private void readIntent() {
		goldNum = getIntent().getIntExtra("gold_num", 0);
		fee = getIntent().getLongExtra("fee", 0);
		goodsId = getIntent().getIntExtra("id", -1);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		extraMoneyView = (TextView) findViewById(R.id.extra_money);
		payFeeView = (TextView) findViewById(R.id.pay_fee);
		paySelectorList = (ListView) findViewById(R.id.list_pay_selector);
		payButton = (Button) findViewById(R.id.btn_pay);
		topBar.setupBar("购买金币", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new PayDialogButtonListener(this));
		payButton.setOnClickListener(new PayClickListener(this));

	}

	/**
	 * Out-of-range positions are ignored and the previous choice stays. Otherwise exactly the
	 * chosen map gets 1 and every other map gets 0.
	 */
	final void selectPayMethod(int position) {
		if (position >= 0 && position < payMethods.size()) {
			selectedIndex = position;
			for (int i = 0; i < payMethods.size(); i++) {
				if (position == i)
					payMethods.get(position).put("key_pay_selected", 1);
				else
					payMethods.get(i).put("key_pay_selected", 0);
			}
		}
	}

	private void updatePriceViews() {
		extraMoneyView.setText(formatGoldCount(goldNum));
		payFeeView.setText(formatFee(fee));
	}

	private void initPayMethods() {
		payMethods = new ArrayList<HashMap<String, Object>>();
		payItem = new HashMap<String, Object>();
		payItem.put("key_pay_img", R.drawable.icon_zhifubao);
		payItem.put("key_pay_text", "支付宝安全支付");
		payItem.put("key_pay_selected", 0);
		payMethods.add(payItem);

		payItem = new HashMap<String, Object>();
		payItem.put("key_pay_img", R.drawable.icon_yinian);
		payItem.put("key_pay_text", "银联支付");
		payItem.put("key_pay_selected", 0);
		payMethods.add(payItem);

		payItem = new HashMap<String, Object>();
		payItem.put("key_pay_img", R.drawable.icon_weixin);
		payItem.put("key_pay_text", "微信支付");
		payItem.put("key_pay_selected", 0);
		payMethods.add(payItem);

		payAdapter = new PayMethodAdapter(this);
		paySelectorList.setAdapter(payAdapter);

		paySelectorList.setOnItemClickListener(new PayMethodItemClickListener(this));

	}

	/**
	 * Rounds to two decimals, but fee is a whole long, so 30 simply becomes 30.0.
	 */
	final double getFeeYuan() {
		return Math.round(fee * 100.0) / 100.0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent does nothing. Otherwise the pay_result extra must be present.
		if (data != null) {
			Bundle extra = data.getExtras();
			String result = extra.getString("pay_result");
			if (result.equalsIgnoreCase("success")) {
				// Reads back the stored order id without generating a new one.
				StatisticsUtils.baiduRechargeSuccess(getOrderId(true));
				context.sendBroadcast(new Intent("com.valleren.flower.pay_money_success"));
				finish();
			} else if (result.equalsIgnoreCase("fail")) {
				Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
			} else if (result.equalsIgnoreCase("cancel")) {
				Toast.makeText(context, "你取消了支付", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntent runs before super.onCreate, so goldNum, fee and goodsId are already set
		// during base-class setup.
		context = this;
		readIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_page);
		initViews();
		initPayMethods();
		updatePriceViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void startPay(String orderId) {
		PayRequest pr = new PayRequest(context, new PayResultCallback(PayPageAct.this));
		pr.pay(orderId);
	}
}
