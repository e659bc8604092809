/*
 * Holds a flat table of 573 named int constants, one identifier per drawable name, with no
 * methods, state or behavior beyond the values themselves. Every value shares the same upper half,
 * 0x7f02, and the lower half counts up by exactly one from 0x0000 to 0x023c, so no two fields
 * share a value. The fields appear in strict character-by-character order of their names, and each
 * value is that field's position in the list. Callers read the fields directly, and no field
 * depends on another or on any call order.
 */
package com.telvolin;

/**
 * Declared final, so it cannot be subclassed, but it has no explicit constructor, so the implicit
 * public no-argument constructor still lets code create empty instances. The dollar sign is an
 * ordinary identifier character here, so this is a top-level class whose simple name contains it.
 * Every field is static, final and set to a constant int, which makes each a constant variable:
 * javac copies the literal into any class that reads it. After a value changes, code compiled
 * against the old value keeps the old number until it is recompiled.
 */
public final class R$drawable {
    /**
     * Opens the sequence with a low half of zero, so its decimal value is 127 × 16777216 + 2 ×
     * 65536 = 2130837504. The high byte 0x7f is below 0x80, so this and every later value is a
     * positive int with no sign-bit surprises when compared or stored.
     */
    public static final int actionbar_camera_icon=0x7f020000;
    /**
     * Low half 0x0001, one past the field above, because "add" sorts right after
     * "actionbar_camera_icon" ('d' follows 'c' at the second character). The same rule places
     * every later field: its value equals the number of names that sort before it.
     */
    public static final int add=0x7f020001;
    public static final int app_panel_video_icon=0x7f020002;
    public static final int app_pref_bg=0x7f020003;
    /**
     * A base name sorts before its longer variants because a shorter string that is a prefix of
     * another comes first. So appitem_del_btn takes 0x04, appitem_del_btn_normal takes 0x05 and
     * appitem_del_btn_pressed takes 0x06, and the plain name always ends up lowest in such a trio.
     */
    public static final int appitem_del_btn=0x7f020004;
    public static final int appitem_del_btn_normal=0x7f020005;
    public static final int appitem_del_btn_pressed=0x7f020006;
    public static final int auth_result_doing=0x7f020007;
    public static final int auth_result_failed=0x7f020008;
    public static final int auth_result_success=0x7f020009;
    public static final int auto_create_des_bg=0x7f02000a;
    public static final int back=0x7f02000b;
    /**
     * The three rounded-corner bottom groups (left, right, plain bottom) each form a
     * base-normal-pressed run of three, at 0x0c–0x0e, 0x0f–0x11 and 0x12–0x14. "left" and "right"
     * both sort before "round", so the plain bottom trio comes last.
     */
    public static final int background_bottom_left_round_corner=0x7f02000c;
    public static final int background_bottom_left_round_corner_normal=0x7f02000d;
    public static final int background_bottom_left_round_corner_pressed=0x7f02000e;
    public static final int background_bottom_right_round_corner=0x7f02000f;
    public static final int background_bottom_right_round_corner_normal=0x7f020010;
    public static final int background_bottom_right_round_corner_pressed=0x7f020011;
    public static final int background_bottom_round_corner=0x7f020012;
    public static final int background_bottom_round_corner_normal=0x7f020013;
    public static final int background_bottom_round_corner_pressed=0x7f020014;
    public static final int background_gray_round_corner=0x7f020015;
    public static final int background_orange_round_corner=0x7f020016;
    public static final int background_round_corner=0x7f020017;
    public static final int background_transparent_round_corner=0x7f020018;
    public static final int background_yellow_round_corner=0x7f020019;
    public static final int bbs_buy=0x7f02001a;
    public static final int bbs_communication=0x7f02001b;
    public static final int bbs_item_content_bg=0x7f02001c;
    public static final int bbs_item_imgs=0x7f02001d;
    public static final int bbs_sells=0x7f02001e;
    public static final int bg_follows_msg_count=0x7f02001f;
    public static final int blue_add=0x7f020020;
    /**
     * Eighteen brand_icon_ fields occupy 0x21 through 0x32 in an unbroken run (0x32 − 0x21 + 1 =
     * 18), sorted by the suffix after the shared prefix. Code that walks them by value can rely on
     * that span only while no name sorting inside it is added or removed.
     */
    public static final int brand_icon_aodi=0x7f020021;
    public static final int brand_icon_baoma=0x7f020022;
    public static final int brand_icon_benchi=0x7f020023;
    public static final int brand_icon_bentian=0x7f020024;
    public static final int brand_icon_biaozhi=0x7f020025;
    public static final int brand_icon_bieke=0x7f020026;
    public static final int brand_icon_biyadi=0x7f020027;
    public static final int brand_icon_dazhong=0x7f020028;
    public static final int brand_icon_fengtian=0x7f020029;
    public static final int brand_icon_fute=0x7f02002a;
    public static final int brand_icon_jili=0x7f02002b;
    public static final int brand_icon_mazida=0x7f02002c;
    public static final int brand_icon_qirui=0x7f02002d;
    public static final int brand_icon_richan=0x7f02002e;
    public static final int brand_icon_xiali=0x7f02002f;
    public static final int brand_icon_xiandai=0x7f020030;
    public static final int brand_icon_xuefulan=0x7f020031;
    public static final int brand_icon_xuetielong=0x7f020032;
    /**
     * Every btn_ field comes before every button_ field because at the third character 'n' (0x6E)
     * sorts before 'u' (0x75). Within each colour, "normal_shape" sorts before "pressed_shape",
     * which sorts before "selector", so btn_blue_normal_shape, btn_blue_pressed_shape and
     * btn_blue_selector take 0x33, 0x34 and 0x35.
     */
    public static final int btn_blue_normal_shape=0x7f020033;
    public static final int btn_blue_pressed_shape=0x7f020034;
    public static final int btn_blue_selector=0x7f020035;
    public static final int btn_bottom_selector=0x7f020036;
    public static final int btn_cancel_bj=0x7f020037;
    public static final int btn_cancel_normal_shape=0x7f020038;
    public static final int btn_cancel_pressed_shape=0x7f020039;
    public static final int btn_gray_normal_shape=0x7f02003a;
    public static final int btn_gray_pressed_shape=0x7f02003b;
    public static final int btn_gray_selector=0x7f02003c;
    public static final int btn_green_normal_shape=0x7f02003d;
    public static final int btn_green_pressed_shape=0x7f02003e;
    public static final int btn_green_selector=0x7f02003f;
    public static final int btn_logout_normal_shape=0x7f020040;
    public static final int btn_logout_pressed_shape=0x7f020041;
    public static final int btn_style_alert_dialog_background=0x7f020042;
    public static final int btn_style_alert_dialog_special=0x7f020043;
    public static final int btn_white_normal_shape=0x7f020044;
    public static final int btn_white_pressed_shape=0x7f020045;
    public static final int btn_white_selector=0x7f020046;
    /**
     * The button_ block runs from 0x47 to 0x7a, which is 0x7a − 0x47 + 1 = 52 consecutive values.
     * Its members share no numeric stride by colour or state, so finding one from another requires
     * the field name, not arithmetic.
     */
    public static final int button_auth_normal=0x7f020047;
    public static final int button_auth_pressed=0x7f020048;
    public static final int button_auth_selector=0x7f020049;
    public static final int button_bg=0x7f02004a;
    public static final int button_blue_normal=0x7f02004b;
    public static final int button_blue_pressed=0x7f02004c;
    public static final int button_blue_selector=0x7f02004d;
    public static final int button_gray_round_normal=0x7f02004e;
    public static final int button_gray_round_pressed=0x7f02004f;
    public static final int button_login_bg=0x7f020050;
    public static final int button_myprofile_selector=0x7f020051;
    public static final int button_normal_shape=0x7f020052;
    /**
     * Names with "option_" sort before names with "options" because '_' (0x5F) comes before 's'
     * (0x73). That is why button_option_menu through button_option_unable_push (0x53–0x56) precede
     * button_options_blue at 0x57.
     */
    public static final int button_option_menu=0x7f020053;
    public static final int button_option_pushed=0x7f020054;
    public static final int button_option_pushing=0x7f020055;
    public static final int button_option_unable_push=0x7f020056;
    public static final int button_options_blue=0x7f020057;
    public static final int button_options_blue_selector=0x7f020058;
    public static final int button_options_car_tag_selector=0x7f020059;
    public static final int button_options_car_tag_tab_off=0x7f02005a;
    public static final int button_options_car_tag_tab_on=0x7f02005b;
    public static final int button_options_green=0x7f02005c;
    public static final int button_options_green_selector=0x7f02005d;
    public static final int button_options_normal=0x7f02005e;
    public static final int button_options_purple=0x7f02005f;
    public static final int button_options_purple_selector=0x7f020060;
    public static final int button_options_red=0x7f020061;
    public static final int button_options_red_selector=0x7f020062;
    public static final int button_options_yellow=0x7f020063;
    public static final int button_options_yellow_selector=0x7f020064;
    public static final int button_orange_normal=0x7f020065;
    public static final int button_orange_pressed=0x7f020066;
    public static final int button_orange_selector=0x7f020067;
    public static final int button_register_bg=0x7f020068;
    public static final int button_round_blue_normal=0x7f020069;
    public static final int button_round_blue_pressed=0x7f02006a;
    public static final int button_round_blue_selector=0x7f02006b;
    public static final int button_round_gray_selector=0x7f02006c;
    public static final int button_round_orange_normal=0x7f02006d;
    public static final int button_round_orange_pressed=0x7f02006e;
    public static final int button_round_orange_selector=0x7f02006f;
    public static final int button_round_white_normal=0x7f020070;
    public static final int button_round_white_pressed=0x7f020071;
    public static final int button_round_white_selector=0x7f020072;
    public static final int button_selector_shape=0x7f020073;
    public static final int button_send_image_normal=0x7f020074;
    public static final int button_send_image_pressed=0x7f020075;
    public static final int button_send_image_selector=0x7f020076;
    public static final int button_text_bg_normal=0x7f020077;
    public static final int button_white_normal=0x7f020078;
    public static final int button_white_pressed=0x7f020079;
    public static final int button_white_selector=0x7f02007a;
    /**
     * camera_switch_normal, camera_switch_pressed and camera_switch_selector hold 0x7b, 0x7c and
     * 0x7d. In these trios, the names ending in _normal and _pressed sort ahead of _selector, so
     * the selector value is always the highest of the three.
     */
    public static final int camera_switch_normal=0x7f02007b;
    public static final int camera_switch_pressed=0x7f02007c;
    public static final int camera_switch_selector=0x7f02007d;
    public static final int car_image_frond=0x7f02007e;
    public static final int car_image_other=0x7f02007f;
    public static final int car_image_side=0x7f020080;
    /**
     * Every chat_ field precedes every chatfrom_, chats_ and chatting_ field, because '_' (0x5F)
     * sorts below every lower-case letter. chat_car_normal therefore takes 0x81 and the chat_ run
     * continues to 0xa5 before chatfrom_bg appears at 0xa6.
     */
    public static final int chat_car_normal=0x7f020081;
    public static final int chat_car_pressed=0x7f020082;
    public static final int chat_carsource_selector=0x7f020083;
    public static final int chat_edit=0x7f020084;
    public static final int chat_edit_normal=0x7f020085;
    public static final int chat_error_item_bg=0x7f020086;
    public static final int chat_face_normal=0x7f020087;
    public static final int chat_face_pressed=0x7f020088;
    public static final int chat_face_selector=0x7f020089;
    public static final int chat_file_normal=0x7f02008a;
    public static final int chat_file_pressed=0x7f02008b;
    public static final int chat_file_selector=0x7f02008c;
    public static final int chat_image_normal=0x7f02008d;
    public static final int chat_image_pressed=0x7f02008e;
    public static final int chat_image_selector=0x7f02008f;
    public static final int chat_item_file=0x7f020090;
    public static final int chat_location_noraml=0x7f020091;
    public static final int chat_location_pressed=0x7f020092;
    public static final int chat_location_selector=0x7f020093;
    public static final int chat_press_speak_btn=0x7f020094;
    public static final int chat_press_speak_btn_normal=0x7f020095;
    public static final int chat_press_speak_btn_pressed=0x7f020096;
    public static final int chat_send_btn_normal=0x7f020097;
    public static final int chat_send_btn_pressed=0x7f020098;
    public static final int chat_send_btn_selector=0x7f020099;
    public static final int chat_takepic_normal=0x7f02009a;
    public static final int chat_takepic_pressed=0x7f02009b;
    public static final int chat_takepic_selector=0x7f02009c;
    /**
     * chat_video_mask_to takes 0x9d, just before chat_video_normal at 0x9e, because "mask" sorts
     * before "normal" at the first letter. So the video group occupies four values, not the three
     * of the neighbouring normal/pressed/selector groups.
     */
    public static final int chat_video_mask_to=0x7f02009d;
    public static final int chat_video_normal=0x7f02009e;
    public static final int chat_video_pressed=0x7f02009f;
    public static final int chat_video_selector=0x7f0200a0;
    public static final int chat_voice_call_normal=0x7f0200a1;
    public static final int chat_voice_call_pressed=0x7f0200a2;
    public static final int chat_voice_call_receive=0x7f0200a3;
    public static final int chat_voice_call_selector=0x7f0200a4;
    public static final int chat_voice_call_self=0x7f0200a5;
    /**
     * chatfrom_bg, chatfrom_bg_focused and chatfrom_bg_normal take 0xa6–0xa8. The plain name sorts
     * first, and "focused" sorts before "normal". chatfrom_voice_playing follows at 0xa9, then its
     * _f1, _f2 and _f3 variants at 0xaa–0xac, four values in all.
     */
    public static final int chatfrom_bg=0x7f0200a6;
    public static final int chatfrom_bg_focused=0x7f0200a7;
    public static final int chatfrom_bg_normal=0x7f0200a8;
    public static final int chatfrom_voice_playing=0x7f0200a9;
    public static final int chatfrom_voice_playing_f1=0x7f0200aa;
    public static final int chatfrom_voice_playing_f2=0x7f0200ab;
    public static final int chatfrom_voice_playing_f3=0x7f0200ac;
    /**
     * "chats" sorts after "chatfrom" ('s' follows 'f') but before "chatting" ('s' precedes 't'),
     * which puts the two chats_container trios at 0xad–0xb2, between the two chat-background
     * families.
     */
    public static final int chats_container_left_normal=0x7f0200ad;
    public static final int chats_container_left_pressed=0x7f0200ae;
    public static final int chats_container_left_selector=0x7f0200af;
    public static final int chats_container_right_normal=0x7f0200b0;
    public static final int chats_container_right_pressed=0x7f0200b1;
    public static final int chats_container_right_selector=0x7f0200b2;
    public static final int chatting_biaoqing_btn_enable=0x7f0200b3;
    public static final int chatting_biaoqing_btn_normal=0x7f0200b4;
    public static final int chatting_setmode_keyboard_btn=0x7f0200b5;
    public static final int chatting_setmode_keyboard_btn_normal=0x7f0200b6;
    public static final int chatting_setmode_keyboard_btn_pressed=0x7f0200b7;
    public static final int chatting_setmode_voice_btn=0x7f0200b8;
    public static final int chatting_setmode_voice_btn_normal=0x7f0200b9;
    public static final int chatting_setmode_voice_btn_pressed=0x7f0200ba;
    /**
     * The chatto_ fields mirror the chatfrom_ fields one-for-one, seven each, and sit exactly 0x15
     * (21) higher. For example, chatfrom_bg is 0xa6 and chatto_bg is 0xbb, and
     * chatfrom_voice_playing_f3 is 0xac and chatto_voice_playing_f3 is 0xc1. The offset holds only
     * because exactly 21 names sort between the two families.
     */
    public static final int chatto_bg=0x7f0200bb;
    public static final int chatto_bg_focused=0x7f0200bc;
    public static final int chatto_bg_normal=0x7f0200bd;
    public static final int chatto_voice_playing=0x7f0200be;
    public static final int chatto_voice_playing_f1=0x7f0200bf;
    public static final int chatto_voice_playing_f2=0x7f0200c0;
    public static final int chatto_voice_playing_f3=0x7f0200c1;
    public static final int checkbox_bg_gray_selector=0x7f0200c2;
    public static final int checkbox_bg_selector=0x7f0200c3;
    public static final int close_icon=0x7f0200c4;
    public static final int close_pushing=0x7f0200c5;
    public static final int common_tab_bg=0x7f0200c6;
    public static final int confirm_dialog_bg2=0x7f0200c7;
    public static final int confirm_dialog_bottom_bg=0x7f0200c8;
    public static final int confirm_dialog_top_bg=0x7f0200c9;
    public static final int contact_list_normal=0x7f0200ca;
    public static final int contact_list_selected=0x7f0200cb;
    public static final int contact_list_togroup=0x7f0200cc;
    public static final int context_menu_item_bg=0x7f0200cd;
    public static final int conversation_normal=0x7f0200ce;
    public static final int conversation_selected=0x7f0200cf;
    public static final int default_image=0x7f0200d0;
    public static final int delete_expression=0x7f0200d1;
    public static final int dialog_title_background=0x7f0200d2;
    /**
     * dx_checkbox_gray_on, dx_checkbox_off and dx_checkbox_on take 0xd3, 0xd4 and 0xd5. "gray"
     * sorts first, then "off" before "on" because at the second character 'f' sorts before 'n'.
     */
    public static final int dx_checkbox_gray_on=0x7f0200d3;
    public static final int dx_checkbox_off=0x7f0200d4;
    public static final int dx_checkbox_on=0x7f0200d5;
    public static final int edit_text_bg=0x7f0200d6;
    /**
     * The ee_ numbers follow string order, not numeric order, because digits compare one character
     * at a time. ee_1 is 0xd7 and ee_10 is 0xd8, then ee_11 through ee_19 continue up to 0xe1
     * before ee_2 appears at 0xe2. ee_9 ends the run at 0xf9. The 35 fields span 0xf9 − 0xd7 + 1 =
     * 35 values, but value minus 0xd7 plus one does not give the number in the name.
     */
    public static final int ee_1=0x7f0200d7;
    public static final int ee_10=0x7f0200d8;
    public static final int ee_11=0x7f0200d9;
    public static final int ee_12=0x7f0200da;
    public static final int ee_13=0x7f0200db;
    public static final int ee_14=0x7f0200dc;
    public static final int ee_15=0x7f0200dd;
    public static final int ee_16=0x7f0200de;
    public static final int ee_17=0x7f0200df;
    public static final int ee_18=0x7f0200e0;
    public static final int ee_19=0x7f0200e1;
    public static final int ee_2=0x7f0200e2;
    public static final int ee_20=0x7f0200e3;
    public static final int ee_21=0x7f0200e4;
    public static final int ee_22=0x7f0200e5;
    public static final int ee_23=0x7f0200e6;
    public static final int ee_24=0x7f0200e7;
    public static final int ee_25=0x7f0200e8;
    public static final int ee_26=0x7f0200e9;
    public static final int ee_27=0x7f0200ea;
    public static final int ee_28=0x7f0200eb;
    public static final int ee_29=0x7f0200ec;
    public static final int ee_3=0x7f0200ed;
    public static final int ee_30=0x7f0200ee;
    public static final int ee_31=0x7f0200ef;
    public static final int ee_32=0x7f0200f0;
    public static final int ee_33=0x7f0200f1;
    public static final int ee_34=0x7f0200f2;
    public static final int ee_35=0x7f0200f3;
    public static final int ee_4=0x7f0200f4;
    public static final int ee_5=0x7f0200f5;
    public static final int ee_6=0x7f0200f6;
    public static final int ee_7=0x7f0200f7;
    public static final int ee_8=0x7f0200f8;
    public static final int ee_9=0x7f0200f9;
    /**
     * empty_photo follows ee_9 directly at 0xfa because "em" sorts after "ee" at the second
     * character. Names with other letters in that position do not break into the ee_ run.
     */
    public static final int empty_photo=0x7f0200fa;
    public static final int empty_view_friend_trends=0x7f0200fb;
    public static final int filter_arrow_down=0x7f0200fc;
    public static final int filter_arrow_selector=0x7f0200fd;
    public static final int filter_arrow_up=0x7f0200fe;
    public static final int filter_bg_checked=0x7f0200ff;
    public static final int filter_bg_normal=0x7f020100;
    public static final int filter_bg_pressed=0x7f020101;
    public static final int filter_bg_selector=0x7f020102;
    public static final int flash=0x7f020103;
    public static final int groups_icon=0x7f020104;
    public static final int guobiao_bg_left_normal=0x7f020105;
    public static final int guobiao_bg_left_pressed=0x7f020106;
    public static final int guobiao_bg_left_selector=0x7f020107;
    public static final int guobiao_bg_right_normal=0x7f020108;
    public static final int guobiao_bg_right_pressed=0x7f020109;
    public static final int guobiao_bg_right_selector=0x7f02010a;
    public static final int guobiao_bg_selector=0x7f02010b;
    public static final int horizontal_progress_bar=0x7f02010c;
    /**
     * All ic_ fields come before all icon_ fields because, at the third character, '_' (0x5F)
     * sorts before 'o' (0x6F). The ic_ run fills 0x10d–0x116, and the icon_ run starts at 0x117.
     */
    public static final int ic_image_def=0x7f02010d;
    public static final int ic_image_error=0x7f02010e;
    public static final int ic_image_loading=0x7f02010f;
    public static final int ic_launcher=0x7f020110;
    public static final int ic_main_guide=0x7f020111;
    public static final int ic_post_success=0x7f020112;
    public static final int ic_post_uploading=0x7f020113;
    public static final int ic_subscribe_guide=0x7f020114;
    public static final int ic_uploading_clip=0x7f020115;
    public static final int ic_wx=0x7f020116;
    /**
     * icon__bbs_message, with its doubled underscore, is the first icon_ field at 0x117. After the
     * shared "icon_", its next character '_' sorts below any letter, so it sorts ahead of
     * icon_account at 0x118.
     */
    public static final int icon__bbs_message=0x7f020117;
    public static final int icon_account=0x7f020118;
    public static final int icon_add_follows_normal=0x7f020119;
    public static final int icon_add_follows_pressed=0x7f02011a;
    public static final int icon_add_follows_selector=0x7f02011b;
    public static final int icon_add_friend=0x7f02011c;
    public static final int icon_add_new_friend=0x7f02011d;
    public static final int icon_arrow_down=0x7f02011e;
    public static final int icon_arrow_right=0x7f02011f;
    public static final int icon_auth=0x7f020120;
    public static final int icon_back_arrow=0x7f020121;
    public static final int icon_bbs_call=0x7f020122;
    public static final int icon_bbs_delete=0x7f020123;
    public static final int icon_call=0x7f020124;
    public static final int icon_car_call=0x7f020125;
    public static final int icon_car_chat=0x7f020126;
    public static final int icon_car_delete=0x7f020127;
    public static final int icon_car_edit=0x7f020128;
    public static final int icon_car_offline=0x7f020129;
    public static final int icon_car_online=0x7f02012a;
    public static final int icon_chat_call=0x7f02012b;
    public static final int icon_chat_homepage=0x7f02012c;
    public static final int icon_collect=0x7f02012d;
    public static final int icon_collect_checked=0x7f02012e;
    public static final int icon_collect_normal=0x7f02012f;
    public static final int icon_collect_selector=0x7f020130;
    public static final int icon_company=0x7f020131;
    public static final int icon_company_white=0x7f020132;
    public static final int icon_copy_link=0x7f020133;
    public static final int icon_delete=0x7f020134;
    public static final int icon_delete_friend=0x7f020135;
    public static final int icon_download=0x7f020136;
    public static final int icon_edit=0x7f020137;
    public static final int icon_ew_code=0x7f020138;
    public static final int icon_feedback=0x7f020139;
    public static final int icon_filter_car=0x7f02013a;
    public static final int icon_filter_coty=0x7f02013b;
    public static final int icon_filter_emission_standard=0x7f02013c;
    public static final int icon_filter_location=0x7f02013d;
    public static final int icon_filter_price=0x7f02013e;
    public static final int icon_filter_timer=0x7f02013f;
    public static final int icon_follows_add=0x7f020140;
    public static final int icon_follows_sound=0x7f020141;
    public static final int icon_friends=0x7f020142;
    public static final int icon_header=0x7f020143;
    public static final int icon_header_user=0x7f020144;
    /**
     * The icon_image_checkbox, icon_indicator, icon_upload_header, icon_upload_image,
     * icon_wx_friend and icon_wx families each hold normal, pressed and selector in that order on
     * three consecutive values. For example, icon_image_checkbox_normal,
     * icon_image_checkbox_pressed and icon_image_checkbox_selector take 0x145, 0x146 and 0x147.
     */
    public static final int icon_image_checkbox_normal=0x7f020145;
    public static final int icon_image_checkbox_pressed=0x7f020146;
    public static final int icon_image_checkbox_selector=0x7f020147;
    public static final int icon_indicator_normal=0x7f020148;
    public static final int icon_indicator_pressed=0x7f020149;
    public static final int icon_indicator_selector=0x7f02014a;
    public static final int icon_invate_friend=0x7f02014b;
    public static final int icon_item_selected=0x7f02014c;
    public static final int icon_location=0x7f02014d;
    public static final int icon_location_replay=0x7f02014e;
    public static final int icon_marka=0x7f02014f;
    public static final int icon_message=0x7f020150;
    public static final int icon_mute_normal=0x7f020151;
    public static final int icon_mute_on=0x7f020152;
    public static final int icon_password=0x7f020153;
    public static final int icon_phone=0x7f020154;
    public static final int icon_pinggu=0x7f020155;
    public static final int icon_post_success=0x7f020156;
    public static final int icon_settings=0x7f020157;
    public static final int icon_share=0x7f020158;
    public static final int icon_speaker_normal=0x7f020159;
    public static final int icon_speaker_on=0x7f02015a;
    public static final int icon_subscribe=0x7f02015b;
    public static final int icon_tips=0x7f02015c;
    public static final int icon_upload_header_normal=0x7f02015d;
    public static final int icon_upload_header_pressed=0x7f02015e;
    public static final int icon_upload_header_selector=0x7f02015f;
    public static final int icon_upload_image_normal=0x7f020160;
    public static final int icon_upload_image_pressed=0x7f020161;
    public static final int icon_upload_image_selector=0x7f020162;
    public static final int icon_verify_code=0x7f020163;
    public static final int icon_wx_friend_normal=0x7f020164;
    public static final int icon_wx_friend_pressed=0x7f020165;
    public static final int icon_wx_friend_selector=0x7f020166;
    public static final int icon_wx_normal=0x7f020167;
    public static final int icon_wx_pressed=0x7f020168;
    public static final int icon_wx_selector=0x7f020169;
    public static final int input_bar_bg_active=0x7f02016a;
    public static final int input_bar_bg_normal=0x7f02016b;
    public static final int invate_friend=0x7f02016c;
    public static final int list_empty_view=0x7f02016d;
    public static final int list_header_bg=0x7f02016e;
    public static final int list_item_bg_selector=0x7f02016f;
    public static final int list_timer_bg=0x7f020170;
    public static final int list_view_divider=0x7f020171;
    public static final int listview_vertical_devider=0x7f020172;
    /**
     * The loading_ frames follow string order, like the ee_ run, so loading_10 is 0x174, right
     * after loading_1 at 0x173, and loading_2 is 0x175. loading_9 ends the digit names at 0x17c.
     * loading_list follows at 0x17d because every digit sorts below any letter. Reading the frames
     * in numeric order requires mapping each name, not stepping the value by one.
     */
    public static final int loading_1=0x7f020173;
    public static final int loading_10=0x7f020174;
    public static final int loading_2=0x7f020175;
    public static final int loading_3=0x7f020176;
    public static final int loading_4=0x7f020177;
    public static final int loading_5=0x7f020178;
    public static final int loading_6=0x7f020179;
    public static final int loading_7=0x7f02017a;
    public static final int loading_8=0x7f02017b;
    public static final int loading_9=0x7f02017c;
    public static final int loading_list=0x7f02017d;
    public static final int location_msg=0x7f02017e;
    public static final int location_selector=0x7f02017f;
    public static final int login_error_icon=0x7f020180;
    public static final int main_bottom_item_bg=0x7f020181;
    public static final int main_bottombar_bg=0x7f020182;
    public static final int mini_avatar_shadow=0x7f020183;
    /**
     * The six mm_listitem fields run 0x184–0x189 as base, _disable, _grey, _grey_normal, _pressed
     * and _simple. Here _grey_normal sorts between _grey and _pressed because its prefix "_grey"
     * matches and the longer name follows.
     */
    public static final int mm_listitem=0x7f020184;
    public static final int mm_listitem_disable=0x7f020185;
    public static final int mm_listitem_grey=0x7f020186;
    public static final int mm_listitem_grey_normal=0x7f020187;
    public static final int mm_listitem_pressed=0x7f020188;
    public static final int mm_listitem_simple=0x7f020189;
    public static final int mm_title_act_btn=0x7f02018a;
    public static final int mm_title_act_btn_normal=0x7f02018b;
    public static final int mm_title_act_btn_pressed=0x7f02018c;
    public static final int mm_title_back=0x7f02018d;
    public static final int mm_title_remove=0x7f02018e;
    /**
     * msg_state_fail_resend takes 0x18f and msg_state_failed_resend takes 0x191, with
     * msg_state_fail_resend_pressed at 0x190 between them. After "fail", '_' sorts before 'e', so
     * both "fail_" names precede the "failed" name.
     */
    public static final int msg_state_fail_resend=0x7f02018f;
    public static final int msg_state_fail_resend_pressed=0x7f020190;
    public static final int msg_state_failed_resend=0x7f020191;
    public static final int new_friends_icon=0x7f020192;
    public static final int open_icon=0x7f020193;
    public static final int option_close=0x7f020194;
    /**
     * The option_close trio at 0x195–0x197 follows the base option_close at 0x194, and the
     * option_icon_ families that come next each take a normal, pressed and selector triple in
     * turn. For example, the refresh, share and edit families start at 0x1a5, 0x1a8 and 0x19c.
     */
    public static final int option_close_normal=0x7f020195;
    public static final int option_close_pressed=0x7f020196;
    public static final int option_close_selector=0x7f020197;
    public static final int option_icon_bbs_delete_pressed=0x7f020198;
    public static final int option_icon_delete_normal=0x7f020199;
    public static final int option_icon_delete_pressed=0x7f02019a;
    public static final int option_icon_delete_selector=0x7f02019b;
    public static final int option_icon_edit_normal=0x7f02019c;
    public static final int option_icon_edit_pressed=0x7f02019d;
    public static final int option_icon_edit_selector=0x7f02019e;
    public static final int option_icon_offline_normal=0x7f02019f;
    public static final int option_icon_offline_pressed=0x7f0201a0;
    public static final int option_icon_offline_selector=0x7f0201a1;
    public static final int option_icon_onsale_normal=0x7f0201a2;
    public static final int option_icon_onsale_pressed=0x7f0201a3;
    public static final int option_icon_onsale_selector=0x7f0201a4;
    public static final int option_icon_refresh_normal=0x7f0201a5;
    public static final int option_icon_refresh_pressed=0x7f0201a6;
    public static final int option_icon_refresh_selector=0x7f0201a7;
    public static final int option_icon_share_normal=0x7f0201a8;
    public static final int option_icon_share_pressed=0x7f0201a9;
    public static final int option_icon_share_selector=0x7f0201aa;
    public static final int option_menu_normal=0x7f0201ab;
    public static final int option_menu_pressed=0x7f0201ac;
    public static final int option_menu_selector=0x7f0201ad;
    public static final int pf_price_icon=0x7f0201ae;
    public static final int photogrid_list_selector=0x7f0201af;
    public static final int poplistview_bg=0x7f0201b0;
    public static final int poplistview_item_bg=0x7f0201b1;
    public static final int popup_window_bg=0x7f0201b2;
    public static final int post_blue_button=0x7f0201b3;
    public static final int post_gray_button=0x7f0201b4;
    public static final int post_icon_wechat=0x7f0201b5;
    public static final int progress_bar_blue=0x7f0201b6;
    public static final int progress_bar_white=0x7f0201b7;
    public static final int ptr_pulltorefresh_arrow=0x7f0201b8;
    public static final int pull_to_refresh_listview_arrow=0x7f0201b9;
    public static final int push_review_able=0x7f0201ba;
    public static final int push_review_disable=0x7f0201bb;
    public static final int radio_group_divider=0x7f0201bc;
    /**
     * The record_animate_ frames are zero-padded to two digits, so string order matches numeric
     * order. record_animate_01 is 0x1bd and record_animate_14 is 0x1ca, and 0x1ca − 0x1bd + 1 =
     * 14, so frame n sits at 0x1bc + n.
     */
    public static final int record_animate_01=0x7f0201bd;
    public static final int record_animate_02=0x7f0201be;
    public static final int record_animate_03=0x7f0201bf;
    public static final int record_animate_04=0x7f0201c0;
    public static final int record_animate_05=0x7f0201c1;
    public static final int record_animate_06=0x7f0201c2;
    public static final int record_animate_07=0x7f0201c3;
    public static final int record_animate_08=0x7f0201c4;
    public static final int record_animate_09=0x7f0201c5;
    public static final int record_animate_10=0x7f0201c6;
    public static final int record_animate_11=0x7f0201c7;
    public static final int record_animate_12=0x7f0201c8;
    public static final int record_animate_13=0x7f0201c9;
    public static final int record_animate_14=0x7f0201ca;
    public static final int recording_hint_bg=0x7f0201cb;
    public static final int recording_text_hint_bg=0x7f0201cc;
    public static final int red_circle=0x7f0201cd;
    public static final int right_arrow_icon=0x7f0201ce;
    public static final int roominfo_add_btn=0x7f0201cf;
    public static final int roominfo_add_btn_normal=0x7f0201d0;
    public static final int roominfo_add_btn_pressed=0x7f0201d1;
    public static final int seabar_input=0x7f0201d2;
    public static final int search_bar_icon_normal=0x7f0201d3;
    public static final int search_clear=0x7f0201d4;
    public static final int search_clear_normal=0x7f0201d5;
    public static final int search_clear_pressed=0x7f0201d6;
    public static final int senior_filter_text_bg=0x7f0201d7;
    public static final int senior_filter_text_selector=0x7f0201d8;
    public static final int settings_normal=0x7f0201d9;
    public static final int settings_selected=0x7f0201da;
    public static final int show_head_toast_bg=0x7f0201db;
    public static final int sidebar_background_pressed=0x7f0201dc;
    public static final int signin_local_gallry=0x7f0201dd;
    public static final int slidetab_bg_press=0x7f0201de;
    public static final int sliding_page_indicator=0x7f0201df;
    public static final int small_icon_collect=0x7f0201e0;
    public static final int small_icon_eye=0x7f0201e1;
    public static final int smiley_add_btn=0x7f0201e2;
    public static final int smiley_add_btn_nor=0x7f0201e3;
    public static final int smiley_add_btn_pressed=0x7f0201e4;
    public static final int smiley_minus_btn=0x7f0201e5;
    public static final int smiley_minus_btn_nor=0x7f0201e6;
    public static final int smiley_minus_btn_pressed=0x7f0201e7;
    public static final int splash_gradient=0x7f0201e8;
    /**
     * switch_off, switch_on and switch_selector take 0x1e9, 0x1ea and 0x1eb, since "off" sorts
     * before "on" ('f' before 'n') and both sort before "selector".
     */
    public static final int switch_off=0x7f0201e9;
    public static final int switch_on=0x7f0201ea;
    public static final int switch_selector=0x7f0201eb;
    public static final int tab_chat_bg=0x7f0201ec;
    public static final int tab_contact_list_bg=0x7f0201ed;
    /**
     * Each tab_icon_ family of cars, chats, follows and self holds four values: base, _normal,
     * _pressed and _selected, for example tab_icon_cars through tab_icon_cars_selected at
     * 0x1ee–0x1f1. The posts family has only three fields (0x1fa–0x1fc), so the self family starts
     * one value earlier than a steady stride of four would give.
     */
    public static final int tab_icon_cars=0x7f0201ee;
    public static final int tab_icon_cars_normal=0x7f0201ef;
    public static final int tab_icon_cars_pressed=0x7f0201f0;
    public static final int tab_icon_cars_selected=0x7f0201f1;
    public static final int tab_icon_chats=0x7f0201f2;
    public static final int tab_icon_chats_normal=0x7f0201f3;
    public static final int tab_icon_chats_pressed=0x7f0201f4;
    public static final int tab_icon_chats_selected=0x7f0201f5;
    public static final int tab_icon_follows=0x7f0201f6;
    public static final int tab_icon_follows_normal=0x7f0201f7;
    public static final int tab_icon_follows_pressed=0x7f0201f8;
    public static final int tab_icon_follows_selected=0x7f0201f9;
    public static final int tab_icon_posts=0x7f0201fa;
    public static final int tab_icon_posts_normal=0x7f0201fb;
    public static final int tab_icon_posts_pressed=0x7f0201fc;
    public static final int tab_icon_self=0x7f0201fd;
    public static final int tab_icon_self_normal=0x7f0201fe;
    public static final int tab_icon_self_pressed=0x7f0201ff;
    public static final int tab_icon_self_selected=0x7f020200;
    public static final int tab_setting_bg=0x7f020201;
    public static final int tab_unread_bg=0x7f020202;
    /**
     * tag_auth_failed and tag_auth_success take 0x203 and 0x204, ahead of tag_authing at 0x205,
     * because after "tag_auth" the '_' sorts below 'i'. tag_unauth follows at 0x206.
     */
    public static final int tag_auth_failed=0x7f020203;
    public static final int tag_auth_success=0x7f020204;
    public static final int tag_authing=0x7f020205;
    public static final int tag_unauth=0x7f020206;
    public static final int timestampe_bg=0x7f020207;
    public static final int title_button_selector=0x7f020208;
    public static final int to_group_details_normal=0x7f020209;
    public static final int toast_background_round_corner=0x7f02020a;
    public static final int toast_refresh_success=0x7f02020b;
    public static final int type_select_btn=0x7f02020c;
    public static final int type_select_btn_nor=0x7f02020d;
    public static final int type_select_btn_pressed=0x7f02020e;
    /**
     * The fields with this shared prefix fill 0x20f through 0x226, which is 0x226 − 0x20f + 1 = 24
     * values with no gap. They still sort by full name, so the three gradients come first, then
     * the check, button, close, dialog and title entries, with the wifi entry last.
     */
    public static final int umeng_common_gradient_green=0x7f02020f;
    public static final int umeng_common_gradient_orange=0x7f020210;
    public static final int umeng_common_gradient_red=0x7f020211;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020212;
    public static final int umeng_update_btn_check_off_holo_light=0x7f020213;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020214;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020215;
    public static final int umeng_update_btn_check_on_holo_light=0x7f020216;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020217;
    public static final int umeng_update_button_cancel_bg_focused=0x7f020218;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020219;
    public static final int umeng_update_button_cancel_bg_selector=0x7f02021a;
    public static final int umeng_update_button_cancel_bg_tap=0x7f02021b;
    public static final int umeng_update_button_check_selector=0x7f02021c;
    public static final int umeng_update_button_close_bg_selector=0x7f02021d;
    public static final int umeng_update_button_ok_bg_focused=0x7f02021e;
    public static final int umeng_update_button_ok_bg_normal=0x7f02021f;
    public static final int umeng_update_button_ok_bg_selector=0x7f020220;
    public static final int umeng_update_button_ok_bg_tap=0x7f020221;
    public static final int umeng_update_close_bg_normal=0x7f020222;
    public static final int umeng_update_close_bg_tap=0x7f020223;
    public static final int umeng_update_dialog_bg=0x7f020224;
    public static final int umeng_update_title_bg=0x7f020225;
    public static final int umeng_update_wifi_disable=0x7f020226;
    /**
     * unread_count_bg takes 0x227, directly after the prefixed block, since 'n' follows 'm' at the
     * second character. From here to the end the values continue one per field with no gap.
     */
    public static final int unread_count_bg=0x7f020227;
    public static final int uploading_clip=0x7f020228;
    public static final int user_home_page_bg=0x7f020229;
    public static final int user_home_page_float=0x7f02022a;
    public static final int video_download_btn_nor=0x7f02022b;
    public static final int video_play_btn_small_nor=0x7f02022c;
    public static final int video_recorder_start_btn=0x7f02022d;
    public static final int video_recorder_stop_btn=0x7f02022e;
    public static final int voice_call_hangup_bg=0x7f02022f;
    public static final int voice_unread=0x7f020230;
    public static final int welcome_bottom_bar_bg=0x7f020231;
    /**
     * welcome_image_1, welcome_image_2 and welcome_image_3 take 0x232–0x234, and welcome_text_1
     * through welcome_text_3 take 0x238–0x23a. The indicator trio sits at 0x235–0x237 between
     * them, so image n and text n always differ by 6.
     */
    public static final int welcome_image_1=0x7f020232;
    public static final int welcome_image_2=0x7f020233;
    public static final int welcome_image_3=0x7f020234;
    public static final int welcome_indicator_normal=0x7f020235;
    public static final int welcome_indicator_selected=0x7f020236;
    public static final int welcome_indicator_selector=0x7f020237;
    public static final int welcome_text_1=0x7f020238;
    public static final int welcome_text_2=0x7f020239;
    public static final int welcome_text_3=0x7f02023a;
    public static final int ysc_tag_big_icon=0x7f02023b;
    /**
     * Last field, with a low half of 0x23c = 572. The lows run from 0 to 572, so there are 573
     * fields, one per declaration. Its decimal value is 2130837504 + 572 = 2130838076. Because the
     * values stay this dense, any name added earlier in sort order shifts this value and every one
     * after it up by one.
     */
    public static final int ysc_tag_icon=0x7f02023c;
}
