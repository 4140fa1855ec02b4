/*
 * Holds one member of a friends place room. fromJson fills each field through its setter; the
 * members screen reads the user id, and the grid adapter reads gender and icon through the
 * getters.
 */
package com.valleren.lx.help.makefriendsplace;

import org.json.JSONObject;

public class MakeFriendsPlaceMember {

    private double distance;
    private long userId;
    private int age;
    private String icon;
    private String name;
    private boolean self;

    private int gender;
    private long time;
    private String description;
    private int count;

    /**
     * Starts as true for a member built directly, but fromJson always overwrites it.
     */
    private boolean birthdayFlag = true;

    /**
     * Uses the opt getters, so a missing or mistyped key yields a default instead of throwing: 0
     * for ints and longs, false for booleans, empty text for strings and NaN for the distance.
     */
    public static MakeFriendsPlaceMember fromJson(JSONObject jobj) {
        MakeFriendsPlaceMember member = new MakeFriendsPlaceMember();
        member.setUserId(jobj.optLong(""));
        member.setName(jobj.optString("name"));
        member.setIcon(jobj.optString("icon"));
        member.setSelf(jobj.optBoolean("self"));
        member.setAge(jobj.optInt("age"));
        member.setDistance(jobj.optDouble("distance"));
        member.setTime(jobj.optLong(""));
        member.setGender(jobj.optInt("gender"));
        member.setDescription(jobj.optString("des"));
        member.setCount(jobj.optInt("num"));

        // Any nonzero value, for example 2, counts as true; a missing key reads as 0 and so gives
        // false.
        member.setBirthdayFlag(jobj.optInt("birthdayFlag") == 0 ? false : true);
        return member;
    }

    public int getGender() {
        return gender;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public double getDistance(){
        return distance;
    }
    
    public void setAge(int age) {
        this.age = age;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthdayFlag(boolean birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    public int getAge() {
        return age;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public boolean isBirthdayFlag() {
        return birthdayFlag;
    }

}
