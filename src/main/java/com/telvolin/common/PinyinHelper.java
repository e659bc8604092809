/*
 * Converts Chinese text to lowercase pinyin without tone marks, for sorting and grouping, and
 * reduces a pinyin string to an upper-case section letter. One shared instance holds the
 * configured pinyin4j output format and the map of fixed readings. toPinyin checks each character
 * against the map first, then takes pinyin4j's first reading, and otherwise keeps the character
 * unchanged. toSectionLetter works on a string such as toPinyin's output.
 */
package com.telvolin.common;

import android.content.Context;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Map;

/**
 * 汉字转拼音（pinyin4j），部分多音字取 PinyinCharMap 中的读音；用于按拼音排序和分组。
 */
public class PinyinHelper {

	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static PinyinHelper instance;

	/**
	 * A character found here skips pinyin4j, so a polyphonic character always gets the reading
	 * stored in the map rather than pinyin4j's first reading.
	 */
	private final Map<Character, String> specialReadings = new PinyinCharMap();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * The output is lowercase with no tones, and the ü vowel is written as the letter v.
	 */
	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both create an instance.
	 */
	public static synchronized PinyinHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * 每个汉字换成不带声调的小写拼音，其他字符原样保留，如 "奥迪A4" 得 "aodiA4"。
	 */
	public String toPinyin(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String special = specialReadings.get(c);
			if (special != null) {
				sb.append(special);
				continue;
			}
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A character pinyin4j has no reading for, such as 'A' or '4' in "奥迪A4", yields a null
			// array and is copied unchanged.
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 拼音的首字母（大写），不是字母时为 "#"。
	 */
	public String toSectionLetter(String pinyin) {
		if (pinyin == null || pinyin.trim().length() == 0) {
			return "#";
		}
		// Leading spaces are trimmed first, so " bei" gives "B"; a digit or symbol in first place
		// gives "#", as "4s" does.
		char c = Character.toUpperCase(pinyin.trim().charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}
}
