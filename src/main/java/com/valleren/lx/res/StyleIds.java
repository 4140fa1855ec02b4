/*
 * Holds named int identifiers for UI styles as public static final fields, so other classes can
 * refer to a style by name. Most fields are initialized where declared, which makes them
 * compile-time constants. Seven are left blank and assigned in the static block, which makes them
 * ordinary static finals whose values are set when this class initializes.
 */
package com.valleren.lx.res;

public final class StyleIds {

	/**
	 * Blank final: Java requires it to be assigned exactly once in the static block below, so
	 * dropping its assignment there fails compilation.
	 */
	public static final int SampleTheme_Light_WrapWidth;
	public static final int SampleTheme_Light;
  
	public static final int dialog;
	/**
	 * Initialized with a constant expression, so classes compiled against this one copy the number
	 * into their own code; changing it here does not reach them until they are recompiled too.
	 */
	public static final int dialog_translucent = 2131558418;

	
	public static final int AppTheme = 2131558400;
	public static final int GuidePopupAnimation;
	public static final int NPWidget = 2131558505;
	public static final int AppBaseTheme = 2131558504;
	
	public static final int online_state_style= 2131558450;
	
	public static final int SampleTheme= 2131558509;

	public static final int logo_corner_style_small=2131558448;
	public static final int logo_style_small=2131558447;
	
	public static final int logo_style=2131558449;
	public static final int logo_corner_style=2131558451;
	

	public static final int chat_logo_style = 2131558452;
	public static final int chat_logo_corner_style = 2131558453;
	
	public static final int name_style_1 = 2131558454;
	public static final int name_style_2 = 2131558455;

	public static final int dialog_update= 2131558484;
	public static final int list_item_text= 2131558456;
	public static final int checkbox_style= 2131558457;
	public static final int checkbox_style_no_button = 2131558458;
	public static final int feed_name_default=2131558459;
	public static final int feed_content_default=2131558460;
	public static final int feed_content_default__highspaceextra =2131558461;
	public static final int feed_redirect_content_default=2131558462;
	public static final int feed_redirect_content_default_highspaceextra =2131558463;
	public static final int feed_comment_text=2131558464;
	public static final int feed_image_default=2131558465;
	public static final int feed_image_default_medium=2131558466;
	public static final int feed_otherinfo_default=2131558467;

	
	
	
	/**
	 * Declaration order does not follow the numbers: normal_wf, 2131558414, is declared after
	 * normal_fw, 2131558415, and nothing in this class relies on either order.
	 */
	public static final int normal_ff = 2131558412;
	public static final int normal_ww = 2131558413;
	public static final int normal_fw = 2131558415;
	public static final int normal_wf =2131558414;

	public static final int segmentRadio = 2131558502;

	public static final int AppTheme2 = 2131558480;
	public static final int activityAnimation = 2131558402;
	public static final int activityAnimation2 =  2131558481;
	public static final int activityAnimation3 =  2131558483;

	public static final int customListViewDialog=2131558422;
	
	public static final int DialogActivity = 2131558420;
	
	public static final int AnimationDialog = 2131558423;
	public static final int DialogActivityAnimation = 2131558419;

	public static final int Dialog_Fullscreen = 2131558479;

	
	public static final int topbar = 2131558416;	

	public static final int listDivider=2131558426;
	public static final int listDivider_2=2131558427;
	
	public static final int listDefault=2131558428;
	public static final int listDefault_no_selector=2131558429;
	
	public static final int emptyList=2131558430;
	public static final int titlebarStyle=2131558441;

	public static final int contactLeftTab=2131558476;
	public static final int userinfo_panel_textview_title=2131558442;
	public static final int userinfo_panel_textview_count=2131558443;
	
	public static final int btn_style_default=2131558469;
	public static final int shout_info_around=2131558468;
    
	
	/**
	 * Written as "final static" instead of "static final"; the modifier order changes nothing.
	 */
	public final static int slide_menu_left_list = 2131558445;
	public final static int slide_menu_right_list = 2131558446;
	
	public static final int bottombar = 2131558432;
	public static final int default_act = 2131558470;
	public static final int default_act_noPush = 2131558471;
	
	
	public static final int public_edit_color = 2131558434;
	
	
	public static final int bottombar_menu = 2131558433;
	public static final int main_tab = 2131558431;
	
	public static final int bottom_tab_text = 2131558435;
	public static final int bottom_tab = 2131558436;
	public static final int message_tab= 2131558439;
	
	
	public static final int diveLineText_2= 2131558486;
	public static final int diveLineText_1= 2131558487;
	public static final int diveLineText= 2131558485;

	public static final int chat_me_2 = 2131558488;
	public static final int chat_me_card = 2131558489;
	public static final int chat_other_card = 2131558493;
	public static final int chat_other_2 = 2131558492;
	public static final int chat_gm_share = 2131558490;
	public static final int chat_other_share = 2131558491;
	public static final int chat_me = 2131558494;
	public static final int chat_other = 2131558495;
	public static final int chat_time = 2131558496;
	public static final int chat_logo = 2131558497;
	public static final int contact_btn_text_style= 2131558498;
	
	/**
	 * Another blank final, so unlike genderChooseStyle below it is not a constant expression and
	 * cannot be used as a case label in a switch.
	 */
	public static final int VoiceDialogStyle;
	public static final int genderChooseStyle = 2131558503;

	/**
	 * Both are blank finals assigned in the static block, so other classes read them at runtime
	 * instead of inlining them, and changing them needs only this class rebuilt.
	 */
	public static final int main_menu_animstyle;
	public static final int transparentFrameWindowStyle;

	/**
	 * Fields from here through text_title are sorted by name in ASCII order, uppercase names
	 * before lowercase, unlike the grouped declarations above.
	 */
	public static final int AppTheme3 = 2131558482;
	public static final int CustomWindowTitleBackground = 2131558440;
	public static final int DialogWindowTitle = 2131558424;
	public static final int HeaderStyle = 2131558475;
	public static final int NPWidget_Holo_Light_NumberPicker = 2131558508;
	public static final int NPWidget_Holo_NumberPicker = 2131558507;
	public static final int NPWidget_NumberPicker = 2131558506;
	public static final int NotificationText = 2131558477;
	public static final int NotificationTitle = 2131558478;
	public static final int PopupAnimation = 2131558401;
	public static final int TextAppearanceDialogWindowTitle = 2131558425;
	public static final int ageBoard = 2131558404;
	public static final int bottom_tab_icon = 2131558437;
	public static final int bottom_tab_new = 2131558438;
	public static final int centerText = 2131558473;
	public static final int dialogText = 2131558472;
	public static final int dialogToast = 2131558474;
	public static final int list_style_noDivider_transparent = 2131558444;
	public static final int locationBoard = 2131558405;
	public static final int nearby_seekbr = 2131558403;
	public static final int photoswall_common_item_size = 2131558409;
	public static final int ratingBar = 2131558417;
	public static final int roomRatingBar = 2131558407;
	public static final int roomRatingBarBig = 2131558408;
	public static final int text_content = 2131558411;
	public static final int text_title = 2131558410;

	static {
		// Assigns all seven blank finals declared above, each exactly once as Java requires; these
		// values are set when the class initializes instead of being copied into callers at
		// compile time.
		GuidePopupAnimation = 2131558406;
		SampleTheme_Light = 2131558510;
		SampleTheme_Light_WrapWidth = 2131558511;
		VoiceDialogStyle = 2131558499;
		dialog = 2131558421;
		main_menu_animstyle = 2131558501;
		transparentFrameWindowStyle = 2131558500;
	}
	
}
