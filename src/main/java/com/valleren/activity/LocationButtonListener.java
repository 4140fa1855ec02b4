/*
 * Handles LocationActivity's three top-bar buttons: the first cancels, the second does nothing,
 * and the third returns the chosen place. The third button reads state filled in by
 * LocationWrapListener and LocationMessageHandler. specifiedName, fromSearch and geoResolved
 * decide whether it finishes at once, returns a resolved address with coordinates, or asks the
 * user to wait.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.ThreeButtonListener;

class LocationButtonListener implements ThreeButtonListener {

  final LocationActivity activity;

  LocationButtonListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButton1Click(View v) {
    Intent intent = new Intent();
    // A non-blank return activity name is resolved by reflection and becomes the intent's target;
    // an unknown name shows a toast, logs, and returns without finishing.
    if (TextUtil.isNotBlank(activity.returnActivityName)) {
      Class activityClass = null;
      try {
        activityClass = Class.forName(activity.returnActivityName);
        intent.setClass(activity.context, activityClass);
        activity.setResult(Activity.RESULT_OK, intent);

      } catch (ClassNotFoundException e) {
        Toast.makeText(activity.context, "没有找到对应ACt", Toast.LENGTH_SHORT).show();
        LogUtil.log("BaiduMap", "没有找到对应 return Activity");
        return;
      }
    }
    activity.setResult(Activity.RESULT_CANCELED, intent);
    activity.finish();
  }

  @Override
  public void onButton2Click(View v) {
  }

  @Override
  public void onButton3Click(View v) {
    // A preset place that came from search is returned with RESULT_OK and no intent data.
    if (!TextUtil.isBlank(activity.specifiedName) && activity.fromSearch) {
      activity.setResult(Activity.RESULT_OK, null);
      activity.finish();
    } else if (!TextUtil.isBlank(activity.specifiedName)
            && !activity.fromSearch && !activity.geoResolved) {
      // A preset place not from search is also returned as is, but only while no reverse geocode
      // has resolved a new address.
      activity.setResult(Activity.RESULT_OK, null);
      activity.finish();
    } else if (activity.geoResolved) {
      // Each value is written under two keys, the first and second set of LocationActivity extra
      // names.
      Intent intent = new Intent();
      intent.putExtra(LocationActivity.NAME_EXTRA, activity.resultName);
      intent.putExtra(LocationActivity.ADDRESS_EXTRA, activity.resultAddress);
      intent.putExtra(LocationActivity.LAT_EXTRA, activity.latitude);
      intent.putExtra(LocationActivity.LNG_EXTRA, activity.longitude);
      intent.putExtra(LocationActivity.NAME_EXTRA_2, activity.resultName);
      intent.putExtra(LocationActivity.ADDRESS_EXTRA_2, activity.resultAddress);
      intent.putExtra(LocationActivity.LAT_EXTRA_2, activity.latitude);
      intent.putExtra(LocationActivity.LNG_EXTRA_2, activity.longitude);
      activity.setResult(Activity.RESULT_OK, intent);
      LogUtil.log("BaiduMap", "result_name=" + activity.resultName);
      LogUtil.log("BaiduMap", "result_address=" + activity.resultAddress);
      LogUtil.log("BaiduMap", "result_lat=" + activity.latitude);
      LogUtil.log("BaiduMap", "result_lng=" + activity.longitude);
      activity.finish();
    } else {
      // Shown while no address is resolved yet; the screen stays open until the geocode reports
      // back.
      Toast.makeText(activity.context, "正在加载地址请稍候", Toast.LENGTH_SHORT).show();
    }

  }
}
