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

    public int compareModels(CarBrand owner, CarBrand brand) {

        String lhs = owner.getPinYin();
        String rhs = brand.getPinYin();

        return collator.compare(lhs, rhs);
    }

    @Override
    public int compare(Object o, Object o1) {
        CarBrand o2 = (CarBrand) o;
        CarBrand o3 = (CarBrand) o1;

        return compareModels(o2, o3);
    }
}
