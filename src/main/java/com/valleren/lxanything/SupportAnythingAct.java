/*
 * Screen with a single text box for support content. The top bar's actions go to
 * SupportAnythingTopBarListener, which receives this activity.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

public class SupportAnythingAct extends LXBaseActivity{
	
	Context context;
	private TopBar topBar;
	EditText contentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_support_anything);
		initViews();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Views are looked up after setContentView in onCreate, so both fields are set before the
	 * listener can use them.
	 */
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		contentEdit = (EditText) findViewById(R.id.edit_support_content);
		topBar.setupBar("", true, false,true);
		topBar.setButtonTexts("", "",
				"");
		topBar.setmListener(new SupportAnythingTopBarListener(this));
	}
	
	
	
	
}
