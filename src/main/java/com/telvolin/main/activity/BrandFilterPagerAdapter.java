/*
 * Supplies the pages of BrandFilterActivity's pager, one BrandFilterFragment per car type in a
 * fixed order.
 */
package com.telvolin.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvolin.main.enums.CarType;
import com.telvolin.main.fragment.BrandFilterFragment;

class BrandFilterPagerAdapter extends FragmentPagerAdapter {
    final BrandFilterActivity activity;

    public BrandFilterPagerAdapter(BrandFilterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem: positions 0 to 5 map to ALL, CAR, SUV, VAN, SPORTS and
        // COACH.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BrandFilterFragment.newInstance(CarType.ALL);
            case 1:
                return BrandFilterFragment.newInstance(CarType.CAR);
            case 2:
                return BrandFilterFragment.newInstance(CarType.SUV);
            case 3:
                return BrandFilterFragment.newInstance(CarType.VAN);
            case 4:
                return BrandFilterFragment.newInstance(CarType.SPORTS);
            case 5:
                return BrandFilterFragment.newInstance(CarType.COACH);
            default:
                // Not reached while getCount returns 6, since the pager asks only for positions
                // below the count.
                return null;
        }
    }
}
