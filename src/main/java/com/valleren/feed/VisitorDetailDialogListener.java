package com.valleren.feed;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Title-bar handler for VisitorDetail. Only the first button acts, and it closes the activity.
 */
class VisitorDetailDialogListener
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
		
	}
	
		VisitorDetailDialogListener(VisitorDetail act)
		{
			super();
			this.activity = act;
		}

		final VisitorDetail activity;

}
