/*
 * An empty signal object; create() is the only way to obtain one.
 */
package com.telvolin.main.args;

public class UploadPhotoEvent {

    private UploadPhotoEvent() {
    }

    public static UploadPhotoEvent create() {
        return new UploadPhotoEvent();
    }

}
