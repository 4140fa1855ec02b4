package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab host of the main screens: each tab shows a fragment in the content view given to
 * setup. It is the support library's fragment tab host.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
