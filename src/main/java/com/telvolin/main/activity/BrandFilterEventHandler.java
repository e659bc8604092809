/*
 * Ends the brand filter screen with RESULT_OK once a selection arrives on the bus, packing the
 * choice into the result intent's extras. It handles two event types, a car type plus brand pick
 * and a brand, maker and model pick, and each one finishes the activity.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.telvolin.main.args.BrandSelectedEvent;
import com.telvolin.main.args.CarTypeBrandSelectedEvent;
import com.squareup.otto.Subscribe;

class BrandFilterEventHandler {
    final BrandFilterActivity activity;

    BrandFilterEventHandler(BrandFilterActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onBrandSelected(CarTypeBrandSelectedEvent args) {
        Intent result = new Intent();
        // The car type is turned into its value through the activity's resources before it is
        // stored as an extra.
        result.putExtra("extra_car_car_type", args.getCarType().getValue(activity.getResources()));
        result.putExtra("extra_car_brand_name", args.getBrand());

        // The result must be set before finish, or the caller would not receive these extras.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    @Subscribe
    public void onModelSelected(BrandSelectedEvent event) {
        Intent result = new Intent();
        result.putExtra("extra_car_brand_name", event.getBrandName());
        result.putExtra("extra_car_productor_name", event.getProductorName());
        result.putExtra("extra_car_model_name", event.getModelName());
        result.putExtra("extra_car_car_type", event.getCarType());

        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
