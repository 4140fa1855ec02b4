/*
 * Chat-room entry for the room lists, built either from a server JSON object or from a map point
 * of interest. A point of interest's distance is computed from LocationHelper's current position
 * and divided by 1000, and RoomListAdapter multiplies it by 1000 again for display. Both factories
 * go through setScore, which raises any score of 2 or less to 2, so each built place has a score
 * of at least 2.
 */
package com.valleren.lx.help.makefriendsplace;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;

import org.json.JSONObject;

public class NearbyPlace {
	private long id;// 聊天室id
	private String name;// 聊天室名称
	private int num;// 人数
	private float score;// 评分
	private double distance;
	private double latitude;// 纬度
	private double longitude;// 经度
	private boolean flagged;// 是否被标记
	private boolean partner;// 是否是合作聊天室
	private long timestamp;

	public long getId() {
		return id;
	}

	public float getScore() {
		return score;
	}

	public double getDistance() {
		return distance;
	}

	public boolean isPartner() {
		return partner;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public static NearbyPlace fromJson(JSONObject json) {
		NearbyPlace result = new NearbyPlace();
		result.setName(json.optString("name"));
		result.setNum(json.optInt("num"));
		// optInt returns 0 when the key is missing and reads the id as an int before it is widened
		// to long.
		result.setId(json.optInt("id"));
		result.setScore(json.optInt("score"));
		// optDouble yields NaN when the distance key is missing.
		double dis = json.optDouble("distance");
		result.setDistance(dis);
		// isPartner arrives as an int, and only the value 1 counts as a partner.
		int isPart = json.optInt("isPartner");
		result.setPartner(isPart == 1);
		return result;
	}

	public static NearbyPlace fromPoiInfo(PoiInfo info) {
		NearbyPlace po = new NearbyPlace();
		po.setName(info.name);
		po.setNum(0);
		// A point of interest gets id -1, zero members and score 0, which setScore raises to 2.
		po.setId(-1);
		po.setScore(0);
		po.setPartner(false);
		po.latitude = info.location.latitude;
		po.longitude = info.location.longitude;

		// The calcDistance result is divided by 1000 before storing, e.g. 2500 becomes 2.5.
		double distance = CommonHelper.calcDistance(LocationHelper
				.getInstance().getLatitude(),
				LocationHelper.getInstance().getLongitude(), po.latitude,
				po.longitude);
		po.setDistance(distance / 1000);
		return po;
	}

	public void setPartner(boolean b) {
		this.partner = b;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setScore(float score) {
		this.score = score;
		// Floor at 2: scores of 0, 1 or 2 all store 2, while 3 stores 3.
		if (score <= 2) {
			this.score = 2;
		}
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getNum() {
		return num;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public String getName() {
		return name;
	}

}
