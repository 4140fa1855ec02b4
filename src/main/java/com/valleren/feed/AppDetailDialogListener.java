/*
 * Drives the three-button title bar of AppDetailSelect. The first button closes the activity, the
 * second does nothing, and the third opens the popup menu anchored at the pressed button.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class AppDetailDialogListener
	implements ThreeButtonListener
{

	@Override
	public void onButton1Click(View view)
        {
            activity.finish();
        }

        @Override
        public void onButton2Click(View view)
        {
        }

        @Override
        public void onButton3Click(View view)
        {
            activity.showPopupMenu(view);
        }

		AppDetailDialogListener(AppDetailSelect appdetailselect)
		{
			super();
			this.activity = appdetailselect;
		}

		final AppDetailSelect activity;

}
