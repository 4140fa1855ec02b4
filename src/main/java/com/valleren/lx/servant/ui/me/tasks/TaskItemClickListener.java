/*
 * Opens the detail pager for a tapped task row, handing over the fragment's whole task list as a
 * serializable extra together with the tapped index.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final TaskPagerFragment fragment;

	TaskItemClickListener(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.activity,
				TaskDetailPagerActivity.class);
		intent.putExtra("taskList", (Serializable) fragment.tasks);
		// The list position is one ahead of the task index, so row position 1 opens tasks.get(0).
		intent.putExtra("currentItem", position-1);
		fragment.activity.startActivity(intent);
	}

}
