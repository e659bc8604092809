package com.telvolin.main.args;

/**
 * Has no private constructor, so new PreviewImageEvent() gives an instance whose text is null.
 */
public class PreviewImageEvent {

    private String text;

    public static PreviewImageEvent of(String text) {
        PreviewImageEvent args = new PreviewImageEvent();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
