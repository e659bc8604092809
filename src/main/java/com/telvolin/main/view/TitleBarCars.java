/*
 * Drives the cars-tab title bar. The city label shows the saved filter region, is reread whenever
 * the window regains focus, and both buttons only post events on BusHolder.mainBus. On attach it
 * registers its subscriber and, until a city has been matched, starts LocationHelper. Each
 * received fix resets the attempt counter and starts a reverse-geocode task. A matched city's
 * province and city ids are saved as the auto location in PrefStore, and located is set so later
 * attaches skip locating.
 */
package com.telvolin.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.main.args.SelectLocationEvent;
import com.telvolin.main.args.OpenSeniorFilterEvent;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.LocationCallback;
import com.telvolin.post.LocationHelper;
import com.telvolin.post.model.AddressComponent;
import com.telvolin.post.model.ReverseGeocodeResult;

import org.json.JSONObject;

/**
 * 车源标签的标题栏：左侧城市（点击选择筛选的地区），右侧高级筛选。显示时定位一次，
 * 定位到的城市存为自动位置（发布车源时的默认城市）。
 */
public class TitleBarCars extends RelativeLayout implements View.OnClickListener, LocationCallback {

	/** 同一位置最多查询几次 */
	private static final int MAX_ATTEMPTS = 3;

	TextView cityLabel;
	LocationHelper locationHelper;
	double latitude;
	double longitude;
	private int attempts;
	/**
	 * Becomes true only when a city is matched, so until then every attach starts locating again.
	 */
	private boolean located;
	private TitleCarsSubscriber subscriber = new TitleCarsSubscriber(this);

	public TitleBarCars(Context context) {
		this(context, null);
	}

	public TitleBarCars(Context context, AttributeSet attrs) {
		super(context, attrs);
		locationHelper = new LocationHelper(context, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cityLabel = (TextView) findViewById(R.id.title_bar_cars_city);
		cityLabel.setOnClickListener(this);
		findViewById(R.id.title_bar_cars_senior_filter).setOnClickListener(this);
		cityLabel.setText(filterRegionName());
	}

	/** 已保存的筛选地区：城市名、省名，或“全国” */
	private String filterRegionName() {
		String cityId = PrefStore.getFilterLocationCityId();
		if (!TextUtils.isEmpty(cityId)) {
			City city = CityRepository.getCity(cityId);
			// A saved city id that the repository cannot resolve falls through to the province
			// check, and then to the nationwide label.
			if (city != null) {
				return city.getName();
			}
		}
		String provinceId = PrefStore.getFilterLocationProvinceId();
		if (!TextUtils.isEmpty(provinceId)) {
			RegionInfo province = CityRepository.getProvince(provinceId);
			if (province != null) {
				return province.getName();
			}
		}
		return "全国";
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// back from another screen (the senior filter): the label follows the saved region
		if (hasFocus) {
			cityLabel.setText(filterRegionName());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(subscriber);
		if (!located) {
			locationHelper.startLocating();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Locating is stopped on every detach; the next attach restarts it if no city has been
		// matched yet.
		locationHelper.stopLocating();
		BusHolder.mainBus.unregister(subscriber);
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_cars_city:
			BusHolder.mainBus.post(SelectLocationEvent.create());
			break;
		case R.id.title_bar_cars_senior_filter:
			BusHolder.mainBus.post(OpenSeniorFilterEvent.create());
			break;
		}
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// Resetting here gives each new fix a fresh budget of MAX_ATTEMPTS queries.
		attempts = 0;
		reverseGeocode(latitude, longitude);
	}

	/** 在后台查询坐标所在的地址；CarsLoadTask 回调 applyCityFromJson，失败时再调用这里 */
	void reverseGeocode(double latitude, double longitude) {
		// Example with MAX_ATTEMPTS 3: calls that see attempts 0, 1 and 2 each start a task, and
		// the call that sees 3 returns, so at most three queries run per fix.
		if (attempts++ >= MAX_ATTEMPTS) {
			return;
		}
		new CarsLoadTask(this).execute(locationHelper.formatLatLng(latitude, longitude));
	}

	/** 在城市表中找出地址所在的城市，存为自动位置 */
	void applyCityFromJson(JSONObject result) {
		AddressComponent address = ReverseGeocodeResult.fromJson(result).getAddressComponent();
		// A missing address, or a city name absent from CityRepository, leaves the saved auto
		// location untouched and located false.
		City city = address == null ? null : CityRepository.findCityByName(address.getCity());
		if (city != null) {
			located = true;
			PrefStore.setAutoLocationProvinceId(city.getProvinceCode());
			PrefStore.setAutoLocationCityId(city.getCode());
		}
	}
}
