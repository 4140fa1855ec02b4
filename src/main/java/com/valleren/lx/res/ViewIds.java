/*
 * Supplies a flat table of named int values as public static final fields for other code to use by
 * name. The class has no methods, and none of its own code reads any field. A field given a
 * literal on its declaration is a compile-time constant, and the Java compiler copies that number
 * into each class that uses it. A field declared without a value is a blank final, assigned once
 * in the static initializer at the end, so its users read it from this class at run time. The only
 * ordering rule is that blank finals hold their values once class initialization has run, which
 * the JVM completes before any outside read of such a field returns.
 */
package com.valleren.lx.res;

/**
 * Because the class is final it cannot be subclassed. It declares no constructor, so Java supplies
 * a public no-argument one. An instance would carry no state, because each field below is declared
 * static. Nothing here checks that the numbers are distinct: two fields with the same value would
 * compile, and only a switch that used both as case labels would be rejected.
 */
public final class ViewIds {

	/**
	 * The literal initializer makes this a constant variable. Any class compiled against it holds
	 * 2131166621 itself, so a change to the number here reaches that class only when it is
	 * rebuilt. The value falls between headLogo5_big (2131166620) and logoFrame0 (2131166622),
	 * inside the run of values taken by the logoFrame and headLogo fields.
	 */
	public static final int BottomLiner = 2131166621;

	/**
	 * With no value on the declaration this is a blank final, which the static initializer sets to
	 * 2131165660. Because it is not a constant variable, each use reads the field at run time and
	 * can trigger class initialization. It also cannot appear as a switch case label or as an
	 * annotation element, both of which need a constant expression. Text_Search (2131165658) and
	 * btn_del_search (2131165659) sit directly below this value.
	 */
	public static final int EditText_Search;

	/**
	 * FILL is 2131165209, and STROKE, declared further down, is 2131165208, one less. Both are
	 * constant variables. Nothing in this class compares, orders or combines them, so their
	 * adjacency is only a fact about the two literals.
	 */
	public static final int FILL = 2131165209;

	/**
	 * The static initializer assigns 2131166590. faceSelect gets 2131166589 and MyGiffaceSelect
	 * gets 2131166591, so the three names hold consecutive numbers even though their declarations
	 * lie far apart in this list.
	 */
	public static final int GiffaceSelect;

	public static final int IMList;

	public static final int IM_Face;

	public static final int IM_Text_BottomLine;

	public static final int IM_Text_Edit;

	/**
	 * This holds 2131166026 as a constant, while IM_Text_Edit, a blank final, receives 2131166577,
	 * which is 551 higher. Names that share a prefix here do not imply nearby values, so derive
	 * neither value from the other.
	 */
	public static final int IM_Text_Edit_Parent = 2131166026;

	/**
	 * The static initializer sets this to 2131166580. Values 2131166577 to 2131166580 go to
	 * IM_Text_Edit, im_button_face, im_button_keyboard and this field, in that order. Only
	 * im_button_keyboard has a literal declaration, so a switch over the four could name that one
	 * as a case label but not the other three.
	 */
	public static final int IM_Text_Send;

	public static final int IM_addMore;

	/**
	 * Java names are case-sensitive, so this field and keyboardLayout are separate members. This
	 * one is the constant 2131165451. keyboardLayout is a blank final assigned 2131165623 in the
	 * static initializer. Writing the wrong capitalisation compiles without complaint and yields
	 * the other number.
	 */
	public static final int KeyboardLayout = 2131165451;

	public static final int MenuImage = 2131165882;

	/**
	 * The literal 2131166608 lies between headLogo8_big (2131166607) and logoFrame2 (2131166609),
	 * so it fills the one gap between those two groups in the logoFrame/headLogo run.
	 */
	public static final int MiddleLiner = 2131166608;

	public static final int MyGiffaceSelect;

	public static final int STROKE = 2131165208;

	public static final int Text_Search;

	/**
	 * The constant 2131166595 is one below logoFrame6 (2131166596), the lowest value used by the
	 * indexed logoFrame fields.
	 */
	public static final int TopLiner = 2131166595;

	public static final int addImageView;

	public static final int addTextView;

	/**
	 * The static initializer gives this field 2131165674, and add_address_text has the literal
	 * 2131165675. Two fields can hold consecutive numbers while only one of them is a compile-time
	 * constant.
	 */
	public static final int add_address_header;

	public static final int add_address_text = 2131165675;

	public static final int add_image;

	public static final int add_in_uploader;

	public static final int add_more;

	public static final int add_position_image;

	/**
	 * address is assigned 2131168080 and address1 2131168079, so the name with the numeric suffix
	 * holds the smaller number. A trailing digit in a name is not a guide to the order of the
	 * values.
	 */
	public static final int address;

	public static final int address1;

	public static final int address_img = 2131165709;

	public static final int address_info = 2131165396;

	public static final int address_list;

	public static final int address_notes = 2131165696;

	public static final int address_notes_text = 2131165697;

	public static final int address_text;

	public static final int address_view;

	/**
	 * The static initializer assigns age_select_ok 2131166998, age_select_cancel 2131166999 and
	 * age_select_no_limit 2131167000, and nearby_age_picker_button_view has the literal
	 * 2131166997. The numeric order therefore differs from the order in which these names are
	 * declared.
	 */
	public static final int age_select_cancel;

	public static final int age_select_no_limit;

	public static final int age_select_ok;

	public static final int agreeFrame = 2131167331;

	public static final int album_cover;

	public static final int album_detail_layout = 2131165738;

	public static final int album_edit_delete;

	public static final int album_edit_list;

	public static final int album_name;

	public static final int album_privacy;

	public static final int album_self_creation_flag;

	public static final int alertTitle;

	/**
	 * all_extra_num is a blank final set to 2131165518. The nearby all_pool_num is set to
	 * 2131168067 in the static initializer, directly after all_pool_text, whose literal is
	 * 2131168066.
	 */
	public static final int all_extra_num;

	public static final int all_pool_num;

	public static final int all_pool_text = 2131168066;

	public static final int all_record = 2131166509;

	/**
	 * all_rose_num is assigned 2131165543. That lies between all_rose_num_text (2131165542) and
	 * all_rose_num_text1 (2131165544), both literals, so the field without a suffix sits in the
	 * middle of the three values.
	 */
	public static final int all_rose_num;

	public static final int all_rose_num_text = 2131165542;

	public static final int all_rose_num_text1 = 2131165544;

	public static final int all_text = 2131166510;

	public static final int appContent = 2131165430;

	public static final int area_img = 2131165707;

	/**
	 * The static initializer assigns 2131167560. img_left (2131167559) and img_right (2131167561)
	 * are literal constants on either side of it.
	 */
	public static final int area_seek;

	public static final int area_selector = 2131167540;

	public static final int area_text;

	public static final int area_view = 2131165705;

	public static final int auto_add_position_image = 2131166349;

	public static final int auto_focus;

	public static final int baseGridView;

	public static final int baseGridViewLayout;

	public static final int below_edit_view;

	public static final int bg_cursor;

	public static final int big_logo;

	public static final int blank = 2131165621;

	public static final int bolow_info = 2131165546;

	public static final int both = 2131165191;

	/**
	 * bottom is a blank final assigned 2131165236, and top is the literal 2131165237. A switch
	 * statement elsewhere could write case ViewIds.top but not case ViewIds.bottom: the compiler
	 * rejects the second because the field is not a constant expression.
	 */
	public static final int bottom;

	public static final int bottomLayout;

	public static final int bottom_bar;

	public static final int bottom_layout = 2131165873;

	public static final int bottom_tra_view = 2131165598;

	public static final int bottom_view = 2131168088;

	public static final int bottombar;

	public static final int boy_button;

	public static final int bt_agree = 2131166907;

	public static final int bt_disagree = 2131166908;

	public static final int bt_ignore = 2131166909;

	public static final int btn = 2131168150;

	public static final int btnReplay;

	public static final int btn_1;

	public static final int btn_2;

	public static final int btn_3;

	public static final int btn_again;

	public static final int btn_age = 2131167662;

	/**
	 * btn_cancle (2131167554), btn_cansel (2131167763, assigned in the static initializer),
	 * cancelBtn (2131165661) and cancel_btn (2131167072) are four separate fields with four
	 * different values. The spelling used in calling code decides which number it gets.
	 */
	public static final int btn_cancle = 2131167554;

	public static final int btn_cansel;

	public static final int btn_change_layout_img;

	public static final int btn_clear;

	public static final int btn_close;

	public static final int btn_confirm;

	/**
	 * btn_datetime_sure is 2131168193 and btn_datetime_cancel is 2131168194. Both fall inside the
	 * run of literals from timePicker1 (2131168189) through mins (2131168196).
	 */
	public static final int btn_datetime_cancel = 2131168194;

	public static final int btn_datetime_sure = 2131168193;

	public static final int btn_del_search;

	public static final int btn_dialog2_no;

	public static final int btn_dialog2_yes;

	public static final int btn_edit_album = 2131168288;

	public static final int btn_exchange;

	public static final int btn_female = 2131166267;

	public static final int btn_friend_setting_delete_contact;

	public static final int btn_gift_store;

	public static final int btn_gundan;

	public static final int btn_home = 2131167671;

	public static final int btn_hometown = 2131167668;

	public static final int btn_job = 2131167674;

	public static final int btn_login;

	public static final int btn_male = 2131166266;

	public static final int btn_manage_all_photos = 2131168289;

	/**
	 * btn_ok is a blank final set to 2131165713, ok_btn is set to 2131167073 and okBtn to
	 * 2131165976. The three similarly named fields carry unrelated values.
	 */
	public static final int btn_ok;

	public static final int btn_other_gift;

	public static final int btn_pay;

	public static final int btn_qiuzhi;

	public static final int btn_registration;

	public static final int btn_replay_shout_layout = 2131166320;

	public static final int btn_see_image_use;

	public static final int btn_send = 2131166228;

	public static final int btn_send_SMS = 2131166218;

	public static final int btn_send_gift;

	public static final int btn_send_image;

	public static final int btn_send_reply;

	public static final int btn_titile_send_image;

	/**
	 * The static initializer assigns 2131166531, one above btn_view's literal 2131166530.
	 * center_text (2131166529) and dialog_view (2131166526) sit just below both.
	 */
	public static final int btn_to_exchange;

	public static final int btn_upload_pic_by_camera = 2131168286;

	public static final int btn_upload_pic_by_locale = 2131168287;

	public static final int btn_view = 2131166530;

	public static final int btn_xingzuo = 2131167665;

	public static final int btn_zhaopin;

	/**
	 * button0 is assigned 2131165921, while button1 and button2 get 2131165277 and 2131165278. The
	 * three do not form a run, so an index-based calculation such as button0 + n would not land on
	 * button1.
	 */
	public static final int button0;

	public static final int button1;

	public static final int button2;

	public static final int buttonPanel = 2131165796;

	public static final int button_change_layout;

	public static final int button_change_layout_selection_flag = 2131167589;

	public static final int button_change_layout_text = 2131167585;

	public static final int button_divider1;

	public static final int button_divider2;

	public static final int button_filter_area;

	public static final int button_filter_area_selection_flag;

	public static final int button_filter_area_text;

	public static final int button_filter_by_person;

	public static final int button_filter_by_person_selection_flag;

	public static final int button_filter_by_person_text;

	public static final int button_img_privacy;

	/**
	 * button_one has the literal 2131166569, and btn_1, a blank final, is assigned 2131167307.
	 * Despite their names the two are unrelated values.
	 */
	public static final int button_one = 2131166569;

	public static final int button_updateDialog_1 = 2131166261;

	public static final int button_updateDialog_2 = 2131166262;

	public static final int buy_flower;

	public static final int buy_gold;

	public static final int buy_money;

	public static final int camera_chat_backgroud;

	public static final int cancelBtn = 2131165661;

	public static final int cancel_btn;

	public static final int cancel_img;

	public static final int cancle_text;

	public static final int card;

	public static final int cardFrame;

	public static final int card_entity = 2131166687;

	public static final int card_exchange_view;

	public static final int card_frame;

	public static final int catalog;

	public static final int cb_feed_priase = 2131167767;

	public static final int cb_friend_setting_add_to_black_list;

	public static final int cb_friend_setting_not_see_ta;

	public static final int cb_friend_setting_privacy;

	public static final int cb_funitem_right;

	public static final int cb_select_contact_check;

	public static final int cb_show_distance;

	public static final int cel_value = 2131168086;

	public static final int center_text;

	public static final int change_layout_button_down_image = 2131167587;

	public static final int change_layout_button_up_image = 2131167588;

	public static final int chat_background;

	public static final int chat_background_Container;

	public static final int chat_background_item;

	public static final int chat_background_selection;

	/**
	 * From 2131166686 to 2131166697 every value belongs to a field in this area: card_frame,
	 * card_entity, then the chat_card_ fields together with chat_location_board at 2131166696.
	 * card_entity, chat_card_info_board and chat_card_info_child are literals. The rest are
	 * assigned in the static initializer.
	 */
	public static final int chat_card_contact_account_id;

	public static final int chat_card_contact_name;

	public static final int chat_card_from_where_board;

	public static final int chat_card_gender_age;

	public static final int chat_card_info_board = 2131166690;

	public static final int chat_card_info_child = 2131166692;

	public static final int chat_card_logo;

	public static final int chat_card_title_board;

	public static final int chat_card_xingzuo;

	public static final int chat_cover_in_edit_mode;

	public static final int chat_frame;

	public static final int chat_frame_parent = 2131166684;

	public static final int chat_im_is_check;

	public static final int chat_location_board;

	public static final int chat_logo;

	public static final int chat_logo_border = 2131166708;

	public static final int chat_logo_frame;

	public static final int chat_name;

	public static final int chat_normal_board;

	public static final int chat_pic;

	public static final int chat_root;

	public static final int chat_status_text;

	public static final int chat_staus = 2131166706;

	public static final int chat_text_content;

	public static final int chat_time;

	public static final int chat_time_frame;

	public static final int chat_voice_content;

	public static final int chat_voice_parent;

	/**
	 * The static initializer sets chat_voice_play, chat_voice_content and chat_voice_progress to
	 * 2131166669, 2131166670 and 2131166671, but chat_voice_parent to 2131166701. The parent name
	 * is not numerically next to its siblings.
	 */
	public static final int chat_voice_play;

	public static final int chat_voice_progress;

	public static final int checkLimit;

	public static final int checkShout;

	public static final int checkSilently;

	/**
	 * Values 2131167500 to 2131167505 are taken in order by
	 * imageViewFromMediaChooserGridItemRowView,
	 * checkTextViewFromMediaChooserGridItemRowView_parent, this field,
	 * numberViewFromMediaChooserGridItemRowView, then the two BucketRowView fields. Only the last
	 * two have literal initializers.
	 */
	public static final int checkTextViewFromMediaChooserGridItemRowView;

	public static final int checkTextViewFromMediaChooserGridItemRowView_parent;

	public static final int check_box;

	public static final int check_btn;

	public static final int check_btn_chat_group;

	public static final int check_btn_close_shake_in_im;

	public static final int check_btn_name;

	public static final int check_contact;

	public static final int check_support = 2131166322;

	public static final int citySelectView;

	public static final int city_img = 2131165704;

	public static final int city_text;

	public static final int city_view = 2131165702;

	public static final int close_name_frame;

	public static final int close_ring_frame;

	public static final int close_shake_in_im;

	public static final int cloudIcon = 2131165961;

	public static final int code_diviverLine;

	public static final int code_text = 2131165711;

	public static final int code_view;

	public static final int commentCount = 2131166326;

	public static final int commentLayout = 2131166327;

	public static final int commentView;

	public static final int comment_icon = 2131166325;

	public static final int comment_icon_lay = 2131166319;

	public static final int contactListItemLogo;

	public static final int contactListItemLogoFrame = 2131165888;

	public static final int contactListItemMobile = 2131165960;

	public static final int contactListItemMobileCount = 2131165962;

	public static final int contactListItemName;

	public static final int contactListItemName2;

	public static final int contactList_flowerNum = 2131166991;

	public static final int contactList_where = 2131166988;

	public static final int container;

	public static final int content;

	public static final int contentContainer;

	public static final int contentImg;

	public static final int contentLayout = 2131165908;

	public static final int contentPanel = 2131165790;

	public static final int contentText;

	public static final int contentView;

	public static final int contentViewAppType;

	public static final int contentViewTime = 2131165912;

	public static final int contentView_author_name;

	public static final int contentView_content_detail;

	public static final int contentView_for_simple_layout;

	public static final int contentView_others_comment_one;

	public static final int contentView_parent;

	public static final int content_icon = 2131167064;

	public static final int control_view;

	public static final int corner;

	public static final int country_lvcountry;

	public static final int csb_topbar_title;

	public static final int current_location;

	public static final int dar_progress;

	public static final int dateView;

	public static final int date_select_button_left;

	public static final int date_select_button_right;

	public static final int day = 2131168192;

	/**
	 * decode, decode_failed and decode_succeeded are blank finals assigned 2131165212 to
	 * 2131165214. encode_failed and encode_succeeded follow as literals 2131165215 and 2131165216.
	 * Within this run, a constant-expression context can name the encode fields but none of the
	 * decode ones.
	 */
	public static final int decode;

	public static final int decode_failed;

	public static final int decode_succeeded;

	public static final int default_address;

	public static final int del;

	public static final int dele_visitor;

	public static final int delete;

	public static final int delete_address = 2131165398;

	public static final int delete_photo_in_uploader;

	public static final int desContent;

	public static final int desTitle = 2131165830;

	public static final int des_arrow_iv;

	public static final int des_check;

	public static final int des_ll;

	public static final int des_tv;

	public static final int device_text = 2131165558;

	public static final int devide_list_line;

	public static final int devide_notes_line = 2131165677;

	public static final int dialog;

	public static final int dialogText;

	public static final int dialog_img;

	public static final int dialog_text;

	public static final int dialog_up;

	/**
	 * The literal 2131166526 opens a run: view_up 2131166527 and value_img 2131166528 are
	 * literals, center_text 2131166529 is a blank final, and btn_view 2131166530 is a literal.
	 */
	public static final int dialog_view = 2131166526;

	public static final int disabled = 2131165188;

	public static final int discard;

	/**
	 * divderLine (2131165428), diviverLine (2131165495), divider (2131165687), divider_line
	 * (2131166112) and divline (2131166587) are five differently spelled fields with five
	 * different values. Copying a name from elsewhere must keep the exact spelling.
	 */
	public static final int divderLine;

	public static final int divderLineBottom = 2131165831;

	public static final int divderLine_1 = 2131167043;

	public static final int divderLine_2 = 2131167046;

	public static final int divderLine_3;

	public static final int divderLine_4;

	public static final int divide_line = 2131167562;

	public static final int divider;

	public static final int divider_above;

	public static final int divider_below;

	public static final int divider_line = 2131166112;

	public static final int divider_line0 = 2131166168;

	public static final int divider_line1 = 2131166119;

	public static final int divider_line2 = 2131166123;

	public static final int divider_line3 = 2131166127;

	public static final int diviverLine;

	public static final int diviverLine0;

	public static final int diviverLine1;

	public static final int diviverLine2 = 2131165486;

	public static final int divline = 2131166587;

	public static final int edit;

	public static final int editLayout = 2131166392;

	public static final int editText = 2131166493;

	public static final int edit_code;

	public static final int edit_gender_frame = 2131167344;

	public static final int edit_logo = 2131167633;

	public static final int edit_logo_frame = 2131167333;

	public static final int edit_name;

	public static final int edit_num;

	public static final int edit_personal_logo = 2131167632;

	public static final int edit_phone_num;

	public static final int edit_title_text;

	public static final int edit_topbar = 2131167624;

	public static final int editview;

	public static final int emptyFrame;

	public static final int emptyLayout = 2131167090;

	public static final int empty_logotab = 2131165979;

	public static final int empty_text = 2131167092;

	public static final int emptyimgview;

	/**
	 * emptyimgview_ is distinct from emptyimgview only by its trailing underscore. It is the
	 * constant 2131165561, while emptyimgview is assigned 2131165448 and emptyimgview_new
	 * 2131165584 in the static initializer.
	 */
	public static final int emptyimgview_ = 2131165561;

	public static final int emptyimgview_new;

	public static final int encode_failed = 2131165215;

	public static final int encode_succeeded = 2131165216;

	public static final int et_birthday;

	public static final int et_code;

	public static final int et_country;

	public static final int et_friend_setting_name;

	public static final int et_message = 2131166244;

	public static final int et_nick_name;

	public static final int et_phone;

	public static final int et_pwd;

	public static final int et_pwd_again;

	public static final int et_search;

	public static final int exchange_extra = 2131165572;

	public static final int exchange_extra_value;

	public static final int exchange_flower = 2131165545;

	public static final int exchange_goods = 2131165578;

	public static final int exchange_selector_view;

	public static final int extra_cell = 2131166830;

	public static final int extra_exchange_view = 2131165521;

	public static final int extra_flower;

	public static final int extra_flower_free_text;

	public static final int extra_flower_text;

	public static final int extra_flower_view;

	public static final int extra_free_flower;

	public static final int extra_gold;

	public static final int extra_gold_text = 2131165417;

	public static final int extra_gold_view;

	public static final int extra_img = 2131165492;

	public static final int extra_money;

	public static final int extra_money_text = 2131165554;

	public static final int extra_money_view = 2131165553;

	public static final int extra_num;

	public static final int extra_pay_flower;

	public static final int extra_pay_text;

	public static final int extra_text = 2131165493;

	public static final int face;

	public static final int faceSelect;

	public static final int fast_position;

	public static final int feedContent = 2131166302;

	public static final int feedContent2 = 2131166301;

	public static final int feedFrame = 2131166300;

	public static final int feedImage = 2131166305;

	public static final int feedTimeFrame = 2131166295;

	public static final int feedTitle = 2131167796;

	public static final int feed_content_back = 2131165627;

	public static final int feed_content_more = 2131165628;

	public static final int feed_head = 2131167774;

	public static final int feed_line = 2131166149;

	public static final int feed_logo;

	public static final int fileType = 2131166307;

	public static final int filter_popupwindow_cover;

	public static final int finish;

	public static final int first = 2131165205;

	public static final int fl_belowTop = 2131165981;

	public static final int fl_big_card = 2131166483;

	public static final int fl_contact_logo = 2131167296;

	public static final int fl_funitem_right;

	public static final int fl_inner;

	public static final int fl_logoPhoto = 2131166247;

	public static final int fl_logoPhoto2 = 2131166251;

	public static final int fl_menu_icon = 2131167369;

	public static final int fl_select_contact_logo = 2131167799;

	public static final int flip = 2131165196;

	/**
	 * flowerCount_tx1 is 2131166224 and flowerCount_tx2 is 2131166223, so the suffix order runs
	 * opposite to the values. Every value from rl_send_flower at 2131166220 to send_message_text
	 * at 2131166229 is a literal on some field here.
	 */
	public static final int flowerCount_lay = 2131166222;

	public static final int flowerCount_tx1 = 2131166224;

	public static final int flowerCount_tx2 = 2131166223;

	public static final int flower_img = 2131165541;

	public static final int flower_info_up = 2131165612;

	public static final int flower_progress_bar = 2131166225;

	public static final int flower_show = 2131166226;

	public static final int footview;

	public static final int forgetPassword;

	public static final int forgetPasswordIcon = 2131167302;

	public static final int forwardCount = 2131166318;

	public static final int forward_icon = 2131166317;

	public static final int frame_logo = 2131165722;

	public static final int friendIconLayout;

	public static final int friendNum;

	public static final int from = 2131166316;

	public static final int front = 2131165897;

	public static final int fullscreen = 2131165187;

	public static final int fun_arrow;

	public static final int function_culate_text;

	public static final int functionaltools;

	public static final int gender_choose;

	public static final int gif;

	public static final int gift_belong_text;

	public static final int gift_box = 2131168055;

	public static final int gift_frame;

	public static final int gift_give;

	public static final int gift_img;

	public static final int gift_info = 2131165634;

	public static final int gift_info_view = 2131166555;

	public static final int gift_item_bg;

	public static final int gift_name;

	public static final int gift_num;

	public static final int gift_number_edit_text;

	public static final int gift_number_select_text;

	public static final int gift_receive_info = 2131168054;

	public static final int gift_rich_value_info = 2131168060;

	public static final int gift_right_img = 2131165577;

	public static final int gift_value_exchange;

	public static final int gift_value_num;

	public static final int gift_view_detail;

	public static final int gift_view_img;

	public static final int gift_view_msg_parent = 2131166761;

	public static final int gift_view_title;

	public static final int girl_button;

	public static final int go_right_img = 2131165514;

	public static final int goback;

	public static final int goforward;

	public static final int goin_camera_chat_backgroud = 2131165427;

	public static final int goin_indecator = 2131166651;

	public static final int goin_native_chat_backgroud = 2131165425;

	public static final int goin_select_background = 2131165423;

	public static final int goin_set_background = 2131166648;

	public static final int gold_info_view = 2131166738;

	public static final int gold_text;

	public static final int gridViewFromMediaChooser;

	public static final int grid_bottom = 2131165585;

	public static final int grid_view_parent;

	public static final int gridview;

	public static final int gridview_receive_gifts;

	public static final int gridview_select_gifts;

	public static final int groupLogo;

	public static final int group_QRcode_frame;

	public static final int group_actv;

	public static final int group_editview;

	public static final int group_editview_clear_ib;

	public static final int group_editview_count_ll;

	public static final int group_editview_count_out_tv;

	public static final int group_editview_count_tv;

	public static final int group_editview_ll;

	public static final int group_myself_nick_name;

	public static final int group_myself_nick_name_frame;

	public static final int group_name;

	public static final int group_name_frame;

	public static final int group_searchHome_rl = 2131167748;

	public static final int group_search_rl;

	public static final int grouplogo;

	public static final int groupname;

	public static final int groupqrcode;

	public static final int guide_btn;

	public static final int guide_dismiss;

	public static final int guide_image;

	public static final int guide_img;

	public static final int guide_img_body;

	public static final int guide_img_header;

	public static final int guide_text;

	/**
	 * For each index N from 0 to 8, logoFrameN, headLogoN, logoFrameN_big and headLogoN_big take
	 * four consecutive values in that order. Index 0, for example, gives 2131166622, 2131166623,
	 * 2131166624 and 2131166625. The starting value does not rise with N: index 6 starts at
	 * 2131166596 and index 0 at 2131166622. A field in this group therefore cannot be computed
	 * from index 0 by adding N.
	 */
	public static final int headLogo;

	public static final int headLogo0;

	public static final int headLogo0_big;

	public static final int headLogo1;

	public static final int headLogo1_big;

	public static final int headLogo2;

	public static final int headLogo2_big;

	public static final int headLogo3;

	public static final int headLogo3_big;

	public static final int headLogo4;

	public static final int headLogo4_big;

	public static final int headLogo5;

	public static final int headLogo5_big;

	public static final int headLogo6;

	public static final int headLogo6_big;

	public static final int headLogo7;

	public static final int headLogo7_big;

	public static final int headLogo8;

	public static final int headLogo8_big;

	/**
	 * head_contentLayout (2131166847) and head_ll (2131166848) are literals. They are followed by
	 * the blank finals head_tipsTextView, head_lastUpdatedTextView, head_arrowImageView and
	 * head_custom_progressBar at 2131166849 to 2131166852.
	 */
	public static final int head_arrowImageView;

	public static final int head_contentLayout = 2131166847;

	public static final int head_custom_progressBar;

	public static final int head_lastUpdatedTextView;

	public static final int head_ll = 2131166848;

	public static final int head_logo_cover_tv;

	public static final int head_logo_fl;

	public static final int head_logo_iv;

	public static final int head_logo_online_state;

	public static final int head_name_arrow_iv;

	public static final int head_name_tv;

	public static final int head_name_tv_2;

	public static final int head_name_tv_3;

	public static final int head_name_tv_board = 2131166081;

	public static final int head_parent = 2131167367;

	public static final int head_progressBar;

	public static final int head_rl;

	public static final int head_tipsTextView;

	public static final int headerEdge = 2131167376;

	public static final int header_notes;

	public static final int header_text;

	public static final int header_text_right;

	public static final int headview;

	/**
	 * From 2131165197 to 2131165207 the values go to showImage, hideImage, showArraw, showCheck,
	 * hideAll, showText, hideText, onlyOne, first, middle and last. middle, at 2131165206, is the
	 * only one of the eleven without a literal declaration.
	 */
	public static final int hideAll = 2131165201;

	public static final int hideImage = 2131165198;

	public static final int hideText = 2131165203;

	public static final int hide_all = 2131166585;

	public static final int hide_frame;

	public static final int hint = 2131165239;

	public static final int hintText;

	public static final int honslide;

	public static final int hour = 2131168195;

	public static final int hs_appdir = 2131166210;

	public static final int ib_choose = 2131165721;

	public static final int icon;

	public static final int icon_wating;

	public static final int icusor;

	public static final int id_gallery = 2131166211;

	public static final int id_input_icon = 2131167328;

	public static final int im_bottom_bar;

	public static final int im_btline = 2131166565;

	public static final int im_button_face;

	public static final int im_button_keyboard = 2131166579;

	public static final int im_circular_cover;

	public static final int im_conv_list_content_parent = 2131166639;

	public static final int im_conv_status = 2131165910;

	public static final int im_edit_panel;

	public static final int im_edit_panel_btn_delete;

	public static final int im_edit_panel_btn_transmit;

	public static final int im_image_ok;

	public static final int im_panel_board;

	public static final int im_see_image;

	public static final int imag_group_icon = 2131167372;

	public static final int imag_menu_icon = 2131167370;

	public static final int imag_menu_notifi_icon = 2131167371;

	public static final int imag_message_icon = 2131167373;

	/**
	 * image (2131165245), text (2131165254) and edit (2131165266) are all blank finals. Each sits
	 * just past the dense run of literals that ends at hint (2131165239).
	 */
	public static final int image;

	public static final int imageIcon;

	public static final int imageLayout;

	public static final int imageStatue;

	public static final int imageView2 = 2131165820;

	public static final int imageViewFromMediaChooserBucketRowView = 2131167504;

	public static final int imageViewFromMediaChooserGridItemRowView;

	public static final int imageView_update = 2131165821;

	public static final int image_back = 2131165599;

	public static final int image_bottom_bar;

	public static final int image_is_original;

	public static final int image_main_sos = 2131167380;

	public static final int image_original;

	public static final int image_selected;

	public static final int image_selected_on_top;

	public static final int image_triangle;

	public static final int image_viewer_cover_bar_back;

	public static final int image_viewer_cover_bar_bottom;

	public static final int image_viewer_cover_bar_menu;

	public static final int image_viewer_cover_bar_title;

	public static final int image_viewer_cover_bar_top;

	public static final int imageview;

	public static final int img;

	public static final int img_biglogo;

	public static final int img_bottom = 2131166742;

	public static final int img_check = 2131165887;

	public static final int img_contact_corner;

	public static final int img_contact_logo;

	public static final int img_flower = 2131165532;

	public static final int img_item_logo;

	public static final int img_left = 2131167559;

	public static final int img_red_point;

	public static final int img_right = 2131167561;

	public static final int img_rose = 2131167166;

	public static final int img_select = 2131167041;

	public static final int img_water = 2131168058;

	public static final int img_water2 = 2131168064;

	/**
	 * Every value from gift_receive_info at 2131168054 to all_pool_text at 2131168066 is a literal
	 * on some field, img_water_line1 and img_water_line2 among them. all_pool_num breaks the
	 * pattern at 2131168067, which is assigned in the static initializer.
	 */
	public static final int img_water_line1 = 2131168059;

	public static final int img_water_line2 = 2131168063;

	public static final int indicator = 2131165387;

	public static final int info_frame = 2131166314;

	public static final int input_voice_hint;

	public static final int invite_button;

	public static final int invite_data;

	public static final int invite_name;

	public static final int item = 2131166748;

	public static final int itemDel;

	public static final int itemDetail;

	public static final int itemIcon = 2131167732;

	public static final int itemLayout;

	public static final int itemLogo;

	public static final int itemName;

	public static final int itemNewFeed = 2131165904;

	public static final int itemNewNotiCount;

	public static final int itemText = 2131166411;

	public static final int item_address;

	public static final int item_age;

	public static final int item_arrow;

	public static final int item_arrow_des_text;

	public static final int item_arrow_iv;

	public static final int item_bottom_diviverLine = 2131168081;

	public static final int item_buy_text;

	public static final int item_card_bg;

	public static final int item_cb_feed_distance;

	public static final int item_check;

	public static final int item_date;

	public static final int item_default_view;

	public static final int item_delete = 2131167295;

	public static final int item_des_edit_text;

	public static final int item_des_tv;

	public static final int item_devide_line;

	public static final int item_divier_line;

	public static final int item_divier_line_below_text_title = 2131167222;

	public static final int item_gender;

	public static final int item_gift_count;

	public static final int item_gift_icon;

	public static final int item_gift_img;

	public static final int item_gift_img_cover;

	public static final int item_gift_name;

	public static final int item_gift_num;

	public static final int item_gift_price;

	public static final int item_gift_select;

	public static final int item_gift_type;

	public static final int item_gift_value_count;

	public static final int item_gold_bg = 2131166737;

	public static final int item_gold_img;

	public static final int item_gold_num;

	public static final int item_goods_img;

	public static final int item_goods_name;

	public static final int item_image_left_fl;

	public static final int item_image_left_iv;

	public static final int item_img;

	public static final int item_img1 = 2131167591;

	public static final int item_img2 = 2131167592;

	public static final int item_info;

	public static final int item_info_view = 2131166836;

	public static final int item_iv_face;

	public static final int item_iv_face_parent;

	public static final int item_ll;

	public static final int item_login_name = 2131167298;

	public static final int item_money;

	public static final int item_money_cel = 2131166745;

	public static final int item_money_text;

	public static final int item_name;

	public static final int item_name_tv;

	public static final int item_new_count_left_iv = 2131166096;

	public static final int item_new_count_left_rl;

	public static final int item_new_count_left_tv;

	public static final int item_new_count_right_iv = 2131166105;

	public static final int item_new_count_right_rl;

	public static final int item_new_count_right_tv;

	public static final int item_new_message_left_iv;

	public static final int item_new_message_right_iv;

	public static final int item_new_right_fl;

	public static final int item_num;

	public static final int item_person_age_img_text;

	public static final int item_person_name;

	public static final int item_price;

	public static final int item_price_describle;

	public static final int item_qr_iv;

	public static final int item_rich_info_view;

	public static final int item_rich_value;

	public static final int item_right_img;

	public static final int item_rose_num_text;

	public static final int item_rose_text;

	public static final int item_selector;

	public static final int item_send_num_text;

	public static final int item_send_text;

	public static final int item_splite_time;

	public static final int item_status;

	public static final int item_text;

	public static final int item_time;

	public static final int item_time_splite;

	public static final int item_top_diviverLine;

	public static final int item_view = 2131166764;

	/**
	 * Every value from ll_footer (2131166157) to rl_gift (2131166169) has a literal initializer.
	 * iv_age and tv_age are 2131166163 and 2131166164, and iv_xingzuo and tv_xingzuo are
	 * 2131166165 and 2131166166.
	 */
	public static final int iv_age = 2131166163;

	public static final int iv_album_photo_1 = 2131166235;

	public static final int iv_album_photo_2 = 2131166236;

	public static final int iv_album_photo_3 = 2131166237;

	public static final int iv_app_channel4 = 2131166110;

	public static final int iv_back;

	public static final int iv_backgroud = 2131166183;

	public static final int iv_big_card;

	public static final int iv_birthday = 2131167351;

	public static final int iv_bottom = 2131166158;

	public static final int iv_buy = 2131166181;

	public static final int iv_center_logo;

	/**
	 * For N from 1 to 3, ll_channelN, iv_channelN and tv_titleN take three consecutive values:
	 * 2131166131 to 2131166133 for N = 1. iv_channel4 and tv_title4 follow at 2131166140 and
	 * 2131166141. ll_channel4 is 2131166109, so index 4 does not follow the three-step pattern.
	 */
	public static final int iv_channel1 = 2131166132;

	public static final int iv_channel2 = 2131166135;

	public static final int iv_channel3 = 2131166138;

	public static final int iv_channel4 = 2131166140;

	public static final int iv_chat_name = 2131167048;

	public static final int iv_chat_trangle = 2131167049;

	public static final int iv_close;

	public static final int iv_code;

	public static final int iv_contactList_flower = 2131166990;

	public static final int iv_contact_logo = 2131167297;

	public static final int iv_country = 2131167275;

	public static final int iv_del = 2131165720;

	public static final int iv_divide = 2131166159;

	public static final int iv_edit = 2131166242;

	public static final int iv_edit_status = 2131167636;

	public static final int iv_exchange = 2131166176;

	public static final int iv_feed_comment = 2131167771;

	public static final int iv_feed_delete = 2131167098;

	public static final int iv_feed_fun = 2131167097;

	public static final int iv_feed_map = 2131166951;

	public static final int iv_feed_share = 2131166948;

	public static final int iv_friend_setting_arrow = 2131165571;

	public static final int iv_friend_setting_privacy_icon;

	public static final int iv_funitem_left;

	public static final int iv_funitem_right;

	public static final int iv_funitem_sencondright;

	public static final int iv_gender;

	public static final int iv_headLogo_bg = 2131167335;

	public static final int iv_headLogo_loading;

	public static final int iv_head_view = 2131167366;

	public static final int iv_head_view_mongban = 2131167368;

	public static final int iv_image;

	public static final int iv_link = 2131165733;

	public static final int iv_location = 2131166161;

	public static final int iv_logo;

	public static final int iv_logo2;

	public static final int iv_main_bg;

	public static final int iv_marker;

	public static final int iv_msg_point;

	public static final int iv_new_name = 2131167045;

	public static final int iv_nick = 2131167339;

	public static final int iv_online_status = 2131166195;

	public static final int iv_phone = 2131167279;

	public static final int iv_phone_num = 2131166239;

	public static final int iv_photos_wall_setting_check_box;

	public static final int iv_pic = 2131165734;

	public static final int iv_pwd = 2131167288;

	public static final int iv_pwd_again = 2131167291;

	public static final int iv_qr = 2131166241;

	public static final int iv_qr_status;

	public static final int iv_restart_location;

	public static final int iv_select_contact_del;

	public static final int iv_select_contact_in_group_chat_logo;

	public static final int iv_select_contact_logo;

	public static final int iv_send = 2131165719;

	public static final int iv_small_card;

	public static final int iv_status;

	public static final int iv_trangle;

	public static final int iv_trangle_country = 2131167277;

	public static final int iv_trangle_nick = 2131167341;

	public static final int iv_trangle_pwd = 2131167337;

	public static final int iv_trangle_sex = 2131167348;

	public static final int iv_triangle;

	public static final int iv_vedio = 2131165736;

	public static final int iv_voice = 2131165735;

	public static final int iv_web = 2131165732;

	public static final int iv_xingzuo = 2131166165;

	public static final int jd_info = 2131166818;

	public static final int keyboardLayout;

	public static final int last = 2131165207;

	public static final int launch_product_query;

	public static final int lay_Authorize;

	public static final int lay_addto;

	public static final int lay_belowTop = 2131165939;

	public static final int lay_biglogo;

	public static final int lay_bottom = 2131166582;

	public static final int lay_flower_mycount = 2131165531;

	public static final int lay_flower_sendcount = 2131165534;

	public static final int lay_logo;

	public static final int lay_myremark;

	public static final int lay_name = 2131166486;

	public static final int lay_otherremark;

	public static final int lay_synthetic_count;

	public static final int lay_verification;

	public static final int layout = 2131166150;

	public static final int layoutAutoPosition;

	public static final int layoutHeader = 2131165824;

	public static final int layoutLimit;

	public static final int layoutPhoto;

	public static final int layoutShout;

	public static final int layoutSilently;

	public static final int layoutVideo;

	public static final int layoutVoice;

	public static final int layout_cancel = 2131165657;

	public static final int layout_center = 2131167375;

	public static final int layout_gold;

	public static final int layout_title = 2131167378;

	public static final int layoutposition;

	/**
	 * Every number from 2131165184 (left) to 2131165239 (hint) is used by some field in this
	 * class. Most of them are literals. middle, auto_focus, np__increment, np__decrement,
	 * gridview, scrollview, tag_first, tag_second, tag_third, triangle and bottom are the blank
	 * finals inside that range.
	 */
	public static final int left = 2131165184;

	public static final int leftLayout = 2131165975;

	public static final int left_button_down_image;

	public static final int left_button_up_image;

	public static final int left_layout;

	public static final int limit_icon_view = 2131166952;

	public static final int line;

	public static final int line2 = 2131168061;

	public static final int lineaarLayout = 2131165390;

	public static final int linearLayout = 2131165836;

	public static final int linearLayout1;

	public static final int linearLayout_picker = 2131167022;

	public static final int linearLayout_picker_age = 2131166915;

	public static final int linearLayout_picker_day = 2131166926;

	public static final int linearLayout_picker_hour;

	public static final int linearLayout_picker_left = 2131167001;

	public static final int linearLayout_picker_minute;

	public static final int linearLayout_picker_month = 2131166924;

	public static final int linearLayout_picker_right = 2131167003;

	public static final int linearLayout_picker_year;

	public static final int linearLayout_picker_years = 2131166913;

	public static final int linearLayout_pickers_container;

	public static final int linearlayout = 2131166409;

	/**
	 * list is 2131165618, listView 2131165837, listView1 2131165894, listView2 2131165892 and
	 * listview 2131165273. All are assigned in the static initializer. Note that listView2 holds a
	 * smaller number than listView1.
	 */
	public static final int list;

	public static final int listView;

	public static final int listView1;

	public static final int listView2;

	public static final int list_already = 2131167220;

	public static final int list_card_selector;

	public static final int list_flower_record;

	public static final int list_forvisitor;

	public static final int list_funitem;

	public static final int list_gift_record;

	public static final int list_gold_selector;

	public static final int list_install;

	public static final int list_kick = 2131165560;

	public static final int list_parent;

	public static final int list_pay_selector;

	public static final int list_recommend = 2131167223;

	public static final int list_rich_record;

	public static final int list_scroll;

	public static final int list_selector;

	public static final int list_send_flower_details;

	public static final int listview;

	public static final int listview_divider_line = 2131166406;

	public static final int listview_online_state = 2131167065;

	public static final int listview_select_contact_in_group_chat;

	public static final int ll_basicinfos_dir = 2131166213;

	public static final int ll_basicinfos_near = 2131166214;

	public static final int ll_birthday;

	public static final int ll_bottom_divider;

	public static final int ll_btm_foot = 2131166184;

	public static final int ll_channel1 = 2131166131;

	public static final int ll_channel2 = 2131166134;

	public static final int ll_channel3 = 2131166137;

	public static final int ll_channel4 = 2131166109;

	public static final int ll_chat_record;

	public static final int ll_city;

	public static final int ll_code = 2131167282;

	public static final int ll_contact = 2131166216;

	public static final int ll_contactDetail = 2131166201;

	public static final int ll_contact_self = 2131167630;

	public static final int ll_country;

	public static final int ll_create_new;

	public static final int ll_double = 2131166230;

	public static final int ll_edit_head = 2131167625;

	public static final int ll_edit_mood = 2131167635;

	public static final int ll_email = 2131167327;

	public static final int ll_facechoose;

	public static final int ll_feed = 2131166204;

	public static final int ll_feed_comment = 2131167770;

	public static final int ll_feed_comment_list = 2131166814;

	public static final int ll_feed_comment_praise = 2131166810;

	public static final int ll_feed_detail = 2131166205;

	public static final int ll_feed_image = 2131167788;

	public static final int ll_feed_imageLayout = 2131166950;

	public static final int ll_feed_info = 2131166806;

	public static final int ll_feed_list_bgd = 2131166771;

	public static final int ll_feed_path_time;

	public static final int ll_feed_praise = 2131166944;

	public static final int ll_feed_share = 2131166947;

	public static final int ll_feed_time = 2131167773;

	public static final int ll_flower = 2131166207;

	public static final int ll_foot = 2131166160;

	public static final int ll_footer = 2131166157;

	public static final int ll_forget_pwd = 2131167300;

	public static final int ll_gender = 2131166187;

	public static final int ll_gift = 2131166203;

	public static final int ll_guide_iv;

	public static final int ll_head_flower_count = 2131166190;

	public static final int ll_head_focus = 2131166193;

	public static final int ll_head_voice_diary = 2131166196;

	public static final int ll_header = 2131165809;

	public static final int ll_image = 2131166234;

	public static final int ll_install;

	public static final int ll_interest = 2131167775;

	public static final int ll_limit_icon = 2131167226;

	public static final int ll_limit_inside = 2131166362;

	public static final int ll_locate_address;

	public static final int ll_location = 2131166185;

	public static final int ll_main_sos = 2131167379;

	public static final int ll_message = 2131166245;

	public static final int ll_message2 = 2131166252;

	public static final int ll_name = 2131165778;

	public static final int ll_nick = 2131167338;

	public static final int ll_no_address;

	public static final int ll_pd = 2131167627;

	public static final int ll_persion_image = 2131166202;

	public static final int ll_phone = 2131166200;

	public static final int ll_pre_login;

	public static final int ll_pwd;

	public static final int ll_pwd_again = 2131167290;

	public static final int ll_pz = 2131167628;

	public static final int ll_registration_forget_pwd = 2131167254;

	public static final int ll_registration_login;

	public static final int ll_select_contact_devide;

	public static final int ll_set = 2131166217;

	public static final int ll_show_distance;

	public static final int ll_signature = 2131166199;

	public static final int ll_silently_inside = 2131166357;

	public static final int ll_support = 2131166805;

	public static final int ll_title = 2131165982;

	public static final int ll_topButton;

	public static final int ll_top_head = 2131166076;

	public static final int ll_trace = 2131166208;

	public static final int ll_venus = 2131166198;

	public static final int ll_visitor;

	public static final int ll_visitors_container = 2131166260;

	public static final int ll_xingzuo = 2131166189;

	public static final int loading;

	public static final int loading_progress = 2131166828;

	public static final int loading_progress_parent = 2131166827;

	public static final int login;

	public static final int loginDlgLayout = 2131167299;

	public static final int loginFrame = 2131167255;

	public static final int login_other_contact;

	public static final int login_overseas_account;

	public static final int login_scroll_frame;

	public static final int logo = 2131165777;

	/**
	 * logoFrame without an index is set to 2131165898 and lies outside the indexed run. Its
	 * neighbours are front (2131165897) and logoView (2131165899).
	 */
	public static final int logoFrame;

	public static final int logoFrame0;

	public static final int logoFrame0_big;

	public static final int logoFrame1;

	public static final int logoFrame1_big;

	public static final int logoFrame2;

	public static final int logoFrame2_big;

	public static final int logoFrame3;

	public static final int logoFrame3_big;

	public static final int logoFrame4;

	public static final int logoFrame4_big;

	public static final int logoFrame5;

	public static final int logoFrame5_big;

	public static final int logoFrame6;

	public static final int logoFrame6_big;

	public static final int logoFrame7;

	public static final int logoFrame7_big;

	public static final int logoFrame8;

	public static final int logoFrame8_big;

	public static final int logoLayout = 2131166772;

	public static final int logoTab = 2131167355;

	public static final int logoView;

	public static final int logo_bg = 2131165538;

	public static final int logo_frame = 2131167334;

	public static final int lv_friend_privacy_apps_show_list;

	public static final int lv_friend_privacy_my_profile_list;

	public static final int lv_message = 2131166246;

	public static final int lv_photos_wall_setting;

	public static final int magnet_msg;

	public static final int magnet_msg_head_left;

	public static final int magnet_msg_head_right;

	public static final int magnet_parent;

	public static final int manualOnly = 2131165192;

	public static final int map_baidu;

	public static final int map_img_view;

	public static final int map_view;

	public static final int margin = 2131165186;

	public static final int mask_check = 2131166069;

	public static final int mask_des_tv = 2131166068;

	public static final int mask_ll = 2131166066;

	public static final int mask_title_tv = 2131166067;

	public static final int memberBorder;

	public static final int memberName;

	public static final int menuBtn;

	public static final int menu_frame = 2131167506;

	public static final int message;

	public static final int messageEdit;

	public static final int message_edit;

	public static final int middle;

	public static final int middle_layout;

	public static final int midview;

	public static final int mins = 2131168196;

	public static final int month = 2131168191;

	public static final int mood_backgroud;

	public static final int mood_item_image;

	public static final int mood_item_text;

	public static final int mood_point_view_group;

	public static final int mood_viewpager;

	public static final int more_text = 2131166303;

	public static final int move;

	public static final int msg_last_layout;

	public static final int msg_middle_layout;

	public static final int msg_top_layout = 2131165922;

	public static final int msg_view = 2131166227;

	public static final int msm_list_exchange_log;

	public static final int multiShoutImgLayout = 2131166304;

	public static final int multilogo_bg;

	public static final int myProgressBar;

	public static final int my_gift_img = 2131165512;

	public static final int my_gift_name = 2131165513;

	public static final int my_gift_view;

	public static final int my_position = 2131166313;

	public static final int my_reply;

	public static final int my_rich_view;

	public static final int my_send_content;

	public static final int name;

	/**
	 * Values 2131168068 to 2131168081 belong, in order, to item_top_diviverLine,
	 * item_default_view, name1, name_diviverLine, telphone1, telphone, phone_diviverLine,
	 * zip_code1, zip_code, code_diviverLine, selected, address1, address and
	 * item_bottom_diviverLine. In each suffixed pair the suffix-1 name has the lower value.
	 */
	public static final int name1 = 2131168070;

	public static final int nameFrame = 2131166293;

	public static final int nameTextViewFromMediaChooserBucketRowView = 2131167505;

	public static final int nameView;

	public static final int name_diviverLine;

	public static final int name_text = 2131165693;

	public static final int name_view;

	public static final int native_chat_backgroud;

	public static final int nearby_age_picker_button_view = 2131166997;

	public static final int nearby_date_picker_button_view = 2131166919;

	public static final int nearby_date_picker_title_view = 2131166910;

	public static final int nearby_filter_double_lists_item_layout;

	public static final int nearby_filter_double_lists_item_text;

	public static final int nearby_filter_popupwindow_cover = 2131167024;

	public static final int need_money_num;

	public static final int need_money_text = 2131165527;

	public static final int new_empty_view;

	public static final int new_friend_scroll_view = 2131167219;

	public static final int new_meg = 2131165957;

	public static final int noScrollGridView;

	public static final int no_gift_view;

	public static final int none = 2131165233;

	public static final int notes_text;

	public static final int notes_text1 = 2131167556;

	public static final int noti;

	public static final int noti_text;

	public static final int noti_text_hint;

	public static final int noti_to;

	public static final int noti_to_frame;

	/**
	 * np__increment is assigned 2131165225 and np__decrement 2131165226. np__numberpicker_input is
	 * assigned 2131167594, far from both. The double underscores belong to the names and must be
	 * typed as written.
	 */
	public static final int np__decrement;

	public static final int np__increment;

	public static final int np__numberpicker_input;

	public static final int num_add;

	public static final int num_to;

	public static final int num_view;

	public static final int number;

	public static final int numberPicker = 2131167023;

	public static final int numberPicker_age;

	public static final int numberPicker_day;

	public static final int numberPicker_hour;

	public static final int numberPicker_left;

	public static final int numberPicker_minute;

	public static final int numberPicker_month;

	public static final int numberPicker_right;

	public static final int numberPicker_year;

	public static final int numberPicker_years;

	public static final int numberViewFromMediaChooserGridItemRowView;

	public static final int number_text = 2131168119;

	public static final int oder_address = 2131165485;

	public static final int oder_id;

	public static final int oder_num = 2131165482;

	public static final int okBtn;

	public static final int ok_btn;

	public static final int ok_text;

	public static final int online;

	public static final int online_line;

	/**
	 * online_state_view, online_state_image, online_state_name and online_state_down hold
	 * consecutive literals 2131166072 to 2131166075.
	 */
	public static final int online_state_down = 2131166075;

	public static final int online_state_image = 2131166073;

	public static final int online_state_name = 2131166074;

	public static final int online_state_view = 2131166072;

	public static final int onlyOne = 2131165204;

	public static final int order_view;

	public static final int ori_empty_view;

	public static final int other_login = 2131167304;

	public static final int other_login_text = 2131167305;

	public static final int other_login_type = 2131167306;

	public static final int pager;

	public static final int pagerView = 2131165816;

	public static final int panel;

	public static final int panelContent = 2131165224;

	public static final int panelHandle = 2131165223;

	public static final int parentPanel = 2131165783;

	public static final int parent_layout;

	public static final int password_edit;

	public static final int password_icon = 2131167257;

	public static final int pay_fee;

	public static final int pay_img = 2131165550;

	public static final int pay_money_view;

	public static final int pay_text = 2131165551;

	public static final int person_info = 2131165691;

	public static final int phone_diviverLine;

	public static final int phone_img = 2131165489;

	public static final int phone_money_exchange_view;

	public static final int phone_text;

	public static final int phone_view;

	public static final int photoFrame;

	public static final int photoImage;

	public static final int photoImageBgd;

	public static final int photoRemind;

	public static final int photo_icon = 2131166299;

	public static final int photo_icon1 = 2131166297;

	public static final int photo_icon2 = 2131166298;

	public static final int photo_in_uploader;

	public static final int photo_quality_arrow = 2131165745;

	public static final int photo_quality_layout;

	public static final int photo_quality_text;

	public static final int photo_select_grid_view;

	public static final int photo_select_layout = 2131165746;

	public static final int photos_album_pic_count;

	/**
	 * For N from 0 to 3, photos_bg_N is 2131166537 + 3N, photos_image_N is one more and
	 * selected_image_N is two more. For N = 2 that gives 2131166543, 2131166544 and 2131166545.
	 * photos_image without an index is 2131166534 and is outside this pattern.
	 */
	public static final int photos_bg_0;

	public static final int photos_bg_1;

	public static final int photos_bg_2;

	public static final int photos_bg_3;

	public static final int photos_image;

	public static final int photos_image_0;

	public static final int photos_image_1;

	public static final int photos_image_2;

	public static final int photos_image_3;

	public static final int photos_menu_dialog_view;

	public static final int photos_time;

	public static final int photos_time_layout;

	public static final int photos_wall_album_cover;

	public static final int photos_wall_image_cover_bar;

	public static final int photoswall_bottom_bar;

	public static final int photoswall_bottom_bar_btn_select_photo;

	public static final int photoswall_bottom_bar_btn_take_photo;

	public static final int photoswall_empty_widget_line = 2131167678;

	public static final int photoswall_empty_widget_pic = 2131167675;

	public static final int photoswall_empty_widget_text_share = 2131167677;

	public static final int photoswall_empty_widget_title = 2131167676;

	public static final int photoswall_preview_img;

	public static final int photoswall_uploading_watcher_number;

	public static final int photoswall_uploading_watcher_red_point_bg = 2131167017;

	public static final int pic_frame;

	public static final int pic_view;

	public static final int picker_bg_divider_bottom;

	public static final int picker_bg_divider_top;

	public static final int picker_button_view = 2131167019;

	public static final int picker_parent = 2131166911;

	public static final int play_video;

	public static final int popup_face_name;

	public static final int position = 2131166729;

	public static final int preview_view;

	public static final int price;

	public static final int price_info_view = 2131166744;

	public static final int privacy_name;

	public static final int privacyframe;

	public static final int progressBar;

	public static final int progressBar1;

	public static final int progressBar_update = 2131165835;

	public static final int progressLayout;

	public static final int progressText;

	public static final int progress_frame;

	public static final int progress_view = 2131167558;

	public static final int progressbar;

	public static final int province_img = 2131165701;

	public static final int province_text;

	public static final int province_view = 2131165699;

	public static final int public_divider_line = 2131167766;

	public static final int pullDownFromTop = 2131165193;

	public static final int pullFromEnd = 2131165190;

	public static final int pullFromStart = 2131165189;

	public static final int pullUpFromBottom = 2131165194;

	/**
	 * The static initializer sets pull_to_refresh_image to 2131167805 and pull_to_refresh_progress
	 * to 2131167806. pull_to_refresh_text gets 2131167807 and pull_to_refresh_sub_text gets
	 * 2131167808, so text comes before sub_text in value even though it is declared after it.
	 */
	public static final int pull_to_refresh_image;

	public static final int pull_to_refresh_progress;

	public static final int pull_to_refresh_sub_text;

	public static final int pull_to_refresh_text;

	public static final int quit;

	public static final int radioButton1;

	public static final int rec;

	public static final int receive_gift_num;

	public static final int receive_gift_record;

	public static final int receive_gift_text = 2131165575;

	public static final int receive_gift_view;

	public static final int receive_text = 2131168056;

	public static final int receive_text_cel = 2131168057;

	public static final int received_message;

	public static final int record_pb;

	public static final int record_sound;

	public static final int recordtogglebutton;

	public static final int redirect_content = 2131166310;

	public static final int redirect_frame = 2131166308;

	public static final int redirect_image = 2131166311;

	public static final int redirect_name = 2131166309;

	public static final int refresh;

	public static final int regComplete;

	public static final int relativeLayout1 = 2131165969;

	public static final int reply_text;

	public static final int responseDesView;

	public static final int responseLayout1;

	public static final int responseLayout2;

	public static final int restart_preview;

	public static final int resultView;

	public static final int result_info;

	public static final int returnBtn;

	public static final int return_scan_result;

	public static final int return_to_text;

	public static final int rich_extra_value;

	public static final int rich_img = 2131168062;

	public static final int rich_info = 2131168065;

	public static final int rich_log_logo_view = 2131166835;

	public static final int rich_view;

	public static final int right = 2131165185;

	public static final int right_button_down_image;

	public static final int right_button_up_image;

	public static final int right_img = 2131165676;

	public static final int right_layout;

	public static final int right_layout2;

	public static final int ring_icon;

	public static final int rl_account = 2131166113;

	public static final int rl_age = 2131167648;

	/**
	 * rl_age (2131167648) and rl_age1 (2131167660) differ by 12. The same suffix-1 pattern appears
	 * in rl_gender/rl_gender1 and rl_home/rl_home1, again with unrelated gaps, so one value cannot
	 * be derived from the other.
	 */
	public static final int rl_age1 = 2131167660;

	public static final int rl_bottom = 2131167310;

	public static final int rl_btm = 2131165718;

	public static final int rl_buy = 2131166180;

	public static final int rl_coins = 2131166177;

	public static final int rl_company = 2131166120;

	public static final int rl_container = 2131167232;

	public static final int rl_content = 2131165728;

	public static final int rl_edit;

	public static final int rl_edit_email = 2131166145;

	public static final int rl_edit_phone = 2131166142;

	public static final int rl_exchange = 2131166175;

	public static final int rl_flower_header = 2131165530;

	public static final int rl_friend_setting_privacy_auth;

	public static final int rl_funitem_main;

	public static final int rl_gender = 2131167645;

	public static final int rl_gender1 = 2131167658;

	public static final int rl_gift = 2131166169;

	public static final int rl_header = 2131166182;

	public static final int rl_home = 2131167653;

	public static final int rl_home1 = 2131167669;

	public static final int rl_hometown = 2131166116;

	public static final int rl_hometown1 = 2131167666;

	public static final int rl_id = 2131167638;

	public static final int rl_input = 2131165850;

	public static final int rl_item_login_username = 2131167294;

	public static final int rl_job = 2131166128;

	public static final int rl_job1 = 2131167672;

	public static final int rl_qr = 2131167640;

	public static final int rl_school = 2131166124;

	public static final int rl_send_flower = 2131166220;

	public static final int rl_sig = 2131167642;

	public static final int rl_sig1 = 2131167656;

	public static final int rl_time = 2131166249;

	public static final int rl_time2 = 2131166254;

	public static final int rl_top;

	public static final int rl_treasure = 2131166172;

	public static final int rl_xingzuo = 2131167651;

	public static final int rl_xingzuo1 = 2131167663;

	public static final int rootview;

	public static final int rose_info = 2131165540;

	public static final int rose_left_view;

	public static final int rose_num;

	public static final int rose_num_add = 2131165502;

	public static final int rose_num_text;

	public static final int rose_num_text2 = 2131165504;

	public static final int rose_right_view;

	public static final int rose_text1 = 2131165499;

	public static final int rose_text2 = 2131165506;

	public static final int rotate = 2131165195;

	public static final int rotateLeft;

	public static final int rotateRight;

	public static final int save;

	public static final int saveBtn;

	public static final int save_chat_group_to_contact;

	public static final int say_hello_text;

	public static final int scanFrame = 2131166497;

	/**
	 * scrollView is assigned 2131165791 and scrollview 2131165229. Like the list and web names,
	 * only letter case separates them.
	 */
	public static final int scrollView;

	public static final int scrollView_canpush = 2131165639;

	public static final int scrollview;

	public static final int search = 2131165664;

	public static final int search_book_contents_failed = 2131165221;

	public static final int search_book_contents_succeeded = 2131165222;

	public static final int search_box = 2131165662;

	public static final int search_head = 2131165716;

	public static final int search_image;

	public static final int search_layout = 2131167042;

	public static final int search_list = 2131165940;

	public static final int search_result_list;

	public static final int search_wrapper;

	public static final int searchkey = 2131168113;

	public static final int section;

	public static final int section_divier_line;

	public static final int seeMore = 2131166296;

	public static final int seeMoreText;

	public static final int seeMore_progressBar;

	public static final int see_oringinal_button;

	public static final int seek_area_value;

	public static final int segment_text;

	public static final int selectAlbumframe;

	public static final int selectComment;

	public static final int selectView = 2131165977;

	public static final int selectView_layout;

	public static final int selectVisitor;

	public static final int select_address_list;

	public static final int select_album;

	public static final int select_album_arrow = 2131165739;

	public static final int select_album_layout;

	public static final int select_album_target_name;

	public static final int select_album_title = 2131166377;

	public static final int select_cancel = 2131167020;

	public static final int select_chat_backgroud;

	public static final int select_gift_bottom_bar;

	public static final int select_gift_bottom_bar2;

	public static final int select_goods;

	public static final int select_lay;

	public static final int select_listview;

	public static final int select_method_text = 2131165614;

	public static final int select_mood_text;

	public static final int select_no_limit = 2131167021;

	public static final int select_num_view;

	public static final int select_ok;

	public static final int select_quality_normal;

	public static final int select_quality_normal_cb;

	public static final int select_quality_original;

	public static final int select_quality_original_cb;

	public static final int select_text = 2131168097;

	public static final int select_value_text = 2131165420;

	public static final int select_view = 2131165680;

	public static final int select_yinshen;

	public static final int select_yinshen_view;

	public static final int selected;

	public static final int selected_image_0;

	public static final int selected_image_1;

	public static final int selected_image_2;

	public static final int selected_image_3;

	public static final int selected_view = 2131165210;

	public static final int selector_add;

	public static final int selector_num;

	public static final int selector_text = 2131165522;

	public static final int selector_to;

	public static final int selectot_list;

	public static final int send_flower = 2131166221;

	public static final int send_message_text = 2131166229;

	public static final int send_rose_info = 2131167164;

	public static final int send_rose_num_text;

	public static final int send_rose_num_text2 = 2131165510;

	public static final int send_time_count = 2131167165;

	public static final int sended_rose_num;

	public static final int set;

	public static final int setText = 2131165883;

	public static final int set_chat_backgroud;

	public static final int set_default_address;

	public static final int set_privacy;

	public static final int setctionText;

	public static final int shadow;

	public static final int share_frame;

	public static final int share_frame_normal;

	public static final int share_title;

	public static final int share_to;

	public static final int share_to_frame;

	public static final int shield_person;

	public static final int shoutItemLayout = 2131166291;

	public static final int shout_comment_image = 2131166324;

	public static final int shout_comment_layout = 2131166323;

	public static final int shouxian = 2131165911;

	public static final int showArraw = 2131165199;

	public static final int showCheck = 2131165200;

	public static final int showImage = 2131165197;

	public static final int showText = 2131165202;

	/**
	 * sideBar (2131165941) and sidrbar (2131165671) are separate blank finals that differ by one
	 * letter. Both names are used as written.
	 */
	public static final int sideBar;

	public static final int sidrbar;

	public static final int singleHeadLogo;

	public static final int singleLogo;

	public static final int slidingmenumain = 2131168162;

	public static final int smiley_gridview = 2131165859;

	public static final int sort_rose_num;

	public static final int srcContent = 2131165917;

	public static final int srcContentLayout = 2131165915;

	public static final int srcLogo = 2131165916;

	public static final int statue;

	public static final int status = 2131167377;

	public static final int store_list = 2131165717;

	public static final int strip;

	public static final int suggest_img;

	public static final int support_layout = 2131166321;

	public static final int surfaceView1;

	public static final int tab_new_num;

	public static final int tab_new_point;

	public static final int tab_null = 2131165860;

	public static final int tag_first;

	public static final int tag_second;

	public static final int tag_third;

	public static final int telphone;

	public static final int telphone1 = 2131168072;

	public static final int text;

	public static final int textAutoPosition;

	public static final int textCount;

	public static final int textLimit;

	public static final int textLimitHint;

	public static final int textPosition;

	public static final int textShout;

	public static final int textSilently;

	public static final int textSilentlyHint;

	public static final int textView1;

	public static final int textView2;

	public static final int textView_content = 2131165823;

	public static final int textView_update_appname = 2131165822;

	public static final int textView_update_percent = 2131165834;

	public static final int text_add;

	public static final int text_description;

	public static final int text_input;

	public static final int text_input_parent = 2131166574;

	public static final int text_receive_count = 2131165535;

	public static final int text_receive_today = 2131165500;

	public static final int text_send_count = 2131165536;

	public static final int text_send_today = 2131165507;

	public static final int text_view = 2131167066;

	public static final int textnum;

	public static final int textview;

	public static final int time;

	public static final int timeElapsed;

	public static final int timePicker1 = 2131168189;

	public static final int timeView;

	public static final int time_text;

	public static final int title;

	public static final int titleImg;

	public static final int titleText;

	public static final int title_image_num;

	public static final int title_text;

	public static final int title_tv;

	public static final int title_up;

	public static final int toast_layout_root = 2131167193;

	public static final int today_record = 2131166511;

	public static final int today_text = 2131166512;

	public static final int top = 2131165237;

	public static final int topFrame = 2131165905;

	public static final int topPanel;

	public static final int topTitle;

	public static final int topView = 2131166665;

	public static final int top_bar_background;

	public static final int top_bar_background_cover;

	public static final int top_line = 2131165663;

	public static final int top_selectionbar;

	public static final int top_selectionbar_honslide;

	public static final int top_title = 2131165630;

	public static final int top_view = 2131165395;

	public static final int topbar;

	public static final int topbar_button;

	public static final int topbar_message_count;

	public static final int topbar_side_icon;

	public static final int topbar_side_icon_lay;

	public static final int topbar_subtitle;

	public static final int topbar_title;

	public static final int topframe;

	public static final int topview = 2131165579;

	public static final int totalLayout;

	/**
	 * trangle (2131166653), trangleImage (2131168298), triangle (2131165234), iv_trangle
	 * (2131165781), iv_triangle (2131166405) and image_triangle (2131165552) are all different
	 * values, so the spelling chosen picks the number.
	 */
	public static final int trangle = 2131166653;

	public static final int trangleImage = 2131168298;

	public static final int triangle;

	public static final int tv_account = 2131166115;

	public static final int tv_account_title = 2131166114;

	public static final int tv_add = 2131166992;

	public static final int tv_age = 2131166164;

	public static final int tv_age1 = 2131167661;

	public static final int tv_age_title = 2131167649;

	public static final int tv_agree;

	public static final int tv_app_title = 2131166111;

	public static final int tv_basic = 2131167626;

	public static final int tv_basicinfos = 2131166212;

	public static final int tv_beizhu = 2131165566;

	public static final int tv_bottom_des = 2131167631;

	public static final int tv_bottom_des_near;

	public static final int tv_channel = 2131166209;

	public static final int tv_chat_here = 2131166257;

	public static final int tv_coins = 2131166179;

	public static final int tv_coins_title = 2131166178;

	public static final int tv_company = 2131166122;

	public static final int tv_company_title = 2131166121;

	public static final int tv_contact = 2131166215;

	public static final int tv_contact_info;

	public static final int tv_contact_method = 2131167629;

	public static final int tv_contact_name;

	public static final int tv_content = 2131166259;

	public static final int tv_content_num = 2131166152;

	public static final int tv_content_public = 2131166153;

	public static final int tv_des;

	public static final int tv_des_2 = 2131167343;

	public static final int tv_desc1 = 2131165729;

	public static final int tv_desc2 = 2131165731;

	public static final int tv_destination;

	public static final int tv_detail;

	public static final int tv_details = 2131166014;

	public static final int tv_dynamic_count;

	public static final int tv_edit_account = 2131167634;

	public static final int tv_edit_email = 2131166147;

	public static final int tv_edit_mood = 2131167637;

	public static final int tv_edit_phone = 2131166144;

	public static final int tv_email_title = 2131166146;

	public static final int tv_empty;

	public static final int tv_feed_app = 2131165727;

	public static final int tv_feed_comment_count = 2131167772;

	public static final int tv_feed_comment_title = 2131166953;

	public static final int tv_feed_content = 2131166945;

	public static final int tv_feed_content_limitation = 2131167786;

	public static final int tv_feed_content_see = 2131167787;

	public static final int tv_feed_create_status = 2131167103;

	public static final int tv_feed_distance = 2131166808;

	public static final int tv_feed_more_text = 2131166946;

	public static final int tv_feed_name = 2131165724;

	public static final int tv_feed_path_day;

	public static final int tv_feed_path_day_des;

	public static final int tv_feed_path_month;

	public static final int tv_feed_path_month_des;

	public static final int tv_feed_path_year;

	public static final int tv_feed_path_year_des;

	public static final int tv_feed_position = 2131167102;

	public static final int tv_feed_praise = 2131166812;

	public static final int tv_feed_priase_count = 2131167768;

	public static final int tv_feed_share = 2131166949;

	public static final int tv_feed_source = 2131166809;

	public static final int tv_feed_source_from = 2131166807;

	public static final int tv_feed_time = 2131165726;

	public static final int tv_flower_canSend = 2131166156;

	public static final int tv_flower_count = 2131166191;

	public static final int tv_flower_receive = 2131166154;

	public static final int tv_flower_send = 2131166155;

	public static final int tv_focus = 2131166194;

	public static final int tv_forget_pwd;

	public static final int tv_friend_setting_privacy_title;

	public static final int tv_funitem_bottom;

	public static final int tv_funitem_center;

	public static final int tv_gender = 2131167647;

	public static final int tv_gender1 = 2131167659;

	public static final int tv_gender_age;

	public static final int tv_gender_title = 2131167646;

	public static final int tv_gift_manager = 2131166171;

	public static final int tv_gift_title = 2131166170;

	public static final int tv_home = 2131167655;

	public static final int tv_home1 = 2131167670;

	public static final int tv_home_title = 2131167654;

	public static final int tv_hometown = 2131166118;

	public static final int tv_hometown1 = 2131167667;

	public static final int tv_hometown_title = 2131166117;

	public static final int tv_id = 2131166428;

	public static final int tv_id_title = 2131167639;

	public static final int tv_install;

	public static final int tv_interest_distance = 2131167778;

	public static final int tv_interest_name = 2131167776;

	public static final int tv_interest_time = 2131167777;

	public static final int tv_invisible1 = 2131166167;

	public static final int tv_invisible3 = 2131166148;

	public static final int tv_invisible4 = 2131166258;

	public static final int tv_iv_gender;

	public static final int tv_job = 2131166130;

	public static final int tv_job1 = 2131167673;

	public static final int tv_job_title = 2131166129;

	public static final int tv_left = 2131166231;

	/**
	 * tv_limit_icon_1 and tv_limit_icon_2 hold consecutive literals 2131167227 and 2131167228,
	 * directly after ll_limit_icon at 2131167226.
	 */
	public static final int tv_limit_icon_1 = 2131167227;

	public static final int tv_limit_icon_2 = 2131167228;

	public static final int tv_line;

	public static final int tv_line1 = 2131167342;

	public static final int tv_line2 = 2131167349;

	public static final int tv_line_2 = 2131167281;

	public static final int tv_locate_address;

	public static final int tv_location = 2131166162;

	public static final int tv_mail;

	public static final int tv_main_sos = 2131166995;

	public static final int tv_message;

	public static final int tv_message2;

	public static final int tv_message_notice = 2131167374;

	public static final int tv_name;

	public static final int tv_note = 2131165730;

	public static final int tv_personal_age = 2131167650;

	public static final int tv_phone_content = 2131166240;

	public static final int tv_phone_title = 2131166143;

	public static final int tv_photos_wall_setting_item_title;

	public static final int tv_pic_count = 2131166233;

	public static final int tv_position;

	public static final int tv_praise;

	public static final int tv_public_content = 2131166238;

	public static final int tv_public_title;

	public static final int tv_qr_bottom = 2131166482;

	public static final int tv_qr_title = 2131167641;

	public static final int tv_registration;

	public static final int tv_right = 2131166232;

	public static final int tv_school = 2131166126;

	public static final int tv_school_title = 2131166125;

	public static final int tv_select_contact_in_group_chat_name;

	public static final int tv_select_contact_name;

	public static final int tv_show_address;

	public static final int tv_show_distance;

	public static final int tv_showtime;

	public static final int tv_sig = 2131167657;

	public static final int tv_sig_public = 2131167644;

	public static final int tv_sig_title = 2131167643;

	public static final int tv_signature = 2131166446;

	public static final int tv_status;

	public static final int tv_stting = 2131166219;

	public static final int tv_switch;

	public static final int tv_time;

	public static final int tv_time2;

	public static final int tv_title;

	public static final int tv_title1 = 2131166133;

	public static final int tv_title2 = 2131166136;

	public static final int tv_title3 = 2131166139;

	public static final int tv_title4 = 2131166141;

	public static final int tv_title_hint;

	public static final int tv_trangle_birthday = 2131167353;

	public static final int tv_treasure = 2131166174;

	public static final int tv_treasure_title = 2131166173;

	public static final int tv_type = 2131166192;

	public static final int tv_view = 2131167301;

	public static final int tv_visitor_today;

	public static final int tv_visitor_total;

	public static final int tv_voice_diary = 2131166197;

	public static final int tv_xingzuo = 2131166166;

	public static final int tv_xingzuo1 = 2131167664;

	public static final int tv_xingzuo_title = 2131167652;

	public static final int tx_bottom_des = 2131166583;

	public static final int tx_c = 2131165946;

	public static final int tx_count;

	public static final int tx_exchange;

	public static final int tx_exist_rose_num;

	public static final int tx_ext = 2131165938;

	public static final int tx_flowerCount = 2131165533;

	public static final int tx_howmuch;

	public static final int tx_item_name;

	public static final int tx_kick_name = 2131166905;

	public static final int tx_kick_vote = 2131166906;

	public static final int tx_link = 2131165947;

	public static final int tx_name;

	public static final int tx_send_flower_Count;

	public static final int tx_synthetic_count;

	public static final int tx_synthetic_description;

	public static final int type_devide_line;

	public static final int type_image = 2131166312;

	public static final int underline = 2131165235;

	public static final int user_name_edit;

	public static final int value_img = 2131166528;

	public static final int value_num_info = 2131165526;

	public static final int vertical_line_right = 2131167261;

	/**
	 * vi_feed_cut_middle_line (2131166811) and vi_feed_cut_comment_line (2131166813) are two
	 * apart. vi_feed_cut_top_line (2131166785) is 26 below the middle one.
	 */
	public static final int vi_feed_cut_comment_line = 2131166813;

	public static final int vi_feed_cut_middle_line = 2131166811;

	public static final int vi_feed_cut_top_line = 2131166785;

	public static final int vi_feed_logo;

	public static final int vi_logo;

	public static final int video_play;

	public static final int video_progress_bar;

	public static final int video_view;

	public static final int view;

	public static final int view2 = 2131168092;

	public static final int viewGroup;

	public static final int view_age_divide = 2131166188;

	public static final int view_btn;

	public static final int view_comment_divide = 2131167769;

	public static final int view_guide_board = 2131165593;

	public static final int view_guide_parent;

	public static final int view_header_line;

	public static final int view_install_line;

	public static final int view_location_divide = 2131166186;

	public static final int view_up = 2131166527;

	public static final int viewfinder_view;

	public static final int visiter_Logo;

	public static final int visitorLayout = 2131168297;

	public static final int voiceFrame = 2131167797;

	public static final int voicePlay;

	public static final int voiceTime;

	public static final int voice_frame;

	public static final int voice_input;

	public static final int voice_text;

	public static final int voice_text_layout;

	public static final int voice_text_title_me = 2131166680;

	public static final int voice_text_title_other = 2131166707;

	public static final int voice_time = 2131166306;

	public static final int vp_contains;

	public static final int wb_video_view;

	/**
	 * webView is assigned 2131167076 in the static initializer, while webview is the literal
	 * 2131165228. Only webview can appear in a constant expression.
	 */
	public static final int webView;

	public static final int webview = 2131165228;

	public static final int whatis;

	public static final int xButton;

	public static final int xButtonImg;

	/**
	 * From timePicker1 at 2131168189, the literals run consecutively through year, month, day,
	 * btn_datetime_sure, btn_datetime_cancel, hour and mins, ending at 2131168196.
	 */
	public static final int year = 2131168190;

	public static final int yinshen;

	public static final int yinshen_line;

	/**
	 * zip_code is assigned 2131168076 in the static initializer, and zip_code1 is the literal
	 * 2131168075, inside the run that starts at item_top_diviverLine.
	 */
	public static final int zip_code;

	public static final int zip_code1 = 2131168075;

	/**
	 * 2131167080 is well inside the int range. The maximum int, 2147483647, leaves about 16
	 * million of headroom above the largest values in this class, such as xButtonImg at
	 * 2131168320. A literal above that maximum would not compile for an int field.
	 */
	public static final int zoomCtrl = 2131167080;

	static {
		// This block runs once, during class initialization, after the fields with literal
		// initializers. Each blank final declared above must be assigned exactly once here. The
		// compiler rejects the class if one is missed or set twice, so adding or removing a blank
		// field means adding or removing its assignment in this block.
		EditText_Search = 2131165660;
		GiffaceSelect = 2131166590;
		IMList = 2131166666;
		IM_Face = 2131165852;
		IM_Text_BottomLine = 2131166400;
		IM_Text_Edit = 2131166577;
		IM_Text_Send = 2131166580;
		IM_addMore = 2131165851;
		MyGiffaceSelect = 2131166591;
		Text_Search = 2131165658;
		addImageView = 2131166394;
		addTextView = 2131166393;
		add_address_header = 2131165674;
		add_image = 2131166373;
		add_in_uploader = 2131166560;
		add_more = 2131166985;
		add_position_image = 2131166352;
		address = 2131168080;
		address1 = 2131168079;
		address_list = 2131165401;
		address_text = 2131165708;
		address_view = 2131165698;
		age_select_cancel = 2131166999;
		age_select_no_limit = 2131167000;
		age_select_ok = 2131166998;
		album_cover = 2131165740;
		album_edit_delete = 2131165619;
		album_edit_list = 2131165620;
		album_name = 2131165741;
		album_privacy = 2131165742;
		album_self_creation_flag = 2131167013;
		alertTitle = 2131165788;
		all_extra_num = 2131165518;
		all_pool_num = 2131168067;
		all_rose_num = 2131165543;
		area_seek = 2131167560;
		area_text = 2131165706;
		// auto_focus gets 2131165211. Although it sits inside the unbroken run of literals from
		// 2131165184 to 2131165239, it is assigned here, so it is not a constant variable like its
		// neighbours.
		auto_focus = 2131165211;
		baseGridView = 2131165431;
		baseGridViewLayout = 2131166646;
		below_edit_view = 2131166343;
		bg_cursor = 2131166571;
		big_logo = 2131166976;
		// bottom is the only field near top (2131165237) whose value is set at run time. Changing
		// this line to a declaration initializer would turn it into a compile-time constant that
		// callers inline.
		bottom = 2131165236;
		bottomLayout = 2131165974;
		bottom_bar = 2131165689;
		bottombar = 2131165625;
		boy_button = 2131167346;
		btnReplay = 2131166391;
		btn_1 = 2131167307;
		btn_2 = 2131167308;
		btn_3 = 2131167309;
		btn_again = 2131167285;
		btn_cansel = 2131167763;
		btn_change_layout_img = 2131167586;
		btn_clear = 2131166268;
		btn_close = 2131168089;
		btn_confirm = 2131166983;
		btn_del_search = 2131165659;
		btn_dialog2_no = 2131168151;
		btn_dialog2_yes = 2131168152;
		btn_exchange = 2131165517;
		btn_friend_setting_delete_contact = 2131165563;
		btn_gift_store = 2131168099;
		btn_gundan = 2131166044;
		btn_login = 2131167028;
		btn_ok = 2131165713;
		btn_other_gift = 2131168090;
		btn_pay = 2131165616;
		btn_qiuzhi = 2131166563;
		btn_registration = 2131167027;
		btn_see_image_use = 2131165388;
		btn_send_gift = 2131168100;
		btn_send_image = 2131165854;
		btn_send_reply = 2131165855;
		btn_titile_send_image = 2131165605;
		btn_to_exchange = 2131166531;
		btn_zhaopin = 2131166562;
		// button0 is set far from button1 and button2, which are assigned 2131165277 and
		// 2131165278 on the next two lines.
		button0 = 2131165921;
		button1 = 2131165277;
		button2 = 2131165278;
		button_change_layout = 2131167584;
		button_divider1 = 2131167582;
		button_divider2 = 2131167583;
		button_filter_area = 2131166933;
		button_filter_area_selection_flag = 2131166937;
		button_filter_area_text = 2131166934;
		button_filter_by_person = 2131167579;
		button_filter_by_person_selection_flag = 2131167581;
		button_filter_by_person_text = 2131167580;
		button_img_privacy = 2131167758;
		buy_flower = 2131165414;
		buy_gold = 2131165419;
		buy_money = 2131165556;
		camera_chat_backgroud = 2131165426;
		cancel_btn = 2131167072;
		cancel_img = 2131165846;
		cancle_text = 2131167563;
		card = 2131166496;
		cardFrame = 2131166495;
		card_exchange_view = 2131165479;
		card_frame = 2131166686;
		catalog = 2131165893;
		cb_friend_setting_add_to_black_list = 2131165569;
		cb_friend_setting_not_see_ta = 2131165568;
		cb_friend_setting_privacy = 2131167169;
		cb_funitem_right = 2131166506;
		cb_select_contact_check = 2131167798;
		cb_show_distance = 2131166381;
		center_text = 2131166529;
		chat_background = 2131166664;
		chat_background_Container = 2131165429;
		chat_background_item = 2131165885;
		chat_background_selection = 2131165886;
		chat_card_contact_account_id = 2131166694;
		chat_card_contact_name = 2131166693;
		chat_card_from_where_board = 2131166689;
		chat_card_gender_age = 2131166695;
		chat_card_logo = 2131166691;
		chat_card_title_board = 2131166688;
		chat_card_xingzuo = 2131166697;
		chat_cover_in_edit_mode = 2131166704;
		chat_frame = 2131166668;
		chat_im_is_check = 2131166685;
		chat_location_board = 2131166696;
		chat_logo = 2131166635;
		chat_logo_frame = 2131166634;
		chat_name = 2131166705;
		chat_normal_board = 2131166683;
		chat_pic = 2131166675;
		chat_root = 2131166682;
		chat_status_text = 2131166681;
		chat_text_content = 2131166672;
		chat_time = 2131166715;
		chat_time_frame = 2131166667;
		chat_voice_content = 2131166670;
		chat_voice_parent = 2131166701;
		chat_voice_play = 2131166669;
		chat_voice_progress = 2131166671;
		checkLimit = 2131166365;
		checkShout = 2131166355;
		checkSilently = 2131166360;
		checkTextViewFromMediaChooserGridItemRowView = 2131167502;
		checkTextViewFromMediaChooserGridItemRowView_parent = 2131167501;
		check_box = 2131166264;
		check_btn = 2131166661;
		check_btn_chat_group = 2131166655;
		check_btn_close_shake_in_im = 2131166663;
		check_btn_name = 2131166659;
		check_contact = 2131165955;
		citySelectView = 2131165891;
		city_text = 2131165703;
		close_name_frame = 2131166658;
		close_ring_frame = 2131166660;
		close_shake_in_im = 2131166662;
		code_diviverLine = 2131168077;
		code_view = 2131165710;
		commentView = 2131166338;
		contactListItemLogo = 2131165956;
		contactListItemName = 2131165958;
		contactListItemName2 = 2131165959;
		container = 2131165748;
		content = 2131165815;
		contentContainer = 2131168156;
		contentImg = 2131168147;
		contentText = 2131168148;
		contentView = 2131165914;
		contentViewAppType = 2131165913;
		contentView_author_name = 2131165929;
		contentView_content_detail = 2131165930;
		contentView_for_simple_layout = 2131165923;
		contentView_others_comment_one = 2131165925;
		contentView_parent = 2131165928;
		control_view = 2131167555;
		corner = 2131165900;
		country_lvcountry = 2131165670;
		csb_topbar_title = 2131168204;
		current_location = 2131165668;
		dar_progress = 2131166676;
		dateView = 2131165906;
		date_select_button_left = 2131166920;
		date_select_button_right = 2131166921;
		// This block only stores literals and calls nothing. Its order of statements therefore has
		// no effect on the result, and class initialization cannot fail here or run other code
		// part-way through.
		decode = 2131165212;
		decode_failed = 2131165213;
		decode_succeeded = 2131165214;
		default_address = 2131165400;
		del = 2131166288;
		dele_visitor = 2131168296;
		delete = 2131165397;
		delete_photo_in_uploader = 2131166561;
		desContent = 2131165833;
		des_arrow_iv = 2131166089;
		des_check = 2131166090;
		des_ll = 2131166087;
		des_tv = 2131166088;
		devide_list_line = 2131165678;
		dialog = 2131165672;
		dialogText = 2131165624;
		dialog_img = 2131165845;
		dialog_text = 2131165849;
		dialog_up = 2131168146;
		discard = 2131166019;
		divderLine = 2131165428;
		divderLine_3 = 2131167050;
		divderLine_4 = 2131167052;
		divider = 2131165687;
		divider_above = 2131166070;
		divider_below = 2131166108;
		diviverLine = 2131165495;
		diviverLine0 = 2131165480;
		diviverLine1 = 2131165484;
		edit = 2131165266;
		edit_code = 2131165712;
		edit_name = 2131165694;
		edit_num = 2131168098;
		edit_phone_num = 2131165491;
		edit_title_text = 2131166340;
		editview = 2131166341;
		emptyFrame = 2131167091;
		emptyimgview = 2131165448;
		emptyimgview_new = 2131165584;
		et_birthday = 2131167352;
		et_code = 2131167284;
		et_country = 2131167276;
		et_friend_setting_name = 2131165567;
		et_nick_name = 2131167340;
		et_phone = 2131167280;
		et_pwd = 2131167289;
		et_pwd_again = 2131167292;
		et_search = 2131168114;
		exchange_extra_value = 2131165573;
		exchange_selector_view = 2131165520;
		extra_flower = 2131165557;
		extra_flower_free_text = 2131165410;
		extra_flower_text = 2131165408;
		extra_flower_view = 2131165407;
		extra_free_flower = 2131165409;
		extra_gold = 2131165418;
		extra_gold_view = 2131165416;
		extra_money = 2131165555;
		extra_num = 2131165494;
		extra_pay_flower = 2131165412;
		extra_pay_text = 2131165413;
		face = 2131166395;
		faceSelect = 2131166589;
		fast_position = 2131167263;
		feed_logo = 2131165631;
		filter_popupwindow_cover = 2131167104;
		finish = 2131165629;
		fl_funitem_right = 2131166504;
		fl_inner = 2131167804;
		footview = 2131166382;
		forgetPassword = 2131167303;
		friendIconLayout = 2131165829;
		friendNum = 2131165828;
		fun_arrow = 2131165884;
		function_culate_text = 2131168087;
		functionaltools = 2131166344;
		gender_choose = 2131167345;
		gif = 2131166674;
		gift_belong_text = 2131165632;
		gift_frame = 2131166699;
		gift_give = 2131168121;
		gift_img = 2131165633;
		gift_item_bg = 2131166554;
		gift_name = 2131167841;
		gift_num = 2131165635;
		gift_number_edit_text = 2131168123;
		gift_number_select_text = 2131168120;
		gift_value_exchange = 2131165637;
		gift_value_num = 2131165636;
		gift_view_detail = 2131166763;
		gift_view_img = 2131166760;
		gift_view_title = 2131166762;
		girl_button = 2131167347;
		goback = 2131167077;
		goforward = 2131167079;
		gold_text = 2131165581;
		gridViewFromMediaChooser = 2131167496;
		grid_view_parent = 2131165406;
		gridview = 2131165227;
		gridview_receive_gifts = 2131165582;
		gridview_select_gifts = 2131165688;
		groupLogo = 2131165901;
		group_QRcode_frame = 2131166652;
		group_actv = 2131166271;
		group_editview = 2131166270;
		group_editview_clear_ib = 2131166272;
		group_editview_count_ll = 2131166274;
		group_editview_count_out_tv = 2131166275;
		group_editview_count_tv = 2131166276;
		group_editview_ll = 2131166269;
		group_myself_nick_name = 2131166657;
		group_myself_nick_name_frame = 2131166656;
		group_name = 2131166650;
		group_name_frame = 2131166649;
		group_search_rl = 2131165980;
		grouplogo = 2131166643;
		groupname = 2131166644;
		groupqrcode = 2131166645;
		guide_btn = 2131165590;
		guide_dismiss = 2131165597;
		guide_image = 2131165595;
		guide_img = 2131165589;
		guide_img_body = 2131165592;
		guide_img_header = 2131165591;
		guide_text = 2131165596;
		// These assignments follow the order of the field names, not the order of the values.
		// index 0 writes 2131166623 and index 6 writes 2131166597.
		headLogo = 2131166292;
		headLogo0 = 2131166623;
		headLogo0_big = 2131166625;
		headLogo1 = 2131166627;
		headLogo1_big = 2131166629;
		headLogo2 = 2131166610;
		headLogo2_big = 2131166612;
		headLogo3 = 2131166614;
		headLogo3_big = 2131166616;
		headLogo4 = 2131166631;
		headLogo4_big = 2131166633;
		headLogo5 = 2131166618;
		headLogo5_big = 2131166620;
		headLogo6 = 2131166597;
		headLogo6_big = 2131166599;
		headLogo7 = 2131166601;
		headLogo7_big = 2131166603;
		headLogo8 = 2131166605;
		headLogo8_big = 2131166607;
		head_arrowImageView = 2131166851;
		head_custom_progressBar = 2131166852;
		head_lastUpdatedTextView = 2131166850;
		head_logo_cover_tv = 2131166079;
		head_logo_fl = 2131166077;
		head_logo_iv = 2131166078;
		head_logo_online_state = 2131166080;
		head_name_arrow_iv = 2131166082;
		head_name_tv = 2131166083;
		head_name_tv_2 = 2131166084;
		head_name_tv_3 = 2131166085;
		head_progressBar = 2131167026;
		head_rl = 2131166071;
		head_tipsTextView = 2131166849;
		header_notes = 2131165690;
		header_text = 2131167759;
		header_text_right = 2131167760;
		headview = 2131166339;
		hide_frame = 2131166586;
		hintText = 2131167250;
		honslide = 2131166984;
		icon = 2131165787;
		icon_wating = 2131167082;
		icusor = 2131166570;
		im_bottom_bar = 2131167497;
		im_button_face = 2131166578;
		im_circular_cover = 2131165902;
		im_edit_panel = 2131166584;
		im_edit_panel_btn_delete = 2131166642;
		im_edit_panel_btn_transmit = 2131166641;
		im_image_ok = 2131167499;
		im_panel_board = 2131166712;
		im_see_image = 2131167498;
		image = 2131165245;
		imageIcon = 2131165825;
		imageLayout = 2131165832;
		imageStatue = 2131165827;
		imageViewFromMediaChooserGridItemRowView = 2131167500;
		image_bottom_bar = 2131165602;
		image_is_original = 2131165604;
		image_original = 2131166826;
		image_selected = 2131165603;
		image_selected_on_top = 2131165601;
		image_triangle = 2131165552;
		image_viewer_cover_bar_back = 2131166717;
		image_viewer_cover_bar_bottom = 2131166720;
		image_viewer_cover_bar_menu = 2131166719;
		image_viewer_cover_bar_title = 2131166718;
		image_viewer_cover_bar_top = 2131166716;
		imageview = 2131165862;
		img = 2131167068;
		img_biglogo = 2131166703;
		img_contact_corner = 2131167764;
		img_contact_logo = 2131167765;
		img_item_logo = 2131167162;
		img_red_point = 2131166710;
		input_voice_hint = 2131166030;
		invite_button = 2131165909;
		invite_data = 2131166735;
		invite_name = 2131166736;
		itemDel = 2131166637;
		itemDetail = 2131168144;
		itemLayout = 2131165838;
		itemLogo = 2131165889;
		itemName = 2131168142;
		itemNewNotiCount = 2131165903;
		item_address = 2131166843;
		item_age = 2131166753;
		item_arrow = 2131168290;
		item_arrow_des_text = 2131168291;
		item_arrow_iv = 2131166102;
		item_buy_text = 2131166747;
		item_card_bg = 2131166817;
		item_cb_feed_distance = 2131168117;
		item_check = 2131166107;
		item_date = 2131166749;
		item_default_view = 2131168069;
		item_des_edit_text = 2131168292;
		item_des_tv = 2131166100;
		item_devide_line = 2131166846;
		item_divier_line = 2131165782;
		item_gender = 2131166766;
		item_gift_count = 2131166551;
		item_gift_icon = 2131166549;
		item_gift_img = 2131166756;
		item_gift_img_cover = 2131166556;
		item_gift_name = 2131166550;
		item_gift_num = 2131166558;
		item_gift_price = 2131166553;
		item_gift_select = 2131166557;
		item_gift_type = 2131166839;
		item_gift_value_count = 2131166552;
		item_gold_img = 2131166815;
		item_gold_num = 2131166816;
		item_goods_img = 2131166844;
		item_goods_name = 2131166845;
		item_image_left_fl = 2131166092;
		item_image_left_iv = 2131166093;
		item_img = 2131166739;
		item_info = 2131166754;
		item_iv_face = 2131166714;
		item_iv_face_parent = 2131166713;
		item_ll = 2131166091;
		item_money = 2131166746;
		item_money_text = 2131166819;
		item_name = 2131165890;
		item_name_tv = 2131166098;
		item_new_count_left_rl = 2131166095;
		item_new_count_left_tv = 2131166097;
		item_new_count_right_rl = 2131166104;
		item_new_count_right_tv = 2131166106;
		item_new_message_left_iv = 2131166094;
		item_new_message_right_iv = 2131166103;
		item_new_right_fl = 2131166101;
		item_num = 2131166758;
		item_person_age_img_text = 2131166838;
		item_person_name = 2131166837;
		item_price = 2131166740;
		item_price_describle = 2131166741;
		item_qr_iv = 2131166099;
		item_rich_info_view = 2131166834;
		item_rich_value = 2131166840;
		item_right_img = 2131166833;
		item_rose_num_text = 2131166750;
		item_rose_text = 2131166751;
		item_selector = 2131166820;
		item_send_num_text = 2131166757;
		item_send_text = 2131166755;
		item_splite_time = 2131166842;
		item_status = 2131166832;
		item_text = 2131166759;
		item_time = 2131166768;
		item_time_splite = 2131166841;
		item_top_diviverLine = 2131168068;
		iv_back = 2131167287;
		iv_big_card = 2131166484;
		iv_center_logo = 2131166485;
		iv_close = 2131167273;
		iv_code = 2131167283;
		iv_friend_setting_privacy_icon = 2131167167;
		iv_funitem_left = 2131166501;
		iv_funitem_right = 2131166505;
		iv_funitem_sencondright = 2131166503;
		iv_gender = 2131165952;
		iv_headLogo_loading = 2131167336;
		iv_image = 2131165858;
		iv_logo = 2131166248;
		iv_logo2 = 2131166253;
		iv_main_bg = 2131167251;
		iv_marker = 2131167235;
		iv_msg_point = 2131168199;
		iv_photos_wall_setting_check_box = 2131167189;
		iv_qr_status = 2131166481;
		iv_restart_location = 2131167236;
		iv_select_contact_del = 2131167802;
		iv_select_contact_in_group_chat_logo = 2131167191;
		iv_select_contact_logo = 2131167800;
		iv_small_card = 2131166478;
		iv_status = 2131166987;
		iv_trangle = 2131165781;
		iv_triangle = 2131166405;
		keyboardLayout = 2131165623;
		launch_product_query = 2131165217;
		lay_Authorize = 2131166491;
		lay_addto = 2131166490;
		lay_biglogo = 2131166702;
		lay_logo = 2131166880;
		lay_myremark = 2131166488;
		lay_otherremark = 2131166489;
		lay_synthetic_count = 2131166980;
		lay_verification = 2131166487;
		layoutAutoPosition = 2131166346;
		layoutLimit = 2131166361;
		layoutPhoto = 2131166383;
		layoutShout = 2131166353;
		layoutSilently = 2131166356;
		layoutVideo = 2131166386;
		layoutVoice = 2131166388;
		layout_gold = 2131165580;
		layoutposition = 2131166350;
		left_button_down_image = 2131166935;
		left_button_up_image = 2131166936;
		left_layout = 2131165865;
		// line receives 2131167511, between yinshen (2131167510) and yinshen_line (2131167512),
		// which are assigned further down in this block.
		line = 2131167511;
		linearLayout1 = 2131167005;
		linearLayout_picker_hour = 2131166928;
		linearLayout_picker_minute = 2131166930;
		linearLayout_picker_year = 2131166922;
		linearLayout_pickers_container = 2131166912;
		list = 2131165618;
		listView = 2131165837;
		listView1 = 2131165894;
		listView2 = 2131165892;
		list_card_selector = 2131165519;
		list_flower_record = 2131165559;
		list_forvisitor = 2131167218;
		list_funitem = 2131165537;
		list_gift_record = 2131165496;
		list_gold_selector = 2131165421;
		list_install = 2131165808;
		list_parent = 2131165617;
		list_pay_selector = 2131165615;
		list_rich_record = 2131165655;
		list_scroll = 2131167224;
		list_selector = 2131165529;
		list_send_flower_details = 2131165562;
		listview = 2131165273;
		listview_select_contact_in_group_chat = 2131165673;
		ll_birthday = 2131167350;
		ll_bottom_divider = 2131166572;
		ll_chat_record = 2131167047;
		ll_city = 2131168116;
		ll_country = 2131167274;
		ll_create_new = 2131167044;
		ll_facechoose = 2131165856;
		ll_feed_path_time = 2131167789;
		ll_guide_iv = 2131166086;
		ll_install = 2131165805;
		ll_locate_address = 2131168111;
		ll_no_address = 2131168115;
		ll_pre_login = 2131167330;
		ll_pwd = 2131167256;
		ll_registration_login = 2131167354;
		ll_select_contact_devide = 2131167803;
		ll_show_distance = 2131166379;
		ll_topButton = 2131165626;
		ll_visitor = 2131166206;
		loading = 2131166829;
		login = 2131167259;
		login_other_contact = 2131167312;
		login_overseas_account = 2131167311;
		login_scroll_frame = 2131167253;
		// For each index the logoFrame value is exactly one below the matching headLogo value
		// assigned earlier in this block: logoFrame3 = 2131166613, headLogo3 = 2131166614.
		logoFrame = 2131165898;
		logoFrame0 = 2131166622;
		logoFrame0_big = 2131166624;
		logoFrame1 = 2131166626;
		logoFrame1_big = 2131166628;
		logoFrame2 = 2131166609;
		logoFrame2_big = 2131166611;
		logoFrame3 = 2131166613;
		logoFrame3_big = 2131166615;
		logoFrame4 = 2131166630;
		logoFrame4_big = 2131166632;
		logoFrame5 = 2131166617;
		logoFrame5_big = 2131166619;
		logoFrame6 = 2131166596;
		logoFrame6_big = 2131166598;
		logoFrame7 = 2131166600;
		logoFrame7_big = 2131166602;
		logoFrame8 = 2131166604;
		logoFrame8_big = 2131166606;
		logoView = 2131165899;
		lv_friend_privacy_apps_show_list = 2131165565;
		lv_friend_privacy_my_profile_list = 2131165564;
		lv_photos_wall_setting = 2131165622;
		magnet_msg = 2131167363;
		magnet_msg_head_left = 2131167364;
		magnet_msg_head_right = 2131167365;
		magnet_parent = 2131167362;
		map_baidu = 2131165667;
		map_img_view = 2131165666;
		map_view = 2131167233;
		memberBorder = 2131166636;
		memberName = 2131166638;
		menuBtn = 2131165393;
		message = 2131165792;
		messageEdit = 2131168149;
		message_edit = 2131167357;
		middle = 2131165206;
		middle_layout = 2131165871;
		midview = 2131166345;
		mood_backgroud = 2131167509;
		mood_item_image = 2131167507;
		mood_item_text = 2131167508;
		mood_point_view_group = 2131167519;
		mood_viewpager = 2131167516;
		move = 2131165587;
		msg_last_layout = 2131165926;
		msg_middle_layout = 2131165924;
		msm_list_exchange_log = 2131165516;
		multilogo_bg = 2131166592;
		myProgressBar = 2131167084;
		my_gift_view = 2131165511;
		my_reply = 2131167529;
		my_rich_view = 2131168083;
		my_send_content = 2131167530;
		name = 2131166294;
		nameView = 2131165907;
		name_diviverLine = 2131168071;
		name_view = 2131165692;
		native_chat_backgroud = 2131165424;
		nearby_filter_double_lists_item_layout = 2131166263;
		nearby_filter_double_lists_item_text = 2131166265;
		need_money_num = 2131165528;
		new_empty_view = 2131165896;
		noScrollGridView = 2131166384;
		no_gift_view = 2131165583;
		notes_text = 2131165488;
		noti = 2131166711;
		noti_text = 2131166371;
		noti_text_hint = 2131166372;
		noti_to = 2131166374;
		noti_to_frame = 2131166370;
		// np__decrement is set one above np__increment, which is assigned on the next line.
		np__decrement = 2131165226;
		np__increment = 2131165225;
		np__numberpicker_input = 2131167594;
		num_add = 2131168096;
		num_to = 2131168094;
		num_view = 2131168095;
		number = 2131165238;
		numberPicker_age = 2131166916;
		numberPicker_day = 2131166927;
		numberPicker_hour = 2131166929;
		numberPicker_left = 2131167002;
		numberPicker_minute = 2131166931;
		numberPicker_month = 2131166925;
		numberPicker_right = 2131167004;
		numberPicker_year = 2131166923;
		numberPicker_years = 2131166914;
		numberViewFromMediaChooserGridItemRowView = 2131167503;
		oder_id = 2131165483;
		okBtn = 2131165976;
		ok_btn = 2131167073;
		ok_text = 2131167564;
		online = 2131167513;
		online_line = 2131167514;
		order_view = 2131165481;
		ori_empty_view = 2131165895;
		pager = 2131165386;
		panel = 2131166581;
		parent_layout = 2131167757;
		password_edit = 2131167258;
		pay_fee = 2131165613;
		pay_money_view = 2131165549;
		phone_diviverLine = 2131168074;
		phone_money_exchange_view = 2131165487;
		phone_text = 2131165490;
		phone_view = 2131165695;
		photoFrame = 2131166285;
		photoImage = 2131166286;
		photoImageBgd = 2131166287;
		photoRemind = 2131166385;
		photo_in_uploader = 2131166559;
		photo_quality_layout = 2131165743;
		photo_quality_text = 2131165744;
		photo_select_grid_view = 2131165747;
		photos_album_pic_count = 2131167014;
		photos_bg_0 = 2131166537;
		photos_bg_1 = 2131166540;
		photos_bg_2 = 2131166543;
		photos_bg_3 = 2131166546;
		photos_image = 2131166534;
		photos_image_0 = 2131166538;
		photos_image_1 = 2131166541;
		photos_image_2 = 2131166544;
		photos_image_3 = 2131166547;
		photos_menu_dialog_view = 2131165586;
		photos_time = 2131166536;
		photos_time_layout = 2131166535;
		photos_wall_album_cover = 2131167011;
		photos_wall_image_cover_bar = 2131165394;
		photoswall_bottom_bar = 2131165588;
		photoswall_bottom_bar_btn_select_photo = 2131167016;
		photoswall_bottom_bar_btn_take_photo = 2131167015;
		photoswall_preview_img = 2131166825;
		photoswall_uploading_watcher_number = 2131167018;
		pic_frame = 2131166673;
		pic_view = 2131165927;
		picker_bg_divider_bottom = 2131166918;
		picker_bg_divider_top = 2131166917;
		play_video = 2131166387;
		popup_face_name = 2131167753;
		preview_view = 2131166498;
		price = 2131166831;
		privacy_name = 2131167012;
		privacyframe = 2131166366;
		progressBar = 2131167229;
		progressBar1 = 2131167075;
		progressLayout = 2131167358;
		progressText = 2131167359;
		progress_frame = 2131167083;
		progressbar = 2131165971;
		province_text = 2131165700;
		// These four assignments fill 2131167805 to 2131167808, which are used by no other field.
		pull_to_refresh_image = 2131167805;
		pull_to_refresh_progress = 2131167806;
		pull_to_refresh_sub_text = 2131167808;
		pull_to_refresh_text = 2131167807;
		quit = 2131165218;
		radioButton1 = 2131167754;
		rec = 2131167070;
		receive_gift_num = 2131165576;
		receive_gift_record = 2131165638;
		receive_gift_view = 2131165574;
		received_message = 2131167528;
		record_pb = 2131165847;
		record_sound = 2131165844;
		recordtogglebutton = 2131167074;
		refresh = 2131167078;
		regComplete = 2131167286;
		reply_text = 2131165853;
		responseDesView = 2131165919;
		responseLayout1 = 2131165918;
		responseLayout2 = 2131165920;
		restart_preview = 2131165219;
		resultView = 2131167085;
		result_info = 2131167360;
		returnBtn = 2131165391;
		return_scan_result = 2131165220;
		return_to_text = 2131166575;
		rich_extra_value = 2131168085;
		rich_view = 2131165497;
		right_button_down_image = 2131166941;
		right_button_up_image = 2131166942;
		right_layout = 2131165868;
		right_layout2 = 2131168202;
		ring_icon = 2131166640;
		rl_edit = 2131166243;
		rl_friend_setting_privacy_auth = 2131165570;
		rl_funitem_main = 2131166500;
		rl_top = 2131167214;
		rootview = 2131165405;
		rose_left_view = 2131165498;
		rose_num = 2131165501;
		rose_num_text = 2131165503;
		rose_right_view = 2131165505;
		rotateLeft = 2131166020;
		rotateRight = 2131166021;
		save = 2131166022;
		saveBtn = 2131165392;
		save_chat_group_to_contact = 2131166654;
		say_hello_text = 2131168091;
		scrollView = 2131165791;
		scrollview = 2131165229;
		search_image = 2131165665;
		search_result_list = 2131165669;
		search_wrapper = 2131165656;
		section = 2131165953;
		section_divier_line = 2131165968;
		seeMoreText = 2131168106;
		seeMore_progressBar = 2131166824;
		see_oringinal_button = 2131165389;
		seek_area_value = 2131167557;
		segment_text = 2131166568;
		selectAlbumframe = 2131166375;
		selectComment = 2131166289;
		selectView_layout = 2131165978;
		selectVisitor = 2131166290;
		select_address_list = 2131165679;
		select_album = 2131166376;
		select_album_layout = 2131165737;
		select_album_target_name = 2131166378;
		select_chat_backgroud = 2131165422;
		select_gift_bottom_bar = 2131168118;
		select_gift_bottom_bar2 = 2131168122;
		select_goods = 2131165515;
		select_lay = 2131166588;
		select_listview = 2131166525;
		select_mood_text = 2131167515;
		select_num_view = 2131168093;
		select_ok = 2131165681;
		select_quality_normal = 2131165682;
		select_quality_normal_cb = 2131165683;
		select_quality_original = 2131165684;
		select_quality_original_cb = 2131165685;
		select_yinshen = 2131167518;
		select_yinshen_view = 2131167517;
		selected = 2131168078;
		selected_image_0 = 2131166539;
		selected_image_1 = 2131166542;
		selected_image_2 = 2131166545;
		selected_image_3 = 2131166548;
		selector_add = 2131165525;
		selector_num = 2131165524;
		selector_to = 2131165523;
		selectot_list = 2131167105;
		send_rose_num_text = 2131165509;
		sended_rose_num = 2131165508;
		set = 2131168143;
		set_chat_backgroud = 2131166647;
		set_default_address = 2131165399;
		set_privacy = 2131167756;
		setctionText = 2131165954;
		shadow = 2131168318;
		share_frame = 2131166698;
		share_frame_normal = 2131166709;
		share_title = 2131166368;
		share_to = 2131166369;
		share_to_frame = 2131166367;
		shield_person = 2131167755;
		sideBar = 2131165941;
		sidrbar = 2131165671;
		singleHeadLogo = 2131166594;
		singleLogo = 2131166593;
		sort_rose_num = 2131166752;
		statue = 2131165826;
		strip = 2131166573;
		suggest_img = 2131166743;
		surfaceView1 = 2131167067;
		tab_new_num = 2131165863;
		tab_new_point = 2131165864;
		tag_first = 2131165230;
		tag_second = 2131165231;
		tag_third = 2131165232;
		telphone = 2131168073;
		// text receives 2131165254, outside the continuous run that ends at 2131165239.
		text = 2131165254;
		textAutoPosition = 2131166347;
		textCount = 2131167356;
		textLimit = 2131166363;
		textLimitHint = 2131166364;
		textPosition = 2131166351;
		textShout = 2131166354;
		textSilently = 2131166358;
		textSilentlyHint = 2131166359;
		textView1 = 2131165819;
		textView2 = 2131165964;
		text_add = 2131165411;
		text_description = 2131166979;
		text_input = 2131166576;
		textnum = 2131166396;
		textview = 2131165861;
		time = 2131166315;
		timeElapsed = 2131167071;
		timeView = 2131166337;
		time_text = 2131165848;
		title = 2131165762;
		titleImg = 2131168154;
		titleText = 2131167221;
		title_image_num = 2131165600;
		title_text = 2131168084;
		title_tv = 2131166065;
		title_up = 2131168145;
		topPanel = 2131165784;
		topTitle = 2131168155;
		top_bar_background = 2131168200;
		top_bar_background_cover = 2131168205;
		top_selectionbar = 2131165441;
		top_selectionbar_honslide = 2131165402;
		topbar = 2131165384;
		topbar_button = 2131168198;
		topbar_message_count = 2131168197;
		topbar_side_icon = 2131168138;
		topbar_side_icon_lay = 2131168206;
		topbar_subtitle = 2131167532;
		topbar_title = 2131167531;
		topframe = 2131168153;
		totalLayout = 2131167593;
		triangle = 2131165234;
		tv_agree = 2131167332;
		tv_bottom_des_near = 2131167225;
		tv_contact_info = 2131166480;
		tv_contact_name = 2131166479;
		tv_des = 2131165686;
		tv_destination = 2131167234;
		tv_detail = 2131165780;
		tv_dynamic_count = 2131166273;
		tv_empty = 2131168107;
		tv_feed_path_day = 2131167794;
		tv_feed_path_day_des = 2131167795;
		tv_feed_path_month = 2131167792;
		tv_feed_path_month_des = 2131167793;
		tv_feed_path_year = 2131167790;
		tv_feed_path_year_des = 2131167791;
		tv_forget_pwd = 2131167262;
		tv_friend_setting_privacy_title = 2131167168;
		tv_funitem_bottom = 2131166507;
		tv_funitem_center = 2131166502;
		tv_gender_age = 2131165725;
		tv_install = 2131165806;
		tv_iv_gender = 2131167215;
		tv_line = 2131167278;
		tv_locate_address = 2131168112;
		tv_mail = 2131167293;
		tv_message = 2131166250;
		tv_message2 = 2131166255;
		tv_name = 2131165779;
		tv_photos_wall_setting_item_title = 2131167190;
		tv_position = 2131165996;
		tv_praise = 2131166404;
		tv_public_title = 2131166151;
		tv_registration = 2131167260;
		tv_select_contact_in_group_chat_name = 2131167192;
		tv_select_contact_name = 2131167801;
		tv_show_address = 2131166348;
		tv_show_distance = 2131166380;
		tv_showtime = 2131166986;
		tv_status = 2131167051;
		tv_switch = 2131167252;
		tv_time = 2131165985;
		tv_time2 = 2131166256;
		tv_title = 2131165950;
		tv_title_hint = 2131166342;
		tv_visitor_today = 2131167217;
		tv_visitor_total = 2131167216;
		tx_count = 2131166977;
		tx_exchange = 2131166989;
		tx_exist_rose_num = 2131165548;
		tx_howmuch = 2131166978;
		tx_item_name = 2131167163;
		tx_name = 2131165937;
		tx_send_flower_Count = 2131165547;
		tx_synthetic_count = 2131166981;
		tx_synthetic_description = 2131166982;
		type_devide_line = 2131165415;
		user_name_edit = 2131167329;
		vi_feed_logo = 2131165723;
		vi_logo = 2131165539;
		video_play = 2131166677;
		video_progress_bar = 2131166064;
		video_view = 2131166063;
		view = 2131167762;
		viewGroup = 2131165817;
		view_btn = 2131167069;
		view_guide_parent = 2131165594;
		view_header_line = 2131165804;
		view_install_line = 2131165807;
		viewfinder_view = 2131166499;
		visiter_Logo = 2131168295;
		voicePlay = 2131166389;
		voiceTime = 2131166390;
		voice_frame = 2131166700;
		voice_input = 2131166029;
		voice_text = 2131166679;
		voice_text_layout = 2131166678;
		vp_contains = 2131165857;
		wb_video_view = 2131167081;
		webView = 2131167076;
		whatis = 2131165452;
		xButton = 2131168319;
		// xButtonImg, at 2131168320, is one above xButton (2131168319), assigned on the previous
		// line. shadow sits just below both at 2131168318.
		xButtonImg = 2131168320;
		yinshen = 2131167510;
		yinshen_line = 2131167512;
		// This is the last assignment. Once the block ends, class initialization is complete and
		// every blank final holds its value.
		zip_code = 2131168076;
	}
}
