/*
 * Runs a chat room screen on top of ChatRoomIMConverDetailsAct_Single. onCreate fills chatRoom and
 * the room flags from intent extras and registers two broadcast receivers before calling
 * super.onCreate. initViews then builds the top bar, the hidden kick-vote panel and the bottom
 * input bar, and joins the room through enterRoom. Server results come back through ChatRoomApi
 * callbacks and helper objects that hold this activity; dispatchServerFlag turns server flags into
 * uiHandler messages. onDestroy deletes the room's local messages, unregisters the receivers,
 * cancels queued requests and stops ChatRoomIdleTimer.
 */
package com.valleren.lx.help.chatroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.flower.BuyGoldAct;
import com.valleren.im.ChatThreadHelper;
import com.valleren.im.IM;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.floating.FloatingRoomIndicator;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomIMConverDetailsAct extends ChatRoomIMConverDetailsAct_Single implements
		android.view.View.OnClickListener, IdleTimerListener {

	/**
	 * Stays -1 until loadRoomState copies the id from chatRoom; voteKick sends this value.
	 */
	long roomId = -1;
	/**
	 * Stays -1 until loadRoomState reads the stored "sexual_state" value.
	 */
	private long sexualState = -1;

	/**
	 * Passed to openChatRoomSettings when the settings screen opens.
	 */
	boolean showKick = false;
	// Set when the server reports that this account was kicked out of the room.
	boolean kicked = false;
	/**
	 * Read from the "isChasingInto" extra in onCreate.
	 */
	boolean chasingInto = false;
	private RoomEventReceiver kickReceiver;

	private BroadcastReceiver flowerReceiver;

	RelativeLayout kickLayout;
	private View kickView;
	TextView kickNameView;
	TextView headerText;
	private Button agreeButton;
	private Button disagreeButton;
	private Button ignoreButton;
	private BottomMenuDialog moreMenu;
	private RelativeLayout chatLayout;
	private LXDialog dialog;
	LoadingDialog loadingDialog;
	LXDialog exitDialog;
	/**
	 * Recomputed on every onResume from the room mode.
	 */
	private String pageText = "";

	ChatRoom chatRoom;

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ChatRoomHandler(this);

	// 注册广播
	private void registerRoomReceivers() {
		/* 后台踢出广播监听 */
		kickReceiver = new RoomEventReceiver(this);
		IntentFilter kickfilter = new IntentFilter();
		kickfilter.addAction("com.valleren.help.chatroom.kick.action");
		// Both receivers registered here are unregistered in onDestroy, guarded by null checks.
		this.registerReceiver(kickReceiver, kickfilter);
		// 收花广播
		flowerReceiver = new ContentBroadcastReceiver(this);
		registerReceiver(flowerReceiver, new IntentFilter("com.valleren.help.action.receive.flower"));
	}

	private void initPlaceholder() {
		kickLayout = getTopLayout();
		// The kick panel is inflated once and added hidden to the top layout. Its three buttons
		// route to onClick.
		kickView = LayoutInflater.from(context).inflate(R.layout.layout_chatroom_kick, null);
		kickNameView = (TextView) kickView.findViewById(R.id.tx_kick_name);
		agreeButton = (Button) kickView.findViewById(R.id.bt_agree);
		disagreeButton = (Button) kickView.findViewById(R.id.bt_disagree);
		ignoreButton = (Button) kickView.findViewById(R.id.bt_ignore);

		kickLayout.addView(kickView);
		kickLayout.setVisibility(View.GONE);

		agreeButton.setOnClickListener(this);
		disagreeButton.setOnClickListener(this);
		ignoreButton.setOnClickListener(this);
	}

	private void initBottomViews() {
		headerText = getBottomDescView();
		chatLayout = getBottomLayout();
		chatLayout.setOnClickListener(new ChatRoomClickListener(this));
	}

	/**
	 * 充值
	 */
	final void openBuyGold() {
		Intent intent = new Intent();
		intent.putExtra("isFinishOnChargeOver", true);
		// The request code 10001 must match the check in onActivityResult, which re-enters the
		// room after a successful top-up.
		startActivityWithResult(BuyGoldAct.class, intent, 10001);
	}

	/**
	 * 
	 * 初始化自定义TitleBar
	 */
	final void setupRoomTopBar() {
		topBar.setupBar(chatRoom.getRoomName(), true, false, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setButtonTexts(getString(R.string.quit), "", "");
		topBar.getButton1().setTextSize(16);
		topBar.getButton1().setGravity(Gravity.CENTER);
		// In the meeting-room mode the third top-bar button, the point menu, is hidden.
		if (queenMeetingRoom) {
			topBar.setButton3Visible(false);
		}
		topBar.setmListener(new MenuButtonListener(this));
	}

	/**
	 * 退出房间
	 */
	final void quitRoom() {
		context.sendBroadcast(new Intent("action.update.chatroom.list"));
		// The leave request is sent before finish. The floating indicator shows the count minus
		// this user, so a room of 8 shows "7".
		ChatRoomApi.leaveChatRoom(context, LXApplication.getInstance().getAccountId(), new RoomLoadingCallback(this));
		FloatingRoomIndicator indicator = FloatingRoomIndicator.getInstance();
		indicator.show((chatRoom.getMemberCount() - 1) + "人加入" + CommonHelper.joinUrl(defaultTitle, chatRoom.getRoomName()),
				(chatRoom.getMemberCount() - 1) + "", new NetworkCheckRunnable(this));

		finish();
	}

	/**
	 * 读取状态并进入聊天室
	 */
	private void loadRoomState() {
		// 获取开关状态
		sexualState = ChatRoomApi.getChatRoomLong(context, accountId, "sexual_state");

		roomId = chatRoom.getRoomId();
		// Arguments 0, 0, true are the first-entry values; the return from top-up uses 2, 0, false
		// instead.
		enterRoom(0, 0, true);
	}

	/**
	 * 报告位置
	 */
	final void reportLocation() {
		double latitude = LocationHelper.getInstance().getLatitude();
		double longitude = LocationHelper.getInstance().getLongitude();
		RoomInfoCallback roomInfoCallback = new RoomInfoCallback(this);
		LocationRequestRunnable command = new LocationRequestRunnable(this, latitude, longitude, roomInfoCallback);
		// The location runnable is not run here. It is wrapped in a RunnableResultCallback and
		// handed to exitChatRoom, so it depends on that call's result.
		ChatRoomApi.exitChatRoom(context, accountId, new RunnableResultCallback(this, command));
	}

	final void showWaitingDialog() {
		loadingDialog = new LoadingDialog(context, "请稍候...");
		loadingDialog.show();
	}

	// 隐藏loading
	final void hideLoading() {
		// The hide is posted to uiHandler only when a dialog exists and is showing; otherwise
		// nothing is queued.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			uiHandler.post(new HideProgressRunnable(this));
		}
	}

	/**
	 * 显示底部输入框
	 */
	final void showBottom() {
		chatLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏底部输入框
	 */
	final void hideBottom() {
		chatLayout.setVisibility(View.GONE);
	}

	private void deleteLocalMessages() {
		// 删除聊天内容
		getContentResolver().delete(ImTable.getImUri(this), "imgroupid = ?", new String[] { imGroupId + "" });
		getContentResolver().delete(ConversationTable.getConversationUri(this), "imgroupid = ?",
				new String[] { imGroupId + "" });
	}

	/**
	 * 显示被踢出的提示框
	 */
	final void showKickedDialog() {
		// The dialog can be closed by the button, the back key or an outside tap, and each path
		// has its own listener.
		LXDialog dialog = new LXDialog(context, "提示", "您已被踢出该" + defaultTitle, LXDialog.MODE.SINGLE_OK);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new FinishOnCancelListener(this));
		dialog.setOnDismissListener(new FinishOnDismissListener(this));
		dialog.setButtonListener(new FinishDialogListener(this));
		dialog.show();
	}

	/** 发送加入消息 */
	final void sendJoinMessage() {
		String text = "我加入了" + defaultTitle;
		// The join notice is written to the local IM table first. The broadcast then tells message
		// listeners to reload.
		saveJoinMessage(context, text, imGroupId, System.currentTimeMillis(), LXApplication.getInstance()
				.getCurrentOfficeId());
		context.sendBroadcast(new Intent("com.valleren.message.receive.im"));
	}

	/**
	 * 进入聊天室
	 */
	void enterRoom(final int pageIndex, final int index, final boolean is) {
		double latitude = LocationHelper.getInstance().getLatitude();
		double longitude = LocationHelper.getInstance().getLongitude();
		// When "isNeedLeaveFirst" is set, the join runnable is not run at once. It is handed to
		// the dialog listener, which decides after the user answers.
		boolean isChasing = getIntent().getBooleanExtra("isNeedLeaveFirst", false);
		RoomInfoRefreshCallback roomInfoRefreshCallback = new RoomInfoRefreshCallback(this);
		Runnable roomInfoRefreshor = new JoinRoomRunnable(this, pageIndex, index, latitude, longitude, is, isChasing,
				roomInfoRefreshCallback);
		if (isChasing) {
			String lastId = ChatRoomApi.getLastRoomCode();
			LXDialog dialog = new LXDialog(context, "提示\t", "您已在" + CommonHelper.joinUrl(defaultTitle, lastId)
					+ "，是否选择退出？");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setButtonListener(new LeaveLastRoomDialogListener(this, roomInfoRefreshor));
			dialog.show();
		} else {
			// 记录进入哪里
			int directRoomType = queenMeetingRoom ? 4 : 2;
			CommonHelper.setCurrentRoom(directRoomType, chatRoom.getRoomId(), chatRoom.getRoomName());
			roomInfoRefreshor.run();
		}

	}

	// 保存加入房间的消息
	void saveJoinMessage(Context context, String msg, long imGroupId, long timeStamp, long organizationId) {

		IM im = new IM();
		im.setAccountId(LXApplication.getInstance().getAccountId());
		im.setToAccount(0);
		im.setMsg(msg);
		im.setOrganizationId(organizationId);

		// A negative organization id also sets the message subtype to its negation, so -3 gives
		// mType 3.
		if (organizationId < 0) {

			im.setmType(-organizationId);
		}
		im.setType(-99);
		im.setDate(timeStamp);
		im.setImGroupId(imGroupId);
		// 获取或建立会话
		long groupId = ChatThreadHelper.getOrCreateThreadId(context, im, -99);
		Log.i("funny", "groupId imGroupId" + groupId + "+" + imGroupId);
		im.setGroupId(groupId);
		ContentValues cv = im.toDB();
		Uri uri = context.getContentResolver().insert(ImTable.getImUri(context), cv);
		ContentUris.parseId(uri);
	}

	// 启动Activity并等待返回结果
	private void startActivityWithResult(Class<? extends Activity> activityClass, Intent intent, int requestCode) {
		Intent startIntent = new Intent(this, activityClass);
		if (intent != null) {
			// The caller's extras are copied onto an explicit intent for the target class, and a
			// null intent means no extras.
			startIntent.putExtras(intent);
		}
		startActivityForResult(startIntent, requestCode);
	}

	// 人数
	void updateMemberCounts(String result, String key, String gendar, boolean isNeedReload) {
		// With isNeedReload, the key goes to the left people bar when gendar is "1" and to the
		// right bar for any other value.
		if (isNeedReload) {
			if (gendar.equals("1")) {

				peopleBarLeft.addName(key, true);
			} else {
				peopleBarRight.addName(key, true);
			}
		}
		try {
			JSONObject updateInfo = new JSONObject(result);
			// Each count is the number of comma-separated entries. A missing key gives an empty
			// string from optString and so 0, and "a,b,c" gives 3.
			int nan = TextUtils.isEmpty(updateInfo.optString("nan")) ? 0 : updateInfo.optString("nan").split(",").length;
			int nv = TextUtils.isEmpty(updateInfo.optString("nv")) ? 0 : updateInfo.optString("nv").split(",").length;
			int deng = TextUtils.isEmpty(updateInfo.optString("deng")) ? 0 : updateInfo.optString("deng").split(",").length;
			int pai = TextUtils.isEmpty(updateInfo.optString("pai")) ? 0 : updateInfo.optString("pai").split(",").length;
			topBar.setCounts(nan, nv, deng, pai);

			// Only nan and nv are added into the member count, so with nan=2, nv=3 and deng=1 the
			// count becomes 5.
			chatRoom.setMemberCount(nan + nv);
		} catch (Exception e) {
			// If result is not valid JSON, the counts and member count stay unchanged.
			e.printStackTrace();
		}
	}

	// 获取成员头像
	void updateMemberLogos(JSONObject result) {
		try {

			// getJSONArray throws when the key is missing. The catch then also skips nvarr below,
			// so a missing "nanarr" leaves both bars untouched.
			JSONArray nanarr = result.getJSONArray("nanarr");
			if (nanarr != null && nanarr.length() > 0) {
				String nans = "";
				for (int i = 0; i < nanarr.length(); i++) {

					nans += nanarr.getJSONObject(i).optString("logo") + ",";
				}

				// The string ends with a comma, but split drops trailing empty strings, so "x,y,"
				// becomes two names.
				peopleBarLeft.addNames(nans.split(","));
			}
			JSONArray nvarr = result.getJSONArray("nvarr");
			if (nvarr != null && nvarr.length() > 0) {
				String nvs = "";
				for (int i = 0; i < nvarr.length(); i++) {

					nvs += nvarr.getJSONObject(i).optString("logo") + ",";
				}

				peopleBarRight.addNames(nvs.split(","));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 重新刷新数据
	void sendRoomVisibility(boolean isRefresh) {
		// The mode argument is 1 in old-friend mode and 2 otherwise, and isRefresh is passed on to
		// the callback too.
		ChatRoomApi.setFollowSetting(this, LXApplication.getInstance().getAccountId(), isRefresh,
				chatRoom.isOldFriendMode() ? 1 : 2,
				new ChasingResultCallback(this, isRefresh));
	}

	/***
	 * 踢人投票
	 * 
	 * @param type
	 *            1 同意 -1 反对 0 忽略
	 */
	private void voteKick(int type) {
		// The panel is hidden before the request, so the vote cannot be sent twice from the same
		// panel.
		kickLayout.setVisibility(View.GONE);
		ChatRoomApi.voteChatRoom(context, accountId, roomId, type, new VoteResultCallback(this, type));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_agree:
			voteKick(1);
			break;
		case R.id.bt_disagree:
			voteKick(-1);
			break;
		case R.id.bt_ignore:
			voteKick(0);

			break;

		default:
			break;
		}

	}

	// 根据服务端标识分发到Handler
	protected void dispatchServerFlag(int flag) {
		// Flags with no branch here are ignored, and no message is sent for them.
		if (flag == -10 || flag == -11) {
			uiHandler.sendEmptyMessage(10015);
		} else if (flag == 3) {
			uiHandler.sendEmptyMessage(10016);
		} else if (flag == 2) {
			uiHandler.sendEmptyMessage(10010);
		} else if (flag == 4) {
			// 离开房间
			ChatRoomApi.leaveChatRoom(context, accountId, null);
			// For flag 4 the leave request carries no callback, and the UI reacts only through
			// message 10017.
			uiHandler.sendEmptyMessage(10017);
		} else if (flag == -8) {
			uiHandler.sendEmptyMessage(10021);
		} else if (flag == 24) {
			uiHandler.sendEmptyMessage(50004);
		} else if (flag == -2) {
			uiHandler.sendEmptyMessage(50005);
		} else if (flag == -10010) {
			uiHandler.sendEmptyMessage(50006);
		}
	}

	@Override
	public void onCountdown(int remain) {

		// Countdown updates are skipped while a voice recording is in progress; onTimeout posts
		// unconditionally.
		if (!bottomBar.isVoiceRecording()) {

			uiHandler.post(new CountdownRunnable(this, remain));
		}
	}

	@Override
	public void onTimeout() {
		recordingFlag = true;
		uiHandler.post(new TimeUpRunnable(this));
	}

	@Override
	protected void initViews() {
		// The order matters: the top bar reads chatRoom, the kick panel needs the top layout, and
		// loadRoomState last sends the join, which the bottom views respond to.
		super.initViews();
		// 初始化标题栏
		setupRoomTopBar();
		// 占位
		initPlaceholder();
		// 初始化界面
		initBottomViews();
		// 进入房间
		loadRoomState();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is handled. Any other result is dropped and does not reach the
		// superclass either.
		if (resultCode == RESULT_OK) {
			// Matches the request code used by openBuyGold.
			if (requestCode == 10001) {
				// 充值返回后重新进入
				enterRoom(2, 0, false);
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		recordingFlag = false;
		// Extras are read and chatRoom is made non-null before super.onCreate, since the view
		// setup and join later dereference chatRoom.
		chatRoom = (ChatRoom) getIntent().getSerializableExtra("chatRoom");
		// 是否欢迎界面
		this.showWelcomePage = getIntent().getBooleanExtra("isShowGuide", true);
		// 是否是会客厅
		queenMeetingRoom = getIntent().getBooleanExtra("isQueenMeetingRoom", false);
		if (queenMeetingRoom) {
			defaultTitle = "会客厅";
			// In the meeting room the welcome page is shown only when the direct gender value is
			// 1, overriding the "isShowGuide" extra.
			showWelcomePage = LXApplication.getInstance().getDirectGender() == 1;
		}

		String name = getIntent().getStringExtra("name");
		int memberCount = getIntent().getIntExtra("memberCount", -1);
		// 追房
		chasingInto = getIntent().getBooleanExtra("isChasingInto", false);
		long id = getIntent().getLongExtra("id", 0);
		// With no serialized room, a ChatRoom is built from the separate id, name and memberCount
		// extras. A missing count gives -1.
		if (chatRoom == null) {
			chatRoom = new ChatRoom();
			chatRoom.setRoomId(id);
			chatRoom.setRoomName(name);
			chatRoom.setMemberCount(memberCount);
		}

		registerRoomReceivers();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		deleteLocalMessages();
		if (kickReceiver != null) {
			unregisterReceiver(kickReceiver);
		}
		if (flowerReceiver != null) {
			unregisterReceiver(flowerReceiver);
		}
		// Pending requests tagged with this context's simple class name are cancelled.
		LXApplication.getInstance().getRequestQueue().cancelAll(context.getClass().getSimpleName());
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (exitDialog != null) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		CommonHelper.resetCurrentId();
		// 停止计时
		ChatRoomIdleTimer.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, even when an open panel means nothing else happens.
		// Other keys go to the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back first closes the welcome page, then the full-image view, and otherwise opens
			// the more menu instead of leaving.
			if (welcomeVisible) {
				fadeOutWelcomePage();
			} else {

				boolean soundShown = bottomBar.isSoundPanelShown();
				boolean moreShown = bottomBar.isMorePanelShown();
				// 底部面板显示时不处理
				if (moreShown || soundShown) {
				} else if (layFullImg.isShown()) {

					layFullImg.setVisibility(View.GONE);
				} else {
					// 是否提示
					this.showMoreMenu();
				}

			}

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	protected void showTicketDialog() {
		String msg = "";
		// The ticket message is chosen by whether the direct gender value is 1.
		if (LXApplication.getInstance().getDirectGender() == 1) {

			msg = "\"" + chatRoom.getRoomName() + "\"男性成员已满7位,需购买门票（1金币）进入";
		} else {
			msg = "\"" + chatRoom.getRoomName() + "\"女性成员已满8位,需购买门票（1金币）进入";
		}

		LXDialog dialog = new LXDialog(context, getString(R.string.notif), msg);
		dialog.setPositiveText("购买门票");
		dialog.setNegativeText(getString(R.string.chatroom_wait));
		dialog.setButtonListener(new JoinConfirmListener(this));
		dialog.show();

	}

	@Override
	protected void onPause() {
		LXAnaServer.onPause(context, "7+7聊天");
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}

	@Override
	protected void onResume() {

		LXAnaServer.onResume(context);
		super.onResume();
		// A null chatRoom falls back to the same page text as the non-old-friend mode.
		if (chatRoom != null) {

			if (chatRoom.isOldFriendMode()) {
				pageText = StatisticsUtils.getPageText(null, "7男8女同乡聊天室");
			} else {
				pageText = StatisticsUtils.getPageText(null, "7男8女聊天室");
			}
		} else {

			pageText = StatisticsUtils.getPageText(null, "7男8女聊天室");
		}
		StatisticsUtils.onResumeActivityStatistics(this);
	}

	protected void showLowBalanceDialog() {
		// 余额不足提示
		String msg = "";
		msg += "当前余额不足1金币";
		LXDialog dialog = new LXDialog(context, getString(R.string.notif), msg);
		dialog.setPositiveText("充值");
		dialog.setNegativeText("取消");
		dialog.setButtonListener(new BuyGoldDialogListener(this));
		dialog.show();
	}

	protected void openRoomSettings() {
		super.openChatRoomSettings(chatRoom, showKick);
	}

	protected void showMoreMenu() {
		// The shared dialog field is dismissed first so two dialogs are not stacked.
		if (dialog != null && dialog.isShowing()) {

			dialog.dismiss();
		}

		// The menu is built once and reused, so its text keeps the defaultTitle from its first
		// creation.
		if (moreMenu == null) {

			moreMenu = new BottomMenuDialog(context, new String[] { "暂时离开随时等人加入",
					"离开该" + defaultTitle }, new ChatRoomOptionCallback(this));
		}
		moreMenu.show();
	}

	@Override
	protected void askRoomVisibility() {
		String text = queenMeetingRoom ? "是否允许别人查看我所在的会客厅？" : "是否允许别人查看我所在的聊天室？";
		LXDialog dialog = new LXDialog(context, "提示", text);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setPositiveText("允许");
		dialog.setNegativeText("不允许");
		dialog.setButtonListener(new ConfirmDialogListener(this));
		dialog.setOnCancelListener(new DetailsCancelListener(this));
		dialog.show();
	}

	protected void exitRoom() {
		// The floating indicator is hidden, and any existing loading dialog is dismissed before a
		// new one replaces it in the field.
		FloatingRoomIndicator.getInstance().setVisible(false);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(context, "退出中...");
		loadingDialog.show();

		ChatRoomApi.exitChatRoom(context, accountId, new ExitResultCallback(this));
	}
}
