/*
 * Hides the keyboard and the face panel of AppDetailSelect's bottom bar on any touch of the view
 * it is attached to.
 */
package com.valleren.feed;

import android.view.MotionEvent;
import android.view.View;

class AppDetailTouchListener
	implements android.view.View.OnTouchListener
{

	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		activity.bottomBar.setKeyboardVisible(0);
		activity.bottomBar.setFaceVisible(0);
		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}
	
		AppDetailTouchListener(AppDetailSelect appdetailselect)
		{
			super();
			this.activity = appdetailselect;
		}

		final AppDetailSelect activity;

}
