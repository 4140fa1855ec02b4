/*
 * Builds hash codes step by step: each step multiplies the running seed by 37 and adds the next
 * value's hash, with null counting as 0.
 */
package com.valleren.lx.servant.common.core;

/**
 * hashCode 的累积计算：seed * 37 加上字段的哈希值
 */
public class HashUtils {

	public static int hash(int seed, long value) {
		return seed * 37 + (int) (value ^ (value >>> 32));
	}

	public static int hash(int seed, Object value) {
		return seed * 37 + (value == null ? 0 : value.hashCode());
	}

	public static int combine(int seed, Object value) {
		return hash(seed, value);
	}
}
