package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * 发送礼物和红包请求类
 * 
 */
public class GiftSendRequest implements Serializable {

    /**
     * clientType 1--android 2--ios
     */
    public static final int clientTypeAndroid = 1;
    
    private static final long serialVersionUID = -8931713892446077919L;

    /**
     * 
     * <p>
     * 约会你 type为1
     * </p>
     */
    private int type;

    /**
     * 对方id
     */
    private long toUid;

    /**
     * 要发送礼物id
     */
    private long id;

    /**
     * dynamicId
     */
    private long dynamicId;

    /**
     * uug时验证
     */
    private String apiCode;

    /**
     * 礼物名字
     */
    private String name;

    /** 礼物数量 */
    private int count;

    /**
     * 礼物 logo
     */
    private String logo;

    /**
     * 1--android 2--ios 必传
     */
    private int clientType;
  
    /**
     * Gold values are doubles here, unlike the int and long amounts in the other gift models.
     */
    private double gold;

    /** 礼物总金额 */
    private double goldNum;

    
    /**
     * @return the apiCode
     */
    public String getApiCode() {
        return apiCode;
    }

    /**
     * @return the clientType
     */
    public int getClientType() {
        return clientType;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return the dynamicId
     */
    public long getDynamicId() {
        return dynamicId;
    }

    /**
     * @return the gold
     */
    public double getGold() {
        return gold;
    }

    /**
     * @return the goldNum
     */
    public double getGoldNum() {
        return goldNum;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the logo
     */
    public String getLogo() {
        return logo;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the toUid
     */
    public long getToUid() {
        return toUid;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param apiCode the apiCode to set
     */
    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @param dynamicId
     *            the dynamicId to set
     */
    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * @param gold the gold to set
     */
    public void setGold(double gold) {
        this.gold = gold;
    }

    /**
     * @param goldNum the goldNum to set
     */
    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param logo
     *            the logo to set
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param toUid
     *            the toUid to set
     */
    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

}
