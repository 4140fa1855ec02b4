/*
 * Holds 78 int constants whose values fill every integer from 2131427328 to 2131427405 exactly
 * once, so no two names share a value. Each field is static final with a constant initializer,
 * which makes it a compile-time constant that javac copies into every class reading it, so a
 * changed value takes effect there only after that class is recompiled. Fields are listed by name,
 * not by value.
 */
package com.valleren.lx.servant;

/**
 * Being final only blocks subclassing; no constructor is declared, so Java still supplies a public
 * no-argument one.
 */
public final class DimenRes {
	public static final int actionbar_home_width=2131427335;
	public static final int actionbar_vertival_padding=2131427367;
	public static final int activity_horizontal_margin=2131427345;
	public static final int activity_vertical_margin=2131427346;
	public static final int app_create_textsize=2131427342;
	public static final int default_circle_indicator_radius=2131427328;
	public static final int default_circle_indicator_stroke_width=2131427329;
	/**
	 * Heights and paddings rise with size (height smaller 2131427347 up to biggest 2131427351,
	 * padding smaller 2131427352 up to biggest 2131427356), while margins and text sizes run the
	 * other way.
	 */
	public static final int group_height_big=2131427350;
	public static final int group_height_biggest=2131427351;
	public static final int group_height_normal=2131427349;
	public static final int group_height_small=2131427348;
	public static final int group_height_smaller=2131427347;
	public static final int group_margin_big=2131427358;
	public static final int group_margin_biggest=2131427357;
	public static final int group_margin_normal=2131427359;
	public static final int group_margin_small=2131427360;
	public static final int group_margin_smaller=2131427361;
	public static final int group_padding_big=2131427355;
	public static final int group_padding_biggest=2131427356;
	public static final int group_padding_normal=2131427354;
	public static final int group_padding_small=2131427353;
	public static final int group_padding_smaller=2131427352;
	/**
	 * The top step here is named bigger, not biggest, and holds the lowest of the five text size
	 * values, 2131427362.
	 */
	public static final int group_textsize_big=2131427363;
	public static final int group_textsize_bigger=2131427362;
	public static final int group_textsize_normal=2131427364;
	public static final int group_textsize_small=2131427365;
	public static final int group_textsize_smaller=2131427366;
	public static final int header_footer_left_right_padding=2131427333;
	public static final int header_footer_top_bottom_padding=2131427334;
	/**
	 * The plain name sits mid-run: image_large 2131427383, image_medium 2131427384, image
	 * 2131427385, image_small 2131427386, image_miro 2131427387; margin and text follow the same
	 * pattern.
	 */
	public static final int image=2131427385;
	public static final int image_large=2131427383;
	public static final int image_medium=2131427384;
	public static final int image_miro=2131427387;
	public static final int image_small=2131427386;
	public static final int indicator_corner_radius=2131427331;
	public static final int indicator_internal_padding=2131427332;
	public static final int indicator_right_padding=2131427330;
	public static final int layout=2131427375;
	public static final int layout_bottom=2131427373;
	public static final int layout_top=2131427374;
	public static final int list_divider=2131427404;
	public static final int list_item=2131427381;
	public static final int list_item_small=2131427382;
	public static final int list_padding=2131427343;
	public static final int margin=2131427370;
	public static final int margin_large=2131427368;
	public static final int margin_medium=2131427369;
	public static final int margin_miro=2131427372;
	public static final int margin_small=2131427371;
	/**
	 * Names compare as strings, so px100 comes before px16 and px4, but values rise with the
	 * number in the name, from px4 at 2131427388 to px350 at 2131427403.
	 */
	public static final int px100=2131427398;
	public static final int px130=2131427399;
	public static final int px150=2131427400;
	public static final int px16=2131427390;
	public static final int px183=2131427401;
	public static final int px200=2131427402;
	public static final int px22=2131427391;
	public static final int px24=2131427392;
	public static final int px30=2131427393;
	public static final int px32=2131427394;
	public static final int px350=2131427403;
	public static final int px36=2131427395;
	public static final int px4=2131427388;
	public static final int px48=2131427396;
	public static final int px64=2131427397;
	public static final int px8=2131427389;
	/**
	 * This constant and list_divider hold the two highest values, 2131427405 and 2131427404.
	 */
	public static final int queen_thumbnail_size=2131427405;
	public static final int shadow_width=2131427344;
	public static final int slidingmenu_offset=2131427340;
	public static final int slidingmenu_secondary_offset=2131427341;
	public static final int text=2131427378;
	public static final int text_large=2131427376;
	public static final int text_medium=2131427377;
	public static final int text_miro=2131427380;
	public static final int text_small=2131427379;
	public static final int weibosdk_dialog_bottom_margin=2131427339;
	public static final int weibosdk_dialog_left_margin=2131427336;
	public static final int weibosdk_dialog_right_margin=2131427338;
	public static final int weibosdk_dialog_top_margin=2131427337;
}
