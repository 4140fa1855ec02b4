/*
 * Callback interface delivering a single float value, with no result.
 */
package com.valleren.view;

public interface FloatValueListener {
	abstract void onValue(float f);
}
