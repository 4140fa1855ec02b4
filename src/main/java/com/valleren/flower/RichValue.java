/*
 * Holds one entry of a gift log: the sender, the receiver id, the gift, its count and type, the
 * wealth value and the time. Entries are built from a server JSON object, with logo paths passed
 * through CommonHelper. The String constructor makes a month header row instead, with id 0 and
 * only the month label set, so a list can mix headers and records. Static helpers turn an entry
 * into labels: a source label from appType, and a month label from a timestamp.
 */
package com.valleren.flower;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;

import com.valleren.util.CommonHelper;

import org.json.JSONObject;

public class RichValue implements Serializable {
    private static final long serialVersionUID = -8054294012349209952L;
    private long id;
    /**
     * Month label, set only on header rows.
     */
    private String mothSplite;
    private long senderAccountId;
    private String senderLogo;
    private String senderName;
    private int senderGender;
    private int senderAge;
    private long time;
    private long receiverAcoountId;
    private long richNum;
    private String giftName;
    private int giftNum;
    private int giftType;
    private int appType;
    private String giftlogo;

    /**
     * Header row: everything but the label stays at its default.
     */
    public RichValue(String mothSplite) {
        this.id = 0L;

        this.mothSplite = mothSplite;
    }

    /**
     * The opt* reads do not throw when a key is missing: numbers default to 0 and strings to "".
     */
    public RichValue(JSONObject json) {
        this.id = json.optLong("id");
        this.senderAccountId = json.optLong("sid");
        // The sender logo is stored as a small thumbnail URL, while the gift logo below is stored
        // as a full image URL.
        this.senderLogo = CommonHelper.getSmallThumbUrl(json.optString("logo"));
        this.senderName = json.optString("personname");
        this.senderGender = json.optInt("gender");
        this.senderAge = json.optInt("age");
        this.time = json.optLong("time");
        this.receiverAcoountId = json.optLong("rid");
        this.richNum = json.optLong("wealth");
        this.giftName = json.optString("giftname");
        this.giftNum = json.optInt("num");
        this.giftType = json.optInt("type");
        this.appType = json.optInt("apptype");
        this.giftlogo = CommonHelper.getImageFullUrl(json.optString("giftlogo"));
    }


    /**
     * appType 50 is labelled "女王驾到" and every other value "赠送礼物". RichValueLogAct filters on the
     * same 50.
     */
    public static String getGiftFromText(RichValue value) {
        return value.getAppType() == 50 ? "女王驾到" : "赠送礼物";
    }

    /**
     * A timestamp in the current year and month gives "本月". Any other timestamp is formatted as
     * "yy-MM" in the default time zone, split on "-" and rejoined as two-digit year + "年" +
     * two-digit month + "月". An exception is printed and leaves the result as "".
     */
    public static String getMothTime(long timeMillis) {
        String time = "";
        Date now = new Date(System.currentTimeMillis());
        Date timeDate = new Date(timeMillis);
        try {
            if ((timeDate.getYear() == now.getYear()) && (timeDate.getMonth() == now.getMonth())) {
                time = "本月";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM");
                String value = sdf.format(timeDate);
                String[] values = value.split("-");
                time = values[0] + "年" + values[1] + "月";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public int getAppType() {
        return this.appType;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public String getGiftlogo() {
        return this.giftlogo;
    }

    public long getId() {
        return this.id;
    }

    public String getMothSplite() {
        return this.mothSplite;
    }

    public long getReceiverAcoountId() {
        return this.receiverAcoountId;
    }

    public long getRichNum() {
        return this.richNum;
    }

    public long getSenderAccountId() {
        return this.senderAccountId;
    }

    public int getSenderAge() {
        return this.senderAge;
    }

    public int getSenderGender() {
        return this.senderGender;
    }

    public String getSenderLogo() {
        return this.senderLogo;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public long getTime() {
        return this.time;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftlogo(String giftlogo) {
        this.giftlogo = giftlogo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMothSplite(String mothSplite) {
        this.mothSplite = mothSplite;
    }

    public void setReceiverAcoountId(long receiverAcoountId) {
        this.receiverAcoountId = receiverAcoountId;
    }

    public void setRichNum(long richNum) {
        this.richNum = richNum;
    }

    public void setSenderAccountId(long senderAccountId) {
        this.senderAccountId = senderAccountId;
    }

    public void setSenderAge(int senderAge) {
        this.senderAge = senderAge;
    }

    public void setSenderGender(int senderGender) {
        this.senderGender = senderGender;
    }

    public void setSenderLogo(String senderLogo) {
        this.senderLogo = senderLogo;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
