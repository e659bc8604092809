package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.main.model.region.City;
import com.telvolin.post.LocationCallback;
import com.telvolin.post.LocationHelper;
import com.telvolin.post.model.AddressComponent;
import com.telvolin.post.model.ReverseGeocodeResult;
import com.telvolin.post.params.CitySelectedEvent;

import org.json.JSONObject;

/**
 * The auto-located header of the location selector: while on screen it asks the location client
 * for the position, looks the position up in the reverse geocoder (LocationLoadTask) and shows the
 * city found. The city is kept as the auto location (the post form's default city); a tap on
 * the header chooses it.
 */
public class LocationView extends LinearLayout implements LocationCallback, View.OnClickListener {

	/** Lookups of one position before the header gives up. */
	private static final int MAX_ATTEMPTS = 3;

	LocationHelper locator;
	double latitude;
	double longitude;
	private int attempts;
	private City city;
	private TextView cityText;

	public LocationView(Context context) {
		this(context, null);
	}

	public LocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		locator = new LocationHelper(context, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cityText = (TextView) findViewById(R.id.location_city_text);
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (city == null) {
			cityText.setText("正在定位...");
			locator.startLocating();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		locator.stopLocating();
		super.onDetachedFromWindow();
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		attempts = 0;
		requestAddress(latitude, longitude);
	}

	/**
	 * Looks the position up off the main thread; LocationLoadTask calls back parseCity, or this
	 * again when the lookup failed.
	 */
	void requestAddress(double latitude, double longitude) {
		if (attempts++ >= MAX_ATTEMPTS) {
			cityText.setText("定位失败");
			return;
		}
		new LocationLoadTask(this).execute(locator.formatLatLng(latitude, longitude));
	}

	/**
	 * Takes the geocoder's result object and finds its city in the app's own city list.
	 */
	void parseCity(JSONObject result) {
		AddressComponent address = ReverseGeocodeResult.fromJson(result).getAddressComponent();
		city = address == null ? null : CityRepository.findCityByName(address.getCity());
		if (city == null) {
			cityText.setText("定位失败");
			return;
		}
		cityText.setText(city.getName());
		PrefStore.setAutoLocationProvinceId(city.getProvinceCode());
		PrefStore.setAutoLocationCityId(city.getCode());
	}

	@Override
	public void onClick(View v) {
		if (city != null) {
			BusHolder.mainBus.post(CitySelectedEvent.of(city));
		}
	}
}
