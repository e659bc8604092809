/*
 * Fragment showing two pinned lists for choosing a car filter, both scoped to the CarType given at
 * creation: a brand list indexed by pinyin, and a model list with its own header and adapter. The
 * view is inflated in onCreateView and wired in onActivityCreated, which needs rootView to exist
 * already. Bus registration follows attach and detach, and each resume re-marks the brand saved in
 * PrefStore as selected.
 */
package com.telvolin.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.main.view.cars.CarListIgnoreHeaderView;
import com.telvolin.post.adapter.CarBrandListAdapter;
import com.telvolin.post.adapter.CarModelListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class BrandFilterFragment extends Fragment {
	
	/**
	 * Registered on BusHolder.mainBus in onAttach and unregistered in onDetach, so it receives
	 * events only while the fragment is attached.
	 */
	private BrandFilterSubscriber eventListener = new BrandFilterSubscriber(this);
	CarType carType = CarType.ALL;
	
	private PinnedListView listView;
	private PinnedHeaderListView modelListView;
	View emptyView;
	
	private AlphabetIndexer indexer;
 	private PinyinHelper brandHelper;
	
	private View rootView;
	CarBrandListAdapter brandAdapter;
	CarModelListAdapter modelAdapter;


	/**
	 * The CarType is kept in a field rather than in fragment arguments; the ValidFragment
	 * suppression silences lint about this non-default constructor, and newInstance is the only
	 * way to call it.
	 */
	private BrandFilterFragment(CarType carType){
		this.carType = carType;
	}

	public static BrandFilterFragment newInstance(CarType type){
		return new BrandFilterFragment(type);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		indexer = new AlphabetIndexer();
		brandHelper = PinyinHelper.getInstance( getActivity() );

		listView = (PinnedListView)rootView.findViewById(R.id.pinnedListView);
		listView.setFastScrollEnabled(true);
		listView.setShowIndexContainer(true);
		
		// This header gets the fragment's CarType and BrandType.BRAND; the model list further down
		// gets its own header with BrandType.MODEL.
		CarListIgnoreHeaderView headerView =  (CarListIgnoreHeaderView)View.inflate(getActivity(),R.layout.view_car_brand_header, null);
		headerView.setCarType(carType);
		headerView.setBrandType(BrandType.BRAND);
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new BrandFilterScrollListener(this));
		
		this.brandAdapter = new CarBrandListAdapter(getActivity(), indexer,carType);
		listView.setAdapter( brandAdapter );
		listView.setSectionIndexer( indexer );
		
		// Brands from both catalog maps are gathered into one list, and each one has its pinyin
		// set here, which the section array below reads.
		List<CarBrand> data = new ArrayList<CarBrand>();
		Map<String, CarBrand> brandIndex = CarCatalogs.getBrandIndex(carType);
		for(String key : brandIndex.keySet()) {
			CarBrand brand = brandIndex.get(key);
			brand.setPinYin(brandHelper.toPinyin(brand.getBrandName()));
			data.add(brand);
		}
		Map<String, CarBrand> brands = CarCatalogs.getBrands(carType);
		for (String key : brands.keySet()) {
			CarBrand brand = brands.get(key);
			brand.setPinYin(brandHelper.toPinyin(brand.getBrandName()));
			data.add(brand);
		}
		// Sorting must happen before the section array is built, because sections[i] is read from
		// row i; after sorting, the third brand's pinyin becomes sections[2], so the indexer's
		// entries line up with the adapter's rows.
		Collections.sort(data, new ModelNameComparator());
		String[] sections = new String[data.size()];
    	for(int i=0; i<data.size(); i++ )
    		sections[i] = data.get(i).getPinYin();
    	indexer.setData( sections );
    	brandAdapter.setItems( data );

        emptyView = rootView.findViewById(R.id.empty);
    	
		// The model list only gets a header and an adapter here; no model items are loaded in this
		// method.
		modelListView = (PinnedHeaderListView) rootView.findViewById(R.id.model_pinnedListView);
		CarListIgnoreHeaderView modelHeaderView =  (CarListIgnoreHeaderView)View.inflate(getActivity(),R.layout.view_car_brand_header, null);
		modelHeaderView.setCarType(carType);
		modelHeaderView.setBrandType(BrandType.MODEL);
		modelListView.addHeaderView(modelHeaderView);
		
		this.modelAdapter = new CarModelListAdapter(getActivity(),carType);
		modelListView.setAdapter(modelAdapter);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		BusHolder.mainBus.register(eventListener);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_carbrand_filter, null,
				false);
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		BusHolder.mainBus.unregister(eventListener);
	}
	
	@Override
	public void onResume() {
		// brandAdapter exists by now because onActivityCreated runs before onResume; re-reading
		// PrefStore on every resume keeps the highlighted brand in step with the saved filter.
		super.onResume();
		brandAdapter.setSelectedKey(PrefStore.getFilterBrand());
	}

	/**
	 * Tells a CarListIgnoreHeaderView whether it sits above the brand list or the model list.
	 */
	public  enum BrandType{
		BRAND,MODEL
	}
}
