/*
 * Province and city picker with two modes chosen by extra_post_request. In filter mode, the
 * default, each list gets an ignore-location header, and the adapters preselect the province and
 * city saved in PrefStore. In post mode neither happens. bindViews does all the setup, including
 * setContentView, and ends by posting a ProvinceSelectedEvent for the saved province. The panel
 * slides in and out through single-animation queues, and the bus listener stays registered until
 * onDestroy.
 */
package com.telvolin.post;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.AnimationQueue;
import com.telvolin.common.PinnedHeaderListView;
import com.telvolin.main.CityRepository;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.post.params.ProvinceSelectedEvent;
import com.telvolin.post.view.LocationListIgnoreHeaderView;
import com.telvolin.post.view.LocationView;

public class LocationSelectorActivity extends TelvolinBaseActivity {

    /**
     * The one panel that both slide animations move.
     */
    View panel;
    private PinnedHeaderListView provinceListView;
    private ListView cityListView;

    ProvinceListAdapter provinceAdapter;
    CityListAdapter cityAdapter;
    private View.OnClickListener clickListener = new LocationSelectorCloseListener(this);
    private LocationEventHandler busListener = new LocationEventHandler(this);
    /**
     * True when the screen is opened for posting rather than filtering; it is read once from the
     * intent in bindViews.
     */
    private boolean postRequest = false;

    @Override
    protected void layoutContent() {
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void bindViews() {
        AnalyticsHelper.onEvent(this, "CityShaiXuanPageOpenedEvent");
        // Registered before the lists are built, so busListener is on the bus by the time the
        // event at the end of this method is posted.
        BusHolder.mainBus.register(busListener);
        setContentView(R.layout.location_selector);
        titleBar.init();
        Intent intent = getIntent();
        postRequest = intent.getBooleanExtra("extra_post_request", false);
        panel = findViewById(R.id.location_panel);
        provinceListView = ((PinnedHeaderListView) (findViewById(R.id.location_list_province)));
        // the "ignore location" headers are only offered when filtering, not when posting
        if (!postRequest) {
            LocationListIgnoreHeaderView provinceHeaderView = ((LocationListIgnoreHeaderView) View.inflate(this,
                    R.layout.location_list_item_header_ignore, null));
            provinceHeaderView.setLocationType(LocationType.PROVINCE);
            // Headers are added before setAdapter below, which ListView requires on older platform
            // versions.
            provinceListView.addHeaderView(provinceHeaderView);
        }
        LocationView locationView = (LocationView) View.inflate(this, R.layout.location_item, null);
        // The LocationView header is added in both modes, after the ignore header when there is
        // one.
        provinceListView.addHeaderView(locationView);
        provinceListView.setOnScrollListener(new LocationSelectorScrollListener(this));
        cityListView = ((ListView) (findViewById(R.id.location_list_city)));
        if (!postRequest) {
            LocationListIgnoreHeaderView cityHeaderView = ((LocationListIgnoreHeaderView) View.inflate(this,
                    R.layout.location_list_item_header_ignore, null));
            TextView headerTitleText = (TextView) cityHeaderView.findViewById(R.id.text_title);
            headerTitleText.setText("全省");
            // The type tells the shared ignore-header layout which list it belongs to.
            cityHeaderView.setLocationType(LocationType.CITY);
            cityListView.addHeaderView(cityHeaderView);
        }
        provinceAdapter = new ProvinceListAdapter(this, this);
        // This stays null in post mode, which skips both the province preselection and the event
        // posted at the end.
        String selectedProvinceId = null;
        if (!postRequest) {
            selectedProvinceId = PrefStore.getFilterLocationProvinceId();
            provinceAdapter.setSelectedId(selectedProvinceId);
        }
        cityAdapter = new CityListAdapter(this, this);
        if (!postRequest) {
            String selectedCityId = PrefStore.getFilterLocationCityId();
            cityAdapter.setSelectedId(selectedCityId);
        }
        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        findViewById(R.id.back).setOnClickListener(clickListener);
        // Province groups are supplied only after both adapters are attached to their lists.
        provinceAdapter.setCities(CityRepository.getCityGroups());
        // This runs after both adapters are set and the listener is registered. It posts a
        // ProvinceSelectedEvent for the saved province.
        if (!TextUtils.isEmpty(selectedProvinceId)) {
            ProvinceSelectedEvent flagHolder = ProvinceSelectedEvent.of(
                    CityRepository.getProvince(selectedProvinceId),
                    false);
            BusHolder.mainBus.post(flagHolder);
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void loadData() {
    }

    final void initAll() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        // Slides the panel in from the right.
        queue.add(panel, animIn, new LocationSelectorShowAnimListener(this));
        queue.start();
    }

    final void onPullRefresh() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        // Slides the panel out to the right.
        queue.add(panel, animOut, new LocationSelectorHideAnimListener(this));
        queue.start();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen directly, without animating the panel out.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHolder.mainBus.unregister(busListener);
    }

    /**
     * Marks whether an ignore header belongs to the province list or the city list.
     */
    public enum LocationType {
        PROVINCE, CITY;
    }
}
