/*
 * Sends HTTP GET and form-encoded POST requests with 15-second connect and read timeouts, and
 * turns each response into text or a numeric status string. For reporting, post builds the app
 * key, device id and data parameters and calls doPost. doPost calls doPostForLX, which throws
 * LXHTTPException on any failure, and turns that exception into its status code as text. post then
 * parses that text as a number to decide success. getResponseBody unwraps gzip bodies and hands
 * the stream to toString, which decodes it as GBK. Every request builds a fresh client, so no
 * connection state is shared between calls.
 */
package com.valleren.analysis;

import android.content.Context;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.util.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 访问网络的工具类<br>
 * 1、访问GET方法<br>
 * 2、访问POST方法
 * 
 */
public class NetworkUitlity {
	/**
	 * Log tag used by every log call in this class.
	 */
	private static String TAG = "http";
	public static final String HTTPMETHOD_GET = "GET";
	public static final String HTTPMETHOD_POST = "POST";

	/**
	 * 
	 * @see 网络出错CODE
	 */
	public static final int NET_DISCONNECT = -1001;// 网络未链接
	/**
	 * Thrown by doPostForLX when the server answers with any status other than 200.
	 */
	public static final int NET_ERROR = -1002;// 网络出错
	public static final int NET_TIMEOUT = -1003;// 网络超时
	/**
	 * Thrown by doPostForLX for a blank URL before any network work is done.
	 */
	public static final int NET_PARAMS_ERROR = -1004;// HTTP请求参数错误

	/**
	 * Both timeouts are in milliseconds, so 15000 means 15 seconds; doGetNoGZip and getHttpClient
	 * each apply them.
	 */
	public static final int REQUEST_TIMEOUT = 15000;// 连接超时
	public static final int SO_TIMEOUT = 15000;// 等候数据超时
	private static final boolean debug = true;

	/**
	 * Delegates with a buffer size of 0.
	 */
	public static String doGetNoGZip(String url, Context context) {
		return doGetNoGZip(url, context, 0);
	}

	/**
	 * * 请求，得到文本内容
	 **/
	public static String doGetNoGZip(String url, Context context, int buffsize) {
		// Returns "" for a null or empty URL and the trimmed body on status 200. Returns "-1" for
		// any other status, "-6" on a protocol error and "-7" on any other failure. No
		// Accept-Encoding header is set, and EntityUtils decodes the body.
		Log.d(TAG, "get url = " + url);
		long startTime = System.currentTimeMillis();
		if (url == null || "".equals(url)) {
			return "";
		} else {
			String result = "";
			BasicHttpParams httpParameters = new BasicHttpParams();
			// 连接时间
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					REQUEST_TIMEOUT);
			// 设置请求超时
			HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
			// A new client is built for each call, so nothing carries over between requests.
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet request = new HttpGet(url);
			HttpResponse response;
			try {
				response = client.execute(request);
				// Check if server response is valid
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					result = EntityUtils.toString(entity);
					result = result.trim();
					Log.v(TAG, "get size is " + result.length() / 1024 + "K");
				}

				else {
					Log.d(TAG, "get StatusCode = "
							+ response.getStatusLine().getStatusCode());
					result = "-1";
				}
			} catch (ClientProtocolException e) {
				return "-6";
			} catch (IOException e) {
				return "-7";
			} catch (Exception e) {
				return "-7";
			}
			// The timing is logged only on paths that reach this point; the exception branches
			// return before it.
			long endTime = System.currentTimeMillis();
			Log.v(TAG, "cost" + (endTime - startTime));
			Log.v(TAG, "result=" + result);
			return result;
		}
	}

	/**
	 * Gives callers a plain string instead of an exception. On failure it returns the exception's
	 * status code as decimal text, which post later parses as a number.
	 */
	public static String doPost(Context context, String urls,
			List<NameValuePair> params) {

		try {
			return doPostForLX(context, urls, params);
		} catch (LXHTTPException e) {
			e.printStackTrace();
			int code = e.getStatusCode();
			return "" + code;
		}
	}

	/**
	 * @return result
	 * @throws LXHTTPException
	 **/
	public static String doPostForLX(Context context, String urls,
			List<NameValuePair> params) throws LXHTTPException {
		// The loop reads params before the URL check, so params must be non-null even when the URL
		// is blank.
		Log.d(TAG, "post url = " + urls);
		for (int i = 0; i < params.size(); i++) {
			Log.d(TAG, "post url params = " + params.get(i).getName()
					+ "------>" + params.get(i).getValue());
		}
		long startTime = System.currentTimeMillis();
		if (TextUtil.isBlank(urls)) {
			throw new LXHTTPException(NET_PARAMS_ERROR);
		} else {
			String result = "";
			HttpClient httpclient = getHttpClient();
			HttpPost method = new HttpPost(urls);
			// Asks the server for gzip; getResponseBody unwraps the body when Content-Encoding
			// says gzip.
			method.setHeader("Accept-Encoding", "gzip");
			try {
				// Java looks up charset names case-insensitively, so "GBk" resolves to GBK.
				method.setEntity(new UrlEncodedFormEntity(params, "GBk"));
				HttpResponse response = httpclient.execute(method);
				// This throw sits inside the try, so the catch below catches it and rethrows it
				// wrapped in a new LXHTTPException.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					Log.d(TAG, "post StatusCode = "
							+ response.getStatusLine().getStatusCode());
					long endTime = System.currentTimeMillis();
					Log.v(TAG, "cost" + (endTime - startTime));
					throw new LXHTTPException(NET_ERROR);
				}
				// getResponseBody consumes the entity stream; the branch below reads the entity
				// again only when that decoded text is blank.
				String res = getResponseBody(response);
				if (TextUtil.isNotBlank(res)) {
					Log.v(TAG, "post httpGzip str = " + res.trim());
					Log.v(TAG, "post isZip size is " + res.length() / 1024
							+ "K");
					return res.trim();
				} else {
					result = EntityUtils.toString(response.getEntity());
					Log.v(TAG, "post size is " + result.length() / 1024 + "K");
					if (result != null) {
						result = result.trim();
					}
				}
				long endTime = System.currentTimeMillis();
				Log.v(TAG, "cost" + (endTime - startTime));
				Log.v(TAG, "result=" + result);
				return result;
			} catch (Exception e) {
				long endTime = System.currentTimeMillis();
				Log.v(TAG, "cost" + (endTime - startTime));
				throw new LXHTTPException(e);
			}
		}
	}

	/**
	 * @return HttpClient
	 * */
	public static HttpClient getHttpClient() {
		// Returns a new client with the same 15-second timeouts on every call.
		BasicHttpParams basicHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(basicHttpParams,
				REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);
		return new DefaultHttpClient(basicHttpParams);
	}

	/**
	 * Reads the entity content and wraps it in GZIPInputStream when Content-Encoding contains
	 * "gzip" in any case. It then decodes the stream as GBK through toString. I/O errors are
	 * printed and end with an empty string.
	 */
	public static String getResponseBody(HttpResponse response) {
		InputStream instream = null;
		String charset = null;
		String returningData = new String();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			instream = response.getEntity().getContent();
			try {
				// The variable holds the Content-Encoding value, such as "gzip"; a value like
				// "x-gzip" also passes the indexOf test below.
				Header encode_header = response.getFirstHeader("Content-Encoding");
				if (encode_header != null) {
					charset = encode_header.getValue();
				}
				if (charset != null
						&& charset.toLowerCase(Locale.getDefault()).indexOf(
								"gzip") > -1) {
					instream = new GZIPInputStream(instream);
				}
				// A null default charset is passed, but toString always decodes as GBK.
				returningData = toString(response.getEntity(), instream, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the outermost stream also closes the gzip wrapper and the content stream
			// under it.
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The byte buffer is never written to, so this branch yields an empty string.
		if (returningData.length() == 0) {
			return new String(byteArrayOutputStream.toByteArray());
		} else {
			return returningData;
		}

	}

	/**
	 * Posts to the URL chosen by type and wraps the outcome as JSON in an LXHttpMessage. For
	 * example, "5" gives flag true and code "1", while "-1004" gives flag false and code "-1004".
	 * A non-numeric reply throws NumberFormatException, which leaves flag false and the exception
	 * text as msg.
	 */
	public static LXHttpMessage post(Context context, int type,
			String dataToSend) {
		String appKey = CommonUtil.getAppKey(context);
		String deviceid = CommonUtil.getDeviceID(context);
		LXHttpMessage postResult = null;
		String data = dataToSend;
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		reqParam.add(new BasicNameValuePair(AnaConstants.HTTP_PARAM_APPKEY,
				appKey));
		reqParam.add(new BasicNameValuePair(AnaConstants.HTTP_PARAM_MOBILEID,
				deviceid));
		reqParam.add(new BasicNameValuePair(AnaConstants.HTTP_PARAM_DATA, data));
		String result = NetworkUitlity.doPost(
				context,
				CommonUtil.getHttpUrlByType(type),
				reqParam);
		try {
			// 解析数据状态（成功或失败）
			JSONObject resultJSON = null;
			// Created before anything that can throw, so the catch below can always set fields on
			// it.
			postResult = new LXHttpMessage();

			// Only a positive number counts as success; zero and every negative status code fall
			// to the failure branch.
			if (Long.parseLong(result) > 0) {
				postResult.setFlag(true);
				resultJSON = new JSONObject();
				resultJSON.put("msg", "请求成功");
				resultJSON.put("code", "1");
				postResult.setMsg(resultJSON.toString());
			} else {
				postResult.setFlag(false);
				resultJSON = new JSONObject();
				resultJSON.put("msg", "网络异常");
				resultJSON.put("code", result);
				postResult.setMsg(resultJSON.toString());
			}
		} catch (Exception e) {
			postResult.setFlag(false);
			postResult.setMsg(e.getMessage());
		}
		return postResult;
	}

	/**
	 * Decodes the stream as GBK whatever defaultCharset says. A null entity is rejected and a null
	 * stream returns "". The content length only sizes the first buffer: an unknown length (-1)
	 * gives 4096, and 300 gives 300.
	 */
	public static String toString(HttpEntity entity, InputStream instream, String defaultCharset) throws IOException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		if (instream == null) {
			return "";
		}
		// Rejects lengths beyond int range before the cast below could overflow.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		int i = (int) entity.getContentLength();
		if (i < 0) {
			i = 4096;
		}
		String charset = "GBK";
		Reader reader = new InputStreamReader(instream, charset);
		CharArrayBuffer buffer = new CharArrayBuffer(i);
		try {
			// Reads 1024 characters at a time until end of stream.
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			// Closing the reader also closes the stream passed in, gzip wrapper included.
			reader.close();
		}
		return buffer.toString();
	}
}
