/*
 * Maps layout names to fixed int ids, held as public static final fields of a single final class
 * so any code can read them as Layout.name without creating an instance. Most fields get their
 * value in their own declaration, which makes them compile-time constants. Twelve are blank finals
 * that the static block at the end fills in during class initialization. Taken in declaration
 * order, with each static-block value put at its field's place, the ids strictly ascend, so every
 * id is distinct. No field changes after the class is initialized, and the class keeps no instance
 * state.
 */
package com.valleren.lx.isyou;

/**
 * Layout resource ids.
 */
public final class Layout {
    /**
     * Smallest id in the class. Because this initializer is a constant expression, Java treats the
     * field as a constant variable: any class that reads Layout.ac_image_pager gets the number
     * copied in when that class is compiled. Changing the value here therefore has no effect on
     * such readers until they are recompiled as well. The language also never checks that two
     * fields hold different values, so a new field given an existing id compiles without complaint
     * and breaks the uniqueness that the ascending order keeps today.
     */
    public static final int ac_image_pager = 2130903040;
    public static final int act_address_details = 2130903041;
    public static final int act_address_manager = 2130903042;
    /**
     * The id skips 2130903043 here, after 2130903042 on the line above, and no field in this class
     * holds that value. Gaps like this leave the ascending order intact. A field added with a
     * skipped value keeps uniqueness only if it lands at the matching place in the order.
     */
    public static final int act_bgtemplate_list = 2130903044;
    public static final int act_buy_gold = 2130903045;
    public static final int act_chat_background = 2130903046;
    public static final int act_chat_background_select = 2130903047;
    /**
     * Jumps from 2130903047 to 2130903057, leaving the nine ids 2130903048 through 2130903056
     * without a field in this class.
     */
    public static final int act_exchange_detail = 2130903057;
    public static final int act_exchange_gift_list = 2130903058;
    public static final int act_exchange_goods = 2130903059;
    public static final int act_exchange_goods_jd_card = 2130903060;
    public static final int act_exchange_phone_extra = 2130903061;
    public static final int act_flower_flowermanage = 2130903062;
    public static final int act_flower_flowermanage_2 = 2130903063;
    public static final int act_flower_record = 2130903064;
    public static final int act_flower_send_detail = 2130903065;
    public static final int act_friend_privacy = 2130903066;
    public static final int act_friend_setting = 2130903067;
    public static final int act_gift_history = 2130903068;
    public static final int act_gift_manager = 2130903069;
    public static final int act_gift_receive = 2130903070;
    public static final int act_gridview_topbar_only = 2130903071;
    public static final int act_guide_first_page = 2130903072;
    public static final int act_guide_header = 2130903073;
    public static final int act_guide_page = 2130903074;
    public static final int act_guide_person_hello = 2130903075;
    public static final int act_guide_shake_in_im = 2130903076;
    public static final int act_im_image_pager = 2130903077;
    /**
     * The run of consecutive ids ending at 2130903077 on the line above breaks here. The four
     * values 2130903078 to 2130903081 have no field, and counting resumes at 2130903082.
     */
    public static final int act_new_flower_manange = 2130903082;
    public static final int act_pay_page = 2130903083;
    public static final int act_photos_wall = 2130903084;
    public static final int act_photos_wall_album_edit_view = 2130903085;
    public static final int act_photos_wall_setting = 2130903086;
    public static final int act_receive_gift_details = 2130903088;
    public static final int act_rich_value_log = 2130903092;
    public static final int act_search_location = 2130903093;
    public static final int act_seclet_area2 = 2130903094;
    public static final int act_seclet_contact_in_group_chat = 2130903095;
    public static final int act_select_address = 2130903096;
    public static final int act_select_photos_quality_for_uploading = 2130903097;
    public static final int act_send_gift = 2130903098;
    public static final int act_set_address = 2130903099;
    public static final int act_set_phone_num = 2130903100;
    public static final int act_store = 2130903102;
    public static final int act_store_head = 2130903103;
    public static final int act_store_head_item = 2130903104;
    public static final int act_store_item = 2130903105;
    public static final int act_store_search = 2130903106;
    public static final int act_store_search_head = 2130903107;
    public static final int act_upload_photos = 2130903108;
    /**
     * Blank final with no initializer, so it is not a constant variable. Each read compiles to a
     * real field access on Layout, and the first such read from another class triggers Layout's
     * class initialization, which runs the static block below before the value is seen. Because
     * the field is not a constant expression, it also cannot serve as a case label in a switch
     * statement. A caller that needs that would have to use if/else comparisons instead.
     */
    public static final int activity_data;
    public static final int activity_enter;
    public static final int activity_result;
    /**
     * Resumes at 2130903119 after activity_result, which the static block sets to 2130903114. This
     * leaves 2130903115 through 2130903118 unassigned in this class, and activity_data and
     * activity_enter at 2130903111 and 2130903112 bracket a further skipped 2130903113.
     */
    public static final int app_center_main_list_2 = 2130903119;
    public static final int app_list_classfy_item = 2130903121;
    public static final int app_list_header = 2130903122;
    public static final int app_list_item = 2130903123;
    public static final int app_logout_long_time_notify = 2130903125;
    public static final int app_module_detail = 2130903126;
    public static final int app_update_notify = 2130903127;
    public static final int audio_dialog = 2130903130;
    public static final int authorization_list_item = 2130903131;
    public static final int bottom_comment_bar = 2130903132;
    public static final int bottom_tab = 2130903133;
    public static final int bottomtabbar = 2130903135;
    public static final int chat_background_item = 2130903139;
    public static final int city_select_act = 2130903141;
    public static final int city_select_item = 2130903142;
    public static final int city_select_view = 2130903143;
    public static final int citysortlistview_item = 2130903144;
    public static final int cloud_message_list = 2130903145;
    public static final int cloud_message_list_item = 2130903146;
    public static final int cloud_message_list_item_new = 2130903147;
    public static final int contact_addnew_setting_item = 2130903150;
    public static final int contact_addnew_setting_item_2 = 2130903151;
    public static final int contact_footer_recommend = 2130903153;
    public static final int contact_layout_item_left = 2130903156;
    public static final int contact_list_header_layout = 2130903158;
    public static final int contact_select_act = 2130903160;
    public static final int contact_select_act_2 = 2130903161;
    public static final int cropimage = 2130903164;
    /**
     * Jumps from 2130903164 on the line above to 2130903176, so the eleven ids in between have no
     * field here.
     */
    public static final int default_video_view_layout = 2130903176;
    public static final int detail_view_above = 2130903177;
    public static final int detail_view_item = 2130903178;
    public static final int details_contact_appinfol_item = 2130903179;
    public static final int details_contact_basicinofs_item = 2130903180;
    public static final int details_contact_basicinofsnear_item = 2130903181;
    public static final int details_contact_channel_item = 2130903182;
    public static final int details_contact_contact_item = 2130903183;
    public static final int details_contact_feed = 2130903184;
    public static final int details_contact_flower_item = 2130903185;
    public static final int details_contact_foot_item = 2130903186;
    public static final int details_contact_gift_item = 2130903187;
    public static final int details_contact_header_item = 2130903188;
    public static final int details_contact_layout_act = 2130903189;
    public static final int details_contact_page_item = 2130903190;
    public static final int details_contact_phone_item = 2130903191;
    public static final int details_contact_public_item = 2130903192;
    public static final int details_contact_public_item_multiline = 2130903193;
    public static final int details_contact_sendmessage_act = 2130903194;
    public static final int details_contact_sendmessage_item = 2130903195;
    public static final int details_contact_sendmessage_item2 = 2130903196;
    public static final int details_contact_trace_item = 2130903197;
    public static final int details_contact_visitor_item = 2130903198;
    public static final int dialog_style_act = 2130903199;
    public static final int double_lists_item_view_left = 2130903200;
    /**
     * Blank final set to 2130903201 in the static block, which places it exactly between
     * double_lists_item_view_left at 2130903200 and down_popup_dialog_style at 2130903202. Where a
     * field is declared has no effect on its value. Only the assignment below sets it, so keeping
     * the ascending order depends on choosing that number to fit this position.
     */
    public static final int double_lists_item_view_right;
    public static final int down_popup_dialog_style = 2130903202;
    public static final int edit_act = 2130903203;
    public static final int feed_create_photo_item = 2130903210;
    public static final int feed_deatil_layout_paper_select = 2130903211;
    public static final int feed_item_style = 2130903212;
    public static final int feed_layout_app_detail = 2130903215;
    public static final int feed_layout_comment_item = 2130903216;
    public static final int feed_layout_create_face = 2130903217;
    public static final int feed_layout_create_new = 2130903218;
    public static final int feed_layout_create_photo = 2130903219;
    public static final int feed_layout_face_editview = 2130903220;
    public static final int feed_layout_praise_item = 2130903223;
    /**
     * Start of three blank finals that the static block sets to 2130903235, 2130903236 and
     * 2130903237. Together with fragmentact_bottombar at 2130903238 they form one consecutive run.
     * The previous declared value is 2130903223, so 2130903224 to 2130903234 stay unused.
     */
    public static final int fragment_luvky;
    public static final int fragment_rank;
    public static final int fragment_viewpage;
    public static final int fragmentact_bottombar = 2130903238;
    public static final int friends_fl_activity_card_detail = 2130903239;
    public static final int friends_fl_activity_card_detail_for_oom = 2130903240;
    public static final int friends_layout_add_new = 2130903242;
    public static final int friends_scan = 2130903245;
    public static final int funitemview = 2130903246;
    public static final int gift_filter = 2130903248;
    public static final int gift_select_list = 2130903250;
    public static final int gift_value_dialog = 2130903251;
    public static final int griditem_layout_bgtemplate_grid_item = 2130903253;
    public static final int griditem_layout_photos_grid_item = 2130903254;
    public static final int griditem_layout_receive_gift = 2130903255;
    public static final int griditem_layout_select_gift = 2130903256;
    public static final int griditem_layout_uploader = 2130903257;
    public static final int help_dialog_style = 2130903258;
    /**
     * Skips from 2130903258 to 2130903265, leaving six ids without a field.
     */
    public static final int hon_slide_view = 2130903265;
    public static final int im_bottom_panel = 2130903267;
    public static final int im_chat_group = 2130903268;
    public static final int im_chat_group_member = 2130903269;
    public static final int im_conv_list_item = 2130903270;
    public static final int im_edit_panel = 2130903271;
    public static final int im_groupim_qrcode = 2130903272;
    public static final int im_layout_chat_group = 2130903273;
    public static final int im_layout_contact = 2130903274;
    public static final int im_layout_item_me = 2130903275;
    public static final int im_layout_item_me_2 = 2130903276;
    public static final int im_layout_item_other = 2130903277;
    public static final int im_layout_item_other_2 = 2130903278;
    public static final int im_layout_item_sys = 2130903279;
    public static final int im_layout_panel_item = 2130903280;
    public static final int im_smiley_item_2 = 2130903281;
    public static final int im_smiley_item_3 = 2130903282;
    public static final int im_time_divider = 2130903283;
    public static final int im_top_view = 2130903284;
    public static final int image_viewer_cover_bar = 2130903285;
    public static final int invite_list_item = 2130903295;
    public static final int item_buy_gold = 2130903296;
    public static final int item_flower_detail_list_view = 2130903297;
    public static final int item_gift_record = 2130903298;
    public static final int item_gift_select = 2130903299;
    public static final int item_gift_view_for_im_for_me = 2130903300;
    public static final int item_gift_view_for_im_for_other = 2130903301;
    public static final int item_list_bug_gold = 2130903304;
    public static final int item_list_card = 2130903305;
    public static final int item_list_pay_method = 2130903307;
    public static final int item_pager_image = 2130903309;
    public static final int item_phone_extra = 2130903310;
    public static final int item_record_list = 2130903311;
    public static final int item_rich_value_add_log = 2130903312;
    public static final int item_search_location = 2130903313;
    public static final int item_select_goods_grid = 2130903314;
    /**
     * Skips from 2130903314 on the line above to 2130903334, the nineteen values 2130903315 to
     * 2130903333 having no field here.
     */
    public static final int layout_chatroom_kick = 2130903334;
    public static final int layout_dialog_age_wheel = 2130903335;
    public static final int layout_dialog_data_wheel = 2130903336;
    public static final int layout_double_btn = 2130903337;
    public static final int layout_feed_detail_header = 2130903338;
    public static final int layout_flower_synthetic = 2130903342;
    public static final int layout_hslide_topbar = 2130903343;
    public static final int layout_invite_friends = 2130903344;
    public static final int layout_item_contact = 2130903345;
    public static final int layout_item_contact_recommend = 2130903346;
    public static final int layout_item_count = 2130903347;
    public static final int layout_message_container = 2130903350;
    public static final int layout_nearby_age_picker_view = 2130903351;
    public static final int layout_photos_wall_list_item = 2130903353;
    public static final int layout_photoswall_bottom_bar = 2130903354;
    public static final int layout_photoswall_uploading_mission_watcher = 2130903355;
    public static final int layout_picker_view = 2130903356;
    /**
     * Blank final assigned 2130903357 in the static block, which fills the single gap between
     * layout_picker_view at 2130903356 and layout_push_listview_header at 2130903358.
     */
    public static final int layout_popup;
    public static final int layout_push_listview_header = 2130903358;
    public static final int layout_registration_login = 2130903359;
    public static final int layout_search_cotact_header_item = 2130903361;
    public static final int layout_searchbar = 2130903362;
    public static final int layout_select_list_item = 2130903364;
    public static final int layout_select_share_app_item = 2130903365;
    public static final int layout_select_share_header = 2130903366;
    public static final int layout_select_share_listview = 2130903367;
    public static final int layout_spinner_item_online_state = 2130903369;
    public static final int layout_spinner_online_state = 2130903370;
    public static final int layout_textview = 2130903371;
    public static final int layout_transmit_header = 2130903372;
    public static final int layout_video_record = 2130903373;
    public static final int layout_webview = 2130903374;
    public static final int layout_weibo_image_viewpaper = 2130903375;
    public static final int layout_weibo_video_view = 2130903376;
    public static final int list_empty_header = 2130903380;
    public static final int list_empty_header_for_im_conversation_list = 2130903381;
    public static final int list_popupwindow = 2130903385;
    /**
     * Blank final assigned 2130903386 in the static block. It sits above list_popupwindow at
     * 2130903385 and below listitem_flower_flowermanage at 2130903392, so it is the only field in
     * the range 2130903386 to 2130903391.
     */
    public static final int listitem;
    public static final int listitem_flower_flowermanage = 2130903392;
    public static final int listitem_flower_sendrecord = 2130903393;
    public static final int listitem_friend_setting_privacy_item_ = 2130903394;
    public static final int listitem_photos_wall_setting = 2130903401;
    public static final int listitem_select_contact_in_group_chat = 2130903402;
    public static final int listview_custom_toast = 2130903404;
    public static final int listview_divider_line = 2130903405;
    public static final int listview_listdialog = 2130903414;
    public static final int listview_topbar = 2130903418;
    public static final int listview_topbar_bottombar = 2130903419;
    public static final int listview_topbar_bottombar_for_visitor = 2130903420;
    public static final int listview_topbar_bottombar_list = 2130903421;
    public static final int listview_topbar_for_new_friend = 2130903422;
    public static final int listview_topbar_only = 2130903423;
    public static final int listview_topbar_only_for_feed_detail = 2130903424;
    public static final int listview_topbar_reg = 2130903425;
    public static final int ll_limit_icon_item = 2130903426;
    /**
     * Blank final assigned 2130903427 in the static block, one above ll_limit_icon_item at
     * 2130903426 and one below location_layout_selset at 2130903428, completing a run of three
     * consecutive ids.
     */
    public static final int loading_layout;
    public static final int location_layout_selset = 2130903428;
    public static final int login_authcode = 2130903434;
    public static final int login_contact_layout = 2130903436;
    public static final int login_countrycode = 2130903437;
    public static final int login_countrycode_item = 2130903438;
    public static final int login_dialog_update_2 = 2130903440;
    public static final int login_find_pwd_alien_1 = 2130903442;
    public static final int login_find_pwd_alien_2 = 2130903443;
    public static final int login_item_textview = 2130903444;
    public static final int login_item_username = 2130903445;
    public static final int login_layout = 2130903446;
    public static final int login_othercontact_layout = 2130903451;
    public static final int login_pre_login = 2130903452;
    public static final int login_reg_alien_1 = 2130903453;
    public static final int login_reg_alien_2 = 2130903454;
    public static final int login_reg_alien_3 = 2130903455;
    public static final int login_searchbar = 2130903456;
    public static final int login_welcome = 2130903459;
    public static final int logo_tab = 2130903460;
    public static final int lx_dialog = 2130903461;
    public static final int lx_progressdialog = 2130903462;
    public static final int maget_layout = 2130903464;
    public static final int main_act_list_header = 2130903465;
    /**
     * Jumps from 2130903465 to 2130903482, leaving sixteen ids unassigned before this run of four
     * consecutive media chooser ids.
     */
    public static final int media_chooser_view_grid = 2130903482;
    public static final int media_chooser_view_grid_item = 2130903483;
    public static final int media_chooser_view_list = 2130903484;
    public static final int media_chooser_view_list_item = 2130903485;
    public static final int menu_frame = 2130903486;
    public static final int mood_grid_view_item = 2130903487;
    public static final int mood_popupwindows_view = 2130903488;
    public static final int msg_dialog_style = 2130903493;
    public static final int nearby_double_lists_layout = 2130903495;
    public static final int nearby_filter_base_dialog_style = 2130903497;
    public static final int nearby_filter_pop_view = 2130903499;
    public static final int newest_filter_view = 2130903505;
    public static final int no_data_grid_view = 2130903508;
    public static final int notification_fragact_layout = 2130903509;
    public static final int number_picker_with_selector_wheel = 2130903512;
    public static final int personal_page = 2130903519;
    public static final int personal_page_head = 2130903520;
    public static final int personal_pagedir__item = 2130903521;
    public static final int personal_pagenear__item = 2130903522;
    public static final int photos_grid_view_empty_view = 2130903526;
    public static final int plot_create_photo_item = 2130903533;
    public static final int popmenu_grid_item = 2130903552;
    public static final int popup_face = 2130903553;
    public static final int popup_face_gif = 2130903554;
    public static final int privacy_accredit = 2130903557;
    public static final int privacy_accredit_for_photoswall = 2130903558;
    public static final int privacy_list_empty_header = 2130903559;
    public static final int privacy_list_section_1 = 2130903560;
    public static final int privacy_listview_topbar_bottombar = 2130903561;
    public static final int public_bottom_dialog = 2130903563;
    public static final int public_contact_logo = 2130903564;
    public static final int public_divider_line = 2130903565;
    public static final int public_feed_comment_praise = 2130903566;
    public static final int public_feed_item = 2130903567;
    public static final int public_feed_item_head = 2130903569;
    public static final int public_feed_item_time = 2130903570;
    public static final int public_feed_media_share = 2130903571;
    public static final int public_feed_media_text_image = 2130903572;
    public static final int public_feed_media_video = 2130903573;
    public static final int public_feed_media_voice = 2130903574;
    public static final int public_feed_path_item = 2130903575;
    public static final int public_imageview_dar = 2130903576;
    public static final int public_listitem_bottom_dialog = 2130903578;
    public static final int public_select_contact_item = 2130903579;
    public static final int pull_to_refresh_header_horizontal = 2130903580;
    public static final int pull_to_refresh_header_vertical = 2130903581;
    /**
     * Largest jump in the class, from 2130903581 on the line above to 2130903632. That leaves
     * fifty ids, 2130903582 through 2130903631, without a field here.
     */
    public static final int receive_gift_header = 2130903632;
    public static final int receive_goods_address = 2130903633;
    public static final int rich_value_view = 2130903636;
    public static final int say_hello_by_gift_page = 2130903637;
    public static final int seemorelayout = 2130903643;
    public static final int seemorelayout_2 = 2130903644;
    public static final int select_area_header = 2130903646;
    public static final int select_position = 2130903647;
    public static final int select_position_header = 2130903648;
    public static final int select_position_item = 2130903649;
    public static final int send_gift_bottom_bar = 2130903650;
    public static final int share_set_item = 2130903657;
    public static final int shareurl_dialog = 2130903658;
    public static final int shareurl_layout_mul = 2130903659;
    public static final int shareurl_layout_mul_item = 2130903660;
    public static final int shareurl_layout_single = 2130903661;
    public static final int shareurl_layout_single_normal = 2130903662;
    public static final int slidingmenumain = 2130903664;
    /**
     * Blank final assigned 2130903666 in the static block, between slidingmenumain at 2130903664
     * and time_day_layout at 2130903677. Neither 2130903665 nor 2130903667 to 2130903676 belongs
     * to any field.
     */
    public static final int tableview_layout;
    public static final int time_day_layout = 2130903677;
    public static final int time_layout = 2130903678;
    public static final int time_picker_dlg_layout = 2130903679;
    public static final int topbar_component_general = 2130903680;
    public static final int topbar_include_custom_selection_bar_layout = 2130903683;
    public static final int topbar_layout = 2130903684;
    public static final int update_complete_popup = 2130903696;
    public static final int view_photos_wall_dialog_style = 2130903703;
    public static final int view_photos_wall_funitem = 2130903704;
    public static final int view_pull_to_refresh_header_horizontal = 2130903705;
    public static final int view_pull_to_refresh_header_vertical = 2130903706;
    /**
     * Blank final assigned 2130903707 in the static block. This closes the run 2130903703 to
     * 2130903710 with no gap: four declared values below it, three above.
     */
    public static final int viewpager_indicator_item;
    public static final int visitor_history_item = 2130903708;
    public static final int visitor_list_item_contact = 2130903709;
    public static final int vistitor_layout_list_style = 2130903710;
    /**
     * Largest id in the class, 676 above the smallest. Since the order ascends, a new field with a
     * higher id belongs after this line to keep it that way.
     */
    public static final int x_button_holder = 2130903716;

    static {
        // Runs once, when the class is first initialized, assigning the blank finals in the order
        // written. Java requires each blank static final to be assigned exactly once here, so
        // dropping or duplicating an assignment is a compile error rather than a silent zero. Code
        // in another class that reads these fields always sees the assigned values, because the
        // read itself forces initialization first. Only a read from Layout's own initialization
        // code placed before these assignments could observe 0, and this class has no such read.
        activity_data = 2130903111;
        activity_enter = 2130903112;
        activity_result = 2130903114;
        double_lists_item_view_right = 2130903201;
        fragment_luvky = 2130903235;
        fragment_rank = 2130903236;
        fragment_viewpage = 2130903237;
        layout_popup = 2130903357;
        listitem = 2130903386;
        loading_layout = 2130903427;
        tableview_layout = 2130903666;
        // Final assignment in the block. Once it completes, class initialization is done, and all
        // twelve blank finals hold their ids for the rest of the run.
        viewpager_indicator_item = 2130903707;
    }
}
