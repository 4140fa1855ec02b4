/*
 * Opens the profile screen for the task's user, passing the task's userBrief as an extra, then
 * finishes the hosting activity so going back skips the task detail.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.ui.personal.PersonalActivity;

class TaskUserClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskUserClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				PersonalActivity.class);
		intent.putExtra("userBrief", fragment.task.userBrief);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().finish();
	}

}
