/*
 * A serializable comment record filled once from a JSON object and then only read through getters.
 * Fields are read with optLong, optInt and optString, so missing keys give 0 or an empty string
 * instead of throwing. A null object leaves every field at its Java default: 0, or null for
 * strings. Both logo URLs pass through CommonHelper.getSmallThumbUrl, and the star score comes
 * from a nested extJson object.
 */
package com.valleren.lx.happyplot;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class PlotComment implements Serializable {
    /**
     * A fixed serial id keeps serialized comments readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -5985150143410945727L;

    private long id;

    private long appId;

    private long createTime;

    private long senderAccId;

    private String senderLogo;

    private String senderName;

    private int senderGender;

    private String receiverLogo;

    private String comment;

    private String receiverName;

    private int receiverGender;

    private long receiverAccId;

    private int star;

    public PlotComment(JSONObject json) {
        if (json != null) {
            id = json.optLong("id");
            appId = json.optLong("appId");
            createTime = json.optLong("createTime");
            // The account keys use lowercase accid here and for receiverAccid, and the comment
            // text comes from the content key.
            senderAccId = json.optLong("senderAccid");
            senderLogo = CommonHelper.getSmallThumbUrl(json.optString("senderLogo"));
            senderName = json.optString("senderName");
            senderGender = json.optInt("senderGender");
            receiverLogo = CommonHelper.getSmallThumbUrl(json.optString("receiverLogo"));
            comment = json.optString("content");
            receiverName = json.optString("receiverName");
            receiverGender = json.optInt("receiverGender");
            receiverAccId = json.optLong("receiverAccid");
            // star stays 0 when extJson is absent or is not a JSON object, since optJSONObject
            // then returns null.
            JSONObject score = json.optJSONObject("extJson");
            if (score != null) {
                star = score.optInt("star");
            }
        }
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public long getAppId() {
        return appId;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getReceiverAccId() {
        return receiverAccId;
    }

    public int getReceiverGender() {
        return receiverGender;
    }

    public String getReceiverLogo() {
        return receiverLogo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public long getSenderAccId() {
        return senderAccId;
    }

    public int getSenderGender() {
        return senderGender;
    }

    public String getSenderLogo() {
        return senderLogo;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getStar() {
        return star;
    }
}
