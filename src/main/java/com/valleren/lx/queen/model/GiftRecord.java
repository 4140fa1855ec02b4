package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * 收到礼物记录
 */
public class GiftRecord extends AbsServerRequest implements Serializable {

    private long created;
    private String giftName;
    /**
     * Stored as a long, unlike the int gift price in Gift.
     */
    private long goldNum;
    private String logo;
    private int num;
    private long uid;

    public long getCreated() {
        return created;
    }

    public String getGiftName() {
        return giftName;
    }

    /**
     * @return the goldNum
     */
    public long getGoldNum() {
        return goldNum;
    }

    /**
     * @return the logo
     */
    public String getLogo() {
        return logo;
    }

    /**
     * @return the num
     */
    public int getNum() {
        return num;
    }

    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * @param created
     *            the created to set
     */
    public void setCreated(long created) {
        this.created = created;
    }

    /**
     * @param giftName
     *            the giftName to set
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * @param goldNum
     *            the goldNum to set
     */
    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * @param logo
     *            the logo to set
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * @param num
     *            the num to set
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

}
