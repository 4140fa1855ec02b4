/*
 * Declares 321 int constants, each with upper 16 bits 0x7f03 and lower 16 bits rising strictly
 * from 0x0000 to 0x02a4 in declaration order, so no two share a value. Because they are static
 * final primitives set from literals, javac inlines each value into every class that reads it, and
 * editing a value here changes nothing in a caller until that caller is recompiled. The upper half
 * differs from the 0x7f05 used in Ids, so a value from one class never equals a value from the
 * other. The class keeps no state and declares no methods.
 */
package com.valleren.lx.res;

/**
 * Being final, the class cannot be subclassed; its members are read statically as Layout.name with
 * no instance, and because each is a constant expression it can serve as a case label in a switch
 * on an int.
 */
public final class Layout {

    /**
     * 0x7f030000 is 2130903040 in decimal, and its lower 16 bits are zero, so it is the smallest
     * value here; every later constant equals this value plus its own offset, for example
     * x_button_holder adds 0x2a4, or 676.
     */
    public final static int ac_image_pager = 0x7f030000;

    public final static int act_address_details = 0x7f030001;

    public final static int act_address_manager = 0x7f030002;

    /**
     * The offset jumps from 0x0002 to 0x0004, so no constant here holds 0x7f030003. Ids.location
     * uses the same offset 4, but its value is 0x7f050004, which is larger than this one by
     * 0x20000, or 131072, so the two never compare equal.
     */
    public final static int act_bgtemplate_list = 0x7f030004;

    public final static int act_buy_gold = 0x7f030005;

    public final static int act_chat_background = 0x7f030006;

    public final static int act_chat_background_select = 0x7f030007;

    /**
     * Offsets jump from 0x07 to 0x11, that is from 7 to 17, so the nine values 0x08 through 0x10
     * are not declared in this class and a lookup by value must allow for missing entries.
     */
    public final static int act_exchange_detail = 0x7f030011;

    public final static int act_exchange_gift_list = 0x7f030012;

    public final static int act_exchange_goods = 0x7f030013;

    public final static int act_exchange_goods_jd_card = 0x7f030014;

    public final static int act_exchange_phone_extra = 0x7f030015;

    public final static int act_flower_flowermanage = 0x7f030016;

    /**
     * act_flower_flowermanage and this constant are distinct names with consecutive values,
     * offsets 0x16 and 0x17, or 22 and 23; the _2 suffix yields a separate constant, and neither
     * value is computed from the other.
     */
    public final static int act_flower_flowermanage_2 = 0x7f030017;

    public final static int act_flower_record = 0x7f030018;

    public final static int act_flower_send_detail = 0x7f030019;

    public final static int act_friend_privacy = 0x7f03001a;

    public final static int act_friend_setting = 0x7f03001b;

    public final static int act_gift_history = 0x7f03001c;

    public final static int act_gift_manager = 0x7f03001d;

    public final static int act_gift_receive = 0x7f03001e;

    /**
     * Masking with 0xffff extracts the offset: act_gridview_topbar_only & 0xffff gives 0x1f, or
     * 31. Shifting right by 16 with >>> gives 0x7f03, or 32515, which is the prefix shared by
     * every constant in this class.
     */
    public final static int act_gridview_topbar_only = 0x7f03001f;

    public final static int act_guide_first_page = 0x7f030020;

    public final static int act_guide_header = 0x7f030021;

    public final static int act_guide_page = 0x7f030022;

    public final static int act_guide_person_hello = 0x7f030023;

    public final static int act_guide_shake_in_im = 0x7f030024;

    public final static int act_im_image_pager = 0x7f030025;

    public final static int act_new_flower_manange = 0x7f03002a;

    public final static int act_pay_page = 0x7f03002b;

    public final static int act_photos_wall = 0x7f03002c;

    public final static int act_photos_wall_album_edit_view = 0x7f03002d;

    public final static int act_photos_wall_setting = 0x7f03002e;

    public final static int act_receive_gift_details = 0x7f030030;

    public final static int act_rich_value_log = 0x7f030034;

    public final static int act_search_location = 0x7f030035;

    /**
     * The identifier act_seclet_area2 must be written exactly as spelled here, since callers reach
     * the value only through this name.
     */
    public final static int act_seclet_area2 = 0x7f030036;

    public final static int act_seclet_contact_in_group_chat = 0x7f030037;

    public final static int act_select_address = 0x7f030038;

    public final static int act_select_photos_quality_for_uploading = 0x7f030039;

    public final static int act_send_gift = 0x7f03003a;

    public final static int act_set_address = 0x7f03003b;

    public final static int act_set_phone_num = 0x7f03003c;

    public final static int act_store = 0x7f03003e;

    public final static int act_store_head = 0x7f03003f;

    public final static int act_store_head_item = 0x7f030040;

    public final static int act_store_item = 0x7f030041;

    public final static int act_store_search = 0x7f030042;

    public final static int act_store_search_head = 0x7f030043;

    public final static int act_upload_photos = 0x7f030044;

    /**
     * The top byte 0x7f leaves the sign bit clear, so every value here is a positive int and
     * comparing or sorting by value needs no unsigned handling. This offset, 0x4f or 79, follows
     * 0x44 or 68, so the ten values 0x45 through 0x4e are absent.
     */
    public final static int app_center_main_list_2 = 0x7f03004f;

    public final static int app_list_classfy_item = 0x7f030051;

    public final static int app_list_header = 0x7f030052;

    public final static int app_list_item = 0x7f030053;

    public final static int app_logout_long_time_notify = 0x7f030055;

    public final static int app_module_detail = 0x7f030056;

    public final static int app_update_notify = 0x7f030057;

    public final static int audio_dialog = 0x7f03005a;

    public final static int authorization_list_item = 0x7f03005b;

    public final static int bottom_comment_bar = 0x7f03005c;

    public final static int bottom_tab = 0x7f03005d;

    public final static int bottomtabbar = 0x7f03005f;

    public final static int chat_background_item = 0x7f030063;

    public final static int city_select_act = 0x7f030065;

    public final static int city_select_item = 0x7f030066;

    public final static int city_select_view = 0x7f030067;

    public final static int citysortlistview_item = 0x7f030068;

    public final static int cloud_message_list = 0x7f030069;

    public final static int cloud_message_list_item = 0x7f03006a;

    public final static int cloud_message_list_item_new = 0x7f03006b;

    public final static int contact_addnew_setting_item = 0x7f03006e;

    public final static int contact_addnew_setting_item_2 = 0x7f03006f;

    public final static int contact_footer_recommend = 0x7f030071;

    public final static int contact_layout_item_left = 0x7f030074;

    public final static int contact_list_header_layout = 0x7f030076;

    public final static int contact_select_act = 0x7f030078;

    public final static int contact_select_act_2 = 0x7f030079;

    public final static int cropimage = 0x7f03007c;

    /**
     * The offset rises from 0x7c to 0x88, that is from 124 to 136, leaving the eleven values 0x7d
     * through 0x87 undeclared between cropimage and this constant.
     */
    public final static int default_video_view_layout = 0x7f030088;

    public final static int detail_view_above = 0x7f030089;

    public final static int detail_view_item = 0x7f03008a;

    public final static int details_contact_appinfol_item = 0x7f03008b;

    public final static int details_contact_basicinofs_item = 0x7f03008c;

    public final static int details_contact_basicinofsnear_item = 0x7f03008d;

    public final static int details_contact_channel_item = 0x7f03008e;

    public final static int details_contact_contact_item = 0x7f03008f;

    public final static int details_contact_feed = 0x7f030090;

    public final static int details_contact_flower_item = 0x7f030091;

    public final static int details_contact_foot_item = 0x7f030092;

    public final static int details_contact_gift_item = 0x7f030093;

    public final static int details_contact_header_item = 0x7f030094;

    public final static int details_contact_layout_act = 0x7f030095;

    public final static int details_contact_page_item = 0x7f030096;

    public final static int details_contact_phone_item = 0x7f030097;

    public final static int details_contact_public_item = 0x7f030098;

    public final static int details_contact_public_item_multiline = 0x7f030099;

    public final static int details_contact_sendmessage_act = 0x7f03009a;

    public final static int details_contact_sendmessage_item = 0x7f03009b;

    public final static int details_contact_sendmessage_item2 = 0x7f03009c;

    public final static int details_contact_trace_item = 0x7f03009d;

    public final static int details_contact_visitor_item = 0x7f03009e;

    public final static int dialog_style_act = 0x7f03009f;

    public final static int double_lists_item_view_left = 0x7f0300a0;

    public final static int double_lists_item_view_right = 0x7f0300a1;

    public final static int down_popup_dialog_style = 0x7f0300a2;

    public final static int edit_act = 0x7f0300a3;

    public final static int feed_create_photo_item = 0x7f0300aa;

    public final static int feed_deatil_layout_paper_select = 0x7f0300ab;

    public final static int feed_item_style = 0x7f0300ac;

    public final static int feed_layout_app_detail = 0x7f0300af;

    public final static int feed_layout_comment_item = 0x7f0300b0;

    public final static int feed_layout_create_face = 0x7f0300b1;

    public final static int feed_layout_create_new = 0x7f0300b2;

    public final static int feed_layout_create_photo = 0x7f0300b3;

    public final static int feed_layout_face_editview = 0x7f0300b4;

    public final static int feed_layout_praise_item = 0x7f0300b7;

    /**
     * fragmentact_bottombar, at offset 0xc6 or 198, follows 0xb7 or 183, so the fourteen offsets
     * 0xb8 through 0xc5 carry no name in this class.
     */
    public final static int fragmentact_bottombar = 0x7f0300c6;

    public final static int friends_fl_activity_card_detail = 0x7f0300c7;

    public final static int friends_fl_activity_card_detail_for_oom = 0x7f0300c8;

    public final static int friends_layout_add_new = 0x7f0300ca;

    public final static int friends_scan = 0x7f0300cd;

    public final static int funitemview = 0x7f0300ce;

    public final static int gift_filter = 0x7f0300d0;

    public final static int gift_select_list = 0x7f0300d2;

    public final static int gift_value_dialog = 0x7f0300d3;

    public final static int griditem_layout_bgtemplate_grid_item = 0x7f0300d5;

    public final static int griditem_layout_photos_grid_item = 0x7f0300d6;

    public final static int griditem_layout_receive_gift = 0x7f0300d7;

    public final static int griditem_layout_select_gift = 0x7f0300d8;

    public final static int griditem_layout_uploader = 0x7f0300d9;

    public final static int help_dialog_style = 0x7f0300da;

    public final static int hon_slide_view = 0x7f0300e1;

    public final static int im_bottom_panel = 0x7f0300e3;

    public final static int im_chat_group = 0x7f0300e4;

    public final static int im_chat_group_member = 0x7f0300e5;

    public final static int im_conv_list_item = 0x7f0300e6;

    public final static int im_edit_panel = 0x7f0300e7;

    public final static int im_groupim_qrcode = 0x7f0300e8;

    public final static int im_layout_chat_group = 0x7f0300e9;

    public final static int im_layout_contact = 0x7f0300ea;

    /**
     * The four im_layout_item constants for me, me_2, other and other_2 hold the consecutive
     * offsets 0xeb through 0xee, or 235 through 238; code that branches on them has to list each
     * one separately, because none is derived from another.
     */
    public final static int im_layout_item_me = 0x7f0300eb;

    public final static int im_layout_item_me_2 = 0x7f0300ec;

    public final static int im_layout_item_other = 0x7f0300ed;

    public final static int im_layout_item_other_2 = 0x7f0300ee;

    public final static int im_layout_item_sys = 0x7f0300ef;

    public final static int im_layout_panel_item = 0x7f0300f0;

    public final static int im_smiley_item_2 = 0x7f0300f1;

    public final static int im_smiley_item_3 = 0x7f0300f2;

    public final static int im_time_divider = 0x7f0300f3;

    public final static int im_top_view = 0x7f0300f4;

    public final static int image_viewer_cover_bar = 0x7f0300f5;

    /**
     * invite_list_item has offset 0xff, or 255, the last one that fits in a single byte. The next
     * constant, item_buy_gold, is 0x7f030100, and its value & 0xff is 0, the same as
     * ac_image_pager, so only the full 16-bit mask tells the two apart.
     */
    public final static int invite_list_item = 0x7f0300ff;

    public final static int item_buy_gold = 0x7f030100;

    public final static int item_flower_detail_list_view = 0x7f030101;

    public final static int item_gift_record = 0x7f030102;

    public final static int item_gift_select = 0x7f030103;

    public final static int item_gift_view_for_im_for_me = 0x7f030104;

    public final static int item_gift_view_for_im_for_other = 0x7f030105;

    public final static int item_list_bug_gold = 0x7f030108;

    public final static int item_list_card = 0x7f030109;

    public final static int item_list_pay_method = 0x7f03010b;

    public final static int item_pager_image = 0x7f03010d;

    public final static int item_phone_extra = 0x7f03010e;

    public final static int item_record_list = 0x7f03010f;

    public final static int item_rich_value_add_log = 0x7f030110;

    public final static int item_search_location = 0x7f030111;

    public final static int item_select_goods_grid = 0x7f030112;

    /**
     * The offset jumps from 0x112 to 0x126, that is from 274 to 294, so the nineteen offsets 0x113
     * through 0x125 are unused before layout_chatroom_kick.
     */
    public final static int layout_chatroom_kick = 0x7f030126;

    public final static int layout_dialog_age_wheel = 0x7f030127;

    public final static int layout_dialog_data_wheel = 0x7f030128;

    public final static int layout_feed_detail_header = 0x7f03012a;

    public final static int layout_flower_synthetic = 0x7f03012e;

    public final static int layout_hslide_topbar = 0x7f03012f;

    public final static int layout_invite_friends = 0x7f030130;

    public final static int layout_item_contact = 0x7f030131;

    public final static int layout_item_contact_recommend = 0x7f030132;

    public final static int layout_item_count = 0x7f030133;

    public final static int layout_message_container = 0x7f030136;

    public final static int layout_nearby_age_picker_view = 0x7f030137;

    public final static int layout_photos_wall_list_item = 0x7f030139;

    public final static int layout_photoswall_bottom_bar = 0x7f03013a;

    public final static int layout_photoswall_uploading_mission_watcher = 0x7f03013b;

    public final static int layout_picker_view = 0x7f03013c;

    public final static int layout_push_listview_header = 0x7f03013e;

    public final static int layout_registration_login = 0x7f03013f;

    public final static int layout_search_cotact_header_item = 0x7f030141;

    public final static int layout_searchbar = 0x7f030142;

    public final static int layout_select_list_item = 0x7f030144;

    public final static int layout_select_share_app_item = 0x7f030145;

    public final static int layout_select_share_header = 0x7f030146;

    public final static int layout_select_share_listview = 0x7f030147;

    public final static int layout_spinner_item_online_state = 0x7f030149;

    public final static int layout_spinner_online_state = 0x7f03014a;

    public final static int layout_textview = 0x7f03014b;

    public final static int layout_transmit_header = 0x7f03014c;

    public final static int layout_video_record = 0x7f03014d;

    public final static int layout_webview = 0x7f03014e;

    public final static int layout_weibo_image_viewpaper = 0x7f03014f;

    public final static int layout_weibo_video_view = 0x7f030150;

    public final static int list_empty_header = 0x7f030154;

    public final static int list_empty_header_for_im_conversation_list = 0x7f030155;

    public final static int list_popupwindow = 0x7f030159;

    public final static int listitem_flower_flowermanage = 0x7f030160;

    public final static int listitem_flower_sendrecord = 0x7f030161;

    /**
     * The trailing underscore belongs to the identifier, and a reference spelled without it does
     * not compile.
     */
    public final static int listitem_friend_setting_privacy_item_ = 0x7f030162;

    public final static int listitem_photos_wall_setting = 0x7f030169;

    public final static int listitem_select_contact_in_group_chat = 0x7f03016a;

    public final static int listview_custom_toast = 0x7f03016c;

    public final static int listview_divider_line = 0x7f03016d;

    public final static int listview_listdialog = 0x7f030176;

    public final static int listview_topbar = 0x7f03017a;

    public final static int listview_topbar_bottombar = 0x7f03017b;

    public final static int listview_topbar_bottombar_for_visitor = 0x7f03017c;

    public final static int listview_topbar_bottombar_list = 0x7f03017d;

    public final static int listview_topbar_for_new_friend = 0x7f03017e;

    public final static int listview_topbar_only = 0x7f03017f;

    public final static int listview_topbar_only_for_feed_detail = 0x7f030180;

    public final static int listview_topbar_reg = 0x7f030181;

    public final static int ll_limit_icon_item = 0x7f030182;

    public final static int location_layout_selset = 0x7f030184;

    public final static int login_authcode = 0x7f03018a;

    public final static int login_contact_layout = 0x7f03018c;

    public final static int login_countrycode = 0x7f03018d;

    public final static int login_countrycode_item = 0x7f03018e;

    public final static int login_dialog_update_2 = 0x7f030190;

    public final static int login_find_pwd_alien_1 = 0x7f030192;

    public final static int login_find_pwd_alien_2 = 0x7f030193;

    public final static int login_item_textview = 0x7f030194;

    public final static int login_item_username = 0x7f030195;

    public final static int login_layout = 0x7f030196;

    public final static int login_othercontact_layout = 0x7f03019b;

    public final static int login_pre_login = 0x7f03019c;

    public final static int login_reg_alien_1 = 0x7f03019d;

    public final static int login_reg_alien_2 = 0x7f03019e;

    public final static int login_reg_alien_3 = 0x7f03019f;

    public final static int login_searchbar = 0x7f0301a0;

    public final static int login_welcome = 0x7f0301a3;

    public final static int logo_tab = 0x7f0301a4;

    public final static int lx_dialog = 0x7f0301a5;

    public final static int lx_progressdialog = 0x7f0301a6;

    public final static int maget_layout = 0x7f0301a8;

    public final static int main_act_list_header = 0x7f0301a9;

    /**
     * The offset rises from 0x1a9 to 0x1ba, that is from 425 to 442, skipping the sixteen offsets
     * 0x1aa through 0x1b9, while the four media_chooser_view constants that start here take the
     * consecutive offsets 0x1ba through 0x1bd.
     */
    public final static int media_chooser_view_grid = 0x7f0301ba;

    public final static int media_chooser_view_grid_item = 0x7f0301bb;

    public final static int media_chooser_view_list = 0x7f0301bc;

    public final static int media_chooser_view_list_item = 0x7f0301bd;

    public final static int menu_frame = 0x7f0301be;

    public final static int mood_grid_view_item = 0x7f0301bf;

    public final static int mood_popupwindows_view = 0x7f0301c0;

    public final static int msg_dialog_style = 0x7f0301c5;

    public final static int nearby_double_lists_layout = 0x7f0301c7;

    public final static int nearby_filter_base_dialog_style = 0x7f0301c9;

    public final static int nearby_filter_pop_view = 0x7f0301cb;

    public final static int newest_filter_view = 0x7f0301d1;

    public final static int no_data_grid_view = 0x7f0301d4;

    public final static int notification_fragact_layout = 0x7f0301d5;

    public final static int number_picker_with_selector_wheel = 0x7f0301d8;

    public final static int personal_page = 0x7f0301df;

    public final static int personal_page_head = 0x7f0301e0;

    /**
     * personal_pagedir__item, with its double underscore, is a separate name from personal_page
     * and personal_page_head; its offset is 0x1e1, or 481, one above personal_page_head.
     */
    public final static int personal_pagedir__item = 0x7f0301e1;

    public final static int personal_pagenear__item = 0x7f0301e2;

    public final static int photos_grid_view_empty_view = 0x7f0301e6;

    public final static int plot_create_photo_item = 0x7f0301ed;

    /**
     * popmenu_grid_item sits at offset 0x200, or 512, after plot_create_photo_item at 0x1ed, or
     * 493, so the eighteen offsets 0x1ee through 0x1ff are not declared.
     */
    public final static int popmenu_grid_item = 0x7f030200;

    public final static int popup_face = 0x7f030201;

    public final static int popup_face_gif = 0x7f030202;

    public final static int privacy_accredit = 0x7f030205;

    public final static int privacy_accredit_for_photoswall = 0x7f030206;

    public final static int privacy_list_empty_header = 0x7f030207;

    public final static int privacy_list_section_1 = 0x7f030208;

    public final static int privacy_listview_topbar_bottombar = 0x7f030209;

    public final static int public_bottom_dialog = 0x7f03020b;

    public final static int public_contact_logo = 0x7f03020c;

    public final static int public_divider_line = 0x7f03020d;

    public final static int public_feed_comment_praise = 0x7f03020e;

    public final static int public_feed_item = 0x7f03020f;

    public final static int public_feed_item_head = 0x7f030211;

    public final static int public_feed_item_time = 0x7f030212;

    public final static int public_feed_media_share = 0x7f030213;

    public final static int public_feed_media_text_image = 0x7f030214;

    public final static int public_feed_media_video = 0x7f030215;

    public final static int public_feed_media_voice = 0x7f030216;

    public final static int public_feed_path_item = 0x7f030217;

    public final static int public_imageview_dar = 0x7f030218;

    public final static int public_listitem_bottom_dialog = 0x7f03021a;

    public final static int public_select_contact_item = 0x7f03021b;

    public final static int pull_to_refresh_header_horizontal = 0x7f03021c;

    public final static int pull_to_refresh_header_vertical = 0x7f03021d;

    /**
     * The step from 0x21d to 0x250, that is from 541 to 592, leaves fifty offsets, 0x21e through
     * 0x24f, without a constant; this is the widest gap between neighbouring constants in this
     * class.
     */
    public final static int receive_gift_header = 0x7f030250;

    public final static int receive_goods_address = 0x7f030251;

    public final static int rich_value_view = 0x7f030254;

    public final static int say_hello_by_gift_page = 0x7f030255;

    public final static int seemorelayout = 0x7f03025b;

    public final static int seemorelayout_2 = 0x7f03025c;

    public final static int select_area_header = 0x7f03025e;

    public final static int select_position = 0x7f03025f;

    public final static int select_position_header = 0x7f030260;

    public final static int select_position_item = 0x7f030261;

    public final static int send_gift_bottom_bar = 0x7f030262;

    public final static int share_set_item = 0x7f030269;

    public final static int shareurl_dialog = 0x7f03026a;

    public final static int shareurl_layout_mul = 0x7f03026b;

    public final static int shareurl_layout_mul_item = 0x7f03026c;

    public final static int shareurl_layout_single = 0x7f03026d;

    public final static int shareurl_layout_single_normal = 0x7f03026e;

    /**
     * slidingmenumain is 0x7f030270, or 2130903664 in decimal; the next constant, time_day_layout,
     * is at 0x27d, so the twelve offsets 0x271 through 0x27c are unused.
     */
    public final static int slidingmenumain = 0x7f030270;

    public final static int time_day_layout = 0x7f03027d;

    public final static int time_layout = 0x7f03027e;

    public final static int time_picker_dlg_layout = 0x7f03027f;

    public final static int topbar_component_general = 0x7f030280;

    public final static int topbar_include_custom_selection_bar_layout = 0x7f030283;

    public final static int topbar_layout = 0x7f030284;

    public final static int update_complete_popup = 0x7f030290;

    public final static int view_photos_wall_dialog_style = 0x7f030297;

    public final static int view_photos_wall_funitem = 0x7f030298;

    public final static int view_pull_to_refresh_header_horizontal = 0x7f030299;

    public final static int view_pull_to_refresh_header_vertical = 0x7f03029a;

    public final static int visitor_history_item = 0x7f03029c;

    public final static int visitor_list_item_contact = 0x7f03029d;

    /**
     * The identifier vistitor_layout_list_style is spelled differently from the visitor_ names
     * above it, and callers must use this spelling to reach offset 0x29e, or 670.
     */
    public final static int vistitor_layout_list_style = 0x7f03029e;

    /**
     * x_button_holder is 0x7f0302a4, or 2130903716, the largest value in this class. Across the
     * 677 offsets from 0x000 to 0x2a4, only 321 carry a constant, so the values are sparse and
     * cannot index a dense array directly without first subtracting the base value and allowing
     * for empty slots.
     */
    public final static int x_button_holder = 0x7f0302a4;
}
