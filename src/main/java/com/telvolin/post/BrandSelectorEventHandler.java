/*
 * Otto subscribers that drive a brand, then model, then car selection on BrandSelectorActivity,
 * reading and changing its brandAdapter, modelAdapter, searchAdapter, modelPanel and brandPanel. A
 * brand click fills modelAdapter with that brand's series and their models. A model click loads
 * that model's configs into searchAdapter and shows brandPanel. A car click returns the chosen
 * brand, model, car name and id as the activity result. The handlers run only while this object is
 * registered on a bus.
 */
package com.telvolin.post;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.post.params.BrandItemClickEvent;
import com.telvolin.post.params.ModelItemClickEvent;
import com.telvolin.post.params.CarSelectedEvent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BrandSelectorEventHandler {
	
	final BrandSelectorActivity activity;
	
	BrandSelectorEventHandler(BrandSelectorActivity activity) {
		this.activity = activity;
	}
	@Subscribe
	public void onBrandSelected(BrandItemClickEvent params) {
		String brandName = params.getName();
		// A leading "#" is dropped, so "#ABC" and "ABC" select the same brand key.
		if(brandName.startsWith("#")) {
			brandName = brandName.substring(1);
		}
		// Clicking the brand that is already selected while modelPanel is visible resets the
		// screen through initAll instead of reloading the models.
		if(TextUtils.equals(this.activity.brandAdapter.getSelectedKey(), brandName) && this.activity.modelPanel.getVisibility() == View.VISIBLE) {
			this.activity.initAll();
			if(this.activity.brandPanel.getVisibility() == View.VISIBLE) {
				this.activity.hideBrandPanel();
			}
			return;
		}
		this.activity.brandAdapter.setSelectedKey(brandName);
		this.activity.brandAdapter.notifyDataChanged();
		// Maps each series of the brand to its models, looked up by manufacturer name; a HashMap
		// does not keep the order getSeries returned.
		Map<CarManufacturer, List<CarModel>> models = new HashMap<CarManufacturer, List<CarModel>>();
		for(CarManufacturer m : CarCatalogCache.getSeries(brandName)) {
			models.put(m, CarCatalogCache.getModels(m.getManufacturerName()));
		}
		this.activity.modelAdapter.setModels(models);
		// onPullRefresh runs only when modelPanel is not yet visible, so switching brands while it
		// is open just swaps the models.
		if(this.activity.modelPanel.getVisibility() != View.VISIBLE) {
			this.activity.onPullRefresh();
		}
		if( this.activity.brandPanel.getVisibility() == View.VISIBLE ) {
			this.activity.hideBrandPanel();
		}
	}
	@Subscribe
	public void onCarSelected(CarSelectedEvent holder) {
		String carId = holder.getFirst();
		String carName = holder.getSecond();
		// These keys were stored by onBrandSelected and onSeriesSelected, so the result carries
		// whatever brand and model were last selected.
		String brandName = this.activity.brandAdapter.getSelectedKey();
		String modelName =  this.activity.modelAdapter.getSelectedKey();
		Intent data = new Intent();
		// The caller reads the result under these extra keys, so the names must match on both
		// sides.
		data.putExtra("extra_car_brand_name", brandName);
		data.putExtra("extra_car_model_name", modelName);
		data.putExtra("extra_car_car_name", carName);
		data.putExtra("extra_car_car_id", carId);
		this.activity.setResult(Activity.RESULT_OK, data);
		this.activity.finish();
	}
	@Subscribe
	public void onSeriesSelected(ModelItemClickEvent holder) {
		// The event carries the model as its name and the series as its manufacturer.
		String modelName = holder.getName();
		// Clicking the model that is already selected while brandPanel is open only closes the
		// panel and leaves the car list as it is.
		if(TextUtils.equals(this.activity.modelAdapter.getSelectedKey(), modelName) && this.activity.brandPanel.getVisibility() == View.VISIBLE) {
			this.activity.hideBrandPanel();
			return;
		}
		this.activity.modelAdapter.setSelectedKey(modelName);
		this.activity.modelAdapter.notifyDataSetChanged();
		List<CarConfig> cars = CarCatalogCache.getConfigs(modelName);
		this.activity.searchAdapter.setItems(cars);
		if(this.activity.brandPanel.getVisibility() != View.VISIBLE ) {
			this.activity.showBrandPanel();
		}
	}
}
