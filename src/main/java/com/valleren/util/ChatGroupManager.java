/*
 * Keeps an in-memory map of chat groups keyed by id, backed by a per-account file, and refreshes
 * entries from the server. The map is loaded once, when the singleton is built. Lookups return the
 * cached entry at once; when the entry is missing or a refresh is requested, they also start a
 * network request whose reply goes to ChatGroupLoadHandler. saveChatGroup updates the map, starts
 * a background database sync, rewrites the file and broadcasts the change, in that order.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.ChatGroup;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

import java.util.HashMap;

/**
 * Chat Group Manager
 */
@SuppressLint("HandlerLeak")
public class ChatGroupManager {

	private static ChatGroupManager instance;
	private static final String chatGroupUrl = AppConstants.apiBaseUrl + "chatGroup/getChatGroup.jsp";
	/**
	 * Both values are captured when the singleton is first built, so the methods that use these
	 * fields keep the account that was current at that time.
	 */
	private Context context = LXApplication.getInstance();
	private long accountId = LXApplication.getInstance().getAccountId();
	HashMap<Long, ChatGroup> chatGroupMap;

	public static ChatGroupManager getInstance() {
		if (instance == null)
			instance = new ChatGroupManager();
		return instance;
	}

	private ChatGroupManager() {
		loadChatGroupCache();
	}

	public static void syncChatGroup(final Context context, final long accountId, final ChatGroup chatGroup) {
		// A group with a blank name is not written to the database, although saveChatGroup still
		// caches and broadcasts it.
		if (chatGroup == null || TextUtil.isBlank(chatGroup.getName())) {
			return;
		}
		// Each call starts its own thread, so the caller returns before the write finishes.
		Thread update2DBThread = new Thread(new GroupUpdateTask(chatGroup, context, accountId));
		update2DBThread.start();
	}

	public ChatGroup getChatGroup( final long accountId,  long groupId,ChatGroupListener listener) {

		return getChatGroup(accountId, groupId, false, listener);

	}

	/**
	 * Returns the cached group, possibly null, without waiting; a fetched value arrives only
	 * through the handler and the listener.
	 */
	public ChatGroup getChatGroup(final long accountId,  long groupId, boolean refresh,ChatGroupListener listener) {
		ChatGroup cg = chatGroupMap.get(groupId);

		// refresh forces a request even on a cache hit; without it, a cached group is never
		// refetched here.
		if (cg==null||refresh) {
			fetchChatGroups(groupId, new ChatGroupLoadHandler(this, cg, listener, groupId, accountId));
		}
		return cg;
	}

	public HashMap<Long, ChatGroup> loadChatGroupMap(Context context, long accountId) {
		// The unchecked cast assumes the file holds the map written by saveChatGroupMap; the file
		// name evaluates to chatGroupMap_1.tx.
		return (HashMap<Long, ChatGroup>) FileUtil.readObject(context, "chatGroupMap_" + 1 + ".tx",
				accountId);
	}

	public HashMap<Long, ChatGroup> loadChatGroupMapFile(Context context, long accountId, String fileName) {
		return (HashMap<Long, ChatGroup>) FileUtil.readObject(context, fileName, accountId);
	}

	public void fetchChatGroups(long groupId, Handler handler) {
		requestChatGroup(context, groupId, new ChatGroupFetchCallback(this, handler, groupId));
	}

	/**
	 * 删除群组
	 * 
	 * @param context
	 * @param accountId
	 * @param mGroupId
	 */
	public void removeChatGroup(Context context, long accountId, long mGroupId) {
		// Removing an id that is not present still rewrites the whole file.
		chatGroupMap.remove(mGroupId);
		saveChatGroupMap(context, accountId, chatGroupMap);
	}

	public void requestChatGroup(Context context, long mGroupId, RequestListener callback) {
		RequestParams params = new RequestParams();
		params.add("groupId", mGroupId);
		// A non-negative office id is sent as organization_ followed by the id; otherwise the
		// value 1L is sent under the same key.
		if (LXApplication.getInstance().getCurrentOfficeId() >= 0) {
			params.add("", "organization_"+LXApplication.getInstance().getCurrentOfficeId());
		}else{
			params.add("", 1L);
		}
		params.add("accountId", LXApplication.getInstance().getAccountId());
		NetRequest.postWithParams(context, chatGroupUrl, params, callback);
	}

	public void saveChatGroupMap(Context context, long accountId, HashMap<Long, ChatGroup> map) {
		FileUtil.writeObject(context, "chatGroupMap_" + 1 + ".tx", accountId, map);
	}

	public void saveChatGroupMapFile(Context context, long accountId, HashMap<Long, ChatGroup> map, String fileName) {
		FileUtil.writeObject(context, fileName, accountId, map);
	}

	public void saveChatGroup(Context context, ChatGroup cg) {
		// An id of zero or below is rejected and only logged, so nothing is cached, saved or
		// broadcast.
		if (cg != null && cg.getId() > 0) {
			chatGroupMap.put(cg.getId(), cg);
			syncChatGroup(context, accountId, cg);
			// The whole map is rewritten on every save, so the cost grows with the number of
			// cached groups.
			saveChatGroupMap(context, accountId, chatGroupMap);
			broadcastGroupUpdate(context, cg);
		} else {
			LogUtil.logError("", "updateOrInsertChatGroupInfo fail chatGruop is invalid!!!!");
		}
	}

	public ChatGroup getCachedChatGroup(Context context, long mGroupId) {
		return chatGroupMap.get(mGroupId);
	}

	public void loadChatGroupCache() {
		HashMap<Long, ChatGroup> map = loadChatGroupMap(context, accountId);
		// When readObject returns null, an empty map is used instead, so chatGroupMap is non-null
		// after construction.
		if (map == null) {
			map = new HashMap<Long, ChatGroup>();
		}
		chatGroupMap = map;
	}

	public void refreshChatGroup(Context context, long groupId) {
		requestChatGroup(context, groupId, new ChatGroupNetCallback(this, context));
	}

	public static void broadcastGroupUpdate(Context context, ChatGroup cg) {
		// Requires a context and a group with a positive id; otherwise nothing is sent.
		if (context != null && cg != null && cg.getId() > 0) {
			Intent intent = new Intent();
			intent.setAction("com.valleren.action.im.update_group_info");
			intent.putExtra("chatGroup", cg);
			context.sendBroadcast(intent);
		}
	}

}
