/*
 * Orders User objects by their pinyin name using a Collator for the device's default locale;
 * compare casts both arguments to User, so any other type throws ClassCastException.
 */
package com.telvolin.main;

import com.telvolin.main.model.User;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 好友列表排序
 */
public class UserPinyinComparator implements Comparator {


    private Collator collator = Collator.getInstance(Locale.getDefault());

    public int compareUsers(User ui0, User ui1) {
        return collator.compare(ui0.getRealNamePinYin(), ui1.getRealNamePinYin());
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareUsers((User) o1, (User) o2);
    }
}
