/*
 * Wraps one shared Gson with default settings, converting objects to JSON and back, by Class for
 * plain types and by TypeToken for generic ones such as lists.
 */
package com.valleren.lx.servant.common.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.List;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

	/**
	 * One static instance serves every caller, since a Gson can be shared across threads.
	 */
	private static final Gson gson = new Gson();

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		// The TypeToken's Type keeps the generic arguments, such as a list's element type, that a
		// Class would erase.
		return gson.fromJson(json, typeToken.getType());
	}

	public static <T> T fromJson(Reader reader, TypeToken<T> typeToken) {
		return gson.fromJson(reader, typeToken.getType());
	}

	public static <T> List<T> parseList(String json, TypeToken<? extends List<T>> typeToken) {
		return gson.fromJson(json, typeToken.getType());
	}
}
