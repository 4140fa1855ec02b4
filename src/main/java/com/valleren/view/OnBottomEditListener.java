package com.valleren.view;

import android.view.View;

/**
 * Told of the number typed in the bottom editor for one of its fields (as typed, e.g. "50").
 */
public interface OnBottomEditListener {
	void formatMemberLimit(View editText, String currentNumString);
}
