/*
 * Gives each layout resource an integer ID with type byte 0x03, the value passed wherever a
 * screen, list row, dialog or menu view is inflated from its layout. The 196 IDs run from
 * 0x7f030000 to 0x7f0300c3. They are consecutive in exactly the order declared, so each entry's
 * index equals its position counted from zero.
 */
package com.telvolin;

public final class R$layout {
    /**
     * For example, activity_alertdialog is 0x7f030000, entry 0, and activity_welcome at 0x7f030030
     * is entry 48, which makes the activity_ group 49 layouts long.
     */
    public static final int activity_alertdialog=0x7f030000;
    public static final int activity_baidumap=0x7f030001;
    /**
     * Like every field here, activity_base is a compile-time constant. Classes that read it hold
     * their own copy of 0x7f030002 and must be recompiled if the value changes.
     */
    public static final int activity_base=0x7f030002;
    public static final int activity_bbs=0x7f030003;
    public static final int activity_bbs_details=0x7f030004;
    public static final int activity_black_list=0x7f030005;
    public static final int activity_brand_filter=0x7f030006;
    public static final int activity_brand_selector=0x7f030007;
    public static final int activity_car_details=0x7f030008;
    /**
     * activity_chat (0x09) and activity_chats_details (0x0a) are different layouts with adjacent
     * IDs. Every field has type int, so passing the wrong one still compiles and only shows up at
     * runtime.
     */
    public static final int activity_chat=0x7f030009;
    public static final int activity_chats_details=0x7f03000a;
    public static final int activity_choosevideoactivity=0x7f03000b;
    public static final int activity_diagnose=0x7f03000c;
    public static final int activity_edit=0x7f03000d;
    public static final int activity_edit_user_info=0x7f03000e;
    public static final int activity_flash=0x7f03000f;
    public static final int activity_follows_settings=0x7f030010;
    public static final int activity_group_blacklist=0x7f030011;
    public static final int activity_group_details=0x7f030012;
    public static final int activity_group_pick_contacts=0x7f030013;
    public static final int activity_image_pick=0x7f030014;
    public static final int activity_image_preview=0x7f030015;
    public static final int activity_image_view=0x7f030016;
    public static final int activity_location_selector=0x7f030017;
    public static final int activity_login=0x7f030018;
    public static final int activity_main=0x7f030019;
    public static final int activity_main_em=0x7f03001a;
    public static final int activity_main_guide=0x7f03001b;
    public static final int activity_new_friends=0x7f03001c;
    public static final int activity_new_friends_msg=0x7f03001d;
    public static final int activity_new_group=0x7f03001e;
    public static final int activity_perfect_user_info=0x7f03001f;
    public static final int activity_pick_contact_no_checkbox=0x7f030020;
    public static final int activity_post=0x7f030021;
    public static final int activity_post_edit=0x7f030022;
    public static final int activity_public_groups=0x7f030023;
    public static final int activity_register=0x7f030024;
    public static final int activity_senior_filter=0x7f030025;
    public static final int activity_settings=0x7f030026;
    public static final int activity_show_big_image=0x7f030027;
    public static final int activity_show_file=0x7f030028;
    public static final int activity_subscribe_guide=0x7f030029;
    public static final int activity_topic=0x7f03002a;
    public static final int activity_user_auth=0x7f03002b;
    public static final int activity_user_collect=0x7f03002c;
    public static final int activity_user_friends=0x7f03002d;
    public static final int activity_user_homepage=0x7f03002e;
    public static final int activity_user_posts=0x7f03002f;
    public static final int activity_welcome=0x7f030030;
    /**
     * alert_dialog at 0x31 is a separate resource from activity_alertdialog at 0x00, even though
     * their names are close.
     */
    public static final int alert_dialog=0x7f030031;
    public static final int bbs_item_details=0x7f030032;
    public static final int bbs_mine_group_style=0x7f030033;
    /**
     * The car list layouts sit in two blocks: brand divider, content and header at 0x34 to 0x36,
     * then car item and ignore header at 0x37 and 0x38, then model content and header at 0x39 and
     * 0x3a.
     */
    public static final int car_brand_list_divider_view=0x7f030034;
    public static final int car_brand_list_item_content_view=0x7f030035;
    public static final int car_brand_list_item_header_view=0x7f030036;
    public static final int car_car_list_item_view=0x7f030037;
    public static final int car_list_ignore_header_view=0x7f030038;
    public static final int car_model_list_item_content_view=0x7f030039;
    public static final int car_model_list_item_header_view=0x7f03003a;
    public static final int cars_list_header_view=0x7f03003b;
    public static final int cars_list_item_view=0x7f03003c;
    public static final int chat_car_source_activity=0x7f03003d;
    public static final int chat_neterror_item=0x7f03003e;
    public static final int chat_onsale_list_item_view=0x7f03003f;
    public static final int chats_details_list_item_view=0x7f030040;
    public static final int chats_list_header_view=0x7f030041;
    public static final int chats_list_item_view=0x7f030042;
    public static final int choose_griditem=0x7f030043;
    public static final int city_list_item_view=0x7f030044;
    public static final int commom_back_btn=0x7f030045;
    /**
     * The five context_menu_for_ layouts are consecutive entries 0x46 to 0x4a, one for each
     * suffix: image, location, text, video and voice.
     */
    public static final int context_menu_for_image=0x7f030046;
    public static final int context_menu_for_location=0x7f030047;
    public static final int context_menu_for_text=0x7f030048;
    public static final int context_menu_for_video=0x7f030049;
    public static final int context_menu_for_voice=0x7f03004a;
    public static final int date_time_picker_list_item_view=0x7f03004b;
    public static final int debug_dialog_panel=0x7f03004c;
    /**
     * Dialog layouts run from dialog_camera_gallery at 0x4d to dialog_wx_share at 0x5c, sixteen
     * entries in name order.
     */
    public static final int dialog_camera_gallery=0x7f03004d;
    public static final int dialog_cancel_senior_filter=0x7f03004e;
    public static final int dialog_date_time_picker=0x7f03004f;
    public static final int dialog_login=0x7f030050;
    public static final int dialog_logout=0x7f030051;
    public static final int dialog_my_store_ew_code=0x7f030052;
    public static final int dialog_post_cancel=0x7f030053;
    public static final int dialog_post_delete=0x7f030054;
    public static final int dialog_post_offline=0x7f030055;
    public static final int dialog_post_ok=0x7f030056;
    public static final int dialog_post_push_details=0x7f030057;
    public static final int dialog_share_self_car_store=0x7f030058;
    public static final int dialog_subscription_cancel=0x7f030059;
    public static final int dialog_upload_image_progress=0x7f03005a;
    public static final int dialog_uploading=0x7f03005b;
    public static final int dialog_wx_share=0x7f03005c;
    public static final int expression_gridview=0x7f03005d;
    /**
     * The filter_ layouts take 0x5e to 0x62: brand item, brand, coty, price and sort.
     */
    public static final int filter_brand_item_view=0x7f03005e;
    public static final int filter_brand_view=0x7f03005f;
    public static final int filter_coty_view=0x7f030060;
    public static final int filter_price_view=0x7f030061;
    public static final int filter_sort_view=0x7f030062;
    /**
     * Fragment layouts occupy 0x63 (fragment_alertmessage) to 0x72 (fragment_user_post), sixteen
     * entries.
     */
    public static final int fragment_alertmessage=0x7f030063;
    public static final int fragment_bbs=0x7f030064;
    public static final int fragment_brand_filter=0x7f030065;
    public static final int fragment_cars=0x7f030066;
    public static final int fragment_contact_list=0x7f030067;
    public static final int fragment_conversation_history=0x7f030068;
    public static final int fragment_conversation_settings=0x7f030069;
    public static final int fragment_emojicon=0x7f03006a;
    public static final int fragment_follows=0x7f03006b;
    public static final int fragment_friend_trends=0x7f03006c;
    public static final int fragment_groups=0x7f03006d;
    public static final int fragment_huodong=0x7f03006e;
    public static final int fragment_mine_bbs=0x7f03006f;
    public static final int fragment_self=0x7f030070;
    public static final int fragment_subscribe_cars=0x7f030071;
    public static final int fragment_user_post=0x7f030072;
    public static final int friend_trends_list_item_view=0x7f030073;
    public static final int grid=0x7f030074;
    public static final int image_grid_fragment=0x7f030075;
    public static final int image_pager_item=0x7f030076;
    public static final int image_pick_grid_item_view=0x7f030077;
    public static final int image_view_pager_item=0x7f030078;
    public static final int item_description_bbs=0x7f030079;
    public static final int item_replay_left_bbs=0x7f03007a;
    public static final int item_replay_right_bbs=0x7f03007b;
    /**
     * listview_foot (0x7c) and listview_head (0x7d) are distinct from
     * pull_to_refresh_listview_footer (0x91) and pull_to_refresh_listview_header (0x92). Which
     * pair a list inflates is decided by the code that uses it.
     */
    public static final int listview_foot=0x7f03007c;
    public static final int listview_head=0x7f03007d;
    public static final int loading_view=0x7f03007e;
    public static final int location_list_header_view=0x7f03007f;
    public static final int location_list_ignore_item_view=0x7f030080;
    public static final int logout_actionsheet=0x7f030081;
    public static final int main_botton_tab=0x7f030082;
    public static final int main_init_view=0x7f030083;
    public static final int new_friends_list_item_view=0x7f030084;
    public static final int poplistview_topic=0x7f030085;
    /**
     * The post_ list item and option menu layouts alternate in pairs: authing at 0x86 and 0x87,
     * offline at 0x89 and 0x8a, onsale at 0x8b and 0x8c. post_image_grid_item_view sits at 0x88,
     * between the first two pairs.
     */
    public static final int post_authing_list_item_view=0x7f030086;
    public static final int post_authing_option_menu=0x7f030087;
    public static final int post_image_grid_item_view=0x7f030088;
    public static final int post_offline_list_item_view=0x7f030089;
    public static final int post_offline_option_menu=0x7f03008a;
    public static final int post_onsale_list_item_view=0x7f03008b;
    public static final int post_onsale_option_menu=0x7f03008c;
    public static final int post_success=0x7f03008d;
    public static final int province_list_item_header_view=0x7f03008e;
    public static final int province_list_item_view=0x7f03008f;
    public static final int ptr_header=0x7f030090;
    public static final int pull_to_refresh_listview_footer=0x7f030091;
    public static final int pull_to_refresh_listview_header=0x7f030092;
    public static final int recorder_activity=0x7f030093;
    /**
     * Message rows come in two blocks of seven: received rows take 0x9a to 0xa0 and sent rows 0xa1
     * to 0xa7. Each suffix has its sent ID exactly 7 above its received ID, for example
     * row_received_voice 0x9f and row_sent_voice 0xa6.
     */
    public static final int row_add_group=0x7f030094;
    public static final int row_chat_history=0x7f030095;
    public static final int row_contact=0x7f030096;
    public static final int row_contact_with_checkbox=0x7f030097;
    public static final int row_expression=0x7f030098;
    public static final int row_invite_msg=0x7f030099;
    public static final int row_received_file=0x7f03009a;
    public static final int row_received_location=0x7f03009b;
    public static final int row_received_message_em=0x7f03009c;
    public static final int row_received_picture_em=0x7f03009d;
    public static final int row_received_video=0x7f03009e;
    public static final int row_received_voice=0x7f03009f;
    public static final int row_received_voice_call=0x7f0300a0;
    public static final int row_sent_file=0x7f0300a1;
    public static final int row_sent_location=0x7f0300a2;
    public static final int row_sent_message_em=0x7f0300a3;
    public static final int row_sent_picture_em=0x7f0300a4;
    public static final int row_sent_video=0x7f0300a5;
    public static final int row_sent_voice=0x7f0300a6;
    public static final int row_sent_voice_call=0x7f0300a7;
    public static final int rules_list_item_view=0x7f0300a8;
    public static final int search_bar=0x7f0300a9;
    public static final int search_bar_with_padding=0x7f0300aa;
    public static final int select_image_right=0x7f0300ab;
    public static final int showvideo_activity=0x7f0300ac;
    public static final int subscribe_cars_list_header_view=0x7f0300ad;
    public static final int subscribe_cars_list_item_view=0x7f0300ae;
    public static final int test_hello_world=0x7f0300af;
    /**
     * The four title_bar_ layouts, for cars, chats, follows and self, are 0xb0 to 0xb3.
     */
    public static final int title_bar_cars=0x7f0300b0;
    public static final int title_bar_chats=0x7f0300b1;
    public static final int title_bar_follows=0x7f0300b2;
    public static final int title_bar_self=0x7f0300b3;
    public static final int toast_refresh_success=0x7f0300b4;
    public static final int umeng_common_download_notification=0x7f0300b5;
    public static final int umeng_update_dialog=0x7f0300b6;
    public static final int user_cars_list_item_view=0x7f0300b7;
    public static final int user_collect_list_item_view=0x7f0300b8;
    public static final int user_collect_option_menu=0x7f0300b9;
    /**
     * The user_friends_ layouts take 0xba to 0xbd, in the order divider, list header, item header,
     * item.
     */
    public static final int user_friends_list_divider_view=0x7f0300ba;
    public static final int user_friends_list_header_view=0x7f0300bb;
    public static final int user_friends_list_item_header_view=0x7f0300bc;
    public static final int user_friends_list_item_view=0x7f0300bd;
    public static final int user_homepage_list_header_view=0x7f0300be;
    public static final int view_com_title_bar=0x7f0300bf;
    public static final int web_view=0x7f0300c0;
    /**
     * The three welcome_page_ layouts are the last entries, 0xc1 to 0xc3, numbered in page order,
     * so the highest layout ID is 0x7f0300c3.
     */
    public static final int welcome_page_1=0x7f0300c1;
    public static final int welcome_page_2=0x7f0300c2;
    public static final int welcome_page_3=0x7f0300c3;
}
