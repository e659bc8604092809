/*
 * Identifies the app's color resources by integer ID, all with type byte 0x06. A field holds only
 * the resource ID, so the actual color must be looked up through the Android resource system and
 * not used directly as an ARGB value. The 65 values fill 0x7f060000 to 0x7f060040 with no gaps,
 * but they are declared in alphabetical order, not numeric order.
 */
package com.telvolin;

public final class R$color {
    /**
     * As an example of how an ID splits, bottom_bar_normal_bg is 0x7f06001b: package byte 0x7f,
     * type byte 0x06, entry 0x1b (27).
     */
    public static final int bottom_bar_normal_bg=0x7f06001b;
    public static final int bottom_text_color_normal=0x7f06001c;
    public static final int btn_blue_normal=0x7f060024;
    public static final int btn_blue_pressed=0x7f060025;
    public static final int btn_gray_normal=0x7f060021;
    public static final int btn_gray_pressed=0x7f060023;
    public static final int btn_gray_pressed_status=0x7f060022;
    public static final int btn_green_noraml=0x7f06001f;
    public static final int btn_green_pressed=0x7f060020;
    public static final int btn_login_normal=0x7f06000d;
    public static final int btn_login_pressed=0x7f06000e;
    public static final int btn_logout_normal=0x7f06000f;
    public static final int btn_logout_pressed=0x7f060010;
    public static final int btn_pressed_green_solid=0x7f060017;
    public static final int btn_register_normal=0x7f060011;
    public static final int btn_register_pressed=0x7f060012;
    public static final int btn_white_normal=0x7f06001d;
    public static final int btn_white_pressed=0x7f06001e;
    /**
     * The entries from 0x36 upward, button_text_verify_code_color through tab_text_selected_color
     * at 0x40, are numbered after every other color in this class. So alphabetical neighbours such
     * as bottom_text_color_normal (0x1c) and button_text_verify_code_color (0x36) are far apart
     * numerically.
     */
    public static final int button_text_verify_code_color=0x7f060036;
    public static final int car_source_pushed=0x7f06000b;
    public static final int car_source_pushing=0x7f06000a;
    public static final int car_tag_blue=0x7f06002c;
    public static final int car_tag_gray=0x7f06002b;
    public static final int collect_text_color=0x7f060037;
    public static final int common_bg=0x7f060016;
    public static final int common_bottom_bar_normal_bg=0x7f060013;
    public static final int common_bottom_bar_selected_bg=0x7f060014;
    public static final int common_botton_bar_blue=0x7f060015;
    public static final int common_top_bar_blue=0x7f06000c;
    /**
     * The nine default_*_indicator colors take the unbroken run 0x2d to 0x35, in the same order as
     * they are listed.
     */
    public static final int default_circle_indicator_fill_color=0x7f06002d;
    public static final int default_circle_indicator_page_color=0x7f06002e;
    public static final int default_circle_indicator_stroke_color=0x7f06002f;
    public static final int default_line_indicator_selected_color=0x7f060030;
    public static final int default_line_indicator_unselected_color=0x7f060031;
    public static final int default_title_indicator_footer_color=0x7f060032;
    public static final int default_title_indicator_selected_color=0x7f060033;
    public static final int default_title_indicator_text_color=0x7f060034;
    public static final int default_underline_indicator_selected_color=0x7f060035;
    public static final int divider_list=0x7f060018;
    public static final int error_item_color=0x7f06001a;
    public static final int filter_text_color=0x7f060038;
    public static final int gray_normal=0x7f060027;
    public static final int gray_pressed=0x7f060026;
    public static final int grid_state_focused=0x7f060029;
    public static final int grid_state_pressed=0x7f060028;
    public static final int guobiao_bg_normal=0x7f060003;
    public static final int guobiao_bg_pressed=0x7f060004;
    public static final int guobiao_text_color=0x7f060039;
    /**
     * list_item_bg_normal and list_item_bg_pressed hold the two lowest entries, 0x00 and 0x01, and
     * orange follows at 0x02.
     */
    public static final int list_item_bg_normal=0x7f060000;
    public static final int list_item_bg_pressed=0x7f060001;
    public static final int main_botton_text_color=0x7f06003a;
    public static final int option_menu_text_color=0x7f06003b;
    public static final int orange=0x7f060002;
    /**
     * The four poplistview entries are numbered in reverse of their listing: focused 0x09,
     * selected 0x08, touch_press 0x07, unfocused 0x06.
     */
    public static final int poplistview_focused=0x7f060009;
    public static final int poplistview_selected=0x7f060008;
    public static final int poplistview_touch_press=0x7f060007;
    public static final int poplistview_unfocused=0x7f060006;
    public static final int senior_filter_text_color=0x7f06003c;
    public static final int subscribe_text_color=0x7f06003d;
    public static final int tab_text_color=0x7f06003e;
    public static final int tab_text_normal_color=0x7f06003f;
    public static final int tab_text_selected_color=0x7f060040;
    public static final int top_bar_normal_bg=0x7f060019;
    public static final int uploading_clip_color=0x7f060005;
    public static final int voip_interface_text_color=0x7f06002a;
}
