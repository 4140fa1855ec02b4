/*
 * Swallows every touch on the view it is attached to: returning true stops that view's own touch
 * handling from running.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTitleTouchListener implements View.OnTouchListener
{
	final DetailListAdapter	adapter;

	ConsumeTitleTouchListener(DetailListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		return true;
	}
}
