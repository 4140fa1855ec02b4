/*
 * Holds a fixed int identifier for each string key as a public static final field, so other code
 * can refer to a string by name instead of by number. Most fields get a literal where they are
 * declared, which makes them compile-time constants that javac copies into every class that reads
 * them. Three fields, data_notfinish, name and common_select_title_hangye, are blank finals that
 * the static block at the end assigns, so their values are read from this class at run time once
 * it has been initialized. Declarations are loosely grouped by screen or feature, but the numeric
 * order often differs from the order in the source. There are no methods and no mutable state, so
 * no call order applies.
 */
package com.valleren.lx.isyou;

/**
 * String resource identifiers.
 */
public final class StringResourceIds {

	/**
	 * Because this field is initialized with a literal, it is a constant variable. A class
	 * compiled against it holds 2131492865 itself, so changing the number here does not reach that
	 * class until it is recompiled, and reading the field does not initialize this class.
	 */
	public static final int app_name = 2131492865;

	/**
	 * These three values run consecutively in declaration order: pull_to_refresh is 2131493390,
	 * release_to_refresh is 2131493391 and refreshing is 2131493392.
	 */
	public static final int pull_to_refresh = 2131493390;

	public static final int release_to_refresh = 2131493391;

	public static final int refreshing = 2131493392;

	/**
	 * The value 2131493422 lies between title_activity_seclet_area2 (2131493421) and hello_world
	 * (2131493423), which are declared far below, so where a field sits in the source tells
	 * nothing about its number.
	 */
	public static final int action_settings = 2131493422;

	/**
	 * This field has no initializer, so Java requires the static block to assign it exactly once.
	 * Deleting that assignment, or adding a value here as well, fails to compile. The field is not
	 * a constant expression, so every read loads it from this class at run time and it cannot be
	 * used as a switch case label, unlike the literal-initialized fields.
	 */
	public static final int data_notfinish;
	
	/**
	 * send_message (2131492864) is one below app_name (2131492865), and public_nearby,
	 * public_direct and weibo_success continue the run at 2131492866 to 2131492868.
	 */
	public static final int send_message = 2131492864;
	public static final int public_nearby = 2131492866;
	public static final int public_direct = 2131492867;
	public static final int weibo_success = 2131492868;
	
	/**
	 * my_name (2131492870) follows name, which the static block sets to 2131492869. The numbers
	 * therefore run on through fields declared in different places.
	 */
	public static final int my_name = 2131492870;
	public static final int my_location = 2131492871;
	public static final int basic_information = 2131492872;
	public static final int gender = 2131492873;
	public static final int birthday = 2131492874;
	public static final int user_note = 2131492875;
	/**
	 * contact_method (2131492877) is declared before note (2131492876), so the source order is the
	 * reverse of the numeric order here. user_note (2131492875) and office_phone (2131492878)
	 * bracket the pair.
	 */
	public static final int contact_method = 2131492877;
	public static final int note = 2131492876;
	public static final int phone = 2131492879;
	/**
	 * This is a blank final like data_notfinish, with the same rules. The static block fills it
	 * with 2131492869, the gap between weibo_success (2131492868) and my_name (2131492870).
	 */
	public static final int name;
	
	/**
	 * The three profile fields are not declared in numeric order: edit_avatar is 2131492880,
	 * personal_data is 2131492881 and his_friend is 2131492882.
	 */
	public static final int edit_avatar = 2131492880;
	public static final int his_friend = 2131492882;
	public static final int personal_data = 2131492881;
	
	
	/**
	 * title_main, title_im, notif and title_add take 2131492888 to 2131492891, and the plug_title
	 * fields continue from 2131492892. The exception is plug_title_tq, which is 2131492886.
	 */
	public static final int title_main = 2131492888;
	public static final int title_im = 2131492889;
	public static final int notif = 2131492890;
	
	public static final int title_add = 2131492891;
	
	public static final int plug_title_wb = 2131492892;
	public static final int plug_title_fj = 2131492893;
	public static final int plug_title_lxs = 2131492894;
	public static final int plug_title_ewm = 2131492895;
	public static final int plug_title_add = 2131492896;
	public static final int plug_title_tq = 2131492886;
	public static final int tel_phone = 2131492883;
	/**
	 * email_ (2131492884) and email (2131492885) are separate ids that differ only by the trailing
	 * underscore. Both are plain ints, so writing one where the other was meant still compiles and
	 * shows a different string.
	 */
	public static final int email_ = 2131492884;
	public static final int email = 2131492885;
	
	/**
	 * confirm (2131493152) sits among the registration ids from 2131493148 to 2131493167 even
	 * though it is declared with the generic buttons. Its underscore twin confirm_ is the next
	 * value, 2131493153.
	 */
	public static final int confirm = 2131493152;
	/**
	 * cancel through click_add_more take 2131492901 to 2131492906, except del (2131492898). back,
	 * ok and complete, declared much later, take 2131492897, 2131492899 and 2131492900.
	 */
	public static final int cancel = 2131492901;
	public static final int save = 2131492902;
	public static final int saved = 2131492903;
	public static final int quit = 2131492904;
	public static final int del = 2131492898;
	public static final int send = 2131492905;
	public static final int click_add_more = 2131492906;
	
	/**
	 * send_failed, load_tips, sethint and other_contact continue from 2131492907 to 2131492910.
	 * overseas_account, declared further down, takes the next number, 2131492911.
	 */
	public static final int send_failed = 2131492907;
	public static final int load_tips = 2131492908;
	public static final int sethint = 2131492909;
	public static final int other_contact = 2131492910;
	
	/**
	 * The login-area values are interleaved with their neighbours: qqlogin is 2131492929,
	 * send_success 2131492931, reg 2131492932 and setting 2131492933. login_success, declared near
	 * the end, fills 2131492930.
	 */
	public static final int qqlogin = 2131492929;
	public static final int send_success = 2131492931;
	public static final int setting = 2131492933;
	
	public static final int reg = 2131492932;
	public static final int content = 2131492934;
	
	public static final int get_your_comment = 2131492936;
	public static final int share_content_to_weibo = 2131492937;
	public static final int get_your_information = 2131492938;
	public static final int all_app_todo = 2131492939;
	
	public static final int all_share_each_other = 2131492940;
	public static final int about_android_client = 2131492941;
	public static final int about_company = 2131492945;
	public static final int about_website = 2131492946;
	public static final int about_email = 2131492947;
	public static final int about_version = 2131492942;
	
	public static final int about_copyright = 2131492943;
	
	/**
	 * contact_all to contact_search_hint take 2131492948 to 2131492954. The friendslink fields
	 * continue from 2131492955 to 2131492966, followed by name_error at 2131492967.
	 */
	public static final int contact_all = 2131492948;
	
	public static final int contact_often = 2131492949;
	public static final int contact_confirm = 2131492950;
	public static final int contact_local = 2131492951;
	public static final int contact_cloud = 2131492952;
	public static final int contact_search = 2131492953;
	public static final int contact_search_hint = 2131492954;
	
	public static final int friendslink_card = 2131492955;
	public static final int friendslink_konw = 2131492956;
	public static final int friendslink_shouji = 2131492957;
	public static final int friendslink_phone = 2131492958;
	public static final int friendslink_youxiang = 2131492959;
	public static final int friendslink_sweep = 2131492960;
	public static final int friendslink_plug = 2131492961;
	public static final int friendslink_recommend = 2131492962;
	public static final int new_friend = 2131492963;
	public static final int new_invite = 2131492964;
	public static final int new_invite_nearby = 2131492965;
	public static final int friendslink_search_account = 2131492966;
	public static final int name_error = 2131492967;
	
	/**
	 * nickname (2131492969) and nickname_ (2131492970) are distinct adjacent ids, and man and
	 * woman follow at 2131492971 and 2131492972.
	 */
	public static final int nickname = 2131492969;
	public static final int nickname_ = 2131492970;
	public static final int man = 2131492971;
	public static final int woman = 2131492972;
	/**
	 * login (2131492926) and login_ (2131492927) differ by one, and cancellation takes 2131492928
	 * right after them.
	 */
	public static final int login = 2131492926;
	public static final int login_ = 2131492927;
	public static final int net_error = 2131492924;
	public static final int overseas_account = 2131492911;
	public static final int cancellation = 2131492928;
	public static final int auth_sina_error = 2131492925;
	public static final int account_sina_weibo = 2131492915;
	public static final int account_qq_weibo = 2131492916;
	
	/**
	 * authlog through login_toast_error fill 2131492914 to 2131492923 in a different order from
	 * the source. For example, waiting (2131492917) comes below processing (2131492920)
	 * numerically though it is declared after it.
	 */
	public static final int authlog = 2131492914;
	public static final int processing = 2131492920;
	public static final int processing_1 = 2131492921;
	public static final int waiting = 2131492917;
	public static final int waiting_1 = 2131492918;
	public static final int requestwaiting = 2131492919;
	public static final int edit_username_hint = 2131492912;
	public static final int edit_pwd_hint = 2131492913;
	/**
	 * account_ID (2131492978) is followed by input_your_account, next_step, submit and
	 * account_name at 2131492979 to 2131492982. The fields time, phone_information and
	 * program_version, declared near the end, take 2131492983 to 2131492985.
	 */
	public static final int account_ID = 2131492978;
	public static final int last_update = 2131493022;
	public static final int get_regcode = 2131493027;
	
	/**
	 * The verification-code fields and the accept_, ignore_ and refuse_ buttons share the run
	 * 2131493021 to 2131493030. It starts with push_refresh and last_update, although get_regcode
	 * (2131493027) is declared first.
	 */
	public static final int one_minute_time = 2131493026;
	public static final int input_received_verification_code = 2131493024;
	public static final int input_verification_code = 2131493023;
	public static final int resend_verification_code = 2131493025;
	public static final int confirm_ = 2131493153;
	public static final int push_refresh = 2131493021;
	public static final int qr_code = 2131493019;
	public static final int qr_des = 2131493020;
	public static final int select_album_title = 2131493015;
	public static final int share_to = 2131493016;
	public static final int noti_to = 2131493017;
	
	/**
	 * press_to_say is 2131493018, while select_album_title, share_to and noti_to, declared just
	 * above it, take 2131493015 to 2131493017.
	 */
	public static final int press_to_say = 2131493018;
	public static final int ignore_ = 2131493029;
	public static final int refuse_ = 2131493030;
	public static final int accept_ = 2131493028;
	
	public static final int see_more = 2131493031;
	public static final int more = 2131493032;
	public static final int reply = 2131493033;
	public static final int edit__ = 2131493034;
	public static final int imgview_des = 2131493035;
	public static final int space = 2131493036;
	
	public static final int qtxx = 2131493038;
	public static final int guide_page_text = 2131493037;
	public static final int capture_type = 2131492977;
	/**
	 * http_error_module_forbidden (2131493124) falls inside the login-failure run from login_faile
	 * (2131493119) to login_pre_schedule (2131493125), even though it is declared before them.
	 */
	public static final int http_error_module_forbidden = 2131493124;
	public static final int login_faile = 2131493119;
	public static final int login_authcode_error = 2131493120;
	public static final int login_account_not_exist = 2131493121;
	public static final int login_account_not_activate = 2131493122;
	public static final int login_account_forbidden = 2131493123;
	public static final int login_pre_schedule = 2131493125;
	
	public static final int forget = 2131493126;
	public static final int forget_pwd = 2131493127;
	public static final int input_your_account = 2131492979;
	public static final int next_step = 2131492980;
	public static final int submit = 2131492981;
	public static final int account_name = 2131492982;
	
	/**
	 * invite_format is 2131492988 and server_abnormal is 2131492987, and other_friend (2131492989)
	 * is numerically below invite_oneself (2131492990).
	 */
	public static final int invite_format = 2131492988;
	public static final int server_abnormal = 2131492987;
	public static final int invite_oneself = 2131492990;
	public static final int other_friend = 2131492989;
	
	public static final int invite_success = 2131492991;
	public static final int invite_fail = 2131492992;
	public static final int invite_result = 2131492993;
	public static final int make_sure = 2131492994;
	
	/**
	 * camera is 2131492995 and the local_* and voice_input fields take 2131492996 to 2131492999.
	 * add_pic and add_video continue at 2131493000 and 2131493001.
	 */
	public static final int voice_input = 2131492999;
	public static final int local_audio = 2131492998;
	public static final int local_camera = 2131492996;
	public static final int local_video = 2131492997;
	/**
	 * The emoticon names from previous (2131493175) to hold_hips (2131493206) cover every number
	 * in that range, but they are declared in scattered order and include colour, rose and
	 * supercilious_look from elsewhere in the source.
	 */
	public static final int crazy = 2131493190;
	public static final int previous = 2131493175;
	public static final int smile = 2131493177;
	public static final int next = 2131493176;
	public static final int naughty = 2131493178;
	public static final int smile_fatuously = 2131493179;
	public static final int snicker = 2131493180;
	/**
	 * titter (2131493183) is a different id from mood_titter (2131493213), and crazy (2131493190)
	 * is different from mood_crazy (2131493211). The emoticon and mood sets do not share values.
	 */
	public static final int titter = 2131493183;
	public static final int lovely = 2131493181;
	public static final int cattiness = 2131493182;
	public static final int fade = 2131493186;
	/**
	 * The password-change fields use 2131493128 to 2131493133, from old_password up to
	 * pass_edit_hint, and are declared out of numeric order.
	 */
	public static final int confirm_password = 2131493130;
	public static final int modify_success = 2131493131;
	
	public static final int re_input_new_password = 2131493132;
	public static final int pass_edit_hint = 2131493133;
	public static final int new_password = 2131493129;
	public static final int old_password = 2131493128;
	/**
	 * The retrieve-password and registered-address fields fill 2131493137 to 2131493147.
	 * receive_message_todo (2131493141) and default_send_to (2131493142), declared elsewhere, sit
	 * inside this span.
	 */
	public static final int retrieve_password_method = 2131493143;
	public static final int retrieve_password_by_phone = 2131493144;
	public static final int retrieve_password_by_email = 2131493145;
	public static final int re_obtain = 2131493147;
	public static final int input_acc = 2131493146;
	public static final int input_registered_phone_ = 2131493140;
	public static final int phone_registered_phone = 2131493139;
	public static final int input_registered_email_address = 2131493138;
	public static final int input_email_address = 2131493137;
	public static final int login_toast_error = 2131492923;
	public static final int chang_image = 2131493136;
	
	/**
	 * Titles take 2131493087 to 2131493090, contents 2131493091 to 2131493093 and receive texts
	 * 2131493094 to 2131493097. Within each block the order is feed, noti, updateclient, im. For
	 * example, notifi_im_title is 2131493090 and notifi_im_receive is 2131493096.
	 */
	public static final int notifi_im_title = 2131493090;
	public static final int notifi_noti_title = 2131493088;
	public static final int notifi_feed_title = 2131493087;
	public static final int notifi_updateclient_title = 2131493089;
	public static final int notifi_im_content = 2131493093;
	public static final int notifi_noti_content = 2131493092;
	public static final int notifi_feed_content = 2131493091;
	public static final int notifi_updateclient_receive = 2131493097;
	public static final int notifi_im_receive = 2131493096;
	public static final int notifi_noti_receive = 2131493095;
	public static final int notifi_feed_receive = 2131493094;
	
	/**
	 * The page and event fields here fill 2131493065 to 2131493086. The run starts at txfs and
	 * ends with welcome_event_id as its highest value.
	 */
	public static final int welcome_event_id = 2131493086;
	public static final int reg_event_id = 2131493085;
	public static final int interest_list_page = 2131493081;
	public static final int interest_page = 2131493082;
	public static final int make_friends_page = 2131493084;
	public static final int mshout_list_page = 2131493079;
	public static final int mshout_all_list_page = 2131493080;
	public static final int direct_contact_list_page = 2131493074;
	public static final int nearby_contact_list_page = 2131493075;
	public static final int setting_page = 2131493083;
	public static final int help_title_direct_name = 2131493066;
	public static final int txfs = 2131493065;
	public static final int help_classify_page = 2131493067;
	public static final int man_page = 2131493070;
	public static final int woman_page = 2131493071;
	public static final int help_newest_page = 2131493068;
	public static final int help_recommend_page = 2131493069;
	public static final int mshout_page = 2131493078;
	public static final int nearby_add_contact_list_page = 2131493077;
	public static final int direct_add_contact_list_page = 2131493076;
	/**
	 * A Java identifier cannot begin with a digit, so the leading underscore is what makes this
	 * name compile.
	 */
	public static final int _7add8_chat_room_page = 2131493073;
	public static final int chat_room_page = 2131493072;
	public static final int visitor_all = 2131493063;
	public static final int visitor_today = 2131493064;
	
	
	/**
	 * The personal_page fields, together with personal_edit_des_near and the two visitor fields,
	 * fill 2131493039 to 2131493064. personal_page_account (2131493044) is declared much further
	 * down.
	 */
	public static final int personal_page_gift = 2131493055;
	public static final int personal_page_pindao = 2131493042;
	public static final int personal_page_age = 2131493040;
	public static final int personal_page_xingzuo = 2131493041;
	public static final int personal_page_location = 2131493039;
	public static final int personal_page_basicinfos = 2131493043;
	public static final int personal_page_id = 2131493045;
	public static final int personal_page_sig = 2131493046;
	public static final int personal_page_shengxiao = 2131493047;
	public static final int personal_page_hometown = 2131493048;
	public static final int personal_page_home = 2131493049;
	public static final int personal_page_school = 2131493050;
	public static final int personal_page_job = 2131493051;
	public static final int personal_page_company = 2131493053;
	public static final int personal_page_contact = 2131493052;
	public static final int personal_page_focus = 2131493054;
	
	public static final int personal_page_nothing = 2131493058;
	public static final int personal_page_exchange = 2131493059;
	public static final int personal_page_buy = 2131493060;
	public static final int personal_page_treasure = 2131493056;
	public static final int personal_page_coins = 2131493057;
	public static final int personal_page_myvisitor = 2131493062;
	public static final int personal_edit_des_near = 2131493061;
	
	/**
	 * The sharing texts take 2131493375 to 2131493389, from share_to_qzone through share_failed,
	 * with use_login_button, finish and sharing among them.
	 */
	public static final int mingdao_share_content = 2131493377;
	public static final int confirm_to_use = 2131493246;
	/**
	 * menu (2131493098) and initial (2131493099) come right before the search fields, which take
	 * 2131493100 to 2131493103.
	 */
	public static final int menu = 2131493098;
	public static final int search_depth = 2131493100;
	public static final int search_common = 2131493101;
	public static final int search_voice = 2131493102;
	public static final int search_tags = 2131493103;
	public static final int initial = 2131493099;
	public static final int remove_someone = 2131493109;
	public static final int set_invisible = 2131493112;
	
	/**
	 * The visibility fields cover 2131493104 to 2131493112, with remove_someone (2131493109)
	 * declared before them. The detail fields follow at 2131493113 to 2131493118.
	 */
	public static final int dynamic_range = 2131493111;
	public static final int all_dynamic_friends = 2131493104;
	public static final int all_dynamic_public = 2131493105;
	public static final int all_dynamic_oneself = 2131493106;
	public static final int only_myself = 2131493107;
	public static final int part_dynamic_part = 2131493108;
	public static final int all_contacts_scene = 2131493110;
	
	public static final int detail_jl = 2131493113;
	public static final int detail_lfhz = 2131493114;
	public static final int detail_sq = 2131493115;
	public static final int detail_sdgl = 2131493116;
	public static final int detail_nearby = 2131493117;
	public static final int detail_qdqc = 2131493118;
	
	/**
	 * The fields from no_sd (2131493003) to notsend_save_or_not (2131493014) form a single run.
	 * share_pic (2131493009), declared near the end, falls inside it.
	 */
	public static final int share_video = 2131493010;
	public static final int share_voice = 2131493011;
	public static final int no_sd = 2131493003;
	public static final int publish = 2131493004;
	public static final int privacy = 2131493005;
	public static final int cloudfeed = 2131493006;
	public static final int attention = 2131493007;
	public static final int get_draft_or_not = 2131493008;
	public static final int notsend_save_or_not = 2131493014;
	public static final int nofriend_noshout = 2131493013;
	public static final int failed_tryagain = 2131493012;
	
	/**
	 * The registration-form fields span 2131493148 to 2131493165. set_nickname,
	 * input_your_nickname and input_your_password fill 2131493154 to 2131493156, and add_to_label
	 * and loading extend the run to 2131493167.
	 */
	public static final int gender_notice = 2131493150;
	public static final int set_pass = 2131493148;
	public static final int set_gender = 2131493149;
	public static final int input_pass = 2131493151;
	public static final int input_your_gender = 2131493157;
	public static final int input_your_mail_address = 2131493158;
	public static final int registered_success = 2131493159;
	public static final int login_rightnow = 2131493160;
	public static final int phone_chine = 2131493165;
	public static final int mail_address = 2131493161;
	public static final int read_already = 2131493164;
	public static final int password = 2131493162;
	public static final int account_weibo = 2131493134;
	public static final int account_tencent_weibo = 2131493135;
	public static final int input_your_pass = 2131493163;
	public static final int default_send_to = 2131493142;
	
	public static final int share_to_mingdao = 2131493378;
	public static final int share_to_qq = 2131493376;
	public static final int share_to_qzone = 2131493375;
	public static final int share_to_qzone_default = 2131493379;
	public static final int cold_sweat = 2131493189;
	public static final int daze = 2131493188;
	public static final int grieved = 2131493187;
	public static final int grin = 2131493184;
	public static final int curl_lip = 2131493197;
	public static final int disdain = 2131493199;
	
	public static final int doubt = 2131493193;
	public static final int hush = 2131493200;
	public static final int kiss = 2131493202;
	public static final int ok_mood = 2131493203;
	public static final int shake_hands = 2131493204;
	public static final int victory = 2131493205;
	public static final int spit = 2131493191;
	public static final int wipe_perspiration = 2131493194;
	public static final int hold_hips = 2131493206;
	public static final int shut_mouth = 2131493192;
	public static final int strong = 2131493195;
	public static final int weak = 2131493196;
	public static final int abnormal_information = 2131492986;
	public static final int complete = 2131492900;
	/**
	 * age (2131493426) is one below common_select_title_default (2131493427), and action_settings,
	 * hello_world and the two title_activity fields take 2131493422 to 2131493425.
	 */
	public static final int age = 2131493426;
	public static final int ok = 2131492899;
	/**
	 * back (2131492897), del (2131492898), ok (2131492899) and complete (2131492900) sit just
	 * below cancel (2131492901), whatever their position in the source.
	 */
	public static final int back = 2131492897;
	
	
	
	
	/**
	 * The twelve mood fields cover 2131493207 to 2131493218 without gaps. mood_rage is the lowest
	 * of them even though it is declared fourth.
	 */
	public static final int mood_complacent = 2131493208;
	public static final int mood_entangled = 2131493209;
	public static final int mood_happy = 2131493210;
	public static final int mood_rage = 2131493207;
	public static final int mood_crazy = 2131493211;
	public static final int mood_sad = 2131493212;
	public static final int mood_titter = 2131493213;
	public static final int mood_undespair = 2131493214;
	public static final int mood_bored = 2131493215;
	public static final int mood_cheerful = 2131493216;
	public static final int mood_depressed = 2131493217;
	public static final int mood_monster = 2131493218;
	

	/**
	 * colour (2131493198) belongs to the emoticon run. The flower_ fields, flower, pay_zfb and
	 * pay_card fill 2131493304 to 2131493329.
	 */
	public static final int colour = 2131493198;
	public static final int flower_hintcount = 2131493308;
	public static final int flower_howmuch = 2131493304;
	public static final int flower_all_count = 2131493305;
	public static final int flower_ = 2131493307;
	public static final int flower_diamonds = 2131493314;
	public static final int flower_isendtowho = 2131493313;
	public static final int flower_buyrose = 2131493316;
	public static final int flower_rose = 2131493309;
	public static final int flower_whosendtome = 2131493310;
	public static final int flower_whosendtohe = 2131493311;
	public static final int flower_whosendtoher = 2131493312;
	public static final int flower_money = 2131493315;
	public static final int flower_buyrose_count = 2131493317;
	public static final int flower_buyrose_description = 2131493318;
	public static final int flower_buyrose_record = 2131493319;
	public static final int flower_synthetic_diamonds_count = 2131493320;
	public static final int flower_synthetic_diamonds_record = 2131493321;
	public static final int flower_synthetic_diamonds_need_flower = 2131493322;
	public static final int flower_exchange_record = 2131493323;
	public static final int flower_diamonds_exchangecash_description = 2131493324;
	public static final int flower_diamonds_exchangecash_count_description = 2131493325;
	/**
	 * pay_zfb (2131493326) and pay_card (2131493327) lie inside the flower run, between
	 * flower_diamonds_exchangecash_count_description and flower_receive_today.
	 */
	public static final int pay_zfb = 2131493326;
	public static final int pay_card = 2131493327;
	public static final int flower_receive_today = 2131493328;
	public static final int flower_send_today = 2131493329;
	
	/**
	 * The fields from content_cant_be_blank (2131493219) to re_record (2131493245) cover that
	 * whole range. send_recruitment and send_application take 2131493227 and 2131493228.
	 */
	public static final int content_cant_be_blank = 2131493219;
	public static final int toast_net_error = 2131493220;
	public static final int crop_cancel = 2131493221;
	public static final int crop_save = 2131493222;
	public static final int crop_saving_image = 2131493223;
	public static final int crop_preparing_card = 2131493224;
	public static final int crop_no_storage_card = 2131493225;
	public static final int crop_not_enough_space = 2131493226;
	public static final int arrive = 2131493233;
	public static final int authorities = 2131493232;
	public static final int send_recruitment = 2131493227;
	public static final int received_message = 2131493229;
	public static final int my_reply = 2131493230;
	public static final int my_send_content = 2131493231;
	public static final int add_photo = 2131493234;
	public static final int add_position = 2131493236;
	public static final int send_to_shout = 2131493237;
	public static final int say_silence = 2131493238;
	public static final int say_silence_hint = 2131493239;
	public static final int record_again = 2131493235;
	public static final int click_to_record = 2131493244;
	public static final int visit_limit = 2131493240;
	public static final int visit_limit_hint = 2131493241;
	public static final int same_as_default_settings = 2131493242;
	public static final int re_record = 2131493245;
	public static final int nil = 2131493243;
	public static final int hello_world = 2131493423;
	public static final int title_activity_new__details_ = 2131493424;
	public static final int title_activity_authorization_contact_set = 2131493425;
	/**
	 * This is the third blank final, with the same single-assignment and run-time-read rules as
	 * data_notfinish. The static block gives it 2131493431, which continues the run after
	 * common_select_title_quyu (2131493430).
	 */
	public static final int common_select_title_hangye;
	public static final int common_select_title_default = 2131493427;
	public static final int common_select_title_xingzuo = 2131493428;
	public static final int common_select_title_shengxiao = 2131493429;
	public static final int common_select_title_quyu = 2131493430;
	
	
	/**
	 * The common_msg fields and common_use fill 2131493404 to 2131493420. The set_background
	 * variants do not follow their declaration order: zhijie is 2131493411 and fujin is
	 * 2131493412.
	 */
	public static final int common_msg_network_error = 2131493404;
	public static final int common_msg_dealing_error = 2131493405;
	public static final int common_msg_dealing_success = 2131493406;
	public static final int common_msg_dealing = 2131493407;
	public static final int common_msg_set_background_first_page = 2131493410;
	public static final int common_msg_set_background_personal_for_fujin = 2131493412;
	public static final int common_msg_set_background_personal_for_bang = 2131493413;
	public static final int common_msg_set_background_personal_for_zhijie = 2131493411;
	public static final int common_msg_set_personal_header = 2131493414;
	public static final int common_msg_use_template = 2131493408;
	public static final int common_use = 2131493409;
	
	public static final int common_msg_save_to_local = 2131493415;
	public static final int common_msg_see_original_pic = 2131493416;
	public static final int common_msg_make_it_album_cover = 2131493417;
	public static final int common_msg_see_head_image = 2131493418;
	public static final int common_msg_edit_head_image = 2131493419;
	public static final int common_msg_getting_setting_info = 2131493420;
	
	/**
	 * photos_wall_msg_receiving (2131493272) starts the photo-wall run, which continues without
	 * gaps to photos_wall_title_visible_range (2131493302).
	 */
	public static final int photos_wall_msg_creating = 2131493276;
	public static final int photos_wall_msg_creating_fail = 2131493277;
	public static final int photos_wall_msg_dealing = 2131493278;
	public static final int photos_wall_msg_dealing_error = 2131493279;
	public static final int photos_wall_msg_dealing_success = 2131493280;
	public static final int photos_wall_msg_network_error = 2131493281;
	public static final int photos_wall_msg_uploading = 2131493282;
	public static final int photos_wall_msg_uploading_fail = 2131493283;
	public static final int photos_wall_msg_uploading_success = 2131493284;
	public static final int photos_wall_msg_moving = 2131493273;
	public static final int photos_wall_msg_receiving = 2131493272;
	
	public static final int photos_wall_msg_moving_success = 2131493274;
	public static final int photos_wall_msg_moving_fail = 2131493275;
	public static final int photos_wall_msg_delete_success = 2131493286;
	public static final int photos_wall_msg_delete_fail = 2131493285;
	public static final int photos_wall_msg_add_pic_first = 2131493288;
	/**
	 * The extra space before the equals sign does not matter to Java. The value 2131493287 sits
	 * between delete_fail (2131493285) and add_pic_first (2131493288).
	 */
	public static final int photos_wall_msg_delete_fail_cause_of_deny  = 2131493287;
	public static final int photos_wall_msg_select_album_first = 2131493289;
	public static final int photos_wall_msg_please_select_album = 2131493290;
	public static final int photos_wall_msg_no_such_album = 2131493291;
	
	public static final int photos_wall_menu_title_take_photo = 2131493292;
	public static final int photos_wall_menu_title_take_photo_from_local = 2131493293;
	public static final int photos_wall_menu_title_edit_album = 2131493294;
	public static final int photos_wall_menu_title_manage_photos = 2131493295;
	public static final int photos_wall_menu_title_manage = 2131493296;
	public static final int photos_wall_title_photos_move_to = 2131493297;
	public static final int photos_wall_menu_title_create_new_album = 2131493298;
	
	public static final int photos_wall_setting_single_album_for_fujin = 2131493299;
	public static final int photos_wall_setting_single_album_for_bang = 2131493300;
	public static final int photos_wall_setting_use_zhijiebang_album = 2131493301;
	public static final int photos_wall_title_visible_range = 2131493302;
	
	/**
	 * flower (2131493306) sits between flower_all_count (2131493305) and flower_ (2131493307). The
	 * chat-room fields below take 2131493255 to 2131493271.
	 */
	public static final int flower = 2131493306;
	public static final int chatroom_join_in_add = 2131493266;
	public static final int chatroom_join_in_wait = 2131493267;
	public static final int chatroom_personcount_noti = 2131493268;
	public static final int delete_and_quit = 2131493265;
	public static final int close_message_remind = 2131493264;
	public static final int chatroom_wait = 2131493269;
	public static final int chatroom_use_rose = 2131493270;
	public static final int no_name_im = 2131493263;
	public static final int unnamed = 2131493262;
	public static final int group_qr_code = 2131493261;
	public static final int group_name = 2131493258;
	public static final int lastest_im = 2131493256;
	public static final int create_new_im = 2131493255;
	public static final int set_chat_background = 2131493259;
	public static final int select_chat_background = 2131493260;
	public static final int scan_qr_code = 2131493257;
	
	/**
	 * say_what, visible_authorization and see_all_content take 2131493249, 2131493248 and
	 * 2131493247, and the fields from share_url_cansel to audio_cansel fill 2131493250 to
	 * 2131493254.
	 */
	public static final int say_what = 2131493249;
	public static final int visible_authorization = 2131493248;
	public static final int see_all_content = 2131493247;
	public static final int share_url_cansel = 2131493250;
	public static final int share_url_send = 2131493251;
	public static final int speech_recognition = 2131493252;
	
	public static final int audio_pross = 2131493002;
	
	/**
	 * The platform-name fields, from sinaweibo (2131493342) to line (2131493374), cover that whole
	 * range. Many of them, such as dropbox and instagram, are declared near the end.
	 */
	public static final int line = 2131493374;
	public static final int facebook = 2131493348;
	public static final int qq = 2131493362;
	public static final int googleplus = 2131493360;
	public static final int foursquare = 2131493361;
	public static final int douban = 2131493356;
	public static final int qzone = 2131493344;
	public static final int sinaweibo = 2131493342;
	public static final int mingdao = 2131493371;
	public static final int shortmessage = 2131493352;
	public static final int kaixin = 2131493351;
	public static final int neteasemicroblog = 2131493355;
	public static final int renren = 2131493350;
	
	public static final int sohumicroblog = 2131493353;
	public static final int sohusuishenkan = 2131493354;
	public static final int twitter = 2131493349;
	public static final int tencentweibo = 2131493343;
	
	public static final int wechatmoments = 2131493346;
	public static final int wechatfavorite = 2131493347;
	public static final int wechat = 2131493345;
	/**
	 * The client_inavailable fields take 2131493333 to 2131493341. weibo_oauth_regiseter, website
	 * and weibo_upload_content come just before them at 2131493330 to 2131493332.
	 */
	public static final int pinterest_client_inavailable = 2131493336;
	public static final int qq_client_inavailable = 2131493335;
	public static final int wechat_client_inavailable = 2131493333;
	public static final int google_plus_client_inavailable = 2131493334;
	public static final int line_client_inavailable = 2131493339;
	public static final int kakaotalk_client_inavailable = 2131493340;
	public static final int kakaostory_client_inavailable = 2131493341;
	public static final int website = 2131493331;
	public static final int weibo_oauth_regiseter = 2131493330;
	
	public static final int instagram_client_inavailable = 2131493337;
	public static final int kakaotalk = 2131493372;
	public static final int kakaostory = 2131493373;
	public static final int weibo_upload_content = 2131493332;
	
	/**
	 * The weekday fields are declared alphabetically, but their values run from Mon (2131493168)
	 * to Sun (2131493174). Today is separate, at 2131493303.
	 */
	public static final int Fri = 2131493172;
	public static final int Mon = 2131493168;
	public static final int Sat = 2131493173;
	public static final int Sun = 2131493174;
	public static final int Thu = 2131493171;
	public static final int Today = 2131493303;
	public static final int Tue = 2131493169;
	public static final int Wed = 2131493170;
	/**
	 * Java names are case-sensitive, so XMPP_effect (2131492975) and XMpp_uneffect (2131492976)
	 * must be spelled exactly as declared.
	 */
	public static final int XMPP_effect = 2131492975;
	public static final int XMpp_uneffect = 2131492976;
	public static final int add_pic = 2131493000;
	public static final int add_to_label = 2131493166;
	public static final int add_video = 2131493001;
	public static final int album_title_tietu = 2131493271;
	/**
	 * The app_center fields take 2131493394 to 2131493397 in the order install, uninstall, open,
	 * title, which differs from the alphabetical declaration order.
	 */
	public static final int app_center_install = 2131493394;
	public static final int app_center_open = 2131493396;
	public static final int app_center_title = 2131493397;
	public static final int app_center_uninstall = 2131493395;
	public static final int audio_cansel = 2131493254;
	public static final int authlogbind = 2131492968;
	public static final int authorize = 2131492935;
	public static final int camera = 2131492995;
	public static final int copyright = 2131492944;
	public static final int crash_text = 2131492887;
	public static final int dropbox = 2131493366;
	public static final int evernote = 2131493358;
	public static final int finish = 2131493381;
	public static final int flickr = 2131493364;
	public static final int input_your_nickname = 2131493155;
	public static final int input_your_password = 2131493156;
	public static final int instagram = 2131493368;
	public static final int linkedin = 2131493359;
	public static final int list_friends = 2131493388;
	public static final int loading = 2131493167;
	/**
	 * The location_dialog fields fill 2131493398 to 2131493402: title, content, btn_left,
	 * btn_right, fail_toast.
	 */
	public static final int location_dialog_btn_left = 2131493400;
	public static final int location_dialog_btn_right = 2131493401;
	public static final int location_dialog_content = 2131493399;
	public static final int location_dialog_fail_toast = 2131493402;
	public static final int location_dialog_title = 2131493398;
	public static final int login_success = 2131492930;
	public static final int multi_share = 2131493384;
	public static final int office_phone = 2131492878;
	public static final int personal_page_account = 2131493044;
	public static final int phone_information = 2131492984;
	public static final int pinterest = 2131493363;
	public static final int process_sending = 2131492922;
	public static final int program_version = 2131492985;
	public static final int receive_message_todo = 2131493141;
	public static final int receive_notice = 2131492974;
	public static final int receive_trends = 2131492973;
	public static final int rose = 2131493185;
	public static final int select_one_plat_at_least = 2131493387;
	public static final int send_application = 2131493228;
	public static final int send_ok = 2131493253;
	public static final int set_nickname = 2131493154;
	public static final int shake2share = 2131493393;
	public static final int share = 2131493383;
	public static final int share_canceled = 2131493386;
	public static final int share_completed = 2131493385;
	public static final int share_failed = 2131493389;
	public static final int share_pic = 2131493009;
	public static final int sharing = 2131493382;
	/**
	 * The statistics fields cover 2131493432 to 2131493439. statistics_reg_enter is the lowest and
	 * statistics_reg_enter_luosuo the highest.
	 */
	public static final int statistics_login_enter = 2131493433;
	public static final int statistics_reg_enter = 2131493432;
	public static final int statistics_reg_enter_luosuo = 2131493439;
	public static final int statistics_reg_input_phone = 2131493434;
	public static final int statistics_reg_input_verifycode = 2131493436;
	public static final int statistics_reg_request_verifycode = 2131493435;
	public static final int statistics_reg_submit_phone = 2131493437;
	public static final int statistics_reg_submit_profile = 2131493438;
	public static final int supercilious_look = 2131493201;
	public static final int time = 2131492983;
	public static final int title_activity_seclet_area2 = 2131493421;
	public static final int title_jl = 2131493403;
	public static final int tumblr = 2131493365;
	public static final int use_login_button = 2131493380;
	public static final int vkontakte = 2131493367;
	public static final int yixin = 2131493369;
	public static final int yixin_client_inavailable = 2131493338;
	public static final int yixinmoments = 2131493370;
	public static final int youdao = 2131493357;

	static {
		// The static block runs once, when the class is initialized. A read of any of the three
		// blank finals triggers that, but a read of a literal-initialized field does not, because
		// its value is already compiled into the reader.
		common_select_title_hangye = 2131493431;
		// This assignment is the only place data_notfinish gets a value. A second assignment
		// anywhere would be a compile error.
		data_notfinish = 2131494067;
		// This sets name to 2131492869, the gap between weibo_success and my_name.
		name = 2131492869;
	}

}
