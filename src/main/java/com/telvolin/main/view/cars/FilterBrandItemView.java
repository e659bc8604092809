/*
 * Page of the brand filter for one car type. setCarType builds a brand list with a pinned alphabet
 * index and a model list, each topped by a CarListIgnoreHeaderView tagged with that car type.
 * Nothing is wired in onFinishInflate, so setCarType must run before the view gains window focus,
 * because onWindowFocusChanged reads brandAdapter to mark the stored brand. A
 * BrandItemEventHandler bound to this view is on the main bus only between attach and detach.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.PinnedHeaderListView;
import com.telvolin.common.PinyinHelper;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.common.widget.PinnedListView;
import com.telvolin.main.CarCatalogs;
import com.telvolin.main.ModelNameComparator;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.fragment.BrandFilterFragment;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.post.adapter.CarBrandListAdapter;
import com.telvolin.post.adapter.CarModelListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FilterBrandItemView extends RelativeLayout {

	private AlphabetIndexer sectionIndexer;
	private PinnedListView listView;
	/**
	 * Package-private, like modelAdapter, carType and brandContainer, so classes in this package
	 * can reach them.
	 */
	CarBrandListAdapter brandAdapter;
	CarModelListAdapter modelAdapter;
	private PinyinHelper pinyinConverter;
	private BrandItemEventHandler eventListener = new BrandItemEventHandler(this);
	/**
	 * ALL until setCarType replaces it.
	 */
	CarType carType = CarType.ALL;
	public FilterBrandItemView(Context context) {
		this(context, null);
	}

	public FilterBrandItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterBrandItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(eventListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BusHolder.mainBus.unregister(eventListener);
	}

	View brandContainer;
	private PinnedHeaderListView modelListView;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each time focus returns, this marks the brand currently stored in PrefStore.
			brandAdapter.setSelectedKey(PrefStore.getFilterBrand());
		}
	}

	public void setCarType(CarType carType) {
		this.carType = carType;

		// The same indexer goes to the adapter and to the list, and it receives its headers only
		// after the items are sorted.
		sectionIndexer = new AlphabetIndexer();

		pinyinConverter =PinyinHelper.getInstance(getContext());
		listView = (PinnedListView) findViewById(R.id.brand_listview);
		listView.setFastScrollEnabled(true);
		listView.setShowIndexContainer(true);

		CarListIgnoreHeaderView bannerAd = (CarListIgnoreHeaderView) View.inflate(getContext(), R.layout.car_header, null);
		bannerAd.setCarType(carType);
		bannerAd.setBrandType(BrandFilterFragment.BrandType.BRAND);
		listView.addHeaderView(bannerAd);
		listView.setOnScrollListener(new BrandItemScrollListener(this));

		brandAdapter = new CarBrandListAdapter(getContext(), sectionIndexer,carType);
		listView.setAdapter(brandAdapter);
		listView.setSectionIndexer(sectionIndexer);

		// Entries from getBrandIndex come first, then those from getBrands. Each gets its pinyin
		// set before sorting, because the headers below are built from it.
		List<CarBrand> items = new ArrayList<CarBrand>();
		Map<String, CarBrand> brandIndex = CarCatalogs.getBrandIndex(carType);
		for (String key : brandIndex.keySet()) {
			CarBrand e = brandIndex.get(key);
			e.setPinYin(pinyinConverter.toPinyin(e.getBrandName()));
			items.add(e);
		}
		Map<String, CarBrand> brands = CarCatalogs.getBrands(carType);
		for (String key : brands.keySet()) {
			CarBrand e = brands.get(key);
			e.setPinYin(pinyinConverter.toPinyin(e.getBrandName()));
			items.add(e);
		}

		// Headers are built after sorting so that headers[i] is the pinyin of the i-th item given
		// to the adapter. With 2 index entries and 3 brands, both hold 5 entries in the same
		// order.
		Collections.sort(items, new ModelNameComparator());

		String[] headers = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			headers[i] = items.get(i).getPinYin();
		}

		sectionIndexer.setData(headers);
		brandAdapter.setItems(items);

		brandContainer = findViewById(R.id.listview_brand_container);
		modelListView = (PinnedHeaderListView) findViewById(R.id.car_series_listview);

		// A second header, tagged MODEL instead of BRAND, sits above the model list, so a tap
		// there posts BrandNoLimitPickedEvent with BrandType.MODEL.
		CarListIgnoreHeaderView modelAd = (CarListIgnoreHeaderView) View.inflate(getContext(), R.layout.car_header, null);
		modelAd.setCarType(carType);
		modelAd.setBrandType(BrandFilterFragment.BrandType.MODEL);

		modelListView.addHeaderView(modelAd);
		modelAdapter = new CarModelListAdapter(getContext(),carType);
		modelListView.setAdapter(modelAdapter);
	}

}
