// Stand-in for xUtils' request parameters (outside code, no registry serves it): the file parts of
// a multipart body.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    final List<String> fileNames = new ArrayList<String>();
    final List<File> files = new ArrayList<File>();

    public void addBodyParameter(String name, File file) {
        fileNames.add(name);
        files.add(file);
    }

    public int getFileCount() {
        return files.size();
    }

    public String getFileName(int i) {
        return fileNames.get(i);
    }

    public File getFile(int i) {
        return files.get(i);
    }
}
