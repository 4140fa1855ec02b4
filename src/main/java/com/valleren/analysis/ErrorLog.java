/*
 * Holds one error record (message, creation time, client name and client model) and converts it to
 * and from a JSONObject under the short keys e, c, cn and cm, so output from toJson can be read
 * back by the JSONObject constructor.
 */
package com.valleren.analysis;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误日志:采用简单的key-value json对象
 * 
 * 主要包括：错误信息，创建时间，客户端名称，客户端型号
 */
public class ErrorLog implements Serializable {

	private static final long serialVersionUID = -5957225050144867883L;

	private String errorMsg;// 错误信息

	private long createTime; // 创建错误时间

	private String clientName;// 客户端名称
	
	private String clientModel; // 客户端型号

	/**
	 * Leaves all strings null and the time 0 until the setters are called.
	 */
	public ErrorLog() {
	}

	/**
	 * 将json转换成ErrorLog结构
	 * 
	 * @param jsonObject
	 */
	public ErrorLog(JSONObject jsonObject) {
		// Reads the keys "e", "c", "cn" and "cm". A missing string becomes an empty string and a
		// missing time becomes 0.
		this.errorMsg = jsonObject.optString("e");
		this.createTime = jsonObject.optLong("c");
		this.clientName = jsonObject.optString("cn");
		this.clientModel = jsonObject.optString("cm");
	}

	public String getClientModel() {
		return clientModel;
	}

	public String getClientName() {
		return clientName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setClientModel(String clientModel) {
		this.clientModel = clientModel;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * 转换成json对象
	 */
	public JSONObject toJson() {
		// JSONObject.put removes a key when given a null value, so an unset string is left out of
		// the output and reads back through the constructor as an empty string.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("e", errorMsg);
			jsonObject.put("c", createTime);
			jsonObject.put("cn", clientName);
			jsonObject.put("cm", clientModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}
