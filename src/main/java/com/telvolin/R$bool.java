/*
 * Identifies five boolean resources, 0x7f0b0000 to 0x7f0b0004. Each field is an ID that has to be
 * resolved, for example with Resources.getBoolean, and is not the flag itself.
 */
package com.telvolin;

public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f0b0000;
    public static final int default_circle_indicator_snap=0x7f0b0001;
    public static final int default_line_indicator_centered=0x7f0b0002;
    public static final int default_title_indicator_selected_bold=0x7f0b0003;
    public static final int default_underline_indicator_fades=0x7f0b0004;
}
