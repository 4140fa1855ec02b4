/*
 * Publishes a check-in for the current account at the target through the BackgroundTask lifecycle.
 * prepare shows a waiting dialog, and onResult stores the result as the shout's path and, for
 * types 1 and 2, sends the saved location through ShoutApi.checkIn. The reply returns through
 * AppearPublishCallback into onError, which parses its status. A positive status stamps the shout
 * with its id and time and caches it first, -4 shows the wait dialog, and anything else shows a
 * failure toast. sendSuccessBroadcast, run from onSuccess, lets AppearNewestReceiver reload that
 * cache.
 */
package com.valleren.lx.help.appear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valleren.feed.AppearShout;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.BackgroundTask;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 发布背景任务流程
 * 
 */
public class AppearShoutPublisher extends BackgroundTask<AppearShout> {
	/**
	 * Selects both the send path and the cache slot; only 1 and 2 are handled, so other values
	 * neither send nor cache.
	 */
	private int shoutType;

	private LoadingDialog waitingDialog;

	private long targetId;
	private long currentUserId;

	public AppearShoutPublisher(Activity act, long targetId, int shoutType,
			AppearShout shout) {
		super(shout);
		this.shoutType = shoutType;
		this.activity = act;

		this.targetId = targetId;

		// The account id is read once here, so this task keeps using it even if the account
		// changes later.
		currentUserId = LXApplication.getInstance().getAccountId();
	}

	@Override
	public boolean saveLocally() {
		return false;
	}

	@Override
	public void prepare() {
		// Created here and closed from onError through DismissWaitingDialogRunnable.
		waitingDialog = new LoadingDialog(activity,
				activity.getString(R.string.waiting_1));
		waitingDialog.show();
	}

	@Override
	public String fetchData() {
		String path = null;

		return path;
	}
/**
 * Set in the constructor and read by the UI-thread runnables for dialogs and toasts, as well as
 * for caching and the broadcast.
 */
Activity activity;
	@Override
	public void onResult(String result) {
		data.setLocalPath(result);

		// Types other than 1 and 2 start no request here.
		switch (shoutType) {
		case 1:
		case 2:
			sendShoutWithLocation(activity, data);
			break;
		}
	}

	private void sendShoutWithLocation(
			Context context, AppearShout shout) {
		// Latitude, longitude and address come from saved location preferences, so they are only
		// as recent as the last stored location.
		double lat = LocationPrefs.getLat(context);
		double lng = LocationPrefs.getLng(context);
		String cityCn = LocationPrefs.getAddress(context);
		// The reply reaches onError through AppearPublishCallback whether the request completes or
		// fails.
		ShoutApi.checkIn(
				context,
				targetId,
				currentUserId,
				lat,
				lng,
				cityCn,
				1,
				new AppearPublishCallback(this));
	}

	@Override
	public void onSuccess() {
		sendSuccessBroadcast();
	}

	@Override
	public void onError(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// optLong returns 0 when s is missing, which falls through to the failure toast.
			long code = json.optLong("s");
			if (code > 0) {
				long shoutId = json.optLong("mShoutId");
				data.setId(shoutId);
				// A missing mShoutId or time also reads as 0 rather than throwing.
				data.setTime(json.optLong("time"));
				ArrayList<AppearShout> shoutList = getCachedShouts();
				if (shoutList == null) {
					shoutList = new ArrayList<AppearShout>();
				}
				// 把新数据插入到缓存列表前端
				shoutList.add(0, data);
				// getCachedShouts returns null for types other than 1 and 2, and cacheShouts
				// stores nothing for them.
				cacheShouts(shoutList);// 重新缓存
			} else if (code == -4) {
				long jiange = json.optLong("jiange");
				// The interval is treated as milliseconds and turned into whole minutes plus one:
				// 90000 gives 1 + 1 = 2, and exactly 120000 gives 3.
				int minutes = (int) (jiange / 1000 / 60) + 1;
				if (!activity.isFinishing()) {
					activity.runOnUiThread(new AppearFrequentDialogRunnable(
							this, minutes));
				}
			} else {
				// 提示否则发布失败
				if (!activity.isFinishing()) {
					activity.runOnUiThread(new AppearPublishFailedToastRunnable(
							this));
				}
			}
		} catch (Exception e) {
			// Any parse or cache error, including the non-JSON "-1" sent on a network error, shows
			// the bad-reply toast instead.
			e.printStackTrace();
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new AppearPublishBadReplyToastRunnable(
						this));
			}
		}

		// Unless the activity is finishing, the dialog is dismissed on every path, after the
		// branch above has queued its own UI task, so that task runs first.
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new DismissWaitingDialogRunnable(this));
		}

		// The base class receives the raw reply last, after the cache update and UI tasks.
		super.onError(result);
	}

	@Override
	public void prepareWithoutId() {

	}

	@Override
	public void assignId() {

	}

	/**
	 * Loads the cache for this account and target under list type 1 or 2; returns null for any
	 * other type.
	 */
	public ArrayList<AppearShout> getCachedShouts() {
		ArrayList<AppearShout> shoutList = null;
		switch (shoutType) {
		case 1:
			shoutList = ShoutApi.loadAppearShouts(activity,
					currentUserId, targetId,
					1L);
			break;
		case 2:
			shoutList = ShoutApi.loadAppearShouts(activity,
					currentUserId, targetId,
					2L);
			break;
		}
		return shoutList;
	}

	/**
	 * Writes under the same keys that getCachedShouts reads, so the two type mappings must match.
	 */
	public void cacheShouts(ArrayList<AppearShout> shoutList) {
		switch (shoutType) {
		case 1:
			ShoutApi.saveAppearShouts(activity,
					currentUserId, targetId,
					1L,
					shoutList);
			break;
		case 2:
			ShoutApi.saveAppearShouts(activity,
					currentUserId, targetId,
					2L,
					shoutList);
			break;
		}
	}

	public void sendSuccessBroadcast() {
		// Sent to this app's own receivers only.
		Intent succIntent = new Intent("com.valleren.lx.help.appear.sendsuccess");
		succIntent.setPackage(activity.getPackageName());
		// The type lets each receiver reload only its matching list; the published shout goes
		// along as an extra.
		succIntent.putExtra("shoutType", shoutType);
		succIntent.putExtra("shout", data);
		activity.sendBroadcast(succIntent, null);
	}

	public void dismissWaitingDialog() {
		// Does nothing if prepare has not run or the dialog is already hidden.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}

	@Override
	public void cleanup() {
	}
}
