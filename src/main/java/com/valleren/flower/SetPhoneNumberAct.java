/*
 * Screen where the user enters the phone number for an exchanged goods item. It reads the item
 * from the goods extra, prefills the last saved number, shows the item's money value and hands the
 * submit button, title bar and text changes to helper classes built with this activity.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class SetPhoneNumberAct extends LXBaseActivity {

	EditText phoneEdit;
	private TopBar topBar;

	Goods goods;
	Context context;
	private TextView extraNumText;

	private Button okButton;
	LoadingDialog progressDialog;
	SharedPreferences prefs;
	Handler handler = new ExchangeResultHandler(this);
	
	/**
	 * Blank input gets the plain request for a number; any other rejected input gets the request
	 * for a correct one.
	 */
	private String getPhoneHint(String text) {
		return TextUtil.isBlank(text) ? "请输入电话号码" : "请输入正确的电话号码";
	}
	
	private void loadGoodsFromIntent() {
		Intent i = getIntent();
		// Null when the extra is missing, in which case the money text is left unset.
		goods = (Goods) i.getSerializableExtra("goods");
	}

	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		phoneEdit = (EditText) findViewById(R.id.edit_phone_num);
		extraNumText = (TextView) findViewById(R.id.extra_num);
		okButton = (Button) findViewById(R.id.btn_ok);

		// The preference file and the key share the name sp_history_phone; the cursor goes after
		// the prefilled digits so that typing continues the number.
		String num = prefs.getString("sp_history_phone", null);
		if (TextUtil.isNotBlank(num)) {
			phoneEdit.setText(num);
			phoneEdit.setSelection(num.length());
		}

		if (goods != null) {
			showGoodsMoney();
		}

		topBar.setupBar("填写兑换账号", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SetPhoneTitleBarListener(this));
		okButton.setOnClickListener(new ExchangeSubmitListener(this));
		phoneEdit.addTextChangedListener(new TopBarButtonHolder(this));
	}

	private void showGoodsMoney() {
		extraNumText.setText(goods.getGoodsMoney() + "元");
	}

	/**
	 * 验证用户所输入的电话号码是否合法
	 */
    final boolean checkPhoneNumber() {
		boolean flag = false;
		String content = phoneEdit.getText().toString();
		// Exactly 11 characters are required before isPhoneNumber is consulted, so a 10- or
		// 12-digit entry is rejected here whatever that helper says.
		if (TextUtil.isNotBlank(content) && (content.length() == 11) && TextUtil.isPhoneNumber(content)) {
			flag = true;
		} else {
			Toast.makeText(context, getPhoneHint(content), Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_set_phone_num);
		// prefs and goods are loaded before initViews, which reads the saved number from prefs and
		// checks goods for null.
		prefs = getSharedPreferences("sp_history_phone", Context.MODE_PRIVATE);
		loadGoodsFromIntent();
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
