package com.telvolin.main.args;

import java.util.List;

/**
 * Count is stored apart from names, so it need not equal names.size(), and the list reference is
 * shared with the caller.
 */
public class ViewImagesEvent {

    private List<String> names;

    private int count;

    private ViewImagesEvent() {
    }

    public static ViewImagesEvent of(List<String> names, int count) {
        ViewImagesEvent args = new ViewImagesEvent();
        args.names = names;
        args.count = count;
        return args;
    }

    public List<String> getNames() {
        return names;
    }

    public int getCount() {
        return count;
    }

}
