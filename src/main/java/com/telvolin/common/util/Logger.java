/*
 * Sends error and info messages to two separate log files, each write on a new LogWriter thread.
 */
package com.telvolin.common.util;

public class Logger {
    public static void logError(String content) {
        write(content, "errorLog.txt");
    }

    private static void write(String content, String fileName) {
        new LogWriter(fileName, content).start();
    }

    public static void logInfo(String content) {
        write(content, "TelvolinLog.txt");
    }
}
