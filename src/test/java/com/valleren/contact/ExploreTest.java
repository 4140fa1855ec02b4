package com.valleren.contact;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.start.Screens;
import com.valleren.view.TopBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Screens.idle(100);
	}

	@Test
	public void explore() throws Exception {
		Screens.startServer();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(30.25);
		location.setLongitude(120.16);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		Screens.idle(2000);
		LXApp app = LXApp.LXAppManage(new JSONObject().put("id", 13).put("title", "吐槽论事").put("type", 1)
				.put("needLogin", true).put("className", "com.valleren.lx.help.feed.FeedMainAct"));
		AppConfig.openApp(main, app, 0L);
		Activity feed = Screens.next(main);
		Screens.idle(2000);
		System.out.println("######## FEED " + feed);
		Screens.print(feed, System.out);
		tap(Screens.<TopBar>view(feed, "topbar").getButtonLayout(4));
		Activity create = Screens.next(feed);
		System.out.println("######## CREATE " + create);
		Screens.print(create, System.out);
	}
}
