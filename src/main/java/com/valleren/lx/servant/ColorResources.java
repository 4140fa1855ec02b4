/*
 * Holds a flat table of named int identifiers for colors as public static final fields that other
 * code reads directly. The class has no methods and no mutable state. Most fields get their value
 * from a literal in the declaration. The rest are declared blank and assigned in the static
 * initializer at the end of the class. Nothing here checks that two names hold different values,
 * so each new entry must be given a distinct number by hand.
 */
package com.valleren.lx.servant;

/**
 * 项目里用到的颜色资源
 */
public final class ColorResources {

	/**
	 * Fields set by a literal, like this one, are constant variables in Java. A caller compiled
	 * against them stores the literal itself, here 2131230960. So changing a value in this class
	 * affects a caller only after that caller is recompiled, and reading such a field never runs
	 * the static initializer below.
	 */
	public static final int Noteback = 2131230960;
	public static final int Tans_gray = 2131230849;
	public static final int Text = 2131230958;
	public static final int ToDayText = 2131230959;
	public static final int agree_hello_text_color = 2131230861;
	public static final int app_create_textcolor = 2131230964;
	public static final int app_dim_primary = 2131231020;
	public static final int app_dim_secondary = 2131231021;
	public static final int app_dim_tertiary = 2131231022;
	public static final int app_font_primary = 2131231017;
	public static final int app_font_secondary = 2131231018;
	public static final int app_font_tertiary = 2131231019;
	/**
	 * These four entries hold consecutive values, but the numeric order is install 2131230747,
	 * uninstall 2131230748, open 2131230749, download 2131230750, not their alphabetical order.
	 * Declarations throughout the class are sorted by name, so a field's position says nothing
	 * about its value.
	 */
	public static final int app_list_download = 2131230750;
	public static final int app_list_install = 2131230747;
	public static final int app_list_open = 2131230749;
	public static final int app_list_uninstall = 2131230748;
	public static final int app_theme_primary = 2131231014;
	public static final int app_theme_secondary = 2131231015;
	public static final int app_theme_tertiary = 2131231016;
	/**
	 * Normal and pressed variants take adjacent values, here 2131230991 then 2131230992. The same
	 * pairing recurs for newest_item_1 and newest_item_2 and for the public_select entries, so
	 * adding a variant between a pair means picking a number outside the pair.
	 */
	public static final int appear_newest_item__normal = 2131230991;
	public static final int appear_newest_item__pressed = 2131230992;
	public static final int below_edit_line_bgd = 2131230979;
	/**
	 * At 2131230720 this entry is the lowest value in the table. The public_bgd, public_line,
	 * public_edit and public_edit_hint entries continue upward from it, 2131230721 to 2131230724.
	 */
	public static final int bg5PG = 2131230720;
	public static final int bg_dark = 2131230846;
	public static final int bg_dark_comment_item = 2131230961;
	public static final int bg_im_panel = 2131230963;
	public static final int bg_industry_person = 2131230796;
	public static final int bg_select_blue = 2131230886;
	public static final int bg_toolbar = 2131230801;
	public static final int black = 2131230794;
	/**
	 * This is a blank final, so the compiler demands exactly one assignment to it in the static
	 * block, where it gets 2131230765. It is not a compile-time constant. Callers load it at run
	 * time, the first such read initializes this class, and it cannot serve as a switch case
	 * label.
	 */
	public static final int blackzi;
	public static final int blue = 2131230764;
	public static final int blue1 = 2131230878;
	public static final int blue2 = 2131230879;
	public static final int blue_for_selection_bar = 2131230880;
	public static final int blue_login = 2131230881;
	public static final int bot_layout = 2131230802;
	public static final int bottom_plot_press_bgd = 2131230974;
	public static final int bottom_plot_unpress_bgd = 2131230975;
	public static final int bottom_press_bgd = 2131230972;
	public static final int bottom_unpress_bgd = 2131230973;
	public static final int br0 = 2131230957;
	public static final int btn_send_msg = 2131230916;
	/**
	 * This entry belongs to a separate upper run of values starting at 2131231152. That run
	 * includes color_bg_cost, common_btn_text_color_selector, radio_colors and vpi__dark_theme.
	 * Most entries lie between 2131230720 and 2131231103.
	 */
	public static final int btn_text_color = 2131231152;
	public static final int bule_bg = 2131230941;
	/**
	 * The three divider entries take consecutive values 2131231078, 2131231079 and 2131231080,
	 * following the digit in each name.
	 */
	public static final int buttonDivider1_color = 2131231078;
	public static final int buttonDivider2_color = 2131231079;
	public static final int buttonDivider3_color = 2131231080;
	public static final int calendar_background = 2131230945;
	public static final int calendar_bg = 2131230937;
	public static final int calendar_zhe_day = 2131230947;
	public static final int checkin_item_bg1 = 2131230833;
	public static final int checkin_item_bg2 = 2131230834;
	public static final int choose_eara_item_press_color = 2131230850;
	public static final int color_bg_cost = 2131231153;
	public static final int color_text_topbar_txt = 2131231154;
	public static final int comment_list_background = 2131230762;
	public static final int common_bg_color = 2131230969;
	public static final int common_bg_gray = 2131230731;
	public static final int common_btn_text_color_selector = 2131231155;
	public static final int contactDividColor = 2131230817;
	public static final int contact_detail_item_name_color = 2131230803;
	public static final int contact_detail_item_value_color = 2131230804;
	public static final int contact_trace_text_color = 2131230976;
	public static final int conversation_date_color = 2131230809;
	public static final int dark_white = 2131230769;
	/**
	 * Another blank final. Its value 2131231075 appears only in the static initializer, so a
	 * search for the number finds it there, not here.
	 */
	public static final int deblocking_falower_color;
	/**
	 * This is a blank final and gets 2131231070 in the static block. That is three below
	 * normal_devision_color's 2131231068 plus two, so these neighbouring numbers are split between
	 * the two forms.
	 */
	public static final int deep_black_color;
	public static final int deep_yellow = 2131230939;
	/**
	 * The fill, page and stroke entries are consecutive, 2131230862 to 2131230864.
	 */
	public static final int default_circle_indicator_fill_color = 2131230862;
	public static final int default_circle_indicator_page_color = 2131230863;
	public static final int default_circle_indicator_stroke_color = 2131230864;
	public static final int default_text3 = 2131231156;
	public static final int default_text_item = 2131231157;
	public static final int detail_border_color = 2131230807;
	public static final int dialogBgColor = 2131230844;
	public static final int dialog_btntext_color = 2131231158;
	public static final int dimgrey = 2131230746;
	/**
	 * This blank final gets 2131231028 in the static block, one below text_white's literal
	 * 2131231029. Which form a field uses does not follow its value.
	 */
	public static final int divider_gray;
	public static final int edit_bgd = 2131230978;
	public static final int edit_cancel_textcolor_bgd = 2131230980;
	public static final int edit_hint_color = 2131230981;
	public static final int event_center = 2131230948;
	public static final int feed_content_see_text_color = 2131230977;
	public static final int feed_info_around = 2131230814;
	public static final int feed_list_bgd = 2131230970;
	public static final int feed_share_bgd = 2131230759;
	public static final int female = 2131231023;
	public static final int filter_text_color_blue = 2131230826;
	public static final int floralwhite = 2131230745;
	public static final int forecast_point = 2131230956;
	public static final int frame = 2131230955;
	public static final int function_text_color = 2131230795;
	public static final int general_blue = 2131231038;
	/**
	 * Here the two forms meet within one name group. general_blue above carries the literal
	 * 2131231038, while general_red is blank and receives 2131231037 in the static block. Only
	 * general_blue is inlined into callers.
	 */
	public static final int general_red;
	public static final int gift_bg_red = 2131230905;
	public static final int gift_blue_text = 2131230907;
	public static final int gift_buy_gold_gray = 2131230933;
	public static final int gift_devide_line = 2131230911;
	public static final int gift_exchange_bg_blue = 2131230923;
	public static final int gift_exchange_bg_brown = 2131230922;
	public static final int gift_exchange_bg_yellow = 2131230921;
	public static final int gift_exchange_jd_bg = 2131230924;
	public static final int gift_exchange_jd_bg_little_blue = 2131230925;
	public static final int gift_exchange_text_gray = 2131230915;
	public static final int gift_exchange_text_little_gray = 2131230920;
	public static final int gift_exchange_text_red = 2131230918;
	public static final int gift_exchange_text_red_1 = 2131230919;
	public static final int gift_grey_text = 2131230906;
	public static final int gift_hello_text_orange = 2131230917;
	public static final int gift_item_selector_bg = 2131230927;
	public static final int gift_jd_card_grey_text = 2131230910;
	public static final int gift_jd_card_text = 2131230909;
	public static final int gift_log_background = 2131230932;
	public static final int gift_log_item_text = 2131230913;
	public static final int gift_money_color_orange = 2131230926;
	public static final int gift_money_text = 2131230908;
	public static final int gift_num_text_gray = 2131230914;
	public static final int gift_oder_address = 2131230912;
	public static final int gift_receive_bg_red = 2131230928;
	public static final int gift_receive_num_text1 = 2131230929;
	public static final int gift_receive_num_text2 = 2131230930;
	public static final int gift_unseltedt_gray = 2131230934;
	public static final int gold_text_color_yellow = 2131230931;
	/**
	 * The gray names jump from gray5 to gray7 while the values stay consecutive, 2131230780 then
	 * 2131230781. The digit in a name is therefore not an offset from the first value.
	 */
	public static final int gray = 2131230776;
	public static final int gray2 = 2131230777;
	public static final int gray3 = 2131230778;
	public static final int gray4 = 2131230779;
	public static final int gray5 = 2131230780;
	public static final int gray7 = 2131230781;
	public static final int gray8 = 2131230782;
	public static final int gray9 = 2131230783;
	public static final int gray_deeply = 2131230784;
	public static final int gray_dial = 2131230792;
	public static final int grayunenable = 2131230761;
	public static final int green = 2131231026;
	public static final int green1 = 2131230884;
	public static final int green2 = 2131230885;
	public static final int grep_white = 2131230815;
	public static final int group_clickable_textcolor = 2131230965;
	public static final int guide_edit_hint = 2131230985;
	public static final int guide_send_btn = 2131230984;
	public static final int guide_send_btn_normol = 2131230986;
	public static final int head_div = 2131230791;
	public static final int head_tips = 2131230962;
	public static final int headinfo_text_black = 2131231057;
	public static final int headinfo_text_count_brown = 2131231058;
	public static final int headinfo_text_gray = 2131231056;
	/**
	 * This blank final gets 2131230763 in the static block. The similarly named feed_info_around
	 * and shout_info_around use different values, 2131230814 and 2131230813.
	 */
	public static final int hint_info_around;
	public static final int hon_slide_text_color;
	public static final int im_act_bg_gray = 2131230730;
	public static final int im_bg = 2131230818;
	public static final int im_linkcolor = 2131230788;
	public static final int indus_text_color = 2131230789;
	public static final int indus_toptitle = 2131230831;
	public static final int indus_toptitle_sel = 2131230832;
	public static final int invite_background_color = 2131231076;
	public static final int invite_local_person_text_color = 2131230822;
	public static final int item_shout_comment_bacgroud = 2131230944;
	public static final int leftmenucheck = 2131230847;
	/**
	 * Only the last of these four is a literal. level1 to level3 are blank and receive 2131231071,
	 * 2131231072 and 2131231073 in the static block, while level4_color holds 2131231074 directly,
	 * so the four still form one consecutive run.
	 */
	public static final int level1_color;
	public static final int level2_color;
	public static final int level3_color;
	public static final int level4_color = 2131231074;
	public static final int light_gray_bg = 2131230942;
	public static final int light_yellow = 2131230940;
	public static final int linkcolor = 2131230771;
	public static final int list_divide_color = 2131230820;
	/**
	 * This blank final receives 2131231039 in the static block. That differs from
	 * list_divide_color's literal 2131230820 despite the near-identical name.
	 */
	public static final int list_divider;
	public static final int list_newest_app_title = 2131231013;
	/**
	 * The six divider entries are consecutive, 2131230887 for color1 through 2131230892 for
	 * color6, in step with the trailing digit.
	 */
	public static final int listview_diviver_color1 = 2131230887;
	public static final int listview_diviver_color2 = 2131230888;
	public static final int listview_diviver_color3 = 2131230889;
	public static final int listview_diviver_color4 = 2131230890;
	public static final int listview_diviver_color5 = 2131230891;
	public static final int listview_diviver_color6 = 2131230892;
	public static final int listview_gray_tans = 2131230895;
	public static final int local_name = 2131230894;
	public static final int login_input_background = 2131230852;
	public static final int login_input_line = 2131230853;
	public static final int login_othercontact_text = 2131230786;
	public static final int login_overseasaccount_text = 2131230785;
	public static final int login_page_background = 2131230851;
	public static final int login_reg_sex_boy = 2131230982;
	public static final int login_reg_sex_girl = 2131230983;
	public static final int main_act_text = 2131230971;
	public static final int maintab_uncheck_text_color = 2131230805;
	public static final int male = 2131231024;
	public static final int map_contact_name_color = 2131230819;
	public static final int message_new = 2131230821;
	public static final int message_text_checked = 2131230843;
	public static final int message_text_unchecked = 2131230842;
	public static final int mood_status_bottom_line = 2131230859;
	public static final int mood_status_color = 2131230856;
	public static final int mood_status_no_color = 2131230858;
	public static final int mood_status_text_color = 2131230860;
	public static final int mood_status_yinshen_color = 2131230857;
	public static final int moresearch = 2131230799;
	/**
	 * These three blank finals get their values in the static block: female 2131231053, male
	 * 2131231054 and filter_selected 2131231048. The two tag entries sit just above
	 * ms_text_decalation_normal's 2131231055.
	 */
	public static final int ms_bg_declaration_tag_female;
	public static final int ms_bg_declaration_tag_male;
	public static final int ms_bg_filter_selected;
	public static final int ms_btn_reply_text = 2131231159;
	public static final int ms_name_answer_senders = 2131231160;
	public static final int ms_name_question_sender = 2131231161;
	/**
	 * The question-and-answer entries interleave by value: list_bg 2131231040, text_send
	 * 2131231041, divider_send 2131231042, text_receive 2131231043, divider_receiver 2131231044.
	 * Send and receive entries alternate rather than forming two blocks.
	 */
	public static final int ms_qa_divider_receiver = 2131231044;
	public static final int ms_qa_divider_send = 2131231042;
	public static final int ms_qa_list_bg = 2131231040;
	public static final int ms_qa_request_time_bg = 2131231045;
	public static final int ms_qa_request_timing_bg = 2131231046;
	public static final int ms_qa_text_receive = 2131231043;
	public static final int ms_qa_text_send = 2131231041;
	public static final int ms_request_text_normal = 2131231047;
	/**
	 * All six status entries are blank finals filled by the static block. By value the order is
	 * requesting 2131231089, agree 2131231090, refused 2131231091, expiped 2131231092, ignore
	 * 2131231093, ivalid 2131231094, which differs from the order declared here.
	 */
	public static final int ms_status_agree;   //同意
	public static final int ms_status_expiped; //过期
	public static final int ms_status_ignore ; //忽略
	public static final int ms_status_ivalid;  //无效
	public static final int ms_status_refused ;//拒绝
	public static final int ms_status_requesting;//响应中
	/**
	 * These four blank finals run consecutively from male 2131231049, then female 2131231050, aa
	 * 2131231051 and no 2131231052. Declaration order here is alphabetical instead.
	 */
	public static final int ms_task_cost_aa ; // AA制颜色
	public static final int ms_task_cost_female;//女生买单颜色
	public static final int ms_task_cost_male;//男生买单颜色
	public static final int ms_task_cost_no; // 不买单颜色
	/**
	 * The literal entry holds 2131231162 in the upper run. Its _normal counterpart is a blank
	 * final given 2131231055, so the pair is not adjacent.
	 */
	public static final int ms_text_decalation = 2131231162;
	public static final int ms_text_decalation_normal;
	/**
	 * The six topic task entries are blank finals spanning 2131231083 to 2131231088. By value the
	 * order is text, video, audio, camera, photo, fawn. The extra spaces after int have no effect.
	 */
	public static final int      ms_topic_task_audio_color;  // 音频
	public static final int      ms_topic_task_camera_color; // 摄像
	public static final int      ms_topic_task_fawn_color;
	public static final int      ms_topic_task_photo_color;  // 照片
	public static final int      ms_topic_task_text_color;
	public static final int      ms_topic_task_video_color;  // 视频
	public static final int nameColor = 2131230798;
	public static final int nearby_default_filter_text_gray = 2131230855;
	public static final int nearby_popup_text = 2131231163;
	public static final int newest_item_1_normal = 2131230987;
	public static final int newest_item_1_pressed = 2131230988;
	public static final int newest_item_2_normal = 2131230989;
	public static final int newest_item_2_pressed = 2131230990;
	public static final int noMonth = 2131230949;
	/**
	 * These three blank finals take descending values by declaration: black 2131231067, gray
	 * 2131231066, light_gray 2131231065. The literal normal_devision_color 2131231068 and
	 * normal_division_bar_color 2131231069 extend the run upward.
	 */
	public static final int normal_black;
	public static final int normal_devision_color = 2131231068;
	public static final int normal_division_bar_color = 2131231069;
	public static final int normal_gray;
	public static final int normal_light_gray;
	public static final int notsend = 2131230775;
	public static final int nullColor = 2131230766;
	public static final int numberCount = 2131230797;
	public static final int orange = 2131230773;
	public static final int orange1 = 2131230774;
	public static final int org_name = 2131230893;
	public static final int otherc = 2131230770;
	public static final int person_text_color = 2131230790;
	public static final int plot_black = 2131231005;
	public static final int plot_blue_light = 2131231008;
	public static final int plot_btn_call_up = 2131231010;
	public static final int plot_btn_expect = 2131231012;
	public static final int plot_btn_full = 2131231009;
	public static final int plot_btn_process = 2131231011;
	public static final int plot_create_activity_content_normal = 2131231001;
	public static final int plot_create_activity_content_select = 2131231002;
	public static final int plot_create_activity_title = 2131231000;
	public static final int plot_gray = 2131231006;
	public static final int plot_gray_time = 2131231007;
	public static final int plot_select_acttype_child_text_focus = 2131230998;
	public static final int plot_select_acttype_child_text_normal = 2131230999;
	public static final int plot_select_acttype_group_text = 2131230997;
	public static final int plot_select_acttype_normal = 2131230995;
	public static final int plot_select_acttype_pressed = 2131230996;
	public static final int plot_select_popu_age_normal = 2131231003;
	public static final int plot_select_popu_age_selected = 2131231004;
	public static final int possible_result_points = 2131230873;
	public static final int prelogin_top_bar_color = 2131230854;
	public static final int progressbar_blue = 2131230966;
	public static final int progressbar_gray = 2131230967;
	public static final int progressbar_orange = 2131230968;
	public static final int public_air_view_text_highlight = 2131230735;
	public static final int public_bgd = 2131230721;
	/**
	 * This is a blank final assigned 2131230734 in the static block. Its public_ neighbours are
	 * all literals, so only this one is read at run time.
	 */
	public static final int public_bottom_menu;
	public static final int public_edit = 2131230723;
	public static final int public_edit_hint = 2131230724;
	public static final int public_line = 2131230722;
	/**
	 * The four bottom bar entries are consecutive, 2131230751 to 2131230754. The two background
	 * states come first, then the two text states.
	 */
	public static final int public_photoswall_bottom_bar_normal = 2131230751;
	public static final int public_photoswall_bottom_bar_press = 2131230752;
	public static final int public_photoswall_bottom_bar_text_color_normal = 2131230753;
	public static final int public_photoswall_bottom_bar_text_color_press = 2131230754;
	public static final int public_photoswall_current_album_bg = 2131230736;
	public static final int public_select_normal = 2131230755;
	public static final int public_select_normal_2 = 2131230757;
	public static final int public_select_pressed = 2131230756;
	public static final int public_select_pressed_2 = 2131230758;
	public static final int public_sex_corner_boy = 2131230737;
	public static final int public_sex_corner_girl = 2131230738;
	public static final int public_text_black = 2131230741;
	public static final int public_text_blue = 2131230743;
	public static final int public_text_blue1 = 2131230744;
	public static final int public_text_gray = 2131230740;
	public static final int public_text_red = 2131230742;
	public static final int public_text_white = 2131230739;
	/**
	 * The queen entries fill one unbroken span, 2131231095 to 2131231103, across both forms. Four
	 * of them are blank finals set in the static block: rb_filter 2131231096, trend_reply_name
	 * 2131231097, even 2131231099 and odd 2131231100. The other five are literals.
	 */
	public static final int queen_even_item_bg;
	public static final int queen_hint_red = 2131231101;
	public static final int queen_odd_item_bg;
	public static final int queen_rb_filter_bg;
	public static final int queen_red = 2131231103;
	public static final int queen_send_gift_bg = 2131231095;
	public static final int queen_text_gray = 2131231102;
	public static final int queen_text_gray_light = 2131231098;
	public static final int queen_trend_reply_name;
	public static final int radio_colors = 2131231164;
	/**
	 * Both ranking entries are blank finals, focuse 2131231081 and normal 2131231082, just above
	 * the buttonDivider run ending at 2131231080.
	 */
	public static final int ranking_focuse;
	public static final int ranking_normal;
	public static final int red = 2131230837;
	public static final int red1 = 2131230882;
	public static final int red2 = 2131230883;
	public static final int red_common = 2131230768;
	public static final int redirect_background = 2131230839;
	public static final int result_view = 2131230874;
	public static final int  rich_rank_selection_bar_selected = 2131230993;
	public static final int  rich_rank_selection_bar_unselected = 2131230994;
	public static final int  rich_yellow_text = 2131230936;
	public static final int rose_devide_vertical_line = 2131230903;
	public static final int rose_free_text = 2131230904;
	public static final int rose_info_text1 = 2131230900;
	public static final int rose_info_text2 = 2131230901;
	public static final int rose_info_text_yellow = 2131230902;
	public static final int rose_pay_text = 2131230899;
	/**
	 * By value the send entries run text 2131230896, date 2131230897, num 2131230898. The
	 * remaining rose entries continue upward to 2131230904 for rose_free_text.
	 */
	public static final int rose_send_date_color = 2131230897;
	public static final int rose_send_num_color = 2131230898;
	public static final int rose_send_text_color = 2131230896;
	public static final int selection = 2131230946;
	public static final int shout_bg = 2131230793;
	public static final int shout_comment_layout_normal = 2131230841;
	public static final int shout_comment_layout_pressed = 2131230840;
	public static final int shout_div = 2131230800;
	public static final int shout_forward_textgray = 2131230816;
	/**
	 * This blank final gets 2131230813 in the static block, next to feed_info_around's literal
	 * 2131230814.
	 */
	public static final int shout_info_around;
	public static final int space_default_text = 2131230838;
	public static final int space_radio_colors = 2131231165;
	public static final int space_text_color = 2131230787;
	public static final int st_content_color = 2131230827;
	public static final int st_from_color = 2131230828;
	public static final int st_name_color = 2131230825;
	public static final int tab_division_horizontal_color = 2131231063;
	public static final int tab_division_selected_color = 2131231064;
	public static final int tab_division_vertical_color = 2131231062;
	public static final int tab_gray = 2131230848;
	public static final int tab_nonselect_text_color = 2131231060;
	public static final int tab_selected_text_color = 2131231061;
	public static final int tempColor = 2131230954;
	public static final int textLinkColor = 2131230845;
	public static final int text_6 = 2131230952;
	public static final int text_7 = 2131230953;
	/**
	 * text_black, text_gray_deep, text_gray_light and text_name_color are blank finals. The first
	 * three receive 2131231030, 2131231032 and 2131231033, with the literal text_purple 2131231031
	 * falling between them.
	 */
	public static final int text_black;
	public static final int text_color_gray = 2131230823;
	public static final int text_content_color = 2131230829;
	public static final int text_editable_blue = 2131230729;
	public static final int text_general_btn = 2131231035;
	public static final int text_gray_deep;
	public static final int text_gray_light;
	public static final int text_hint = 2131230732;
	public static final int text_light_red = 2131231034;
	public static final int text_name_color;
	public static final int text_purple = 2131231031;
	public static final int text_redirect_color = 2131230830;
	public static final int text_tab = 2131231036;
	public static final int text_white = 2131231029;
	public static final int time_axis = 2131230835;
	public static final int time_axis_text = 2131230836;
	public static final int title_text_6 = 2131230950;
	public static final int title_text_7 = 2131230951;
	public static final int top_bar_text_color = 2131231059;
	public static final int top_color = 2131230808;
	public static final int topbar_click_bg = 2131230760;
	public static final int translucent = 2131231025;
	/**
	 * This blank final gets 2131230725. The three literal transparent_grey entries continue from
	 * it at 2131230726 to 2131230728.
	 */
	public static final int transparent;
	public static final int transparent_grey = 2131230726;
	public static final int transparent_grey_deep = 2131230727;
	public static final int transparent_grey_deep_deep = 2131230728;
	public static final int treasure_show_title = 2131230935;
	public static final int typeface_color_black = 2131230938;
	public static final int typeface_color_gray = 2131230943;
	public static final int upgrade_background_color = 2131231077;
	// 扫描框
	public static final int viewfinder_frame = 2131230875;
	// 扫描框中的激光线
	public static final int viewfinder_laser = 2131230876;
	// 扫描的界面色
	public static final int viewfinder_mask = 2131230877;
	/**
	 * The eight vpi__ entries occupy 2131230865 to 2131230872, dark before light within each pair.
	 * By value the order is background, bright_foreground, disabled, inverse, so the disabled
	 * entries declared before plain bright_foreground still hold the higher values.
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
	public static final int weibo_comment_color = 2131230810;
	public static final int weibo_new_time_color = 2131230812;
	public static final int weibo_resuorce_color = 2131230811;
	/**
	 * This blank final receives 2131230767. The similarly named white_90 is a literal 2131231027
	 * and is not derived from it.
	 */
	public static final int white;
	public static final int white_90 = 2131231027;
	public static final int yellow = 2131230772;

	static{
		// Runs once, when the class is initialized, which happens at the first read of any blank
		// final field. Every blank final declared above must be assigned here exactly once, or
		// compilation fails. No assignment reads another field, so their order can be changed
		// freely.
		blackzi = 2131230765;
		deblocking_falower_color = 2131231075;
		deep_black_color = 2131231070;
		divider_gray = 2131231028;
		general_red = 2131231037;
		hint_info_around = 2131230763;
		hon_slide_text_color = 2131230733;
		level1_color = 2131231071;
		level2_color = 2131231072;
		level3_color = 2131231073;
		list_divider = 2131231039;
		ms_bg_declaration_tag_female = 2131231053;
		ms_bg_declaration_tag_male = 2131231054;
		ms_bg_filter_selected = 2131231048;
		ms_status_agree = 2131231090;
		ms_status_expiped = 2131231092;
		ms_status_ignore = 2131231093;
		ms_status_ivalid = 2131231094;
		ms_status_refused = 2131231091;
		ms_status_requesting = 2131231089;
		ms_task_cost_aa = 2131231051;
		ms_task_cost_female = 2131231050;
		ms_task_cost_male = 2131231049;
		ms_task_cost_no = 2131231052;
		ms_text_decalation_normal = 2131231055;
		ms_topic_task_audio_color = 2131231085;
		ms_topic_task_camera_color = 2131231086;
		ms_topic_task_fawn_color = 2131231088;
		ms_topic_task_photo_color = 2131231087;
		ms_topic_task_text_color = 2131231083;
		ms_topic_task_video_color = 2131231084;
		normal_black = 2131231067;
		normal_gray = 2131231066;
		normal_light_gray = 2131231065;
		public_bottom_menu = 2131230734;
		queen_even_item_bg = 2131231099;
		queen_odd_item_bg = 2131231100;
		queen_rb_filter_bg = 2131231096;
		queen_trend_reply_name = 2131231097;
		ranking_focuse = 2131231081;
		ranking_normal = 2131231082;
		shout_info_around = 2131230813;
		text_black = 2131231030;
		text_gray_deep = 2131231032;
		text_gray_light = 2131231033;
		text_name_color = 2131230824;
		transparent = 2131230725;
		white = 2131230767;
	}

}
