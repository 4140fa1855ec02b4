// Part of the stand-in for the app's server (see AppServer): the app centre (appmanagement/*.jsp).
// The catalogue is the app lists the app ships (src/main/assets/app_<mType>.xml, in the form that
// AppConfig.parseAppList reads); what an account installed is kept in memory.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The app centre's calls (AppApi, AppCenterHttp), answered as their callers read them: app lists
 * as JSON arrays of apps (LXApp.LXAppManage's fields), the classes as [{type,name,logo}], my apps
 * as {"install":[...],"recommend":[...]}, an install as {"uri","filePath"} (a bare negative number
 * refuses it), an uninstall as the app's id (0: it was not installed).
 * <p>
 * The apps of an office type (mType 1 direct, 3 nearby) are those of the app's own list of that
 * type. An app marked newestType or recommendType is on the newest or the recommended list; its
 * classifyType is its class. A custom app (one whose page is AppCustomListAct) has the apps that
 * its own endpoints list for it (getAppInfoList.jsp with its appId, e.g. SceneEndpoints for the
 * scenes); those are installed and listed as my apps of it here too.
 */
public class AppCenterEndpoints implements AppServer.Endpoints {
	private static final String PREFIX = "/api/appmanagement/";
	private static final String CUSTOM_PAGE = "com.valleren.lx.help.appcenter.AppCustomListAct";
	/** The class names, as AppClassify names types 1 to 6. */
	private static final String[] CLASSES = { "", "社交", "娱乐", "互助", "生活", "工作", "资讯阅读" };
	private static final int PAGE = 15;

	/** The catalogue of each office type, read once. */
	private final Map<Integer, List<JsonObject>> catalogues = new HashMap<Integer, List<JsonObject>>();
	/** Installed apps: account, then mType, then app id (in install order) to the app. */
	private final Map<Long, Map<Integer, LinkedHashMap<Long, JsonObject>>> installed = new HashMap<Long, Map<Integer, LinkedHashMap<Long, JsonObject>>>();
	/** The custom app each installed sub-app came from. */
	private final Map<Long, Long> parents = new HashMap<Long, Long>();

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith(PREFIX)) {
			return null;
		}
		String call = path.substring(PREFIX.length());
		if (account == null) {
			return AppServer.json("s", -9);
		}
		int mType = Math.abs(AppServer.toInt(p.get("mType")));
		long appId = AppServer.toLong(p.get("appId"));
		switch (call) {
		case "getAppTypeList.jsp":
			return classes(mType == 0 ? 3 : mType);
		case "getAppInfoList.jsp":
			return appId != 0 ? "[]" : list(mType, p);
		case "getAppInfoById.jsp":
			return appId != 0 ? "[]" : byId(AppServer.toLong(p.get("appType")));
		case "installApp.jsp":
			return install(server, account, mType, AppServer.toLong(p.get("appType")));
		case "uninstallApp.jsp":
			return uninstall(account, mType, AppServer.toLong(p.get("appType")));
		case "getMyAppList.jsp":
		case "getMyApp.jsp":
			return appId != 0 ? mine(account, mType, appId, AppServer.toInt(p.get("page"))) : myApps(account, mType);
		default:
			return null;
		}
	}

	/** The classes that the catalogue's apps name, in order. */
	private String classes(int mType) {
		TreeSet<Integer> types = new TreeSet<Integer>();
		for (JsonObject app : catalogue(mType)) {
			int type = AppServer.toInt(text(app, "classifyType"));
			if (type > 0 && type < CLASSES.length) {
				types.add(type);
			}
		}
		JsonArray out = new JsonArray();
		for (int type : types) {
			JsonObject c = new JsonObject();
			c.addProperty("type", type);
			c.addProperty("name", CLASSES[type]);
			c.addProperty("logo", "");
			out.add(c);
		}
		return out.toString();
	}

	/** orderType 0: the newest apps, 1: the recommended, 2: the apps of the class "type"; keyword narrows by title. */
	private String list(int mType, Map<String, String> p) {
		int order = AppServer.toInt(p.get("orderType"));
		String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
		JsonArray out = new JsonArray();
		for (JsonObject app : catalogue(mType)) {
			boolean listed = order == 0 ? AppServer.toInt(text(app, "newestType")) > 0
					: order == 1 ? AppServer.toInt(text(app, "recommendType")) > 0
					: text(app, "classifyType").equals(String.valueOf(AppServer.toInt(p.get("type"))));
			if (listed && text(app, "title").contains(keyword)) {
				out.add(app);
			}
		}
		return out.toString();
	}

	private String byId(long id) {
		JsonArray out = new JsonArray();
		for (int mType : new int[] { 3, 1 }) {
			JsonObject app = find(mType, id);
			if (app != null) {
				out.add(app);
				break;
			}
		}
		return out.toString();
	}

	/** Adds an app of the catalogue, or of a custom app's list, to the account's apps: -1 no such app. */
	private String install(AppServer server, long account, int mType, long id) {
		JsonObject app = find(mType, id);
		if (app == null) {
			app = subApp(server, account, mType, id);
		}
		if (app == null) {
			return "-1";
		}
		app = app.deepCopy();
		app.addProperty("status", 1);
		mine(account, mType).put(id, app);
		JsonObject out = new JsonObject();
		out.addProperty("uri", text(app, "uriStr"));
		out.addProperty("filePath", text(app, "downloadUrl"));
		return out.toString();
	}

	private String uninstall(long account, int mType, long id) {
		return mine(account, mType).remove(id) == null ? "0" : String.valueOf(id);
	}

	/**
	 * The main list of my apps (the app grid): the catalogue's apps that can't be removed (canDel
	 * false, always the user's own), then the installed ones; and the recommended ones I have not.
	 */
	private String myApps(long account, int mType) {
		LinkedHashMap<Long, JsonObject> mine = new LinkedHashMap<Long, JsonObject>();
		for (JsonObject app : catalogue(mType)) {
			if (!app.get("canDel").getAsBoolean()) {
				JsonObject own = app.deepCopy();
				own.addProperty("status", 1);
				mine.put(own.get("id").getAsLong(), own);
			}
		}
		mine.putAll(mine(account, mType));
		JsonArray install = new JsonArray();
		for (JsonObject app : mine.values()) {
			install.add(app);
		}
		JsonArray recommend = new JsonArray();
		for (JsonObject app : catalogue(mType)) {
			if (AppServer.toInt(text(app, "recommendType")) > 0 && !mine.containsKey(app.get("id").getAsLong())) {
				recommend.add(app);
			}
		}
		JsonObject out = new JsonObject();
		out.add("install", install);
		out.add("recommend", recommend);
		return out.toString();
	}

	/** A page of my apps that came from the custom app. */
	private String mine(long account, int mType, long customApp, int page) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Map.Entry<Long, JsonObject> e : mine(account, mType).entrySet()) {
			if (Long.valueOf(customApp).equals(parents.get(e.getKey()))) {
				found.add(e.getValue());
			}
		}
		JsonArray out = new JsonArray();
		for (int i = (Math.max(1, page) - 1) * PAGE; i < found.size() && i < Math.max(1, page) * PAGE; i++) {
			out.add(found.get(i));
		}
		return out.toString();
	}

	private LinkedHashMap<Long, JsonObject> mine(long account, int mType) {
		return installed.computeIfAbsent(account, a -> new HashMap<Integer, LinkedHashMap<Long, JsonObject>>())
				.computeIfAbsent(mType, m -> new LinkedHashMap<Long, JsonObject>());
	}

	/** An app that a custom app of the catalogue lists (as its own endpoints answer), remembering its custom app. */
	private JsonObject subApp(AppServer server, long account, int mType, long id) {
		for (JsonObject custom : catalogue(mType)) {
			if (!CUSTOM_PAGE.equals(text(custom, "className"))) {
				continue;
			}
			Map<String, String> ask = new HashMap<String, String>();
			ask.put("appId", custom.get("id").getAsString());
			ask.put("mType", String.valueOf(mType));
			ask.put("type", "0");
			for (int page = 1;; page++) {
				ask.put("page", String.valueOf(page));
				String answer = server.ask(PREFIX + "getAppInfoList.jsp", ask, account);
				JsonArray apps = answer == null || !answer.startsWith("[") ? new JsonArray()
						: JsonParser.parseString(answer).getAsJsonArray();
				for (int i = 0; i < apps.size(); i++) {
					JsonObject app = apps.get(i).getAsJsonObject();
					if (app.get("id").getAsLong() == id) {
						parents.put(id, custom.get("id").getAsLong());
						return app;
					}
				}
				if (apps.size() < PAGE) {
					break;
				}
			}
		}
		return null;
	}

	private JsonObject find(int mType, long id) {
		for (JsonObject app : catalogue(mType)) {
			if (app.get("id").getAsLong() == id) {
				return app;
			}
		}
		return null;
	}

	/** The app list of an office type, read from the app's own list of that type (none: empty). */
	private List<JsonObject> catalogue(int mType) {
		List<JsonObject> apps = catalogues.get(mType);
		if (apps != null) {
			return apps;
		}
		apps = new ArrayList<JsonObject>();
		File file = new File("src/main/assets/app_" + mType + ".xml");
		if (file.isFile()) {
			try {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
						.getElementsByTagName("app");
				for (int i = 0; i < nodes.getLength(); i++) {
					apps.add(app((Element) nodes.item(i), mType));
				}
			} catch (Exception e) {
				throw new IllegalStateException("AppCenterEndpoints: cannot read " + file, e);
			}
		}
		catalogues.put(mType, apps);
		return apps;
	}

	/** An app of the list, with the fields LXApp.LXAppManage reads. */
	private static JsonObject app(Element e, int mType) {
		JsonObject app = new JsonObject();
		app.addProperty("id", Long.parseLong(e.getAttribute("id")));
		app.addProperty("title", child(e, "name"));
		app.addProperty("type", AppServer.toInt(child(e, "type")));
		app.addProperty("mType", mType);
		app.addProperty("status", 0);
		app.addProperty("needLogin", Boolean.parseBoolean(child(e, "needLogin")));
		app.addProperty("canDel", Boolean.parseBoolean(child(e, "canDel")));
		app.addProperty("uriStr", child(e, "url"));
		app.addProperty("className", child(e, "classname"));
		app.addProperty("classifyType", child(e, "classifyType"));
		app.addProperty("newestType", child(e, "newestType"));
		app.addProperty("recommendType", child(e, "recommendType"));
		app.addProperty("shortDes", child(e, "shortDes"));
		app.addProperty("showDes", child(e, "shortDes"));
		app.addProperty("des", child(e, "desc"));
		return app;
	}

	private static String child(Element e, String tag) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(n.getNodeName())) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}

	private static String text(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
	}
}
