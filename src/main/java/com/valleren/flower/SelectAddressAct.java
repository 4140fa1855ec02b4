/*
 * Lets the user pick one saved contact address and submit it as an exchange request for the goods
 * and count passed in the Intent. onCreate reads the extras, attaches listener objects that
 * receive this activity to the top bar, header, confirm button and list, shows a loading dialog
 * and requests the address list. A receiver registered for four address-change actions is
 * unregistered in onDestroy. selectItem keeps at most one entry flagged as selected.
 * submitExchange packs the person, goods and count into an ExchangeModel and passes it to
 * ExchangeApi with a callback.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 选择一个联系人地址，确认后将此人作为兑换请求提交
 */
public class SelectAddressAct extends LXBaseActivity {
	/**
	 * topbar
	 */
	private TopBar topBar;

	/**
	 * 列表项头部(默认创建收货人的item)
	 */
	private View addAddressHeader;

	/**
	 * 已存在的联系人地址列表
	 */
	ListView addressList;

	/**
	 * 选择完成按钮
	 */
	private Button selectOkButton;

	/**
	 * 分隔线(列表项标题的)
	 */
	View divideLine;

	/**
	 * 地址列表适配器
	 */
	ExchangePersonAdapter addressAdapter;

	/**
	 * 地址列表
	 */
	ArrayList<ExchangePerson> exchangePersons;

	/**
	 * 加载对话框
	 */
	LoadingDialog loadingDialog;

	/**
	 * 当前选择的联系人地址
	 */
	ExchangePerson selectedPerson;

	/**
	 * 页面上下文
	 */
	Context context;

	/**
	 * 修改联系人地址完成后的广播接收器
	 */
	private ModifyAddressOkBroadcast addressOkReceiver;

	/**
	 * 要兑换的商品
	 */
	Goods goods;

	/**
	 * 要兑换的商品数量
	 */
	int count;

	/**
	 * 消息Handler
	 */
	Handler handler = new SelectAddressHandler(this);

	/**
	 * 从intent提取参数
	 */
	private void readIntentExtras() {
		// Stays null if the caller omits the extra; submitExchange then returns without sending
		// anything.
		goods = (Goods) getIntent().getSerializableExtra(
				"select_goods");
		// Defaults to 0 when absent and is passed unchanged as the goods count.
		count = getIntent().getIntExtra("select_count", 0);
	}

	/**
	 * 选择某一项联系人地址(其中exchangePersons[position].selected == true)
	 * 
	 * @param position
	 */
	void selectItem(int position) {
		// Flags the entry at position and clears every other one. A position outside the list
		// therefore leaves nothing selected.
		for (int i = 0; i < exchangePersons.size(); i++) {
			if (position == i) {
				exchangePersons.get(i).setSelected(true);
			} else {
				exchangePersons.get(i).setSelected(false);
			}
		}
	}

	/**
	 * 提交兑换
	 * 
	 * @param person
	 */
	void submitExchange(ExchangePerson person) {
		// A null person or a null goods value makes the call a silent no-op, so no request is
		// sent.
		if (person == null) {
			return;
		}
		if (goods == null) {
			return;
		}

		// 兑换需要传递的对象
		ExchangeModel exchangeModel = new ExchangeModel();
		exchangeModel.setExchangePersonInfo(person);
		exchangeModel.setGoodsInfo(goods);
		// The count is used as read from the Intent. The result comes back through
		// ExchangeCallback, which holds this activity.
		exchangeModel.setGoodsNum(count);

		// 提交兑换
		ExchangeApi.exchangeRich(context, exchangeModel,
				new ExchangeCallback(this));
	}

	/**
	 * 弹出加载联系人地址对话框
	 */
	private void showLoading() {
		// Creates a new dialog on each call and stores it in loadingDialog, replacing the earlier
		// reference.
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}

	private void registerAddressReceiver() {
		IntentFilter addressFilter = new IntentFilter();
		addressFilter
				.addAction("com.valleren.flower_modify_address_ok");
		addressFilter.addAction("com.valleren.flower_add_address_ok");
		addressFilter.addAction("com.valleren.flower_delete_address_ok");
		addressFilter.addAction("com.valleren.flower_set_default_address_ok");
		// Uses context, which onCreate sets before this method runs. The receiver is paired with
		// unregisterReceiver in onDestroy.
		addressOkReceiver = new ModifyAddressOkBroadcast(context,
				new ExchangeReceiver(this));
		registerReceiver(addressOkReceiver, addressFilter);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		addAddressHeader = findViewById(R.id.add_address_header);
		addressList = (ListView) findViewById(R.id.select_address_list);

		selectOkButton = (Button) findViewById(R.id.select_ok);
		divideLine = findViewById(R.id.devide_list_line);

		topBar.setupBar("确认地址", true, false, true);
		topBar.setButtonTexts("", "", "管理");
		// The right button is labelled "管理"; its clicks are handled by AddressDialogListener.
		topBar.setmListener(new AddressDialogListener(this));

		addAddressHeader.setOnClickListener(new OpenAddressClickListener(this));
		selectOkButton.setOnClickListener(new ConfirmAddressClickListener(this));

		addressList.setOnItemClickListener(new ExchangeItemClickListener(this));
	}

	/**
	 * 读取联系人地址列表
	 */
	final void loadAddresses() {
		// The list arrives asynchronously through LoadAddressListCallback, which holds this
		// activity. The same call reloads the list after changes.
		ExchangeApi.loadAddressList(context, new LoadAddressListCallback(this));
	}

	/**
	 * 返回成功时，重新加载联系人地址列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only request code 100 with RESULT_OK triggers a reload; every other result is ignored.
		if (resultCode == RESULT_OK
				&& requestCode == 100) {
			loadAddresses();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set first, because showLoading, loadAddresses and registerAddressReceiver all
		// read context.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_address);
		readIntentExtras();
		initViews();
		// The dialog is shown before the request starts, so it covers the whole load.
		showLoading();
		loadAddresses();
		registerAddressReceiver();
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where registerAddressReceiver never ran.
		if (addressOkReceiver != null) {
			unregisterReceiver(addressOkReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
