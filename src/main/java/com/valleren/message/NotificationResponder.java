/*
 * Drives the response controls of a notification row: bindResponseView chooses between a status
 * label and buttons, and attaches listeners that lead to choice menus, confirmation dialogs and
 * network requests. Every outcome comes back as a message to one ResponseHandler, which dismisses
 * the shared progressDialog, shows a toast and calls the optional callback. progressDialog,
 * clickedAction and noteDialog are fields shared with those listener classes, so a new request
 * replaces the previous loading dialog reference. Note flags live in SharedPreferences through
 * markNoteShown and isNoteShown.
 */
package com.valleren.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds approve, reject and ignore controls to a notification row and reports results through the
 * shared handler to the optional NotificationResponderCallback.
 */
public class NotificationResponder {

	static final String responseNotificationUrl = AppConstants.apiBaseUrl
			+ "message/responseNotification.jsp";

	static final String inviteReceiveUrl = AppConstants.apiBaseUrl
			+ "invite/receiveInvite.jsp";

	static final String dealApplyUrl = AppConstants.apiBaseUrl
			+ "organization/dealApply.jsp";

	static final String addMemberUrl = AppConstants.apiBaseUrl
			+ "organization/addMember.jsp";

	static final String sendApplyUrl = AppConstants.apiBaseUrl
			+ "organization/sendApply.jsp";

	static final String dealFriendApplyUrl = AppConstants.apiBaseUrl
			+ "organization/friend/dealFriendApply.jsp";

	/**
	 * Created at most once per responder; while it is non-null, bindResponseView does not build
	 * another, and InviteNoteDialogListener dismisses it.
	 */
	LXDialog noteDialog;

	/**
	 * RejectClickListener sets this to 1 before opening its menu.
	 */
	int clickedAction = 0;

	Context context;

	long accountId;

	String sourceTag;

	/**
	 * Loading dialog of the request in flight; sendResponse and IgnoreClickListener set it, and
	 * ResponseHandler dismisses it on every message.
	 */
	LoadingDialog progressDialog;

	/**
	 * Holds the sender, app and key of the notification last bound or answered; sendResponse
	 * sets them from the row it replies to before sending.
	 */
	private int statusFlag = 0;
	
	private long senderAccountId;
	
	private long appId;
	
	private String noteKey;

	NotificationResponderCallback callback;
	
	public NotificationResponder(Context context, long accountId,String sourceTag,NotificationResponderCallback callback) {
		this.context = context;
		this.accountId = accountId;
		this.sourceTag = sourceTag;
		this.callback=callback;
	}

	/**
	 * Opened on first use, with the first key passed as the preferences file name; later calls for
	 * other keys read and write that same file.
	 */
	private SharedPreferences preferences;

	void markNoteShown(String spKey) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(spKey, Context.MODE_PRIVATE);
		}
		// commit writes synchronously, so the flag is stored before the method returns.
		preferences.edit().putBoolean(spKey, true).commit();
	}

	boolean isNoteShown(String spKey) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(spKey, Context.MODE_PRIVATE);
		}
		return preferences.getBoolean(spKey, false);
	}
	
	/**
	 * The callback sees the row first; then btn1 goes to NoticeButtonClickListener and btn2 to the
	 * ignore flow.
	 */
	private void bindTwoButtons(final Notification notification, Button btn1,
			Button btn2) {
		if(callback!=null){
			callback.onBindButtons(notification);
		}
		btn1.setOnClickListener(new NoticeButtonClickListener(this, notification));
		btn2.setOnClickListener(new IgnoreClickListener(this,notification));
	}

	/**
	 * 
	 * @param btn1
	 *            批准
	 * @param btn2
	 *            拒绝
	 * @param btn3
	 *            忽略
	 * @param notification
	 */
	private void bindThreeButtons(final Notification notification, Button btn1,
			Button btn2, Button btn3) {
		btn1.setOnClickListener(new ApproveClickListener(this,notification));
		btn2.setOnClickListener(new RejectClickListener(this,notification));
		btn3.setOnClickListener(new IgnoreChoiceClickListener(this,notification));
	}

	/**
	 * If the description is not valid JSON, the error is printed and noteKey keeps its previous
	 * value.
	 */
	private void holdReplyTarget(Notification notification) {
		senderAccountId = notification.getsAccountID();
		appId = notification.getAppId();
		try {
			noteKey = new JSONObject(notification.getJsonDesc()).optString("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static final String receiveGiftUrl = AppConstants.apiBaseUrl + "mutual/phonelist/receiveGift.jsp";

	/**
	 * Replies with the chosen state for the current app account; NoticeResponseCallback gets the
	 * same state and row so it can report through the handler.
	 */
	final void sendResponse(int state, Notification notification) {
		holdReplyTarget(notification);
		progressDialog = new LoadingDialog(context, "正在处理");
		progressDialog.show();
	 ShoutAuthorizationApi.replyMShoutApply
	(context, LXApplication.getInstance().getAccountId(), appId, senderAccountId, noteKey, state,
				 new NoticeResponseCallback(this,state,notification));
	}

	// 超过48小时视为过期
	private boolean isExpired(Notification notification) {
		// 48 * 3600 * 1000 = 172,800,000 ms, which fits in an int; a null row counts as expired.
		if(notification == null || (System.currentTimeMillis() - notification.getCreateTime() >= 48 * 3600 * 1000)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The label depends only on state; states without a case, such as -2, give an empty string.
	 */
	public String getStatusText(long el, int state) {
		String tag = "";
		switch (state) {
		case -1:
			tag = "已忽略";
			break;
		case 11:
			tag = "已批准";
			break;
		case 12:
			tag = "已自动批准";
			break;
		case 13:
			tag = "已自动批准";
			break;
		case 1:
			tag = "已添加";
			break;
		case 21:
			tag = "已拒绝";
			break;
		case 22:
			tag = "已自动拒绝";
			break;
		case 23:
			tag = "已自动拒绝";
			break;
		case 32:
			tag = "已自动忽略";
			break;
		case 33:
			tag = "已自动忽略";
			break;
		case 31:
			tag = "已忽略";
			break;
		}
		return tag;
	}

	/**
	 * The dialog appears only when the sender name is not blank; type and item must each be 0 to 2
	 * to index the tables, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void showPermissionDialog(final int type, final int item, final Notification notification) {
		LXDialog twobtnDialog = new LXDialog(context, "",
		"" + notification.getsAccountName());
		if (TextUtil.isNotBlank(notification.getsAccountName())) {
			String name = notification.getsAccountName();
			String[][] options = new String[][] { {
					"批准本次访问申请",
					"批准本栏目未来访问申请",
					"批准所有栏目未来访问申请" }, {
					"拒绝本次访问申请",
					"拒绝本栏目未来访问申请",
					"拒绝所有栏目未来访问申请" }, {
					"忽略本次访问申请",
					"忽略本栏目未来访问申请",
					"忽略所有栏目未来访问申请" } };
			String[][] details = new String[][] { {
					"您将允许 " + name + " 查看本条动态",
					"本栏目以后发布的受限访问动态，对方申请访问时将自动批准",
					"所有栏目以后发布的受限访问动态，对方申请访问时将自动批准" }, {
					"您将拒绝 " + name + " 查看本条动态",
					"本栏目以后发布的受限访问动态，对方申请访问时将自动拒绝",
					"所有栏目以后发布的受限访问动态，对方申请访问时将自动拒绝" }, {
					"您将忽略 " + name + " 查看本条动态",
					"本栏目以后发布的受限访问动态，对方申请访问时将自动忽略",
					"所有栏目以后发布的受限访问动态，对方申请访问时将自动忽略" } };
			// Row type is approve, reject or ignore; column item is this request, this column's
			// future requests, or all columns' future requests.
			twobtnDialog.setTitle(options[type][item]);
			twobtnDialog.setMessageString(details[type][item]);
			// NoticeDialogListener receives the same type and item so it can act on the confirmed
			// choice.
			twobtnDialog.setButtonListener(new NoticeDialogListener(this,type,item,notification));
			twobtnDialog.show();
		}
	}

	/**
	 * ResponseChoiceListener keeps flag as its position, so picking menu index i opens
	 * showPermissionDialog(flag, i).
	 */
	public void showChoiceDialog(final int flag, final Notification notification) {
		BottomMenuDialog menuDialog = new BottomMenuDialog(context, getChoiceLabels(flag), new ResponseChoiceListener(this,flag,notification));
		menuDialog.show();
	}

	public void postMessage(Handler handler, int what, Object object) {
		// Message.obtain takes a message from the framework's pool instead of allocating a new
		// one.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	public void bindResponseView(LinearLayout responseView, LinearLayout buttonsView, Button okButton, Notification notification) {
		// Rows that cannot respond hide both the status area and the buttons.
		if (notification != null && canRespond(notification)) {
			// These states mean the row was already answered, so a status label replaces the
			// buttons.
			if (notification.getResponstate() == -1
					|| notification.getResponstate() == 1  //此状态提示已加入联系人
					|| notification.getResponstate() == -2
					|| notification.getResponstate() == 11
					|| notification.getResponstate() == 12
					|| notification.getResponstate() == 13
					|| notification.getResponstate() == 21
					|| notification.getResponstate() == 22
					|| notification.getResponstate() == 23
					|| notification.getResponstate() == 31
					|| notification.getResponstate() == 32
					|| notification.getResponstate() == 33
			) {
				responseView.setVisibility(View.VISIBLE);
				buttonsView.setVisibility(View.GONE);
				TextView desView = (TextView) responseView.findViewById(R.id.responseDesView);
				// Greeting and help rows put the label on okButton, grey on a transparent
				// background, and hide the description view.
				if(notification != null && (notification.getTotleType() == 8001L || notification.getTotleType() == 3001L)) {
					desView.setVisibility(View.GONE);
					okButton.setText(getStatusText(notification.getType(), notification.getResponstate()));
					okButton.setTextColor(context.getResources().getColor(R.color.gray));
					okButton.setBackgroundResource(R.color.transparent);
				} else {
					desView.setVisibility(View.VISIBLE);
					desView.setText(getStatusText(notification.getType(), notification.getResponstate()));
				}
			} else {
				responseView.setVisibility(View.GONE);
				buttonsView.setVisibility(View.VISIBLE);

				Button btn1 = (Button) buttonsView.findViewById(R.id.button0);
				Button btn2 = (Button) buttonsView.findViewById(R.id.button1);
				Button btn3 = (Button) buttonsView.findViewById(R.id.button2);
				
				// Type 1310029 shows all three buttons as approve, reject and ignore.
				if (notification != null && notification.getType() == 1310029L) {
					btn1.setVisibility(View.VISIBLE);
					btn2.setVisibility(View.VISIBLE);
					btn3.setVisibility(View.VISIBLE);
					
					btn1.setText("批准");
					btn2.setText("拒绝");
					btn3.setText("忽略");
					bindThreeButtons(notification, btn1, btn2, btn3);
				} else {
					btn1.setVisibility(View.GONE);
					btn2.setVisibility(View.VISIBLE);
					btn3.setVisibility(View.VISIBLE);
					// For 3001/8001, okButton becomes the agree button with btn3 as its ignore
					// button, and btn2 and btn3 are hidden.
					if(notification != null && (notification.getTotleType() == 3001L||notification.getTotleType() == 8001L)) {
						btn2.setVisibility(View.GONE);
						btn3.setVisibility(View.GONE);
						
						okButton.setText("同意");
						okButton.setTextColor(context.getResources().getColor(R.color.agree_hello_text_color));
						okButton.setBackgroundResource(R.drawable.btn_agree_contact);
						
						bindTwoButtons(notification, okButton, btn3);
					}
					// Runs for every two-button row, so for 3001/8001 btn3 is bound a second time
					// and onBindButtons runs twice.
					bindTwoButtons(notification, btn2, btn3);
					if(notification != null && (notification.getTotleType() == 8001L )) {
						// Shown only while the flag is unset, the greeting is under 48 hours old,
						// and no note dialog exists yet for this responder.
						if(!isNoteShown("sp_invite_no_notes_again") && !isExpired(notification) && noteDialog == null) {
							noteDialog = new LXDialog(context, "提示", "收到的“打招呼”，若48小时未同意对方赠送的礼物将返还");
							noteDialog.setPositiveText("我知道了");
							noteDialog.setNegativeText("不再提示");
							noteDialog.setButtonListener(new InviteNoteDialogListener(this));
							noteDialog.show();
						}
					}
				}
			}
		} else {
			responseView.setVisibility(View.GONE);
			buttonsView.setVisibility(View.GONE);
		}
	}

	/**
	 * Built at construction with Handler's no-argument constructor, so it runs on the constructing
	 * thread's Looper, which must exist; every listener and callback posts here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ResponseHandler(this);

	/**
	 * 能否对该消息做响应
	 */
	public boolean canRespond(Notification notification) {
		// isCanResponse 1 or 99 always allows a response; otherwise totals 6301/6302 allow four
		// organization types, total 8001 allows types 1310026 and 3001, and type 1310029 is
		// allowed under any other total.
		if (notification.isCanResponse() == 1
				|| notification.isCanResponse() == 99) {
			return true;
		} else if (notification.getTotleType() == 6301L
				|| notification.getTotleType() == 6302L) { // 关于组织的通知可以直接response
			if (notification.getType() == 1310020L
					|| notification.getType() == 1310022L
					|| notification.getType() == 1310023L
					|| notification.getType() == 1310024L) {
				return true;
			} else {
				return false;
			}
		}else if(notification.getTotleType() == 8001L){
			if(notification.getType() == 1310026L) {
				Log.v("MESSAGE", "NEARBY invite isCanResponse! ");
				return true;
			}else if (notification.getType() == 3001L) {
				Log.v("MESSAGE", "HELP  invite isCanResponse! ");
				return true;
			}
		} else if (notification.getType() == 1310029L) {
			Log.v("MESSAGE", "APPLICATION  invite isCanResponse! ");
			return true;
		}
		return false;
	}

	/**
	 * Any flag other than 0, 1 or 2 returns null.
	 */
	public String[] getChoiceLabels(int flag) {
		if (flag == 0) {
			return new String[] { "批准本次访问申请", "批准本栏目未来访问申请", "批准所有栏目未来访问申请" };
		} else if (flag == 1) {
			return new String[] { "拒绝本次访问申请", "拒绝本栏目未来访问申请", "拒绝所有栏目未来访问申请" };
		} else if (flag == 2) {
			return new String[] { "忽略本次访问申请", "忽略本栏目未来访问申请", "忽略所有栏目未来访问申请" };
		}
		return null;
	}

	// 处理通知
	public String getNotificationText(Notification notification) {
		if (notification == null) {
			return "";
		}
		// 此类消息附带下载地址
		String content = notification.getContent();
		// Type 2000000 adds extend_1 on a new line as a download address.
		if (notification.getType() == 2000000L) {
			content = content + "\n下载地址:" + notification.getExtend_1();

		}
		return content;
	}

}
