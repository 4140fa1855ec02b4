// Part of the stand-in for the app's server (see AppServer): the backgrounds (bgtemplate.BackgroundApi).
package com.valleren.stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The backgrounds that BgTemplateAct sets (BackgroundApi): mutual/setSelfBackground.jsp keeps an
 * account's own page background (filePath: a template's number or an uploaded picture's path) per
 * office type, mutual/setBackground.jsp the background of its main page; both answer 1 (a blank
 * filePath -1). An account that set none has template 0, the app's own default
 * (BackgroundUtil.showBackground).
 */
public class BackgroundEndpoints implements AppServer.Endpoints {
	private static final Map<String, String> personal = new HashMap<String, String>();
	private static final Map<String, String> main = new HashMap<String, String>();

	/** The own page background of the account in the office type (the details' "background"). */
	public static synchronized String backgroundOf(long account, int mType) {
		String set = personal.get(account + "/" + mType);
		return set == null ? "0" : set;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		Map<String, String> kept = path.equals("/api/mutual/setSelfBackground.jsp") ? personal
				: path.equals("/api/mutual/setBackground.jsp") ? main : null;
		if (kept == null) {
			return null;
		}
		if (account == null) {
			return AppServer.json("s", -9);
		}
		if (AppServer.isBlank(p.get("filePath"))) {
			return "-1";
		}
		String office = p.containsKey("organizationId") ? "o" + p.get("organizationId") : p.get("mType");
		kept.put(account + "/" + office, p.get("filePath"));
		return "1";
	}
}
