package com.telvolin.main.args;

public class TextArgsBm {

    private String text;

    private TextArgsBm() {
    }

    /**
     * Stores the text as passed; getText returns the same string or null.
     */
    public static TextArgsBm of(String text) {
        TextArgsBm args = new TextArgsBm();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
