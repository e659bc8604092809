/*
 * Applies a brand filter chosen on the bus. Each handler acts only when the view has window focus.
 * It writes car type, brand, producer and model to PrefStore, then posts a close-filter event
 * followed by a refresh event. The two handlers differ only in where the car type comes from and
 * in how producer is set.
 */
package com.telvolin.main.view.cars;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.main.args.BrandSelectedEvent;
import com.telvolin.main.args.CarTypeBrandSelectedEvent;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.enums.CarType;
import com.squareup.otto.Subscribe;

class BrandFilterEventHandler {

	final FilterBrandView brandFilterView;

	BrandFilterEventHandler(FilterBrandView brandFilterView) {
		this.brandFilterView = brandFilterView;
	}

	@Subscribe
	public void onBrandPicked(CarTypeBrandSelectedEvent event) {
		// 当前模块是否为可操作模块
		if (brandFilterView.hasWindowFocus()) {

			PrefStore.setFilterCarType(event.getCarType());

			PrefStore.setFilterBrand(event.getBrand());

			// CarTypeBrandSelectedEvent carries no producer, so an earlier producer choice is
			// reset here instead of lingering with the new brand.
			PrefStore.setFilterProductor(null);

			PrefStore.setFilterModel(event.getModel());

			// PrefStore is fully written before either event is posted, so anything reading it on
			// these events sees the new filter.
			BusHolder.mainBus.post(CloseFilterEvent.of(true));
			BusHolder.mainBus.post(RefreshCarsEvent.create());
		}
	}

	@Subscribe
	public void onCarTypePicked(BrandSelectedEvent event) {
		// 当前模块是否为可操作模块
		if (brandFilterView.hasWindowFocus()) {

			// This event holds the car type as a resource string value, which CarType.fromValue
			// turns back into the enum using the view's resources.
			PrefStore.setFilterCarType(CarType.fromValue(
					brandFilterView.getResources(), event.getCarTypeValue()));

			PrefStore.setFilterBrand(event.getBrand());

			PrefStore.setFilterModel(event.getModel());

			PrefStore.setFilterProductor(event.getProductor());

			BusHolder.mainBus.post(CloseFilterEvent.of(true));
			BusHolder.mainBus.post(RefreshCarsEvent.create());
		}
	}

}
