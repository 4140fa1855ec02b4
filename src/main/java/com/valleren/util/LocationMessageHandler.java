/*
 * Runs LocationHelper's start, stop, restart and report steps on the handler's thread, so changes
 * to the locating flag and the client happen one message at a time. restart, requestLocation and
 * onLocateTimeout only enqueue messages; the work happens here. REPORT_LOCATION persists the
 * current fix with LocationPrefs, notifies the callback and then ends locating.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valleren.lx.config.LocationPrefs;

@SuppressLint("HandlerLeak") 
class LocationMessageHandler extends Handler {
	
	public static final int STOP_LOCATION = 1;
	public static final int START_LOCATION = 0;
	public static final int RESTART_LOCATION = 2;
	/**
	 * Kept apart from the control codes so restart can drop pending reports with removeMessages.
	 */
	public static final int REPORT_LOCATION = 100;
	
	final LocationHelper owner;
	LocationMessageHandler(LocationHelper owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case START_LOCATION: {
			// reset runs even when already locating, but the client is started only when it is
			// not.
			owner.reset();
			if (!owner.locating) {
				owner.client.start();
				owner.locating = true;
				owner.scheduleTimeout();
				Log.i(LocationHelper.providerName, "开始定位");
			}
			break;
		}

		case STOP_LOCATION: {
			if (owner.locating) {
				owner.client.stop();
				owner.locating = false;
				// Clearing sendToBaidu means later fixes are not forwarded to baiduListener until
				// the flag is set again.
				owner.sendToBaidu = false;
				Log.i(LocationHelper.providerName, "停止定位");
			}
			break;
		}

		case RESTART_LOCATION:
			Log.v(LocationHelper.providerName, "isLocating="
					+ owner.locating);
			// Unlike START, restart always starts the client, stopping it first if it was running,
			// and schedules a new timeout.
			if (owner.locating) {
				owner.client.stop();
			}
			owner.client.start();
			owner.scheduleTimeout();
			owner.locating = true;
			Log.i(LocationHelper.providerName, "重启定位");
			break;

		case REPORT_LOCATION: {
			LocationResultCallback callback = (LocationResultCallback) message.obj;
			// hasLocation alone decides success; the address may still be blank.
			if (owner.hasLocation()) {
				Location location = owner.getLocation();
				String address = owner.getAddress();
				owner.latitude = location.getLatitude();
				owner.longitude = location.getLongitude();
				// With no address the coordinates are saved as 0,0, which getLatitude treats as
				// unset.
				if(TextUtil.isBlank(address)){
					owner.latitude = 0;
					owner.longitude = 0;
				}
				LocationPrefs.saveLocation(
						owner.context, owner.latitude, owner.longitude, address, 
						owner.getCity(), owner.getDistrict(), owner.getStreet(), 
						owner.getStreetNumber(), owner.getPoi());
				if (callback != null)
					callback.onSuccess(address);
			} else {
				// Failure overwrites the saved location with zeros and empty strings.
				LocationPrefs.saveLocation(owner.context, 0, 0, "", "", "", "", "", "");
				if (callback != null)
					callback.onFailure();
			}
			// Every report ends locating, by enqueueing STOP_LOCATION behind this message.
			owner.onLocateTimeout();
			break;
		}
		}
	}

}
