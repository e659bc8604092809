package com.telvolin.common;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.telvolin.R;

/**
 * Colours of the app theme, read once from the resources that PreferenceHelper.init stored.
 */
public class ThemeUtils {

	private static int themeColor;
	private static ColorStateList textColor;

	public static void init() {
		Resources res = PreferenceHelper.getResources();
		themeColor = res.getColor(R.color.theme_color);
		// Checked text takes the theme colour, all other states the plain text colour.
		textColor = new ColorStateList(
				new int[][] { { android.R.attr.state_checked }, {} },
				new int[] { themeColor, res.getColor(R.color.theme_text_normal) });
	}

	public static int getThemeColor() {
		if (textColor == null) {
			init();
		}
		return themeColor;
	}

	public static ColorStateList getTextColor() {
		if (textColor == null) {
			init();
		}
		return textColor;
	}
}
