/*
 * Fragment for the on-sale car list. requestCarList turns the filter choices saved in PrefStore
 * into params, into a labelled map sent to analytics, and into a debug log with the token removed.
 * hasCustomFilters then checks whether those params go beyond login and location. Refreshes are
 * requested by posting RefreshCarsEvent on BusHolder.mainBus: on the first tab selection, on
 * creation when tab 0 is preselected, and after OK results for request codes 1 and 2. The
 * subscriber is registered with the view and unregistered when the view is destroyed, and every
 * pause posts a CloseFilterEvent.
 */
package com.telvolin.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.CityRepository;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.CityNameChangedEvent;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.main.view.cars.CarsFragmentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 车辆列表
 */
public class CarsFragment extends Fragment {

	public static final String TAG = CarsFragment.class.getSimpleName();

	static final Object LOCK = new Object();

	CarsFragmentView fragmentView;

	/**
	 * Set to false by the first onTabSelected, so only that call posts a refresh;
	 * onActivityCreated posts its own refresh without touching this flag.
	 */
	private boolean isFirst = true;  //防止资源多次加载
	
	private CarsFragmentSubscriber eventListener = new CarsFragmentSubscriber(this);
	
	PostListAdapter adapter;
	ArrayList<Post> posts = new ArrayList<Post>();

	/**
	 * Rebuilt from scratch by each requestCarList and read by hasCustomFilters, so it always
	 * reflects the last call.
	 */
	Map<String,String> params = new HashMap<String, String>();

	int page = 1;
	
	public static CarsFragment newInstance(){
		return new CarsFragment();
	}
	
	/**
	 * Clearing first drops keys left by earlier filters; without it, a brand that was chosen and
	 * later removed would stay in params.
	 */
	void requestCarList(int pn){
		params.clear();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("status", "ONSALE");
		params.put("pn", String.valueOf(pn));
		
		// Each buffer builds a readable label for one analytics field; none of them go into
		// params.
		StringBuffer brandBuffer = new StringBuffer();//车类型、品牌
		StringBuffer priceBuffer = new StringBuffer();
		StringBuffer ageBuffer = new StringBuffer();
		StringBuffer mileageBuffer = new StringBuffer();
		StringBuffer emissionBuffer = new StringBuffer();
		StringBuffer areaBuffer = new StringBuffer();
		
		CarType carType = PrefStore.getFilterCarType();
		// ALL only adds the label, so params carries no type key.
		switch (carType) {
		case SUV:
			params.put("type", "SUV");
			brandBuffer.append("SUV");	
			break;
		case COACH:
			params.put("type", "客车");
			brandBuffer.append("客车");
			break;
		case SPORTS:
			params.put("type", "跑车");
			brandBuffer.append("跑车");
			break;
		case VAN:
			params.put("type", "商务车");
			brandBuffer.append("商务车");
			break;
		case CAR:
			params.put("type", "轿车");
			brandBuffer.append("轿车");
			break;
		case ALL:
			brandBuffer.append("不限");
			break;
		}
		// Brand, manufacturer and series are appended to the type label with dashes, so SUV with
		// brand B and series S gives "SUV-B-S"; empty values are skipped in both params and the
		// label.
		String brand = PrefStore.getFilterBrand();
		if (!TextUtils.isEmpty(brand)) {
			params.put("brand", brand);
			brandBuffer.append("-" + brand);
		}
		String productor = PrefStore.getFilterProductor();
		if (!TextUtils.isEmpty(productor)) {
			params.put("manufacturer", productor);
			brandBuffer.append("-" + productor);
		}
		String model = PrefStore.getFilterModel();
		if (!TextUtils.isEmpty(model)) {
			params.put("series", model);
			brandBuffer.append("-" + model);
		}

		// The province name falls back to "全国" when the id has no entry. With both province and
		// city set the label is "Province-City", and a city with no province gives a label that
		// starts with a dash.
		String pId = PrefStore.getFilterLocationProvinceId();
		if(!TextUtils.isEmpty(pId)){
			params.put("provinceId", pId);
			RegionInfo province = CityRepository.getProvince(pId);
			areaBuffer.append(province != null ? province.getName() : "全国");
		}
		String cId = PrefStore.getFilterLocationCityId();
		if (!TextUtils.isEmpty(cId)) {
			params.put("cityId", cId);
			City city = CityRepository.getCity(cId);
			areaBuffer.append("-" + city.getName());
		}
		
		// Bounds are in the unit used by the labels (万): W10_20W sends priceMin 10 and priceMax
		// 20, W50_UP sends only a minimum, and UNLIMIT sends neither.
		switch (PrefStore.getFilterPrice()) {
		case W5_10W:
			params.put("priceMin", String.valueOf(5));
			params.put("priceMax", String.valueOf(10));
			priceBuffer.append("5-10万");
			break;
		case W10_20W:
			params.put("priceMin", String.valueOf(10));
			params.put("priceMax", String.valueOf(20));
			priceBuffer.append("10-20万");
			break;
		case W20_50W:
			params.put("priceMin", String.valueOf(20));
			params.put("priceMax", String.valueOf(50));
			priceBuffer.append("20-50万");
			break;
		case W50_UP:
			params.put("priceMin", String.valueOf(50));
			priceBuffer.append("50万以上");
			break;
		case W5_DOWN:
			params.put("priceMin", String.valueOf(0));
			params.put("priceMax", String.valueOf(5));
			priceBuffer.append("5万以下");
			break;
		case UNLIMIT:
			priceBuffer.append("不限");
			break;
		}
		
		switch (PrefStore.getFilterCoty()) {
		case Y1_3Y:
			params.put("ageMin", String.valueOf(3));
			params.put("ageMax", String.valueOf(1));
			ageBuffer.append("1-3年");
			break;
		case Y3_Y5:
			params.put("ageMin", String.valueOf(5));
			params.put("ageMax", String.valueOf(3));
			ageBuffer.append("3-5年");
			break;
		case Y5_UP:
			params.put("ageMax", String.valueOf(5));
			ageBuffer.append("5年以上");			
			break;
		case Y1_DOWN:
			params.put("ageMin", String.valueOf(1));
			params.put("ageMax", String.valueOf(0));
			ageBuffer.append("1年内");
			break;
		case UNLIMIT:
			ageBuffer.append("不限");
			break;
		}

		// The sort order is sent as orderBy but is not part of the analytics labels.
		switch (PrefStore.getFilterSort()) {
		case COTY:
			params.put("orderBy", "registeredYear desc, registeredMonth desc");
			break;
		case KILOMETERS:
			params.put("orderBy", "mileage asc");
			break;
		case PRICE:
			params.put("orderBy", "price asc");
			break;
		case DATE:
			params.put("orderBy", "createdTime desc");
			break;
		}
		
		// Mileage follows the same pattern as price: W1 sends only mileageMax 1 for "1万以内", and
		// UNLIMIT sends neither bound.
		switch (PrefStore.getFilterKm()) {
		case W1:
			params.put("mileageMax", String.valueOf(1));
			mileageBuffer.append("1万以内");
			break;
		case W1_W5:
			params.put("mileageMin", String.valueOf(1));
			params.put("mileageMax", String.valueOf(5));
			mileageBuffer.append("1-5万");
			break;
		case W5_W10:
			params.put("mileageMin", String.valueOf(5));
			params.put("mileageMax", String.valueOf(10));
			mileageBuffer.append("5-10万");
			break;
		case W10_UP:
			params.put("mileageMin", String.valueOf(10));
			mileageBuffer.append("10万以上");
			break;
		case UNLIMIT:
			mileageBuffer.append("不限");
			break;
		}
		
		// Emission standards are sent as the same text as their labels; NONE only adds the label.
		switch(PrefStore.getFilterStandard()){
		case GUO2:
			params.put("emissionStandard", "国二");
			emissionBuffer.append("国二");
			break;
		case GUO3:
			params.put("emissionStandard", "国三");
			emissionBuffer.append("国三");
			break;
		case GUO4:
			params.put("emissionStandard", "国四");
			emissionBuffer.append("国四");
			break;
		case GUO5:
			params.put("emissionStandard", "国五");
			emissionBuffer.append("国五");
			break;
		case NONE:
			emissionBuffer.append("不限");
			break;
		}		
		
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("品牌", brandBuffer.toString());
		map.put("车价", priceBuffer.toString());
		map.put("车龄", ageBuffer.toString());
		map.put("里程", mileageBuffer.toString());
		map.put("排行标准", emissionBuffer.toString());
		// An empty area buffer means no location filter, which is reported as "全国".
		map.put("地区", areaBuffer.length() == 0 ? "全国" : areaBuffer.toString());

		AnalyticsHelper.onEventWithMap(getActivity(), "getCarListRequestEvent", map);
		//日志中不输出登录token
		Map<String,String> logParams = new HashMap<String, String>(params);
		// The token is removed from a copy, so params itself keeps it.
		logParams.remove("token");
		Logger.logDebug("========car filter params :"+ CommonUtils.encodeQueryString(logParams, "UTF-8"));
	}
	
	/**
	 * Returns true only when params holds a key beyond the four login and paging keys plus any mix
	 * of provinceId and cityId. For example, telephone, token, status, pn and cityId give false,
	 * while adding type or orderBy gives true. It reads params as left by the last requestCarList.
	 */
	final boolean hasCustomFilters(){
		HashSet<String> defaultSet = new HashSet<String>();
		defaultSet.add("telephone");
		defaultSet.add("token");
		defaultSet.add("status");
		defaultSet.add("pn");
		
		HashSet<String> onlyProvinceSet = new HashSet<String>();
		onlyProvinceSet.add("telephone");
		onlyProvinceSet.add("token");
		onlyProvinceSet.add("status");
		onlyProvinceSet.add("pn");
		onlyProvinceSet.add("provinceId");

		HashSet<String> onlyCitySet = new HashSet<String>();
		onlyCitySet.add("telephone");
		onlyCitySet.add("token");
		onlyCitySet.add("status");
		onlyCitySet.add("pn");
		onlyCitySet.add("cityId");

		HashSet<String> bothSet = new HashSet<String>();
		bothSet.add("telephone");
		bothSet.add("token");
		bothSet.add("status");
		bothSet.add("pn");
		bothSet.add("provinceId");
		bothSet.add("cityId");

		HashSet<String> keySet = new HashSet<String>(params.keySet());
		
		return 
				!defaultSet.equals(keySet)
				&&
				!onlyProvinceSet.equals(keySet)
				&&
				!onlyCitySet.equals(keySet)
				&&
				!bothSet.equals(keySet)
				;
	}

	public void onTabSelected(Context context) {
		Logger.logInfo("CarsFragment----------onTabSelected----mIsFirst:"+isFirst);
		if(isFirst){
			isFirst = false;
			BusHolder.mainBus.post(RefreshCarsEvent.create());
		}
	}
	
	/**
	 * Reports whether the filter panel is visible, and returns false before onCreateView has set
	 * fragmentView.
	 */
	public boolean isRefreshing(){
		return fragmentView != null ? fragmentView.isFilterVisible() : false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new PostListAdapter(getActivity());

        //选中第一个tab时立即加载
        Intent intent = getActivity().getIntent();
        // A missing extra reads as 0, so the list also loads when no tab was passed.
        int index = intent.getIntExtra("extra_selected_tab", 0);
        if(index == 0) {
            BusHolder.mainBus.post(RefreshCarsEvent.create());
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				BusHolder.mainBus.post(RefreshCarsEvent.create());
			}
			break;
		// The chosen ids are saved before any event is posted, so a handler that reads PrefStore
		// on the refresh sees the new location. The name event uses the most specific level
		// chosen: "全国" with no province, the province with no city, otherwise the city.
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				String pId = data.getStringExtra("extra_province_id");
				String cId = data.getStringExtra("extra_city_id");
				PrefStore.setFilterLocationProvinceId(pId);
				PrefStore.setFilterLocationCityId(cId);
				
				if(TextUtils.isEmpty(pId)){
					BusHolder.mainBus.post(CityNameChangedEvent.of("全国"));
				}else{
					RegionInfo province = CityRepository.getProvince(pId);
					if(TextUtils.isEmpty(cId)){
						BusHolder.mainBus.post(CityNameChangedEvent.of(province.getName()));
					}else{
						City city = CityRepository.getCity(cId);
						BusHolder.mainBus.post(CityNameChangedEvent.of(city.getName()));
						}
					}
				BusHolder.mainBus.post(RefreshCarsEvent.create());
				}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.logInfo("---------CarsFragment--------onCreateView");
		// Registration is tied to the view: onDestroyView unregisters, so each new view registers
		// once.
		BusHolder.mainBus.register(eventListener);
		fragmentView = (CarsFragmentView) inflater.inflate(R.layout.fragment_cars, null, false);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusHolder.mainBus.unregister(eventListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		BusHolder.mainBus.post(CloseFilterEvent.of(false));
	}
}
