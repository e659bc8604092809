/*
 * Walks the brand selector from brand to series to configuration and checks the result intent it
 * sets. The test first waits for the car catalogue cache to fill, then clicks a brand row, the
 * first series row and the first configuration row, idling the main looper after each click so the
 * panel switch and the result are in place. The expected configuration is read back from
 * CarCatalogCache for the chosen series, so the test holds whatever the catalogue contains.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.post.view.CarBrandListItemContentView;
import com.telvolin.post.view.CarModelListItemContentView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing brand, series and configuration for the post forms. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectorActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void brandThenSeriesThenConfigurationIsReturned() {
        AppProcess.waitFor("the car catalogue", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                // Without brands in the cache there would be no brand row to click below.
                return !CarCatalogCache.getBrands().isEmpty();
            }
        });
        // The post forms open it for request 4.
        BrandSelectorActivity selector = Robolectric.buildActivity(BrandSelectorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView brands = (ListView) selector.findViewById(R.id.brand_list);
        // find picks a row of the brand row type from the list; null is passed as its third
        // argument.
        CarBrandListItemContentView brand = AppProcess.find(brands, CarBrandListItemContentView.class, null);
        brand.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selector.findViewById(R.id.model_panel).getVisibility());
        // Read after the click, so it holds the brand that the click chose.
        String brandName = selector.brandAdapter.getSelectedKey();

        ListView models = (ListView) selector.findViewById(R.id.model_list);
        View model = null;
        // Builds rows from position 0 until one is a series row; the loop has no upper bound and
        // needs the adapter to hold such a row.
        for (int i = 0; model == null; i++) {
            View row = models.getAdapter().getView(i, null, models);
            if (row instanceof CarModelListItemContentView) {
                model = row;
            }
        }
        model.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selector.findViewById(R.id.brand_panel).getVisibility());
        String modelName = selector.modelAdapter.getSelectedKey();

        ListView configs = (ListView) selector.findViewById(R.id.search_result_list);
        // Builds and clicks the first configuration row; that click is what sets the selector's
        // result.
        configs.getAdapter().getView(0, null, configs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Entry 0 in the cache for the chosen series is the configuration that the first row
        // shows.
        CarConfig car = CarCatalogCache.getConfigs(modelName).get(0);
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The four extras give the brand and series names plus the configuration's name and id,
        // the same keys that PostActivityTest.pickBrand feeds to the form.
        assertEquals(brandName, result.getStringExtra("extra_car_brand_name"));
        assertEquals(modelName, result.getStringExtra("extra_car_model_name"));
        assertEquals(car.getCarName(), result.getStringExtra("extra_car_car_name"));
        assertEquals(car.getCarId(), result.getStringExtra("extra_car_car_id"));
    }
}
