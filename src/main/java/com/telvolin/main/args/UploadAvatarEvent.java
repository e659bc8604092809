/*
 * Holds one File set in of(); only the reference is kept, so nothing here checks that the file
 * exists.
 */
package com.telvolin.main.args;

import java.io.File;

public class UploadAvatarEvent {

    private File file;

    private UploadAvatarEvent() {
    }

    public static UploadAvatarEvent of(File file) {
        UploadAvatarEvent args = new UploadAvatarEvent();
        args.file = file;
        return args;
    }

    public File getFile() {
        return file;
    }

}
