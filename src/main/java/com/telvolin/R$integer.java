/*
 * Each field is the ID of an integer resource, not the integer itself. Two filter options can only
 * be compared by their stored numbers after both are resolved, for example through
 * Resources.getInteger; comparing the fields compares resource slots. The 38 IDs fill 0x7f080000
 * to 0x7f080025 with no repeats.
 */
package com.telvolin;

public final class R$integer {
    /**
     * The five default_*_indicator entries hold the highest slots, 0x21 to 0x25, even though they
     * are listed first.
     */
    public static final int default_circle_indicator_orientation=0x7f080021;
    public static final int default_title_indicator_footer_indicator_style=0x7f080022;
    public static final int default_title_indicator_line_position=0x7f080023;
    public static final int default_underline_indicator_fade_delay=0x7f080024;
    public static final int default_underline_indicator_fade_length=0x7f080025;
    /**
     * In the car_type group the numbering is all 0x1b, car 0x1c, suv 0x1d, sports 0x1e, van 0x1f,
     * coach 0x20, so ID order differs from the alphabetical declaration order.
     */
    public static final int pref_val_filter_car_type_all=0x7f08001b;
    public static final int pref_val_filter_car_type_car=0x7f08001c;
    public static final int pref_val_filter_car_type_coach=0x7f080020;
    public static final int pref_val_filter_car_type_sports=0x7f08001e;
    public static final int pref_val_filter_car_type_suv=0x7f08001d;
    public static final int pref_val_filter_car_type_van=0x7f08001f;
    public static final int pref_val_filter_coty_1_3y=0x7f080008;
    public static final int pref_val_filter_coty_1y_down=0x7f080007;
    public static final int pref_val_filter_coty_3_5y=0x7f080009;
    public static final int pref_val_filter_coty_5y_up=0x7f08000a;
    public static final int pref_val_filter_coty_unlimit=0x7f080006;
    public static final int pref_val_filter_km_unlimit=0x7f08000b;
    public static final int pref_val_filter_km_w10_up=0x7f08000f;
    public static final int pref_val_filter_km_w1_down=0x7f08000c;
    public static final int pref_val_filter_km_w1_w5=0x7f08000d;
    public static final int pref_val_filter_km_w5_w10=0x7f08000e;
    /**
     * The price group runs unlimit 0x00, 5w_down 0x01, 5w_10w 0x02, 10w_20w 0x03, 20w_50w 0x04,
     * 50w_up 0x05. The coty (0x06–0x0a), km (0x0b–0x0f) and standard (0x10–0x15) groups follow the
     * same pattern, with their unlimit entry numbered first.
     */
    public static final int pref_val_filter_price_10w_20w=0x7f080003;
    public static final int pref_val_filter_price_20w_50w=0x7f080004;
    public static final int pref_val_filter_price_50w_up=0x7f080005;
    public static final int pref_val_filter_price_5w_10w=0x7f080002;
    public static final int pref_val_filter_price_5w_down=0x7f080001;
    public static final int pref_val_filter_price_unlimit=0x7f080000;
    /**
     * Sort entries are numbered default 0x16, date 0x17, price 0x18, kilometers 0x19, coty 0x1a,
     * which is not the alphabetical order they are declared in.
     */
    public static final int pref_val_filter_sort_coty=0x7f08001a;
    public static final int pref_val_filter_sort_date=0x7f080017;
    public static final int pref_val_filter_sort_default=0x7f080016;
    public static final int pref_val_filter_sort_kilometers=0x7f080019;
    public static final int pref_val_filter_sort_price=0x7f080018;
    public static final int pref_val_filter_standard_1=0x7f080011;
    public static final int pref_val_filter_standard_2=0x7f080012;
    public static final int pref_val_filter_standard_3=0x7f080013;
    public static final int pref_val_filter_standard_4=0x7f080014;
    public static final int pref_val_filter_standard_5=0x7f080015;
    public static final int pref_val_filter_standard_unlimit=0x7f080010;
}
