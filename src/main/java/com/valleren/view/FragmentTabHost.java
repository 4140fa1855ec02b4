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

	private boolean returnMiddle;

	/**
	 * With true, the middle one of an odd number of tabs (3 or more) is never shown: selecting it
	 * leaves the current tab, as for a tab that works as a button.
	 */
	public void setReturnMiddle(boolean returnMiddle) {
		this.returnMiddle = returnMiddle;
	}

	@Override
	public void setCurrentTab(int index) {
		int count = getTabWidget() == null ? 0 : getTabWidget().getTabCount();
		if (returnMiddle && count > 2 && count % 2 == 1 && index == count / 2) {
			return;
		}
		super.setCurrentTab(index);
	}
}
