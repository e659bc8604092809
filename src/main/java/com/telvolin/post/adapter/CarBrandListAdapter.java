/*
 * Supplies a pinned-section list of car brands. setItems replaces the backing list and notifies;
 * getItemId maps each brand's pinyin to a section index through the AlphabetIndexer. The header
 * and section views then bind the brand at the same index. Selection is a key string compared with
 * the brand name in getSectionView, and the car type from the constructor is passed on to every
 * content row.
 */
package com.telvolin.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.R;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.common.widget.PinnedSectionAdapter;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.post.view.CarBrandListItemContentView;
import com.telvolin.post.view.CarBrandListItemHeaderView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandListAdapter extends PinnedSectionAdapter {
	private List<CarBrand> items = new ArrayList<CarBrand>();
	private String selectedKey;
	private CarType selectedType = CarType.ALL;
	private AlphabetIndexer idProvider;

	public CarBrandListAdapter(Context context, AlphabetIndexer idProvider,
			CarType carType) {
		super();
		this.idProvider = idProvider;
		selectedType = carType;
	}

	@Override
	public long getItemId(int index) {
		String pinYin = items.get(index).getPinYin();
		return idProvider.getSectionIndex(pinYin);
	}

	@Override
	public View getView(LayoutInflater inflater, int index, View reboundView,
			ViewGroup parent) {
		// A recycled view is reused as is; otherwise the blank layout is inflated with
		// attachToRoot false, so the parent only supplies layout params, and nothing is bound to
		// it.
		View view = reboundView == null ? inflater.inflate(
				R.layout.list_item_brand_blank, parent, false) : reboundView;
		return view;
	}

	/**
	 * No notification is sent, so rows show the new key only when they are next bound.
	 */
	public void setSelectedKey(String key) {
		this.selectedKey = key;
	}

	/**
	 * Elements are copied into the adapter's own list, so later changes to the caller's list are
	 * not seen; a null argument throws at addAll after the list has already been cleared.
	 */
	public void setItems(List<CarBrand> brands) {
		items.clear();
		items.addAll(brands);

		notifyDataChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getPinnedHeaderView(LayoutInflater inflater, int index,
			View reboundView, ViewGroup parent) {
		View view = reboundView == null ? inflater.inflate(
				R.layout.list_item_brand_header, parent, false) : reboundView;
		((CarBrandListItemHeaderView) view).bind(items.get(index), idProvider);
		return view;
	}

	@Override
	public View getSectionView(LayoutInflater inflater, int index,
			View reboundView, ViewGroup parent) {
		View view = reboundView == null ? inflater.inflate(
				R.layout.list_item_brand_content, parent, false) : reboundView;
		CarBrandListItemContentView contentView = (CarBrandListItemContentView) view;
		CarBrand brand = items.get(index);
		String brandName = brand.getBrandName();
		// the selection key is compared without a leading '#'
		if (brandName.startsWith("#")) {
			brandName = brandName.substring(1);
		}
		// TextUtils.equals accepts a null key, and by this point brandName is non-null, so a null
		// selectedKey marks no row selected.
		contentView.bind(brand, TextUtils.equals(selectedKey, brandName),
				selectedType);

		return view;
	}

	public String getSelectedKey() {
		return selectedKey;
	}

}
