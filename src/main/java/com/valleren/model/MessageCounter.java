package com.valleren.model;

import android.app.NotificationManager;
import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 未读消息计数：按机构（office）分别记通知（按系统类型）、群聊消息（按群）与动态（按系统类型）的个数，
 * 每次改动后存入当前帐号的文件。
 */
public class MessageCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long accountId;
	/** 机构 -> 通知系统类型 -> 个数 */
	private final HashMap<Long, HashMap<Long, Integer>> notifiCounts = new HashMap<Long, HashMap<Long, Integer>>();
	/** 机构 -> 群 -> 个数 */
	private final HashMap<Long, HashMap<Long, Integer>> imCounts = new HashMap<Long, HashMap<Long, Integer>>();
	/** 机构 -> 动态系统类型 -> 个数 */
	private final HashMap<Long, HashMap<Long, Integer>> shoutCounts = new HashMap<Long, HashMap<Long, Integer>>();

	private MessageCounter(long accountId) {
		this.accountId = accountId;
	}

	private static String getDir(Context context) {
		return context.getFilesDir().getPath() + File.separator;
	}

	private static String getFileName(long accountId) {
		return "messagecounter_" + accountId + ".tx";
	}

	public static MessageCounter getInstance(Context context, long accountId) {
		return getInstance(context, accountId, true);
	}

	/** @param load 为 true 时读取该帐号存下的计数，没有则新建 */
	public static MessageCounter getInstance(Context context, long accountId, boolean load) {
		MessageCounter counter = null;
		if (load) {
			Object saved = FileUtil.readObject(getDir(context) + getFileName(accountId));
			if (saved instanceof MessageCounter)
				counter = (MessageCounter) saved;
		}
		return counter != null ? counter : new MessageCounter(accountId);
	}

	public static void saveToFile(Context context, long accountId, MessageCounter counter) {
		if (context != null && counter != null)
			FileUtil.saveObject(getDir(context), getFileName(accountId), counter);
	}

	private void save(Context context) {
		saveToFile(context, accountId, this);
	}

	private static HashMap<Long, Integer> officeMap(HashMap<Long, HashMap<Long, Integer>> counts, long officeId) {
		HashMap<Long, Integer> map = counts.get(officeId);
		if (map == null) {
			map = new HashMap<Long, Integer>();
			counts.put(officeId, map);
		}
		return map;
	}

	private static void increase(HashMap<Long, HashMap<Long, Integer>> counts, long officeId, long key) {
		HashMap<Long, Integer> map = officeMap(counts, officeId);
		Integer n = map.get(key);
		map.put(key, n == null ? 1 : n + 1);
	}

	private static int get(HashMap<Long, HashMap<Long, Integer>> counts, long officeId, long key) {
		HashMap<Long, Integer> map = counts.get(officeId);
		Integer n = map == null ? null : map.get(key);
		return n == null ? 0 : n;
	}

	private static int sum(HashMap<Long, HashMap<Long, Integer>> counts, long officeId) {
		int total = 0;
		HashMap<Long, Integer> map = counts.get(officeId);
		if (map != null)
			for (Integer n : map.values())
				total += n;
		return total;
	}

	private static boolean otherOfficeHasCount(HashMap<Long, HashMap<Long, Integer>> counts, long officeId) {
		for (Long office : counts.keySet())
			if (office != officeId && sum(counts, office) > 0)
				return true;
		return false;
	}

	// 通知

	public synchronized void increaseOfficeNotifiCount(Context context, long officeId, long sysType, int subType) {
		increase(notifiCounts, officeId, sysType);
		save(context);
	}

	public synchronized int getOfficeNotifiCountBySysType(Context context, long officeId, long sysType) {
		return get(notifiCounts, officeId, sysType);
	}

	public synchronized int getOfficeNotifiCountExceptSysType(Context context, long officeId, long sysType) {
		return sum(notifiCounts, officeId) - get(notifiCounts, officeId, sysType);
	}

	public synchronized void clearOfficeSysNotifiCount(Context context, long officeId, long sysType) {
		officeMap(notifiCounts, officeId).remove(sysType);
		save(context);
	}

	/** 计数不分发送者，清除该类型的全部个数。 */
	public void clearOfficeSysNotifiCount(Context context, long officeId, long sysType, long senderAccountId) {
		clearOfficeSysNotifiCount(context, officeId, sysType);
	}

	public synchronized void clearOfficeNotifiCountExceptSysTypes(Context context, long officeId, Set<Long> exceptTypes) {
		Iterator<Map.Entry<Long, Integer>> it = officeMap(notifiCounts, officeId).entrySet().iterator();
		while (it.hasNext()) {
			long type = it.next().getKey();
			if (exceptTypes == null || !exceptTypes.contains(type))
				it.remove();
		}
		save(context);
	}

	public synchronized void clearOfficeNotifiCountExceptSysType(Context context, long officeId, long exceptType) {
		HashMap<Long, Integer> map = officeMap(notifiCounts, officeId);
		Integer kept = map.get(exceptType);
		map.clear();
		if (kept != null)
			map.put(exceptType, kept);
		save(context);
	}

	public synchronized boolean isOtherOfficeHasNewNotifi(Context context, long officeId) {
		return otherOfficeHasCount(notifiCounts, officeId);
	}

	/** 清除状态栏里的系统通知。 */
	public void clearSysNotification() {
		NotificationManager nm = (NotificationManager) LXApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null)
			nm.cancelAll();
	}

	// 群聊消息

	public synchronized void increaseOfficeImCount(Context context, long officeId, long groupId) {
		increase(imCounts, officeId, groupId);
		save(context);
	}

	public synchronized int getOfficeGroupImCount(Context context, long officeId, long groupId) {
		return get(imCounts, officeId, groupId);
	}

	public synchronized int getOfficeImCount(Context context, long officeId) {
		return sum(imCounts, officeId);
	}

	public synchronized void clearOfficeGroupImCount(Context context, long officeId, long groupId) {
		officeMap(imCounts, officeId).remove(groupId);
		save(context);
	}

	public synchronized boolean isOtherOfficeHasNewIM(Context context, long officeId) {
		return otherOfficeHasCount(imCounts, officeId);
	}

	// 动态

	public synchronized void increaseOfficeShoutCount(Context context, long officeId, long sysType, int subType) {
		increase(shoutCounts, officeId, sysType);
		save(context);
	}

	public synchronized int getOfficeShoutCount(Context context, long officeId) {
		return sum(shoutCounts, officeId);
	}

	public synchronized int getOfficeShoutCountBySysType(Context context, long officeId, long sysType) {
		return get(shoutCounts, officeId, sysType);
	}

	public synchronized void clearOfficeShoutCount(Context context, long officeId) {
		shoutCounts.remove(officeId);
		save(context);
	}

	public synchronized void clearOfficeShoutCountBySysType(Context context, long officeId, long sysType) {
		officeMap(shoutCounts, officeId).remove(sysType);
		save(context);
	}

	public synchronized boolean isOtherOfficeHasNewShout(Context context, long officeId) {
		return otherOfficeHasCount(shoutCounts, officeId);
	}

	public synchronized void clearOfficeAllCount(Context context, long officeId) {
		notifiCounts.remove(officeId);
		imCounts.remove(officeId);
		shoutCounts.remove(officeId);
		save(context);
	}
}
