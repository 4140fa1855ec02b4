/*
 * Holds one account's contact-visibility settings: show/hide flags for six profile fields, plus
 * base, other and mask flags and a masked name, logo and description. The JSON constructor reads
 * the same key constants that toJson writes, so the two stay in step when a key changes. Callers
 * ask isBlock or getMaskData whether a field type may be shown, and both rest on the private
 * lookup from type code to stored flag.
 */
package com.valleren.contact;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.valleren.lx.config.MediaDomainConfig;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

public class ContactMask implements Serializable {

    public static final int MASK_SHOW = 1;
    public static final int MASK_HIDE = 0;


    public static final String P_BASEFLAG = "baseFlag";
    public static final String P_OTHERFLAG = "otherFlag";

    public static final String P_MASKFLAG = "maskFlag";

    public static final String P_NAME = "name";
    public static final String P_LOGO = "logo";
    public static final String P_DES = "des";

    public static final String P_GENDERFLAG = "genderFlag";


    /**
     * Key for ageFlag. Both the constructor and toJson use this key, so the JSON says birthday
     * where the field says age.
     */
    public static final String P_BIRTHDAYFLAG = "birthdayFlag";

    public static final String P_HOMETOWNFLAG = "hometownFlag";

    public static final String P_ADDRESSFLAG = "addressFlag";

    public static final String P_OCCUPATIONFLAG = "occupationFlag";

    public static final String P_CONSTELLATIONFLAG = "constellationFlag";

    private long accountId;


    private long msgSysTypeId;

    private int baseFlag;
    private int otherFlag;

    private int maskFlag;

    private String name;
    private String logo;
    private String des;

    private int genderFlag;
    private int ageFlag;
    private int hometownFlag;
    private int addressFlag;
    private int occupationFlag;
    private int constellationFlag;

    /**
     * Fixed so that serialized masks stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = -7737712214684490572L;

    public ContactMask() {

    }

    /**
     * A missing key leaves name, logo and des as empty strings. The six field flags default to
     * MASK_SHOW, while otherFlag, baseFlag and maskFlag default to 0, which equals MASK_HIDE.
     */
    public ContactMask(long accountId, long msgSysTypeId, JSONObject json) {
        this.accountId = accountId;
        this.msgSysTypeId = msgSysTypeId;
        this.name = json.optString(P_NAME);
        this.logo = json.optString(P_LOGO);
        this.des = json.optString(P_DES);
        this.genderFlag = json.optInt(P_GENDERFLAG, MASK_SHOW);
        this.ageFlag = json.optInt(P_BIRTHDAYFLAG, MASK_SHOW);
        this.hometownFlag = json.optInt(P_HOMETOWNFLAG, MASK_SHOW);
        this.addressFlag = json.optInt(P_ADDRESSFLAG, MASK_SHOW);
        this.occupationFlag = json.optInt(P_OCCUPATIONFLAG, MASK_SHOW);
        this.constellationFlag = json.optInt(P_CONSTELLATIONFLAG, MASK_SHOW);
        this.otherFlag =   json.optInt(P_OTHERFLAG);
        this.baseFlag = json.optInt(P_BASEFLAG);
        this.maskFlag = json.optInt(P_MASKFLAG);
    }

    /**
     * 将联系人字段类型映射为对应的显示标记, 其他类型返回 MASK_HIDE (隐藏).
     */
    private int flagForType(int conType){
        // Codes match ContactFieldNames: 13 gender, 26 age, 15 hometown, 19 address, 17
        // occupation, 25 constellation.
        if(conType == 13 ){
            return genderFlag;
        }else if(conType == 26){
            return ageFlag;
        }else if(conType == 15){
            return hometownFlag;
        }else if(conType == 19){
            return addressFlag;
        }else if(conType == 17){
            return occupationFlag;
        }else if(conType == 25){
            return constellationFlag;
        }
        // Any other type returns MASK_HIDE, so isBlock reports every unmapped type, name and
        // phone included, as blocked.
        return MASK_HIDE;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getAddressFlag() {
        return addressFlag;
    }


    public int getAgeFlag() {
        return ageFlag;
    }

    public int getBaseFlag() {
        return baseFlag;
    }

    public int getConstellationFlag() {
        return constellationFlag;
    }

    public String getDes() {
        return des;
    }

    public int getGenderFlag() {
        return genderFlag;
    }
    public int getHometownFlag() {
        return hometownFlag;
    }

    /**
     * A blank logo gives "". A value that CommonHelper.isLocalPath rejects is returned unchanged,
     * and a stored value p that it accepts becomes getMediaDomain() + p. toJson writes the raw
     * field, not this result.
     */
    public String getLogo() {
        if (TextUtil.isBlank(logo)) {
            return "";
        } else if (!CommonHelper.isLocalPath(logo)) {
            return logo;
        } else {
            return MediaDomainConfig.getMediaDomain() + logo;
        }
    }

    /**
     * Maps each type through isBlock and keeps input order. For example, types {13, 1} with
     * genderFlag 1 give {1, 0}, because type 1 has no flag of its own. An empty array gives an
     * empty result.
     */
    public int[] getMaskData(long accountId, int[] types) {
        int[] result = new int[types.length];

        for(int i = 0;i < types.length; i++ ){
            if(isBlock(types[i])){
                result[i] = MASK_HIDE;
            }else{
                result[i] = MASK_SHOW;
            }
        }
        return result;
    }

    /**
     * Returns the same des field as getDes.
     */
    public String getMaskDes() {
        return des;
    }

    public int getMaskFlag() {
        return maskFlag;
    }

    public long getMsgSysTypeId() {
        return msgSysTypeId;
    }

    public String getName() {
        return name;
    }

    public int getOccupationFlag() {
        return occupationFlag;
    }

    public int getOtherFlag() {
        return otherFlag;
    }

    /**
     * A field is blocked only when its flag is exactly MASK_HIDE. So a genderFlag of 2 still shows
     * type 13, and only 0 hides it.
     */
    public boolean isBlock(int conType) {
        int maskId = flagForType(conType);
        return maskId == MASK_HIDE;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAddressFlag(int addressFlag) {
        this.addressFlag = addressFlag;
    }

    public void setAgeFlag(int ageFlag) {
        this.ageFlag = ageFlag;
    }

    public void setBaseFlag(int baseFlag) {
        this.baseFlag = baseFlag;
    }

    public void setConstellationFlag(int constellationFlag) {
        this.constellationFlag = constellationFlag;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGenderFlag(int genderFlag) {
        this.genderFlag = genderFlag;
    }

    public void setHometownFlag(int hometownFlag) {
        this.hometownFlag = hometownFlag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaskFlag(int maskFlag) {
        this.maskFlag = maskFlag;
    }

    public void setMsgSysTypeId(long msgSysTypeId) {
        this.msgSysTypeId = msgSysTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupationFlag(int occupationFlag) {
        this.occupationFlag = occupationFlag;
    }

    public void setOtherFlag(int otherFlag) {
        this.otherFlag = otherFlag;
    }

    /**
     * Writes name, the raw logo, des and the six field flags. baseFlag, otherFlag, maskFlag and
     * the two ids are left out, so a mask rebuilt from this output gets them from the
     * constructor's arguments and defaults.
     */
    public JSONObject toJson() {

        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(ContactMask.P_NAME, name);
            json.put(ContactMask.P_LOGO, logo);
            json.put(ContactMask.P_DES, des);
            json.put(ContactMask.P_GENDERFLAG, genderFlag);
            json.put(ContactMask.P_BIRTHDAYFLAG, ageFlag);
            json.put(ContactMask.P_HOMETOWNFLAG, hometownFlag);
            json.put(ContactMask.P_ADDRESSFLAG, addressFlag);
            json.put(ContactMask.P_OCCUPATIONFLAG, occupationFlag);
            json.put(ContactMask.P_CONSTELLATIONFLAG, constellationFlag);



        } catch (JSONException e) {
            // The partly filled object is dropped and an empty one is returned, so callers never
            // receive null.
            e.printStackTrace();
            json = new JSONObject();
        }
        return json;
    }
}
