// Stand-in for the wheel picker library that the app bundles as com.wheel.widget (not served by
// a registry): written from its callers, see README "Stand-ins".
package com.wheel.widget.adapters;

import android.content.Context;

/**
 * The items of a wheel, from an array: their texts and the text sizes of the items and of the
 * current one (in sp).
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;
	private int textSize = 16;
	private int selectedTextSize = 16;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The item's text, or null outside the array. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setSelectedTextSize(int selectedTextSize) {
		this.selectedTextSize = selectedTextSize;
	}

	public int getSelectedTextSize() {
		return selectedTextSize;
	}
}
