/*
 * Immutable holder for one string, created only through of(), which stores the text as given, null
 * included.
 */
package com.telvolin;

/**
 * 方便传值类
 */
public class TextHolder {

    private String text;

    private TextHolder() {

    }

    public static TextHolder of(String text) {
        TextHolder holder = new TextHolder();
        holder.text = text;
        return holder;
    }

    public String getText() {
        return text;
    }
}
