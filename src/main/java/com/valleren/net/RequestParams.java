/*
 * An ordered list of request parameters, kept as two parallel lists. encodeUrl builds the Volley
 * bodies and the GET query strings. toNameValuePairs builds the POST form for the thread path.
 * Both append the same app fields after the caller's entries: apiCode when an account is signed
 * in, then vn, vc, isRelease, ak and clientType=1. Duplicate names are allowed and all are sent,
 * but lookups by name find the first.
 */
package com.valleren.net;

import android.text.TextUtils;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams
{
	/**
	 * names and values always have the same length; index i in one pairs with index i in the
	 * other.
	 */
	private ArrayList<String> names;
	private ArrayList<String> values;

	public RequestParams(){
		this.names = new ArrayList();
		this.values = new ArrayList();
	}


	/**
	 * With duplicate names, this gives the first index.
	 */
	private int indexOfName(String name)
	{
		if (this.names.contains(name)) {
			return this.names.indexOf(name);
		}
		return -1;
	}

	public int size()
	{
		return this.names.size();
	}

	public String getNameAt(int index)
	{
		if ((index < 0) || (index >= this.names.size())) {
			return "";
		}
		return this.names.get(index);
	}

	public String getValueByName(String name)
	{
		int i = indexOfName(name);
		if ((i < 0) || (i >= this.names.size())) {
			return null;
		}
		return this.values.get(i);
	}

	/**
	 * Numeric adds are never filtered; String.valueOf(2.0) adds "2.0".
	 */
	public void add(String name, double value)
	{
		this.names.add(name);
		this.values.add(String.valueOf(value));
	}

	public void add(String name, int value)
	{
		this.names.add(name);
		this.values.add(String.valueOf(value));
	}

	public void add(String name, long value)
	{
		this.names.add(name);
		this.values.add(String.valueOf(value));
	}

	/**
	 * Empty names and null or empty values are dropped silently, so an empty string parameter can
	 * never be sent.
	 */
	public void add(String name,  String value)
	{
		if((TextUtils.isEmpty(name)) || (TextUtils.isEmpty(value))){
			return ;
		}
		this.names.add(name);
		this.values.add(value);
	}

	public String getValueAt(int index){
		if ((index < 0) || (index >= this.names.size())) {
			return null;
		}
		return this.values.get(index);
	}

	public ArrayList<NameValuePair> toNameValuePairs(){
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		for(int i = 0 ; i < size(); i++){
			// Only entries with empty names, which numeric adds can create, are skipped. Values
			// are left raw here because UrlEncodedFormEntity encodes them later.
			if(!TextUtils.isEmpty(getNameAt(i))){
				params.add(new BasicNameValuePair(getNameAt(i), getValueAt(i)));
			}
		}
		if(LXApplication.getInstance().getAccountId() > 0) {
			params.add(new BasicNameValuePair("apiCode", LXApplication.getInstance().getApiCode()));
		}
		params.add(new BasicNameValuePair("vn", AppSettings.getAppVersionName()));
		params.add(new BasicNameValuePair("vc", String.valueOf(AppSettings.getAppVersionCode())));
		params.add(new BasicNameValuePair("isRelease", String.valueOf(AppSettings.getAppKeyFlag())));
		params.add(new BasicNameValuePair("ak", String.valueOf(AppSettings.getLxAppKey())));
		params.add(new BasicNameValuePair("clientType", String.valueOf(1)));
		return params;
	}

	public String encodeUrl()
	{
		StringBuilder builder = new StringBuilder();

		// Marks the first entry, so "&" goes only between entries.
		boolean bln = true;
		for (int i = 0; i < this.size(); i++) {
			if (bln) {
				bln = false;
			} else {
				builder.append("&");
			}
			String key = getNameAt(i);
			String value = getValueAt(i);
			if(value == null){
				Log.i("encodeUrl", "key:" + key + " 's value is null");
			}else{
				try
				{
					// Only the value is encoded and the key is sent as is, e.g. value "a b"
					// becomes "a+b".
					builder.append(key + "=" + URLEncoder.encode(value, "utf-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					Log.e("encodeUrl", "encode to GBK is error!!!");
					e.printStackTrace();
					builder.append(key + "=" + value);
				}
			}

		}

		// With no caller entries, the builder is empty, so the result starts with "&", e.g.
		// "&vn=...", and a GET URL becomes "url?&vn=...".
		if(LXApplication.getInstance().getAccountId() > 0) {
			builder.append("&");
			builder.append("apiCode=" + LXApplication.getInstance().getApiCode());
		}
		// These appended values are not URL-encoded.
		return builder
				.append("&")
				.append("vn=" + AppSettings.getAppVersionName())
				.append("&")
				.append("vc=" + AppSettings.getAppVersionCode())
				.append("&")
				.append("isRelease=" + AppSettings.getAppKeyFlag())
				.append("&")
				.append("ak=" + AppSettings.getLxAppKey())
				.append("&")
				.append("clientType=1")
				.toString();
	}
}
