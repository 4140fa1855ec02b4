/*
 * Shows one delivery address that arrives as a serialized ExchangePerson extra, and offers to make
 * it the default or delete it. onCreate reads the intent before initViews, so refreshViews already
 * sees person when it fills the screen. The package-visible setDefaultAddress and deleteAddress
 * send the person's id to ExchangeApi, and the results go to callback objects built with this
 * activity. A result for request code 100 replaces person and redraws the screen.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

/**
 * 收货地址详情界面
 */
public class AddressDetailsAct extends LXBaseActivity {

	private TopBar topBar;
	
	private TextView nameView;
	private TextView telView;
	private TextView addressView;
	private TextView zipView;
	private CheckBox selectedBox;
	
	//设置默认
	private Button defaultAddressButton;
	private Button itemDefaultButton;
	private View setDefaultView;

	
	Context context;
	/**
	 * Built with this activity when the field is initialized, so the handler exists before
	 * onCreate runs.
	 */
	Handler handler = new AddressDetailsHandler(this);
  
	ExchangePerson person;
	LoadingDialog loadingDialog;
  
	/**
	 * Puts the "delivery address" label in front of the raw text. For example, "X Road 5" becomes
	 * "收货地址 : X Road 5".
	 */
	private String formatAddress(String s) {
		return "收货地址 : " + s; 
	} 
 
	private void readIntent() {
		 Intent i = getIntent();
		 // Stays null when the extra is absent; refreshViews and both server actions check for
		 // that case.
		 this.person = (ExchangePerson) i.getSerializableExtra("ExchangePerson");
		
	}
	

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		nameView = (TextView) findViewById(R.id.name);
		telView = (TextView) findViewById(R.id.telphone);
		addressView = (TextView) findViewById(R.id.address);
		zipView = (TextView) findViewById(R.id.zip_code);
		selectedBox = (CheckBox) findViewById(R.id.selected);
		defaultAddressButton = (Button)  findViewById(R.id.default_address);
		itemDefaultButton = (Button) findViewById(R.id.item_default_view);
		setDefaultView = findViewById(R.id.set_default_address);
 		
		
		// Must come after every findViewById above, because refreshViews writes to all of these
		// views.
		refreshViews();
 		
		defaultAddressButton.setOnClickListener(new AddressDeleteClickListener(this));
		itemDefaultButton.setOnClickListener(new AddressSaveClickListener(this));
		
		topBar.setmListener(new AddressDetailsDialogListener(this));

	}

	/**
	 * With a person, the title shows whether this is the default address and the right top-bar
	 * button reads "修改". Without one, both default controls are hidden and the text views keep
	 * their layout contents.
	 */
	private void refreshViews() {
		if(person != null) {
			topBar.setupBar(getReceiveTypeText(), true, false, true);
			topBar.setButtonTexts("", "", "修改");
			
			// An address that is already the default gets no "set as default" button.
			if(person.isSelected()) {
				itemDefaultButton.setVisibility(View.GONE);
			} else {
				itemDefaultButton.setVisibility(View.VISIBLE);
				itemDefaultButton.setText("设为默认地址"); 
			}
			
			nameView.setText(person.getName());
			telView.setText(person.getMobile());
			addressView.setText(formatAddress(person.getAddress()));
			zipView.setText(person.getCode());
		} else {
			itemDefaultButton.setVisibility(View.GONE);
			setDefaultView.setVisibility(View.GONE);
		}

	}

	private String getReceiveTypeText() { 
		// Only reached from the non-null branch of refreshViews, so person is set here.
		return person.isSelected() ? "默认收货地址" : "收货地址";
	}
 
	final void setDefaultAddress() {
		if(person != null) {
			// Does nothing when no address was passed in.
			ExchangeApi.setDefaultAddress(context, person.getId(), new AddressSaveCallback(this));
		}
	}

	
	final void deleteAddress() {
		if(person != null) {
			// Works like setDefaultAddress, but the result goes to the delete callback.
			ExchangeApi.deleteAddress(context, person.getId(), new AddressDeleteCallBackConvert(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// person is assigned before the null check. A result without a "data" extra therefore
		// leaves person null and the screen unchanged, and after that the set-default and delete
		// calls do nothing.
		if (resultCode == RESULT_OK && requestCode == 100) {
			person = (ExchangePerson) data.getSerializableExtra("data");
			if (person != null) {
				refreshViews();
			}
		}  
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// context is set before super.onCreate, so it is available to anything that runs during
		// base-class setup.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_details);
		readIntent();
		initViews();
	}
 
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
