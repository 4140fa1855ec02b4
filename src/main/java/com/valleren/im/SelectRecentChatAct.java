/*
 * Shows the current account's recent conversations for one office, newest first, read through the
 * ConversationTable content URI, so the user can pick one as a share target. When shareType is 2,
 * a tap returns the ids of the chosen conversation through setResult; otherwise the tap opens
 * IMConverDetailsAct with the share payload attached. A result for request code 10001 is relayed
 * to this screen's caller in the same form. The close receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.db.ConversationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.view.TopBar;

public class SelectRecentChatAct extends LXBaseActivity implements
		View.OnClickListener, View.OnCreateContextMenuListener, AdapterView.OnItemClickListener {

	private TopBar topBar;
	private ListView listView;
	private ConverListAdapter chatAdapter;
	private Cursor cursor;
	private long accountId;
	private ImageView emptyView;
	private long officeId = -1;
	private View rootView;
	private Activity activity;
	private ShareCloseReceiver closeReceiver;

	private int shareType;
	private String shareUrl, shareTitle, shareContent, shareImageUrl;

	private final int requestCode = 10001;

	private void registerCloseReceiver() {
		closeReceiver = new ShareCloseReceiver(this);
		MessageConfig.registerCustomReceiver(activity, closeReceiver,
				"com.valleren.help.share.success.close.act");
	}

	private void finishWithResult(long accountId, long groupId, long imGroupId,
			long officeId) {
		Intent data = new Intent();
		data.putExtra("toAccountId", accountId);
		data.putExtra("groupId", groupId);
		data.putExtra("imGroupId", imGroupId);
		data.putExtra("officeId", officeId);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Forwards the picked ids plus officeId unchanged; an extra that is missing becomes 0.
			if (requestCode == this.requestCode) {
				if (data != null) {
					long toAccountId = data.getLongExtra("toAccountId", 0);
					long groupId = data.getLongExtra("groupId", 0);
					long imGroupId = data.getLongExtra("imGroupId", 0);
					long officeId = data.getLongExtra("officeId", 0);
					finishWithResult(toAccountId, groupId, imGroupId, officeId);
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		rootView = LayoutInflater.from(this).inflate(
				R.layout.cloud_message_list, null);
		setContentView(rootView);
		super.onCreate(savedInstanceState);
		// Must be assigned before registerCloseReceiver and initViews, both of which use activity.
		activity = this;
		registerCloseReceiver();
		readIntentExtras();

		initViews();

	}

	@Override
	public void onDestroy() {
		MessageConfig.unregisterReceiver(activity, closeReceiver);
		super.onDestroy();
	}

	// 从Intent中传入的参数
	private void readIntentExtras() {
		accountId = LXApplication.getInstance().getAccountId();
		// Without an "officeId" extra, the conversations shown are those of the application's
		// current office.
		officeId = getIntent().getLongExtra("officeId",
				LXApplication.getInstance().getCurrentOfficeId());
		shareType = getIntent().getIntExtra("shareType", 1);
		// Read from "url", the key openRecentChats uses; the share content likewise comes from
		// "cotent".
		shareUrl = getIntent().getStringExtra("url");
		shareTitle = getIntent().getStringExtra("title");
		shareContent = getIntent().getStringExtra("cotent");
		shareImageUrl = getIntent().getStringExtra("imgstr");
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("最近会话", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SelectRecentChatButtonListener(this));
		listView = (ListView) rootView.findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		emptyView = (ImageView) findViewById(R.id.emptyimgview);
		CommonHelper.showLoading(emptyView, true);
		// The query runs synchronously on this thread, so cursor is already set when the adapter
		// below is built.
		queryRecentChats();
		CommonHelper.showLoading(emptyView, false);
		listView.setEmptyView(emptyView);
		chatAdapter = new ConverListAdapter(activity, officeId, cursor, true);
		chatAdapter.getFilterQueryProvider();
		listView.setAdapter(chatAdapter);
	}

	private void queryRecentChats() {
		ContentResolver contentResolver = activity.getContentResolver();
		Uri uri = ConversationTable.getConversationUri(activity);
		// Both values are bound as strings; for example, accountId 5 and officeId -1 give args "5"
		// and "-1". Rows are ordered by latesttime, newest first.
		String selection = "accountid =?  and organizationId =? ";
		String[] selectionArgs = new String[] { accountId + "",
				officeId + "" };
		cursor = contentResolver.query(uri, null, selection, selectionArgs,
				"latesttime desc");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		if (cursor != null) {
			// Re-running the cursor's query when the screen returns picks up conversations that
			// changed while the details screen was open.
			cursor.requery();
		}

		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	// 会话列表转发时，用户点击转发目标时的onItemClick事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The cast assumes the adapter returns its Cursor positioned at the tapped row; no header
		// is added here, so position maps straight to the row.
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
		long groupId = cursor.getLong(cursor
				.getColumnIndexOrThrow("_id"));
		// The "rids" column is used as the target account id, and "_id" is used as the group id.
		long accountId = cursor.getLong(cursor
				.getColumnIndexOrThrow("rids"));
		long imgroupId = cursor.getLong(cursor
				.getColumnIndexOrThrow("imgroupid"));
		long officeId = cursor.getLong(cursor
				.getColumnIndexOrThrow("organizationId"));
		String contactName = cursor.getString(cursor
				.getColumnIndexOrThrow("imgroupname"));
		int memberNum = cursor.getInt(cursor
				.getColumnIndexOrThrow("imgroupnum"));
		cursor.getInt(cursor
				.getColumnIndexOrThrow("status"));

		// In result mode, no details screen is opened; the ids go straight back to the caller, and
		// this screen finishes.
		if (shareType == 2) {
			finishWithResult(accountId, groupId, imgroupId, officeId);
		} else {
			Intent intent;
			intent = new Intent(activity, IMConverDetailsAct.class);
			intent.putExtra("toAccountId", accountId);
			intent.putExtra("groupId", groupId);
			intent.putExtra("imGroupId", imgroupId);
			intent.putExtra("shareURL", shareUrl);
			intent.putExtra("title", shareTitle);
			intent.putExtra("cotent", shareContent);
			intent.putExtra("imgstr", shareImageUrl);
			intent.putExtra("shareType", shareType);
			intent.putExtra("contactName", contactName);
			intent.putExtra("memberNum", memberNum);
			intent.putExtra("officeId", officeId);
			// The details screen gets the conversation plus the share payload, with the link put
			// under "shareURL".
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
