package com.telvolin.common.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Section indexer for English letters.
 */
public class AlphabetIndexer implements SectionIndexer {
	private static String SHARP_SECTION = "#";
	/**
	 * Index 0, "#", catches null, blank and any text whose upper-cased first character is not A to
	 * Z.
	 */
	private static String[] SECTION_LETTERS = { SHARP_SECTION, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private static int DEFAULT_INDEX = 0;

	private int[] positions;
	private int itemCount;

	public String getSectionName(String text) {
		return SECTION_LETTERS[getSectionIndex(text)];
	}

	public void setData(String[] texts) {
		int size = texts.length;
		itemCount = size;

		int sectionCount = SECTION_LETTERS.length;
		positions = new int[sectionCount];
		// -1 marks a section with no items yet.
		Arrays.fill(positions, -1);
		int pos = 0;
		for (String text : texts) {
			int index = getSectionIndex(text);
			// The first item of each section wins, so texts should be sorted by section to keep
			// positions ascending.
			if (positions[index] == -1) {
				positions[index] = pos;
			}
			pos++;
		}

		// An empty section takes the previous section's start, while leading empty sections stay
		// -1. For [Apple, Cat], # is -1, A and B are 0, and C to Z are 1.
		int temp = -1;
		for (int i = 0; i < sectionCount; i++) {
			if (positions[i] == -1) {
				positions[i] = temp;
			}
			temp = positions[i];
		}		
	}

	public int getSectionIndex(String text) {
		if (text == null) {
			return DEFAULT_INDEX;
		}
		
		String s = text.trim();
		String letter = SHARP_SECTION;
		if (s.length() == 0) {
			return DEFAULT_INDEX;
		}
		
		letter = String.valueOf(s.charAt(0)).toUpperCase();

		int count = SECTION_LETTERS.length;
		for (int i = 0; i < count; i++) {
			if (SECTION_LETTERS[i].equals(letter)) {
				return i;
			}
		}

		return DEFAULT_INDEX;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// -1 is returned for an out-of-range index and also for a leading empty section.
		if (sectionIndex < 0 || sectionIndex >= SECTION_LETTERS.length) {
			return -1;
		}
		return positions[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= itemCount) {
			return -1;
		}

		// binarySearch needs positions in ascending order.
		int index = Arrays.binarySearch(positions, position);

		/*
		 * Consider this example: section positions are 0, 3, 5; the supplied
		 * position is 4. The section corresponding to position 4 starts at
		 * position 3, so the expected return value is 1. Binary search will not
		 * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
		 * To get from that number to the expected value of 1 we need to negate
		 * and subtract 2.
		 */
		int section = index >= 0 ? index : -index - 2;
		// Empty sections repeat the start of an earlier section, so step back to the first one.
		while (section > 0 && positions[section - 1] == positions[section]) {
			section--;
		}
		return section;
	}

	@Override
	public Object[] getSections() {
		// This is the shared static array; callers must not modify it.
		return SECTION_LETTERS;
	}
}
