/*
 * The distance filter for the newest dynamics: a FilterListPopup built with three fixed row
 * labels.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;

/**
 * The newest dynamics' distance filter under the top bar: all, nearby, in my province.
 */
public class DynamicFilterView extends FilterListPopup {

	public DynamicFilterView(Context context) {
		super(context, new String[] { "全部", "附近", "同省" });
	}
}
