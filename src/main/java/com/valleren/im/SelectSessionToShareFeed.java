/*
 * Activity that lists the current account's recent conversations and lets the user pick a target
 * for sharing the CShout passed in the intent. onCreate registers a close receiver, reads the
 * intent, builds the top bar, list header and slide tabs, then loads conversation rows for
 * officeId into a cursor-backed adapter. With shareType 2, a tapped row or a single-pick result is
 * returned to the caller as the activity result. Otherwise the tapped row or multi-pick result is
 * stored in toAccountId, groupId and imGroupId, and a confirmation dialog is shown before sending.
 * Each message is sent on its own ShareMessageSendThread.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.db.ConversationTable;
import com.valleren.feed.CShout;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.config.AppConstants;
import com.valleren.message.MessageConfig;
import com.valleren.model.ChatGroup;
import com.valleren.util.TextUtil;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import org.json.JSONObject;

/**
 * 说明：选择会话分享动态
 */
public class SelectSessionToShareFeed extends HonSlideViewAct implements
		AdapterView.OnItemClickListener {
	protected PushListView listView;
	private TopBar topBar;

	private View headerView;
	private View contentView;
	private ConverListAdapter adapter;

	private LinearLayout createNewLayout;
	private LinearLayout chatRecordLayout;
	private TextView statusText;
	private View dividerLine3;
	private View dividerLine4;

	/**
	 * Kept open for the adapter and also read directly by onItemClick, which moves it to the
	 * tapped row.
	 */
	private Cursor cursor;

	private ShareCloseReceiver shareReceiver;

	private int shareType;
	Activity activity;

	protected CustomSelectionBar.POSITION selectionPosition = CustomSelectionBar.POSITION.LEFT;

	/**
	 * Filters the session list by organizationId and is passed to the contact picker; the value -3
	 * makes the picker single-select.
	 */
	long officeId = -1;

	long accountId;
	/**
	 * Share target fields, set either from the picker's result or from the tapped conversation
	 * row. In the row case, groupId holds the conversation _id.
	 */
	long toAccountId;
	long groupId;
	long imGroupId;
	private CShout shout;
	private boolean groupAvailable = true;

	/**
	 * Request codes checked in onActivityResult. The single code returns the picked target
	 * straight to the caller; the multi code goes on to the share confirmation.
	 */
	private final int requestCodeSingle = 10001;

	private final int requestCodeMulti = 10003;

	/**
	 * Filled from the shout's extJson in shareCurrentShout; only shareUrl goes into the message
	 * sent there.
	 */
	String shareUrl = "";
	String shareTitle = "";
	String shareContent = "";
	String shareImage = "";

	/**
	 * Hands the chosen target back to the caller as RESULT_OK extras and closes the screen. The
	 * keys match those read from the picker result.
	 */
	private void returnResult(long toAccountId, long groupId, long imGroupId) {
		Intent intent = new Intent();
		intent.putExtra("toAccountId", toAccountId);
		intent.putExtra("groupId", groupId);
		intent.putExtra("imGroupId", imGroupId);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Same as returnResult, plus the row's organization id under the officeId key.
	 */
	private void returnResultWithOffice(long toAccountId, long groupId,
			long imGroupId, long officeId) {
		Intent intent = new Intent();
		intent.putExtra("toAccountId", toAccountId);
		intent.putExtra("groupId", groupId);
		intent.putExtra("imGroupId", imGroupId);
		intent.putExtra("officeId", officeId);
		setResult(Activity.RESULT_OK, intent);
		finish();

	}

	/**
	 * The slide tabs act only as a switch: both fragments are empty and the pager is hidden. Tab
	 * changes go to ShareSessionTypeListener.
	 */
	private void initSlideTabs() {
		slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		setupSlideTabs(new String[] { "直接联系人", "附近的人" }, new Fragment[] { new Fragment(),
				new Fragment() });
		slideView.setChangeListener(new ShareSessionTypeListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
	}

	/**
	 * 
	 * 功能:注册分享成功后关闭页面的receiver
	 */
	private void registerShareReceiver() {
		// Listens for the share-success close action and must be unregistered in onDestroy.
		shareReceiver = new ShareCloseReceiver(this);
		MessageConfig.registerCustomReceiver(activity, shareReceiver,
				"com.valleren.help.share.success.close.act");

	}

	/**
	 * shareType defaults to 1 when absent. A missing cShout leaves shout null, which
	 * showShareConfirm turns into an error toast and finish.
	 */
	private void loadIntentData() {// 加载传入的值
		accountId = LXApplication.getInstance().getAccountId();
		shareType = getIntent().getIntExtra("shareType", 1);
		shout = (CShout) getIntent().getSerializableExtra("cShout");
	}

	/**
	 * The list header is added here, before loadSessionList sets the adapter, which older platform
	 * versions require for header views.
	 */
	private void initTopBarAndList() {// 初始化标题栏和列表
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("选择", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SelectSessionButtonListener(this));
		listView = (PushListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		addListHeader();

	}

	/**
	 * Rows are sorted newest first by latesttime. The status label and divider show only when at
	 * least one row exists.
	 */
	final void loadSessionList() {
		cursor = activity.getContentResolver().query(
				ConversationTable.getConversationUri(activity), null,
				"accountid =?  and organizationId =? ",
				new String[] { accountId + "", officeId + "" },
				"latesttime desc");
		if (cursor != null && cursor.getCount() > 0) {
			statusText.setVisibility(View.VISIBLE);
			dividerLine4.setVisibility(View.VISIBLE);
		} else {
			statusText.setVisibility(View.GONE);
			dividerLine4.setVisibility(View.GONE);
		}

		adapter = new ConverListAdapter(activity, officeId, cursor, true);
		adapter.getFilterQueryProvider();
		listView.setAdapter(adapter);
	}

	/**
	 * Captures statusText and dividerLine4, which loadSessionList uses, so this must run before
	 * it.
	 */
	private void addListHeader() {
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.layout_select_share_header, null);
		createNewLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_create_new);
		chatRecordLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_chat_record);
		statusText = (TextView) headerView.findViewById(R.id.tv_status);
		dividerLine3 = headerView.findViewById(R.id.divderLine_3);
		dividerLine4 = headerView.findViewById(R.id.divderLine_4);
		dividerLine3.setVisibility(View.GONE);
		chatRecordLayout.setVisibility(View.GONE);
		statusText.setText("最近会话");
		createNewLayout.setOnClickListener(new ShareFeedClickListener(this));
		listView.addHeaderView(headerView);

	}

	/**
	 * The dialog's button handling lives in ShareSuccessDialogListener. Without a shout there is
	 * nothing to share, so the screen closes.
	 */
	private void showShareConfirm() {

		if (shout != null) {
			LXDialog dialog = new LXDialog(activity, "提示", "确定要分享给TA?");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setButtonListener(new ShareSuccessDialogListener(this));// 点击确定监听
			dialog.show();
		} else {

			Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	/**
	 * Sends the text first, when it is not blank. Then, depending on fileType, it sends the
	 * images, the media file, or a link.
	 */
	final void shareCurrentShout() {// 按类别分享

		if (TextUtil.isNotBlank(shout.getContent())) {
			sendShareMessage(shout.getContent(), 0, "", "", "", 0, 1);
		}
		if (shout.getFileType() == 1
				&& TextUtil.isNotBlank(shout.getSmallShoutImage())) {
			String smallImgs = shout.getSmallShoutImage();
			String bigImgs = shout.getShoutImg();
			// Each comma-separated big image is paired with the small image at the same index. For
			// example, "a,b" and "sa,sb" send (a, sa) and then (b, sb).
			for (int i = 0; i < bigImgs.split(",").length; i++) {
				sendShareMessage("", 1, "", bigImgs.split(",")[i],
						smallImgs.split(",")[i], 0, 1);
			}
		} else if (shout.getFileType() == 3
				&& TextUtil.isNotBlank(shout.getSmallShoutImage())) {
			sendShareMessage("", 3, "", shout.getShoutImg(),
					shout.getSmallShoutImage(), shout.getFileTime(), 1);

		} else if (shout.getFileType() == 4
				&& TextUtil.isNotBlank(shout.getSmallShoutImage())) {
			sendShareMessage("", 4, "", shout.getShoutImg(),
					shout.getSmallShoutImage(), shout.getFileTime(), 1);

		} else {
			// Link shares need a non-empty extJson other than {}. They are sent as type 6, with
			// the url as both the message and the file path.
			if ((shout.getFileType() == 5 || shout.getFileType() == 6)
					&& !TextUtil.isBlank(shout.getExtJson())
					&& !shout.getExtJson().equals("{}")) {
				try {
					JSONObject json = new JSONObject(shout.getExtJson());
					shareUrl = json.optString("url");
					shareTitle = json.optString("title");
					shareContent = json.optString("content");
					shareImage = json.optString("image");
					shareImage = TextUtil.buildImageUrls(shareImage,
							AppConstants.serverBaseUrl);
					sendShareMessage(shareUrl, 6, "", shareUrl, "", 0, 1);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	protected void sendToSession(IM task, String url) {
		ShoutTaskFactory.getInstance()
				.createTask(activity, 6, task).execute();

	}

	/**
	 * 在后台线程中发送一条分享消息
	 */
	public void sendShareMessage(String message, final int fileType,
			String tempFilePath, final String filePath,
			final String fileImagePath, final long fileTime, int sendSource) {

		// Only onItemClick changes this flag. While it is false, every send from this screen
		// is refused with a toast.
		if (!groupAvailable) {
			Toast.makeText(activity, "该群组已被删除", Toast.LENGTH_SHORT).show();
			return;
		}

		// Each call starts its own thread, so the several messages from shareCurrentShout run
		// concurrently with no guaranteed order.
		ShareMessageSendThread thread = new ShareMessageSendThread(this,
				fileType, message, sendSource, fileTime, tempFilePath,
				fileImagePath, filePath);
		thread.start();
	}

	/**
	 * shareType 2 and 3 wait for a result under the matching request code; any other type starts
	 * the picker without expecting one.
	 */
	public void openContactPicker() {
		Intent intent = new Intent(activity, ChatToCloudContactAct.class);
		intent.putExtra("shareType", shareType);
		intent.putExtra("jump", 1);
		intent.putExtra("cShout", shout);// 传入数据
		intent.putExtra("accountId", accountId);
		intent.putExtra("officeId", officeId);
		if (officeId == -3) {
			intent.putExtra("isSingleSelect", 1);
		} else {
			intent.putExtra("isSingleSelect", 0);
		}
		if (shareType == 2) {
			startActivityForResult(intent, requestCodeSingle);
		} else if (shareType == 3) {
			startActivityForResult(intent, requestCodeMulti);
		} else {
			startActivity(intent);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results for other request codes, or with no data, are ignored here but still passed to
		// super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case requestCodeSingle:
				if (data != null) {
					// Any missing extra defaults to 0.
					toAccountId = data.getLongExtra("toAccountId", 0);
					groupId = data.getLongExtra("groupId", 0);
					imGroupId = data.getLongExtra("imGroupId", 0);
					returnResult(toAccountId, groupId, imGroupId);

				}
				break;

			case requestCodeMulti:
				if (data != null) {
					toAccountId = data.getLongExtra("toAccountId", 0);
					groupId = data.getLongExtra("groupId", 0);
					imGroupId = data.getLongExtra("imGroupId", 0);
					showShareConfirm();

				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_select_share_listview, null);
		this.setContentView(contentView);
		activity = this;
		registerShareReceiver();
		loadIntentData();
		initTopBarAndList();
		initSlideTabs();
		loadSessionList();

	}

	@Override
	public void onDestroy() {
		MessageConfig.unregisterReceiver(activity, shareReceiver);
		super.onDestroy();
	}

	/**
	 * Header rows shift list positions, so the header count is subtracted first. Taps on the
	 * header give a negative index and are ignored. For example, with one header, list position 3
	 * reads cursor row 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// 计算实际的position
		int offset = listView.getHeaderViewsCount();
		position = position - offset;
		if (null != cursor && cursor.getCount() > 0
				&& position < cursor.getCount() && position >= 0) {

			cursor.moveToPosition(position);
			long conId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			long rids = cursor.getLong(cursor.getColumnIndexOrThrow("rids")); // rids为帐号
			imGroupId = cursor.getLong(cursor
					.getColumnIndexOrThrow("imgroupid"));
			long orgId = cursor.getLong(cursor
					.getColumnIndexOrThrow("organizationId"));
			int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
			/**
			 * shareType为2时直接返回所选会话
			 */
			if (shareType == 2) {
				// The conversation _id goes back as groupId, with the row's organization as
				// officeId.
				returnResultWithOffice(rids, conId, imGroupId, orgId);
			} else {
				// Reset for each tapped row, so an earlier unavailable group does not block this
				// one.
				groupAvailable = true;
				// Inside this branch status is always UNAVAILABLE, so the inner test is never true
				// and groupAvailable becomes false.
				if (status == ChatGroup.UNAVAILABLE) {// 只设定群被删除的情况
					if (status == ChatGroup.AVAILABLE) {
						groupAvailable = true;
					} else {
						groupAvailable = false;
					}
				}
				// Here groupId is the conversation row id, not a group id from the picker.
				toAccountId = rids;
				groupId = conId;
				showShareConfirm();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back finishes the screen explicitly, and the event is still passed to super.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		// Requeries the same cursor the adapter holds, so rows changed while the screen was paused
		// appear on return.
		if (cursor != null)
			cursor.requery();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		super.onResume();
	}

}
