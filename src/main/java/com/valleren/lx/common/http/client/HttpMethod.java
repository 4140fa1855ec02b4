/*
 * Maps each HTTP verb to a builder for an Apache HttpClient request. Every builder first appends
 * the query string made by getParams to the given URI. POST and PUT then attach a body: either a
 * multipart entity that getEntity assembles from form parts, or an HttpEntity the caller supplies.
 * If the combined URI fails to parse, the stack trace is printed and the unchanged URI is used.
 */
package com.valleren.lx.common.http.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

import com.valleren.lx.common.http.form.FormPart;
import com.valleren.lx.common.http.form.param.NameValuePair;

public enum HttpMethod {
	GET {
		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, List<FormPart> parts, List<NameValuePair> params) {
			String query = getParams(params);
			try {
				uri = new URI(uri.toString() + query);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return new HttpGet(uri);
		}

		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, HttpEntity parts, List<NameValuePair> params) {
			// The entity is ignored, and the cast to List selects the form-part overload, which
			// also ignores parts.
			return getHttpRequestBase(uri, (List<FormPart>) null, params);
		}
	},
	POST {
		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, List<FormPart> parts, List<NameValuePair> params) {
			String query = getParams(params);
			try {
				uri = new URI(uri.toString() + query);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			HttpPost post = new HttpPost(uri);
			// getEntity yields null for a null or empty part list, so the POST is then sent with
			// no body.
			MultipartEntity entity = getEntity(parts);
			if (entity != null)
				post.setEntity(entity);
			return post;
		}

		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, HttpEntity parts, List<NameValuePair> params) {
			String query = getParams(params);
			try {
				uri = new URI(uri.toString() + query);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			HttpPost post = new HttpPost(uri);
			if (parts != null)
				post.setEntity(parts);
			return post;
		}
	},
	PUT {
		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, List<FormPart> parts, List<NameValuePair> params) {
			String query = getParams(params);
			try {
				uri = new URI(uri.toString() + query);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			HttpPut put = new HttpPut(uri);
			MultipartEntity entity = getEntity(parts);
			if (entity != null)
				put.setEntity(entity);
			return put;
		}

		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, HttpEntity parts, List<NameValuePair> params) {
			// A null params list leaves the URI text unchanged; getParams would also give an empty
			// string for it.
			URI tmpUri = uri;
			try {
				if (params == null) {
					tmpUri = new URI(uri.toString());
				} else {
					String query = getParams(params);
					tmpUri = new URI(uri.toString() + query);
				}

			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			HttpPut put = new HttpPut(tmpUri);

			if (parts != null)
				put.setEntity(parts);
			return put;
		}
	},
	DELETE {
		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, List<FormPart> parts, List<NameValuePair> params) {
			String query = getParams(params);
			try {
				uri = new URI(uri.toString() + query);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return new HttpDelete(uri);
		}

		@Override
		public HttpRequestBase getHttpRequestBase(URI uri, HttpEntity parts, List<NameValuePair> params) {
			// An entity-bodied DELETE is not built; this overload returns null to its caller.
			return null;
		}
	};
	private static MultipartEntity getEntity(List<FormPart> parts) {
		MultipartEntity entity = null;
		// Each part's value is cast to ContentBody, so a part holding any other value type throws
		// ClassCastException here.
		if (parts != null && parts.size() > 0) {
			entity = new MultipartEntity();
			for (FormPart part : parts) {
				entity.addPart(part.getName(), (ContentBody) part.getValue());
			}
		}
		return entity;
	}

	private static String getParams(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder("");
		try {
			// Builds "?name=value&..." with values URL-encoded as UTF-8 and names appended as
			// given. Null entries are skipped, and String.valueOf turns a null value into "null".
			// Example: (q, "a b") and (n, 1) give "?q=a+b&n=1".
			if (params != null && params.size() > 0) {
				sb.append(QUESTION_MARK);
				for (NameValuePair ps : params) {
					if (ps != null)
						sb.append(ps.getName() + "=" + URLEncoder.encode(String.valueOf(ps.getValue()), "utf-8") + "&");
				}
				// Drops the trailing '&'; if every entry was null, only "?" was appended, so this
				// returns an empty string.
				return sb.toString().substring(0, sb.length() - 1);
			}
		} catch (Exception e) {
			// The fallback rebuilds the query without encoding the values.
			e.printStackTrace();
			sb = new StringBuilder();
			sb.append(QUESTION_MARK);
			if (params != null && params.size() > 0) {
				for (NameValuePair ps : params) {
					if (ps != null)
						sb.append(ps.getName() + "=" + ps.getValue() + "&");
				}
				return sb.toString().substring(0, sb.length() - 1);
			}
		}
		// Reached for a null or empty list, giving an empty query.
		return sb.toString();
	}

	/**
	 * parts and params may each be null; the returned request carries the full URI including the
	 * query.
	 */
	public abstract HttpRequestBase getHttpRequestBase(URI uri, List<FormPart> parts, List<NameValuePair> params);

	public abstract HttpRequestBase getHttpRequestBase(URI uri, HttpEntity parts, List<NameValuePair> params);

	public static final String QUESTION_MARK = "?";
}
