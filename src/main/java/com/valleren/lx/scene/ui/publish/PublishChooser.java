/*
 * Shows a bottom menu with two entries and opens the matching publish screen in ScMainActivity for
 * the entry picked.
 */
package com.valleren.lx.scene.ui.publish;

import android.app.Activity;

import com.valleren.lx.scene.ui.ScMainActivity;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ItemSelectListener;

/**
 * Lets the user choose what to publish in the scene: a dynamic or a vote.
 */
public class PublishChooser {

	public static void show(final Activity activity) {
		new BottomMenuDialog(activity, new String[] { "发布动态", "发起投票" }, new ItemSelectListener() {
			@Override
			public void onItemSelected(int index) {
				// Indexes follow the order of the menu array: 0 is the first entry, 1 the second,
				// and any other index is ignored.
				if (index == 0) {
					ScMainActivity.launchDynamicPublish(activity);
				} else if (index == 1) {
					ScMainActivity.launchVotePublish(activity);
				}
			}
		}).show();
	}
}
