/*
 * Shows the signed-in account's conversations for the current office as a list, from a managed
 * cursor over ConversationTable that a background LoadConversationRunnable loads. onCreateView
 * registers three broadcast receivers and an office-manager observer, and onDestroyView removes
 * them. Every office change and every registered broadcast can lead to a reload or a requery.
 * Tapping a row opens either the notification list or the chat details screen, depending on the
 * sign of the row's rids value. The context menu moves a row between type 1 and type 0, or deletes
 * the conversation with its messages and its cache folder.
 */
package com.valleren.im;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.view.TopBar;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class IMConverMainFrag extends Fragment implements OnCreateContextMenuListener,
		OnItemClickListener, Observer {

	/**
	 * Result of the last conversation query, shared by removeInvalidGroups and onItemClick; it
	 * stays null until a query has run.
	 */
	Cursor cursor;

	ConverListAdapter adapter;

	Activity activity;

	ListView listView;

	private TopBar topBar;

	private long accountId;

	/**
	 * Each conversation's cached files live in the folder cacheDir + its rids value; both delete
	 * paths remove that folder.
	 */
	public static String cacheDir = Environment.getExternalStorageDirectory()
			+ "/tixa/pre/im_cache/";
	private GroupInfoUpdateReceiver xmppReceiver;
	private RequeryReceiver groupInfoReceiver;
	private BroadcastReceiver deleteNotifyReceiver;
	private final int requestCode = 1001;

	private String pageText;

	Handler handler = new MainFragHandler(this);

	/**
	 * Opens the notification list for the current office for this group. It then starts
	 * ResetUnreadCountRunnable on a new thread so that work stays off the UI thread.
	 */
	private void setSingleApp(long groupId) {

		CommonHelper.startNotificationListExcept(activity, LXApplication.getInstance().getCurrentOfficeId(),
				MessageTypeConfig.coreTypeSet, groupId);
		LogUtil.logDebug("MESSAGE", "MessageType.SINGLEAPPSET = " + MessageTypeConfig.coreTypeSet);
		new Thread(new ResetUnreadCountRunnable(this, groupId)).start();
	}

	/**
	 * Requeries and then deletes every conversation whose rids is negative: its conversation row,
	 * its im rows (matched on groupid) and its cache folder. Any exception is printed and
	 * swallowed, so a failure partway leaves the rows already deleted in place.
	 */
	void removeInvalidGroups(final Intent intent) {
		try {
			if (cursor != null) {
				cursor.requery();
				int totalCount = cursor.getCount();
				if (totalCount <= 0) {
					return;
				}
				// From the last row back: a deleted row shifts only the rows already looked at.
				for (int i = totalCount - 1; i >= 0; i--) {
					cursor.moveToPosition(i);
					long conversionId = cursor.getLong(cursor
							.getColumnIndex(""));
					long chatId = cursor
							.getLong(cursor
									.getColumnIndexOrThrow("rids"));
					// A negative rids is the same test onItemClick uses to send a row to the
					// notification list instead of a chat.
					if (chatId < 0) {
						long orgId = LXApplication.getInstance()
								.getCurrentOfficeId();
						if (intent != null) {
							orgId = intent.getLongExtra("officeId", orgId);
						}
						// 删除会话列表中数据
						activity.getContentResolver().delete(
								ConversationTable.getConversationUri(activity),
								"",
								new String[] { conversionId + "" });
						// 删除im表中该会话的数据
						activity.getContentResolver().delete(
								ImTable.getImUri(activity),
								"groupid = ?",
								new String[] { conversionId + "" });
						// 强制查询
						cursor.requery();
						// 删除对应群聊的文件夹
						File file = new File(cacheDir + chatId);
						if (file.exists()) {
							FileUtil.deleteFile(cacheDir + chatId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Needs rootView, activity and accountId, so it runs only from onCreateView after they are
	 * set. The loading image is the list's empty view, so it shows until the background load fills
	 * the list.
	 */
	private void initViews() {
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		topBar.setVisibility(View.GONE);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		rootView.findViewById(R.id.ori_empty_view).setVisibility(View.GONE);
		rootView.findViewById(R.id.new_empty_view).setVisibility(View.VISIBLE);
		emptyImageView = (ImageView) rootView.findViewById(R.id.emptyimgview);
		emptyFrame = rootView.findViewById(R.id.emptyFrame);
		CommonHelper.showLoading(emptyImageView, true);
		listView.setEmptyView(emptyImageView);
		listView.setOnItemClickListener(this);
		loadData();
		listView.setOnCreateContextMenuListener(this);
		// 空view的监听器
		emptyFrame.setOnClickListener(new MainFragClickListener(this));
	}

	/**
	 * Single-select mode (1) is used only in the default office; every other office gets 0.
	 */
	final void openContactPicker() {
		Intent i = new Intent(activity, ChatToCloudContactAct.class);
		if (LXApplication.getInstance().isDefaultOffice()) {
			i.putExtra("isSingleSelect", 1);
		} else {
			i.putExtra("isSingleSelect", 0);
		}

		startActivity(i);
	}

	/**
	 * Each receiver registered here is unregistered in onDestroyView; a new registration here
	 * needs a matching removal there.
	 */
	private void registerReceivers() {
		xmppReceiver = new GroupInfoUpdateReceiver(this);
		MessageConfig.registerCustomReceiver(activity, xmppReceiver,
				"com.valleren.action.receive.xmpp.message",
				"com.valleren.action.im.update_group_info");
		groupInfoReceiver = new RequeryReceiver(this);
		MessageConfig.registerReceiverByType(activity, groupInfoReceiver, new int[] {});
		// 删除通知
		deleteNotifyReceiver = new MainFragReceiver(this);
		MessageConfig.registerCustomReceiver(activity, deleteNotifyReceiver, "com.valleren.help.im.delete.notification");
	}

	/**
	 * Cancels the notification posted under id 101; onResume calls this every time the fragment
	 * returns.
	 */
	private void cancelNotification() {
		NotificationManager myNotifyManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		myNotifyManager.cancel(101);
	}

	private View rootView;

	ImageView emptyImageView;

	View emptyFrame;

	/**
	 * managedQuery ties the cursor to the activity's lifecycle. Sorting by type descending puts
	 * type 1 rows above type 0 rows, and each group is ordered by latest time. So a type change
	 * from the context menu moves the row once this requery runs.
	 */
	final void queryConversations() {
		cursor = activity.managedQuery(
				ConversationTable.getConversationUri(activity),
				null,
				"accountid =? and organizationId =? and imgroupid >=?",
				new String[] {
						accountId + "",
						LXApplication.getInstance().getCurrentOfficeId() + "",
						"" }, "type desc,latesttime desc");
	}

	/**
	 * Called from initViews and from update(), so both the first load and each office change go
	 * through the background thread.
	 */
	public void loadData() {
		new Thread(new LoadConversationRunnable(this)).start();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = info.position;

		// Group 1 is the only group onCreateContextMenu adds items to; any other group returns
		// false.
		switch (item.getGroupId()) {
		case 1:
			// ListView.getItemAtPosition counts header views itself, so info.position is used as
			// is, unlike in onItemClick. This local cursor hides the field.
			Cursor cursor = (Cursor) listView.getItemAtPosition(position);
			long groupid = cursor.getLong(cursor
					.getColumnIndex(""));
			switch (item.getItemId()) {
			// Items 1 and 2 set type to 0 and 1 respectively. Example: a row with type 1 is
			// offered item 1, which sets type 0 and drops it below the type 1 rows after requery.
			case 1:
				ContentValues values = new ContentValues();
				values.put("type", Integer.valueOf(0));
				activity.getContentResolver().update(
						ConversationTable.getConversationUri(activity),
						values,
						"",
						new String[] { groupid + "" });
				queryConversations();

				break;
			case 2:
				ContentValues normalValues = new ContentValues();
				normalValues.put("type", Integer.valueOf(1));
				activity.getContentResolver().update(
						ConversationTable.getConversationUri(activity),
						normalValues,
						"",
						new String[] { groupid + "" });
				queryConversations();
				break;
			// 删除
			case 3:
				long rid = cursor.getLong(cursor
						.getColumnIndexOrThrow("rids"));

				// 取消notification
				ImMessageHelper
						.cancelNotification(
								activity,
								LXApplication.getInstance()
										.getCurrentOfficeId(), groupid);
				// 删除会话列表中数据
				activity.getContentResolver().delete(
						ConversationTable.getConversationUri(activity),
						"",
						new String[] { groupid + "" });
				// 删除im表中该会话的数据
				activity.getContentResolver().delete(
						ImTable.getImUri(activity), "groupid = ?",
						new String[] { groupid + "" });
				// 强制查询
				cursor.requery();
				// 删除对应群聊的文件夹
				File file = new File(cacheDir + rid);
				if (file.exists()) {
					FileUtil.deleteFile(cacheDir + rid);
				}

				break;
			}
			return super.onContextItemSelected(item);

		}

		return false;
	}

	/**
	 * A row with a non-negative rids gets one type toggle: item 1 when its type is 1, item 2
	 * otherwise. Every row gets delete (item 3). A row with a negative rids, e.g. -5, offers only
	 * delete.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		int itemPosition = info.position;
		menu.setHeaderTitle("");
		Cursor cursor = (Cursor) listView.getItemAtPosition(itemPosition);

		int type = cursor.getInt(cursor
				.getColumnIndexOrThrow("type"));

		long toAccountId = cursor.getLong(cursor
						.getColumnIndexOrThrow("rids"));

		if (toAccountId >= 0) {

			if (type == 1) {
				menu.add(1, 1, 1, "");
			} else {
				menu.add(1, 2, 2, "");
			}

		}

		menu.add(1, 3, 3, "");
		super.onCreateContextMenu(menu, view, menuInfo);
	}

	/**
	 * activity and accountId must be set before registerReceivers and initViews, which read them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.cloud_message_list, container, false);
		activity = getActivity();
		accountId = LXApplication.getInstance().getAccountId();

		registerReceivers();
		initViews();
		LXApplication.getInstance().getOfficeManager().addObserver(this);
		return rootView;
	}

	/**
	 * Undoes each registration from onCreateView, so receivers and the observer never outlive the
	 * view.
	 */
	@Override
	public void onDestroyView() {
		LXApplication.getInstance().getOfficeManager().deleteObserver(this);
		if (groupInfoReceiver != null) {
			// Registered for no message type, so never registered: unregistered without a throw.
			MessageConfig.unregisterReceiver(activity, groupInfoReceiver);
		}
		if (xmppReceiver != null) {
			activity.unregisterReceiver(xmppReceiver);
		}
		if (deleteNotifyReceiver != null) {
			activity.unregisterReceiver(deleteNotifyReceiver);
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Converts a list position to a cursor row. With one header, tapping position 1 reads
			// row 0, and tapping the header gives -1, which the bounds check rejects.
			position = position - listView.getHeaderViewsCount();

			if (position >= 0 && position < cursor.getCount()) {
				cursor.moveToPosition(position);
				long groupId = cursor.getLong(cursor
						.getColumnIndexOrThrow(""));
				long toAccountId = cursor.getLong(cursor
						.getColumnIndexOrThrow("rids"));
				long imGroupId = cursor
						.getLong(cursor
								.getColumnIndexOrThrow("imgroupid"));
				String chatGroupName = cursor
						.getString(cursor
								.getColumnIndexOrThrow("imgroupname"));
				int memberNum = cursor.getInt(cursor
						.getColumnIndexOrThrow(""));
				int status = cursor.getInt(cursor
						.getColumnIndexOrThrow("status"));

				// A negative rids goes to the notification list for this conversation; any other
				// value opens the chat details screen with the row's ids, name and member count.
				if (toAccountId < 0) {
					setSingleApp(groupId);
				}
				else {
					Intent i = new Intent(activity, IMConverDetailsAct.class);
					i.putExtra("toAccountId", toAccountId);
					i.putExtra("groupId", groupId);
					i.putExtra("", imGroupId);
					i.putExtra("contactName", chatGroupName);
					i.putExtra("memberNum", memberNum);
					startActivity(i);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closes the page-statistics session that onResume opened, using the pageText it computed.
	 */
	@Override
	public void onPause() {

		super.onPause();
		StatisticsUtils.onPageEndFragmentStatistics(activity, pageText, true);
		Log.e("statsdk", "");
	}

	/**
	 * Cancels notification 101, then starts page statistics under the title_im text; onPause
	 * closes that session.
	 */
	@Override
	public void onResume() {
		cancelNotification();
		pageText = StatisticsUtils.getPageText(null, activity
				.getResources().getString(R.string.title_im));
		StatisticsUtils.onPageStartFragmentStatistics(activity, pageText, true);

		super.onResume();
	}

	/**
	 * Observer callback from the office manager; reloading keeps the list in step with the current
	 * office.
	 */
	@Override
	public void update(Observable observable, Object data) {
		loadData();
	}

}
