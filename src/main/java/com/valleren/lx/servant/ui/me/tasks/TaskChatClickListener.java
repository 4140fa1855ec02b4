/*
 * Opens a chat with the user attached to the displayed task, passing that user's uid and nickname
 * plus fixed values to ChatLauncher from the fragment's activity.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

import launcher.ChatLauncher;

class TaskChatClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskChatClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ChatLauncher.startChat(
				fragment.getActivity(),
				String.valueOf(40),
				fragment.task.userBrief.uid, fragment.task.userBrief.nickname,
				-3L);
	}

}
