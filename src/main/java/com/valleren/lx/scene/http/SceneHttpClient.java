/*
 * Static helper. request flattens the parameters into a form, wraps them in a SceneRequest, adds
 * it to the application's queue and returns it; post and send are thin entries onto it. The form
 * is computed once when the request is built, and Volley reads it later through getParams. Parsing
 * and the user-store writes happen on Volley's network thread, before delivery to the listener on
 * the main thread.
 */
package com.valleren.lx.scene.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.model.AbsServerResponse;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.User;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the scene app's calls through the host's Volley queue: the parameters (a map, or a
 * request object whose fields are sent; only its Expose fields when it is an ExposedSubclass) go
 * as a form POST with the host session (apiCode, accountId); the JSON answer is parsed into the
 * given type and handed to the listener on the main thread. Users that an answer carries go into
 * the scene's user store.
 */
public class SceneHttpClient {

	/**
	 * Tag for the per-call debug log in parseNetworkResponse.
	 */
	private static final String TAG = SceneHttpClient.class.getSimpleName();

	/** Told instead of sending when the device has no network. */
	public interface NoNetworkListener {
		void onNoNetwork();
	}

	/**
	 * Plain Gson, used both for form values and for parsing answers.
	 */
	private static final Gson gson = new Gson();
	private static final Gson exposedGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static <T> Request<T> request(SceneApi api, Object params, TypeToken<T> type,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// toForm runs here on the caller's thread, so changes to params after this call are not
		// sent.
		SceneRequest<T> request = new SceneRequest<T>(api, toForm(params), type, listener, errorListener);
		LXApplication.getInstance().addToRequestQueue(request);
		return request;
	}

	public static <T> Request<T> post(SceneApi api, Object params, TypeToken<T> type,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// Same as request, with no difference in behaviour.
		return request(api, params, type, listener, errorListener);
	}

	/** Hands the answer as it is (JSON text) to the listener; without network, only noNetwork is told. */
	public static Request<String> send(SceneApi api, Object params, Response.Listener<String> listener,
			Response.ErrorListener errorListener, NoNetworkListener noNetwork) {
		// Checked before anything is built: no request is queued and null is returned, so callers
		// must accept null.
		if (!ServantUtils.isNetworkAvailable()) {
			if (noNetwork != null) {
				noNetwork.onNoNetwork();
			}
			return null;
		}
		// A String token makes parseNetworkResponse skip Gson and return the raw text.
		return request(api, params, new TypeToken<String>() {
		}, listener, errorListener);
	}

	/** The form fields of the parameters, with the host session added. */
	static Map<String, String> toForm(Object params) {
		Map<String, String> form = new HashMap<String, String>();
		// Map example: {page=2, ids=[1,2], q=null} gives page=2 and ids=[1,2], and the null entry
		// is dropped.
		if (params instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
				if (e.getValue() != null) {
					form.put(String.valueOf(e.getKey()), toField(gson.toJsonTree(e.getValue())));
				}
			}
		} else if (params != null) {
			Gson g = params.getClass().isAnnotationPresent(ExposedSubclass.class) ? exposedGson : gson;
			// getAsJsonObject throws if params serializes to something other than a JSON object,
			// such as a String or a number.
			JsonObject object = g.toJsonTree(params).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : object.entrySet()) {
				if (!e.getValue().isJsonNull()) {
					form.put(e.getKey(), toField(e.getValue()));
				}
			}
		}
		// An apiCode or accountId that the caller gives wins; the session values are added only
		// when absent.
		if (!form.containsKey("apiCode")) {
			form.put("apiCode", String.valueOf(LXApplication.getInstance().getApiCode()));
		}
		if (!form.containsKey("accountId")) {
			form.put("accountId", String.valueOf(LXApplication.getInstance().getAccountId()));
		}
		return form;
	}

	/** A plain value as its text, a list or an object as JSON. */
	private static String toField(JsonElement value) {
		// Example: the string abc is sent as abc without quotes, the number 3 as 3, and a list as
		// its JSON such as [1,2].
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	static class SceneRequest<T> extends Request<T> {
		private final Map<String, String> form;
		private final TypeToken<T> type;
		private final Response.Listener<T> listener;
		private final SceneApi api;

		SceneRequest(SceneApi api, Map<String, String> form, TypeToken<T> type, Response.Listener<T> listener,
				Response.ErrorListener errorListener) {
			// Every call is a POST to the api's URL, and the error listener goes to the Volley
			// base.
			super(Method.POST, api.getUrl(), errorListener);
			this.api = api;
			this.form = form;
			this.type = type;
			this.listener = listener;
			// Answers are never cached.
			setShouldCache(false);
		}

		@Override
		protected Map<String, String> getParams() {
			return form;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected Response<T> parseNetworkResponse(NetworkResponse response) {
			try {
				// The body is decoded as UTF-8, whatever charset the headers name.
				String json = new String(response.data, "utf-8");
				// The log includes the whole form, with apiCode and accountId.
				LogUtil.debug(TAG, api + " " + form + " -> " + json);
				// When the token's type is String, the raw text is the result. Otherwise Gson
				// parses it, and a body that does not fit raises JsonSyntaxException, which
				// becomes a ParseError below.
				T result = String.class.equals(type.getType()) ? (T) json : gson.<T>fromJson(json, type.getType());
				// Every user in the answer's map is saved to the users store requested under app
				// id 50, replacing any row with the same uid.
				if (result instanceof AbsServerResponse && ((AbsServerResponse) result).map != null) {
					for (User user : ((AbsServerResponse) result).map.values()) {
						DatabaseManager.getDao(50, ScUserDao.class).save(user);
					}
				}
				return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			} catch (JsonSyntaxException e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(T response) {
			// A null listener drops the answer without notice.
			if (listener != null) {
				listener.onResponse(response);
			}
		}
	}
}
