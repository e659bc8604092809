/*
 * Holds provinces and cities loaded from a bundled JSON asset in static maps and answers lookups
 * by id or by name. loadCities fills four maps in one pass: provinces by id, cities by id, a small
 * hot-city set, and each province's city list. Every getter reads those maps, so all return empty
 * or null until loadCities has run.
 */
package com.telvolin.main;

import android.content.Context;
import android.text.TextUtils;

import com.telvolin.common.IoUtils;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityRepository {
	private static Map<String, RegionInfo> provinces = new HashMap<String, RegionInfo>();
	private static Map<String, City> cityById = new HashMap<String, City>();
	private static Map<String, City> hotCities = new HashMap<String, City>();
	private static Map<String, List<City>> citiesByProvince = new HashMap<String, List<City>>();

	public static RegionInfo getProvince(String id) {
		return provinces.get(id);
	}
	
	public static Map<String, List<RegionInfo>> getCityGroups() {
		// Builds a fresh two-entry map on each call, with the hot cities as RegionInfo entries
		// under one label and the provinces under the other.
		Map<String, List<RegionInfo>> cityGroups = new HashMap<String, List<RegionInfo>>();
		cityGroups.put("热门城市", getHotCities());
		cityGroups.put("按省选择", getProvinces());
		return cityGroups;
	}

	public static void loadCities(Context ctx) {
		InputStream src = null;
		try {
			src = ctx.getAssets().open("province_city_quanpin");
			String data = IoUtils.readToString(src);
			JSONObject obj;
			JSONArray jsonCities;
			
			// The asset is a JSON array of provinces, each with id, name, quanpin and a cities
			// array of objects with the same three fields; optString turns a missing field into an
			// empty string.
			JSONArray jsonProvinces = new JSONArray(data);
			int provinceNumber = jsonProvinces.length();
			for(int i = 0; i < provinceNumber; i++){
				obj = jsonProvinces.optJSONObject(i);
				String provinceId = obj.optString("id");
				String provinceName = obj.optString("name");
				String provinceQuanpin = obj.optString("quanpin");
				jsonCities = obj.optJSONArray("cities");
				
				RegionInfo province = RegionInfo.create(provinceId, provinceName, provinceQuanpin);
				List<City> cities = new ArrayList<City>();
				// A province without a cities array makes this throw NullPointerException, which
				// neither catch below handles, so it leaves loadCities with only earlier provinces
				// stored.
				int nCity = jsonCities.length();
				for(int j = 0; j < nCity; j ++){
					JSONObject curObj = jsonCities.optJSONObject(j);
					String cityId = curObj.optString("id");
					String cityName = curObj.optString("name");
					String quanpin = curObj.optString("quanpin");
					City city = City.create(cityId, cityName, quanpin, provinceId);
					cities.add(city);
					cityById.put(cityId, city);
					
					// Only these four fixed city ids go into hotCities.
					if(TextUtils.equals("110000", cityId)
							|| TextUtils.equals("310000", cityId)
							|| TextUtils.equals("440300", cityId)
							|| TextUtils.equals("440100", cityId)
							){
						hotCities.put(cityId, city);
					}
				}
				// All maps are keyed by id, so loading again replaces entries rather than adding
				// duplicates.
				provinces.put(provinceId, province);
				citiesByProvince.put(provinceId, cities);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(src);
		}
	}

	public static City getCity(String id) {
		return cityById.get(id);
	}

	public static List<RegionInfo> getHotCities() {
		// The result follows HashMap key order, so its order is not guaranteed.
		List<RegionInfo> hcs = new ArrayList<RegionInfo>();
		Set<String> keys = hotCities.keySet();
		for (String key : keys) {
			City city = hotCities.get(key);
			hcs.add(RegionInfo.create(city.getId(), city.getName(), city.getQuanpin()));
		}
		return hcs;
	}

	public static List<RegionInfo> getProvinces() {
		List<RegionInfo> provs = new ArrayList<RegionInfo>();
		Set<String> keys = provinces.keySet();
		for (String key : keys) {
			provs.add(provinces.get(key));
		}
		return provs;
	}
	
	public static City findCityByName(String name){
		City city;
		// Returns the first city whose name occurs anywhere in name, so "Foo District" finds a
		// city named "Foo"; when several match, HashMap order decides which, and a null name
		// throws.
		Set<String> keys = cityById.keySet();
		for (String key : keys) {
			city = cityById.get(key);
			if(name.contains(city.getName())){
				return city;
			}
		}
		return null;
	}

	public static Map<String, List<City>> getCitiesByProvince() {
		return citiesByProvince;
	}

}
