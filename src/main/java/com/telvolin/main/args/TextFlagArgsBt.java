package com.telvolin.main.args;

public class TextFlagArgsBt {

    private String text;

    private boolean flag;

    private TextFlagArgsBt() {
    }

    /**
     * Pairs a string with a boolean flag; both are stored exactly as passed.
     */
    public static TextFlagArgsBt of(String text, boolean flag) {
        TextFlagArgsBt args = new TextFlagArgsBt();
        args.text = text;
        args.flag = flag;
        return args;
    }

}
