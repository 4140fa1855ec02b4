package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * A gift item with its id, name, logo, gold price, quantity sent and target user.
 */
public class Gift extends AbsServerRequest implements Serializable {

    private static final long serialVersionUID = -7265027248753734148L;

    /**
     * 礼物id
     */
    private long giftId;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物logo
     */
    private String giftLogo;

    /**
     * 礼物转换成金币价格
     */
    private int giftPrice;

    /**
     * 赠送礼物数量
     */
    private int sendGiftNum;

    /**
     * 用户uid
     */
    private long uid;

    /**
     * @return the giftId
     */
    public long getGiftId() {
        return giftId;
    }

    /**
     * @return the giftLogo
     */
    public String getGiftLogo() {
        return giftLogo;
    }

    /**
     * @return the giftName
     */
    public String getGiftName() {
        return giftName;
    }

    /**
     * @return the giftPrice
     */
    public int getGiftPrice() {
        return giftPrice;
    }

    /**
     * @return the sendGiftNum
     */
    public int getSendGiftNum() {
        return sendGiftNum;
    }

    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * @param giftId
     *            the giftId to set
     */
    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    /**
     * @param giftLogo
     *            the giftLogo to set
     */
    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    /**
     * @param giftName
     *            the giftName to set
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * @param giftPrice
     *            the giftPrice to set
     */
    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    /**
     * @param sendGiftNum
     *            the sendGiftNum to set
     */
    public void setSendGiftNum(int sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

}
