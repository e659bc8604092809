/*
 * Maps each custom view attribute name to its integer ID under the 0x7f01 prefix, for use where
 * styled attributes are read from layouts or themes.
 */
package com.telvolin;

public final class R$attr {
    /**
     * Fields are not declared in numeric order. background is entry 0x06, while centered, declared
     * far below, is 0x00. Together the 38 values fill 0x7f010000 through 0x7f010025 once each, so
     * a field's position in this class says nothing about its value.
     */
    public static final int background=0x7f010006;
    public static final int footerIndicatorHeight=0x7f01001c;
    public static final int footerIndicatorStyle=0x7f01001b;
    public static final int gapWidth=0x7f010005;
    public static final int vpiCirclePageIndicatorStyle=0x7f01000d;
    public static final int vpiIconPageIndicatorStyle=0x7f01000e;
    public static final int vpiLinePageIndicatorStyle=0x7f01000f;
    public static final int vpiTitlePageIndicatorStyle=0x7f010010;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010012;
    public static final int clipPadding=0x7f010018;
    public static final int fillColor=0x7f010013;
    public static final int footerColor=0x7f010019;
    public static final int footerLineHeight=0x7f01001a;
    public static final int footerIndicatorUnderlinePadding=0x7f01001d;
    public static final int lineWidth=0x7f010003;
    public static final int vpiTabPageIndicatorStyle=0x7f010011;
    public static final int selectedColor=0x7f010002;
    public static final int centered=0x7f010000;
    /**
     * The three emojicon attributes hold 0x0a, 0x0b and 0x0c. They are listed as size, length,
     * start, but in numeric order they run size, start, length.
     */
    public static final int emojiconSize=0x7f01000a;
    public static final int emojiconTextLength=0x7f01000c;
    public static final int emojiconTextStart=0x7f01000b;
    public static final int fadeDelay=0x7f010024;
    public static final int fadeLength=0x7f010025;
    public static final int fades=0x7f010023;
    public static final int footerPadding=0x7f01001e;
    public static final int linePosition=0x7f01001f;
    public static final int pageColor=0x7f010014;
    public static final int radius=0x7f010015;
    public static final int roundEnabled=0x7f010009;
    public static final int roundHeight=0x7f010008;
    public static final int roundWidth=0x7f010007;
    public static final int selectedBold=0x7f010020;
    public static final int snap=0x7f010016;
    public static final int strokeColor=0x7f010017;
    /**
     * strokeWidth is entry 0x04 and lineWidth is 0x03, which places them among the lowest IDs even
     * though they are declared near the end.
     */
    public static final int strokeWidth=0x7f010004;
    public static final int titlePadding=0x7f010021;
    public static final int topPadding=0x7f010022;
    public static final int unselectedColor=0x7f010001;
}
