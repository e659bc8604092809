package com.telvolin.main.args;

import java.io.File;

public class FileArgsBp {

    private File file;

    private FileArgsBp() {
    }

    /**
     * Keeps only the File reference; nothing checks that the path exists.
     */
    public static FileArgsBp of(File file) {
        FileArgsBp args = new FileArgsBp();
        args.file = file;
        return args;
    }

    public File getFile() {
        return file;
    }

}
