/*
 * The callback contract for a contact load; which methods run, and in what order, is up to the
 * loader.
 */
package com.valleren.lx.config;

/**
 * Results of a contact load: a parsed object (or null), a raw string, the raw server reply, or a
 * failure message.
 */
public interface ResultListener {
	void onResultObject(Object resultObj);

	void onResultString(String resultStr);

	void onStatusChange(String status);

	void onFailure(String errorMsg);
}
