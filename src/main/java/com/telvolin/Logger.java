/*
 * Thin logcat wrapper: errors are always logged, while debug and info output appear only when
 * debugEnabled is true.
 */
package com.telvolin;

import android.util.Log;

import java.util.Date;

/**
 *  logcat 输出
 */
public class Logger {

    /**
     * Public and false by default, so debug and info logs stay off until it is set.
     */
    public static boolean debugEnabled = false;

    public static void logError(String msg) {
        // 输出日志信息到控制台
        Log.e("carapp.err", msg);
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            // Builds a timestamped, framed block for the common Logger and also writes the bare
            // message to logcat.
            StringBuffer sb = new StringBuffer();
            Date curDate = new Date(System.currentTimeMillis());
            sb.append("\r\n").append("................" + curDate.toLocaleString() + "...............").append("\n");
            sb.append(msg).append("\n");
            sb.append(".......................分割线.......................").append("\n");
            sb.append("\n");
            com.telvolin.common.util.Logger.logInfo(sb.toString());
            // 输出日志信息到控制台
            Log.d("carapp", msg);
        }
    }
    public static void logInfo(String msg) {
    	if(debugEnabled){
    		Log.i("carapp", msg);
    	}
    	
    }

}
