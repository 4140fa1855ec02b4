/*
 * Callback contract for the four lifecycle events of a MonitoredActivity: created, started,
 * stopped and destroyed.
 */
package com.valleren.activity;

/**
 * Monitored activity listener
 */
public interface MonitoredActivityListener {
  public void onActivityCreated(MonitoredActivity activity);
  public void onActivityStarted(MonitoredActivity activity);
  public void onActivityStopped(MonitoredActivity activity);
  public void onActivityDestroyed(MonitoredActivity activity);
}
