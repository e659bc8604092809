package com.telvolin.main.args;

public class TextArgsBi {

    private String text;

    private TextArgsBi() {
    }

    /**
     * Stores the text without a check, so null and empty strings are both kept.
     */
    public static TextArgsBi of(String text) {
        TextArgsBi args = new TextArgsBi();
        args.text = text;
        return args;
    }

}
