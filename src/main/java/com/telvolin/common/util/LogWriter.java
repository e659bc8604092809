/*
 * Appends one log entry to a file under Telvolin/log on external storage, on its own thread so the
 * caller does not wait for disk I/O. Logger creates and starts one instance per message.
 */
package com.telvolin.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

final class LogWriter extends Thread {
    final String fileName;
    final String content;

    LogWriter(String fileName, String content) {
        this.fileName = fileName;
        this.content = content;
    }

    /**
     * Appends to Telvolin/log/<fileName> on external storage without adding a newline. I/O errors are
     * printed and dropped.
     */
    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Telvolin/log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            // Append mode keeps earlier entries; getBytes encodes with the platform default
            // charset.
            fos = new FileOutputStream(file, true);
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fos stays null if opening failed, so close is skipped.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
