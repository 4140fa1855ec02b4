/*
 * Intent extra keys shared by the flower screens. The buy listeners use the gold, free flower and
 * paid flower keys to pass counts to the purchase screens.
 */
package com.valleren.flower;

public class FlowerIntentKeys {

    public static String jumpTypeKey = "jumpType";
    public static String showAccountIdKey = "showAccountId";
    public static String showGenderKey = "showGender";
    public static String nowCountKey = "nowCount";
    public static String extraGoldKey = "extra_gold";
    public static String extraFreeFlowerKey = "extra_free_flower";
    public static String extraPayFlowerKey = "extra_pay_flower";

}
