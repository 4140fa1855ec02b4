/*
 * Request body for publishing a dynamic, either built empty or copied from an existing ScDynamic
 * plus a scene id. It inherits the stored location from LocationInfo, and both constructors set
 * apiCode through ServantUtils with the value "50". The content JSON and its parsed
 * ScDynamicContent are kept in step as in ScDynamic, but without any vote fallback.
 */
package com.valleren.lx.scene.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;

import java.io.Serializable;

/**
 * 发布动态的请求对象 不同于ScDynamic动态对象
 */
@ExposedSubclass
public class ScDynamicRequest extends LocationInfo implements Serializable {

    public static final int type_hougong = 1;
    private static final long serialVersionUID = 845410838955405171L;
    private ScDynamicContent contentObj;
    // ===========================Server属性==============================
    @Expose
    private String apiCode;// 接口参数码
    @Expose
    private int dynamicType;// 动态类型
    @Expose
    private String content;// 动态的内容
    @Expose
    private String address;// 发布动态时的地址信息
    @Expose
    private int unlockGoodsNum;// 解锁商品的金额
    @Expose
    private long unlockGoodsId;// 解锁商品的ID
    @Expose
    private int sceneId;// 场景ID
    @Expose
    private String text;// 动态文本
    @Expose
    private ScVoteInfo vote;// 投票内容

    public ScDynamicRequest() {
        apiCode = ServantUtils.getApiCode(String.valueOf(50));
    }

    /**
     * The location comes from the stored preferences, not from the dynamic's own lat and lon, and
     * the dynamic's id and title are not copied. dynamic.getText() may parse content or query the
     * vote database, so this constructor can hit the database.
     */
    public ScDynamicRequest(ScDynamic dynamic, int sceneId) {
        this.dynamicType = dynamic.getDynamicType();
        content = dynamic.getContent();
        address = dynamic.getAddress();
        apiCode = ServantUtils.getApiCode(String.valueOf(50));
        unlockGoodsNum = dynamic.getUnlockGoodsNum();
        unlockGoodsId = dynamic.getUnlockGoodsId();
        this.sceneId = sceneId;
        this.text = dynamic.getText();
        this.vote = dynamic.getVote();
    }

    public String getAddress() {
        return address;
    }

    public String getApiCode() {
        return apiCode;
    }

    public ScDynamicContent getContentObj() {
        // Parses content on first use only; unlike ScDynamic, a vote post with empty content
        // simply yields null.
        if (contentObj == null && !TextUtils.isEmpty(content)) {
            contentObj = JsonUtils.fromJson(this.content, ScDynamicContent.class);
        }
        return contentObj;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getText() {
        return text;
    }

    public long getUnlockGoodsId() {
        return unlockGoodsId;
    }

    public int getUnlockGoodsNum() {
        return unlockGoodsNum;
    }

    public ScVoteInfo getVote() {
        return vote;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public void setContentObj(ScDynamicContent contentObj) {
        this.contentObj = contentObj;
        // Serialises the object back into content, which is the field marked for exposure.
        this.content = JsonUtils.toJson(contentObj);
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnlockGoodsId(long unlockGoodsId) {
        this.unlockGoodsId = unlockGoodsId;
    }

    public void setUnlockGoodsNum(int unlockGoodsNum) {
        this.unlockGoodsNum = unlockGoodsNum;
    }

    public void setVote(ScVoteInfo vote) {
        this.vote = vote;
    }
}
