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
		// The first button lets others see the room and the second does not.
		activity.sendRoomVisibility(true);
	}

	@Override
	public void onBtn2Click ()
	{
		activity.sendRoomVisibility(false);
	}

}
