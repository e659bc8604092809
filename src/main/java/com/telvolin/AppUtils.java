/*
 * Shared helpers for context lookups, common HTTP request headers, gzip decoding and shutting the
 * app down. getCommonHeaders tags each request with version, device, channel and OS, reading the
 * channel through getChannelId and getMetaData.
 */
package com.telvolin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.telvolin.app.TelvolinApplication;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.DeviceInfo;
import com.telvolin.main.eventhandler.GlobalEventHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * app工具类
 * 
 *
 */
public class AppUtils {

	
	/**
	 * Shared formatter for timestamps in year-month-day hour:minute:second form with a 24-hour
	 * clock.
	 */
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	
	/**
	 * Formats the string resource id with args first, then parses the result as HTML, so markup in
	 * the resource becomes styled text.
	 */
	public static CharSequence getHtmlString(Context context,int id,Object... args){
		return  Html.fromHtml(context.getResources().getString(id,args));
	}
	public static String getDeviceId(Context context) {
		// 设备串号
		try {
			return ((TelephonyManager) context.getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// Returns null when the app lacks permission to read the telephony device id.
			return null;
		}
	}
	
	/**
	 * Returns an empty string if the package lookup fails, otherwise the meta-data string under
	 * key, which is null when that key is absent.
	 */
	public static String getMetaData(Context context,String key){
		
		
		 ApplicationInfo appInfo = null;  
        try {  
            appInfo = context.getPackageManager()  
                    .getApplicationInfo(context.getPackageName(),  
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }
        String channelNo = "";
        if(appInfo!=null)
        {
	        channelNo = appInfo.metaData.getString(key);
        }
        return channelNo;
	}
	
	/**
	 * 获取公共Header
	 */
	public static Map<String,String> getCommonHeaders(){
		Map<String,String> headers=new HashMap<String,String>();
		headers.put("Charset", "UTF-8");
        headers.put("Accept-Encoding", "gzip");
        //添加版本信息
        String version = TelvolinApplication.getInstance().getVersionName();
        String channelId = getChannelId(TelvolinApplication.getInstance()
                .getApplicationContext());
		// Device model and OS version are joined with no separator.
		String ua = DeviceInfo.getDeviceModel() + DeviceInfo.getOsVersion();
		headers.put("version", version);
		headers.put("ua",ua);
		headers.put("channelid", channelId);
		//指定os
		headers.put("os","android");
		return headers;
	}
	
	public static byte[] gunzip(byte[] data) throws IOException {
        
        GZIPInputStream  gi = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[1024]; 
        int num;
        // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024 bytes is
        // appended in order.
        while ((num = gi.read(buf))>0)
        {
            os.write(buf, 0, num);
        }
        
        return os.toByteArray();
        
    }
	
	public static String getChannelId(Context paramContext){
        
        return getMetaData(paramContext,"UMENG_CHANNEL");
    }
    
	/**
	 * Finishes every tracked activity and detaches the global event handler from the navigation
	 * bus before ending the process, since nothing after System.exit runs.
	 */
	public static void exitApp(){
	    ActivityStack.getInstance().finishAll();
	    BusHolder.navigationBus.unregister(GlobalEventHandler.getInstance());
	    System.exit(0);
	}

}
