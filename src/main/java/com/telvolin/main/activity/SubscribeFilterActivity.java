/*
 * Lets the user build a car subscription filter and post it to the addSubscription API.
 * layoutContent restores the last saved choices from PrefStore into the brand and region rows and
 * into four single-choice checkbox groups (price, age, mileage, emission). onActivityResult
 * replaces the brand or region choice with what the picker screens return, and onCheckedChanged
 * keeps each group to one checked box. On submit, handleClick turns the fields and checked boxes
 * into filterParams and submitSubscription sends them. Every setChecked made from code happens
 * while the checkbox listeners are off, detached by onPullRefresh and reattached by initAll, so it
 * never re-enters onCheckedChanged.
 */
package com.telvolin.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.CityRepository;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.LocationSelectorActivity;

import java.util.HashMap;
import java.util.Map;

public class SubscribeFilterActivity extends TelvolinBaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Tag on the submit request, letting onDestroy cancel it if it is still queued.
	 */
	private static final Object cancelTag = new Object();
	private Button submitButton;
	private TextView backButton;
	private TextView resetButton;
	private TextView brandText;
	private TextView areaText;

	/**
	 * Current brand and region choice: loaded from PrefStore in layoutContent, replaced in
	 * onActivityResult, cleared by resetFilters and read when submitting. A null or empty value
	 * means no choice and adds no key.
	 */
	private CarType carType;
	private String brandName;
	private String manufacturerName;
	private String seriesName;
	private String provinceId;
	private String cityId;

	/**
	 * Price group, kept single-choice by onCheckedChanged; with the any box checked, submit adds
	 * no price keys.
	 */
	private CheckBox priceAnyBox;

	private CheckBox priceUnder5Box;

	private CheckBox price5To10Box;

	private CheckBox price10To20Box;

	private CheckBox price20To50Box;

	private CheckBox priceOver50Box;

	/**
	 * Age group, handled the same way as the price group in onCheckedChanged and handleClick.
	 */
	private CheckBox ageAnyBox;
	private CheckBox ageUnder1Box;
	private CheckBox age1To3Box;
	private CheckBox age3To5Box;
	private CheckBox ageOver5Box;

	/**
	 * Mileage group; its any box likewise adds no mileage keys on submit.
	 */
	private CheckBox mileageAnyBox;
	private CheckBox mileageUnder1Box;
	private CheckBox mileage1To5Box;
	private CheckBox mileage5To10Box;
	private CheckBox mileageOver10Box;

	/**
	 * Emission group; each standard box maps to one emissionStandard value on submit, and the any
	 * box maps to none.
	 */
	private CheckBox emissionAnyBox;
	private CheckBox emissionGuo2Box;
	private CheckBox emissionGuo3Box;
	private CheckBox emissionGuo4Box;
	private CheckBox emissionGuo5Box;

	private RequestQueue requestQueue;
	/**
	 * Null until the first submit; each submit stores a newly shown dialog here.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Only handleClick fills this map, and it starts afresh on each submit, so no keys carry over
	 * from an earlier submit.
	 */
	Map<String, String> filterParams = new HashMap<String, String>();

	public SubscribeFilterActivity() {

	}

	/**
	 * Attaches this activity as the checked-change listener to all 21 filter boxes. It must name
	 * the same boxes that onPullRefresh detaches, or a box left out would either skip the group
	 * logic or re-enter onCheckedChanged during changes made from code.
	 */
	private void initAll() {
		priceAnyBox.setOnCheckedChangeListener(this);
		priceUnder5Box.setOnCheckedChangeListener(this);
		price5To10Box.setOnCheckedChangeListener(this);
		price10To20Box.setOnCheckedChangeListener(this);
		price20To50Box.setOnCheckedChangeListener(this);
		priceOver50Box.setOnCheckedChangeListener(this);

		ageAnyBox.setOnCheckedChangeListener(this);
		ageUnder1Box.setOnCheckedChangeListener(this);
		age1To3Box.setOnCheckedChangeListener(this);
		age3To5Box.setOnCheckedChangeListener(this);
		ageOver5Box.setOnCheckedChangeListener(this);

		mileageAnyBox.setOnCheckedChangeListener(this);
		mileageUnder1Box.setOnCheckedChangeListener(this);
		mileage1To5Box.setOnCheckedChangeListener(this);
		mileage5To10Box.setOnCheckedChangeListener(this);
		mileageOver10Box.setOnCheckedChangeListener(this);

		emissionAnyBox.setOnCheckedChangeListener(this);
		emissionGuo2Box.setOnCheckedChangeListener(this);
		emissionGuo3Box.setOnCheckedChangeListener(this);
		emissionGuo4Box.setOnCheckedChangeListener(this);
		emissionGuo5Box.setOnCheckedChangeListener(this);
	}

	/**
	 * Detaches the listener from the same 21 boxes that initAll covers; callers run this before
	 * changing boxes from code and call initAll afterwards.
	 */
	private void onPullRefresh() {
		priceAnyBox.setOnCheckedChangeListener(null);
		priceUnder5Box.setOnCheckedChangeListener(null);
		price5To10Box.setOnCheckedChangeListener(null);
		price10To20Box.setOnCheckedChangeListener(null);
		price20To50Box.setOnCheckedChangeListener(null);
		priceOver50Box.setOnCheckedChangeListener(null);

		ageAnyBox.setOnCheckedChangeListener(null);
		ageUnder1Box.setOnCheckedChangeListener(null);
		age1To3Box.setOnCheckedChangeListener(null);
		age3To5Box.setOnCheckedChangeListener(null);
		ageOver5Box.setOnCheckedChangeListener(null);

		mileageAnyBox.setOnCheckedChangeListener(null);
		mileageUnder1Box.setOnCheckedChangeListener(null);
		mileage1To5Box.setOnCheckedChangeListener(null);
		mileage5To10Box.setOnCheckedChangeListener(null);
		mileageOver10Box.setOnCheckedChangeListener(null);

		emissionAnyBox.setOnCheckedChangeListener(null);
		emissionGuo2Box.setOnCheckedChangeListener(null);
		emissionGuo3Box.setOnCheckedChangeListener(null);
		emissionGuo4Box.setOnCheckedChangeListener(null);
		emissionGuo5Box.setOnCheckedChangeListener(null);
	}

	/**
	 * Puts every choice back to its default: car type ALL, no brand, series or region, hint texts
	 * in both rows, and the any box checked in each group. It works on fields and views only;
	 * PrefStore is not written here.
	 */
	private void resetFilters() {
		onPullRefresh();
		
		// ALL has no case in the submit switch, so after a reset no type key is sent.
		carType = CarType.ALL;
		brandName = null;
		manufacturerName = null;
		seriesName = null;
		
		// Resource hint texts replace the labels that layoutContent restored.
		brandText.setText(R.string.filter_brand_hint);

		provinceId = null;
		cityId = null;
		areaText.setText(R.string.filter_region_hint);

		// With listeners off, these calls can't reach onCheckedChanged, whose branch for a box
		// turned off would check it again.
		priceAnyBox.setChecked(true);
		priceUnder5Box.setChecked(false);
		price5To10Box.setChecked(false);
		price10To20Box.setChecked(false);
		price20To50Box.setChecked(false);
		priceOver50Box.setChecked(false);

		ageAnyBox.setChecked(true);
		ageUnder1Box.setChecked(false);
		age1To3Box.setChecked(false);
		age3To5Box.setChecked(false);
		ageOver5Box.setChecked(false);

		mileageAnyBox.setChecked(true);
		mileageUnder1Box.setChecked(false);
		mileage1To5Box.setChecked(false);
		mileage5To10Box.setChecked(false);
		mileageOver10Box.setChecked(false);

		emissionAnyBox.setChecked(true);
		emissionGuo2Box.setChecked(false);
		emissionGuo3Box.setChecked(false);
		emissionGuo4Box.setChecked(false);
		emissionGuo5Box.setChecked(false);

		initAll();
	}

	/**
	 * Posts the subscription to the addSubscription API behind an indeterminate progress dialog.
	 * handleClick fills filterParams just before calling this. The request is built with this
	 * activity and its response and error listeners, and it is tagged so onDestroy can cancel it.
	 */
	private void submitSubscription() {
		progressDialog = ProgressDialog.show(this, "正在添加订阅", "请稍后...", true);
		StringRequest request = new SubscribeFilterRequest(
				this,
				Method.POST,
				ApiUrls.buildApiUrl("/api/subscription/addSubscription"),
				new SubscribeFilterResponseListener(this),
				new SubscribeFilterErrorListener(this));
		request.setTag(cancelTag);
		requestQueue.add(request);
	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_subscribe_filter);
		
		titleBar.init();

		// This queue belongs to this activity alone, so onDestroy cancels its tagged request and
		// stops it.
		requestQueue = ImageManager
				.createDefaultQueue(getApplicationContext());
		
		backButton = (TextView) this.findViewById(R.id.btn_cancel);
		backButton.setOnClickListener(this);
		resetButton = (TextView) this.findViewById(R.id.btn_reset);
		resetButton.setOnClickListener(this);
		brandText = (TextView) this.findViewById(R.id.row_brand_text);
		
		brandText.setOnClickListener(this);

		carType = PrefStore.getFilterCarType();
		brandName = PrefStore.getFilterBrand();
		manufacturerName = PrefStore.getFilterProductor();
		seriesName = PrefStore.getFilterModel();
		
		// With no brand, the row shows a label for the saved car type; with a brand it shows the
		// brand. When brand and series are both set, for example brand X and series Y, the check
		// below turns the label into X-Y.
		if(TextUtils.isEmpty(brandName)){
			if(TextUtils.isEmpty(brandName)){
				switch (carType) {
				case ALL:
					brandText.setText("品牌车系");
					break;
				case CAR:
					brandText.setText("轿车");
					break;
				case SUV:
					brandText.setText("SUV");
					break;
				case VAN:
					brandText.setText("商务车");
					break;
				case SPORTS:
					brandText.setText("跑车");
					break;
				case COACH:
					brandText.setText("客车");
					break;
				}
			}else{
				brandText.setText(brandName);
			}
		}else{
			brandText.setText(brandName);
		}
		
		if(!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(seriesName)){
			brandText.setText(brandName+"-"+seriesName);
		}

		areaText = (TextView) this.findViewById(R.id.row_region_text);
		areaText.setOnClickListener(this);

		provinceId = PrefStore.getFilterLocationProvinceId();
		cityId = PrefStore.getFilterLocationCityId();
		
		// The region row prefers the city name, then the province name, then a placeholder when
		// neither id is saved.
		if(TextUtils.isEmpty(cityId)){
			if(TextUtils.isEmpty(provinceId)){
				areaText.setText("所在区域");
			}else{
				RegionInfo province = CityRepository.getProvince(provinceId);
				areaText.setText(province.getName());
			}
		}else{
			City city = CityRepository.getCity(cityId);
			areaText.setText(city.getName());
		}

		priceAnyBox = (CheckBox) this.findViewById(R.id.price_area_any);

		priceUnder5Box = (CheckBox) this.findViewById(R.id.price_area_5);

		price5To10Box = (CheckBox) this.findViewById(R.id.price_area_5_10);

		price10To20Box = (CheckBox) this.findViewById(R.id.price_area_10_20);

		price20To50Box = (CheckBox) this.findViewById(R.id.price_area_20_50);

		priceOver50Box = (CheckBox) this.findViewById(R.id.price_area_50_up);

		// Boxes are restored before initAll at the end attaches listeners, so the restore doesn't
		// run the group logic; only the saved box in each group is checked here.
		switch (PrefStore.getFilterPrice()) {
		case UNLIMIT:
			priceAnyBox.setChecked(true);
			break;
		case W5_DOWN:
			priceUnder5Box.setChecked(true);
			break;
		case W5_10W:
			price5To10Box.setChecked(true);
			break;
		case W10_20W:
			price10To20Box.setChecked(true);
			break;
		case W20_50W:
			price20To50Box.setChecked(true);
			break;
		case W50_UP:
			priceOver50Box.setChecked(true);
			break;
		}

		ageAnyBox = (CheckBox) this.findViewById(R.id.age_area_any);
		ageUnder1Box = (CheckBox) this.findViewById(R.id.age_area_1);
		age1To3Box = (CheckBox) this.findViewById(R.id.age_area_1_3);
		age3To5Box = (CheckBox) this.findViewById(R.id.age_area_3_5);
		ageOver5Box = (CheckBox) this.findViewById(R.id.age_area_5_up);

		switch (PrefStore.getFilterCoty()) {
		case UNLIMIT:
			ageAnyBox.setChecked(true);
			break;
		case Y1_DOWN:
			ageUnder1Box.setChecked(true);
			break;
		case Y1_3Y:
			age1To3Box.setChecked(true);
			break;
		case Y3_Y5:
			age3To5Box.setChecked(true);
			break;
		case Y5_UP:
			ageOver5Box.setChecked(true);
			break;
		}

		mileageAnyBox = (CheckBox) this.findViewById(R.id.km_area_any);
		mileageUnder1Box = (CheckBox) this.findViewById(R.id.km_area_1);
		mileage1To5Box = (CheckBox) this.findViewById(R.id.km_area_1_5);
		mileage5To10Box = (CheckBox) this.findViewById(R.id.km_area_5_10);
		mileageOver10Box = (CheckBox) this.findViewById(R.id.km_area_10_up);

		switch (PrefStore.getFilterKm()) {
		case UNLIMIT:
			mileageAnyBox.setChecked(true);
			break;
		case W1:
			mileageUnder1Box.setChecked(true);
			break;
		case W1_W5:
			mileage1To5Box.setChecked(true);
			break;
		case W5_W10:
			mileage5To10Box.setChecked(true);
			break;
		case W10_UP:
			mileageOver10Box.setChecked(true);
			break;
		}

		emissionAnyBox = (CheckBox) this.findViewById(R.id.emission_any);
		emissionGuo2Box = (CheckBox) this.findViewById(R.id.emission_guo2);
		emissionGuo3Box = (CheckBox) this.findViewById(R.id.emission_guo3);
		emissionGuo4Box = (CheckBox) this.findViewById(R.id.emission_guo4);
		emissionGuo5Box = (CheckBox) this.findViewById(R.id.emission_guo5);

		switch (PrefStore.getFilterStandard()) {
		case NONE:
			emissionAnyBox.setChecked(true);
			break;
		case GUO2:
			emissionGuo2Box.setChecked(true);
			break;
		case GUO3:
			emissionGuo3Box.setChecked(true);
			break;
		case GUO4:
			emissionGuo4Box.setChecked(true);
			break;
		case GUO5:
			emissionGuo5Box.setChecked(true);
			break;
		}
		
		submitButton = (Button) this.findViewById(R.id.row_button_text);
		submitButton.setOnClickListener(this);
		// Runs last, after every box has been looked up and restored; calling it earlier would
		// reach box fields that are still null.
		initAll();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.row_button_text:
			// Always sends telephone and token; every other key is added only for a real choice,
			// so an any box or an empty field leaves its key out.
			filterParams = new HashMap<String, String>();
			filterParams.put("telephone", PrefStore.getPhoneNumber());
			filterParams.put("token", PrefStore.getLoginToken());
			
			// CarType.ALL has no case, so it adds no type key.
			switch (carType) {
			case CAR:
				filterParams.put("type", "轿车");
				break;
			case SUV:
				filterParams.put("type", "SUV");
				break;
			case VAN:
				filterParams.put("type", "商务车");
				break;
			case SPORTS:
				filterParams.put("type", "跑车");
				break;
			case COACH:
				filterParams.put("type", "客车");
				break;
			}

			if (!TextUtils.isEmpty(brandName)) {
				filterParams.put("brand", brandName);
			}
			if (!TextUtils.isEmpty(manufacturerName)) {
				filterParams.put("manufacturer", manufacturerName);
			}
			if (!TextUtils.isEmpty(seriesName)) {
				filterParams.put("series", seriesName);
			}
			
			if (!TextUtils.isEmpty(provinceId)) {
				filterParams.put("provinceId", provinceId);
			}
			if (!TextUtils.isEmpty(cityId)) {
				filterParams.put("cityId", cityId);
			}

			// The first checked box in each chain decides the range. For example, price10To20Box
			// gives priceMin 10 and priceMax 20, priceOver50Box gives only priceMin 50, and the
			// any box gives neither.
			if (priceUnder5Box.isChecked()) {
				filterParams.put("priceMin", String.valueOf(0));
				filterParams.put("priceMax", String.valueOf(5));
			} else if (price5To10Box.isChecked()) {
				filterParams.put("priceMin", String.valueOf(5));
				filterParams.put("priceMax", String.valueOf(10));
			} else if (price10To20Box.isChecked()) {
				filterParams.put("priceMin", String.valueOf(10));
				filterParams.put("priceMax", String.valueOf(20));
			} else if (price20To50Box.isChecked()) {
				filterParams.put("priceMin", String.valueOf(20));
				filterParams.put("priceMax", String.valueOf(50));
			} else if (priceOver50Box.isChecked()) {
				filterParams.put("priceMin", String.valueOf(50));
			}

			if (ageUnder1Box.isChecked()) {
				filterParams.put("ageMin", String.valueOf(1));
				filterParams.put("ageMax", String.valueOf(0));
			} else if (age1To3Box.isChecked()) {
				filterParams.put("ageMin", String.valueOf(3));
				filterParams.put("ageMax", String.valueOf(1));
			} else if (age3To5Box.isChecked()) {
				filterParams.put("ageMin", String.valueOf(5));
				filterParams.put("ageMax", String.valueOf(3));
			} else if (ageOver5Box.isChecked()) {
				filterParams.put("ageMax", String.valueOf(5));
			}

			// mileageUnder1Box sends only mileageMax 1, and mileageOver10Box sends only mileageMin
			// 10.
			if (mileageUnder1Box.isChecked()) {
				filterParams.put("mileageMax", String.valueOf(1));
			} else if (mileage1To5Box.isChecked()) {
				filterParams.put("mileageMin", String.valueOf(1));
				filterParams.put("mileageMax", String.valueOf(5));
			} else if (mileage5To10Box.isChecked()) {
				filterParams.put("mileageMin", String.valueOf(5));
				filterParams.put("mileageMax", String.valueOf(10));
			} else if (mileageOver10Box.isChecked()) {
				filterParams.put("mileageMin", String.valueOf(10));
			}

			if (emissionGuo2Box.isChecked()) {
				filterParams.put("emissionStandard", "国二");
			} else if (emissionGuo3Box.isChecked()) {
				filterParams.put("emissionStandard", "国三");
			} else if (emissionGuo4Box.isChecked()) {
				filterParams.put("emissionStandard", "国四");
			} else if (emissionGuo5Box.isChecked()) {
				filterParams.put("emissionStandard", "国五");
			}

			// the login token is left out of the log
			Map<String, String> loggedParams = new HashMap<String, String>(filterParams);
			loggedParams.remove("token");
			Logger.logDebug("========add filter params :"
					+ CommonUtils.encodeQueryString(loggedParams, "UTF-8"));

			submitSubscription();
			break;
		case R.id.btn_cancel:
			// Cancel leaves with RESULT_CANCELED through the same path as the back key.
			finishWithoutSaving();
			break;
		case R.id.btn_reset:
			resetFilters();
			break;
		case R.id.row_brand_text:
			Intent intent = new Intent(this, BrandFilterActivity.class);
			// Request code 1 marks the brand picker; onActivityResult switches on it.
			startActivityForResult(intent, 1);
			break;
		case R.id.row_region_text:
			intent = new Intent(this, LocationSelectorActivity.class);
			// Request code 2 marks the region picker.
			startActivityForResult(intent, 2);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results other than RESULT_OK leave the current choice and row labels as they were.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// A missing car type extra falls back to the value of CarType.ALL.
				carType = CarType.fromValue(getResources(),
						data.getIntExtra("extra_car_car_type", CarType.ALL.getValue(getResources())));
				brandName = data.getStringExtra("extra_car_brand_name");
				// An empty brand clears seriesName and manufacturerName and returns early.
				if(TextUtils.isEmpty(brandName)){
					seriesName = null;
					manufacturerName = null;
					brandText.setText("不限");
					return;
				}
				
				// Past the early return a brand is set. The row shows the brand alone when no
				// series came back, and brand-series otherwise.
				seriesName = data.getStringExtra("extra_car_model_name");
				manufacturerName = data.getStringExtra("extra_car_productor_name");
				if(TextUtils.isEmpty(seriesName)){
					brandText.setText(brandName);
					return;
				}
				
				brandText.setText(brandName + "-" + seriesName);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// Both ids are stored as returned; submit later sends each one only if it is
				// non-empty.
				provinceId = data.getStringExtra("extra_province_id");
				cityId = data.getStringExtra("extra_city_id");

				// An empty province id shows the label used for no region. With a province, the
				// city name is shown when a city id came back, and the province name otherwise.
				if (!TextUtils.isEmpty(provinceId)) {
					RegionInfo province = CityRepository.getProvince(provinceId);
					if(TextUtils.isEmpty(cityId)){
						areaText.setText(province.getName());
					}else{
						if(TextUtils.isEmpty(cityId)){
							areaText.setText("全省");
						}else{
							City city = CityRepository.getCity(cityId);
							areaText.setText(city.getName());
						}
					}
				}else{
					areaText.setText("全国");
				}

			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// The back key takes the same cancel path as the cancel button.
		finishWithoutSaving();
	}

	/**
	 * Reports RESULT_CANCELED to the caller and finishes; this path writes no choice anywhere.
	 */
	private void finishWithoutSaving() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Keeps each of the four groups single-choice. Listeners are detached first so the setChecked
	 * calls below don't call back into this method, and they are reattached at the end. Checking a
	 * box clears the others in its group, and turning a box off checks it again, so a tap can't
	 * leave a group empty. For example, tapping price5To10Box while priceAnyBox is checked clears
	 * priceAnyBox and the other four price boxes. Tapping the already checked price5To10Box
	 * toggles it off, and this method checks it again.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		onPullRefresh();
		if (buttonView == priceAnyBox) {
			if (isChecked) {
				priceUnder5Box.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				// Only a user tap reaches this branch, because boxes set from code change while
				// listeners are off.
				priceAnyBox.setChecked(true);
			}
		} else if (buttonView == priceUnder5Box) {
			if (isChecked) {
				priceAnyBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				priceUnder5Box.setChecked(true);
			}
		} else if (buttonView == price5To10Box) {
			if (isChecked) {
				priceAnyBox.setChecked(false);
				priceUnder5Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price5To10Box.setChecked(true);
			}
		} else if (buttonView == price10To20Box) {
			if (isChecked) {
				priceAnyBox.setChecked(false);
				priceUnder5Box.setChecked(false);
				price5To10Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price10To20Box.setChecked(true);
			}
		} else if (buttonView == price20To50Box) {
			if (isChecked) {
				priceAnyBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				priceUnder5Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price20To50Box.setChecked(true);
			}
		} else if (buttonView == priceOver50Box) {
			if (isChecked) {
				priceAnyBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceUnder5Box.setChecked(false);
			} else {
				priceOver50Box.setChecked(true);
			}
		} else if (buttonView == ageAnyBox) {
			if (isChecked) {
				ageUnder1Box.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				ageAnyBox.setChecked(true);
			}
		} else if (buttonView == ageUnder1Box) {
			if (isChecked) {
				ageAnyBox.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				ageUnder1Box.setChecked(true);
			}
		} else if (buttonView == age1To3Box) {
			if (isChecked) {
				ageAnyBox.setChecked(false);
				ageUnder1Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				age1To3Box.setChecked(true);
			}
		} else if (buttonView == age3To5Box) {
			if (isChecked) {
				ageAnyBox.setChecked(false);
				ageUnder1Box.setChecked(false);
				age1To3Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				age3To5Box.setChecked(true);
			}
		} else if (buttonView == ageOver5Box) {
			if (isChecked) {
				ageAnyBox.setChecked(false);
				ageUnder1Box.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
			} else {
				ageOver5Box.setChecked(true);
			}
		} else if (buttonView == mileageAnyBox) {
			if (isChecked) {
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileageAnyBox.setChecked(true);
			}
		} else if (buttonView == mileageUnder1Box) {
			if (isChecked) {
				mileageAnyBox.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileageUnder1Box.setChecked(true);
			}
		} else if (buttonView == mileage1To5Box) {
			if (isChecked) {
				mileageAnyBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileage1To5Box.setChecked(true);
			}
		} else if (buttonView == mileage5To10Box) {
			if (isChecked) {
				mileageAnyBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileage5To10Box.setChecked(true);
			}
		} else if (buttonView == mileageOver10Box) {
			if (isChecked) {
				mileageAnyBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
			} else {
				mileageOver10Box.setChecked(true);
			}
		} else if (buttonView == emissionAnyBox) {
			if (isChecked) {
				emissionGuo2Box.setChecked(false);
				emissionGuo3Box.setChecked(false);
				emissionGuo4Box.setChecked(false);
				emissionGuo5Box.setChecked(false);
			} else {
				emissionAnyBox.setChecked(true);
			}
		} else if (buttonView == emissionGuo2Box) {
			if (isChecked) {
				emissionAnyBox.setChecked(false);
				emissionGuo3Box.setChecked(false);
				emissionGuo4Box.setChecked(false);
				emissionGuo5Box.setChecked(false);
			} else {
				emissionGuo2Box.setChecked(true);
			}
		} else if (buttonView == emissionGuo3Box) {
			if (isChecked) {
				emissionAnyBox.setChecked(false);
				emissionGuo2Box.setChecked(false);
				emissionGuo4Box.setChecked(false);
				emissionGuo5Box.setChecked(false);
			} else {
				emissionGuo3Box.setChecked(true);
			}
		} else if (buttonView == emissionGuo4Box) {
			if (isChecked) {
				emissionAnyBox.setChecked(false);
				emissionGuo2Box.setChecked(false);
				emissionGuo3Box.setChecked(false);
				emissionGuo5Box.setChecked(false);
			} else {
				emissionGuo4Box.setChecked(true);
			}
		} else if (buttonView == emissionGuo5Box) {
			if (isChecked) {
				emissionAnyBox.setChecked(false);
				emissionGuo2Box.setChecked(false);
				emissionGuo3Box.setChecked(false);
				emissionGuo4Box.setChecked(false);
			} else {
				emissionGuo5Box.setChecked(true);
			}
		}

		// Reattached on every path, including when the changed box matches none of the branches
		// above.
		initAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the submit request if it is still pending and stops the queue made in
		// layoutContent. The progress dialog is dismissed when still showing, so its window
		// doesn't outlive the activity.
		requestQueue.cancelAll(cancelTag);
		requestQueue.stop();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
