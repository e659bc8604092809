/*
 * Holds the integer IDs of the app's animation resources, one constant per animation, for Android
 * calls that take an animation resource ID. Every value starts with 0x7f04: package byte 0x7f,
 * type byte 0x04, and an entry index in the low 16 bits.
 */
package com.telvolin;

public final class R$anim {
    /**
     * The thirty entries run from 0x0000 here to 0x001d at voice_to_icon with no gaps or repeats,
     * in the same order as declared. For example, collapse_to_top is 0x7f040004, entry 4. Each
     * field is a compile-time constant, so classes that read one hold their own copy of the number
     * and must be recompiled if it changes.
     */
    public static final int activity_close_enter=0x7f040000;
    public static final int activity_close_exit=0x7f040001;
    public static final int activity_open_enter=0x7f040002;
    public static final int activity_open_exit=0x7f040003;
    public static final int collapse_to_top=0x7f040004;
    public static final int expand_from_top=0x7f040005;
    public static final int fade_in=0x7f040006;
    public static final int fade_out=0x7f040007;
    public static final int flash_to_appear=0x7f040008;
    public static final int flash_to_dismiss=0x7f040009;
    public static final int head_in=0x7f04000a;
    public static final int head_out=0x7f04000b;
    public static final int hold=0x7f04000c;
    public static final int popup_enter=0x7f04000d;
    public static final int popup_exit=0x7f04000e;
    public static final int push_bottom_in=0x7f04000f;
    public static final int push_bottom_out=0x7f040010;
    public static final int push_top_in=0x7f040011;
    public static final int push_top_in2=0x7f040012;
    public static final int push_top_out=0x7f040013;
    public static final int push_top_out2=0x7f040014;
    public static final int slide_in_from_left=0x7f040015;
    public static final int slide_in_from_right=0x7f040016;
    public static final int slide_left_in=0x7f040017;
    public static final int slide_left_out=0x7f040018;
    public static final int slide_out_to_left=0x7f040019;
    public static final int slide_out_to_right=0x7f04001a;
    public static final int uploading_circle=0x7f04001b;
    public static final int voice_from_icon=0x7f04001c;
    public static final int voice_to_icon=0x7f04001d;
}
