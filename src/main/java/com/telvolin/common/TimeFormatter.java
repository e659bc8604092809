package com.telvolin.common;

import android.support.v4.util.LruCache;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Format time for display. Possibilities include
 *   12:09
 *   01/22
 *   2013/07/13
 */
public class TimeFormatter {
	
	private static long lastCheckTime;
	private static TimeZone lastZone;
	private static final SimpleDateFormat timeFormat =
		new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat monthDayFormat =
		new SimpleDateFormat("MM/dd");
	private static final SimpleDateFormat dateFormat =
		new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Keyed by the exact millisecond timestamp and capped at 500 entries.
	 */
	private static LruCache<Long,String> cache = new LruCache<Long, String>(500); // 格式化结果缓存
	
	/**
	 * Shared mutable statics, like the SimpleDateFormat fields, so formatting must stay on one
	 * thread.
	 */
	private static Time eventTime = new Time();
	private static Time nowTime = new Time();
	private static Date tempDate = new Date();
	
	public static String formatTimestamp(long timestamp) {
		long now = System.currentTimeMillis();
		TimeZone tz = TimeZone.getDefault();
		
		long checkTime = System.currentTimeMillis();
		// A zone change or a new day since the last flush empties the cache, so yesterday's
		// "HH:mm" results are not reused.
		if (!isCacheValid(checkTime, tz)) {
			cache.evictAll();
			lastCheckTime = checkTime;
			lastZone = tz;
		}
		
		String formatted = cache.get(timestamp);
		
		if (formatted == null) {
			formatted = formatDate(timestamp, now, tz);
			cache.put(timestamp, formatted);
		}
		
		return formatted;
	}
	
	static String formatDate(long timestamp, long now, TimeZone tz) {
		SimpleDateFormat format = timeFormat;
		int diffDay = julianDayDiff(timestamp, now, tz);
		// A difference of 0 days gives HH:mm; any other, past or future, gives MM/dd within the
		// same year, else yyyy/MM/dd.
		switch (diffDay) {
			case 0:
				format = timeFormat;
				break;
			default:
				eventTime.set(timestamp);
				nowTime.set(now);
			    if (nowTime.year == eventTime.year){
					format = monthDayFormat;
				}else{
					format = dateFormat;
				}
				break;
		}

		// The zone is set on every call because the formatters are shared.
		format.setTimeZone(tz);
		tempDate.setTime(timestamp);
		return format.format(tempDate);
	}
	
	/**
	 * The cache stays valid for a minute from the last point in time that we
	 * checked if we had cache misses.
	 */
	private static boolean isCacheValid(long now, TimeZone tz) {
		// Within 60 seconds of the last flush the cache is trusted without checking the day.
		if (now - lastCheckTime < 60000) {
			return true;
		}
		
		// Cache is invalid, but let's check if we need to clear the whole
		// cache as the date has changed.
		if (!tz.equals(lastZone)) {
			return false;
		}
		
		if (julianDayDiff(now, lastCheckTime, tz) > 0) {
			return false;
		}
		
		return true;
	}
	
	private static int julianDayDiff(long to, long from, TimeZone tz) {
		// getOffset is in milliseconds and getJulianDay takes seconds, so UTC+8 gives 28800.
		// The offset at each instant includes daylight saving.
		return Time.getJulianDay(to, tz.getOffset(to) / 1000)
				- Time.getJulianDay(from, tz.getOffset(from) / 1000);
	}
}
