// Stand-in for xUtils' debug log helper LogUtils (outside code, no registry serves it).
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("xUtils", msg);
    }
}
