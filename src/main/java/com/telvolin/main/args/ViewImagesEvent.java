package com.telvolin.main.args;

import java.util.List;

/**
 * selectedIndex is not checked against imageUrls.size(), and the list reference is shared with the
 * caller.
 */
public class ViewImagesEvent {

    private List<String> imageUrls;

    private int selectedIndex;

    private ViewImagesEvent() {
    }

    public static ViewImagesEvent of(List<String> imageUrls, int selectedIndex) {
        ViewImagesEvent args = new ViewImagesEvent();
        args.imageUrls = imageUrls;
        args.selectedIndex = selectedIndex;
        return args;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
