/*
 * Consumes every touch by returning true; getView attaches it to the title view of a reused group
 * row.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener
{
	final DetailListAdapter	adapter;

	ConsumeTouchListener(DetailListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		return true;
	}
}
