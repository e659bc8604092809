/*
 * Acts as the uncaught-exception handler. For each crash it writes a report to the error log with
 * the time, the app version name, the stack trace and every static Build field. It then passes the
 * exception on to the handler that was the default when the singleton was first created.
 */
package com.telvolin.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telvolin.common.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

/**
 * 这是一个单例类负责捕获非捕获异常。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{


	private static CrashHandler instance;

	/**
	 * Context used to read the package info for crash reports.
	 */
	private static Context appContext;

	/**
	 * Thread default unCaugthExceptionHandler.
	 */
	private static Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler()
	{
		// Private Constructor
	}

	/**
	 * Get Singleton instance
	 * 
	 * @return instance
	 */
	public static synchronized CrashHandler getInstance(Context mContext)
	{
		// Only the first call stores a context and captures the current default handler; later
		// calls return the same instance and ignore their argument.
		if (instance == null)
		{
			instance = new CrashHandler();
			appContext = mContext;
			// Must run before this instance is set as the default, because capturing itself here
			// would make the finally block call uncaughtException on itself without end.
			defaultHandler = Thread.currentThread().getDefaultUncaughtExceptionHandler();
		}

		return instance;
	}

	/**
	 * 记录崩溃信息后交给默认处理器处理
	 */

	public void uncaughtException(Thread t, Throwable ex)
	{

		StringWriter result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		ex.printStackTrace(printWriter);

		StringBuilder sb = new StringBuilder();
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);

            Date date = new Date(System.currentTimeMillis());
            sb.append("......................." + date.toLocaleString() + "........................");
            sb.append("\n");
            sb.append("错误信息" + "\n");
            sb.append("版本号:" + pi.versionName + "\n");
            sb.append(result.toString());
            sb.append("\n");

            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                // Build's constants are static; an instance field (Robolectric adds one to the
                // classes it instruments) has no value to read with get(null).
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                sb.append(field.getName()).append("=").append(field.get(null).toString()).append("\n");
            }

            sb.append("\n").append(".......................分割线........................").append("\n").append("\n");
            String crashTime = sb.toString();

            Logger.logError(crashTime);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when building the report throws, so the previous handler still sees every
            // crash; with no previous default the exception ends here.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, ex);
            }
        }
	}
}
