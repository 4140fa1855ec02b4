package com.valleren.lx.help.chatroom;

import com.valleren.view.TwoButtonCallback;

class ConfirmDialogListener implements TwoButtonCallback
{
	final ChatRoomIMConverDetailsAct activity;
	
	ConfirmDialogListener(ChatRoomIMConverDetailsAct act)
	{
		activity = act;
	}
	
	@Override
	public void onBtn1Click ()
	{
		// The first button refreshes with true and the second with false.
		activity.refreshAfterClear(true);
	}

	@Override
	public void onBtn2Click ()
	{
		activity.refreshAfterClear(false);
	}

}
