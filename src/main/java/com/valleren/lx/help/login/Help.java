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

public class Help extends LXBaseActivity {
	private TopBar topBar;
	private TextView versionText;
	private ListView listView;
	private TextView agreementText;
	private TextView copyrightText;
	ArrayList<FunItem> items;
	private FunItemAdapter adapter;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login_about);
		context = this;
		super.onCreate(savedInstanceState);

		topBar = (TopBar) findViewById(R.id.topbar);
		versionText = (TextView) findViewById(R.id.versions);
		listView = (ListView) findViewById(R.id.list_about);
		agreementText = (TextView) findViewById(R.id.bottom_text1);
		copyrightText = (TextView) findViewById(R.id.bottom_text2);

		versionText.setText("版本  " + StorageUtil.getAppVersionName(this));
		topBar.setupBar("关于", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new HelpDialogListener(this));

		initList();
		initBottom();
	}

	private void initBottom() {

		agreementText.setText("用户协议及隐私政策");
		agreementText.setOnClickListener(new UserAgreementClickListener(this));
		copyrightText.setText("示例开发者 版权所有\nCopyright © 2014.\nAll Rights Reserved.");
	}

	/**
	 * Spacer rows at index 0 and 4 frame the three actions at indices 1 to 3 of the list handed to
	 * the adapter. Adding a row shifts the later positions.
	 */
	private void initList() {
		items = new ArrayList<FunItem>();
		FunItem topSpace = new FunItem(true);
		items.add(topSpace);

		FunItem rateApp = new FunItem("喜欢我们，去评分", new RateAppItemAction(this));
		rateApp.setType(2);
		items.add(rateApp);

		FunItem shareApp = new FunItem("欢迎页", new ShareAppItemAction(this));
		shareApp.setType(2);
		items.add(shareApp);

		FunItem contactUs = new FunItem("联系我们", new ContactUsItemAction(this));
		contactUs.setType(2);
		items.add(contactUs);

		FunItem bottomSpace = new FunItem(true);
		items.add(bottomSpace);

		adapter = new FunItemAdapter(this, items);

		// List setup is skipped when the layout has no list view; the version and footer texts are
		// still used.
		if (listView != null) {
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new HelpItemClickListener(this));
		}
	}
}
