/*
 * Reacts to app broadcasts by their action string. A shout-creation status reloads the list when
 * the new shout belongs to this app, and a location success or feed-update action refreshes the
 * feed. A location failure reports an error, and a bottom click starts a refresh. pendingFlag
 * decides whether a location result ends a pending refresh with a toast or only refreshes.
 */
package com.valleren.lx.help.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valleren.feed.CShout;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

class ShoutStatusReceiver extends BroadcastReceiver {
	final MShoutListFrag fragment;

	ShoutStatusReceiver(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and blank actions return early, before any equals call on the action.
		if (intent == null || TextUtil.isBlank(intent.getAction())) {
			return;
		}

		if (intent.getAction().equals("com.valleren.create.shout.status.success")
				|| intent.getAction().equals(
						"com.valleren.create.shout.status.process")) {

			int shoutType = intent.getIntExtra("shoutType", 0);
			CShout myHelp = (CShout) intent.getSerializableExtra("shout");

			// Only shout types 3 and 5 are handled; other types arriving on these actions are
			// dropped.
			if (shoutType == 3
					|| shoutType == 5) {
				// 该本程序的
				LogUtil.logDebug(
						"appear",
						"mShoutListFrag onReceive isDefaultFeed "
								+ fragment.isGlobalFeed());
				LogUtil.logDebug("appear",
						"mShoutListFrag onReceive lxApp.getId() = "
								+ fragment.app.getId());
				LogUtil.logDebug("appear",
						"mShoutListFrag onReceive shoutType = " + shoutType
								+ ",shoutMessageType="
								+ (myHelp == null ? 0 : myHelp.getMessage()));
				// The shout's message value must equal this app's id. A shout meant for another
				// app, or a missing shout extra, never reloads the list.
				if (myHelp == null
						|| myHelp.getMessage() != fragment.app.getId()) {
					return;
				}
				fragment.loadShouts(false);
			}
		} else if (intent.getAction().equals(
				"com.valleren.help.loaction.success.updata.feed")) {
			fragment.refreshFeed();
		} else if (intent.getAction().equals(
				"com.valleren.help.location.updata.success")) {
			if (fragment.loadingDialog != null) {
				fragment.loadingDialog.dismiss();
			}
			if (fragment.pendingFlag) {
				fragment.pendingFlag = false;
				// 判断一下有没有拿到数据,没有失败
				if (LocationPrefs.isLocationEmpty(context)) {
					// With no stored location, the pending refresh ends with a failure toast
					// instead of a feed refresh.
					fragment.listView.onRefreshComplete();
					fragment.adapter.notifyDataSetChanged();
					LogUtil.showToast(context, fragment.getResources()
							.getString(R.string.location_dialog_fail_toast));

				} else {
					fragment.refreshFeed();
				}
			} else {
				// 刷新列表
				fragment.refreshFeed();
			}

		} else if (intent.getAction().equals(
				"com.valleren.help.location.updata.fail")) {
			if (fragment.loadingDialog != null) {
				fragment.loadingDialog.dismiss();
			}
			// Without a pending request, a location failure only dismisses the dialog.
			if (fragment.pendingFlag) {
				fragment.pendingFlag = false;
				Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
				fragment.listView.onRefreshComplete();
				fragment.adapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals(
				"com.valleren.help.feed.updata.bottom.click")) {
			// Puts the list into its refreshing state first, then makes the same loadShouts(true)
			// call as the bottom refresh listener.
			fragment.listView.setRefreshing();
			fragment.loadShouts(true);
		}
	}
}
