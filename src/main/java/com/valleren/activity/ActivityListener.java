/*
 * A MonitoredActivityListener whose four lifecycle callbacks all have empty bodies, so it can be
 * passed wherever a listener is required and nothing happens.
 */
package com.valleren.activity;

/**
 * Monitored activity listener class
 */
public class ActivityListener implements MonitoredActivityListener {
  @Override
  public void onActivityCreated(MonitoredActivity activity) {
  }
  @Override
  public void onActivityStarted(MonitoredActivity activity) {
  }
  @Override
  public void onActivityStopped(MonitoredActivity activity) {
  }
  @Override
  public void onActivityDestroyed(MonitoredActivity activity) {
  }
}
