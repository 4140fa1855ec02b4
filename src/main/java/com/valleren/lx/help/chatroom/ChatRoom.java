/*
 * Holds one chat room's data, built from a server JSON object or filled through setters, and kept
 * Serializable so instances can be passed whole. The JSON constructor reads counts, coordinates,
 * name and code. It splits an optional array of member logos into three comma-joined strings: all
 * logos, those with gender 1 and the rest. The list getters later split these strings back into
 * thumbnail URLs through CommonHelper.getSmallThumbUrl.
 */
package com.valleren.lx.help.chatroom;

import android.text.TextUtils;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoom implements Serializable {

	private static final long serialVersionUID = -4877979924375094122L;

	private long roomId;

	private boolean isAllowedChasing;

	private String roomName, roomLogo;
	private long lat, lng;
	/**
	 * These start as "" rather than null so the constructor's += appends cleanly. Each one holds
	 * URLs with a trailing comma, e.g. "a,b,".
	 */
	private String logos = "";
	private String logosMan = "";
	private String logosWoman = "";
	/**
	 * Read from the JSON key "bang"; the code gives no meaning to its values.
	 */
	private int hasGGorMM;
	private int memberCount;
	private int maleCount, femaleCount;
	private int maleVipnum, femaleVipnum;
	private int maleWaitnum, femaleWaitnum;

	private String code;

	private String location;

	private boolean joinState;

	private String memberIDs;

	private long createTime;

	private double distance;

	public ChatRoom() {

	}

	public ChatRoom(JSONObject js) {

		roomName = js.optString("name");
		// Filled from the "parentId" key, not from any member list.
		memberIDs = js.optString("parentId");
		roomLogo = CommonHelper.getSmallThumbUrl(js.optString("logo"));
		roomId = js.optLong("id");
		lat = js.optLong("lat");
		lng = js.optLong("lng");
		memberCount = js.optInt("num");
		maleCount = js.optInt("malenum");
		femaleCount = js.optInt("femalenum");
		hasGGorMM = js.optInt("bang");
		maleVipnum = js.optInt("malevipnum");
		femaleVipnum = js.optInt("femalevipnum");
		maleWaitnum = js.optInt("malewaitnum");
		femaleWaitnum = js.optInt("femalewaitnum");
		// The "logos2" array is tried only when "logos" is missing or is not an array.
		JSONArray logoArray = js.optJSONArray("logos");
		if (logoArray == null) {
			logoArray = js.optJSONArray("logos2");
		}
		try {
			// If no non-empty array exists, "logos" is taken as a plain string, for example "a,b".
			// logosMan and logosWoman then stay "".
			if (logoArray == null || logoArray.length() <= 0) {
				logos = js.optString("logos");
			} else {
				for (int i = 0; i < logoArray.length(); i++) {
					JSONObject acc = logoArray.getJSONObject(i);
					// Only gender 1 goes to logosMan; any other value goes to logosWoman,
					// including 0 from a missing key. Every entry is also appended to logos.
					if (acc.optInt("gender") == 1) {
						logosMan += acc.optString("logo") + ",";
					} else {
						logosWoman += acc.optString("logo") + ",";
					}
					logos += acc.optString("logo") + ",";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		code = js.optString("code");
		location = js.optString("address");
		distance = js.optDouble("distance", 0.0);
	}

	public String getCode() {
		return code;
	}

	public long getCreateTime() {
		return createTime;
	}

	public double getDistance() {
		return distance;
	}

	public int getFemaleCount() {
		return femaleCount;
	}

	public int getFemaleVipnum() {
		return femaleVipnum;
	}

	public int getFemaleWaitnum() {
		return femaleWaitnum;
	}

	public int getHasGGorMM() {
		return hasGGorMM;
	}

	public long getLat() {
		return lat;
	}

	public long getLng() {
		return lng;
	}

	public String getLocation() {
		if (TextUtils.isEmpty(location)) {
			return "";
		}
		// Both characters have no special meaning in a regex, so each is removed literally: "X省Y市"
		// becomes "XY". An empty or null location yields "".
		return location.replaceAll("省", "").replaceAll("市", "");
	}

	public String getLogos() {
		return logos;
	}

	public String getLogosMan() {
		return logosMan;
	}

	/**
	 * The comma-trimmed string is split on ",", and each part goes through getSmallThumbUrl.
	 * String.split drops trailing empty parts, so "a,b," still gives two URLs. A blank string
	 * gives an empty list, never null.
	 */
	public ArrayList<String> getLogosUrlArray() {
		ArrayList<String> logoList = new ArrayList<String>();
		String processedLogos = TextUtil.removeTrailingComma(TextUtil.removeLeadingComma(logos));
		if (!TextUtil.isBlank(processedLogos)) {
			String[] logoUrlArray = processedLogos.split(",");
			for (String logoUrl : logoUrlArray) {
				logoList.add(CommonHelper.getSmallThumbUrl(logoUrl));
			}
		}
		return logoList;
	}

	public String getLogosWoman() {
		return logosWoman;
	}

	public int getMaleCount() {
		return maleCount;
	}

	public int getMaleVipnum() {
		return maleVipnum;
	}

	public int getMaleWaitnum() {
		return maleWaitnum;
	}

	/**
	 * Works like getLogosUrlArray, but on the gender 1 logos only.
	 */
	public ArrayList<String> getManLogosUrlArray() {
		ArrayList<String> manLogoList = new ArrayList<String>();
		String processedManLogos = TextUtil.removeTrailingComma(TextUtil.removeLeadingComma(logosMan));
		if (!TextUtil.isBlank(processedManLogos)) {
			String[] manLogoAArray = processedManLogos.split(",");
			for (String logoUrl : manLogoAArray) {
				manLogoList.add(CommonHelper.getSmallThumbUrl(logoUrl));
			}
		}
		return manLogoList;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getMemberIDs() {
		return memberIDs;
	}

	public long getRoomId() {
		return roomId;
	}

	public String getRoomLogo() {
		return roomLogo;
	}

	public String getRoomName() {
		return roomName;
	}

	/**
	 * Works like getLogosUrlArray, but on the logos whose gender is not 1.
	 */
	public ArrayList<String> getWomanLogosUrlArray() {
		ArrayList<String> womanLogoList = new ArrayList<String>();
		String processedWomanLogos = TextUtil.removeTrailingComma(TextUtil.removeLeadingComma(logosWoman));
		if (!TextUtil.isBlank(processedWomanLogos)) {
			String[] womanLogosArray = processedWomanLogos.split(",");
			for (String logoUrl : womanLogosArray) {
				womanLogoList.add(CommonHelper.getSmallThumbUrl(logoUrl));
			}
		}
		return womanLogoList;
	}

	/**
	 * The JSON constructor never sets isAllowedChasing, joinState or createTime. They stay false
	 * or 0 unless a setter is called.
	 */
	public boolean isAllowedChasing() {
		return isAllowedChasing;
	}

	public boolean isJoinState() {
		return joinState;
	}

	/**
	 * Checks the raw location field, not getLocation's stripped copy. A non-empty code alone makes
	 * this true.
	 */
	public boolean isOldFriendMode() {
		return (!TextUtils.isEmpty(code) || (!TextUtils.isEmpty(location) && location.endsWith("老乡")));
	}

	public void setAllowedChasing(boolean isAllowedChasing) {
		this.isAllowedChasing = isAllowedChasing;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setFemaleCount(int femaleCount) {
		this.femaleCount = femaleCount;
	}

	public void setFemaleVipnum(int femaleVipnum) {
		this.femaleVipnum = femaleVipnum;
	}

	public void setFemaleWaitnum(int femaleWaitnum) {
		this.femaleWaitnum = femaleWaitnum;
	}

	public void setHasGGorMM(int hasGGorMM) {
		this.hasGGorMM = hasGGorMM;
	}

	public void setJoinState(boolean joinState) {
		this.joinState = joinState;
	}

	public void setLat(long lat) {
		this.lat = lat;
	}

	public void setLng(long lng) {
		this.lng = lng;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Replaces only the combined string. logosMan and logosWoman are not split again, so the three
	 * lists can stop matching.
	 */
	public void setLogos(String logos) {
		this.logos = logos;
	}

	public void setLogosMan(String logosMan) {
		this.logosMan = logosMan;
	}

	public void setLogosWoman(String logosWoman) {
		this.logosWoman = logosWoman;
	}

	public void setMaleCount(int maleCount) {
		this.maleCount = maleCount;
	}

	public void setMaleVipnum(int maleVipnum) {
		this.maleVipnum = maleVipnum;
	}

	public void setMaleWaitnum(int maleWaitnum) {
		this.maleWaitnum = maleWaitnum;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setMemberIDs(String memberIDs) {
		this.memberIDs = memberIDs;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setRoomLogo(String roomLogo) {
		this.roomLogo = roomLogo;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
