/*
 * Holds a nearby-search filter: gender, an age range with a strict or non-strict mode,
 * constellation and occupation. It is saved in private SharedPreferences as one "#"-separated
 * string. saveToDB encodes the fields in a fixed order and commits. loadFromDB reads the string
 * and decodes it by position, matching names against enum values. It is Serializable, so
 * NearbyFilterList can pass it through intent extras.
 */
package com.valleren.lx.help.nearby;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valleren.lx.config.EnumConstants;
import com.valleren.lx.config.EnumConstants.CONSTELLATION;
import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.config.EnumConstants.OCCUPATION;
import com.valleren.lx.config.NamedItem;

import java.io.Serializable;

public class NearbyFilterModule extends EnumConstants implements Serializable {

	/**
	 * Values for ageStrictMode; with MODE_NO_STRICT the filter screen shows the age row as "不限".
	 */
	public static final int MODE_NO_STRICT = 0;
	public static final int MODE_STRICT = 1;

	public static final int AGE_MIN = 15;

	public static final int AGE_MAX = 70;

	public static final int TYPE_GENDER_ANY = 0;
	public static final int TYPE_GENDER_MAN_ONLY = 1;
	public static final int TYPE_GENDER_WOMAN_ONLY = 2;
	public static final int TYPE_CUSTOM = 3;

	private static final long serialVersionUID = -6324317566066388338L;

	private static final String SP_NAME = "com.valleren.lx." + "help.nearby.NearbyFilterModule";
	private static final String KEY_NAME = SP_NAME + ".data";
	private static final String SPLIT_STR = "#";

	/**
	 * Defaults are any gender, ages 22 to 28, any constellation and strict age mode; occupation
	 * starts null.
	 */
	private EnumConstants.GENDER gender = EnumConstants.GENDER.ANY;
	private int minAge = 22, maxAge = 28;
	private EnumConstants.CONSTELLATION constellation = EnumConstants.CONSTELLATION.ANY;
	private EnumConstants.OCCUPATION occupation;
	private int ageStrictMode = MODE_STRICT;

	public NearbyFilterModule() {
		super();
	}

	/**
	 * Leaves ageStrictMode at MODE_STRICT.
	 */
	public NearbyFilterModule(EnumConstants.GENDER gender, int minAge, int maxAge,
			EnumConstants.CONSTELLATION constellation, EnumConstants.OCCUPATION occupation) {
		super();
		this.gender = gender;
		this.minAge = minAge;
		this.maxAge = maxAge;
		this.constellation = constellation;
		this.occupation = occupation;
	}

	/**
	 * Fields are read by position: 0 gender name, 1 minAge, 2 maxAge, 3 constellation name, 4
	 * occupation name, 5 mode. An empty stored string leaves every field unchanged. A short string
	 * or a non-number throws; the exception is caught and logged, so fields assigned before it
	 * keep their new values and later ones keep their old ones.
	 */
	private void decodeIntoAttr(String code) {
		if (TextUtils.isEmpty(code)) {
			return;
		}
		String[] subStrs = code.split(SPLIT_STR);
		try {
			// A name with no matching value decodes to null, as an empty occupation slot does
			// unless some value's name is empty.
			gender = getFilterValue(EnumConstants.GENDER.values(), subStrs[0]);
			minAge = Integer.parseInt(subStrs[1]);
			maxAge = Integer.parseInt(subStrs[2]);
			constellation = getFilterValue(EnumConstants.CONSTELLATION.values(), subStrs[3]);
			occupation = getFilterValue(EnumConstants.OCCUPATION.values(), subStrs[4]);
			ageStrictMode = Integer.parseInt(subStrs[5]);
		} catch (Exception e) {
			Log.e("NearbyFilterModule", "Decoding attr ERROR.");
			e.printStackTrace();
		}
	}

	/**
	 * Order must match decodeIntoAttr. Null fields encode as empty strings, so a null occupation
	 * still takes its slot between the constellation name and the mode.
	 */
	private String encodeIntoStr() {
		return formatSpacingStr(SPLIT_STR, gender == null ? "" : gender.getName(), minAge + "", maxAge + "",
				constellation == null ? "" : constellation.getName(),
				occupation == null ? "" : occupation.getName(), ageStrictMode + "");
	}

	/**
	 * Appends each item followed by spacing, so "a" and "b" with "#" build "a#b#".
	 */
	private String formatSpacingStr(String spacing, String... items) {
		String result = "";
		for (int i = 0; i < items.length; i++) {
			result += items[i] + spacing;
		}
		if (!TextUtils.isEmpty(result)) {
			result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * Same name lookup as NearbyFilterList.findByName; returns null when nothing matches.
	 */
	private <T> T getFilterValue(NamedItem<?>[] items, String selected) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].getName().equals(selected)) {
				return (T) items[i];
			}
		}
		return null;
	}

	public int getAgeStrictMode() {
		return ageStrictMode;
	}

	public EnumConstants.CONSTELLATION getConstellation() {
		return constellation;
	}

	public EnumConstants.GENDER getGender() {
		return gender;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public int getMinAge() {
		return minAge;
	}

	public EnumConstants.OCCUPATION getOccupation() {
		return occupation;
	}

	public void loadFromDB(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// A missing key reads as "", which decodeIntoAttr ignores, so the current field values
		// stay.
		String strCode = sp.getString(KEY_NAME, "");
		decodeIntoAttr(strCode);
	}

	public void saveToDB(Context context) {
		String str = encodeIntoStr();
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_NAME, str);
		// commit writes synchronously and returns whether the write succeeded; the result is not
		// checked.
		editor.commit();
	}

	public void setAgeStrictMode(int ageStrictMode) {
		this.ageStrictMode = ageStrictMode;
	}

	public void setConstellation(EnumConstants.CONSTELLATION constellation) {
		this.constellation = constellation;
	}

	public void setGender(EnumConstants.GENDER gender) {
		this.gender = gender;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}

	public void setOccupation(EnumConstants.OCCUPATION occupation) {
		this.occupation = occupation;
	}

}
