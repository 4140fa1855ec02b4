/*
 * Shows one flower operation screen, chosen by the jump type in the Intent. onCreate reads the
 * type and, for types 3 and 1, the current count; it then finds the views, and applyModeUi sets
 * the title, picture and texts for that type. Pressing confirm opens a bottom menu of payment
 * choices, and the selection goes to FlowerExtraToastListener.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.TopBar;

public class FlowerExtraOperatAct extends LXBaseActivity implements View.OnClickListener {
	private TopBar topBar;
	private RelativeLayout layLogo;
	private ImageView bigLogo;
	private TextView countView;
	private TextView descriptionView;
	private RelativeLayout laySyntheticCount;
	private TextView syntheticDescriptionView;
	private EditText syntheticCountEdit;
	private Button confirmButton;
	private int count;
	private long userId;
	Context context;
	int type;
	/**
	 * Labels for the payment menu, in order: Alipay and bank card.
	 */
	String[] payOptions = new String[] { "支付宝支付", "银行卡支付" };

	private void readIntentExtras() {
		// A missing type defaults to 3. The count is read only for types 3 and 1; type 2 does not
		// display it, so count stays 0.
		type = getIntent().getIntExtra(FlowerIntentKeys.jumpTypeKey, 3);
		if (type == 3 ||type == 1) {
			count = getIntent().getIntExtra(FlowerIntentKeys.nowCountKey, 0);
		}
	}

	private void initViews() {
		initTopBar();
		layLogo = (RelativeLayout) findViewById(R.id.lay_logo);
		bigLogo = (ImageView) findViewById(R.id.big_logo);
		countView = (TextView) findViewById(R.id.tx_count);
		descriptionView = (TextView) findViewById(R.id.text_description);
		laySyntheticCount = (RelativeLayout) findViewById(R.id.lay_synthetic_count);
		syntheticDescriptionView = (TextView) findViewById(R.id.tx_synthetic_description);
		syntheticCountEdit = (EditText) findViewById(R.id.tx_synthetic_count);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		applyModeUi();
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("", true, false, true);
		topBar.setButtonTexts("", "", getString(R.string.title_jl));
		topBar.setmListener(new FlowerExtraClickListener(this));
	}

	/**
	 * Types other than 1, 2 and 3 leave the inflated layout unchanged, apart from the top bar set
	 * up in initTopBar. Type 1 shares its title with type 3 but uses a different picture and
	 * texts, and it also reveals tx_howmuch.
	 */
	private void applyModeUi() {
		if (this.type == 3) {
			this.topBar.setTitle(getString(R.string.flower_money));
			this.bigLogo.setImageResource(R.drawable.bg_flower_synthetic_diamonds);
			this.countView.setText(count + "");
			this.descriptionView.setText(getString(R.string.flower_synthetic_diamonds_need_flower));
			this.syntheticDescriptionView
					.setText(getString(R.string.flower_synthetic_diamonds_count));
		} else if(this.type == 1){
			this.topBar.setTitle(getString(R.string.flower_money));
			this.bigLogo.setImageResource(R.drawable.bg_flower_exchanged_cash_succ);
			this.countView.setText(count + "");
			this.descriptionView.setText(getString(R.string.flower_buyrose_description));
			this.syntheticDescriptionView
			.setText(getString(R.string.flower_buyrose_count));
			((TextView)findViewById(R.id.tx_howmuch)).setVisibility(View.VISIBLE);
		}else if (this.type == 2) {
			this.topBar.setTitle(getString(R.string.flower_buyrose));
			this.bigLogo.setImageResource(R.drawable.bg_flower_buy_rose);
			this.descriptionView.setText(getString(R.string.flower_buyrose_description));
			this.syntheticDescriptionView
			.setText(getString(R.string.flower_buyrose_count));
		}

	}

	private void showPayDialog() {
		// context is this activity, set in onCreate, and is cast because the dialog takes an
		// Activity. The listener receives the chosen option.
		new BottomMenuDialog((Activity)context, payOptions, new FlowerExtraToastListener(this)).show();
	}

	/**
	 * Unlike the method of the same name in FlowerManageAct, this passes only the jump type, with
	 * no account id.
	 */
	protected void openGiftRecord(int type) {
		Intent intent = new Intent(context, GiftRecordListAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, type);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_confirm) {
			showPayDialog();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_flower_synthetic);
		// setContentView must come first so that findViewById can find the views. context and the
		// account id are set before readIntentExtras and initViews run.
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		readIntentExtras();
		initViews();
	}

}
