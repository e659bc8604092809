// Stand-in for xUtils' debug log helper (outside code, no registry serves it; the app calls it
// under its shrunk name c.a).
package com.lidroid.xutils.util;

import android.util.Log;

public class c {
    public static void a(String msg) {
        Log.d("xUtils", msg);
    }
}
