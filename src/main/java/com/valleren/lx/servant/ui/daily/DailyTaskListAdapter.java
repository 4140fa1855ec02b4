/*
 * List adapter for the daily task screen. It renders each DailyTask as a row with its name and,
 * depending on the task's state, a received label, a progress text or an action button. Rows are
 * recycled through a DailyTaskViewHolder stored in a view tag, and the adapter itself listens for
 * clicks on the row and on the button. Each bind writes the row position into both views' tags;
 * onClick reads it back to find the task, then opens a DailyTaskDetailDialog or asks the
 * DailyTaskControl to greet or claim.
 */
package com.valleren.lx.servant.ui.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.model.dailytask.DailyTask;

public class DailyTaskListAdapter extends CompatArrayAdapter<DailyTask> implements
		View.OnClickListener {

	private DailyTaskControl control;

	public DailyTaskListAdapter(Context context, DailyTaskControl control) {
		super(40, context, LayoutIds.dailytask_list_item);
		this.control = control;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DailyTaskViewHolder holder;
		// Views and listeners are set up only when a row is inflated. Recycled rows reuse the
		// holder, so all per-task state must be rewritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext())
					.inflate(LayoutIds.dailytask_list_item, null);
			holder = new DailyTaskViewHolder();
			holder.item = convertView
					.findViewById(ServantIds.daily_task_item);
			holder.name = (TextView) convertView
					.findViewById(ServantIds.daily_task_name);
			holder.progress = (TextView) convertView
					.findViewById(ServantIds.daily_task_pro);
			holder.pickedUp = (TextView) convertView
					.findViewById(ServantIds.daily_task_picked_up);
			holder.pickUp = (TextView) convertView
					.findViewById(ServantIds.daily_task_pick_up);
			holder.item.setOnClickListener(this);
			holder.pickUp.setOnClickListener(this);
			convertView.setTag(ServantIds.id_ms_view_holder, holder);
		} else {
			holder = (DailyTaskViewHolder) convertView
					.getTag(ServantIds.id_ms_view_holder);
		}
		DailyTask dailyTask = getItem(position);
		// Reset on every bind because a recycled row may still carry the disabled state of a
		// greeting row.
		holder.pickUp.setEnabled(true);
		if (dailyTask != null) {
			holder.name.setText(dailyTask.getName());
			if (dailyTask.getIsReceive() != DailyTask.IS_RECEIVE_NOT) {
				if (dailyTask.getType() == DailyTaskConstant.PleaseToMaster
						.type) {
					holder.pickedUp.setText(StringIds.ms_greeted);
				} else if (dailyTask.getType() == DailyTaskConstant.Registration1
						.type || dailyTask.getType() == DailyTaskConstant.Registration2
						.type) {
					holder.pickedUp.setText(StringIds.ms_registrationed);
				} else {
					holder.pickedUp.setText(StringIds.ms_picked_up);
				}
				holder.pickedUp.setVisibility(View.VISIBLE);
				holder.progress.setVisibility(View.GONE);
				holder.pickUp.setVisibility(View.GONE);
			} else {
				holder.pickedUp.setVisibility(View.GONE);
				// For unfinished rows, the greeting task still gets its button. Every other type,
				// registration included, shows finished/total progress instead, for example 2/5.
				if (dailyTask.getFinishNum()< dailyTask.getTotalNum()) {
					if (dailyTask.getType() == DailyTaskConstant.PleaseToMaster
							.type) {
						// Greeting is disabled for a female session or when there are no
						// participants. A disabled view receives no clicks, so onClick never sees
						// such a tap.
						if (ServantSession.getInstance().isFemale()
								|| ParticipantManager.getInstance().getCount() <= 0) {
							holder.pickUp.setEnabled(false);
						} else {
							holder.pickUp.setEnabled(true);
						}
						holder.pickUp.setText(StringIds.ms_greet);
						holder.progress.setVisibility(View.GONE);
						holder.pickUp.setVisibility(View.VISIBLE);
					} else {

						holder.progress.setText(getContext().getString(
								StringIds.ms_daily_pro_formate,
								dailyTask.getFinishNum(),
								dailyTask.getTotalNum()));
						holder.progress.setVisibility(View.VISIBLE);
						holder.pickUp.setVisibility(View.GONE);
					}
				} else {
					// For finished but unreceived rows, every type shows its button, with the
					// label chosen by type.
					if (dailyTask.getType() == DailyTaskConstant.PleaseToMaster
							.type) {
						if (ServantSession.getInstance().isFemale()
								|| ParticipantManager.getInstance().getCount() <= 0) {
							holder.pickUp.setEnabled(false);
						} else {
							holder.pickUp.setEnabled(true);
						}
						holder.pickUp.setText(StringIds.ms_greet);
						holder.progress.setVisibility(View.GONE);
						holder.pickUp.setVisibility(View.VISIBLE);
					} else if (dailyTask.getType() == DailyTaskConstant.Registration1
							.type || dailyTask.getType() == DailyTaskConstant.Registration2
							.type) {
						holder.pickUp.setText(StringIds.ms_registration);
						holder.progress.setVisibility(View.GONE);
						holder.pickUp.setVisibility(View.VISIBLE);
					} else {
						holder.progress.setVisibility(View.GONE);
						holder.pickUp.setVisibility(View.VISIBLE);
						holder.pickUp.setText(StringIds.ms_pick_up);
					}
				}
			}
		} else {
			// A null item gives a blank row with the label, progress and button hidden.
			holder.name.setText("");
			holder.progress.setVisibility(View.GONE);
			holder.pickedUp.setVisibility(View.GONE);
			holder.pickUp.setVisibility(View.GONE);
		}
		// Written on every bind, not only on inflation, so a recycled row reports its current
		// position.
		holder.item.setTag(ServantIds.id_position, position);
		holder.pickUp.setTag(ServantIds.id_position, position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// A view without a position tag has never been bound, so there is no task to act on.
		if (v.getTag(ServantIds.id_position) == null)
			return;
		if (control != null) {
			DailyTask task = getItem((Integer) v
					.getTag(ServantIds.id_position));
			if (task == null)
				return;
			// Tapping the row opens a new detail dialog. Tapping the button acts at once: greeting
			// tasks go to the greet page, and all other tasks are claimed by type.
			if (v.getId() == ServantIds.daily_task_item) {
				new DailyTaskDetailDialog(getContext(), control).showTask(task);
			} else if (v.getId() == ServantIds.daily_task_pick_up) {
				if (task.getType() == DailyTaskConstant.PleaseToMaster.type) {
					control.openGreetPage(task);
				} else {
					control.pickUp(task.getType());
				}
			}
		}
	}
}
