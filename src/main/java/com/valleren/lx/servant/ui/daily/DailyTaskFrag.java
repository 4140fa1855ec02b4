/*
 * A list fragment that shows daily tasks through a DailyTaskListAdapter, with a DailyTaskControl
 * registered as its controller in onCreate. showTasks hides the loading indicator on the empty
 * view and then fills the list. Activity results that reach this fragment are passed on to the
 * controller.
 */
package com.valleren.lx.servant.ui.daily;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.model.dailytask.DailyTask;
import com.valleren.util.CommonHelper;

import java.util.List;

public class DailyTaskFrag extends BaseListFragment<DailyTaskListAdapter> {

	private DailyTaskListAdapter adapter;
	private DailyTaskControl resultHandler;


	@Override
	protected int getLayoutResId() {
		return LayoutIds.dailytask_frag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultHandler != null)resultHandler.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected DailyTaskListAdapter createAdapter(ListView listView) {
		// The adapter is built once and takes the controller held at that moment, so it depends on
		// onCreate having set resultHandler first.
		if (adapter == null) {
			adapter = new DailyTaskListAdapter(getActivity(), resultHandler);
		}
		return adapter;
	}

	public void showTasks(List<DailyTask> dailyTask) {
		CommonHelper.showLoading(getEmptyImageView(), false);
		setItems(dailyTask, adapter);
	}

	@Override
	protected boolean usesEmptyView() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.resultHandler = new DailyTaskControl();
		addController(resultHandler);
	}
	
	
}
