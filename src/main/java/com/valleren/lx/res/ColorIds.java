/*
 * Holds the color resource ids as public static final int constants; the class has no methods and
 * no state beyond these values. Each field is set from an int literal, so it is a compile-time
 * constant: javac copies the number into every class that reads it, and those classes must be
 * recompiled after any value here changes. All values lie between 2131230720 and 2131231167.
 * Declaration order does not follow numeric order, so neither a field's position nor its name
 * predicts its value.
 */
package com.valleren.lx.res;

/** Color resource ids. */
public final class ColorIds {
	/**
	 * bg_toolbar and bot_layout hold adjacent ids (2131230801, 2131230802), but most neighbouring
	 * fields differ by more than one, so never derive an id from the field above it.
	 */
	public static final int bg_toolbar = 2131230801;
	public static final int bot_layout = 2131230802;
	/**
	 * red, red_common, red1 and red2 are four distinct ids, 2131230837, 2131230768, 2131230882 and
	 * 2131230883; sharing a color word with another field does not mean sharing its value.
	 */
	public static final int red = 2131230837;
	public static final int blue = 2131230764;
	public static final int orange = 2131230773;
	/**
	 * yellow (2131230772) is one below orange (2131230773) and orange1 (2131230774) is one above,
	 * so even within one color family the numbers do not follow declaration order.
	 */
	public static final int yellow = 2131230772;
	/**
	 * The gray fields run from 2131230776 for gray up to 2131230783 for gray9, with no gray6, so
	 * gray7 is 2131230781, right after gray5's 2131230780; the digit in a name is not an offset.
	 */
	public static final int gray2 = 2131230777;
	public static final int gray9 = 2131230783;
	public static final int gray5 = 2131230780;
	public static final int gray4 = 2131230779;
	public static final int gray7 = 2131230781;
	public static final int moresearch = 2131230799;
	public static final int shout_div = 2131230800;
	public static final int orange1 = 2131230774;
	/**
	 * blackzi (2131230765) and black (2131230794) are separate ids, as are white, dark_white,
	 * floralwhite and public_text_white further down.
	 */
	public static final int blackzi = 2131230765;
	public static final int black = 2131230794;
	public static final int gray = 2131230776;
	public static final int red_common = 2131230768;
	public static final int notsend = 2131230775;
	public static final int gray_dial = 2131230792;
	public static final int nameColor = 2131230798;
	public static final int numberCount = 2131230797;
	public static final int head_div = 2131230791;
	public static final int gray_deeply = 2131230784;
	public static final int indus_text_color = 2131230789;
	public static final int person_text_color = 2131230790;
	public static final int function_text_color = 2131230795;
	public static final int shout_bg = 2131230793;
	public static final int im_linkcolor = 2131230788;
	/**
	 * indus_toptitle is 2131230831, and indus_toptitle_sel, declared much later, is 2131230832.
	 */
	public static final int indus_toptitle = 2131230831;
	public static final int gray3 = 2131230778;
	public static final int space_text_color = 2131230787;
	public static final int login_othercontact_text = 2131230786;
	public static final int login_overseasaccount_text = 2131230785;
	public static final int gray8 = 2131230782;
	public static final int linkcolor = 2131230771;
	public static final int grep_white = 2131230815;
	public static final int white = 2131230767;
	/**
	 * blue1, blue2, red1, red2, green1 and green2 fill 2131230878 to 2131230885, with
	 * blue_for_selection_bar and blue_login at 2131230880 and 2131230881 between them, even though
	 * these fields are scattered through the class.
	 */
	public static final int blue1 = 2131230878;
	public static final int green1 = 2131230884;
	public static final int green2 = 2131230885;
	public static final int red1 = 2131230882;
	public static final int red2 = 2131230883;
	public static final int blue2 = 2131230879;
	/**
	 * The five result and viewfinder fields take 2131230873 to 2131230877; viewfinder_mask is
	 * declared first but has the highest of these values.
	 */
	public static final int possible_result_points = 2131230873;
	public static final int result_view = 2131230874;
	public static final int viewfinder_mask = 2131230877;
	public static final int viewfinder_frame = 2131230875;
	public static final int viewfinder_laser = 2131230876;
	/**
	 * The six divider ids are consecutive, 2131230887 to 2131230892, so only within this run does
	 * the suffix add to a base: color3 is 2131230886 + 3 = 2131230889.
	 */
	public static final int listview_diviver_color1 = 2131230887;
	public static final int listview_diviver_color2 = 2131230888;
	public static final int listview_diviver_color3 = 2131230889;
	public static final int listview_diviver_color4 = 2131230890;
	public static final int listview_diviver_color5 = 2131230891;
	public static final int listview_diviver_color6 = 2131230892;
	public static final int listview_gray_tans = 2131230895;
	public static final int rich_yellow_text = 2131230936;
	public static final int light_yellow = 2131230940;
	public static final int deep_yellow = 2131230939;
	public static final int selection = 2131230946;
	public static final int bule_bg = 2131230941;
	public static final int event_center = 2131230948;
	public static final int calendar_background = 2131230945;
	/**
	 * calendar_bg (2131230937) and calendar_background (2131230945) are different ids despite
	 * their similar names.
	 */
	public static final int calendar_bg = 2131230937;
	public static final int calendar_zhe_day = 2131230947;
	public static final int grayunenable = 2131230761;
	public static final int time_axis_text = 2131230836;
	public static final int weibo_new_time_color = 2131230812;
	public static final int time_axis = 2131230835;
	public static final int conversation_date_color = 2131230809;
	public static final int weibo_resuorce_color = 2131230811;
	public static final int weibo_comment_color = 2131230810;
	public static final int shout_info_around = 2131230813;
	public static final int hint_info_around = 2131230763;
	public static final int feed_info_around = 2131230814;
	public static final int feed_share_bgd = 2131230759;
	public static final int topbar_click_bg = 2131230760;
	public static final int comment_list_background = 2131230762;
	/**
	 * bg5PG holds 2131230720, the lowest color id in this class.
	 */
	public static final int bg5PG = 2131230720;
	public static final int common_bg_gray = 2131230731;
	public static final int im_act_bg_gray = 2131230730;
	public static final int dimgrey = 2131230746;
	public static final int nearby_default_filter_text_gray = 2131230855;
	public static final int floralwhite = 2131230745;
	public static final int indus_toptitle_sel = 2131230832;
	/**
	 * public_bgd, public_line, public_edit and public_edit_hint hold 2131230721 to 2131230724, and
	 * the transparent fields that follow continue at 2131230725 to 2131230728.
	 */
	public static final int public_line = 2131230722;
	public static final int public_bgd = 2131230721;
	public static final int public_edit = 2131230723;
	public static final int transparent = 2131230725;
	public static final int public_edit_hint = 2131230724;
	public static final int transparent_grey = 2131230726;
	public static final int transparent_grey_deep = 2131230727;
	public static final int transparent_grey_deep_deep = 2131230728;
	public static final int text_editable_blue = 2131230729;
	/**
	 * hon_slide_text_color and public_bottom_menu take 2131230733 and 2131230734, between
	 * text_hint (2131230732) and public_air_view_text_highlight (2131230735), which are declared
	 * elsewhere.
	 */
	public static final int hon_slide_text_color = 2131230733;
	public static final int public_bottom_menu = 2131230734;
	public static final int public_photoswall_current_album_bg = 2131230736;
	public static final int public_sex_corner_boy = 2131230737;
	public static final int public_sex_corner_girl = 2131230738;
	public static final int public_text_white = 2131230739;
	public static final int public_text_gray = 2131230740;
	public static final int public_text_black = 2131230741;
	public static final int public_text_red = 2131230742;
	public static final int public_text_blue = 2131230743;
	public static final int public_text_blue1 = 2131230744;
	/**
	 * In these select pairs the pressed id is one above the normal id (2131230755/2131230756 and
	 * 2131230757/2131230758). This does not hold across the class: bottom_press_bgd is one below
	 * bottom_unpress_bgd.
	 */
	public static final int public_select_normal = 2131230755;
	public static final int public_select_pressed = 2131230756;
	/**
	 * The photoswall bottom bar states take 2131230751 to 2131230754, just after the four app_list
	 * ids at 2131230747 to 2131230750.
	 */
	public static final int public_photoswall_bottom_bar_normal = 2131230751;
	public static final int public_photoswall_bottom_bar_press = 2131230752;
	public static final int public_photoswall_bottom_bar_text_color_normal = 2131230753;
	public static final int public_photoswall_bottom_bar_text_color_press = 2131230754;
	public static final int public_select_normal_2 = 2131230757;
	public static final int public_select_pressed_2 = 2131230758;
	/**
	 * The rose ids occupy 2131230896 to 2131230904; rose_send_num_color is declared before
	 * rose_send_date_color but is one higher.
	 */
	public static final int rose_send_text_color = 2131230896;
	public static final int rose_send_num_color = 2131230898;
	public static final int rose_send_date_color = 2131230897;
	public static final int rose_pay_text = 2131230899;
	public static final int rose_info_text1 = 2131230900;
	public static final int rose_info_text2 = 2131230901;
	public static final int rose_info_text_yellow = 2131230902;
	public static final int rose_devide_vertical_line = 2131230903;
	public static final int rose_free_text = 2131230904;
	public static final int main_act_text = 2131230971;
	public static final int app_list_install = 2131230747;
	public static final int app_list_uninstall = 2131230748;
	public static final int app_list_open = 2131230749;
	public static final int app_list_download = 2131230750;
	/**
	 * appear_newest_item__normal and __pressed take 2131230991 and 2131230992, right after the
	 * newest_item_1 and newest_item_2 pairs at 2131230987 to 2131230990.
	 */
	public static final int appear_newest_item__normal = 2131230991;
	public static final int appear_newest_item__pressed = 2131230992;
	public static final int bg_dark = 2131230846;
	public static final int bg_dark_comment_item = 2131230961;
	/**
	 * default_text3 is 2131231156. It is one of seven ids that lie above a gap in the numbering,
	 * which runs from 2131231013 (list_newest_app_title) to 2131231152 (btn_text_color).
	 */
	public static final int default_text3 = 2131231156;

	/**
	 * Tans_gray, tab_gray and leftmenucheck hold 2131230849, 2131230848 and 2131230847, so this
	 * run counts down as it is declared; a capitalised name is still just an int field.
	 */
	public static final int Tans_gray = 2131230849;
	public static final int tab_gray = 2131230848;
	public static final int leftmenucheck = 2131230847;
	public static final int dialogBgColor = 2131230844;
	public static final int blue_for_selection_bar = 2131230880;
	public static final int blue_login = 2131230881;
	public static final int choose_eara_item_press_color = 2131230850;
	public static final int prelogin_top_bar_color = 2131230854;
	public static final int login_page_background = 2131230851;
	public static final int login_input_background = 2131230852;
	public static final int login_input_line = 2131230853;
	/**
	 * list_divide_color, message_new and invite_local_person_text_color hold 2131230820,
	 * 2131230821 and 2131230822, the reverse of their declaration order here.
	 */
	public static final int invite_local_person_text_color = 2131230822;
	public static final int list_divide_color = 2131230820;
	public static final int message_new = 2131230821;
	public static final int head_tips = 2131230962;
	public static final int edit_bgd = 2131230978;
	public static final int edit_cancel_textcolor_bgd = 2131230980;
	public static final int edit_hint_color = 2131230981;
	public static final int below_edit_line_bgd = 2131230979;
	public static final int group_clickable_textcolor = 2131230965;
	public static final int common_bg_color = 2131230969;
	public static final int bg_im_panel = 2131230963;

	/**
	 * The three progress bar colors are consecutive, 2131230966 to 2131230968, in declaration
	 * order.
	 */
	public static final int progressbar_blue = 2131230966;
	public static final int progressbar_gray = 2131230967;
	public static final int progressbar_orange = 2131230968;
	
	public static final int app_create_textcolor = 2131230964;
	/**
	 * Here the unpressed id is one above the pressed id: bottom_press_bgd is 2131230972 and
	 * bottom_unpress_bgd is 2131230973. The plot pair follows the same pattern at 2131230974 and
	 * 2131230975.
	 */
	public static final int bottom_unpress_bgd = 2131230973;
	public static final int bottom_press_bgd = 2131230972;
	public static final int bottom_plot_unpress_bgd = 2131230975;
    public static final int bottom_plot_press_bgd = 2131230974;
	
	public static final int text_hint = 2131230732;
	public static final int shout_forward_textgray = 2131230816;
	public static final int text_redirect_color = 2131230830;
	public static final int st_name_color = 2131230825;
	public static final int text_color_gray = 2131230823;
	public static final int text_content_color = 2131230829;
	public static final int st_from_color = 2131230828;
	/**
	 * guide_send_btn_normol is 2131230986, one above guide_send_btn (2131230984) and
	 * guide_edit_hint (2131230985), which are declared after it.
	 */
	public static final int guide_send_btn_normol = 2131230986;
	public static final int mood_status_no_color = 2131230858;

	public static final int detail_border_color = 2131230807;
	public static final int top_color = 2131230808;

	public static final int text_6 = 2131230952;
	public static final int text_7 = 2131230953;
	public static final int title_text_6 = 2131230950;
	public static final int title_text_7 = 2131230951;
	public static final int tempColor = 2131230954;
	public static final int noMonth = 2131230949;
	
	public static final int guide_send_btn = 2131230984;
	public static final int guide_edit_hint = 2131230985;

	public static final int newest_item_1_normal = 2131230987;
	public static final int newest_item_1_pressed = 2131230988;
	public static final int newest_item_2_normal = 2131230989;
	public static final int newest_item_2_pressed = 2131230990;
	/**
	 * shout_comment_layout_pressed is 2131230840, one below shout_comment_layout_normal at
	 * 2131230841.
	 */
	public static final int shout_comment_layout_pressed = 2131230840;
	public static final int shout_comment_layout_normal = 2131230841;

	public static final int bg_select_blue = 2131230886;

	public static final int text_name_color = 2131230824;
	
	public static final int login_reg_sex_boy = 2131230982;
	public static final int login_reg_sex_girl = 2131230983;
	
	/**
	 * btn_send_msg is 2131230916, which falls inside the run of gift ids, between
	 * gift_exchange_text_gray (2131230915) and gift_hello_text_orange (2131230917).
	 */
	public static final int btn_send_msg = 2131230916;
	
	public static final int list_newest_app_title = 2131231013;
	
	/**
	 * The mood status ids run 2131230856 to 2131230860: these two come first, then
	 * mood_status_no_color, mood_status_bottom_line and mood_status_text_color from other parts of
	 * the class.
	 */
	public static final int mood_status_color = 2131230856;
	public static final int mood_status_yinshen_color = 2131230857;
	public static final int contact_trace_text_color = 2131230976;
	public static final int feed_content_see_text_color = 2131230977;
	public static final int btn_text_color = 2131231152;
	
	/**
	 * Together with gold_text_color_yellow, treasure_show_title and btn_send_msg, the gift fields
	 * fill every number from 2131230905 to 2131230935, but not in declaration order:
	 * gift_grey_text is 2131230906 and gift_blue_text is 2131230907.
	 */
	public static final int gift_bg_red = 2131230905;
	public static final int gift_blue_text = 2131230907;
	public static final int gift_grey_text = 2131230906;
	public static final int gift_money_text = 2131230908;
	public static final int gift_jd_card_text = 2131230909;
	public static final int gift_jd_card_grey_text = 2131230910;
	public static final int gift_devide_line = 2131230911;
	public static final int gift_oder_address = 2131230912;
	public static final int gift_log_item_text = 2131230913;
	public static final int gift_num_text_gray = 2131230914;
	public static final int gift_exchange_text_gray = 2131230915;
	public static final int gift_exchange_text_little_gray = 2131230920;
	public static final int gift_exchange_text_red = 2131230918;
	public static final int gift_exchange_text_red_1 = 2131230919;
	public static final int gift_hello_text_orange = 2131230917;
	public static final int gift_exchange_bg_yellow = 2131230921;
	public static final int gift_exchange_bg_brown = 2131230922;
	public static final int gift_exchange_bg_blue = 2131230923;
	public static final int gift_exchange_jd_bg = 2131230924;
	public static final int gift_exchange_jd_bg_little_blue = 2131230925;
	public static final int gift_item_selector_bg = 2131230927;
	public static final int gift_money_color_orange = 2131230926;
	public static final int gift_receive_bg_red = 2131230928;
	public static final int gift_receive_num_text1 = 2131230929;
	public static final int gift_receive_num_text2 = 2131230930;

	/**
	 * These four count down in declaration order, from 2131230934 to 2131230931.
	 */
	public static final int gift_unseltedt_gray = 2131230934;
	public static final int gift_buy_gold_gray = 2131230933;
	public static final int gift_log_background = 2131230932;
	public static final int gold_text_color_yellow = 2131230931;
	public static final int treasure_show_title = 2131230935;

	/**
	 * The rich rank bar ids are 2131230993 and 2131230994, right after
	 * appear_newest_item__pressed.
	 */
	public static final int rich_rank_selection_bar_selected = 2131230993;
	public static final int rich_rank_selection_bar_unselected = 2131230994;

	public static final int typeface_color_black = 2131230938;
	public static final int typeface_color_gray = 2131230943;
	public static final int light_gray_bg = 2131230942;
	public static final int item_shout_comment_bacgroud = 2131230944;
    
	/**
	 * plot_black through plot_btn_expect are consecutive in declaration order, 2131231005 to
	 * 2131231012, and list_newest_app_title continues the run at 2131231013.
	 */
	public static final int plot_black = 2131231005;
	public static final int plot_gray = 2131231006;
	public static final int plot_gray_time = 2131231007;
	public static final int plot_blue_light = 2131231008;
	public static final int plot_btn_full = 2131231009;
	public static final int plot_btn_call_up = 2131231010;
	public static final int plot_btn_process = 2131231011;
	public static final int plot_btn_expect = 2131231012;
	
	/**
	 * The plot create and age selector ids take 2131231000 to 2131231004, just below plot_black.
	 */
	public static final int plot_create_activity_title = 2131231000;
	public static final int plot_create_activity_content_normal = 2131231001;
	public static final int plot_create_activity_content_select = 2131231002;
	public static final int plot_select_popu_age_normal = 2131231003;
	public static final int plot_select_popu_age_selected = 2131231004;

	/**
	 * From here to the end, the fields are sorted by name in character-code order. Names starting
	 * with a capital letter therefore come first, and contactDividColor precedes
	 * contact_detail_item_name_color; their values are not sorted.
	 */
	public static final int Noteback = 2131230960;
	public static final int Text = 2131230958;
	public static final int ToDayText = 2131230959;
	public static final int agree_hello_text_color = 2131230861;
	public static final int bg_industry_person = 2131230796;
	public static final int br0 = 2131230957;
	public static final int checkin_item_bg1 = 2131230833;
	public static final int checkin_item_bg2 = 2131230834;
	public static final int contactDividColor = 2131230817;
	public static final int contact_detail_item_name_color = 2131230803;
	public static final int contact_detail_item_value_color = 2131230804;
	public static final int dark_white = 2131230769;
	/**
	 * The circle indicator fill, page and stroke colors hold 2131230862 to 2131230864, directly
	 * below the vpi__ ids that start at 2131230865.
	 */
	public static final int default_circle_indicator_fill_color = 2131230862;
	public static final int default_circle_indicator_page_color = 2131230863;
	public static final int default_circle_indicator_stroke_color = 2131230864;
	public static final int default_text_item = 2131231157;
	public static final int dialog_btntext_color = 2131231158;
	public static final int feed_list_bgd = 2131230970;
	public static final int filter_text_color_blue = 2131230826;
	public static final int forecast_point = 2131230956;
	public static final int frame = 2131230955;
	public static final int im_bg = 2131230818;
	public static final int local_name = 2131230894;
	public static final int maintab_uncheck_text_color = 2131230805;
	public static final int map_contact_name_color = 2131230819;
	public static final int message_text_checked = 2131230843;
	public static final int message_text_unchecked = 2131230842;
	public static final int mood_status_bottom_line = 2131230859;
	public static final int mood_status_text_color = 2131230860;
	/**
	 * nullColor is an ordinary id, 2131230766, between blackzi (2131230765) and white
	 * (2131230767).
	 */
	public static final int nullColor = 2131230766;
	public static final int org_name = 2131230893;
	public static final int otherc = 2131230770;
	public static final int plot_select_acttype_child_text_focus = 2131230998;
	public static final int plot_select_acttype_child_text_normal = 2131230999;
	public static final int plot_select_acttype_group_text = 2131230997;
	/**
	 * The five plot_select_acttype ids run 2131230995 to 2131230999 in this order: normal,
	 * pressed, group_text, child_text_focus, then child_text_normal.
	 */
	public static final int plot_select_acttype_normal = 2131230995;
	public static final int plot_select_acttype_pressed = 2131230996;
	public static final int public_air_view_text_highlight = 2131230735;
	/**
	 * radio_colors and space_radio_colors are 2131231164 and 2131231165, two of the seven ids
	 * above the numbering gap.
	 */
	public static final int radio_colors = 2131231164;
	public static final int redirect_background = 2131230839;
	public static final int space_default_text = 2131230838;
	public static final int space_radio_colors = 2131231165;
	public static final int st_content_color = 2131230827;
	public static final int textLinkColor = 2131230845;
	/**
	 * The eight vpi__ holo ids fill 2131230865 to 2131230872 in an order unlike their sorted
	 * names. vpi__dark_theme is far above them at 2131231167, the highest color id here.
	 */
	public static final int vpi__background_holo_dark = 2131230865;
	public static final int vpi__background_holo_light = 2131230866;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131230869;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131230870;
	public static final int vpi__bright_foreground_holo_dark = 2131230867;
	public static final int vpi__bright_foreground_holo_light = 2131230868;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131230871;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131230872;
	public static final int vpi__dark_theme = 2131231167;
	public static final int waiting_text_color = 2131230806;
}
