/*
 * Holds device, client and location details for one user, and converts them to and from a
 * JSONObject with short keys. The JSONObject constructor and toJson use the same key for each
 * field, so fields survive a round trip through them. A null string is the exception: it is
 * omitted on write and read back as "". The class is Serializable, so an instance can also be
 * passed whole.
 */
package com.valleren.analysis;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * user的信息收集
 */
public class UserInfo implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1907667043464193434L;
    /**
     * Read as 0 by the JSON constructor when the key is missing or not a number.
     */
    private double lat;
    private double lng;
    private String address;
    private String mNumber;
    /**
     * 手机型号
     */
    private String mModel;
    /**
     * 分辨率
     */
    private String mResolution;
    /**
     * 厂商
     */
    private String mBrand;
    private String oType;
    /**
     * androide版本
     */
    private String oModel;
    private String sdkModel;
    private String clientName;
    // 客户端版本
    private String clientModel;

    private String canal;

    private String networkOwner;

    /**
     * The JSON constructor reads a missing or non-numeric key as 0.
     */
    private long modifyTime;
    private long checkTime;

    private String regType;

    public UserInfo() {
        super();
    }

    /**
     * Uses opt* readers, so a missing key does not throw: strings become "" and numbers 0. A null
     * jsonObj throws NullPointerException.
     */
    public UserInfo(JSONObject jsonObj) {
        this.lat = jsonObj.optDouble("la", 0);
        this.lng = jsonObj.optDouble("ln", 0);
        this.address = jsonObj.optString("a");
        this.mNumber = jsonObj.optString("mn");
        this.mModel = jsonObj.optString("mm");
        this.mResolution = jsonObj.optString("mr");
        this.mBrand = jsonObj.optString("mb");
        this.oType = jsonObj.optString("ot");
        this.oModel = jsonObj.optString("om");
        this.sdkModel = jsonObj.optString("s");
        this.clientName = jsonObj.optString("cn");
        this.clientModel = jsonObj.optString("cm");
        this.canal = jsonObj.optString("ca");
        this.networkOwner = jsonObj.optString("no");
        this.modifyTime = jsonObj.optLong("m");
        this.checkTime = jsonObj.optLong("c");
        this.regType = jsonObj.optString("rt");
    }

    public String getAddress() {
        return address;
    }

    public String getCanal() {
        return canal;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public String getClientModel() {
        return clientModel;
    }

    public String getClientName() {
        return clientName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMBrand() {
        return mBrand;
    }

    public String getMModel() {
        return mModel;
    }

    public String getMNumber() {
        return mNumber;
    }

    public String getMResolution() {
        return mResolution;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNetworkOwner() {
        return networkOwner;
    }

    public String getOModel() {
        return oModel;
    }

    public String getOType() {
        return oType;
    }

    public String getRegType() {
        return regType;
    }

    public String getSdkModel() {
        return sdkModel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setClientModel(String clientModel) {
        this.clientModel = clientModel;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMBrand(String mbrand) {
        this.mBrand = mbrand;
    }

    public void setMModel(String mmodel) {
        this.mModel = mmodel;
    }

    public void setMNumber(String mnumber) {
        this.mNumber = mnumber;
    }

    public void setMResolution(String resolution) {
        this.mResolution = resolution;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNetworkOwner(String networkOwner) {
        this.networkOwner = networkOwner;
    }

    public void setOModel(String omodel) {
        this.oModel = omodel;
    }

    public void setOType(String otype) {
        this.oType = otype;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setSdkModel(String sdkModel) {
        this.sdkModel = sdkModel;
    }

    /**
     * A null string field removes its key instead of storing null. A NaN or infinite lat or lng
     * makes put throw JSONException; the stack trace is printed and the partly filled object is
     * returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("la", lat);
            json.put("ln", lng);
            json.put("a", address);
            json.put("mn", mNumber);
            json.put("mm", mModel);
            json.put("mr", mResolution);
            json.put("mb", mBrand);
            json.put("ot", oType);
            json.put("om", oModel);
            json.put("s", sdkModel);
            json.put("cn", clientName);
            json.put("cm", clientModel);
            json.put("ca", canal);
            json.put("no", networkOwner);
            json.put("m", modifyTime);
            json.put("c", checkTime);
            json.put("rt", regType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
