/*
 * Shows the contact screen: onCreate loads the layout and calls initViews. initViews sets the top
 * bar, writes the version and contact texts into their views, then builds the contact list with
 * initList. Row taps go to a listener class that receives this activity, so items and context stay
 * package-visible for it.
 */
package com.valleren.lx.help.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.StorageUtil;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class HelpContactUsAct extends LXBaseActivity {
	private TopBar topBar;
	private TextView appVersionText;
	private TextView weiboText;
	private TextView weixinText;
	private TextView netWebText;
	private ListView contactList;
	ArrayList<FunItem> items;
	private FunItemAdapter adapter;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_contact_us);
		initViews();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);

		topBar.setupBar("联系我们", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ContactUsDialogListener(this));

		appVersionText = (TextView) findViewById(R.id.app_version);
		weiboText = (TextView) findViewById(R.id.text_xinlangweibo);
		weixinText = (TextView) findViewById(R.id.text_weixin);
		netWebText = (TextView) findViewById(R.id.text_netweb);
		contactList = (ListView) findViewById(R.id.list_contact_info);
		// The version view shows the bare version name with no label, unlike the about screen.
		appVersionText.setText(StorageUtil.getAppVersionName(this));
		weiboText.setText("http://weibo.com/example_account");
		weixinText.setText("example_wechat");
		netWebText.setText("http://www.app.example");
		initList();
	}

	/**
	 * Rows in order are spacer, website, social account, chat account, spacer. The same contact
	 * strings already appear in the text views above, so an edit must touch both places.
	 */
	private void initList() {
		items = new ArrayList<FunItem>();
		FunItem topSpace = new FunItem(true);
		items.add(topSpace);

		FunItem website = new FunItem("官方网站:  http://www.app.example", new OpenWebsiteItemAction(this));
		website.setType(2);
		items.add(website);

		FunItem xinlangweibo = new FunItem("新浪微博:  http://weibo.com/example_account", new OpenWeiboItemAction(this));
		xinlangweibo.setType(2);
		items.add(xinlangweibo);

		// This row gets no setType call, so it keeps FunItem's default type, unlike the two rows
		// above it.
		FunItem weixin = new FunItem("微信帐号:  example_wechat", new EmptyContactItemAction(this));
		items.add(weixin);

		FunItem bottomSpace = new FunItem(true);
		items.add(bottomSpace);

		adapter = new FunItemAdapter(this, items);

		if (contactList != null) {
			contactList.setAdapter(adapter);
			contactList.setOnItemClickListener(new ContactUsItemClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
