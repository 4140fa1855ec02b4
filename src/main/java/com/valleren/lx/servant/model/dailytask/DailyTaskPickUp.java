/*
 * Daily task action record holding a task type, optional reply text and a target user id; toUid is
 * needed only for reply tasks.
 */
package com.valleren.lx.servant.model.dailytask;

public class DailyTaskPickUp {
  private String content; // 教主回复内容
  private long toUid; // 教主回复目标uid，只有回复类任务需要用的
  private int type; // 任务类型
                    // 1.早安，2.早安回复，3.回答今日问题，4.回复教主，5.周日结束，6.周一开始，7.现在没参加月考

  public String getContent() {
    return content;
  }

  public long getToUid() {
    return toUid;
  }

  public int getType() {
    return type;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setToUid(long toUid) {
    this.toUid = toUid;
  }

  public void setType(int type) {
    this.type = type;
  }

}
