/*
 * Declares integer identifier constants as public static final int fields of one final class that
 * has no methods and no mutable state. Other code reads a field by name wherever an int identifier
 * is needed, and no field depends on another, so they can be read in any order. Every value begins
 * with 0x7f0d and only the low 16 bits differ, from 0x0000 up to 0x0300, so the last four hex
 * digits are what tell two constants apart.
 */
package com.telvolin;

/**
 * The class is final, so it cannot be extended. Every field is static final with a constant
 * initializer, so each is a compile-time constant: javac copies its value into each class that
 * references it, and it can serve as a switch case label. A changed value therefore reaches
 * callers only after they are recompiled. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance carries no state of its own.
 */
public final class R$id {
  /**
   * Field position has no effect on any value. LinearLayout01 comes first because uppercase
   * letters sort before lowercase in a case-sensitive ordering, yet its value 0x7f0d027b is far
   * from the smallest. To find neighbours by value, compare the last four hex digits rather than
   * the order of the lines.
   */
  public static final int LinearLayout01=0x7f0d027b;

  public static final int activity_register_title=0x7f0d00f1;

  public static final int add_btn=0x7f0d027a;

  public static final int add_friend=0x7f0d02f1;

  public static final int add_friend_bar=0x7f0d0069;

  public static final int add_to_blacklist=0x7f0d02ff;

  public static final int admin_bar=0x7f0d0041;

  public static final int alert_message=0x7f0d0142;

  /**
   * all_btn (0x002e) starts a run of six consecutive low words: car_btn 0x002f, suv_btn 0x0030,
   * van_btn 0x0031, sports_btn 0x0032 and coach_btn 0x0033. These fields are scattered through the
   * alphabetical listing even though their values are adjacent.
   */
  public static final int all_btn=0x7f0d002e;

  public static final int arrow=0x7f0d028c;

  public static final int arrow_right=0x7f0d0187;

  public static final int auth=0x7f0d0135;

  public static final int authing=0x7f0d013b;

  public static final int authing_btn=0x7f0d023a;

  public static final int authing_count=0x7f0d023b;

  public static final int authing_indicator=0x7f0d013e;

  public static final int avatar=0x7f0d02a2;

  public static final int avatar_container=0x7f0d02a4;

  public static final int back=0x7f0d002b;

  public static final int badge_delete=0x7f0d024c;

  public static final int bar_bottom=0x7f0d006b;

  public static final int base_main_layout=0x7f0d000b;

  public static final int bbs_image_cursor=0x7f0d0018;

  public static final int bbs_location_selector=0x7f0d0010;

  public static final int bbs_mine_group=0x7f0d015e;

  /**
   * The four tab constants take consecutive values in the order buy 0x0014, sells 0x0015,
   * communication 0x0016 and mine 0x0017, which differs from their listing order here.
   * bbs_tab_selector 0x0012 and bbs_tabs 0x0013 sit just below them, and bbs_image_cursor 0x0018
   * and bbs_view_pager 0x0019 just above.
   */
  public static final int bbs_tab_buy=0x7f0d0014;

  public static final int bbs_tab_communication=0x7f0d0016;

  public static final int bbs_tab_mine=0x7f0d0017;

  public static final int bbs_tab_selector=0x7f0d0012;

  public static final int bbs_tab_sells=0x7f0d0015;

  public static final int bbs_tabs=0x7f0d0013;

  public static final int bbs_title=0x7f0d000f;

  public static final int bbs_title_back=0x7f0d000e;

  /**
   * The bbs_ fields fill the unbroken block 0x000d to 0x0019: title_bar 0x000d, title_back 0x000e,
   * title 0x000f, location_selector 0x0010 and topic 0x0011, then the selector, tabs, cursor and
   * pager values. The details_ group continues straight on from 0x001a.
   */
  public static final int bbs_title_bar=0x7f0d000d;

  public static final int bbs_topic=0x7f0d0011;

  public static final int bbs_view_pager=0x7f0d0019;

  public static final int bmapView=0x7f0d0008;

  public static final int body_iv=0x7f0d0233;

  public static final int body_rl=0x7f0d0232;

  public static final int bottom=0x7f0d0003;

  public static final int bottom_bar=0x7f0d003b;

  public static final int bottom_msg_tv=0x7f0d01a7;

  public static final int bottom_text=0x7f0d02f0;

  public static final int bottom_tv=0x7f0d02d8;

  public static final int brand=0x7f0d00e2;

  public static final int brand_list=0x7f0d0035;

  public static final int brand_name=0x7f0d0163;

  public static final int brand_selector=0x7f0d00e1;

  public static final int brand_view=0x7f0d0202;

  public static final int bt_register_regist=0x7f0d00fd;

  public static final int bt_reset_password_send_verify_code=0x7f0d00f7;

  public static final int bt_set_password_send_verify_code=0x7f0d00fc;

  public static final int bt_welcome_login=0x7f0d0141;

  public static final int btn_add_friend=0x7f0d006a;

  public static final int btn_address_list=0x7f0d00ce;

  public static final int btn_call=0x7f0d0089;

  public static final int btn_cancel=0x7f0d0144;

  /**
   * The bottom-button fields interleave container, button and unread counter:
   * btn_container_conversation 0x00ca, btn_conversation 0x00cb, unread_msg_number 0x00cc, then the
   * address_list trio at 0x00cd–0x00cf. After those come btn_container_setting 0x00d0 and
   * btn_setting 0x00d1, which have no unread partner among these fields.
   */
  public static final int btn_container_address_list=0x7f0d00cd;

  public static final int btn_container_conversation=0x7f0d00ca;

  public static final int btn_container_setting=0x7f0d00d0;

  public static final int btn_conversation=0x7f0d00cb;

  public static final int btn_exit=0x7f0d0277;

  public static final int btn_exit_grp=0x7f0d00a7;

  public static final int btn_exitdel_grp=0x7f0d00a8;

  public static final int btn_file=0x7f0d007e;

  public static final int btn_filter=0x7f0d02de;

  public static final int btn_goToLook=0x7f0d0235;

  public static final int btn_home_page=0x7f0d0088;

  public static final int btn_location=0x7f0d007c;

  public static final int btn_location_send=0x7f0d0007;

  public static final int btn_logout=0x7f0d0221;

  public static final int btn_manage_carsource=0x7f0d0285;

  public static final int btn_more=0x7f0d0074;

  public static final int btn_myfriends=0x7f0d02df;

  public static final int btn_picture=0x7f0d007b;

  public static final int btn_press_to_speak=0x7f0d006f;

  public static final int btn_push_carsource=0x7f0d0284;

  public static final int btn_send=0x7f0d0075;

  public static final int btn_send_carsource=0x7f0d0082;

  public static final int btn_send_image=0x7f0d008d;

  public static final int btn_send_message=0x7f0d008f;

  /**
   * btn_set_mode_voice 0x006d, btn_set_mode_keyboard 0x006e and btn_press_to_speak 0x006f are
   * consecutive. edittext_layout 0x0070, et_sendmessage 0x0071 and the iv_emoticons pair
   * 0x0072/0x0073 follow, so these input fields cluster between rl_bottom 0x006c and more 0x0076.
   */
  public static final int btn_set_mode_keyboard=0x7f0d006e;

  public static final int btn_set_mode_voice=0x7f0d006d;

  public static final int btn_setting=0x7f0d00d1;

  public static final int btn_take_picture=0x7f0d007a;

  public static final int btn_video=0x7f0d007d;

  public static final int btn_voice_call=0x7f0d0080;

  public static final int button_avatar=0x7f0d024b;

  public static final int button_divider=0x7f0d0140;

  public static final int button_uploadlog=0x7f0d0092;

  public static final int call_btn=0x7f0d0040;

  public static final int camera=0x7f0d01a3;

  public static final int cancel=0x7f0d00ab;

  public static final int car_btn=0x7f0d002f;

  public static final int car_container=0x7f0d0038;

  public static final int car_description=0x7f0d016d;

  public static final int car_details=0x7f0d005e;

  /**
   * car_price 0x004d, car_details_unit_car_price 0x004e and car_details_right_car_price 0x004f are
   * three distinct constants one apart. All three are plain ints, so the compiler cannot catch
   * code that passes one where another was meant. Only the field name guards the choice.
   */
  public static final int car_details_right_car_price=0x7f0d004f;

  public static final int car_details_unit_car_price=0x7f0d004e;

  public static final int car_filter=0x7f0d0100;

  public static final int car_frame=0x7f0d00ff;

  public static final int car_frond_iv=0x7f0d02d7;

  public static final int car_info=0x7f0d016e;

  public static final int car_list=0x7f0d0039;

  public static final int car_name=0x7f0d004a;

  public static final int car_price=0x7f0d004d;

  public static final int car_source_brand=0x7f0d02b8;

  public static final int car_source_msg_status=0x7f0d02cd;

  public static final int car_source_pb_sending=0x7f0d02d0;

  public static final int car_source_register_year_km=0x7f0d02b9;

  public static final int car_source_show_price=0x7f0d02ba;

  public static final int car_source_thumb=0x7f0d02b7;

  public static final int car_source_tv_ack=0x7f0d02ce;

  public static final int car_source_tv_delivered=0x7f0d02cf;

  public static final int cars_group=0x7f0d002d;

  public static final int cars_item_unit_car_price=0x7f0d0170;

  public static final int cb_member_inviter=0x7f0d00d9;

  public static final int cb_public=0x7f0d00d7;

  public static final int chat_btn=0x7f0d003f;

  public static final int chat_car_list_onsale=0x7f0d0171;

  public static final int chat_room=0x7f0d020b;

  public static final int chat_room_current_topic=0x7f0d020f;

  public static final int chat_room_details=0x7f0d020e;

  public static final int chat_room_goin_emgroup=0x7f0d0210;

  public static final int chat_room_title=0x7f0d020c;

  public static final int chat_room_totle_topic=0x7f0d020d;

  public static final int chats_count=0x7f0d0188;

  public static final int chatting_click_area=0x7f0d02c0;

  public static final int chatting_content_iv=0x7f0d02c1;

  public static final int chatting_length_iv=0x7f0d0190;

  public static final int chatting_size_iv=0x7f0d018f;

  public static final int chatting_status_btn=0x7f0d02c4;

  public static final int chatting_video_data_area=0x7f0d02c2;

  public static final int checkbox=0x7f0d024f;

  /**
   * telvolin_wv breaks the alphabetical run between checkbox and chronometer. Its value 0x02fd
   * lies near the top of the range, between title_right_btn 0x02fc and delete_contact 0x02fe. Java
   * gives no meaning to declaration order, so moving this line would not change any value.
   */
  public static final int telvolin_wv=0x7f0d02fd;

  public static final int chronometer=0x7f0d029f;

  public static final int circle_view=0x7f0d01bf;

  public static final int city=0x7f0d00e4;

  public static final int city_container=0x7f0d00b5;

  public static final int city_list=0x7f0d00b6;

  public static final int city_selector=0x7f0d00e3;

  public static final int clear_all_history=0x7f0d00a1;

  public static final int clear_cache=0x7f0d011c;

  public static final int clip_view=0x7f0d01c0;

  public static final int close=0x7f0d0281;

  public static final int close_iv=0x7f0d0234;

  public static final int close_push_dialog=0x7f0d01aa;

  public static final int coach_btn=0x7f0d0033;

  public static final int collect=0x7f0d0051;

  public static final int collect_count=0x7f0d0177;

  public static final int com_title_bar=0x7f0d000a;

  public static final int company=0x7f0d0098;

  public static final int connector_info=0x7f0d003e;

  public static final int connector_name=0x7f0d003d;

  public static final int container_btn_call=0x7f0d0068;

  public static final int container_btn_home_page=0x7f0d0067;

  public static final int container_send_carsource=0x7f0d0081;

  public static final int container_status_btn=0x7f0d02c3;

  public static final int container_to_group=0x7f0d0028;

  public static final int container_voice_call=0x7f0d007f;

  public static final int content=0x7f0d01a9;

  public static final int content_name=0x7f0d0162;

  public static final int copy_link=0x7f0d01be;

  /**
   * The coty_ fields form five triples with a stride of 3: coty_n = 0x7f0d01c2 + 3·(n−1), with
   * coty_n_icon one above it and coty_n_text two above. For n = 5 that gives 0x01c2 + 12 = 0x01ce,
   * then 0x01cf and 0x01d0, which match the fields. The stride is only a property of these
   * literals, so reading each field by name stays correct if values move.
   */
  public static final int coty_1=0x7f0d01c2;

  public static final int coty_1_icon=0x7f0d01c3;

  public static final int coty_1_text=0x7f0d01c4;

  public static final int coty_2=0x7f0d01c5;

  public static final int coty_2_icon=0x7f0d01c6;

  public static final int coty_2_text=0x7f0d01c7;

  public static final int coty_3=0x7f0d01c8;

  public static final int coty_3_icon=0x7f0d01c9;

  public static final int coty_3_text=0x7f0d01ca;

  public static final int coty_4=0x7f0d01cb;

  public static final int coty_4_icon=0x7f0d01cc;

  public static final int coty_4_text=0x7f0d01cd;

  public static final int coty_5=0x7f0d01ce;

  public static final int coty_5_icon=0x7f0d01cf;

  public static final int coty_5_text=0x7f0d01d0;

  public static final int coty_selector=0x7f0d01fc;

  public static final int coty_view=0x7f0d0204;

  public static final int create_time=0x7f0d027f;

  public static final int current_version=0x7f0d011e;

  public static final int data_null=0x7f0d01f3;

  public static final int dealer_card=0x7f0d0065;

  public static final int dealer_cars_count=0x7f0d0064;

  public static final int dealer_container=0x7f0d0060;

  public static final int dealer_count=0x7f0d0189;

  public static final int dealer_header=0x7f0d0061;

  public static final int dealer_info=0x7f0d005f;

  public static final int dealer_name=0x7f0d0062;

  public static final int def_container=0x7f0d00df;

  public static final int delete=0x7f0d00ae;

  public static final int delete_btn=0x7f0d0047;

  public static final int delete_contact=0x7f0d02fe;

  /**
   * The description_ fields fill 0x0250 to 0x0259 without gaps. In order they are item_avatar
   * 0x0250, item_name 0x0251, item_auth 0x0252, item_location 0x0253 and item_date 0x0254. Then
   * come description_content 0x0255, item_topictext 0x0256, item_receiver_data 0x0257,
   * item_unread_count 0x0258 and item_imgs 0x0259.
   */
  public static final int description_content=0x7f0d0255;

  public static final int description_item_auth=0x7f0d0252;

  public static final int description_item_avatar=0x7f0d0250;

  public static final int description_item_date=0x7f0d0254;

  public static final int description_item_location=0x7f0d0253;

  public static final int description_item_name=0x7f0d0251;

  public static final int description_item_receiver_data=0x7f0d0257;

  public static final int description_item_topictext=0x7f0d0256;

  public static final int description_item_unread_count=0x7f0d0258;

  /**
   * description_item_imgs is listed after description_item_unread_count rather than in its
   * alphabetical place. It holds the highest value of the group, 0x0259, so for these last two the
   * listing order and the value order agree.
   */
  public static final int description_item_imgs=0x7f0d0259;

  public static final int details=0x7f0d00f0;

  public static final int details_btn_send_image=0x7f0d0023;

  public static final int details_btn_send_message=0x7f0d0025;

  public static final int details_data_null=0x7f0d001e;

  public static final int details_listview=0x7f0d0021;

  public static final int details_message=0x7f0d0024;

  public static final int details_replay=0x7f0d0022;

  public static final int details_replay_data_null=0x7f0d0020;

  public static final int details_share=0x7f0d001d;

  public static final int details_title=0x7f0d001c;

  public static final int details_title_back=0x7f0d001b;

  /**
   * The details_ fields continue the bbs_ block from 0x001a (title_bar_bbs) to 0x0025
   * (btn_send_message). Among them are title_back 0x001b, title 0x001c, share 0x001d and data_null
   * 0x001e. details_view, at 0x0087, lies outside this block.
   */
  public static final int details_title_bar_bbs=0x7f0d001a;

  public static final int details_view=0x7f0d0087;

  public static final int details_view_rl=0x7f0d001f;

  public static final int download=0x7f0d00b2;

  public static final int edit=0x7f0d0143;

  public static final int edit_btn=0x7f0d0042;

  public static final int edit_group_introduction=0x7f0d00d6;

  public static final int edit_group_name=0x7f0d00d5;

  public static final int edittext=0x7f0d0094;

  public static final int edittext_layout=0x7f0d0070;

  public static final int emissions=0x7f0d0056;

  public static final int empty_view=0x7f0d00d4;

  public static final int error=0x7f0d0185;

  /**
   * The password-form fields run from 0x00f2 to 0x00fd. et_phone_number is 0x00f2, the
   * set_password lin/et pair is 0x00f3/0x00f4 and the reset verify-code lin/et/bt trio is
   * 0x00f5–0x00f7. The reset_password lin/et pair is 0x00f8/0x00f9, the set verify-code trio is
   * 0x00fa–0x00fc and bt_register_regist is 0x00fd. activity_register_title 0x00f1 sits just
   * below.
   */
  public static final int et_phone_number=0x7f0d00f2;

  public static final int et_reset_password=0x7f0d00f9;

  public static final int et_reset_password_send_verify_code=0x7f0d00f6;

  public static final int et_sendmessage=0x7f0d0071;

  public static final int et_set_password=0x7f0d00f4;

  public static final int et_set_password_send_verify_code=0x7f0d00fb;

  public static final int ew_code=0x7f0d01bd;

  public static final int ew_code_iv=0x7f0d01a8;

  public static final int filer_selector=0x7f0d01fa;

  public static final int filter_bar=0x7f0d01f5;

  public static final int filter_brand=0x7f0d01f6;

  public static final int filter_container=0x7f0d0201;

  public static final int filter_coty=0x7f0d01f8;

  public static final int filter_coty_1=0x7f0d010f;

  public static final int filter_coty_2=0x7f0d0110;

  public static final int filter_coty_3=0x7f0d0111;

  public static final int filter_coty_4=0x7f0d0112;

  public static final int filter_coty_none=0x7f0d010e;

  public static final int filter_price=0x7f0d01f7;

  public static final int filter_price_1=0x7f0d0104;

  public static final int filter_price_2=0x7f0d0105;

  public static final int filter_price_3=0x7f0d0106;

  public static final int filter_price_4=0x7f0d0107;

  public static final int filter_price_5=0x7f0d0108;

  /**
   * Each filter group puts its _none value directly before its numbered entries. filter_price_none
   * 0x0103 precedes filter_price_1–5 at 0x0104–0x0108, and filter_year_none 0x0109 precedes 1–4 at
   * 0x010a–0x010d. Likewise filter_coty_none 0x010e precedes 1–4 at 0x010f–0x0112, so the four
   * groups together form one consecutive run.
   */
  public static final int filter_price_none=0x7f0d0103;

  public static final int filter_sort=0x7f0d01f9;

  /**
   * Numbering for filter_standard_ starts at 2. filter_standard_none 0x0113 is followed directly
   * by filter_standard_2 0x0114 through filter_standard_5 0x0117, and the class declares no
   * filter_standard_1. Any mapping from an index to a field in this group therefore has to begin
   * at 2.
   */
  public static final int filter_standard_2=0x7f0d0114;

  public static final int filter_standard_3=0x7f0d0115;

  public static final int filter_standard_4=0x7f0d0116;

  public static final int filter_standard_5=0x7f0d0117;

  public static final int filter_standard_none=0x7f0d0113;

  public static final int filter_year_1=0x7f0d010a;

  public static final int filter_year_2=0x7f0d010b;

  public static final int filter_year_3=0x7f0d010c;

  public static final int filter_year_4=0x7f0d010d;

  public static final int filter_year_none=0x7f0d0109;

  public static final int flash=0x7f0d009b;

  public static final int float_bar=0x7f0d01fe;

  public static final int float_title=0x7f0d01ff;

  public static final int floating_header=0x7f0d00aa;

  public static final int follows_add=0x7f0d009c;

  public static final int follows_container=0x7f0d0119;

  public static final int follows_sound=0x7f0d009d;

  public static final int follows_switch=0x7f0d0118;

  public static final int follows_tab_container=0x7f0d0222;

  public static final int follows_tab_divider=0x7f0d022c;

  public static final int follows_tab_selector=0x7f0d0229;

  public static final int foot_alert_tv=0x7f0d026e;

  public static final int foot_loadMore_bt=0x7f0d026f;

  public static final int foot_loading_ll=0x7f0d026c;

  public static final int foot_progressBar=0x7f0d026d;

  public static final int forgot_password=0x7f0d00bd;

  public static final int fragment_container=0x7f0d00d2;

  public static final int fragment_content=0x7f0d0005;

  public static final int friend_btn=0x7f0d0137;

  public static final int friend_header=0x7f0d017c;

  public static final int friend_text=0x7f0d0138;

  public static final int friend_trend_selector=0x7f0d022b;

  public static final int friend_trends_empty_view=0x7f0d022f;

  public static final int friend_trends_list_view=0x7f0d022e;

  public static final int friend_trends_loading_view=0x7f0d0231;

  public static final int friend_trends_view=0x7f0d022d;

  public static final int gallery=0x7f0d01a2;

  public static final int gear=0x7f0d0057;

  /**
   * gridView (0x0090) and gridview (0x00a0) are two separate fields because Java identifiers are
   * case-sensitive. Their values differ by 0x10, and picking the wrong spelling compiles cleanly
   * but names a different constant.
   */
  public static final int gridView=0x7f0d0090;

  public static final int gridview=0x7f0d00a0;

  public static final int group_name=0x7f0d009f;

  public static final int guide_view=0x7f0d00d3;

  /**
   * guobiao 0x0054 is separate from the guobiao_ set. In that set, guobiao_group 0x00e8 precedes
   * guobiao_2 to guobiao_5 at 0x00e9–0x00ec, followed by guobiao_unknown 0x00ed. As with
   * filter_standard_, no guobiao_1 field exists here.
   */
  public static final int guobiao=0x7f0d0054;

  public static final int guobiao_2=0x7f0d00e9;

  public static final int guobiao_3=0x7f0d00ea;

  public static final int guobiao_4=0x7f0d00eb;

  public static final int guobiao_5=0x7f0d00ec;

  public static final int guobiao_group=0x7f0d00e8;

  public static final int guobiao_unknown=0x7f0d00ed;

  public static final int handle_bar=0x7f0d008c;

  public static final int handle_container=0x7f0d0130;

  /**
   * The head_ fields take 0x0270 to 0x0274 in the order contentLayout, arrowImageView,
   * progressBar, tipsTextView, lastUpdatedTextView. The foot_ fields just below take 0x026c to
   * 0x026f (loading_ll, progressBar, alert_tv, loadMore_bt). The two sets meet at 0x026f/0x0270.
   */
  public static final int head_arrowImageView=0x7f0d0271;

  public static final int head_contentLayout=0x7f0d0270;

  public static final int head_lastUpdatedTextView=0x7f0d0274;

  public static final int head_progressBar=0x7f0d0272;

  public static final int head_tipsTextView=0x7f0d0273;

  public static final int header=0x7f0d02a7;

  public static final int header_bar=0x7f0d008a;

  public static final int header_title=0x7f0d0186;

  public static final int icon=0x7f0d0161;

  public static final int image=0x7f0d0120;

  /**
   * imageView 0x018c, image_view 0x024d and imageview 0x0278 are three distinct constants that
   * differ only in case or an underscore. The same holds for textView 0x0123 and textview 0x0279,
   * and for list_view 0x008b and listview 0x01f4.
   */
  public static final int imageView=0x7f0d018c;

  public static final int image_container=0x7f0d012e;

  public static final int image_left=0x7f0d0169;

  public static final int image_middle=0x7f0d016a;

  public static final int image_right=0x7f0d016b;

  public static final int image_view=0x7f0d024d;

  public static final int image_ysc_icon=0x7f0d016c;

  public static final int images_container=0x7f0d00dd;

  public static final int images_grid=0x7f0d00ac;

  public static final int images_pager=0x7f0d00af;

  public static final int images_tips=0x7f0d0129;

  public static final int imageview=0x7f0d0278;

  public static final int indicator=0x7f0d00b1;

  public static final int indicator_bar=0x7f0d0139;

  public static final int invate_btn=0x7f0d0230;

  public static final int item_auth=0x7f0d023f;

  public static final int item_collect=0x7f0d0242;

  /**
   * The item_details_image_ fields repeat the four-value pattern container, left, middle, right
   * with a stride of 4, so containerN = 0x014c + 4·(N−1). For N = 3 that is 0x014c + 8 = 0x0154,
   * and right3 at 0x0157 is the last of the twelve.
   */
  public static final int item_details_image_container1=0x7f0d014c;

  public static final int item_details_image_container2=0x7f0d0150;

  public static final int item_details_image_container3=0x7f0d0154;

  public static final int item_details_image_left1=0x7f0d014d;

  public static final int item_details_image_left2=0x7f0d0151;

  public static final int item_details_image_left3=0x7f0d0155;

  public static final int item_details_image_middle1=0x7f0d014e;

  public static final int item_details_image_middle2=0x7f0d0152;

  public static final int item_details_image_middle3=0x7f0d0156;

  public static final int item_details_image_right1=0x7f0d014f;

  public static final int item_details_image_right2=0x7f0d0153;

  public static final int item_details_image_right3=0x7f0d0157;

  public static final int item_details_item_auth=0x7f0d0148;

  public static final int item_details_item_avatar=0x7f0d0146;

  public static final int item_details_item_chat=0x7f0d015a;

  public static final int item_details_item_date=0x7f0d014b;

  public static final int item_details_item_delete=0x7f0d015c;

  public static final int item_details_item_dial=0x7f0d015b;

  public static final int item_details_item_location=0x7f0d014a;

  public static final int item_details_item_name=0x7f0d0147;

  public static final int item_details_item_receiver_data=0x7f0d0159;

  public static final int item_details_item_topic_type=0x7f0d0149;

  public static final int item_details_item_topictext=0x7f0d0158;

  public static final int item_details_middle_driver=0x7f0d015d;

  public static final int item_details_topic_content=0x7f0d0145;

  public static final int item_feedback=0x7f0d0245;

  public static final int item_friends=0x7f0d0243;

  public static final int item_invate_friend=0x7f0d0244;

  public static final int item_pinggu=0x7f0d0241;

  public static final int item_settings=0x7f0d0246;

  public static final int item_share=0x7f0d023e;

  public static final int iv_call_icon=0x7f0d02c8;

  public static final int iv_emoticons_checked=0x7f0d0073;

  public static final int iv_emoticons_normal=0x7f0d0072;

  public static final int iv_expression=0x7f0d02a8;

  public static final int iv_neterror=0x7f0d0172;

  public static final int iv_new_contact=0x7f0d0207;

  public static final int iv_sendPicture=0x7f0d02bd;

  /**
   * rl_switch_block_groupmsg 0x00a4, iv_switch_block_groupmsg 0x00a5 and
   * iv_switch_unblock_groupmsg 0x00a6 form a consecutive triple. This matches the
   * row-then-two-states pattern of the other switch fields near 0x0211.
   */
  public static final int iv_switch_block_groupmsg=0x7f0d00a5;

  /**
   * For each switch, the open field takes the lower value and the close field the next one. The
   * pairs are notification 0x0212/0x0213, sound 0x0216/0x0217, vibrate 0x021a/0x021b and speaker
   * 0x021d/0x021e, even though close sorts first in this listing.
   */
  public static final int iv_switch_close_notification=0x7f0d0213;

  public static final int iv_switch_close_sound=0x7f0d0217;

  public static final int iv_switch_close_speaker=0x7f0d021e;

  public static final int iv_switch_close_vibrate=0x7f0d021b;

  public static final int iv_switch_open_notification=0x7f0d0212;

  public static final int iv_switch_open_sound=0x7f0d0216;

  public static final int iv_switch_open_speaker=0x7f0d021d;

  public static final int iv_switch_open_vibrate=0x7f0d021a;

  public static final int iv_switch_unblock_groupmsg=0x7f0d00a6;

  public static final int iv_unread_voice=0x7f0d02c7;

  public static final int iv_userhead=0x7f0d02ad;

  public static final int iv_voice=0x7f0d02c5;

  public static final int iv_ysc=0x7f0d024e;

  /**
   * Each key_tvN alternates with its value partner: key_tv1 0x0192, value_tv1 0x0193, key_tv2
   * 0x0194, and so on to key_tv6 0x019c and value_tv6 0x019d. Positions 7 and 8 switch to
   * value_iv7 0x019f and value_iv8 0x01a1, and the class declares no value_tv7 or value_tv8. Code
   * that loops over N must not assume a value_tv field exists for every key_tv.
   */
  public static final int key_tv1=0x7f0d0192;

  public static final int key_tv2=0x7f0d0194;

  public static final int key_tv3=0x7f0d0196;

  public static final int key_tv4=0x7f0d0198;

  public static final int key_tv5=0x7f0d019a;

  public static final int key_tv6=0x7f0d019c;

  public static final int key_tv7=0x7f0d019e;

  public static final int key_tv8=0x7f0d01a0;

  public static final int kilometers=0x7f0d0055;

  public static final int left_image=0x7f0d017f;

  public static final int left_ll=0x7f0d02d5;

  public static final int left_message=0x7f0d0180;

  public static final int left_message_container=0x7f0d017e;

  public static final int left_tv=0x7f0d02d6;

  public static final int lin_reset_password=0x7f0d00f8;

  public static final int lin_reset_password_send_verify_code=0x7f0d00f5;

  public static final int lin_set_password=0x7f0d00f3;

  public static final int lin_set_password_send_verify_code=0x7f0d00fa;

  public static final int list=0x7f0d0029;

  public static final int list_item_layout=0x7f0d02a3;

  public static final int list_view=0x7f0d008b;

  public static final int listview=0x7f0d01f4;

  public static final int ll_black_list=0x7f0d021f;

  public static final int ll_btn_container=0x7f0d0079;

  public static final int ll_click_area=0x7f0d02bf;

  public static final int ll_diagnose=0x7f0d0220;

  public static final int ll_face_container=0x7f0d0077;

  public static final int ll_file_container=0x7f0d02af;

  public static final int ll_group=0x7f0d02aa;

  public static final int ll_loading=0x7f0d0209;

  public static final int ll_location=0x7f0d02cc;

  public static final int ll_open_invite=0x7f0d00d8;

  public static final int loading_layout=0x7f0d0122;

  public static final int loading_view=0x7f0d000c;

  public static final int location=0x7f0d0053;

  public static final int location_filter=0x7f0d0102;

  public static final int location_frame=0x7f0d0101;

  public static final int location_selector=0x7f0d02dc;

  public static final int location_title=0x7f0d0275;

  public static final int login=0x7f0d00bc;

  public static final int loginem=0x7f0d02dd;

  public static final int logout=0x7f0d011f;

  public static final int logoutem=0x7f0d02db;

  public static final int ls_car_price=0x7f0d016f;

  public static final int mVideoView=0x7f0d029d;

  public static final int mainLayout=0x7f0d00c8;

  public static final int main_bottom=0x7f0d00c9;

  public static final int message=0x7f0d008e;

  public static final int message_content_tv=0x7f0d01f2;

  public static final int message_count=0x7f0d018b;

  public static final int message_title=0x7f0d0206;

  public static final int mic_image=0x7f0d0085;

  public static final int middle_text=0x7f0d0176;

  public static final int mine_expend_group_indicator=0x7f0d015f;

  public static final int mine_expend_list=0x7f0d0236;

  public static final int model_container=0x7f0d0036;

  public static final int model_list=0x7f0d0037;

  public static final int model_name=0x7f0d0164;

  public static final int month_list=0x7f0d01a5;

  public static final int more=0x7f0d0076;

  public static final int msg_state=0x7f0d02a6;

  public static final int msg_status=0x7f0d02c9;

  public static final int name=0x7f0d0027;

  public static final int name_card=0x7f0d0131;

  public static final int new_auth=0x7f0d012d;

  /**
   * none holds the lowest low word, 0x0000. The int itself is 0x7f0d0000 = 2131558400, not zero,
   * so it cannot be mistaken for a zero default. triangle 0x0001, underline 0x0002, bottom 0x0003
   * and top 0x0004 follow it.
   */
  public static final int none=0x7f0d0000;

  public static final int offline=0x7f0d013c;

  public static final int offline_btn=0x7f0d023c;

  public static final int offline_count=0x7f0d023d;

  public static final int offline_indicator=0x7f0d013f;

  public static final int offline_online_btn=0x7f0d0043;

  public static final int offline_tv=0x7f0d0044;

  public static final int ok=0x7f0d00ad;

  public static final int online_tv=0x7f0d0045;

  /**
   * onsale 0x013a, authing 0x013b and offline 0x013c come first, then their indicators in the same
   * order at 0x013d–0x013f. Elsewhere the order repeats as btn/count pairs: onsale 0x0238/0x0239,
   * authing 0x023a/0x023b and offline 0x023c/0x023d.
   */
  public static final int onsale=0x7f0d013a;

  public static final int onsale_btn=0x7f0d0238;

  public static final int onsale_count=0x7f0d0239;

  public static final int onsale_indicator=0x7f0d013d;

  /**
   * option_btn 0x0280 and close 0x0281 precede the carsource fields: option_btn_push_carsource
   * 0x0282, option_btn_manage_carsource 0x0283, btn_push_carsource 0x0284 and btn_manage_carsource
   * 0x0285. In both pairs, push sits one below manage.
   */
  public static final int option_btn=0x7f0d0280;

  public static final int option_btn_manage_carsource=0x7f0d0283;

  public static final int option_btn_push_carsource=0x7f0d0282;

  public static final int pager=0x7f0d00b0;

  public static final int pager_indicator=0x7f0d0049;

  public static final int password=0x7f0d00bb;

  public static final int password_frame=0x7f0d00ba;

  public static final int pb_load_local=0x7f0d0121;

  public static final int pb_load_more=0x7f0d0083;

  public static final int pb_sending=0x7f0d02b0;

  public static final int percentage=0x7f0d02be;

  public static final int perfect_user_info_tips=0x7f0d0096;

  public static final int pf_price_et=0x7f0d00e7;

  public static final int pf_price_icon_iv=0x7f0d0050;

  public static final int phone_number=0x7f0d00b9;

  public static final int phone_number_frame=0x7f0d00b8;

  public static final int photo=0x7f0d0097;

  /**
   * popwindow_buy 0x027c, popwindow_sells 0x027d and popwindow_communication 0x027e follow the
   * same buy, sells, communication order as bbs_tab_buy, bbs_tab_sells and bbs_tab_communication
   * at 0x0014–0x0016. The n-th popup field and the n-th tab field share a position in that order
   * but not a value.
   */
  public static final int popwindow_buy=0x7f0d027c;

  public static final int popwindow_communication=0x7f0d027e;

  public static final int popwindow_sells=0x7f0d027d;

  public static final int post_divider=0x7f0d0046;

  public static final int post_goback=0x7f0d028a;

  public static final int post_pushing=0x7f0d0287;

  public static final int post_review=0x7f0d0288;

  public static final int post_share=0x7f0d0289;

  public static final int post_time=0x7f0d004b;

  public static final int post_view=0x7f0d00dc;

  public static final int price=0x7f0d00e6;

  /**
   * The price_ triples use the same stride of 3 as the coty_ set, starting at 0x01d1 and running
   * to six entries. price_6 = 0x01d1 + 3·5 = 0x01e0, followed by price_6_icon 0x01e1 and
   * price_6_text 0x01e2. sort_1 begins right after, at 0x01e3.
   */
  public static final int price_1=0x7f0d01d1;

  public static final int price_1_icon=0x7f0d01d2;

  public static final int price_1_text=0x7f0d01d3;

  public static final int price_2=0x7f0d01d4;

  public static final int price_2_icon=0x7f0d01d5;

  public static final int price_2_text=0x7f0d01d6;

  public static final int price_3=0x7f0d01d7;

  public static final int price_3_icon=0x7f0d01d8;

  public static final int price_3_text=0x7f0d01d9;

  public static final int price_4=0x7f0d01da;

  public static final int price_4_icon=0x7f0d01db;

  public static final int price_4_text=0x7f0d01dc;

  public static final int price_5=0x7f0d01dd;

  public static final int price_5_icon=0x7f0d01de;

  public static final int price_5_text=0x7f0d01df;

  public static final int price_6=0x7f0d01e0;

  public static final int price_6_icon=0x7f0d01e1;

  public static final int price_6_text=0x7f0d01e2;

  public static final int price_ll=0x7f0d0178;

  public static final int price_selector=0x7f0d01fb;

  public static final int price_view=0x7f0d0203;

  public static final int progress=0x7f0d0183;

  public static final int progressBar=0x7f0d009e;

  /**
   * province_container 0x00b3, province_list 0x00b4, city_container 0x00b5 and city_list 0x00b6
   * are consecutive, with the province pair first. province_name, at 0x028b, is outside this run,
   * as is city at 0x00e4.
   */
  public static final int province_container=0x7f0d00b3;

  public static final int province_list=0x7f0d00b4;

  public static final int province_name=0x7f0d028b;

  /**
   * ptr_id_header 0x028d, image 0x028e, spinner 0x028f, textwrapper 0x0290, text 0x0291 and
   * last_updated 0x0292 are consecutive. The pull_to_refresh_listview_footer_ fields continue from
   * 0x0293, and the header_ fields after them end at 0x029c.
   */
  public static final int ptr_id_header=0x7f0d028d;

  public static final int ptr_id_image=0x7f0d028e;

  public static final int ptr_id_last_updated=0x7f0d0292;

  public static final int ptr_id_spinner=0x7f0d028f;

  public static final int ptr_id_text=0x7f0d0291;

  public static final int ptr_id_textwrapper=0x7f0d0290;

  /**
   * The footer fields run content 0x0293, progressbar 0x0294, loading_textview 0x0295 and
   * hint_textview 0x0296. The header fields run content 0x0297, text 0x0298, hint_textview 0x0299,
   * time 0x029a, arrow 0x029b and progressbar 0x029c. In both sets, content has the lowest value.
   */
  public static final int pull_to_refresh_listview_footer_content=0x7f0d0293;

  public static final int pull_to_refresh_listview_footer_hint_textview=0x7f0d0296;

  public static final int pull_to_refresh_listview_footer_loading_textview=0x7f0d0295;

  public static final int pull_to_refresh_listview_footer_progressbar=0x7f0d0294;

  public static final int pull_to_refresh_listview_header_arrow=0x7f0d029b;

  public static final int pull_to_refresh_listview_header_content=0x7f0d0297;

  public static final int pull_to_refresh_listview_header_hint_textview=0x7f0d0299;

  public static final int pull_to_refresh_listview_header_progressbar=0x7f0d029c;

  public static final int pull_to_refresh_listview_header_text=0x7f0d0298;

  public static final int pull_to_refresh_listview_header_time=0x7f0d029a;

  /**
   * Each push_ target owns five consecutive values in the order push_X, push_item_X,
   * push_status_X, push_img_X, push_X_img. The blocks are 58 at 0x01ab–0x01af, ganji at
   * 0x01b0–0x01b4 and 2shouche at 0x01b5–0x01b9. push_details_tips 0x01ba follows the last block.
   */
  public static final int push_2shouche=0x7f0d01b5;

  public static final int push_2shouche_img=0x7f0d01b9;

  public static final int push_58=0x7f0d01ab;

  public static final int push_58_img=0x7f0d01af;

  public static final int push_details_tips=0x7f0d01ba;

  public static final int push_ganji=0x7f0d01b0;

  public static final int push_ganji_img=0x7f0d01b4;

  public static final int push_img_2shouche=0x7f0d01b8;

  /**
   * push_img_58 0x01ae and push_58_img 0x01af differ only in word order, yet they are separate
   * constants one apart. The same split exists for ganji and 2shouche, so the two spellings are
   * not interchangeable.
   */
  public static final int push_img_58=0x7f0d01ae;

  public static final int push_img_ganji=0x7f0d01b3;

  public static final int push_item_2shouche=0x7f0d01b6;

  public static final int push_item_58=0x7f0d01ac;

  public static final int push_item_ganji=0x7f0d01b1;

  public static final int push_status_2shouche=0x7f0d01b7;

  public static final int push_status_58=0x7f0d01ad;

  public static final int push_status_ganji=0x7f0d01b2;

  public static final int query=0x7f0d02d3;

  public static final int recorder_start=0x7f0d02a0;

  public static final int recorder_stop=0x7f0d02a1;

  public static final int recording_container=0x7f0d0084;

  public static final int recording_hint=0x7f0d0086;

  public static final int refresh=0x7f0d0286;

  public static final int reg_time=0x7f0d0052;

  public static final int reg_time_selector=0x7f0d00e5;

  public static final int register=0x7f0d00b7;

  /**
   * remove carries the highest value in the class, 0x7f0d0300 = 2131559168, which is 768 above
   * none. Every value lies between these two. All are positive ints because the top byte 0x7f
   * leaves the sign bit clear.
   */
  public static final int remove=0x7f0d0300;

  /**
   * The replay_left_ fields occupy nine consecutive values, 0x025a to 0x0262. Their order is
   * item_avatar, img, content, item_name, item_auth, item_location, item_date, divider,
   * item_topictext.
   */
  public static final int replay_left_content=0x7f0d025c;

  public static final int replay_left_divider=0x7f0d0261;

  public static final int replay_left_img=0x7f0d025b;

  public static final int replay_left_item_auth=0x7f0d025e;

  public static final int replay_left_item_avatar=0x7f0d025a;

  public static final int replay_left_item_date=0x7f0d0260;

  public static final int replay_left_item_location=0x7f0d025f;

  public static final int replay_left_item_name=0x7f0d025d;

  public static final int replay_left_item_topictext=0x7f0d0262;

  /**
   * Each replay_right_ field equals its replay_left_ counterpart plus 9. For example,
   * replay_right_content 0x0265 = 0x025c + 9, and replay_right_item_topictext 0x026b = 0x0262 + 9.
   * The offset is a property of these literals only, so code should still pick each side by name.
   */
  public static final int replay_right_content=0x7f0d0265;

  public static final int replay_right_divider=0x7f0d026a;

  public static final int replay_right_img=0x7f0d0264;

  public static final int replay_right_item_auth=0x7f0d0267;

  public static final int replay_right_item_avatar=0x7f0d0263;

  public static final int replay_right_item_date=0x7f0d0269;

  public static final int replay_right_item_location=0x7f0d0268;

  public static final int replay_right_item_name=0x7f0d0266;

  public static final int replay_right_item_topictext=0x7f0d026b;

  public static final int reset=0x7f0d00fe;

  public static final int result_container=0x7f0d012b;

  public static final int result_title=0x7f0d012c;

  public static final int right_image=0x7f0d0182;

  public static final int right_message=0x7f0d0184;

  public static final int right_message_container=0x7f0d0181;

  public static final int rl_blacklist=0x7f0d00a3;

  public static final int rl_bottom=0x7f0d006c;

  public static final int rl_change_group_name=0x7f0d00a2;

  public static final int rl_chatcontent=0x7f0d02b6;

  public static final int rl_list=0x7f0d0208;

  public static final int rl_picture=0x7f0d02d1;

  public static final int rl_switch_block_groupmsg=0x7f0d00a4;

  /**
   * Each settings row field comes just before its switch pair: notification 0x0211 before
   * 0x0212/0x0213, sound 0x0215 before 0x0216/0x0217, vibrate 0x0219 before 0x021a/0x021b, speaker
   * 0x021c before 0x021d/0x021e. textview1 0x0214 and textview2 0x0218 fill the gaps after the
   * first two pairs.
   */
  public static final int rl_switch_notification=0x7f0d0211;

  public static final int rl_switch_sound=0x7f0d0215;

  public static final int rl_switch_speaker=0x7f0d021c;

  public static final int rl_switch_vibrate=0x7f0d0219;

  public static final int rl_title_bar=0x7f0d00da;

  public static final int root_layout=0x7f0d0066;

  public static final int root_view_rl=0x7f0d0009;

  public static final int row_rec_location=0x7f0d02b4;

  public static final int row_recv_pic=0x7f0d02bc;

  public static final int rule_name=0x7f0d02d2;

  public static final int scroll_frame=0x7f0d0048;

  public static final int search_clear=0x7f0d02d4;

  public static final int selected=0x7f0d0160;

  public static final int selector=0x7f0d00e0;

  public static final int self_header=0x7f0d017d;

  public static final int sell_rank=0x7f0d018a;

  public static final int share=0x7f0d003a;

  public static final int sidebar=0x7f0d00a9;

  public static final int signature=0x7f0d0099;

  public static final int sliding_indicator=0x7f0d002c;

  /**
   * The sort_ triples continue the stride-3 run after price_6_text. sort_1 is 0x01e3 and sort_5 =
   * 0x01e3 + 12 = 0x01ef, with sort_5_text at 0x01f1. message_content_tv takes the next value,
   * 0x01f2.
   */
  public static final int sort_1=0x7f0d01e3;

  public static final int sort_1_icon=0x7f0d01e4;

  public static final int sort_1_text=0x7f0d01e5;

  public static final int sort_2=0x7f0d01e6;

  public static final int sort_2_icon=0x7f0d01e7;

  public static final int sort_2_text=0x7f0d01e8;

  public static final int sort_3=0x7f0d01e9;

  public static final int sort_3_icon=0x7f0d01ea;

  public static final int sort_3_text=0x7f0d01eb;

  public static final int sort_4=0x7f0d01ec;

  public static final int sort_4_icon=0x7f0d01ed;

  public static final int sort_4_text=0x7f0d01ee;

  public static final int sort_5=0x7f0d01ef;

  public static final int sort_5_icon=0x7f0d01f0;

  public static final int sort_5_text=0x7f0d01f1;

  public static final int sort_selector=0x7f0d01fd;

  public static final int sort_view=0x7f0d0205;

  public static final int sound_switch=0x7f0d011a;

  public static final int sports_btn=0x7f0d0032;

  public static final int submit=0x7f0d009a;

  public static final int subscribe_btn=0x7f0d0167;

  /**
   * subscribe_cars_view 0x0247, list_view 0x0248, empty_view 0x0249 and loading_view 0x024a are
   * consecutive. The friend_trends_ set splits around invate_btn instead: view 0x022d, list_view
   * 0x022e, empty_view 0x022f, invate_btn 0x0230, loading_view 0x0231.
   */
  public static final int subscribe_cars_empty_view=0x7f0d0249;

  public static final int subscribe_cars_list_view=0x7f0d0248;

  public static final int subscribe_cars_loading_view=0x7f0d024a;

  public static final int subscribe_cars_selector=0x7f0d022a;

  public static final int subscribe_cars_view=0x7f0d0247;

  public static final int subscribe_conds_count=0x7f0d02d9;

  public static final int subscribe_container=0x7f0d0165;

  public static final int subscribe_count=0x7f0d0166;

  public static final int success_view=0x7f0d01c1;

  public static final int summary=0x7f0d02e0;

  public static final int suv_btn=0x7f0d0030;

  public static final int switch_btn=0x7f0d029e;

  /**
   * tab_bar_container 0x00bf is followed by tab_group 0x00c0 and tab_cars 0x00c1. Next come
   * tab_follows 0x00c2 with tab_follows_count 0x00c3 and tab_chats 0x00c4 with tab_chats_count
   * 0x00c5, then tab_self 0x00c6 and tab_posts 0x00c7. Wherever both a tab and its count exist,
   * the count comes right after the tab.
   */
  public static final int tab_bar_container=0x7f0d00bf;

  public static final int tab_cars=0x7f0d00c1;

  public static final int tab_chats=0x7f0d00c4;

  public static final int tab_chats_count=0x7f0d00c5;

  public static final int tab_follows=0x7f0d00c2;

  public static final int tab_follows_count=0x7f0d00c3;

  public static final int tab_friend_trends=0x7f0d0226;

  public static final int tab_friend_trends_count=0x7f0d0228;

  public static final int tab_friend_trends_title=0x7f0d0227;

  public static final int tab_group=0x7f0d00c0;

  public static final int tab_posts=0x7f0d00c7;

  public static final int tab_self=0x7f0d00c6;

  /**
   * Here the title comes before the count in value: tab_subscribe_cars 0x0223, _title 0x0224,
   * _count 0x0225. tab_friend_trends follows the same pattern at 0x0226, 0x0227 and 0x0228, even
   * though count sorts first in this listing. follows_tab_container 0x0222 sits just below.
   */
  public static final int tab_subscribe_cars=0x7f0d0223;

  public static final int tab_subscribe_cars_count=0x7f0d0225;

  public static final int tab_subscribe_cars_title=0x7f0d0224;

  public static final int tag=0x7f0d0191;

  public static final int tag_auth=0x7f0d0240;

  public static final int tags_container=0x7f0d0058;

  public static final int target_container=0x7f0d00de;

  /**
   * textView, textview, textview1 and textview2 are four different ints: 0x0123, 0x0279, 0x0214
   * and 0x0218. The numbered two sit inside the settings-switch block rather than next to
   * textview.
   */
  public static final int textView=0x7f0d0123;

  public static final int textview=0x7f0d0279;

  public static final int textview1=0x7f0d0214;

  public static final int textview2=0x7f0d0218;

  public static final int thumanail=0x7f0d0174;

  public static final int time=0x7f0d02a5;

  public static final int timer=0x7f0d017b;

  public static final int timer_container=0x7f0d017a;

  public static final int timestamp=0x7f0d02ac;

  public static final int title=0x7f0d0006;

  public static final int title_bar=0x7f0d002a;

  public static final int title_bar_container=0x7f0d00be;

  public static final int title_center_ll=0x7f0d02f7;

  public static final int title_center_right_tv=0x7f0d02f9;

  public static final int title_center_tv=0x7f0d02f8;

  /**
   * The title_ bar fields fill 0x02f4 to 0x02fc in three groups of three. Left is ll/btn/tv at
   * 0x02f4–0x02f6, center is ll/tv/right_tv at 0x02f7–0x02f9, and right is ll/tv/btn at
   * 0x02fa–0x02fc. The right group puts tv before btn, the reverse of the left group.
   */
  public static final int title_left_btn=0x7f0d02f5;

  public static final int title_left_ll=0x7f0d02f4;

  public static final int title_left_tv=0x7f0d02f6;

  public static final int title_right_btn=0x7f0d02fc;

  public static final int title_right_ll=0x7f0d02fa;

  public static final int title_right_tv=0x7f0d02fb;

  public static final int top=0x7f0d0004;

  public static final int top_bar=0x7f0d0026;

  public static final int top_container=0x7f0d0095;

  public static final int top_left_tv=0x7f0d00ee;

  public static final int top_msg_tv=0x7f0d01a6;

  public static final int top_right_tv=0x7f0d00ef;

  public static final int top_text=0x7f0d0175;

  public static final int top_view=0x7f0d0200;

  public static final int topic_content=0x7f0d0128;

  public static final int topic_publish=0x7f0d012a;

  public static final int topic_published=0x7f0d0127;

  public static final int topic_title=0x7f0d0126;

  public static final int topic_title_back=0x7f0d0125;

  public static final int tpoic_title_rl=0x7f0d0124;

  public static final int triangle=0x7f0d0001;

  public static final int tv_ack=0x7f0d02ca;

  public static final int tv_chatcontent=0x7f0d02bb;

  public static final int tv_connect_errormsg=0x7f0d0173;

  public static final int tv_contact_details=0x7f0d00db;

  public static final int tv_delivered=0x7f0d02cb;

  public static final int tv_file_name=0x7f0d02b1;

  public static final int tv_file_size=0x7f0d02b2;

  public static final int tv_file_state=0x7f0d02b3;

  public static final int tv_groupName=0x7f0d02ab;

  public static final int tv_length=0x7f0d02c6;

  public static final int tv_loaing=0x7f0d020a;

  public static final int tv_location=0x7f0d02b5;

  public static final int tv_text=0x7f0d0276;

  public static final int tv_title=0x7f0d0093;

  public static final int tv_userid=0x7f0d02ae;

  public static final int tv_version=0x7f0d0091;

  /**
   * type_1 to type_5 are consecutive at 0x0059–0x005d, so type_N = 0x0059 + (N−1); for N = 4 that
   * is 0x005c. car_details, at 0x005e, follows type_5.
   */
  public static final int type_1=0x7f0d0059;

  public static final int type_2=0x7f0d005a;

  public static final int type_3=0x7f0d005b;

  public static final int type_4=0x7f0d005c;

  public static final int type_5=0x7f0d005d;

  /**
   * The umeng_common_ fields take eight values, 0x02e1 to 0x02e8. The umeng_update_ fields take
   * the next seven, 0x02e9 to 0x02ef, so the fifteen form one unbroken block ending just before
   * bottom_text 0x02f0.
   */
  public static final int umeng_common_icon_view=0x7f0d02e1;

  public static final int umeng_common_notification=0x7f0d02e5;

  public static final int umeng_common_notification_controller=0x7f0d02e2;

  public static final int umeng_common_progress_bar=0x7f0d02e8;

  public static final int umeng_common_progress_text=0x7f0d02e7;

  public static final int umeng_common_rich_notification_cancel=0x7f0d02e4;

  public static final int umeng_common_rich_notification_continue=0x7f0d02e3;

  public static final int umeng_common_title=0x7f0d02e6;

  /**
   * umeng_update_id_cancel 0x02ee and umeng_common_rich_notification_cancel 0x02e4 are distinct
   * constants, even though both end in cancel. The prefix, not the suffix, decides which value a
   * caller gets.
   */
  public static final int umeng_update_content=0x7f0d02eb;

  public static final int umeng_update_id_cancel=0x7f0d02ee;

  public static final int umeng_update_id_check=0x7f0d02ec;

  public static final int umeng_update_id_close=0x7f0d02ea;

  public static final int umeng_update_id_ignore=0x7f0d02ef;

  public static final int umeng_update_id_ok=0x7f0d02ed;

  public static final int umeng_update_wifi_indicator=0x7f0d02e9;

  public static final int underline=0x7f0d0002;

  public static final int unread_address_number=0x7f0d00cf;

  public static final int unread_msg_number=0x7f0d00cc;

  public static final int update_date=0x7f0d0168;

  public static final int update_version=0x7f0d011d;

  public static final int upload_btn=0x7f0d0132;

  public static final int upload_container=0x7f0d012f;

  public static final int user_auth=0x7f0d0063;

  public static final int user_bar=0x7f0d003c;

  public static final int user_header=0x7f0d0133;

  public static final int user_header_container=0x7f0d02f2;

  public static final int user_info=0x7f0d0136;

  public static final int user_name=0x7f0d0134;

  public static final int user_signature=0x7f0d0237;

  public static final int user_state=0x7f0d02a9;

  public static final int vPager=0x7f0d0078;

  /**
   * value_iv7 0x019f sits between key_tv7 0x019e and key_tv8 0x01a0, and value_iv8 0x01a1 follows
   * key_tv8. So in slots 7 and 8, as in slots 1 to 6, the value field is exactly one above its key
   * field.
   */
  public static final int value_iv7=0x7f0d019f;

  public static final int value_iv8=0x7f0d01a1;

  public static final int value_tv1=0x7f0d0193;

  public static final int value_tv2=0x7f0d0195;

  public static final int value_tv3=0x7f0d0197;

  public static final int value_tv4=0x7f0d0199;

  public static final int value_tv5=0x7f0d019b;

  public static final int value_tv6=0x7f0d019d;

  public static final int van_btn=0x7f0d0031;

  public static final int vibrate_switch=0x7f0d011b;

  public static final int video_data_area=0x7f0d018e;

  public static final int video_icon=0x7f0d018d;

  public static final int view_count=0x7f0d004c;

  public static final int view_new_friends=0x7f0d02f3;

  public static final int view_pager=0x7f0d0034;

  public static final int view_subcribe_conds=0x7f0d02da;

  public static final int wan_tv=0x7f0d0179;

  /**
   * wx_friend 0x01bb, wx_circle_friends 0x01bc, ew_code 0x01bd and copy_link 0x01be are
   * consecutive. They are followed by circle_view 0x01bf, clip_view 0x01c0 and success_view
   * 0x01c1, which lead directly into coty_1 at 0x01c2.
   */
  public static final int wx_circle_friends=0x7f0d01bc;

  public static final int wx_friend=0x7f0d01bb;

  /**
   * year_list 0x01a4 and month_list 0x01a5 are adjacent, with gallery 0x01a2 and camera 0x01a3
   * below them and top_msg_tv 0x01a6 above. Being last in the listing says nothing about this
   * field's value.
   */
  public static final int year_list=0x7f0d01a4;
}
