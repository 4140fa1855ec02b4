/*
 * City picker screen that sets its layout, then wires the city view and a top bar with a "完成"
 * button. Button clicks go to CitySelectListener.
 */
package com.valleren.activity;

import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.CitySelectView;
import com.valleren.view.TopBar;

/**
 * 城市选择
 */

public class CitySelectAct extends LXBaseActivity {
	CitySelectView citySelectView;
	private TopBar topBar;

	private void initViews() {
		citySelectView = (CitySelectView) this.findViewById(R.id.citySelectView);
		topBar = (TopBar) this.findViewById(R.id.topbar);
		topBar.setupBar("选择", true, false, true);
		topBar.setButtonTexts(null, null, "完成");
		topBar.setmListener(new CitySelectListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or the lookups return null.
		setContentView(R.layout.city_select_act);
		initViews();
	}

}
