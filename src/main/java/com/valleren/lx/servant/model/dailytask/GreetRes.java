/*
 * Greeting reply carrying candidate reply texts and the current server time. The text array is
 * stored and returned as is, without copying.
 */
package com.valleren.lx.servant.model.dailytask;

public class GreetRes {
  private String[] pleaseToMasterContent; //教主回复：1内容、2内容、3内容
  private long timestamp; //当前服务器时间
  public String[] getPleaseToMasterContent() {
    return pleaseToMasterContent;
  }
  public long getTimestamp() {
    return timestamp;
  }
  public void setPleaseToMasterContent(String[] pleaseToMasterContent) {
    this.pleaseToMasterContent = pleaseToMasterContent;
  }
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
  
}
