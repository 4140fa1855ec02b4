/*
 * Static helpers for calling server endpoints. The async variants build a RequestTask or
 * ResultTask, start it with execute and return it. The sync variants run on the calling thread:
 * syncRequest posts the argument as a JSON body, and syncRequestList sends NamedValue parameters;
 * both go through HttpManager. Both then require status 200, log the body flattened to one line
 * and convert it with JsonUtils. A 401 on an ApiEndpoint also clears that app's access token, and
 * every failure is rethrown unchecked through sneakyThrow. enqueueRequest instead hands a Volley
 * ApiRequest to the shared RequestHelper queue.
 */
package com.valleren.lx.servant.common.http;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.servant.common.http.entity.NamedValue;
import com.valleren.lx.servant.common.http.entity.StatusEntity;
import com.valleren.lx.servant.common.http.entity.form.TextFormField;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.ApiParam.ExposeApiParam;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.util.EntityUtils;

/**
 * 同步/异步调用服务端接口的工具方法
 */
public class ApiClient {

	/**
	 * 异步请求数据并自动转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param obj
	 *            参数对象
	 * @param filePathParams
	 *            附加的键值参数
	 * @param typeToken
	 *            Gson 类型信息
	 * @param callback
	 *            回调函数
	 * @return {@link RequestTask}
	 */
	public static <T> RequestTask<T> asyncRequest(RequestInfo request,
			Map<String, String> pathParams, Object obj,
			Map<String, String> filePathParams, TypeToken<T> typeToken,
			ResponseCallback callback) {
		// This helper always passes null in the fourth constructor slot; conversion of the reply
		// uses the Gson TypeToken.
		RequestTask<T> task = new RequestTask<T>(request, pathParams, obj, null,
				filePathParams, typeToken, callback);
		// The task is started here and also returned, so the caller keeps a handle to it.
		task.execute();
		return task;
	}

	/**
	 * 异步请求数据并自动转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param obj
	 *            参数对象
	 * @param filePathParams
	 *            附加的键值参数
	 * @param clazz
	 *            Class 类型信息
	 * @param callback
	 *            回调函数
	 * @return {@link RequestTask}
	 */
	public static <T> RequestTask<T> asyncRequest(RequestInfo request,
			Map<String, String> pathParams, Object obj,
			Map<String, String> filePathParams, Class<T> clazz,
			ResponseCallback callback) {
		RequestTask<T> task = new RequestTask<T>(request, pathParams, obj,
				null, filePathParams, clazz, callback);
		task.execute();
		return task;
	}

	/**
	 * Only the request and argument go to the task; no type token or class is passed, so T is
	 * fixed only by the call site.
	 */
	public static <T> ResultTask<T> asyncRequestSimple(RequestInfo request,
			Object obj, ResponseCallback callback) {
		ResultTask<T> task = new ResultTask<T>(request, obj, callback);
		task.execute();
		return task;
	}
	
	/**
	 * Same as asyncRequestSimple, but defObj is also handed to the task.
	 */
	public static <T> ResultTask<T> asyncRequestWithDefault(RequestInfo request,
			Object obj, T defObj, ResponseCallback callback) {
		ResultTask<T> task = new ResultTask<T>(request, obj, defObj, callback);
		task.execute();
		return task;
	}

	/**
	 * 同步请求方式，必须在子线程中运行，以 JSON 提交参数并转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param obj
	 *            参数对象
	 * @param filePaths
	 *            附加的键值参数
	 * @param typeToken
	 *            {@link TypeToken} 对象
	 * @return 返回对象
	 */
	public static <T> T syncRequest(RequestInfo request,
			Map<String, String> pathParams, Object obj, Map<String, String> filePaths,
			TypeToken<T> typeToken) {
		T result = null;
		try {	
			// Auth info is set on the parameter object before serialisation, so whatever
			// setAuthInfo stores is present when toJson runs.
			if(obj instanceof ApiParam || obj instanceof ExposeApiParam)
			{
				((ApiParam)obj).setAuthInfo();
			}
			String jObject = null;
			// A String argument is sent unchanged as the body; any other value is serialised with
			// JsonUtils.toJson.
			if(obj instanceof String)
			{
				jObject = (String)obj;
			}else{
				 jObject = JsonUtils.toJson(obj);
			}
			LogUtil.debug(HttpManager.tag, "JSON: " + jObject);
			StatusEntity statusEntity = HttpManager.postJson(request, pathParams, jObject, toNameValueList(filePaths));
			int code = statusEntity.getStatus();
			// A negative status becomes ConnectException. Only exactly 200 counts as success, so
			// 201 or 204 also throw.
			if (code < 0)
				throw new ConnectException();
			if(code != 200) {
				// On a 401 for an ApiEndpoint the stored access token is dropped first; then the
				// HttpException carries the code as text, e.g. "401".
				checkUnauthorized(request, code);
				throw new HttpException(String.valueOf(code));				
			}
			String msg = entityToString(statusEntity.getEntity());
			// All CR and LF characters are removed so the whole body fits on one log line.
			LogUtil.debug(
					HttpManager.tag,
					"response: "
							+ msg.replaceAll("\r\n", "").replaceAll("\r", "")
									.replaceAll("\n", ""));

			result = JsonUtils.fromJson(msg, typeToken);
		} catch (Throwable t) {
			// Any failure, checked or not, leaves unwrapped through sneakyThrow; an error never
			// turns into a null result.
			throw sneakyThrow(t);
		}

		return result;
	}

	/**
	 * 同步请求方式，必须在子线程中运行，以 JSON 提交参数并转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param obj
	 *            参数对象
	 * @param filePaths
	 *            附加的键值参数
	 * @param clazz
	 *            对象类型
	 * @return 返回对象
	 */
	public static <T> T syncRequest(RequestInfo request,
			Map<String, String> pathParams, Object obj, Map<String, String> filePaths,
			Class<T> clazz) {
		T result = null;
		try {
			
			if(obj instanceof ApiParam || obj instanceof ExposeApiParam)
			{
				((ApiParam)obj).setAuthInfo();
			}
			String jObject = null;
			if(obj instanceof String)
			{
				jObject = (String)obj;
			}else{
				 jObject = JsonUtils.toJson(obj);
			}
			LogUtil.debug(HttpManager.tag, "JSON: " + jObject);
			StatusEntity statusEntity = HttpManager.postJson(request, pathParams, jObject, toNameValueList(filePaths));
			int code = statusEntity.getStatus();
			if (code < 0)
				throw new ConnectException();
			if(code != 200) {
				checkUnauthorized(request, code);
				throw new HttpException(String.valueOf(code));				
			}
			String msg = entityToString(statusEntity.getEntity());
			LogUtil.debug(
					HttpManager.tag,
					"response: "
							+ msg.replaceAll("\r\n", "").replaceAll("\r", "")
									.replaceAll("\n", ""));

			// Same flow as the TypeToken overload; only this final conversion uses a Class.
			result = JsonUtils.fromJson(msg, clazz);

		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

		return result;
	}
	
	
	/**
	 * 同步请求方式，必须在子线程中运行，以查询参数请求并转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param params
	 *            querystring
	 * @param filePaths
	 *            附加的键值参数
	 * @param typeToken
	 *            {@link TypeToken} 对象
	 * @return 返回对象
	 */
	public static <T> T syncRequestList(RequestInfo request,
			Map<String, String> pathParams, List<NamedValue> params, Map<String, String> filePaths,
			TypeToken<T> typeToken) {
		T result = null;
		
		try {
			
			// Unlike syncRequest, this sends no JSON body and does no auth stamping. params go to
			// the NamedValue overload of sendRequest, and the request's HTTP method places them.
			StatusEntity statusEntity = HttpManager.sendRequest(request, pathParams, params, toNameValueList(filePaths));
			int code = statusEntity.getStatus();
			if (code < 0)
				throw new ConnectException();
			if(code != 200) {
				checkUnauthorized(request, code);
				throw new HttpException(String.valueOf(code));				
			}
			String msg = entityToString(statusEntity.getEntity());
			LogUtil.debug(
					HttpManager.tag,
					"response: "
							+ msg.replaceAll("\r\n", "").replaceAll("\r", "")
									.replaceAll("\n", ""));

			result = JsonUtils.fromJson(msg, typeToken);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
				
		return result;
	}
	/**
	 * 同步请求方式，必须在子线程中运行，以查询参数请求并转换返回值为对象
	 * 
	 * @param request
	 *            {@link RequestInfo}
	 * @param pathParams
	 *            替换占位符的参数
	 * @param params
	 *            querystring
	 * @param filePaths
	 *            附加的键值参数
	 * @param clazz
	 *            对象类型
	 * @return 返回对象
	 */
	public static <T> T syncRequestList(RequestInfo request,
			Map<String, String> pathParams, List<NamedValue> params, Map<String, String> filePaths,
			Class<T> clazz) {
		T result = null;
		try {
			
			StatusEntity statusEntity = HttpManager.sendRequest(request, pathParams, params, toNameValueList(filePaths));
			int code = statusEntity.getStatus();
			if (code < 0)
				throw new ConnectException();
			if(code != 200) {
				checkUnauthorized(request, code);
				throw new HttpException(String.valueOf(code));				
			}
			String msg = entityToString(statusEntity.getEntity());
			LogUtil.debug(
					HttpManager.tag,
					"response: "
							+ msg.replaceAll("\r\n", "").replaceAll("\r", "")
									.replaceAll("\n", ""));

			result = JsonUtils.fromJson(msg, clazz);

		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

		return result;
	}

	/**
	 * Reads the whole body and decodes it as UTF-8. An IOException propagates unchecked.
	 */
	public static String entityToString(HttpEntity entity) {
		try {
			return EntityUtils.toString(entity, "UTF-8");
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Makes one TextFormField per map key, in the map's iteration order. A null map gives null
	 * rather than an empty list, and any exception while copying is printed and also gives null.
	 */
	private static List<TextFormField> toNameValueList(
			Map<String, String> filePathParams) {
		List<TextFormField> all = null;
		// 将键值对转换为参数集合
		if (filePathParams == null) {
			all = null;
		} else {
			try {
				all = new ArrayList<TextFormField>();
				for (String key : filePathParams.keySet()) {
					TextFormField pair = new TextFormField();
					pair.setName(key);
					pair.setValue(filePathParams.get(key));
					all.add(pair);
				}
			} catch (Exception e) {
				e.printStackTrace();
				all = null;
			}
		}
		return all;
	}
	/**
	 * 将请求加入请求队列
	 * @param methodCode
	 * @param typeToken
	 * @param listener
	 * @param errorListener
	 */
	public static <T> void  enqueueRequest(int methodCode,
			TypeToken<T> typeToken, Listener<T> listener,
			ErrorListener errorListener) {
		// Delegates with a null body, which the overload below replaces with an empty map.
		enqueueRequest(methodCode, null, typeToken, listener, errorListener);
	}
	
	public static <T> void enqueueRequest(
			int methodCode, Object body, TypeToken<T> typeToken,
			Listener<T> listener, ErrorListener errorListener) {
		// A null body becomes an empty HashMap, so ApiRequest always receives a non-null body
		// object.
		ApiRequest<T> request = new ApiRequest<T>(methodCode,
				body == null ? new HashMap<String, Object>() : body, typeToken,
				listener, errorListener);
		// The request is queued on the shared RequestHelper; this method returns without waiting,
		// and results reach listener or errorListener.
		RequestHelper.getInstance().addRequest(request);
	}
	
	/**
	 * Only a 401 on an ApiEndpoint has an effect: the app id selects the service whose access
	 * token is cleared. Other codes and plain RequestInfo objects are ignored.
	 */
	protected static void checkUnauthorized(RequestInfo request,
			int httpCode) {
		if (httpCode == 401 && request instanceof ApiEndpoint) {
			int appId = ((ApiEndpoint) request).getAppId();
			AppHelper.getServiceById(appId).clearAccessToken();
		}
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
