/*
 * Supplies three fixed choices to the shared drop-down filter list, so index 0 is all, 1 is men
 * only and 2 is women only.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;

/**
 * The exposures' gender filter under the top bar: all, men only, women only.
 */
public class ExposureFilterView extends FilterListPopup {

	public ExposureFilterView(Context context) {
		super(context, new String[] { "全部", "只看男", "只看女" });
	}
}
