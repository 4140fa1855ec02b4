/*
 * Edits the user's identity introduction and living city. The text box is prefilled from stored
 * content, which the "lf_service_content" extra overrides when it is not empty. The city comes
 * from storage or from a city picker. Save validates both fields, then sends them through
 * AnythingApi.saveIdentity with the stored coordinates and address and type 1. A loading dialog
 * spans the request, and the screen closes only when the reply's "s" reads as 1.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.SelectArea2Activity;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.net.TXHttpHandler;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAnythingAct extends LXBaseActivity {

	Context context;

	private String serviceContent;

	private TopBar topBar;

	EditText contentEdit;
	private TextView countText;

	private View locationRow;

	private TextView cityText;

	private int type = 1;

	LoadingDialog waitDialog;

	final void updateCount(int size) {

		// Shows the current length against 140. The text watcher calls this after every edit,
		// including the text set by fillContent.
		this.countText.setText(size + "/140");
	}

	/**
	 * Read once, when the activity object is constructed.
	 */
	private long userId = AnythingUtil.getUserId(LXApplication

	.getInstance().getApplicationContext());

	private void readIntent() {
		this.serviceContent = getIntent().getStringExtra("lf_service_content");
	}

	private void initViews() {

		this.topBar = (TopBar) findViewById(R.id.topbar);
		this.topBar.setup("身份介绍", true,

		false, true);
		this.topBar.setButtonTexts("", "", "保存");
		this.topBar.setmListener(new com.valleren.view.ThreeButtonListener() {

			@Override
			public void onButton3Click(View directIndex) {

				// If validate fails, it has already shown its toast, so the handler just returns.
				if (!validate()) {
					return;
				}

				submit();
			}

			@Override
			public void onButton2Click(View directIndex) {
			}

			@Override
			public void onButton1Click(View directIndex) {
				CreateAnythingAct.this.finish();
			}
		});

		this.contentEdit = (EditText) findViewById(R.id.edit_service_content);
		this.countText = (TextView) findViewById(R.id.max_edt_size);

		this.locationRow = findViewById(R.id.live_city_view);
		this.cityText = (TextView) findViewById(R.id.location_city);

		// Falls back to a fixed default city when no living city is stored.
		this.cityText.setText(AnythingUtil.getLiveCity(context) == null ? "北京市"

		: AnythingUtil.getLiveCity(context));

		this.locationRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CreateAnythingAct.this.chooseCity();
			}
		});

		this.contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				CreateAnythingAct.this.updateCount(s.length());
			}
		});
	}

	private void fillContent() {

		// The stored content is applied first and the intent extra second, so a non-empty extra
		// wins. Because the watcher is attached in initViews, the counter matches the prefilled
		// text.
		if (com.valleren.util.StringUtil.isNotEmpty(AnythingUtil.getServiceContent(context))) {
			this.contentEdit.setText(AnythingUtil.getServiceContent(context));
		}

		if (com.valleren.util.StringUtil.isNotEmpty(this.serviceContent)) {
			this.contentEdit.setText(this.serviceContent);
		}
	}

	final boolean validate() {
		boolean result = false;
		// The city is checked before the content, so only the first missing field gets a toast.
		if (com.valleren.util.StringUtil.isEmpty(this.cityText.getText().toString())) {
			Toast.makeText(this.context, "请选择生活城市", Toast.LENGTH_SHORT).show();
		} else if (com.valleren.util.StringUtil.isEmpty(this.contentEdit.getText()

		.toString())) {
			Toast.makeText(this.context, "请介绍下自己", Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}

		return result;
	}

	final void submit() {
		// The coordinates and address come from AnythingUtil's stored values, not from a fresh
		// location request.
		com.valleren.lxanything.util.AnythingApi.saveIdentity(this.context, this.userId,

		AnythingUtil.getLatitude(this.context),

		AnythingUtil.getLongitude(this.context),

		AnythingUtil.getAddress(this.context),

		this.cityText.getText().toString(),

		this.contentEdit.getText().toString(), this.type,

		new TXHttpHandler() {

			@Override
			public void onHttpStart() {
				// The dialog is created when the request starts and dismissed in onHttpFinished,
				// which then nulls the field.
				waitDialog = new LoadingDialog(context, "");
				waitDialog.show();
			}

			@Override
			public void onHttpSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// optInt also reads a numeric string such as "1". Any other value, or a
					// missing key, leaves the screen open.
					if (json.optInt("s") == 1) {
						CreateAnythingAct.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHttpFinished() {
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}
			}
		});
	}

	public void chooseCity() {
		Intent intent = new Intent(this.context, SelectArea2Activity.class);
		intent.putExtra("title", "生活城市");
		intent.putExtra("is_not_have_buxian", true);
		// Request code 11 is the one onActivityResult matches.
		startActivityForResult(intent, 11);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 11) {
			String result = data.getStringExtra("return_value");
			// An empty returned value keeps the city that was already shown.
			if (com.valleren.util.StringUtil.isNotEmpty(result)) {
				this.cityText.setText(result);
			}
		}
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The context is set before super.onCreate and before the views that use it are built.
		this.context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_create_anything);

		// readIntent must run before fillContent, and initViews before it, so the extra and the
		// text watcher are both in place when the text is filled.
		readIntent();
		initViews();

		fillContent();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
