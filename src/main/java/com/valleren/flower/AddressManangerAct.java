/*
 * Lists the user's delivery addresses. ExchangeApi.loadAddressList fetches them and hands the
 * result to a callback built with this activity; sortAddresses orders a list with
 * AddressSortComparator. onCreate shows the loading dialog before it starts the load, then
 * registers a receiver for the "modify address ok" broadcast. That broadcast, like an OK result
 * for request 100 or 101, leads back to loading the list again. onDestroy unregisters the
 * receiver.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 管理收货地址界面
 */
public class AddressManangerAct extends LXBaseActivity {

	private TopBar topBar;
	Context context;
	ListView addressList;
	 LoadingDialog loadingDialog;
 
	AddressAdapter addressAdapter;
  
	private ModifyAddressOkBroadcast modifyReceiver;
   
	ArrayList<ExchangePerson> addresses;
	Handler handler = new AddressManagerHandler(this);
  
	private void initViews() { 
		topBar = (TopBar) findViewById(R.id.topbar);

		addressList = (ListView) findViewById(R.id.address_list);
 		
		topBar.setupBar("管理收货地址", true, false, true);
 		topBar.setButtonTexts("", "", "");

 		// The right top-bar button shows only the add icon; 0 is passed for the other two
 		// backgrounds.
 		topBar.setButtonBackgrounds(0,0, R.drawable.topbar_add_icon);
 		topBar.setmListener(new AddressManagerButtonListener(this)); 
 		addressList.setOnItemClickListener(new AddressItemClickListener(this));
		
	}
	
	/**
	 * Sorts the given list in place; the comparator is built with this activity.
	 */
	final void sortAddresses(ArrayList<ExchangePerson> as) {
		Collections.sort(as, new AddressSortComparator(this));  
	}

	private void showLoading() {
		// Makes a new dialog on each call, and the field keeps only the newest one.
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}

	private void registerModifyReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.flower_modify_address_ok");

		// The broadcast is routed to an AddressModifyListener that holds this activity.
		modifyReceiver = new ModifyAddressOkBroadcast(context,
				new AddressModifyListener(this));
		registerReceiver(modifyReceiver, filter);
	}

	final void loadAddresses() {
		ExchangeApi.loadAddressList(context, new AddressListCallBackConvert(
				this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 100 and 101 both lead to the same full reload.
		if (resultCode == RESULT_OK && requestCode == 100) {
			loadAddresses(); 
		} 
		else if(resultCode == RESULT_OK && requestCode == 101){
			loadAddresses(); 
		}
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_manager);
		
		initViews();
		showLoading();
		loadAddresses();
		registerModifyReceiver();
	}

	@Override
	protected void onDestroy() {
		// The null check keeps onDestroy from unregistering a receiver that was never registered.
		if (modifyReceiver != null) {
			unregisterReceiver(modifyReceiver);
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
