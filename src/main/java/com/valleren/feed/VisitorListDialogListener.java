package com.valleren.feed;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Title-bar handler for VisitorListAct. The first button closes the activity; the other two do
 * nothing.
 */
class VisitorListDialogListener
	implements ThreeButtonListener
{
		VisitorListDialogListener(VisitorListAct act)
		{
			super();
			this.activity = act;
		}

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

		final VisitorListAct activity;

}
