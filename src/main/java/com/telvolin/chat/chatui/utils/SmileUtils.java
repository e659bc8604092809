/*
 * Turns smiley codes in message text into pictures. A static block pairs each code with its
 * drawable in a map of compiled patterns. getSmiledText scans a text once per pattern and puts an
 * ImageSpan over each match. containsKey tells whether a whole string is exactly one code.
 */
package com.telvolin.chat.chatui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.telvolin.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The smileys of the chat: each ee_N field is the code that stands for the smiley in a message's
 * text, and drawable ee_N is its picture. The expression grid reads the fields by name, by
 * reflection.
 */
public class SmileUtils {
	/**
	 * Each field name matches its drawable's name (ee_1 pairs with R.drawable.ee_1), which the
	 * static block below relies on.
	 */
	public static final String ee_1 = "[微笑]";
	public static final String ee_2 = "[大笑]";
	public static final String ee_3 = "[开心]";
	public static final String ee_4 = "[害羞]";
	public static final String ee_5 = "[眨眼]";
	public static final String ee_6 = "[得意]";
	public static final String ee_7 = "[惊讶]";
	public static final String ee_8 = "[发怒]";
	public static final String ee_9 = "[流泪]";
	public static final String ee_10 = "[大哭]";
	public static final String ee_11 = "[生气]";
	public static final String ee_12 = "[可爱]";
	public static final String ee_13 = "[调皮]";
	public static final String ee_14 = "[疑问]";
	public static final String ee_15 = "[晕了]";
	public static final String ee_16 = "[睡觉]";
	public static final String ee_17 = "[困了]";
	public static final String ee_18 = "[尴尬]";
	public static final String ee_19 = "[难过]";
	public static final String ee_20 = "[鄙视]";
	public static final String ee_21 = "[亲亲]";
	public static final String ee_22 = "[拥抱]";
	public static final String ee_23 = "[握手]";
	public static final String ee_24 = "[胜利]";
	public static final String ee_25 = "[点赞]";
	public static final String ee_26 = "[差评]";
	public static final String ee_27 = "[OK]";
	public static final String ee_28 = "[爱心]";
	public static final String ee_29 = "[心碎]";
	public static final String ee_30 = "[玫瑰]";
	public static final String ee_31 = "[凋谢]";
	public static final String ee_32 = "[太阳]";
	public static final String ee_33 = "[月亮]";
	public static final String ee_34 = "[礼物]";
	public static final String ee_35 = "[再见]";

	/**
	 * LinkedHashMap keeps insertion order, so patterns are tried from ee_1 to ee_35 both in
	 * getSmiledText and in containsKey.
	 */
	private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<Pattern, Integer>();

	static {
		// Each code must be registered here with its drawable; a field that is not added is never
		// turned into a picture.
		addPattern(ee_1, R.drawable.ee_1);
		addPattern(ee_2, R.drawable.ee_2);
		addPattern(ee_3, R.drawable.ee_3);
		addPattern(ee_4, R.drawable.ee_4);
		addPattern(ee_5, R.drawable.ee_5);
		addPattern(ee_6, R.drawable.ee_6);
		addPattern(ee_7, R.drawable.ee_7);
		addPattern(ee_8, R.drawable.ee_8);
		addPattern(ee_9, R.drawable.ee_9);
		addPattern(ee_10, R.drawable.ee_10);
		addPattern(ee_11, R.drawable.ee_11);
		addPattern(ee_12, R.drawable.ee_12);
		addPattern(ee_13, R.drawable.ee_13);
		addPattern(ee_14, R.drawable.ee_14);
		addPattern(ee_15, R.drawable.ee_15);
		addPattern(ee_16, R.drawable.ee_16);
		addPattern(ee_17, R.drawable.ee_17);
		addPattern(ee_18, R.drawable.ee_18);
		addPattern(ee_19, R.drawable.ee_19);
		addPattern(ee_20, R.drawable.ee_20);
		addPattern(ee_21, R.drawable.ee_21);
		addPattern(ee_22, R.drawable.ee_22);
		addPattern(ee_23, R.drawable.ee_23);
		addPattern(ee_24, R.drawable.ee_24);
		addPattern(ee_25, R.drawable.ee_25);
		addPattern(ee_26, R.drawable.ee_26);
		addPattern(ee_27, R.drawable.ee_27);
		addPattern(ee_28, R.drawable.ee_28);
		addPattern(ee_29, R.drawable.ee_29);
		addPattern(ee_30, R.drawable.ee_30);
		addPattern(ee_31, R.drawable.ee_31);
		addPattern(ee_32, R.drawable.ee_32);
		addPattern(ee_33, R.drawable.ee_33);
		addPattern(ee_34, R.drawable.ee_34);
		addPattern(ee_35, R.drawable.ee_35);
	}

	private static void addPattern(String smile, int resource) {
		// Pattern.quote makes the brackets literal, so "[微笑]" matches that exact text rather than
		// acting as a character class.
		emoticons.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	/**
	 * The text with each smiley code shown as its picture.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Spans are added to a new Spannable built from the text, which is what the method
		// returns.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			// Every occurrence is replaced, not only the first: "[微笑]a[微笑]" gets two spans, at 0
			// to 4 and 5 to 9.
			while (matcher.find()) {
				boolean set = true;
				// Image spans lying wholly inside the match are removed and replaced by this one;
				// a span reaching outside the match keeps its place and this match gets no
				// picture.
				for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end()) {
						spannable.removeSpan(span);
					} else {
						set = false;
						break;
					}
				}
				if (set) {
					spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(),
							matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannable;
	}

	/** Whether key is the code of a smiley. */
	public static boolean containsKey(String key) {
		for (Pattern pattern : emoticons.keySet()) {
			// matches() needs the whole string to be one code, so "[微笑]" is true but "a[微笑]" is
			// false.
			if (pattern.matcher(key).matches()) {
				return true;
			}
		}
		return false;
	}
}
