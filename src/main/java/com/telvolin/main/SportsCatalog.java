/*
 * Keeps one vehicle category's catalog in static maps: brand name to brand, brand name to its
 * manufacturers, and manufacturer name to its models. loadCatalog fills them, and the getters
 * return the live maps and lists, not copies.
 */
package com.telvolin.main;

import android.content.Context;

import com.telvolin.main.model.car.CarBrand;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SportsCatalog {
	private static Map<String, CarBrand> brands = new HashMap<String, CarBrand>();
	private static Map<String, CarBrand> brandIndex = new HashMap<String, CarBrand>();
	private static Map<String, List<CarManufacturer>> seriesByBrand = new HashMap<String, List<CarManufacturer>>();
	private static Map<String, List<CarModel>> trimsBySeries = new HashMap<String, List<CarModel>>();

	public static List<CarManufacturer> getSeries(String brand) {
		return seriesByBrand.get(brand);
	}

	public static Map<String, CarBrand> getBrands() {
		return brands;
	}

	public static void loadCatalog(Context ctx, JSONObject obj) {
		try {
			// Expected shape is group, brand, manufacturer, model, e.g. {"G":{"B":{"M":{"T":1}}}}
			// gives brands["B"], seriesByBrand["B"]=[M] and trimsBySeries["M"]=[T]; group keys and
			// model values are not kept.
			Iterator<String> outerIter = obj.keys();
			while (outerIter.hasNext()) {
				String i = outerIter.next();
				JSONObject objbrand = obj.optJSONObject(i);
				Iterator<String> innerIter = objbrand.keys();
				while (innerIter.hasNext()) {
					String j = innerIter.next();
					CarBrand carBrand = new CarBrand();
					carBrand.setBrandName(j);
					brands.put(j, carBrand);
					JSONObject objseries = objbrand.optJSONObject(j);
					Iterator<String> manufacturerIter = objseries.keys();
					while (manufacturerIter.hasNext()) {
						String manufacturerName = manufacturerIter.next();
						// Lists are created on first use and appended to, so a brand under two
						// groups or a second call adds entries again.
						List<CarManufacturer> series = seriesByBrand.get(j);
						if (series == null) {
							series = new ArrayList<CarManufacturer>();
							seriesByBrand.put(j, series);
						}
						CarManufacturer carSeries = new CarManufacturer();
						carSeries.setManufacturerName(manufacturerName);
						series.add(carSeries);

						JSONObject objsub = objseries.optJSONObject(manufacturerName);
						Iterator<String> modelIter = objsub.keys();
						while (modelIter.hasNext()) {
							String modelName = modelIter.next();
							// Models are keyed by manufacturer name alone, so the same
							// manufacturer under two brands shares one list.
							List<CarModel> trims = trimsBySeries.get(manufacturerName);
							if (trims == null) {
								trims = new ArrayList<CarModel>();
								trimsBySeries.put(manufacturerName, trims);
							}
							CarModel trim = new CarModel();
							trim.setModelName(modelName);
							trims.add(trim);
						}
					}
				}
			}
		} catch (Exception e) {
			// A level that is not an object makes keys() throw on null; the catch ends the load
			// and keeps what was added so far.
			e.printStackTrace();
		}
	}

	public static List<CarModel> getTrims(String series) {
		return trimsBySeries.get(series);
	}

	public static Map<String, CarBrand> getBrandIndex() {
		return brandIndex;
	}
}
