/*
 * Integer IDs for dimension resources under type byte 0x07. A field is only a handle; the size
 * comes from resolving it at runtime, for example with Resources.getDimensionPixelSize, which
 * converts the stored unit for the current screen density. The 37 values cover 0x7f070000 to
 * 0x7f070024 once each.
 */
package com.telvolin;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070001;
    public static final int call_button_padding_left=0x7f070012;
    public static final int call_button_padding_right=0x7f070013;
    public static final int call_button_padding_vertical=0x7f070011;
    public static final int common_title_bar_height=0x7f070008;
    /**
     * The default_*_indicator dimensions occupy 0x18 through 0x24, but that block is not in
     * alphabetical order. line_width is 0x1a, ahead of gap_width at 0x1b, and footer_line_height
     * at 0x1e comes before footer_indicator_height at 0x1f.
     */
    public static final int default_circle_indicator_radius=0x7f070018;
    public static final int default_circle_indicator_stroke_width=0x7f070019;
    public static final int default_line_indicator_gap_width=0x7f07001b;
    public static final int default_line_indicator_line_width=0x7f07001a;
    public static final int default_line_indicator_stroke_width=0x7f07001c;
    public static final int default_title_indicator_clip_padding=0x7f07001d;
    public static final int default_title_indicator_footer_indicator_height=0x7f07001f;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070020;
    public static final int default_title_indicator_footer_line_height=0x7f07001e;
    public static final int default_title_indicator_footer_padding=0x7f070021;
    public static final int default_title_indicator_text_size=0x7f070022;
    public static final int default_title_indicator_title_padding=0x7f070023;
    public static final int default_title_indicator_top_padding=0x7f070024;
    public static final int field_margin_right=0x7f070010;
    public static final int field_textsize=0x7f07000f;
    public static final int height_row_weixin=0x7f07000c;
    public static final int height_top_bar=0x7f07000a;
    /**
     * icon_indicator_item_margin is entry 0x07 even though it is listed between entries 0x0a and
     * 0x03, so a field's place in this list gives no hint of its value.
     */
    public static final int icon_indicator_item_margin=0x7f070007;
    public static final int image_grid_item_height=0x7f070003;
    public static final int image_grid_item_width=0x7f070002;
    public static final int image_grid_view_column_width=0x7f070006;
    public static final int image_grid_view_height=0x7f070004;
    public static final int image_grid_view_spacing=0x7f070005;
    public static final int image_thumbnail_size=0x7f070015;
    public static final int image_thumbnail_spacing=0x7f070016;
    public static final int margin_chat_activity=0x7f07000e;
    public static final int onedip=0x7f070009;
    public static final int padding_search_bar=0x7f07000b;
    public static final int post_select_image_right_part_top_left_tv_size=0x7f070017;
    public static final int size_avatar=0x7f07000d;
    public static final int sidebar_text_size=0x7f070014;
}
