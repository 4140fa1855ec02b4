/*
 * Records one usage event: its module, event name, network type, and begin, end and duration
 * times. It converts to and from a JSONObject under the short keys mn, en, b, e, d and n, and
 * toJson writes the same keys that the JSON constructor reads.
 */
package com.valleren.analysis;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计
 */
public class Event implements Serializable{
	
	private static final long serialVersionUID = -22680042051307195L;

  private String network;//网络类型

  private String moduleName;//当前模块名称

  private String eventName ;
  
  private long beginTime;//开始ms

  private long endTime;//结束ms

  /**
   * Stored as its own field and not derived. Nothing here keeps it equal to endTime minus
   * beginTime, so callers must set it.
   */
  private long durationTime; //总的停留时间
  
  public Event(){
	  
  }
	
  //由json构造
  public Event(JSONObject jsonObject){
	  // Missing keys become empty strings and missing times become 0, so a parsed Event has no
	  // null string fields.
	  this.moduleName = jsonObject.optString("mn");
	  this.eventName = jsonObject.optString("en");
	  this.beginTime = jsonObject.optLong("b");
	  this.endTime = jsonObject.optLong("e");
	  this.durationTime = jsonObject.optLong("d");
	  this.network = jsonObject.optString("n");
  }

public long getBeginTime() {
	return beginTime;
}

public long getDurationTime() {
	return durationTime;
}

public long getEndTime() {
	return endTime;
}

public String getEventName() {
	return eventName;
}

public String getModuleName() {
	return moduleName;
}

public String getNetwork() {
	return network;
}

public void setBeginTime(long beginTime) {
	this.beginTime = beginTime;
}

public void setDurationTime(long durationTime) {
	this.durationTime = durationTime;
}

public void setEndTime(long endTime) {
	this.endTime = endTime;
}

/**
 * The parameter is named operate, but it sets eventName, which is written under key en.
 */
public void setEventName(String operate) {
	this.eventName = operate;
}

public void setModuleName(String moduleName) {
	this.moduleName = moduleName;
}

public void setNetwork(String network) {
	this.network = network;
}
  
  public JSONObject toJson(){
	  
	  // A null string field is dropped because put removes a key given null, and it reads back as
	  // an empty string.
	  JSONObject jsonObject = new JSONObject();
	  
	  try {
		  jsonObject.put("mn", moduleName);
		  jsonObject.put("en", eventName);
		  jsonObject.put("b", beginTime);
		  jsonObject.put("e", endTime);
		  jsonObject.put("d", durationTime);
		  jsonObject.put("n", network);
	  }catch(JSONException e){
		  e.printStackTrace();
	  }
	  
	  return jsonObject;
  }

}
