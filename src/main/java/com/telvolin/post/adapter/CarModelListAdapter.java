/*
 * Shows car models grouped by manufacturer in a two-level list. setModels copies a
 * manufacturer-to-models map, rebuilds the group list from its keys, sorts it with
 * ImportedLastComparator and notifies. A group index resolves to a manufacturer through the sorted
 * list, and a child index indexes that manufacturer's list in the map. A model row counts as
 * selected when its model name equals selectedKey, and the car type from the constructor is passed
 * to each row.
 */
package com.telvolin.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.R;
import com.telvolin.common.SectionedAdapter;
import com.telvolin.main.ImportedLastComparator;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.post.view.CarModelListItemContentView;
import com.telvolin.post.view.CarModelListItemHeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarModelListAdapter extends SectionedAdapter {

	/**
	 * HashMap key order is unspecified, so group order comes only from the sorted brands list
	 * built in setModels.
	 */
	private Map<CarManufacturer, List<CarModel>> modelsByBrand = new HashMap<CarManufacturer, List<CarModel>>();
	private List<CarManufacturer> brands = new ArrayList<CarManufacturer>();
	private String selectedKey;

	private ImportedLastComparator brandComparator = new ImportedLastComparator();
	private LayoutInflater inflater;

	private CarType carType;

	public CarModelListAdapter(Context context, CarType type) {
		inflater = LayoutInflater.from(context);
		this.carType = type;
	}

	@Override
	public int getChildCountOf(int brandIndex) {
		// Every manufacturer key must map to a non-null list, or counting its children throws a
		// NullPointerException.
		return modelsByBrand.get(brands.get(brandIndex)).size();
	}

	@Override
	public int getGroupCount() {
		return brands.size();
	}

	@Override
	public View getGroupView(int brandIndex, View reboundView, ViewGroup parent) {
		CarManufacturer brand = brands.get(brandIndex);
		// Inflating with a null root means the layout's own root layout params are not applied
		// from the parent.
		CarModelListItemHeaderView headerView = (CarModelListItemHeaderView) (reboundView == null ? inflater
				.inflate(R.layout.list_item_model_header, null) : reboundView);
		headerView.bind(brand);

		return headerView;
	}

	public String getSelectedKey() {
		return selectedKey;
	}

	@Override
	public View getChildView(int brandIndex, int index, View reboundView,
			ViewGroup parent) {
		CarManufacturer brand = brands.get(brandIndex);
		CarModel model = modelsByBrand.get(brand).get(index);
		CarModelListItemContentView contentView = (CarModelListItemContentView) (reboundView == null ? inflater
				.inflate(R.layout.list_item_model_content, null) : reboundView);
		contentView.bind(model, brand,
				TextUtils.equals(selectedKey, model.getModelName()), carType);
		return contentView;
	}

	/**
	 * Every child reports id 0 and no backing object; row content comes only from the lookups in
	 * getChildView.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * Like the brand adapter, this does not notify, so visible rows change only on rebinding.
	 */
	public void setSelectedKey(String key) {
		selectedKey = key;
	}

	public void setModels(Map<CarManufacturer, List<CarModel>> items) {
		modelsByBrand.clear();
		modelsByBrand.putAll(items);

		brands.clear();
		for (CarManufacturer brand : modelsByBrand.keySet()) {
			brands.add(brand);
		}
		// Sorting must follow the key copy so that group indices match the order the comparator
		// defines before the list is redrawn.
		Collections.sort(brands, brandComparator);

		notifyDataSetChanged();
	}
}
