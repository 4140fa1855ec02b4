/*
 * Serializable row of a ranking list as returned by the server: who the user is, where they are,
 * and the counts the list ranks by. It holds data only; no field is computed or validated here.
 */
package com.valleren.lx.scene.model;

import java.io.Serializable;

/**
 * 排行榜需要用到实体
 */
public class Ranking implements Serializable {

    private static final long serialVersionUID = -6380872664110740197L;
    // ====================================服务器返回相关======================
    private long uid;
    /**
     * Constellation is kept as an integer code, and this class defines no mapping for it.
     */
    private int constellation;
    private String city;
    private int peopleNum;// 榜内人数
    private long wealth;// 财富
    private long goldNum;// 拥有金币
    /**
     * Distance is stored as text, so any sorting or arithmetic on it needs parsing first.
     */
    private String distance;// 距离

    public String getCity() {
        return city;
    }

    public int getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public long getUid() {
        return uid;
    }

    public long getWealth() {
        return wealth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

}
