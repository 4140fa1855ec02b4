/*
 * Screen for inviting people by email (type 1) or by phone, chosen by the "type" intent extra.
 * Input rows are added in batches. Each row's data EditText, name EditText and FunItem sit at the
 * same index in three parallel lists. syncRowsToItems copies the typed text into the FunItems, and
 * buildInviteList validates them and joins them with commas. submitInvites then hands any
 * non-empty result to an InviteRequestTask on a new thread behind a loading dialog. The confirm
 * button and the add-more button are wired to InvitePersonDialogListener and
 * InvitePersonClickListener.
 */
package com.valleren.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitePersonList extends LXBaseActivity {

	private LinearLayout container; 
	private ArrayList<EditText> dataEdits;
	private ArrayList<EditText> nameEdits;
	private TopBar topBar;
	Context context;
	private Button addMoreButton;
	private final int maxRows = 100;
	private final int requestCodeEmail = 101;
	private final int requestDelayMs = 500;
	int maxInvites = 30;
	long pollIntervalMs =5;
	int inviteType;
	long userId;
	/**
	 * Number of rows added by each addInputRow call.
	 */
	private int rowCount = 5;
	/**
	 * Number shown on the next row. It keeps counting across calls, so the second batch is
	 * numbered 6 to 10.
	 */
	private int rowIndex = 1;
	private ArrayList<FunItem> items;
	boolean sending = false;
	boolean finished = false;
	LoadingDialog progressDialog = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new InvitePersonHandler(this);

	
	private void loadIntentAndViews(){
		// A missing extra gives 0, which fails the check below and closes the screen.
		inviteType = getIntent().getIntExtra("type", 0);
		userId = LXApplication.getInstance().getAccountId();
		if(userId <= 0){
			Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
			this.finish();
		}
		if (inviteType < 1)
			finish();
		
		topBar = (TopBar) this.findViewById(R.id.topbar);
		// Type 1 gets the email title, and every other type gets the phone title.
		topBar.setupBar(
			inviteType == 1 ? getString(R.string.friendslink_youxiang) : getString(R.string.friendslink_shouji), true,false, true);
		topBar.setButtonTexts("", "", "确定");
		topBar.setmListener(new InvitePersonDialogListener(this));
		
		// 每条邀请信息输入行所在的容器
		container = (LinearLayout) findViewById(R.id.container);

		addMoreButton = (Button) findViewById(R.id.add_more);
		addMoreButton.setOnClickListener(new InvitePersonClickListener(this));
		
		dataEdits = new ArrayList<EditText>();
		nameEdits = new ArrayList<EditText>();
		// The two lists must exist before this runs, because each new row is appended to them.
		addInputRow();
	}
	
	/**
	 * 判断是否是邮箱格式
	 * */
	public static boolean isEmailValid(String email) {
		// "a.b@x-y.com" matches, but "a@b" does not, because the pattern requires a final dot and
		// suffix after the domain.
		String emailer = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
		Pattern pattern = Pattern.compile(emailer);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
	
	
	/**
	 * 增加输入框
	 * */
	final void addInputRow() {
		// items is created on the first call only, so later batches append to it.
		if (items == null)
			items = new ArrayList<FunItem>();

		for (int i = 0; i < rowCount; i++) {
			FunItem item = new FunItem("", "");
			items.add(item);

			View ItemView = LayoutInflater.from(context).inflate(
					R.layout.invite_list_item, null);

			TextView number = (TextView) ItemView.findViewById(R.id.number);
			EditText data = (EditText) ItemView.findViewById(R.id.invite_data);
			EditText name = (EditText) ItemView.findViewById(R.id.invite_name);

			// The row label is the running number followed by a dot, such as "3.".
			number.setText(rowIndex + ".");

			if (inviteType == 1) {
				data.setHint("请输入邮箱地址");
				data.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else {
				data.setHint("请输入手机号");
				data.setInputType(InputType.TYPE_CLASS_PHONE);
			}
			// Each row adds to items, dataEdits and nameEdits together, which keeps their indexes
			// aligned.
			rowIndex++;
			dataEdits.add(data);
			nameEdits.add(name);
			container.addView(ItemView);
		}
	}
	
	/**
	 * 校验已填写的邀请信息并以逗号拼接, 出错或为空时返回空字符串
	 * */
	private String buildInviteList(int type) {
		// Reads items, not the EditTexts, so typed text reaches here only after syncRowsToItems.
		String array = "";
		boolean allblank = true;
		for (int i = 0; i < items.size(); i++) {
			if (!TextUtil.isBlank(items.get(i).getText()
					.toString())) {
				// Type 1 checks email and type 2 checks phone, and any other type is joined
				// unchecked. The first invalid entry shows a toast and discards the whole list.
				if (type == 1) {
					if (!isEmailValid(items.get(i).getText().toString())) {
						Toast.makeText(context, "部分邮箱格式不对",
								Toast.LENGTH_SHORT).show();
						return "";
					}
				} else if (type == 2) {
					if (!isPhoneValid(items.get(i).getText()
							.toString())) {
						Toast.makeText(context, "部分手机号格式不对",
								Toast.LENGTH_SHORT).show();
						return "";
					}
				}
				if (TextUtil.isNotBlank(items.get(i).getText())) {
					allblank = false;
					array += items.get(i).getText() + ",";	
				}
				
			}
		}
		// If nothing was entered, a toast is shown and "" is returned, which submitInvites treats
		// as nothing to send.
		if (allblank == true || TextUtil.isBlank(array)) {
			Toast.makeText(context, "请输入邀请人的信息", Toast.LENGTH_SHORT).show();
			array = "";
		} else {
			array = TextUtil.removeTrailingComma(array);
		}
		return array;
	}
	
	/** 判断是否是手机号 */
	public static boolean isPhoneValid(String phoneNumber) {
		// Accepts 1 followed by ten digits, optionally preceded by "86" or "+86". "13800000000"
		// and "+8613800000000" match, but the ten-digit "1380000000" does not.
		String phone = "^((\\+{0,1}86){0,1})1[0-9]{10}$";
		Pattern pattern = Pattern.compile(phone);
		Matcher matcher = pattern.matcher(phoneNumber);
		return matcher.matches();
	}

	final void syncRowsToItems(){
		// Assumes items is at least as long as dataEdits, which addInputRow guarantees by adding
		// to all three lists per row.
		for(int i=0;i < dataEdits.size();i++ ){
			items.get(i).setText(dataEdits.get(i).getText().toString());
			items.get(i).setName(nameEdits.get(i).getText().toString());
		}
	}
	
	final void submitInvites() {
		String array = buildInviteList(inviteType);
		
		// A blank result means buildInviteList has already shown its toast, so no dialog or
		// request follows.
		if (!TextUtil.isBlank(array)) {
			progressDialog = new LoadingDialog(context, "正在处理");
			progressDialog.show();
			// The request runs off the UI thread and receives this activity and the comma-joined
			// list.
			new Thread(new InviteRequestTask(this, array)).start();
		}
	}


	final String inviteUrl = AppConstants.apiBaseUrl + "invite/sendInvite.jsp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_invite_friends);
		// context must be set before loadIntentAndViews, which uses it for toasts and for
		// inflating rows.
		context = this;
		loadIntentAndViews();
	}

	@Override
	protected void onDestroy() {
		progressDialog = null;
		super.onDestroy();
	}
}
