/*
 * Holds the data of a trend post request, built either empty or copied from a TrendMsg. Both
 * constructors stamp the request with an api code obtained for app id 50. The body is kept twice:
 * as JSON text in content and as a parsed TrendContent in contentObj. The parsed form is filled
 * lazily from the text on its first read, and setting it rewrites the text.
 */
package com.valleren.lx.queen.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.io.Serializable;

@ExposedSubclass
public class TrendRqeust extends LocationInfo implements Serializable {

    private static final long serialVersionUID = 845410838955405171L;
    public static final int type_hougong = 0x0001;

    @Expose
    private int dynamicType;

    @Expose
    private String content;
    @Expose
    private Boolean isExposure;

    private TrendContent contentObj;

    @Expose
    private String apiCode;

    @Expose
    private String address;

    public String getAddress() {
        return address;
    }

    @Expose
    private int unlockGoodsNum;

    public TrendRqeust() {
        // Each request built this way gets the api code for 50, the same value the copy
        // constructor sets.
        apiCode = ServantUtils.getApiCode(String.valueOf(50));
    }

    public String getApiCode() {
        return apiCode;
    }

    public TrendContent getContentObj() {
        // Parses only once, and later calls return the cached object. With content null or empty,
        // nothing is parsed and the current contentObj, possibly null, is returned.
        if (contentObj == null && !TextUtils.isEmpty(content)) {
            contentObj = JsonUtils.fromJson(content, TrendContent.class);
        }
        return contentObj;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getUnlockGoodsNum() {
        return unlockGoodsNum;
    }

    public Boolean isExposure() {
        // A null flag counts as exposed, so only an explicit false makes this return false.
        return isExposure == null || isExposure;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public void setContentObj(TrendContent contentObj) {
        this.contentObj = contentObj;
        // Keeps the JSON text in step with the object, so what is sent matches what getContentObj
        // returns.
        this.content = JsonUtils.toJson(contentObj);
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setExposure(Boolean isExposure) {
        this.isExposure = isExposure;
    }

    public void setUnlockGoodsNum(int unlockGoodsNum) {
        this.unlockGoodsNum = unlockGoodsNum;
    }

    /**
     * Copies the message fields but not a parsed body; contentObj is built from the copied content
     * on the first getContentObj call.
     */
    public TrendRqeust(TrendMsg trend) {
        this.dynamicType = trend.getDynamicType();
        this.content = trend.getContent();
        this.isExposure = trend.isExposure();
        this.address = trend.getAddress();
        // The api code is not taken from the message but recomputed, as in the no-argument
        // constructor.
        this.apiCode = ServantUtils.getApiCode(String.valueOf(50));
        this.unlockGoodsNum = trend.getUnlockGoodsNum();
    }

}
