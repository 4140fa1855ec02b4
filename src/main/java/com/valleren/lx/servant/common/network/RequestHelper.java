/*
 * Sends sub-app requests through the host's single Volley queue and turns server file paths into
 * loadable addresses, choosing for each app whose file server prefix to use. It also reads raw and
 * drawable resources from the sub-app context.
 */
package com.valleren.lx.servant.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.valleren.lianxi.AppHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.server.ServerConfig;

import java.io.InputStream;

/**
 * 子应用的请求队列（宿主的 Volley 队列）、服务器文件路径到地址的转换和资源读取
 */
public class RequestHelper {

	/**
	 * Created eagerly when the class loads, so no locking is needed.
	 */
	private static final RequestHelper instance = new RequestHelper();

	public static RequestHelper getInstance() {
		return instance;
	}

	public <T> void addRequest(Request<T> request) {
		LXApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 服务器给出的文件路径的完整地址：已是 http 地址的原样返回，本机文件（如发送中动态的图片）给本地地址，
	 * 否则加上该应用的文件服务器前缀（登录时给出，没有时用文件服务器地址）
	 */
	public static String resolveUrl(int appId, String path) {
		// A null or empty path comes back unchanged. The http test ignores case and also matches
		// https.
		if (TextUtils.isEmpty(path) || path.toLowerCase().startsWith("http")) {
			return path;
		}
		// A path that names an existing local file wins over the server prefix; the check touches
		// the file system on the caller's thread.
		if (new java.io.File(path).isFile()) {
			return "file://" + path;
		}
		// App 40 uses ServantSession and every other id goes through AppHelper.getServiceById,
		// whose result must not be null here.
		BaseServantApi session = appId == 40 ? ServantSession.getInstance() : AppHelper.getServiceById(appId);
		String domain = session.getFileServerDomain();
		if (TextUtils.isEmpty(domain)) {
			domain = ServerConfig.getFileServerAddress();
		}
		// Exactly one slash joins the two parts: domain d/ with path /a.jpg, d/ with a.jpg, d with
		// /a.jpg and d with a.jpg all give d/a.jpg.
		if (domain.endsWith("/") && path.startsWith("/")) {
			return domain + path.substring(1);
		}
		return domain + (domain.endsWith("/") || path.startsWith("/") ? "" : "/") + path;
	}

	/** 指定尺寸（如 350x350）的缩略图地址；本机文件不加尺寸 */
	public static String toThumbnailUrl(int appId, String path, String size) {
		String url = resolveUrl(appId, path);
		if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
			return url;
		}
		// Adds size as the first or as an extra query parameter: x?k=1 with 350x350 becomes
		// x?k=1&size=350x350.
		return url + (url.contains("?") ? "&" : "?") + "size=" + size;
	}

	public String defaultIfEmpty(String text, String defaultText) {
		return TextUtils.isEmpty(text) ? defaultText : text;
	}

	public InputStream openRawResource(int id) {
		return ServantUtils.getContext().getResources().openRawResource(id);
	}

	/** 按名字找图片资源，没有时为 0 */
	public int getDrawableId(String name) {
		Context context = ServantUtils.getContext();
		// getIdentifier returns 0 when no drawable of that name exists in the context's package.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
