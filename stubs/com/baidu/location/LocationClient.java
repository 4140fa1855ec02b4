// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves. A plain
// device-service stand-in: while started it hands the device's last known location (from
// android.location.LocationManager, GPS first when the option opens it, then network) to the
// registered listeners, once, or every scanSpan ms when that is set; it has no address lookup, so
// an address that the options ask for is the point's coordinates.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started)
				return;
			BDLocation fix = lastKnown();
			if (fix != null) {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(fix);
			}
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private BDLocation lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		try {
			Location location = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
			int type = BDLocation.TypeGpsLocation;
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				type = BDLocation.TypeNetWorkLocation;
			}
			if (location == null)
				return null;
			BDLocation fix = new BDLocation();
			fix.setLocType(type);
			fix.setLatitude(location.getLatitude());
			fix.setLongitude(location.getLongitude());
			fix.setRadius(location.getAccuracy());
			fix.setSpeed(location.getSpeed());
			fix.setDirection(location.getBearing());
			if (option.needAddress) {
				// No address data: the point is described by its own coordinates, as the stand-in
				// reverse geocoder describes it.
				fix.setAddrStr(location.getLatitude() + "," + location.getLongitude());
			}
			return fix;
		} catch (SecurityException e) {
			return null;
		}
	}
}
