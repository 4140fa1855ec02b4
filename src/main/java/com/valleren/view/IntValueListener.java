/*
 * Callback interface delivering a single int value, with no result.
 */
package com.valleren.view;

public interface IntValueListener {
	abstract void onValue(int i);
}
