/*
 * Dialog that shows one daily task in detail: its name, its description, up to five reward
 * flowers, and either a received label or an action button. DailyTaskListAdapter creates a new
 * dialog for each row tap and passes in the presenter; showTask fills the views and then shows the
 * dialog. DetailPickUpListener reads the package-private task and control fields to dismiss the
 * dialog and call the presenter, so the button does nothing until showTask has set a task.
 */
package com.valleren.lx.servant.ui.daily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.StyleRes;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.model.dailytask.DailyTask;

public class DailyTaskDetailDialog extends Dialog {
	private TextView title;
	private TextView content;
	/**
	 * Set by showTask and read by DetailPickUpListener. While it is null, the button does nothing.
	 */
	DailyTask task;
	/**
	 * Five reward slots, in the order of the daily_task_reward ids.
	 */
	private ImageView[] flowers;
	DailyTaskControl control;
	private TextView pickUpButton;
	private TextView pickedUpText;

	protected DailyTaskDetailDialog(Context context, DailyTaskControl control) {
		super(context, StyleRes.transparentFrameWindowStyle);
		this.control = control;
		View content = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutIds.daily_detail_dialog, null);
		// The minimum width is 80% of the display's shorter side, for example 1280 × 0.8 = 1024 px.
		// The cast assumes the context is an Activity.
		content.findViewById(ServantIds.parentPanel).setMinimumWidth(
				(int) (Math.min(((Activity) context).getWindowManager()
						.getDefaultDisplay().getHeight(), ((Activity) context)
						.getWindowManager().getDefaultDisplay().getWidth()) * 0.8));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(content);
		title = (TextView) findViewById(ServantIds.alertTitle);
		this.content = (TextView) findViewById(ServantIds.daily_task_content);
		this.flowers = new ImageView[] {
				(ImageView) findViewById(ServantIds.daily_task_reward_0),
				(ImageView) findViewById(ServantIds.daily_task_reward_1),
				(ImageView) findViewById(ServantIds.daily_task_reward_2),
				(ImageView) findViewById(ServantIds.daily_task_reward_3),
				(ImageView) findViewById(ServantIds.daily_task_reward_4) };
		pickUpButton = (TextView) findViewById(ServantIds.daily_task_pick_up);
		pickedUpText = (TextView) findViewById(ServantIds.daily_task_picked_up);
		pickUpButton.setOnClickListener(new DetailPickUpListener(this));
	}

	public void showTask(DailyTask task) {
		this.task = task;
		if (task != null) {
			title.setText(task.getName());

			// Registration and greeting tasks show only the description. Every other type appends
			// finished/total progress through the format string.
			if (task.getType() == DailyTaskConstant.Registration1.type || task.getType() == DailyTaskConstant.Registration2.type
					|| task.getType() == DailyTaskConstant.PleaseToMaster
					.type) {
				content.setText(task.getDesc());
			} else {
				content.setText(task.getDesc()
						+ getContext().getString(
								StringIds.ms_daily_pro_formate,
								task.getFinishNum(), task.getTotalNum()));
			}
			// Slot i is lit when i + 1 <= getFlowers(). With 3 flowers, slots 0 to 2 show the
			// coloured image and slots 3 and 4 are hidden. A value above five lights all five
			// slots, and zero or less hides them all.
			for (int i = 0; i < flowers.length; i++) {
				ImageView founderFlower = flowers[i];
				if (i + 1 <= task.getFlowers()) {
					founderFlower.setImageResource(R.drawable.ms_flower_girl);
					founderFlower.setVisibility(View.VISIBLE);
				} else {
					founderFlower.setImageResource(R.drawable.ms_flower_gray);
					founderFlower.setVisibility(View.INVISIBLE);
				}
			}
			// There are three states. A received task shows a label chosen by type and hides and
			// disables the button. Unfinished and finished tasks both show an action, but plain
			// tasks are enabled only once they are finished.
			if (task.getIsReceive() != DailyTask.IS_RECEIVE_NOT) {
				if (task.getType() == DailyTaskConstant.PleaseToMaster.type)
					pickedUpText.setText(StringIds.ms_greeted);
				else if (task.getType() == DailyTaskConstant.Registration1.type || task.getType() == DailyTaskConstant.Registration2.type) {
					pickedUpText.setText(StringIds.ms_registrationed);
				} else {
					pickedUpText.setText(StringIds.ms_picked_up);
				}
				pickedUpText.setVisibility(View.VISIBLE);
				pickUpButton.setVisibility(View.GONE);
				pickUpButton.setEnabled(false);
			} else if (task.getFinishNum() < task.getTotalNum()) {
				pickedUpText.setVisibility(View.GONE);
				pickUpButton.setVisibility(View.VISIBLE);
				if (task.getType() == DailyTaskConstant.Registration1.type || task.getType() == DailyTaskConstant.Registration2.type) {
					pickUpButton.setEnabled(true);
					pickUpButton.setText(StringIds.ms_registration);
				} else {
					if (task.getType() == DailyTaskConstant.PleaseToMaster
							.type) {
						// A greeting can be sent only when the session is not female and the
						// participant manager holds at least one participant, the same rule the
						// list adapter uses.
						if (ServantSession.getInstance().isFemale()
								|| ParticipantManager.getInstance().getCount() <= 0) {
							pickUpButton.setEnabled(false);
						} else {
							pickUpButton.setEnabled(true);
						}
						pickUpButton.setText(StringIds.ms_greet);
					} else {
						pickUpButton.setEnabled(false);
						pickUpButton.setText(StringIds.ms_pick_up);
					}
				}

			} else {
				// Unlike the unfinished branch, this branch does not set the visibility of the
				// label or the button.
				if (task.getType() == DailyTaskConstant.Registration1.type || task.getType() == DailyTaskConstant.Registration2.type) {
					pickUpButton.setEnabled(true);
					pickUpButton.setText(StringIds.ms_registration);
				} else {
					if (task.getType() == DailyTaskConstant.PleaseToMaster
							.type) {
						if (ServantSession.getInstance().isFemale()
								|| ParticipantManager.getInstance().getCount() <= 0) {
							pickUpButton.setEnabled(false);
						} else {
							pickUpButton.setEnabled(true);
						}
						pickUpButton.setText(StringIds.ms_greet);
					} else {
						pickUpButton.setEnabled(true);
						pickUpButton.setText(StringIds.ms_pick_up);
					}
				}
			}
			// A null task skips show(), so no dialog appears.
			show();
		}
	}
}
