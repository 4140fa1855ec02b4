/*
 * Serializable state of one daily task: name, description, progress toward a target count, last
 * finish time, flower reward, task type and whether its reward was received. All state is private
 * and is accessed through plain getters and setters with no validation.
 */
package com.valleren.lx.servant.model.dailytask;

import java.io.Serializable;

public class DailyTask implements Serializable {
  
  private static final long serialVersionUID = 6196661012476733028L;
  /* static */
  public static final int IS_RECEIVE_NOT = 0;
  public static final int IS_RECEIVE_YES = 1;

  private String desc; // 描述
  /**
   * Progress is counted in finishNum toward totalNum, and nothing here keeps finishNum within that
   * range.
   */
  private int finishNum; // 目前完成次数
  private long finishTime; // 上一次完成时间
  private int flowers; // 单打鲜花数量
  private int isReceive; // 定义如上
  private String name; // 任务名称
  private int totalNum; // 任务一共需要完成的次数
  private int type; // 任务类型，1为一般任务，2为特殊任务

  public String getDesc() {
    return desc;
  }

  public int getFinishNum() {
    return finishNum;
  }

  public long getFinishTime() {
    return finishTime;
  }

  public int getFlowers() {
    return flowers;
  }

  public int getIsReceive() {
    return isReceive;
  }

  public String getName() {
    return name;
  }

  public int getTotalNum() {
    return totalNum;
  }

  public int getType() {
    return type;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setFinishNum(int finishNum) {
    this.finishNum = finishNum;
  }

  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }

  public void setFlowers(int flowers) {
    this.flowers = flowers;
  }

  public void setIsReceive(int isReceive) {
    this.isReceive = isReceive;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTotalNum(int totalNum) {
    this.totalNum = totalNum;
  }

  public void setType(int type) {
    this.type = type;
  }

}
