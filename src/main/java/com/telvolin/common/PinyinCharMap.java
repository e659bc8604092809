/*
 * HashMap that its instance initializer fills with fixed pinyin readings for a few characters, to
 * be looked up by character.
 */
package com.telvolin.common;

import java.util.HashMap;

/**
 * 部分多音字的特殊读音
 */
final class PinyinCharMap extends HashMap<Character, String> {

    private static final long serialVersionUID = 4574613497969385806L;

    {
    	put('哪', "na");put('朴', "piao");put('藏', "zang");put('缪', "miao");put('种', "chong");put('乐', "yue");put('盖', "ge");put('繁', "po");
    	put('郇', "huan");put('晟', "cheng");put('折', "she");put('阿', "a");put('行', "hang");put('召', "shao");put('露', "lu");put('伽', "jia");
	}
}
