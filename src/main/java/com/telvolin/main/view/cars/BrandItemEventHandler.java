/*
 * Handles brand-list events for one car-type view. Every handler first drops events whose car type
 * differs from the view's, then ignores them when the view lacks window focus. Tapping a brand
 * selects it, loads its series and trims from CarCatalogs into the model adapter, and slides the
 * brand container in; tapping the same brand again while the container is visible slides it out.
 * Picking a trim or an unlimited option becomes a selection event that BrandFilterEventHandler
 * stores.
 */
package com.telvolin.main.view.cars;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.AnimationQueue;
import com.telvolin.main.CarCatalogs;
import com.telvolin.main.args.BrandSelectedEvent;
import com.telvolin.main.args.CarTypeBrandSelectedEvent;
import com.telvolin.main.args.BrandNoLimitPickedEvent;
import com.telvolin.main.fragment.BrandFilterFragment.BrandType;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.post.params.BrandItemClickEvent;
import com.telvolin.post.params.ModelItemClickEvent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BrandItemEventHandler {

	final FilterBrandItemView brandItemView;

	BrandItemEventHandler(FilterBrandItemView brandItemView) {
		this.brandItemView = brandItemView;
	}

	/**
	 * 选择了品牌或车系
	 */
	@Subscribe
	public void onBrandTypeChosen(BrandNoLimitPickedEvent event) {
		// 当前模块是否在处理该事件
		if (event.getCarType() != brandItemView.carType) {
			return;
		}

		// 非可操作模块，忽略该事件
		if (!brandItemView.hasWindowFocus()) {
			return;
		}

		// 隐藏品牌列表
		brandItemView.brandContainer.setVisibility(View.GONE);

		// 获取品牌类型
		BrandType brandType = event.getBrandType();

		// 品牌改变
		if (brandType == BrandType.BRAND) {
			// For BRAND the whole brand is unlimited, so brand and model are both null; for MODEL
			// the brand stays the adapter's selected key and only the model is null. Any other
			// brand type posts nothing, although the container is already hidden.
			BusHolder.mainBus.post(CarTypeBrandSelectedEvent.of(brandItemView.carType, null,
					null));
		} else if (brandType == BrandType.MODEL) {
			// 型号改变
			BusHolder.mainBus.post(CarTypeBrandSelectedEvent.of(brandItemView.carType,
					brandItemView.brandAdapter.getSelectedKey(), null));
		}
	}

	@Subscribe
	public void onKeywordSearched(BrandItemClickEvent event) {
		// 当前模块是否在处理该事件
		if (event.getCarType() != brandItemView.carType) {
			return;
		}

		// 非可操作模块，忽略该事件
		if (!brandItemView.hasWindowFocus()) {
			return;
		}

		String s = event.getName();
		// A leading "#" is stripped once, so "#X" and "X" compare equal with the selected key
		// below.
		if (s.startsWith("#")) {
			s = s.substring(1);
		}

		// A second tap on the brand whose list is open only hides it; the adapter selection and
		// models are left unchanged.
		if (brandItemView.brandContainer.getVisibility() == View.VISIBLE
				&& TextUtils.equals(s, brandItemView.brandAdapter.getSelectedKey())) {
			// 再次点击同一品牌时隐藏列表
			AnimationQueue queue = new AnimationQueue(brandItemView.getContext());
			Animation animation = AnimationUtils.loadAnimation(
					brandItemView.getContext(), R.anim.hide_bottom_in_out);
			queue.add(brandItemView.brandContainer, animation,
					new SearchShowAnimationListener(this));
			queue.start();
		} else {
			brandItemView.brandAdapter.setSelectedKey(s);
			brandItemView.brandAdapter.notifyDataChanged();

			// 所有车系，车型
			Map<CarManufacturer, List<CarModel>> series = new HashMap<CarManufacturer, List<CarModel>>();
			// Builds a map from each series to its trims for the tapped brand; if getSeries
			// returns nothing, the model adapter receives an empty map.
			for (CarManufacturer serie : CarCatalogs
					.getSeries(brandItemView.carType, s)) {
				Logger.logDebug("=========productor = "
						+ serie.getManufacturerName());
				series.put(serie, CarCatalogs.getTrims(brandItemView.carType,
						serie.getManufacturerName()));
			}
			brandItemView.modelAdapter.setModels(series);

			// 显示汽车列表
			if (brandItemView.brandContainer.getVisibility() != View.VISIBLE) {
				AnimationQueue queue = new AnimationQueue(brandItemView.getContext());
				Animation animation = AnimationUtils.loadAnimation(
						brandItemView.getContext(), R.anim.show_bottom_in_out);
				queue.add(brandItemView.brandContainer, animation,
						new ListShowAnimationListener(this));
				queue.start();
			}
		}
	}

	@Subscribe
	public void onFilterConfirmed(ModelItemClickEvent event) {
		// 当前模块是否在处理该事件
		if (event.getCarType() != brandItemView.carType) {
			return;
		}

		// 非可操作模块，忽略该事件
		if (!brandItemView.hasWindowFocus()) {
			return;
		}

		String productor = event.getManufacturer();
		String model = event.getName();
		// The brand is taken from the adapter selection, not from the event, so it must be read
		// before setSelectedKey(null) below clears it.
		String brand = brandItemView.brandAdapter.getSelectedKey();

		// The car type is sent as its resource string, which BrandFilterEventHandler converts back
		// with CarType.fromValue.
		BusHolder.mainBus.post(BrandSelectedEvent.of(brand, model, productor,
				brandItemView.carType.getValue(brandItemView.getResources())));
		brandItemView.brandContainer.setVisibility(View.GONE);
		brandItemView.brandAdapter.setSelectedKey(null);
	}

}
