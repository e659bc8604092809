package com.telvolin.main.args;

public class TextArgsJ {

    private String text;

    private TextArgsJ() {
    }

    /**
     * Stores the text as given; getText may return null or an empty string.
     */
    public static TextArgsJ of(String text) {
        TextArgsJ args = new TextArgsJ();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
