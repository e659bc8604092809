/*
 * Checks that the uncaught-exception handler already set on the main thread writes reports to
 * Telvolin/log/errorLog.txt in external storage, keeping earlier ones. The test never installs a
 * handler; it takes the one the application set. The log is checked through AppProcess.waitFor
 * until both messages appear.
 */
package com.telvolin.app;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.telvolin.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** The crash log: the handler the application installs appends each report to errorLog.txt. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @After
    public void end() {
        AppProcess.end();
    }

    private static String log(File file) throws Exception {
        // A missing file reads as an empty string, so the wait condition stays false instead of
        // throwing before the log exists.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()) : "";
    }

    @Test
    public void appendsEachCrashToTheErrorLog() throws Exception {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        File file = new File(Environment.getExternalStorageDirectory(), "Telvolin/log/errorLog.txt");

        handler.uncaughtException(main, new IllegalStateException("first crash"));
        handler.uncaughtException(main, new IllegalArgumentException("second crash"));
        AppProcess.waitFor("the error log", () -> {
            try {
                return log(file).contains("second crash") && log(file).contains("first crash");
            } catch (Exception e) {
                return false;
            }
        });
        String text = log(file);
        // Besides the two messages, the report carries a header, the version line and device
        // fields such as MODEL.
        assertTrue(text.contains("错误信息"));
        assertTrue(text.contains("版本号:1.0"));
        assertTrue(text.contains("MODEL="));
    }
}
