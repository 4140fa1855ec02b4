package com.valleren.lxanything.model;

import com.valleren.lxanything.Anything;
import com.valleren.lxanything.Anything.Identity;
import com.valleren.util.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 支持我的和我支持的用户数据model
 * 
 * 
 */
public class SupportPerson implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 3677052642787349740L;
    /**
     * Only the two-argument constructor reads these constants, to choose which keys to read.
     */
    public static final int TYPE_SUPPORT_ME = 2;
    public static final int TYPE_MY_SUPPORT = 1;
    private long accountId;
    private String logo;
    private String name;
    private int gender;
    private int age;
    private String supportContent;
    private long time;
    private String desc;
    private String lfContent;
    /**
     * Stays null unless built with TYPE_MY_SUPPORT or set through setLfIdentity.
     */
    private Identity lfIdentity;
    private int lfScore;
    private int lfStatus;

    /**
     * Reads the same base keys as the TYPE_SUPPORT_ME branch; the lf fields stay 0 or null.
     */
    public SupportPerson(JSONObject json) {
        accountId = json.optLong("aid");
        name = json.optString("name");
        // The raw logo string is passed through getImageFullUrl before it is stored, but setLogo
        // stores its argument unchanged.
        logo = CommonHelper.getImageFullUrl(json.optString("logo"));
        gender = json.optInt("gender");
        age = json.optInt("age");
        supportContent = json.optString("content");
        time = json.optLong("time");
        desc = json.optString("desc");
    }

    /**
     * @param type
     *            TYPE_MY_SUPPORT 或 TYPE_SUPPORT_ME，其它值不读取任何字段
     */
    public SupportPerson(JSONObject json, int type) {
        // For a type such as 0 or 3 neither branch runs, so numbers stay 0 and strings and
        // lfIdentity stay null.
        if (type == TYPE_SUPPORT_ME) {
            accountId = json.optLong("aid");
            name = json.optString("name");
            logo = CommonHelper.getImageFullUrl(json.optString("logo"));
            gender = json.optInt("gender");
            age = json.optInt("age");
            desc = json.optString("desc");
            supportContent = json.optString("content");
            time = json.optLong("time");
        } else if (type == TYPE_MY_SUPPORT) {
            accountId = json.optLong("aid");
            name = json.optString("name");
            logo = CommonHelper.getImageFullUrl(json.optString("logo"));
            gender = json.optInt("gender");
            age = json.optInt("age");
            desc = json.optString("desc");
            supportContent = json.optString("content");
            time = json.optLong("time");
            // The extra didiPerson_ keys are read only in this branch; a missing score or status
            // reads as 0.
            lfContent = json.optString("didiPerson_content");
            setLfScore(json.optInt("didiPerson_score"));
            // A missing flag reads as 0, so lfIdentity becomes off rather than staying null.
            setIdentity(json.optInt("didiPerson_identityFlag"));
            lfStatus = json.optInt("didiPerson_status");
        }

    }

    public long getAccountId() {
        return accountId;
    }

    public int getAge() {
        return age;
    }

    public String getDesc() {
        return desc;
    }

    public int getGender() {
        return gender;
    }

    public String getLfContent() {
        return lfContent;
    }

    public Identity getLfIdentity() {
        return lfIdentity;
    }

    public int getLfScore() {
        return lfScore;
    }

    public int getLfStatus() {
        return lfStatus;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSupportContent() {
        return supportContent;
    }

    public long getTime() {
        return time;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLfContent(String lfContent) {
        this.lfContent = lfContent;
    }

    public void setLfIdentity(Identity lfIdentity) {
        this.lfIdentity = lfIdentity;
    }

    public void setLfScore(int lfScore) {
        this.lfScore = lfScore;
    }

    public void setLfStatus(int lfStatus) {
        this.lfStatus = lfStatus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportContent(String supportContent) {
        this.supportContent = supportContent;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Maps the flag to an Identity, for example -2 to none, 1 to on, and 0 or an unlisted value
     * such as 3 to off.
     */
    private void setIdentity(int lfidentityFlag) {
        // 身份标志：-2 none，0 off，1 on，其它值按 off 处理
        if (lfidentityFlag == -2) {
            lfIdentity = Anything.Identity.none;
        } else if (lfidentityFlag == 0) {
            lfIdentity = Anything.Identity.off;
        } else if (lfidentityFlag == 1) {
            lfIdentity = Anything.Identity.on;
        } else {
            lfIdentity = Anything.Identity.off;
        }
    }
}
