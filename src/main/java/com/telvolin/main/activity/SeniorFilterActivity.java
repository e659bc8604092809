/*
 * Lets the user edit a saved used-car filter (car type, brand and model, region, price, vehicle
 * age, mileage and emission standard) and then either saves it or also submits it as a
 * subscription. loadData copies the values saved in PrefStore into fields, labels and four groups
 * of checkboxes. onCheckedChanged makes each group behave like a radio group. Car-type and region
 * choices come back from two child screens through onActivityResult. On confirm, handleClick
 * writes every field and group back to PrefStore and then finishes with RESULT_OK, or posts an
 * add-subscription request when the launching intent asked for one.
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
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.ThemeUtils;
import com.telvolin.main.CityRepository;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterKm;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterStandard;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.LocationSelectorActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and check-change listener: handleClick dispatches on the view id, and
 * onCheckedChanged compares the sender against each checkbox field.
 */
public class SeniorFilterActivity extends TelvolinBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Tag put on every request this screen queues, so onDestroy can cancel them all with one call.
	 */
	private static final Object requestTag = new Object();

	/**
	 * Per-activity Volley queue created in layoutContent and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;

	// 车型
	private TextView carTypeLabel;
	/**
	 * Working copy of the car-type selection. It starts from PrefStore, changes through
	 * onActivityResult or resetFilters, and is written back only on confirm.
	 */
	private CarType carType;
	private String brandName;
	private String manufacturerName;
	private String modelName;

	// 地区
	private String provinceId;
	/**
	 * Working copy of the region; an empty cityId means the whole province is selected and an
	 * empty provinceId means no region limit.
	 */
	private String cityId;
	private TextView locationLabel;

	// 价格
	private CheckBox priceAllBox;
	private CheckBox priceUnder5Box;
	private CheckBox price5To10Box;
	private CheckBox price10To20Box;
	private CheckBox price20To50Box;
	private CheckBox priceOver50Box;

	// 车龄
	private CheckBox ageAllBox;
	private CheckBox ageUnder1Box;
	private CheckBox age1To3Box;
	private CheckBox age3To5Box;
	private CheckBox ageOver5Box;

	// 公里数
	private CheckBox mileageAllBox;
	private CheckBox mileageUnder1Box;
	private CheckBox mileage1To5Box;
	private CheckBox mileage5To10Box;
	private CheckBox mileageOver10Box;

	// 标准
	private CheckBox standardNoneBox;
	private CheckBox standard2Box;
	private CheckBox standard3Box;
	private CheckBox standard4Box;
	private CheckBox standard5Box;

	private Button confirmButton;

	private TextView cancelView;
	private TextView resetView;

	/**
	 * Set from the launching intent; decides whether confirm finishes at once or first posts the
	 * subscription request.
	 */
	private boolean isAddSubscription = false;

	/**
	 * Restores the saved filter into fields and widgets. It writes carTypeLabel, so bindViews must
	 * already have run, and it attaches the check listeners only at the end.
	 */
	@Override
	protected void loadData() {
		carType = PrefStore.getFilterCarType();
		brandName = PrefStore.getFilterBrand();
		manufacturerName = PrefStore.getFilterProductor();
		modelName = PrefStore.getFilterModel();
		// With no saved brand, the label shows a fixed text for the saved car type; otherwise it
		// shows the brand name.
		if (TextUtils.isEmpty(brandName)) {
			if (TextUtils.isEmpty(brandName)) {
				switch (carType) {
				case ALL:
					carTypeLabel.setText("品牌车系");
					break;
				case CAR:
					carTypeLabel.setText("轿车");
					break;
				case SUV:
					carTypeLabel.setText("SUV");
					break;
				case VAN:
					carTypeLabel.setText("商务车");
					break;
				case SPORTS:
					carTypeLabel.setText("跑车");
					break;
				case COACH:
					carTypeLabel.setText("客车");
					break;
				default:
					break;
				}
			} else {
				carTypeLabel.setText(brandName);
			}
		} else {
			carTypeLabel.setText(brandName);
		}
		// Brand and model together override the label, e.g. brand "A" and model "B" give "A-B".
		if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(modelName)) {
			carTypeLabel.setText(brandName + "-" + modelName);
		}

		locationLabel = (TextView) findViewById(R.id.location_label);
		findViewById(R.id.filterByLocation).setOnClickListener(this);
		provinceId = PrefStore.getFilterLocationProvinceId();
		cityId = PrefStore.getFilterLocationCityId();
		// A saved city takes precedence over the province; the placeholder text is shown only when
		// both are empty.
		if (TextUtils.isEmpty(cityId)) {
			if (TextUtils.isEmpty(provinceId)) {
				locationLabel.setText("所在区域");
			} else {
				RegionInfo region = CityRepository.getProvince(provinceId);
				locationLabel.setText(region.getName());
			}
		} else {
			City city = CityRepository.getCity(cityId);
			locationLabel.setText(city.getName());
		}

		priceAllBox = (CheckBox) findViewById(R.id.price_all_selected);
		priceUnder5Box = (CheckBox) findViewById(R.id.price_under_5w);
		price5To10Box = (CheckBox) findViewById(R.id.price_5_10w);
		price10To20Box = (CheckBox) findViewById(R.id.price_10_20w);
		price20To50Box = (CheckBox) findViewById(R.id.price_20_50w);
		priceOver50Box = (CheckBox) findViewById(R.id.price_over_50w);
		// Each group checks exactly the box matching its saved value, with UNLIMIT mapping to the
		// "all" box. The age, mileage and standard groups below follow the same pattern.
		switch (PrefStore.getFilterPrice()) {
		case UNLIMIT:
			priceAllBox.setChecked(true);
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
		default:
			break;
		}

		ageAllBox = (CheckBox) findViewById(R.id.age_all_selected);
		ageUnder1Box = (CheckBox) findViewById(R.id.age_under_1y);
		age1To3Box = (CheckBox) findViewById(R.id.age_1_3y);
		age3To5Box = (CheckBox) findViewById(R.id.age_3_5y);
		ageOver5Box = (CheckBox) findViewById(R.id.age_over_5y);
		switch (PrefStore.getFilterCoty()) {
		case UNLIMIT:
			ageAllBox.setChecked(true);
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
		default:
			break;
		}

		mileageAllBox = (CheckBox) findViewById(R.id.mileage_all_selected);
		mileageUnder1Box = (CheckBox) findViewById(R.id.mileage_under_1w);
		mileage1To5Box = (CheckBox) findViewById(R.id.mileage_1_5w);
		mileage5To10Box = (CheckBox) findViewById(R.id.mileage_5_10w);
		mileageOver10Box = (CheckBox) findViewById(R.id.mileage_over_10w);
		switch (PrefStore.getFilterKm()) {
		case UNLIMIT:
			mileageAllBox.setChecked(true);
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
		default:
			break;
		}

		standardNoneBox = (CheckBox) findViewById(R.id.standard_all_selected);
		standard2Box = (CheckBox) findViewById(R.id.standard_2);
		standard3Box = (CheckBox) findViewById(R.id.standard_3);
		standard4Box = (CheckBox) findViewById(R.id.standard_4);
		standard5Box = (CheckBox) findViewById(R.id.standard_5);
		switch (PrefStore.getFilterStandard()) {
		case NONE:
			standardNoneBox.setChecked(true);
			break;
		case GUO2:
			standard2Box.setChecked(true);
			break;
		case GUO3:
			standard3Box.setChecked(true);
			break;
		case GUO4:
			standard4Box.setChecked(true);
			break;
		case GUO5:
			standard5Box.setChecked(true);
			break;
		default:
			break;
		}

		// The confirm button gets its listener here rather than in bindViews.
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		// Attached last so that restoring the saved state through setChecked does not run the
		// exclusivity handler in onCheckedChanged.
		attachCheckListeners();
	}

	/**
	 * Shown while the subscription request is in flight; onDestroy dismisses it if it is still
	 * showing.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Shows an indeterminate progress dialog and queues a POST to the add-subscription endpoint,
	 * tagged with requestTag. It is called from handleClick only after the filter has been written
	 * to PrefStore.
	 */
	private void initAll() {
		progressDialog = ProgressDialog.show(this, "正在添加订阅", "请稍后...", true);
		StringRequest request = new SeniorFilterRequest(this, Method.POST,
				ApiUrls.buildApiUrl("/api/subscription/addSubscription"),
				new SeniorFilterResponseListener(this),
				new SeniorFilterErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	/**
	 * Builds request parameters from PrefStore, not from the on-screen boxes, so it reflects the
	 * screen only after confirm has saved it. The phone number and token are always included, and
	 * every optional key is added only when its saved value is non-empty.
	 */
	final Map<String, String> onPullRefresh() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("telephone", PrefStore.getPhoneNumber());
		map.put("token", PrefStore.getLoginToken());
		// update filter params
		String brand = PrefStore.getFilterBrand();
		if (!TextUtils.isEmpty(brand)) {
			map.put("brand", brand);
		}

		String manufacturer = PrefStore.getFilterProductor();
		if (!TextUtils.isEmpty(manufacturer)) {
			map.put("manufacturer", manufacturer);
		}

		String series = PrefStore.getFilterModel();
		if (!TextUtils.isEmpty(series)) {
			map.put("series", series);
		}

		String provinceId = PrefStore.getFilterLocationProvinceId();
		if (!TextUtils.isEmpty(provinceId)) {
			map.put("provinceId", provinceId);
		}

		String cityId = PrefStore.getFilterLocationCityId();
		if (!TextUtils.isEmpty(cityId)) {
			map.put("cityId", cityId);
		}

		// Maps the price bucket to bounds. For example, W10_20W gives priceMin "10" and priceMax
		// "20", W50_UP gives only priceMin "50", and UNLIMIT adds neither key.
		switch (PrefStore.getFilterPrice()) {
		case W5_DOWN:
			map.put("priceMin", String.valueOf(0));
			map.put("priceMax", String.valueOf(5));
			break;
		case W5_10W:
			map.put("priceMin", String.valueOf(5));
			map.put("priceMax", String.valueOf(10));
			break;
		case W10_20W:
			map.put("priceMin", String.valueOf(10));
			map.put("priceMax", String.valueOf(20));
			break;
		case W20_50W:
			map.put("priceMin", String.valueOf(20));
			map.put("priceMax", String.valueOf(50));
			break;
		case W50_UP:
			map.put("priceMin", String.valueOf(50));
			break;
		default:
			break;
		}

		// Same idea for vehicle age: Y1_3Y gives ageMin "1" and ageMax "3", Y5_UP gives only
		// ageMin "5", and UNLIMIT adds nothing.
		switch (PrefStore.getFilterCoty()) {
		case Y1_DOWN:
			map.put("ageMin", String.valueOf(0));
			map.put("ageMax", String.valueOf(1));
			break;
		case Y1_3Y:
			map.put("ageMin", String.valueOf(1));
			map.put("ageMax", String.valueOf(3));
			break;
		case Y3_Y5:
			map.put("ageMin", String.valueOf(3));
			map.put("ageMax", String.valueOf(5));
			break;
		case Y5_UP:
			map.put("ageMin", String.valueOf(5));
			break;
		default:
			break;
		}

		// The status parameter is fixed and does not depend on any filter choice.
		map.put("status", "ONSALE");
		return map;

	}

	/**
	 * Leaves PrefStore untouched, so any edits made on this screen are discarded.
	 */
	private void cancelAndFinish() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Registers this activity on all 21 filter checkboxes. It is paired with detachCheckListeners
	 * around every programmatic setChecked.
	 */
	private void attachCheckListeners() {
		priceAllBox.setOnCheckedChangeListener(this);
		priceUnder5Box.setOnCheckedChangeListener(this);
		price5To10Box.setOnCheckedChangeListener(this);
		price10To20Box.setOnCheckedChangeListener(this);
		price20To50Box.setOnCheckedChangeListener(this);
		priceOver50Box.setOnCheckedChangeListener(this);
		ageAllBox.setOnCheckedChangeListener(this);
		ageUnder1Box.setOnCheckedChangeListener(this);
		age1To3Box.setOnCheckedChangeListener(this);
		age3To5Box.setOnCheckedChangeListener(this);
		ageOver5Box.setOnCheckedChangeListener(this);
		mileageAllBox.setOnCheckedChangeListener(this);
		mileageUnder1Box.setOnCheckedChangeListener(this);
		mileage1To5Box.setOnCheckedChangeListener(this);
		mileage5To10Box.setOnCheckedChangeListener(this);
		mileageOver10Box.setOnCheckedChangeListener(this);
		standardNoneBox.setOnCheckedChangeListener(this);
		standard2Box.setOnCheckedChangeListener(this);
		standard3Box.setOnCheckedChangeListener(this);
		standard4Box.setOnCheckedChangeListener(this);
		standard5Box.setOnCheckedChangeListener(this);
	}

	/**
	 * Removes the listeners so that setChecked calls made by code do not re-enter
	 * onCheckedChanged.
	 */
	private void detachCheckListeners() {
		priceAllBox.setOnCheckedChangeListener(null);
		priceUnder5Box.setOnCheckedChangeListener(null);
		price5To10Box.setOnCheckedChangeListener(null);
		price10To20Box.setOnCheckedChangeListener(null);
		price20To50Box.setOnCheckedChangeListener(null);
		priceOver50Box.setOnCheckedChangeListener(null);
		ageAllBox.setOnCheckedChangeListener(null);
		ageUnder1Box.setOnCheckedChangeListener(null);
		age1To3Box.setOnCheckedChangeListener(null);
		age3To5Box.setOnCheckedChangeListener(null);
		ageOver5Box.setOnCheckedChangeListener(null);
		mileageAllBox.setOnCheckedChangeListener(null);
		mileageUnder1Box.setOnCheckedChangeListener(null);
		mileage1To5Box.setOnCheckedChangeListener(null);
		mileage5To10Box.setOnCheckedChangeListener(null);
		mileageOver10Box.setOnCheckedChangeListener(null);
		standardNoneBox.setOnCheckedChangeListener(null);
		standard2Box.setOnCheckedChangeListener(null);
		standard3Box.setOnCheckedChangeListener(null);
		standard4Box.setOnCheckedChangeListener(null);
		standard5Box.setOnCheckedChangeListener(null);
	}

	/**
	 * Returns the fields and widgets to "no limit" without touching PrefStore; nothing is
	 * persisted until confirm.
	 */
	private void resetFilters() {
		// Must come first: with listeners attached, setChecked(false) on a checked bucket box
		// would be turned back on by onCheckedChanged.
		detachCheckListeners();

		carType = CarType.ALL;
		brandName = null;
		manufacturerName = null;
		modelName = null;
		// Uses the string-resource hints rather than the literal texts that loadData uses.
		carTypeLabel.setText(R.string.filter_car_type_hint);

		provinceId = null;
		cityId = null;
		locationLabel.setText(R.string.filter_location_hint);

		// Each group ends with only its "all" or "none" box checked.
		priceAllBox.setChecked(true);
		priceUnder5Box.setChecked(false);
		price5To10Box.setChecked(false);
		price10To20Box.setChecked(false);
		price20To50Box.setChecked(false);
		priceOver50Box.setChecked(false);

		ageAllBox.setChecked(true);
		ageUnder1Box.setChecked(false);
		age1To3Box.setChecked(false);
		age3To5Box.setChecked(false);
		ageOver5Box.setChecked(false);

		mileageAllBox.setChecked(true);
		mileageUnder1Box.setChecked(false);
		mileage1To5Box.setChecked(false);
		mileage5To10Box.setChecked(false);
		mileageOver10Box.setChecked(false);

		standardNoneBox.setChecked(true);
		standard2Box.setChecked(false);
		standard3Box.setChecked(false);
		standard4Box.setChecked(false);
		standard5Box.setChecked(false);

		attachCheckListeners();
	}

	/**
	 * Creates the content view, theme and request queue, and reads the subscription flag from the
	 * intent.
	 */
	@Override
	protected void layoutContent() {
		AnalyticsHelper.onEvent(this, "shaiXuanDetailPageOpened");
		setContentView(R.layout.senior_filter_activity);
		titleBar.init();
		ThemeUtils.init();

		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
		// Absent extra defaults to false, meaning a plain filter edit.
		isAddSubscription = getIntent().getBooleanExtra(
				"extra_is_add_subscription", false);
	}

	/**
	 * Dispatches clicks from confirm, reset, cancel and the two selector rows by view id.
	 */
	@Override
	protected void handleClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.confirm:
			AnalyticsHelper.onEvent(this, "shaiXuanDetailPageComplete");
			// Persists the in-memory fields as they are, so the nulls left by resetFilters are
			// written too.
			PrefStore.setFilterCarType(carType);
			PrefStore.setFilterBrand(brandName);
			PrefStore.setFilterProductor(manufacturerName);
			PrefStore.setFilterModel(modelName);
			PrefStore.setFilterLocationProvinceId(provinceId);
			PrefStore.setFilterLocationCityId(cityId);

			// The first checked box in the chain wins. Because each group keeps exactly one box
			// checked, the final else branch is reached when the "all" box is the checked one.
			if (priceUnder5Box.isChecked()) {
				PrefStore.setFilterPrice(FilterPrice.W5_DOWN);
			} else if (price5To10Box.isChecked()) {
				PrefStore.setFilterPrice(FilterPrice.W5_10W);
			} else if (price10To20Box.isChecked()) {
				PrefStore.setFilterPrice(FilterPrice.W10_20W);
			} else if (price20To50Box.isChecked()) {
				PrefStore.setFilterPrice(FilterPrice.W20_50W);
			} else if (priceOver50Box.isChecked()) {
				PrefStore.setFilterPrice(FilterPrice.W50_UP);
			} else {
				PrefStore.setFilterPrice(FilterPrice.UNLIMIT);
			}

			if (ageUnder1Box.isChecked()) {
				PrefStore.setFilterCoty(FilterCoty.Y1_DOWN);
			} else if (age1To3Box.isChecked()) {
				PrefStore.setFilterCoty(FilterCoty.Y1_3Y);
			} else if (age3To5Box.isChecked()) {
				PrefStore.setFilterCoty(FilterCoty.Y3_Y5);
			} else if (ageOver5Box.isChecked()) {
				PrefStore.setFilterCoty(FilterCoty.Y5_UP);
			} else {
				PrefStore.setFilterCoty(FilterCoty.UNLIMIT);
			}

			if (mileageUnder1Box.isChecked()) {
				PrefStore.setFilterKm(FilterKm.W1);
			} else if (mileage1To5Box.isChecked()) {
				PrefStore.setFilterKm(FilterKm.W1_W5);
			} else if (mileage5To10Box.isChecked()) {
				PrefStore.setFilterKm(FilterKm.W5_W10);
			} else if (mileageOver10Box.isChecked()) {
				PrefStore.setFilterKm(FilterKm.W10_UP);
			} else {
				PrefStore.setFilterKm(FilterKm.UNLIMIT);
			}

			// Standard group: no numbered box checked maps to NONE.
			if (standard2Box.isChecked()) {
				PrefStore.setFilterStandard(FilterStandard.GUO2);
			} else if (standard3Box.isChecked()) {
				PrefStore.setFilterStandard(FilterStandard.GUO3);
			} else if (standard4Box.isChecked()) {
				PrefStore.setFilterStandard(FilterStandard.GUO4);
			} else if (standard5Box.isChecked()) {
				PrefStore.setFilterStandard(FilterStandard.GUO5);
			} else {
				PrefStore.setFilterStandard(FilterStandard.NONE);
			}
			// For a subscription, the activity stays open while the request runs; otherwise the
			// caller gets RESULT_OK and reads the new filter from PrefStore.
			if (isAddSubscription) {
				initAll();
			} else {
				setResult(RESULT_OK);
				finish();
			}

			break;
		case R.id.reset:
			resetFilters();
			break;
		case R.id.filterByCarType:
			// Request code 1 is matched in onActivityResult to read the car-type extras.
			startActivityForResult(
					new Intent(this, BrandFilterActivity.class), 1);
			break;
		case R.id.filterByLocation:
			// Request code 2 is matched in onActivityResult to read the region extras.
			startActivityForResult(new Intent(this,
					LocationSelectorActivity.class), 2);
			break;
		case R.id.cancel:
			cancelAndFinish();

			break;
		default:
			break;
		}
	}

	/**
	 * Binds cancel, reset and the car-type row. The location row and the checkboxes are bound in
	 * loadData instead.
	 */
	@Override
	protected void bindViews() {
		cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setOnClickListener(this);
		resetView = (TextView) findViewById(R.id.reset);
		resetView.setOnClickListener(this);
		carTypeLabel = (TextView) findViewById(R.id.car_type_label);
		findViewById(R.id.filterByCarType).setOnClickListener(this);

	}

	/**
	 * Intentionally empty; every listener is set in bindViews, loadData or attachCheckListeners.
	 */
	@Override
	protected void bindListeners() {

	}

	/**
	 * Applies results from the two selector screens to the working fields and labels only; nothing
	 * is saved until confirm. Results other than RESULT_OK leave the current selection unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// A missing type extra falls back to the int value of CarType.ALL.
				carType = CarType.fromValue(getResources(), data.getIntExtra(
						"extra_car_car_type", CarType.ALL.getValue(getResources())));
				brandName = data.getStringExtra("extra_car_brand_name");
				// With no brand returned, the type label changes and the model and manufacturer
				// are cleared. The manufacturer is read only when a model is also returned.
				if (TextUtils.isEmpty(brandName)) {
					modelName = null;
					manufacturerName = null;
					switch (carType) {
					case ALL:
						carTypeLabel.setText("不限");
						break;
					case CAR:
						carTypeLabel.setText("轿车");
						break;
					case SUV:
						carTypeLabel.setText("SUV");
						break;
					case VAN:
						carTypeLabel.setText("商务车");
						break;
					case SPORTS:
						carTypeLabel.setText("跑车");
						break;
					case COACH:
						carTypeLabel.setText("客车");
						break;
					default:
						break;
					}
				} else {
					// The model is read only when a brand came back, and the label becomes
					// "brand-model" when both are present.
					modelName = data.getStringExtra("extra_car_model_name");
					if (TextUtils.isEmpty(modelName)) {
						manufacturerName = null;
						carTypeLabel.setText(brandName);
					} else {
						manufacturerName = data
								.getStringExtra("extra_car_productor_name");
						carTypeLabel.setText(brandName + "-" + modelName);
					}
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// Both ids are replaced on every OK result, so an id missing from the result
				// clears the earlier choice.
				provinceId = data.getStringExtra("extra_province_id");
				cityId = data.getStringExtra("extra_city_id");
				// The label shows a nationwide text with no province, a whole-province text with a
				// province but no city, and the city name otherwise.
				if (TextUtils.isEmpty(provinceId)) {
					locationLabel.setText("全国");
				} else {
					RegionInfo region = CityRepository
							.getProvince(provinceId);
					if (TextUtils.isEmpty(provinceId)) {
						locationLabel.setText(region.getName());
					} else {
						if (TextUtils.isEmpty(cityId)) {
							locationLabel.setText("全省");
						} else {
							City city = CityRepository.getCity(cityId);
							locationLabel.setText(city.getName());
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Back behaves like the cancel button: RESULT_CANCELED and no save.
	 */
	@Override
	public void onBackPressed() {
		cancelAndFinish();
	}

	/**
	 * Makes each group single-choice with no empty state. Checking a box clears its siblings, and
	 * unchecking the checked box turns it back on. For example, tapping the 5-10 price box while
	 * "all" is checked clears "all", and tapping the checked "all" box re-checks it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stops the setChecked calls below from triggering this handler again for each sibling.
		detachCheckListeners();

		if (buttonView == priceAllBox) {
			if (isChecked) {
				priceUnder5Box.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				priceAllBox.setChecked(true);
			}
		} else if (buttonView == priceUnder5Box) {
			if (isChecked) {
				priceAllBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				priceUnder5Box.setChecked(true);
			}
		} else if (buttonView == price5To10Box) {
			if (isChecked) {
				priceAllBox.setChecked(false);
				priceUnder5Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price5To10Box.setChecked(true);
			}
		} else if (buttonView == price10To20Box) {
			if (isChecked) {
				priceAllBox.setChecked(false);
				priceUnder5Box.setChecked(false);
				price5To10Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price10To20Box.setChecked(true);
			}
		} else if (buttonView == price20To50Box) {
			if (isChecked) {
				priceAllBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				priceUnder5Box.setChecked(false);
				priceOver50Box.setChecked(false);
			} else {
				price20To50Box.setChecked(true);
			}
		} else if (buttonView == priceOver50Box) {
			if (isChecked) {
				priceAllBox.setChecked(false);
				price5To10Box.setChecked(false);
				price10To20Box.setChecked(false);
				price20To50Box.setChecked(false);
				priceUnder5Box.setChecked(false);
			} else {
				priceOver50Box.setChecked(true);
			}
		} else if (buttonView == ageAllBox) {
			if (isChecked) {
				ageUnder1Box.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				ageAllBox.setChecked(true);
			}
		} else if (buttonView == ageUnder1Box) {
			if (isChecked) {
				ageAllBox.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				ageUnder1Box.setChecked(true);
			}
		} else if (buttonView == age1To3Box) {
			if (isChecked) {
				ageAllBox.setChecked(false);
				ageUnder1Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				age1To3Box.setChecked(true);
			}
		} else if (buttonView == age3To5Box) {
			if (isChecked) {
				ageAllBox.setChecked(false);
				age1To3Box.setChecked(false);
				ageUnder1Box.setChecked(false);
				ageOver5Box.setChecked(false);
			} else {
				age3To5Box.setChecked(true);
			}
		} else if (buttonView == ageOver5Box) {
			if (isChecked) {
				ageAllBox.setChecked(false);
				age1To3Box.setChecked(false);
				age3To5Box.setChecked(false);
				ageUnder1Box.setChecked(false);
			} else {
				ageOver5Box.setChecked(true);
			}
		} else if (buttonView == mileageAllBox) {
			if (isChecked) {
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileageAllBox.setChecked(true);
			}
		} else if (buttonView == mileageUnder1Box) {
			if (isChecked) {
				mileageAllBox.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileageUnder1Box.setChecked(true);
			}
		} else if (buttonView == mileage1To5Box) {
			if (isChecked) {
				mileageAllBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage5To10Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileage1To5Box.setChecked(true);
			}
		} else if (buttonView == mileage5To10Box) {
			if (isChecked) {
				mileageAllBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileageOver10Box.setChecked(false);
			} else {
				mileage5To10Box.setChecked(true);
			}
		} else if (buttonView == mileageOver10Box) {
			if (isChecked) {
				mileageAllBox.setChecked(false);
				mileageUnder1Box.setChecked(false);
				mileage1To5Box.setChecked(false);
				mileage5To10Box.setChecked(false);
			} else {
				mileageOver10Box.setChecked(true);
			}
		} else if (buttonView == standardNoneBox) {
			if (isChecked) {
				standard2Box.setChecked(false);
				standard3Box.setChecked(false);
				standard4Box.setChecked(false);
				standard5Box.setChecked(false);
			} else {
				standardNoneBox.setChecked(true);
			}
		} else if (buttonView == standard2Box) {
			if (isChecked) {
				standardNoneBox.setChecked(false);
				standard3Box.setChecked(false);
				standard4Box.setChecked(false);
				standard5Box.setChecked(false);
			} else {
				standard2Box.setChecked(true);
			}
		} else if (buttonView == standard3Box) {
			if (isChecked) {
				standardNoneBox.setChecked(false);
				standard2Box.setChecked(false);
				standard4Box.setChecked(false);
				standard5Box.setChecked(false);
			} else {
				standard3Box.setChecked(true);
			}
		} else if (buttonView == standard4Box) {
			if (isChecked) {
				standardNoneBox.setChecked(false);
				standard2Box.setChecked(false);
				standard3Box.setChecked(false);
				standard5Box.setChecked(false);
			} else {
				standard4Box.setChecked(true);
			}
		} else if (buttonView == standard5Box) {
			if (isChecked) {
				standardNoneBox.setChecked(false);
				standard2Box.setChecked(false);
				standard3Box.setChecked(false);
				standard4Box.setChecked(false);
			} else {
				standard5Box.setChecked(true);
			}
		}

		// Reattached for the next user tap.
		attachCheckListeners();
	}

	/**
	 * Cancels and stops this screen's network work, then removes the progress dialog if it is
	 * still shown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled by tag before stop, so no listener for this activity runs after it is gone.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
