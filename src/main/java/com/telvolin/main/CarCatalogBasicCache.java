/*
 * Parses a nested car catalog JSON into static lookup maps: group keys hold brands, brands hold
 * series, and series hold models whose values are not read. Brands go into brandMap, each brand's
 * series into seriesMap, and each series' models into modelMap keyed by series name alone. The
 * maps are static, never cleared, and the getters return them or their lists directly, with null
 * for an unknown key.
 */
package com.telvolin.main;

import android.content.Context;

import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.main.model.car.CarBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarCatalogBasicCache {

    private static Map<String, CarBrand> brandMap = new HashMap<String, CarBrand>();
    private static Map<String, CarBrand> hotMap = new HashMap<String, CarBrand>();
    /**
     * Keyed by brand name; lists grow by append, so parsing the same data twice doubles each list.
     */
    private static Map<String, List<CarManufacturer>> seriesMap = new HashMap<String, List<CarManufacturer>>();
    /**
     * Keyed only by series name, so two brands with a same-named series share one model list.
     */
    private static Map<String, List<CarModel>> modelMap = new HashMap<String, List<CarModel>>();

    public static List<CarManufacturer> getSeries(String brand) {
        return seriesMap.get(brand);
    }

    public static Map<String, CarBrand> getBrands() {
        return brandMap;
    }

    public static void parse(Context context, JSONObject all) {
        try {
            Iterator iterator = all.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // For input {"G":{"B":{"S":{"M":...}}}} this ends with brandMap holding B,
                // seriesMap B to [S] and modelMap S to [M]; the group key G itself is not stored.
                JSONObject data = all.optJSONObject(key);

                for (Iterator brands = data.keys(); brands.hasNext(); ) {
                    String brandItem = (String) brands.next();
                    CarBrand brand = new CarBrand();
                    brand.setBrandName(brandItem);
                    brandMap.put(brandItem, brand);

                    JSONObject series = data.optJSONObject(brandItem);

                    for (Iterator serieses = series.keys(); serieses.hasNext(); ) {
                        String seriesItem = (String) serieses.next();

                        List<CarManufacturer> serieList = seriesMap.get(brandItem);
                        if (serieList == null) {
                            serieList = new ArrayList<CarManufacturer>();
                            seriesMap.put(brandItem, serieList);
                        }
                        CarManufacturer serie = new CarManufacturer();
                        serie.setManufacturerName(seriesItem);
                        serieList.add(serie);

                        JSONObject models = series.optJSONObject(seriesItem);

                        for (Iterator c = models.keys(); c.hasNext(); ) {
                            String modelItem = (String) c.next();
                            List<CarModel> modelList = modelMap.get(seriesItem);
                            if (modelList == null) {
                                modelList = new ArrayList<CarModel>();
                                modelMap.put(seriesItem, modelList);
                            }
                            CarModel carModel = new CarModel();
                            carModel.setModelName(modelItem);
                            modelList.add(carModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-object value makes optJSONObject return null and the next keys() call throw;
            // parsing stops there and entries added so far stay in the maps.
            e.printStackTrace();
        }
    }
    public static List<CarModel> getModels(String series) {
        return modelMap.get(series);
    }

    public static Map<String, CarBrand> getHotBrands() {
        return hotMap;
    }
}
