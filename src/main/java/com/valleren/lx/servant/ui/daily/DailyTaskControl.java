/*
 * Presenter behind the daily task fragment. It loads the task list when created, keeps the last
 * list in tasks, and sends claim or greet requests for single tasks. All three requests go through
 * ApiClient.asyncRequest with this presenter as the callback, so replies arrive in onApiResult or
 * onApiError, which tell the list reply apart from the others only by its path code. After each
 * reply the fragment is redrawn from tasks; a claim reply marks the matching task as received
 * locally instead of reloading the list. Greeting tasks first pass through GreetActivity, whose
 * result comes back through onActivityResult under request code 7.
 */
package com.valleren.lx.servant.ui.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.dailytask.DailyTask;
import com.valleren.lx.servant.model.dailytask.DailyTaskPickUp;
import com.valleren.lx.servant.model.dailytask.DailyTaskResponse;

import java.util.List;

public class DailyTaskControl extends ApiPresenter<DailyTaskFrag> {

	/**
	 * Holds the list from the last list reply that carried a result. It is null until such a reply
	 * arrives and is kept when a later reply has no result. Claim replies change its entries in
	 * place.
	 */
	private List<DailyTask> tasks;

	// Counts finished tasks that are not yet claimed; the result is not used.
	private synchronized void countPending(List<DailyTask> tasks) {
		long maxFinishTime = 0;
		int i = 0;
		if (tasks != null) {
			for (DailyTask dailyTask : tasks) {
				if (dailyTask.getTotalNum() <= dailyTask.getFinishNum() && dailyTask.getIsReceive() == DailyTask.IS_RECEIVE_NOT) {
					if (dailyTask.getType() == DailyTaskConstant.PleaseToMaster.type) {
						if (ParticipantManager.getInstance().getCount() > 0)
							i++;
					} else {
						i++;
					}
					if (maxFinishTime < dailyTask.getFinishTime())
						maxFinishTime = dailyTask.getFinishTime();
				}
			}
		}
	}

	/**
	 * Claims the reward of the task of the given type. The reply reaches the non-list branch of
	 * onApiResult, which finds the task by this same type.
	 */
	public void pickUp(int type) {
		showProgressDialogRes(StringIds.processing_1);
		DailyTaskPickUp pickUp = new DailyTaskPickUp();
		pickUp.setType(type);
		ApiParam params = new ApiParam(10002021, pickUp);
		ApiClient.asyncRequest(ApiConstants.API_URL, null, params, null,
				DailyTaskResponse.class, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only answers the greet page that openGreetPage started with the same request code. A
		// cancelled page, missing data, no usable first participant or an empty greeting sends
		// nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == 7) {
			if (data == null)
				return;
			String content = data.getStringExtra("greet");
			List<Participant> ps = ParticipantManager.getInstance().getParticipants();
			if (ps == null || ps.isEmpty() || ps.get(0).userBrief == null)
				return;
			if (TextUtils.isEmpty(content))
				return;
			// The greeting always goes to the first participant in the manager's list.
			sendGreet(DailyTaskConstant.PleaseToMaster.type, ps.get(0).userBrief.uid, content);
		}
	}

	/**
	 * Uses the same path code as pickUp and adds the target uid and the text, so its reply is
	 * handled the same way.
	 */
	public void sendGreet(int type, long uid, String content) {
		showProgressDialogRes(StringIds.processing_1);
		DailyTaskPickUp pickUp = new DailyTaskPickUp();
		pickUp.setType(type);
		pickUp.setToUid(uid);
		pickUp.setContent(content);
		ApiParam params = new ApiParam(10002021, pickUp);
		ApiClient.asyncRequest(ApiConstants.API_URL, null, params, null,
				DailyTaskResponse.class, this);
	}

	@Override
	protected void onApiResult(int pathCode, Object data, Object request) {
		if (pathCode == 10002020) {
			if (data != null
					&& ((DailyTaskResponse) data).result != null) {
				tasks = ((DailyTaskResponse) data).result.getDailyActivities();
			}
			if (getFragment() != null)
				getFragment().showTasks(tasks);
			countPending(tasks);
		} else {
			// Any path code other than the list one is treated as a claim or greet reply, so
			// request must be the DailyTaskPickUp that was sent. Only the first task with a
			// matching type is marked: with tasks of types 3 and 5 and a claim for 5, only the
			// second entry changes.
			DailyTaskPickUp pickUp = (DailyTaskPickUp) request;
			if (pickUp == null)
				return;
			if (tasks == null)
				return;
			for (DailyTask x : tasks) {
				if (x.getType() == pickUp.getType()) {
					x.setIsReceive(DailyTask.IS_RECEIVE_YES);
					break;
				}
			}
			if (getFragment() != null)
				getFragment().showTasks(tasks);
			countPending(tasks);
		}
	}

	@Override
	protected void onApiError(int pathCode, boolean afterProgressed,
							  String msg, Object data) {
		super.onApiError(pathCode, afterProgressed, msg, data);
		// A failed list load shows an empty state. A failed claim gets only the base handling, so
		// its task stays unmarked.
		if (pathCode == 10002020 && getFragment() != null)
			getFragment().showTasks((List) null);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		queryDailyList(); // the list loads when its fragment is created (nothing else asks for it)
	}

	@Override
	protected boolean shouldDismissProgress() {
		return true;
	}

	public void queryDailyList() {
		LogUtil.debug("DailyTaskControl", "queryDailyList");
		ApiParam params = new ApiParam(10002020, null);
		ApiClient.asyncRequest(ApiConstants.API_URL, null, params, null,
				DailyTaskResponse.class, this);
	}

	public void openGreetPage(DailyTask task) {
		Intent intent = new Intent(getContext(), GreetActivity.class);
		intent.putExtra(GreetActivity.EXTRA_TASK_KEY, task);
		// Request code 7 must match the check in onActivityResult, or the greeting is never sent.
		startActivityForResult(intent, 7);
	}
}
