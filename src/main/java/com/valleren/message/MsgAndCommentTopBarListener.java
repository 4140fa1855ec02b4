/*
 * Routes the three top-bar buttons of the message-and-comment screen: the first closes the
 * activity, while the second and third do nothing.
 */
package com.valleren.message;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class MsgAndCommentTopBarListener implements ThreeButtonListener {
	
	private final MsgAndCommentAct act;
	
	MsgAndCommentTopBarListener(MsgAndCommentAct act)
	{
		this.act = act;
	}
	
	@Override
	public void onButton1Click(View v)
	{
		this.act.finish();
	}
	
	@Override
	public void onButton2Click(View v)
	{		
	}
	
	@Override
	public void onButton3Click(View v)
	{
	}
}
