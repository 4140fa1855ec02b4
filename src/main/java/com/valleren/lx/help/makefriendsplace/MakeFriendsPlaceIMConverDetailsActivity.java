/*
 * Runs the chat screen for one friend-making room, on top of the shared IM conversation activity.
 * Every view setup asks whether others may see which room the user is in; setRoomVisibility
 * records the choice through ChatRoomApi. The top bar and bottom-sheet menus reach the member
 * list, rating and reporting. Back first closes any open input panels and otherwise asks before
 * leaving. Leaving sends a leave request and finishes at once, and destruction deletes this room's
 * stored messages and files and unregisters the kick receiver.
 */
package com.valleren.lx.help.makefriendsplace;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.valleren.db.ImTable;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.help.chatroom.ChatRoomApi;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

/**
 * 交友场聊天详情
 * 
 */
public class MakeFriendsPlaceIMConverDetailsActivity extends IMConverDetailsAct {
	private BottomMenuDialog reportMenu;
	/**
	 * 标题
	 */
	String topName;
	/**
	 * 菜单对话框
	 */
	BottomMenuDialog memberMenu;
	/**
	 * 前台接收的广播信息，当前用户被群主移除
	 */
	private KickReceiver kickReceiver;

	@Override
	protected void initViews() {
		super.initViews();
		topName = getIntent().getStringExtra("topName");
		initTopBar();
		askRoomVisibility();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The room's local history is deleted every time the screen is destroyed, and the current
		// room id is reset.
		deleteRoomMessages();
		CommonHelper.resetCurrentId();
		if (kickReceiver != null) {
			unregisterReceiver(kickReceiver);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the base activity's creation already sees these
		// values.
		showBackground = true;
		loadBackgroundOnStart = true;
		showGiftButton = false;
		super.onCreate(savedInstanceState);
		initMenus();
		registerKickReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful result for request 1000, the member menu is rebuilt with only the
		// members and report entries, dropping the rating entry.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			memberMenu = new BottomMenuDialog(this, new String[] { "成员", "举报" }, new OptionSelectListener(this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void refreshRealtimeState() {
	}

	void openActivityForResult(Class<? extends Activity> target, Intent extras, int requestCode) {
		Intent intent = new Intent(this, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 设置是否允许别人查看我所在的聊天室
	 */
	void setRoomVisibility(boolean allow) {
		// Sends the choice for the current account with the fixed argument 3. The integer reply
		// goes to IntegerResultListener.
		ChatRoomApi.setFollowSetting(this, LXApplication.getInstance().getAccountId(), allow, 3,
				new IntegerResultListener(this));
	}

	/**
	 * findView
	 */
	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.initTitle(topName, true, false, true);
		topBar.setImageAt(R.drawable.top_point_menu, 4);
		topBar.setButtonText(getString(R.string.quit), 1);
		topBar.setRightImageShown(true);
		topBar.getImage3().setVisibility(View.VISIBLE);
		topBar.setmListener(new MakeFriendsPlaceIMButtonListener(this));
	}

	/**
	 * 询问是否允许别人查看我所在的聊天室
	 */
	protected void askRoomVisibility() {
		// Asked on every initViews. Back cancels it through CancelDialogListener, but touching
		// outside does not.
		LXDialog dialog = new LXDialog(this, "提示", "是否允许别人查看我所在的聊天室？");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setPositiveButtonText("允许");
		dialog.setNegativeButtonText("不允许");
		dialog.setOnButtonClickListener(new ConfirmDialogListener(this));
		dialog.setOnCancelListener(new CancelDialogListener(this));
		dialog.show();
	}

	/**
	 * 注册被踢出聊天室的广播
	 */
	private void registerKickReceiver() {
		kickReceiver = new KickReceiver(this);
		IntentFilter filter = new IntentFilter("com.valleren.help.action.make.friends.place.kick");
		registerReceiver(kickReceiver, filter);
	}

	/**
	 * 初始化菜单对话框
	 */
	private void initMenus() {
		memberMenu = new BottomMenuDialog(this, new String[] { "成员", "评分", "举报" }, new MakeFriendsPlaceIMMenuListener(
				this));

		reportMenu = new BottomMenuDialog(this, new String[] { "请选择举报类型", "政治、色情等非法内容", "低俗擦边" }, new MakeFriendsPlaceIMSendListener(
				this));
		// The first entry is a prompt, marked through setFirstItemTitle, rather than a report
		// type.
		reportMenu.setFirstItemTitle(true);
	}

	/**
	 * 显示举报类型菜单
	 */
	protected void showReportMenu() {
		reportMenu.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches the base class. It closes the secondary panel or face selector if
		// either was open, and otherwise asks to confirm exit; it is consumed in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean open1 = bottomBar.hideSecondaryPanel();
			boolean open2 = bottomBar.hideFaceSelector();
			if (open1 || open2) {
				return true;
			}

			this.confirmExit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 是否退出群聊天
	 */
	protected void confirmExit() {
		final LXDialog viewFace = new LXDialog(this, "提示", "确定退出聊天室？             ");
		viewFace.getInputEditView().setVisibility(View.GONE);
		viewFace.setOnButtonClickListener(new MakeFriendsPlaceIMDialogListener(this));
		viewFace.show();
	}

	/**
	 * 打开成员列表
	 */
	final void openMemberList() {
		// imGroupId holds the offset id passed in by the list screen. Reversing the offset
		// recovers the number sent to the members screen as roomId.
		int roomId = (int) ImMessageHelper.offsetNegativeIdInverse(imGroupId);
		Intent intent = new Intent();
		intent.putExtra("roomId", roomId);
		intent.setClass(this, MakeFriendsPlaceMembersActivity.class);
		startActivity(intent);
	}

	/**
	 * 删除本聊天室的消息记录及文件
	 */
	private void deleteRoomMessages() {
		Uri imuri = ImTable.getImUri(this);
		// groupId is converted to text for the selection, so only this room's rows are deleted;
		// its files are removed by imGroupId.
		getContentResolver().delete(imuri, "groupid = ?", new String[] { "" + groupId });
		ImMessageHelper.deleteGroupFiles(imGroupId);
	}

	@Override
	protected void refreshGroupTitle() {
		
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * 退出聊天室并关闭页面
	 */
	final void leaveRoom() {
		// The leave request is only queued, and the page finishes without waiting, so its
		// listeners may run after this activity is gone.
		sendLeaveRequest();
		closePage();
	}

	/**
	 * 关闭页面
	 */
	private void closePage() {
		finish();
	}

	/**
	 * 发送退出聊天室请求
	 */
	private void sendLeaveRequest() {
		MakeFriendsPlaceDetailsResponseListener l = new MakeFriendsPlaceDetailsResponseListener(this);
		MakeFriendsPlaceDetailsErrorListener el = new MakeFriendsPlaceDetailsErrorListener(this);
		String url = MakeFriendsChatRoomApi.getLeaveChatRoomUrl(this);
		StringRequest request = new StringRequest(Method.GET, url, l, el);
		LXApplication.getInstance().getRequestQueue().add(request);
	}
}
