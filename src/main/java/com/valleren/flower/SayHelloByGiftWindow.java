/*
 * Shows a window for greeting one account by sending free flowers. onCreate inflates the layout,
 * reads the free-flower balance and the target account from the Intent, and hands this activity to
 * each listener object it attaches to a view. It then registers a broadcast receiver, which is
 * unregistered in onDestroy. The count view holds text such as "1朵": resetNumText writes it,
 * getSelectedNum strips the unit back to a number, and initNumOptions builds one option per
 * available flower from the balance.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;

/**
 * 用打招呼的方式向远程对象送花
 */
public class SayHelloByGiftWindow extends LXBaseActivity {
	/**
	 * 关闭按钮
	 */
	private ImageView btnClose;

	/**
	 * 送的鲜花图片
	 */
	private ImageView giftImg;
	/**
	 * 送的鲜花名称
	 */
	private TextView giftName;
	/**
	 * 说明鲜花数量
	 */
	private TextView giftNum;
	/**
	 * 打招呼内容编辑视图
	 */
	private TextView sayHelloText;
	/**
	 * 没选种鲜花数量
	 */
	private RelativeLayout selectNumView;
	// 数量点击区域
	private RelativeLayout numView;
	/**
	 * Holds the count as a number followed by the unit character, never a bare number.
	 * getSelectedNum and resetNumText both depend on that format.
	 */
	TextView editNum;

	private ImageView numTo;
	private ImageView numAdd;
	/**
	 * 送花按钮
	 */
	private Button btnSendGift;

	/**
	 * 赠送荣誉花苞按钮
	 */
	private Button btnGiftStore;

	/**
	 * 赠送其他鲜花按钮
	 */
	private Button btnOtherGift;

	/**
	 * 根view
	 */
	private View rootView;



	/**
	 * 当前免费花数量
	 */
	int currentFreeFlowerNum;

	/**
	 * 要赠送免费花对象的accountId
	 */
	long toAccountId;

	/**
	 * loading Dialog
	 */
	LoadingDialog loadingDialog;

	/**
	 * 接收“打招呼请求完成”的广播接收器
	 */
	private WindowCloseReceiver sayHelloOkReceiver;

	/**
	 * 数量项数组[1朵,2朵,3朵...]
	 */
	String numItems[];

	/**
	 * Built with this activity when the field is initialised, so it exists before onCreate runs.
	 */
	Handler handler = new SayHelloHandler(this);

	/**
	 * Set first in onCreate. initNumOptions uses it as the Toast context, so it is null until
	 * onCreate has run.
	 */
	Activity activity;

	/**
	 * 从intent提取参数
	 */
	private void readIntentExtras() {
		// A missing extra gives 0, which makes initNumOptions show the "no flowers" toast and
		// build no options.
		currentFreeFlowerNum = getIntent().getIntExtra(
				"current_free_flower_num", 0);
		// Defaults to 0 when the caller passes no target account.
		toAccountId = getIntent().getLongExtra(
				"to_accountId", 0);
	}

	private void registerSayHelloReceiver() {
		IntentFilter sayHelloFilter = new IntentFilter();
		sayHelloFilter
				.addAction("com.valleren.flower.say_hello_ok");
		sayHelloOkReceiver = new WindowCloseReceiver(this);
		// Registered for the single say-hello action; onDestroy unregisters it.
		registerReceiver(sayHelloOkReceiver, sayHelloFilter);
	}

	/**
	 * Looks up every control under rootView, so it must run after onCreate inflates the layout. It
	 * also needs currentFreeFlowerNum from readIntentExtras for the remaining-count text.
	 */
	private void initViews() {
		btnClose =  (ImageView) rootView
				.findViewById(R.id.btn_close);

		giftImg = (ImageView) rootView.findViewById(R.id.gift_img);
		giftName = (TextView) rootView
				.findViewById(R.id.gift_name);
		giftNum = (TextView) rootView.findViewById(R.id.gift_num);

		sayHelloText = (TextView) rootView
				.findViewById(R.id.say_hello_text);

		// 数量选择
		selectNumView = (RelativeLayout) rootView
				.findViewById(R.id.select_num_view);


		numView = (RelativeLayout)rootView.findViewById(R.id.num_view);
		editNum = (TextView)rootView.findViewById(R.id.edit_num);
		btnGiftStore = (Button)rootView.findViewById(R.id.btn_gift_store);
		// Must come after editNum is found, because it writes into that view.
		resetNumText();

		btnOtherGift = (Button)rootView.findViewById(R.id.btn_other_gift);
		btnSendGift = (Button)rootView.findViewById(R.id.btn_send_gift);

		numTo = (ImageView)rootView.findViewById(R.id.num_to);
		numAdd = (ImageView)rootView.findViewById(R.id.num_add);


		// 获取焦点
		editNum.requestFocus();

		// With a balance of 3 this shows "剩余3朵".
		giftNum.setText("剩余" + currentFreeFlowerNum + "朵");

		btnClose.setOnClickListener(new CloseClickListener(this));
		btnGiftStore.setOnClickListener(new SayHelloConfirmListener(this));
		numView.setOnClickListener(new GiftCountClickListener(this));
		btnOtherGift.setOnClickListener(new CancelClickListener(this));


		numTo.setOnClickListener(new DecreaseCountListener(this));
		numAdd.setOnClickListener(new IncreaseCountListener(this));


		btnSendGift.setOnClickListener(new SayHelloClickListener(this));
	}



	/**
	 * 返回当前选中的数量
	 *
	 * @return
	 */
	final int getSelectedNum() {
		// Removes the unit character and parses the rest, so "5朵" gives 5. Empty or non-numeric
		// text falls into the catch and gives 0.
		int num = 0;
		try {
			// 需要去掉末尾的朵字
			num = Integer.valueOf(editNum.getText()
					.toString().replace("朵", ""));
		} catch (Exception e) {
			// Callers get 0 for any unparsable text, so 0 means "no valid count".
			num = 0;
		}
		return num;
	}

	private void resetNumText() {
		// Restores the default of one flower, in the number-plus-unit format that getSelectedNum
		// parses.
		editNum.setText("1朵");
	}

	/**
	 * 初始化数量选项
	 */
	final void initNumOptions() {
		// With no free flowers it shows a toast and leaves numItems null, so code that reads
		// numItems must check for null.
		if (currentFreeFlowerNum == 0) {
			Toast.makeText(activity, "没有可选的免费花", Toast.LENGTH_SHORT).show();
			numItems = null;
		} else {
			// Builds one entry per available flower. A balance of 3 gives {"1朵","2朵","3朵"}.
			numItems = new String[currentFreeFlowerNum];
			for (int i = 0; i < currentFreeFlowerNum; i++) {
				numItems[i] = (i + 1) + "朵";
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so activity is already set for anything that reads it
		// during creation.
		activity = this;
		super.onCreate(savedInstanceState);

		// Inflated without a parent and kept in rootView, which initViews searches for every child
		// view.
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.say_hello_by_gift_page,null);

		setContentView(rootView);

		// The order matters: extras are read before initViews uses the balance, and the receiver
		// is registered after the views exist.
		readIntentExtras();
		initViews();
		registerSayHelloReceiver();
	}

	@Override
	protected void onDestroy() {

		// Clearing the field after unregistering means a second pass cannot unregister the same
		// receiver twice.
		if (sayHelloOkReceiver != null) {
			unregisterReceiver(sayHelloOkReceiver);
			sayHelloOkReceiver = null;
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
