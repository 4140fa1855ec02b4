/*
 * Parses a user profile from JSON and, as a side effect of construction, records in shared
 * preferences that the profile is complete when its status is 1. After that the object is a plain
 * holder whose setters change only fields, never the stored preferences, and getGender folds
 * out-of-range values into 2.
 */
package com.valleren.lx.isyou.model;

import android.content.Context;

import com.valleren.util.SharedPrefsUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class User implements Serializable {

    /**
     * Preferences key whose value is the aid of the most recent user constructed with status 1;
     * public so other code can read the same entry.
     */
    public static final String KEY = "isUserFinish";
    /**
     * Preferences name used for both entries written by the constructor.
     */
    private final String SP_NAME = "is_you";
	private int aid;
    private int status;
	private int age;
	private int gender;
	private int bloodType;
	private int zodiac;
	private int constellation;
	private String name;
	private String birthday;
	private String birthdayYear;
	private String birthdayMonth;
	private int birthdayHour;
	private String occupation;
	private String homeTown;

	public User(Context ctx, JSONObject json, long uid) {

        aid = json.optInt("aid");
        // The status is read from the short key "s" and is 0 when missing.
        status = json.optInt("s");
        age = json.optInt("age");
        gender = json.optInt("gender");
        bloodType = json.optInt("bloodType");
        zodiac = json.optInt("zodiac");
        constellation = json.optInt("constellation");
        name = json.optString("name");
        birthday = json.optString("birthday");
        birthdayYear = json.optString("birthdayYear");
        birthdayMonth = json.optString("birthdayMonth");
        birthdayHour = json.optInt("birthdayHour");
        occupation = json.optString("occupation");
        homeTown = json.optString("homeTown");
        
        // A status of 1 marks the profile as complete; remember it in the preferences
        if (1 == status) {

            // Two entries are written: KEY holds this aid, and the uid as a string holds true, so
            // uid 123 stores "123" as true; any other status writes nothing and leaves earlier
            // entries in place.
            SharedPrefsUtil.putInt(ctx, SP_NAME, KEY, aid);
            SharedPrefsUtil.putBoolean(ctx, SP_NAME, String.valueOf(uid), true);		
        }
	}

	public int getAge() {
		return age;
	}

	public int getAid() {
		return aid;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getBirthdayHour() {
		return birthdayHour;
	}

	public String getBirthdayMonth() {
		return birthdayMonth;
	}

	public String getBirthdayYear() {
		return birthdayYear;
	}

	public int getBloodType() {
		return bloodType;
	}

	public int getConstellation() {
		return constellation;
	}

	public int getGender() {
		// Any gender other than 1 or 2, including the 0 that optInt gives for a missing key, is
		// reported as 2, while setGender still stores the raw value.
		return (gender < 1 || gender > 2) ? 2 : gender;
	}

	public String getHomeTown() {
		return homeTown;
	}

	public String getName() {
		return name;
	}

	public String getOccupation() {
		return occupation;
	}

    public int getS() {
        return status;
    }

	public int getZodiac() {
		return zodiac;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBirthdayHour(int birthdayHour) {
		this.birthdayHour = birthdayHour;
	}

	public void setBirthdayMonth(String birthdayMonth) {
		this.birthdayMonth = birthdayMonth;
	}

	public void setBirthdayYear(String birthdayYear) {
		this.birthdayYear = birthdayYear;
	}

	public void setBloodType(int bloodType) {
		this.bloodType = bloodType;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHomeTown(String homeTown) {
		this.homeTown = homeTown;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

    /**
     * Changes only the field; the preference entries written by the constructor are not rewritten.
     */
    public void setS(int status) {
        this.status = status;
    }

	public void setZodiac(int zodiac) {
		this.zodiac = zodiac;
	}

}
