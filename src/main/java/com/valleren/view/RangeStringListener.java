/*
 * Callback interface receiving two ints and a String, with no result.
 */
package com.valleren.view;

public interface RangeStringListener {
	abstract void onRange(int i, int j, String s);
}
