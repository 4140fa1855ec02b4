/*
 * Callback interface taking a boolean and an int, returning nothing.
 */
package com.valleren.view;

public interface BooleanIntListener {
	abstract void onResult(boolean flag, int i);
}
