// Part of the stand-in for the app's server (see AppServer): the settings' calls of an account.
package com.valleren.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The settings' calls that AppServer's own account calls leave: the feedback that the settings'
 * 意见反馈 sends as a chat message to the service account (message/sendIm.jsp to 106801, the id
 * that CommonHelper.isReservedId reserves), kept here with its sender and answered with its id as
 * ImSendTask reads it; and the update check (standard/checkUpdate.jsp), which finds no build newer
 * than the one the app runs, as this server publishes none.
 */
public class AccountEndpoints implements AppServer.Endpoints {
	/** The service account that takes the users' feedback. */
	static final long SECRETARY = 106801L;

	private static AccountEndpoints current;

	/** Feedback kept: sender id, then the text. */
	private final List<Object[]> feedback = new ArrayList<Object[]>();
	private long nextId = 90000001L;

	public AccountEndpoints() {
		current = this;
	}

	/** The feedback texts that the account sent, oldest first. */
	public static List<String> feedbackFrom(long accountId) {
		List<String> texts = new ArrayList<String>();
		AccountEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Object[] f : part.feedback) {
					if ((Long) f[0] == accountId) {
						texts.add((String) f[1]);
					}
				}
			}
		}
		return texts;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (path.equals("/api/message/sendIm.jsp") && AppServer.toLong(p.get("receiverAccountId")) == SECRETARY
				&& !p.containsKey("groupId") && !p.containsKey("roomId")) {
			if (account == null) {
				return "-1";
			}
			feedback.add(new Object[] { account, p.get("content") });
			return String.valueOf(nextId++);
		} else if (path.equals("/api/standard/checkUpdate.jsp")) {
			// No published build: whatever version the app names (nowVersionId) is the latest.
			return AppServer.json("s", 0);
		}
		return null;
	}
}
