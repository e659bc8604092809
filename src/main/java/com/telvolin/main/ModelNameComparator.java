/*
 * Orders CarBrand objects by their pinyin strings, using a Collator for the default locale at
 * construction; the raw compare casts both arguments, so anything but a CarBrand throws
 * ClassCastException.
 */
package com.telvolin.main;

import com.telvolin.main.model.car.CarBrand;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ModelNameComparator implements Comparator {

    private Collator collator;

    public ModelNameComparator() {
        collator = Collator.getInstance(Locale.getDefault());
    }

    public int compareModels(CarBrand first, CarBrand second) {

        String lhs = first.getPinYin();
        String rhs = second.getPinYin();

        return collator.compare(lhs, rhs);
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareModels((CarBrand) o, (CarBrand) o1);
    }
}
