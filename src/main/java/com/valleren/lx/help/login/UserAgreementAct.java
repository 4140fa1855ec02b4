/*
 * Screen that shows the text of the terms_of_service.txt asset in a TextView under a top bar whose
 * title is the app name in quotes followed by the Chinese for user agreement, and whose first
 * button closes it through UserAgreementDialogListener.
 */
package com.valleren.lx.help.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class UserAgreementAct extends LXBaseActivity {
	TextView contentText;
	private TopBar topBar;
	private Context context;

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("\"" + this.context.getResources().getString(R.string.app_name) + "\"用户协议", true, false,
				false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new UserAgreementDialogListener(this));

		contentText = (TextView) this.findViewById(R.id.text_content);
		contentText.setText(readAssetFile("terms_of_service.txt"));
	}

	/**
	 * 读取asset目录下文件。
	 * 
	 * @return content
	 */
	public String readAssetFile(String file) {
		// Stays empty when opening or reading the asset throws, so the screen shows blank text
		// instead of failing.
		String content = "";
		try {
			InputStream is = getResources().getAssets().open(file);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			content = EncodingUtils.getString(buffer, "UTF-8");
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context must be set before initViews runs, because the title is built from this.context.
		context = this;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_user_agreement);
		initViews();
	}
}
