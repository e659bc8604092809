package com.telvolin.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具类
 * 
 *
 */
public class ToastUtil {
	/**
	 * One shared Toast, so a new message replaces the text on screen instead of queueing another
	 * toast.
	 */
	private static Toast toast;

	private static ToastUtil instance = null;
	

	private ToastUtil() {
	}

	public static ToastUtil getInstance() {
		if (instance == null) {
			synchronized (ToastUtil.class) {
				instance = new ToastUtil();
			}
		}
		return instance;
	}
	
	/**
	 * show toast message in the center of window
	 * in the short duration
	 * 
	 * @param msg
	 */
	public static void showShort(String msg) {
		// initToast must have run first; until then toast is null and this throws
		// NullPointerException.
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * show toast message in the center of window
	 * in the long duration
	 * 
	 * @param msg
	 */
	public static void showLong(String msg) {
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * first init toast 
	 * 
	 * @param context
	 * 			be best use application context
	 */
	public void initToast(Context context) {
		// Only the first context is kept; later calls change nothing.
		if (toast == null) {
			synchronized (ToastUtil.class) {
				if (toast == null) {
					toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
			}
		}
	}

}
