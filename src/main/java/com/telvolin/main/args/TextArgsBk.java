package com.telvolin.main.args;

/**
 * Has no private constructor, so new TextArgsBk() gives an instance whose text is null.
 */
public class TextArgsBk {

    private String text;

    public static TextArgsBk of(String text) {
        TextArgsBk args = new TextArgsBk();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
