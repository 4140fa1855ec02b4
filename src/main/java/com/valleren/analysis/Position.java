/*
 * Holds a geographic point with an address and a check time; it can be serialized and written to
 * or read from JSON under the short keys "la", "ln", "a" and "c".
 */
package com.valleren.analysis;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Position implements Serializable{

	/**
	 * Keep this value fixed so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -3661748014201059387L;
	
	private double lat;
	private double lng;
	private String address;
	private long checkTime;
	public Position(){
		
	}
	
	/**
	 * Missing keys fall back to 0 for the coordinates and the check time, and to "" for the
	 * address.
	 */
	public Position(JSONObject json){
		this.lat = json.optDouble("la", 0);
		this.lng = json.optDouble("ln", 0);
		this.address = json.optString("a");
		this.checkTime = json.optLong("c");
	}
	
	public String getAddress() {
		return address;
	}
	public long getCheckTime() {
		return checkTime;
	}
	public double getLat() {
		return lat;
	}
	public double getLng() {
		return lng;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCheckTime(long checkTime) {
		this.checkTime = checkTime;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	
	/**
	 * Writes the same short keys the JSON constructor reads, so new Position(p.toJson()) rebuilds
	 * the same values.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("la", lat);
			json.put("ln", lng);
			json.put("a", address);
			json.put("c", checkTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
