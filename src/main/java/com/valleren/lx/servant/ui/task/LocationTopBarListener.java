/*
 * Handles the top bar of the task-location map screen and decides which result the caller gets.
 * Button 1 may point the result at the class named by returnActivityName. Button 3 picks its
 * outcome from the activity's fixedLocation, specifiedAddress and addressResolved flags, which
 * TaskLocationActivity's map, location and geocoder callbacks keep current.
 */
package com.valleren.lx.servant.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 leaves the screen, button 3 confirms a place, and button 2 does nothing.
 */
class LocationTopBarListener implements ThreeButtonListener {
    final TaskLocationActivity activity;

    LocationTopBarListener(TaskLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        // This intent carries only a target class and no location data.
        Intent intent = new Intent();
        // returnActivityName must be a fully qualified class name; if the class is not found, a
        // toast shows and the screen stays open.
        if (TextUtil.isNotBlank(activity.returnActivityName)) {
            try {
                // Class.forName needs the fully qualified name, so a simple class name with no
                // package fails here.
                intent.setClass(activity.context, Class.forName(activity.returnActivityName));
                activity.setResult(Activity.RESULT_OK, intent);
            } catch (ClassNotFoundException e) {
                Toast.makeText(activity.context, "没有找到对应ACt", Toast.LENGTH_SHORT).show();
                LogUtil.log("BaiduMap", "没有找到对应 return Activity");
                return;
            }
        }

        // The last setResult before finish is the result the caller receives.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
        // A fixed location that has an address returns RESULT_OK without a data intent.
        if (!TextUtil.isBlank(activity.specifiedAddress) && activity.fixedLocation) {
            // No data intent is sent back, so the caller has only the place it passed in.
            activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
            return;
        }

        // 如果用户没有移动过地图图标，但是有原始地址(发起者没有设定地址)直接返回上一界面

        if (!TextUtil.isBlank(activity.specifiedAddress) && !activity.fixedLocation && !activity.addressResolved) {
            // As in the branch above, RESULT_OK goes back with no data, so the caller keeps the
            // address it already had.
            activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
            return;
        }

        // addressResolved is cleared when a reverse lookup starts in LocationHandler, so
        // confirming during a lookup only shows the wait toast.
        if (activity.addressResolved) {
            // Trace: after the user drags the map and a reverse lookup succeeds, placeName and
            // placeAddress hold the looked-up address. lat and lng hold currentLocation when it
            // was set. Those are the values put into the intent below.
            Intent intent = new Intent();
            // The same values go under both key sets, so callers reading either the KEY_ or the
            // KEY_RESULT_ names get the place.
            intent.putExtra(TaskLocationActivity.KEY_NAME, activity.placeName);
            intent.putExtra(TaskLocationActivity.KEY_ADDRESS, activity.placeAddress);
            // lat and lng are doubles, so the caller has to read them with getDoubleExtra.
            intent.putExtra(TaskLocationActivity.KEY_LAT, activity.lat);
            intent.putExtra(TaskLocationActivity.KEY_LNG, activity.lng);

            intent.putExtra(TaskLocationActivity.KEY_RESULT_NAME, activity.placeName);
            intent.putExtra(TaskLocationActivity.KEY_RESULT_ADDRESS, activity.placeAddress);
            intent.putExtra(TaskLocationActivity.KEY_RESULT_LAT, activity.lat);
            intent.putExtra(TaskLocationActivity.KEY_RESULT_LNG, activity.lng);

            activity.setResult(Activity.RESULT_OK, intent);
            LogUtil.log("BaiduMap", "result_name=" + activity.placeName);
            LogUtil.log("BaiduMap", "result_address=" + activity.placeAddress);
            LogUtil.log("BaiduMap", "result_lat=" + activity.lat);
            LogUtil.log("BaiduMap", "result_lng=" + activity.lng);
            activity.finish();
        } else {
            // Nothing is returned and the screen stays open. The user has to confirm again once
            // the address has arrived.
            Toast.makeText(activity.context, "正在加载地址请稍候", Toast.LENGTH_SHORT).show();
        }

    }

}
