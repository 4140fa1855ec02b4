/*
 * Serves both as the age row's tap handler and as the picker's listener. A tap records type 1 and
 * the row name, registers this object on the picker and opens it at the stored range. The picked
 * range then updates the module and the row text.
 */
package com.valleren.lx.help.nearby;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.TextUtil;
import com.valleren.view.ValueChangeCallback;

/**
 * The age row opens the age range picker. A range makes the age strict; "不限" (-1, -1) keeps the
 * range but turns strict mode off.
 */
class AgeItemListener implements ConfirmCallback, ValueChangeCallback {
	final NearbyFilterList activity;

	AgeItemListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.currentFilterType = 1;
		activity.currentFilterName = "年龄";
		// The listener is set on every open, so the picker reports to this row even if another
		// listener was set on it before.
		activity.itemPicker.setListener(this);
		activity.itemPicker.show(activity.filterModule.getMinAge(), activity.filterModule.getMaxAge());
	}

	@Override
	public void onRangeChanged(int min, int max) {
		String text;
		// A negative bound on either side means no limit, so (-1, 30) also gives "不限". The stored
		// min and max stay as they were, and only strict mode is turned off.
		if (min < 0 || max < 0) {
			activity.filterModule.setAgeStrictMode(NearbyFilterModule.MODE_NO_STRICT);
			text = "不限";
		} else {
			activity.filterModule.setMinAge(min);
			activity.filterModule.setMaxAge(max);
			activity.filterModule.setAgeStrictMode(NearbyFilterModule.MODE_STRICT);
			text = TextUtil.formatAgeRange(min, max);
		}
		activity.updateItemText("年龄", text);
	}
}
