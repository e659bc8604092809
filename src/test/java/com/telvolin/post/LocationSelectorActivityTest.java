/*
 * Checks the city selector in the two modes its callers use: opened by the post form with
 * extra_post_request, and opened by the cars tab's filter without it. The post-mode tests log in
 * with PostFixture, open the selector through open, and then pick either the located city from the
 * header or the first city of a province; assertChosen checks the finished result. The filter test
 * saves a province and city in PrefStore first and expects only that city to be marked. The
 * selector field is set by each test and read by both helpers.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.post.view.CityListItemView;
import com.telvolin.post.view.ProvinceListItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing the city: the located header, hot cities and provinces, a province's cities. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectorActivityTest {

    private LocationSelectorActivity selector;

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void locatedCityIsOfferedAndChosen() throws Exception {
        PostFixture.login(); // the geocoder is the replacement server; the location client reports People's Square
        open();
        final TextView located = (TextView) selector.findViewById(R.id.location_city_text);
        // The located city arrives asynchronously, so the test polls until the header shows the
        // expected city.
        AppProcess.waitFor("the located city", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                return "上海市".equals(located.getText().toString());
            }
        });
        // Locating also stores the city id in PrefStore.
        assertEquals("310000", PrefStore.getAutoLocationCityId()); // the post form's default city

        ((View) located.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A located city is returned with the same id as both province and city, here 310000.
        assertChosen("310000", "310000");
    }

    @Test
    public void provinceOpensItsCitiesAndACityIsChosen() throws Exception {
        PostFixture.login();
        open();
        ListView provinces = (ListView) selector.findViewById(R.id.location_list_province);
        ProvinceListItemView province = null;
        // Looks only at the rows attached to the list and stops at the first province row with a
        // visible mark, because the list can start with hot-city rows of the same view type.
        for (int i = 0; i < provinces.getChildCount() && province == null; i++) {
            View row = provinces.getChildAt(i);
            if (row instanceof ProvinceListItemView && row.findViewById(R.id.city_item_mark).getVisibility() == View.VISIBLE) {
                province = (ProvinceListItemView) row; // a province, not one of the hot cities
            }
        }
        assertNotNull(province);
        province.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selector.findViewById(R.id.location_panel).getVisibility());

        ListView cities = (ListView) selector.findViewById(R.id.location_list_city);
        // Idles again so the city adapter is filled before row 0 is built.
        shadowOf(Looper.getMainLooper()).idle();
        CityListItemView city = (CityListItemView) cities.getAdapter().getView(0, null, (ViewGroup) cities);
        city.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The returned province id is the one the province adapter holds as selected.
        assertEquals(selector.provinceAdapter.getSelectedId(), result.getStringExtra("extra_province_id"));
        // City ids start with the first two digits of their province id, for example 130100 under
        // 130000, so this checks that the chosen city belongs to the opened province.
        assertTrue(result.getStringExtra("extra_city_id").startsWith(result.getStringExtra("extra_province_id").substring(0, 2)));
    }

    @Test
    public void filterModeMarksTheSavedCity() throws Exception {
        PostFixture.login();
        // Stored before the activity is built, because filter mode marks the saved city as soon as
        // it opens.
        PrefStore.setFilterLocationProvinceId("130000");
        PrefStore.setFilterLocationCityId("130100");
        // The cars tab's filter opens the selector without extra_post_request.
        selector = Robolectric.buildActivity(LocationSelectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> marked = new ArrayList<String>();
        // Builds every row from the adapter instead of the attached children, so rows that are off
        // screen are checked too, and collects the names whose checked mark is visible.
        for (int i = 0; i < selector.cityAdapter.getCount(); i++) {
            View row = selector.cityAdapter.getView(i, null, (ViewGroup) selector.findViewById(R.id.location_list_city));
            if (row.findViewById(R.id.city_item_checked).getVisibility() == View.VISIBLE) {
                marked.add(((TextView) row.findViewById(R.id.city_name_text)).getText().toString());
            }
        }
        // Exactly one row, the saved city 130100, is marked.
        assertEquals(Arrays.asList(CityRepository.getCity("130100").getName()), marked);
    }

    private void open() {
        // The post form asks for a city with extra_post_request (request 3).
        selector = Robolectric.buildActivity(LocationSelectorActivity.class,
                new Intent().putExtra("extra_post_request", true)).setup().get();
        // Runs the work posted during setup so the lists are filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used only by the located-city test; it also checks that the selector finished.
     */
    private void assertChosen(String provinceId, String cityId) {
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(provinceId, shadowOf(selector).getResultIntent().getStringExtra("extra_province_id"));
        assertEquals(cityId, shadowOf(selector).getResultIntent().getStringExtra("extra_city_id"));
    }
}
