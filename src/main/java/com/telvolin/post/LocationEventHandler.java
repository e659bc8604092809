/*
 * Otto bus subscriber that turns the location picker's events into the LocationSelectorActivity's
 * result, or into changes to its province and city lists. The two city events and the "no limit"
 * event each build an Intent, set it as RESULT_OK and finish the activity. A province event either
 * refreshes the list or updates the province adapter's selection, loads that province's cities
 * into the city adapter and shows the city panel. It shares the activity's provinceAdapter,
 * cityAdapter and panel fields rather than keeping its own state.
 */
package com.telvolin.post;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.CityRepository;
import com.telvolin.main.model.region.City;
import com.telvolin.post.params.ProvinceSelectedEvent;
import com.telvolin.post.params.LocationNoLimitPickedEvent;
import com.telvolin.post.params.DirectCitySelectedEvent;
import com.telvolin.post.params.CitySelectedEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

class LocationEventHandler {
    /**
     * Package-visible so the handler can reach the activity's adapters and panel directly.
     */
    final LocationSelectorActivity activity;

    LocationEventHandler(LocationSelectorActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onCityChosen(CitySelectedEvent holder) {
        City city = holder.getCity();
        Intent data = new Intent();
        // PostActivity reads both extras in its request code 3 branch; PostEditActivity reads only
        // the city id.
        data.putExtra("extra_province_id", city.getProvinceCode());
        data.putExtra("extra_city_id", city.getCode());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Subscribe
    public void onShaiXuanSelected(DirectCitySelectedEvent holder) {
        // The analytics event is sent before the result is set, so it fires even though the
        // activity finishes right after.
        AnalyticsHelper.onEvent(activity, "CityShaiXuanClickedShengXiaoEvent");
        City city = holder.getCity();
        Intent data = new Intent();
        data.putExtra("extra_province_id", city.getProvinceCode());
        data.putExtra("extra_city_id", city.getCode());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Subscribe
    public void onLocationTypeSelected(LocationNoLimitPickedEvent holder) {
        LocationSelectorActivity.LocationType locationType = holder.getLocationType();
        Intent data = new Intent();
        // The PROVINCE case returns an Intent with no extras, while the CITY case returns only the
        // province currently selected in the adapter, with no city id.
        if (locationType == LocationSelectorActivity.LocationType.PROVINCE) {
        } else if (locationType == LocationSelectorActivity.LocationType.CITY) {
            data.putExtra("extra_province_id", activity.provinceAdapter.getSelectedId());
        }

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Subscribe
    public void onProvinceSelected(ProvinceSelectedEvent holder) {
        String selectedId = holder.getProvince().getCode();

        // selecting the already open province again closes the city panel
        if (activity.panel.getVisibility() == View.VISIBLE && TextUtils.equals(selectedId, activity.provinceAdapter.getSelectedId())) {
            activity.onPullRefresh();
        } else {
            activity.provinceAdapter.setSelectedId(selectedId);
            activity.provinceAdapter.notifyDataSetChanged();
            // The repository map is keyed by province code, so the chosen code selects that
            // province's city list; the raw List cast matches whatever value type the map holds.
            activity.cityAdapter.setCities((List) CityRepository.getCitiesByProvince().get(selectedId));
            if (activity.panel.getVisibility() != View.VISIBLE) {
                // The event's enabled flag decides whether the hidden panel is brought up through
                // initAll or simply made visible.
                if (holder.isEnabled()) {
                    activity.initAll();
                } else {
                    activity.panel.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
