/*
 * Filter strip of four check boxes (brand, price, age, sort) where checking one unchecks the other
 * three. Checking a box logs an analytics event and posts OpenFilterEvent with its Filter, and
 * unchecking the last checked box posts CloseFilterEvent. Box labels are rebuilt by refreshLabels
 * from the filter choices stored in PrefStore, and this happens each time the window regains
 * focus. The boxes are looked up and wired in onFinishInflate, so clearChecks and refreshLabels
 * need inflation first.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.OpenFilterEvent;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.Filter;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;

public class FilterBar extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Kept for the analytics calls in onCheckedChanged.
	 */
	private Context context;

	public FilterBar(Context context) {
		this(context, null);
		this.context = context;
	}

	public FilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private CheckBox brandCheckBox;
	private CheckBox priceCheckBox;
	private CheckBox ageCheckBox;
	private CheckBox sortCheckBox;

	/**
	 * Only boxes that change state notify the listener. If one was checked, unchecking it here
	 * reaches onCheckedChanged with all four boxes off and posts CloseFilterEvent.
	 */
	public void clearChecks() {
		brandCheckBox.setChecked(false);
		priceCheckBox.setChecked(false);
		ageCheckBox.setChecked(false);
		sortCheckBox.setChecked(false);
	}

	/**
	 * The brand label prefers the stored model, then the stored brand, and only when both are
	 * empty falls back to a label for the stored car type. For example, a stored brand with an
	 * empty model shows the brand name.
	 */
	public void refreshLabels() {
		CarType carType = PrefStore.getFilterCarType();
		String brand = PrefStore.getFilterBrand();
		String model = PrefStore.getFilterModel();

		if (TextUtils.isEmpty(model)) {
			if (TextUtils.isEmpty(brand)) {
				switch (carType) {
				case ALL:
					brandCheckBox.setText("品牌");
					break;
				case CAR:
					brandCheckBox.setText("轿车");
					break;
				case SUV:
					brandCheckBox.setText("SUV");
					break;
				case VAN:
					brandCheckBox.setText("商务车");
					break;
				case SPORTS:
					brandCheckBox.setText("跑车");
					break;
				case COACH:
					brandCheckBox.setText("客车");
					break;
				}

			} else {
				brandCheckBox.setText(brand);
			}
		} else {
			brandCheckBox.setText(model);
		}

		// For price, age and sort, the unlimited or default value shows the box's plain title, and
		// each other listed value shows a label for its range or order.
		FilterPrice price = PrefStore.getFilterPrice();

		switch (price) {
		case UNLIMIT:
			priceCheckBox.setText("车价");
			break;
		case W5_DOWN:
			priceCheckBox.setText("5万以下");
			break;
		case W5_10W:
			priceCheckBox.setText("5-10万");
			break;
		case W10_20W:
			priceCheckBox.setText("10-20万");
			break;
		case W20_50W:
			priceCheckBox.setText("20-50万");
			break;
		case W50_UP:
			priceCheckBox.setText("50万以上");
			break;
		}

		FilterCoty coty = PrefStore.getFilterCoty();
		switch (coty) {
		case UNLIMIT:
			ageCheckBox.setText("车龄");
			break;
		case Y1_DOWN:
			ageCheckBox.setText("1年内");
			break;
		case Y1_3Y:
			ageCheckBox.setText("1-3年");
			break;
		case Y3_Y5:
			ageCheckBox.setText("3-5年");
			break;
		case Y5_UP:
			ageCheckBox.setText("5年以上");
			break;
		}

		FilterSort sort = PrefStore.getFilterSort();
		switch (sort) {
		case DEF:
			sortCheckBox.setText("排序");
			break;
		case DATE:
			sortCheckBox.setText("最新发布");
			break;
		case COTY:
			sortCheckBox.setText("年份近到远");
			break;
		case KILOMETERS:
			sortCheckBox.setText("里程少到多");
			break;
		case PRICE:
			sortCheckBox.setText("价格低到高");
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An uncheck only matters when it leaves all four boxes off. When a box is checked, the
		// code below unchecks the other three, and each of those calls reenters here with
		// isChecked false. Each time it finds the new box still checked, so switching from price
		// to sort only opens the sort filter and posts no CloseFilterEvent.
		if (!isChecked) {
			if (!brandCheckBox.isChecked()
					&& !priceCheckBox.isChecked()
					&& !ageCheckBox.isChecked()
					&& !sortCheckBox.isChecked()) {
				BusHolder.mainBus.post(CloseFilterEvent.of(true));
			}
			return;
		}
		// The analytics type string names the tapped box, and the posted Filter identifies the
		// same box.
		switch (buttonView.getId()) {
		case R.id.car_list_brand:
			AnalyticsHelper.onEventWithType(context, "homePageShaiXuanItemClicked", "品牌");
			BusHolder.mainBus.post(OpenFilterEvent.of(Filter.BRAND));
			priceCheckBox.setChecked(false);
			ageCheckBox.setChecked(false);
			sortCheckBox.setChecked(false);
			break;
		case R.id.car_list_price:
			AnalyticsHelper.onEventWithType(context, "homePageShaiXuanItemClicked", "车价");
			BusHolder.mainBus.post(OpenFilterEvent.of(Filter.PRICE));
			brandCheckBox.setChecked(false);
			ageCheckBox.setChecked(false);
			sortCheckBox.setChecked(false);
			break;
		case R.id.car_list_age:
			AnalyticsHelper.onEventWithType(context, "homePageShaiXuanItemClicked", "年龄");
			BusHolder.mainBus.post(OpenFilterEvent.of(Filter.COTY));
			brandCheckBox.setChecked(false);
			priceCheckBox.setChecked(false);
			sortCheckBox.setChecked(false);
			break;
		case R.id.car_list_sort:
			AnalyticsHelper.onEventWithType(context, "homePageShaiXuanItemClicked", "排序");
			BusHolder.mainBus.post(OpenFilterEvent.of(Filter.SORT));
			brandCheckBox.setChecked(false);
			priceCheckBox.setChecked(false);
			ageCheckBox.setChecked(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		brandCheckBox = (CheckBox) findViewById(R.id.car_list_brand);
		priceCheckBox = (CheckBox) findViewById(R.id.car_list_price);
		ageCheckBox = (CheckBox) findViewById(R.id.car_list_age);
		sortCheckBox = (CheckBox) findViewById(R.id.car_list_sort);
		brandCheckBox.setOnCheckedChangeListener(this);
		priceCheckBox.setOnCheckedChangeListener(this);
		ageCheckBox.setOnCheckedChangeListener(this);
		sortCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus rereads PrefStore, so the labels pick up filter choices saved while the
		// window was unfocused.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			refreshLabels();
		}
	}
}
