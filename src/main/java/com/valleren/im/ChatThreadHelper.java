/*
 * Finds or creates the conversation row for a message through the content resolver on the
 * conversation URI, and refreshes the row's summary text, time, unread count and status. The
 * shorter getOrCreateThreadId overloads fill in defaults and then call the four-argument one. That
 * method is synchronized on the class, so two calls here cannot both miss the same row and both
 * insert it. formatMessageText supplies the summary text for both the update and the insert paths.
 * getStatusByFileType chooses the stored status.
 */
package com.valleren.im;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.valleren.db.ConversationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.model.ShareUrl;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

/**
 * 会话管理类
 */
public class ChatThreadHelper {

	/**
	 * 根据文件类型取得会话状态
	 */
	public static int getStatusByFileType(int fileType) {
		// File types 2, 3 and 4 keep -2, and every other value, including negatives, yields 1. For
		// example, 3 gives -2 and 0 gives 1.
		int status = -2;

		switch (fileType) {
		case 2:
		case 3:
		case 4:
			break;
		default:
			status = 1;
			break;
		}

		return status;
	}

	/**
	 * 通过任务对象获取会话ID，若从数据库里取不到，则创建
	 * 
	 * @param context
	 * @param task
	 */
	public static long getOrCreateThreadId(Context context, IM task) {

		// The task's own type decides which account field names the peer.
		return getOrCreateThreadId(context, task, task.getType());
	}

	public static synchronized long getOrCreateThreadId(Context context,
			IM task, int type) {
		// With isLatestMessageCount false, an incoming message (type 1) increments the unread
		// count.
		return getOrCreateThreadId(context, task, type, false);
	}

	/**
	 * 通过任务获取或创建一个会话
	 * 
	 * @param type
	 *            传参进来的收发类型
	 */
	public static synchronized long getOrCreateThreadId(Context context,
			IM task, int type, boolean isLatestMessageCount) {
		long accountId = LXApplication.getInstance().getAccountId();
		long rids = 0;
		long conId = -1;
		// 非群聊时根据收发类型取得对方帐号，负数统一为-1
		if (task.getImGroupId() <= 0) {
			if (type == 0) {
				rids = task.getToAccount();
			} else {
				rids = task.getFromAccount();
			}

			if (rids < 0) {
				rids = -1;
			}

		}
		Log.v("im", "getOrCreateThreadId rids = " + rids + ",type=" + type
				+ ",mType=" + task.getmType() + ",orgId = "
				+ task.getOrganizationId() + ",fileType=" + task.getFileType()
				+ ",filePath = " + task.getFilePath());

		Cursor cursor = null;
		// Both queries are limited to the current account and the task's organization, so the same
		// peer in another organization gets a separate row.
		if (task.getImGroupId() <= 0) {
			cursor = context
					.getContentResolver()
					.query(ConversationTable.getConversationUri(context),
							new String[] { "_id", "newmsgcount" },
							"rids =? and accountid =? and organizationId =? ",
							new String[] { rids + "", accountId + "",
									task.getOrganizationId() + "" }, null);
		} else {
			cursor = context
					.getContentResolver()
					.query(ConversationTable.getConversationUri(context),
							new String[] { "_id", "newmsgcount" },
							"accountid =? and imgroupid =? and organizationId =? ",
							new String[] { accountId + "",
									task.getImGroupId() + "",
									task.getOrganizationId() + "" }, null);
		}

		ContentValues conVal = new ContentValues();
		if (null != cursor && cursor.getCount() > 0) {
			cursor.moveToFirst();
			conId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			int newMsgCount = cursor.getInt(cursor
					.getColumnIndexOrThrow("newmsgcount"));
			// A row whose _id is not above 0 falls through to the insert path below, and the
			// cursor is closed there instead.
			if (conId > 0) {
				// 更新会话
				conVal.put("organizationId", task.getOrganizationId()); // 覆盖
				String msg = formatMessageText(task);
				if (TextUtil.isNotBlank(msg)) {
					conVal.put("msg", msg);
				}
				conVal.put("latesttime", task.getDate());
				// An incoming message adds one to the count read from the row, so 3 becomes 4.
				// Outgoing messages, or isLatestMessageCount true, leave the stored count
				// unchanged.
				if (type == 1 && !isLatestMessageCount) { // 收到消息
					newMsgCount = newMsgCount + 1;
					conVal.put("newmsgcount", newMsgCount);
				}

				conVal.put("rids", rids);
				// A message sent by the current account stores -101 instead of the file-type
				// status.
				if (task.getFromAccount() != accountId) { // 若from不为自己则按文件类型更新状态
					conVal.put("status",
							getStatusByFileType(task.getFileType()));
				} else {
					conVal.put("status", -101);
				}
				conVal.put("accountid", accountId);
				conVal.put("imgroupname", task.getImGroupName());
				conVal.put("imgroupid", task.getImGroupId());
				if (task.getImGroupNum() > 0) {
					conVal.put("imgroupnum", task.getImGroupNum()); // 若未从服务器取得数据，则保持本地的对象
				}
				context.getContentResolver().update(
						ConversationTable.getConversationUri(context), conVal,
						"_id = ? ", new String[] { conId + "" });

				cursor.close();
				return conId;
			}
		}
		// Reached when no row matched or when the matched _id was not positive.
		conVal.clear();
		conVal.put("type", 0);
		conVal.put("rids", rids);
		conVal.put("organizationId", task.getOrganizationId());
		String msg = formatMessageText(task);
		if (TextUtil.isNotBlank(msg)) {
			conVal.put("msg", msg);
		}
		conVal.put("status", 0);
		conVal.put("latesttime", task.getDate());
		conVal.put("imgroupname", task.getImGroupName());
		conVal.put("imgroupid", task.getImGroupId());
		conVal.put("imgroupnum", task.getImGroupNum());
		// A new row for an incoming message starts with one unread message; otherwise newmsgcount
		// is not written here.
		if (type == 1 && !isLatestMessageCount) {
			conVal.put("newmsgcount", 1);
		}
		conVal.put("accountid", accountId);
		// This put replaces the status 0 set above, so the stored status comes from the file type.
		conVal.put("status", getStatusByFileType(task.getFileType()));
		Uri result = context
				.getContentResolver()
				.insert(ConversationTable.getConversationUri(context), conVal);
		// parseId reads the new row's id from the last path segment of the returned URI.
		conId = ContentUris.parseId(result);

		// The query may return null, so the cursor is closed only when one was returned.
		if (null != cursor) {
			cursor.close();
		}
		return conId;
	}

	/**
	 * Produces the conversation summary. Each media type gets a bracketed label. Type 5 uses the
	 * first share's title when there is one. Type 0 without a file path, and any unlisted type,
	 * use the raw message text.
	 */
	public static String formatMessageText(IM task) {

		LogUtil.logVerbose("im", "msgFormat filetype = " + task.getFileType());
		String msg = null;
		switch (task.getFileType()) {
		case 0:
			// Type 0 with a file path set shows the label instead of the message text.
			if (TextUtil.isNotBlank(task.getFilePath())) {
				msg = "[文本]";
			} else {
				msg = task.getMsg();
			}
			break;
		case 1:
			msg = "[图片]";
			break;
		case 2:
			msg = "[图片]";
			break;
		case 3:
			msg = "[声音]";
			break;
		case 4:
			msg = "[视频]";
			break;
		case 5:
			// Falls back to the link label when the list is empty or its first entry is null. A
			// null title still passes through, and callers skip storing it because they check
			// isNotBlank.
			if (task.getShareList() != null && !task.getShareList().isEmpty()) {
				ShareUrl first = task.getShareList().get(0);
				if (first != null)
					msg = first.getTitle();
				else
					msg = "[链接分享]";
			} else {
				msg = "[链接分享]";
			}

			break;
		case 6:
			msg = "[链接分享]";
			break;
		case 10:
			msg = "[礼物]";
			break;
		case 11:
			msg = "[阅后即焚]";
			break;
		case 13:
			msg = "[名片]";
			break;
		default:
			msg = task.getMsg();
			break;
		}

		return msg;
	}

}
