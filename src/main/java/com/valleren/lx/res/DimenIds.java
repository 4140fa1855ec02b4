/*
 * Holds the dimension resource ids as compile-time int constants, so classes that read them get
 * the numbers inlined and must be recompiled when one changes. The forty fields take the forty
 * numbers from 2131427328 to 2131427367, one each, with no value repeated.
 */
package com.valleren.lx.res;

/** Dimension resource ids. */
public final class DimenIds {
	public static final int default_circle_indicator_radius = 2131427328;
	public static final int default_circle_indicator_stroke_width = 2131427329;
	/**
	 * indicator_internal_padding is 2131427332, after indicator_right_padding (2131427330) and
	 * indicator_corner_radius (2131427331), so values here are not in declaration order.
	 */
	public static final int indicator_internal_padding = 2131427332;
	public static final int indicator_right_padding = 2131427330;
	public static final int indicator_corner_radius = 2131427331;
	public static final int header_footer_left_right_padding = 2131427333;
	public static final int header_footer_top_bottom_padding = 2131427334;
	public static final int actionbar_home_width = 2131427335;
	public static final int weibosdk_dialog_left_margin = 2131427336;
	public static final int weibosdk_dialog_top_margin = 2131427337;
	public static final int weibosdk_dialog_right_margin = 2131427338;
	public static final int weibosdk_dialog_bottom_margin = 2131427339;
	public static final int slidingmenu_offset = 2131427340;
	public static final int slidingmenu_secondary_offset = 2131427341;
	public static final int app_create_textsize = 2131427342;
	/**
	 * The two activity margins take 2131427345 and 2131427346, while list_padding and
	 * shadow_width, declared after them, take 2131427343 and 2131427344.
	 */
	public static final int activity_horizontal_margin = 2131427345;
	public static final int activity_vertical_margin = 2131427346;
	public static final int list_padding = 2131427343;
	public static final int shadow_width = 2131427344;
	/**
	 * The group_ ids run from 2131427347 to 2131427366 in declaration order, five per family.
	 * Height and padding names go from smaller up to biggest, while margin and textsize names go
	 * from the largest down.
	 */
	public static final int group_height_smaller = 2131427347;
	public static final int group_height_small = 2131427348;
	public static final int group_height_normal = 2131427349;
	public static final int group_height_big = 2131427350;
	public static final int group_height_biggest = 2131427351;
	public static final int group_padding_smaller = 2131427352;
	public static final int group_padding_small = 2131427353;
	public static final int group_padding_normal = 2131427354;
	public static final int group_padding_big = 2131427355;
	public static final int group_padding_biggest = 2131427356;
	public static final int group_margin_biggest = 2131427357;
	public static final int group_margin_big = 2131427358;
	public static final int group_margin_normal = 2131427359;
	public static final int group_margin_small = 2131427360;
	public static final int group_margin_smaller = 2131427361;
	public static final int group_textsize_bigger = 2131427362;
	public static final int group_textsize_big = 2131427363;
	public static final int group_textsize_normal = 2131427364;
	public static final int group_textsize_small = 2131427365;
	public static final int group_textsize_smaller = 2131427366;

	/**
	 * actionbar_vertival_padding takes 2131427367, the highest dimension id, one past
	 * group_textsize_smaller.
	 */
	public static final int actionbar_vertival_padding = 2131427367;
}
