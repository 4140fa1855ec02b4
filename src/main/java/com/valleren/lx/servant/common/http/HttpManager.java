/*
 * Owns the process-wide Apache HttpClient and turns a RequestInfo into an executed request. The
 * private constructor, run once through getInstance, sets connection limits, schemes and proxy. It
 * stores the client and an IdleConnectionReaper in static fields. Every send goes through
 * obtainClient, which forces that construction and schedules idle-connection cleanup. sendRequest
 * fills #key# placeholders and makes the URL absolute. It lets the RequestInfo's HTTP method build
 * the request, adds headers, and returns the status with the unread entity.
 */
package com.valleren.lx.servant.common.http;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.common.http.client.ConfigurableHttpClient;

import com.valleren.lx.servant.common.http.entity.NamedValue;
import com.valleren.lx.servant.common.http.entity.StatusEntity;
import com.valleren.lx.servant.common.http.entity.form.TextFormField;
import com.valleren.lx.servant.common.core.LogUtil;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpManager {

	/**
	 * Log tag also used by ApiClient and ResumableDownload.
	 */
	public static final String tag = HttpManager.class.getSimpleName();
	private static HttpManager instance = null;
	/**
	 * Static so the static send methods can reach it; the constructor sets it, and callers
	 * reassign it from obtainClient.
	 */
	static ConfigurableHttpClient client;
	/**
	 * Scratch buffer that ResumableDownload.readChunk reads into; its size caps one chunk read at
	 * 4096 bytes.
	 */
	static byte[] buffer = new byte[4096];

	// 定时关闭空闲超过 30 秒的连接
	private static IdleConnectionReaper connectionReaper;

	private HttpManager() {
		// Pool of at most 100 connections total, HTTP/1.1, and 15 seconds each for connecting and
		// for socket reads.
		HttpParams http_params = new BasicHttpParams();
		// --ConnManagerParams-------
		ConnManagerParams.setMaxTotalConnections(http_params, 100);

		// --HttpProtocolParams--------
		HttpProtocolParams.setVersion(http_params, HttpVersion.HTTP_1_1);

		// --HttpConnectionParams--------
		// 15s
		HttpConnectionParams.setConnectionTimeout(http_params, 15 * 1000);
		// 15s
		HttpConnectionParams.setSoTimeout(http_params, 15 * 1000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// Two "https" schemes are registered under one name, so the later entry replaces the
		// earlier one: 443 goes last and stays the default port of an https URL without one.
		schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 8443));
		schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));

		// The proxy is set into the same params object that the connection manager and client are
		// built from just below.
		configureProxy(http_params);

		ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(
				http_params, schemeRegistry);
		client = new ConfigurableHttpClient(clientConnectionManager, http_params);
		// The reaper wraps this same connection manager, so it closes idle connections of this
		// client's pool.
		connectionReaper = new IdleConnectionReaper(clientConnectionManager);
	}

	public static StatusEntity postJson(RequestInfo requestInfo,
			Map<String, String> pathParams, String jsonString,
			List<TextFormField> formParams) {
		try {
			// The JSON string becomes a UTF-8 body with Content-Type application/json, then goes
			// through the HttpEntity overload of sendRequest.
			StringEntity input = new StringEntity(jsonString, "UTF-8");
			input.setContentType("application/json");
			return sendRequest(requestInfo, pathParams, input, formParams);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static StatusEntity sendRequest(RequestInfo requestInfo,
			Map<String, String> pathParams, List<NamedValue> params,
			List<TextFormField> formParams) {
		try {
			// obtainClient builds the singleton on first use and schedules idle-connection cleanup
			// on every send.
			client = obtainClient();

			String requestAddress = resolvePlaceholders(requestInfo, pathParams);

			// The RequestInfo's HTTP method decides how params and formParams are placed into the
			// request.
			HttpUriRequest request = requestInfo.getHttpMethod()
					.getHttpRequestBase(URI.create(toAbsoluteUrl(requestAddress)),
							params, formParams);

			LogUtil.info(tag, "method: " + request.getMethod() + ", url: "
					+ request.getURI().toString());

			applyHeaders(request, requestInfo);
			// The entity is returned unread; the caller consumes it, e.g. through
			// ApiClient.entityToString.
			HttpResponse response = client.execute(request);
			return new StatusEntity(response.getStatusLine().getStatusCode(),
					response.getEntity());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Same steps as the NamedValue overload, but with a prebuilt body entity.
	 */
	public static StatusEntity sendRequest(RequestInfo requestInfo,
			Map<String, String> pathParams, HttpEntity params,
			List<TextFormField> formParams) {
		try {
			client = obtainClient();

			String requestAddress = resolvePlaceholders(requestInfo, pathParams);

			HttpUriRequest request = requestInfo.getHttpMethod()
					.getHttpRequestBase(URI.create(toAbsoluteUrl(requestAddress)),
							params, formParams);
			LogUtil.info(tag, "method: " + request.getMethod() + ", url: "
					+ request.getURI().toString());
			applyHeaders(request, requestInfo);
			HttpResponse response = client.execute(request);
			return new StatusEntity(response.getStatusLine().getStatusCode(),
					response.getEntity());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Creation is checked again inside the class lock, so two first callers racing here build only
	 * one client.
	 */
	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 将URL中的 #key# 占位符替换为对应的参数值
	 */
	private static String resolvePlaceholders(RequestInfo requestInfo,
			Map<String, String> pathParams) {
		// Each map key k replaces every #k# in the URL, and keys with no placeholder are skipped.
		// E.g. "/user/#id#/info" with id=42 gives "/user/42/info".
		String rawUrl = requestInfo.getUrl();
		if (pathParams != null) {
			for (String placeholder : pathParams.keySet()) {
				rawUrl = rawUrl.contains("#" + placeholder + "#") ? rawUrl
						.replace("#" + placeholder + "#",
								pathParams.get(placeholder)) : rawUrl;
			}
		}
		return rawUrl;
	}

	public static String toAbsoluteUrl(String path) {
		// Any path starting with http, in any case and including https, is kept. Otherwise the web
		// server URL is prefixed with no slash inserted.
		if (!path.toLowerCase().startsWith("http"))
			path = ServerConfig.getWebServerUrl() + path;
		return path;
	}

	private static void applyHeaders(HttpUriRequest request,
			RequestInfo requestInfo) throws com.android.volley.AuthFailureError {
		// Headers are added only for cacheable requests. X-Token uses the service's full header
		// when isRetryable is true and its guest header otherwise.
		if (requestInfo != null && requestInfo.isCacheable()) {
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-Type", "application/json");
			if (requestInfo instanceof ApiEndpoint) {
				int appId = ((ApiEndpoint) requestInfo).getAppId();
				if (requestInfo.isRetryable())
					request.setHeader("X-Token", AppHelper
							.getServiceById(appId).getEncodedHeader());
				else
					request.setHeader("X-Token", AppHelper
							.getServiceById(appId).getEncodedGuestHeader());
			}
		}
	}

	// 设置代理-------------------------------
	private void configureProxy(HttpParams params) {
		try {
			String proxyHost = "";
			int proxyPort = -1;// 代理地址为空或端口为 -1 时不设置代理
			// On Ice Cream Sandwich and later the proxy comes from the http.proxyHost and
			// http.proxyPort system properties, with a missing port read as -1. Older releases ask
			// android.net.Proxy for the application's proxy.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				proxyHost = System.getProperty("http.proxyHost");
				String proxyPortStr = System.getProperty("http.proxyPort");
				proxyPort = Integer.parseInt((proxyPortStr != null ? proxyPortStr
						: "-1"));
			} else {
				proxyHost = Proxy.getHost(ServantUtils.getApplication());
				proxyPort = Proxy.getPort(ServantUtils.getApplication());
			}

			// Both a host and a port other than -1 are needed. A port that fails to parse lands in
			// the catch and leaves no proxy set.
			if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
				HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String toAbsoluteUrlWithSlash(String path) {
		// Like toAbsoluteUrl, but against the file server address, inserting "/" when path lacks
		// one. path must be non-empty because charAt(0) is read.
		if (!path.toLowerCase().startsWith("http"))
			path = ServerConfig.getFileServerAddress()
					+ ((path.charAt(0) != '/') ? "/" + path : path);
		return path;
	}

	static ConfigurableHttpClient obtainClient() {
		// Called for its side effect: building the singleton sets client and connectionReaper.
		getInstance();
		connectionReaper.scheduleIdleClose();
		return client;
	}

	/**
	 * Construction only checks whether the target file already exists; network work starts with
	 * download or connect.
	 */
	public ResumableDownload createDownload(String url, String targetPath) {
		return new ResumableDownload(this, url, targetPath);
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast rethrows any Throwable unchanged without declaring it.
		throw (T) thrown;
	}
}
