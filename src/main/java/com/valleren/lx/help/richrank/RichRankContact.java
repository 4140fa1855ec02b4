/*
 * Holds one ranked user, built either from a NearbyPerson or from a JSON row. It is Serializable
 * so that RichRankAct can cache lists of contacts to files. getConsumeByType and
 * getConsumeTitleTextByType map the same type codes 1, 3, 4 and 6 to a value and its label, and
 * fall back to the total for any other code.
 */
package com.valleren.lx.help.richrank;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.lx.help.nearby.NearbyPerson;

public class RichRankContact implements Serializable {
    private String icon;
    private boolean birthdayFlag;
    private double distance;
    private int age;
    private String name;
    private long accountId;
    private int gender;
    private long priceTotal;
    private long priceMonth;
    private long priceWeek;
    private long priceDay;
    private long gold;

    /**
     * Copies only the profile fields; all price fields and gold stay 0.
     */
    public RichRankContact(NearbyPerson nearbyPerson) {
        this.icon = nearbyPerson.getIcon();
        this.birthdayFlag = nearbyPerson.isBirthdayFlag();
        this.distance = nearbyPerson.getDistance();
        this.age = nearbyPerson.getAge();
        this.name = nearbyPerson.getName();
        this.accountId = nearbyPerson.getId();
        this.gender = nearbyPerson.getGender();
    }

    public RichRankContact(JSONObject jo) {
        this.icon = jo.optString("icon");
        boolean isBirthday = true;
        // True only for the value 1; a missing field reads as 0 and so as false.
        if (jo.optInt("birthdayFlag") != 1) {
            isBirthday = false;
        }
        this.birthdayFlag = isBirthday;
        // Read with optLong, so the fraction is lost: 1.8 becomes 1.0.
        this.distance = jo.optLong("distance");
        this.priceTotal = jo.optLong("totalconsume");
        this.priceMonth = jo.optLong("monthconsume");
        this.priceWeek = jo.optLong("weekconsume");
        // sum_wealth replaces weekconsume when present; weekconsume is the fallback.
        this.priceWeek = jo.optLong("sum_wealth", this.priceWeek);
        this.priceDay = jo.optLong("dayconsume");
        // Scaled by 1000: money_a 3 gives gold 3000, and a missing field gives 0.
        this.gold = jo.optLong("money_a") * 1000;
        this.age = jo.optInt("age");
        this.name = jo.optString("name");
        this.accountId = jo.optLong("id");
        this.gender = jo.optInt("gender");
    }

    public long getAccountId() {
        return this.accountId;
    }

    public int getAge() {
        return this.age;
    }

    /**
     * Type 6 returns the gold balance rather than a spending figure.
     */
    public long getConsumeByType(int type) {
        switch (type) {
            case 1:
                return this.priceTotal;
            case 3:
                return this.priceMonth;
            case 4:
                return this.priceWeek;
            case 6:
                return this.gold;
            default:
                return this.priceTotal;
        }
    }

    public String getConsumeTitleTextByType(int type) {
        switch (type) {
            case 1:
                return "总花销";
            case 3:
                return "本月花销";
            case 4:
                return "本周花销";
            case 6:
                return "金币余额";
            default:
                return "总花销";
        }
    }

    public double getDistance() {
        return this.distance;
    }

    public int getGender() {
        return this.gender;
    }

    public long getGold() {
        return this.gold;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public long getPriceDay() {
        return this.priceDay;
    }

    public long getPriceMonth() {
        return this.priceMonth;
    }

    public long getPriceTotal() {
        return this.priceTotal;
    }

    public long getPriceWeek() {
        return this.priceWeek;
    }

    public boolean isBirthdayFlag() {
        return this.birthdayFlag;
    }
}
