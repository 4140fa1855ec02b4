/*
 * Holds the list of daily tasks carried as the result of DailyTaskResponse.
 */
package com.valleren.lx.servant.model.dailytask;

import java.util.List;

public class DailyTasks {
  private List<DailyTask> dailyActivities;

  public List<DailyTask> getDailyActivities() {
    return dailyActivities;
  }

  public void setDailyActivities(List<DailyTask> dailyActivities) {
    this.dailyActivities = dailyActivities;
  }
}
