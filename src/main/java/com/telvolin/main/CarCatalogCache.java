/*
 * Builds static car catalog lookups from nested JSON: group keys hold brands, brands hold series,
 * series hold models, and each model holds an array of objects mapping car id to car name. The
 * group named 热门 is read separately into hotMap, taking only brands that have an entry in
 * CarCatalogs.brandLogos. Results accumulate in maps keyed brand to series, series name to models,
 * and model name to configs; nothing is cleared, and getters return these maps and lists directly,
 * null for unknown keys. findConfigByName scans every stored config.
 */
package com.telvolin.main;

import android.content.Context;
import android.text.TextUtils;

import com.telvolin.main.model.car.CarConfig;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarCatalogCache {

    private static Map<String, CarBrand> brandMap = new HashMap<String, CarBrand>();
    private static Map<String, CarBrand> hotMap = new HashMap<String, CarBrand>();
    private static Map<String, List<CarManufacturer>> seriesMap = new HashMap<String, List<CarManufacturer>>();
    private static Map<String, List<CarModel>> modelMap = new HashMap<String, List<CarModel>>();
    /**
     * Keyed only by model name, so same-named models under different series share one config list;
     * each parse appends to it.
     */
    private static Map<String, List<CarConfig>> configMap = new HashMap<String, List<CarConfig>>();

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

                // Only the keys of the 热门 object are read; a brand absent from brandLogos is
                // skipped, and continue keeps this group out of the brand tree.
                if (TextUtils.equals(key, "热门")) {
                    JSONObject hot = all.optJSONObject(key);
                    String hotBrand;
                    for (Iterator data = hot.keys(); data.hasNext(); ) {
                        hotBrand = (String) data.next();
                        if (CarCatalogs.brandLogos.containsKey(hotBrand)) {
                            int logo = CarCatalogs.brandLogos.get(hotBrand);
                            CarBrand brand = new CarBrand();
                            // For hot brand B the entry is named and keyed "#B", with sortIndex
                            // set to brandLogos' value for B.
                            brand.setBrandName("#" + hotBrand);
                            brand.setSortIndex(logo);
                            hotMap.put("#" + hotBrand, brand);
                        }
                    }
                    continue;
                }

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

                        for (Iterator ms = models.keys(); ms.hasNext(); ) {
                            String modelItem = (String) ms.next();
                            List<CarModel> modelList = modelMap.get(seriesItem);
                            if (modelList == null) {
                                modelList = new ArrayList<CarModel>();
                                modelMap.put(seriesItem, modelList);
                            }
                            CarModel carModel = new CarModel();
                            carModel.setModelName(modelItem);
                            modelList.add(carModel);

                            // A model's value must be an array; for [{"101":"Trim"}] the model
                            // gets one CarConfig with id 101 and name Trim.
                            JSONArray configs = models.optJSONArray(modelItem);
                            for (int i = 0, len = configs.length();i<len;i++) {
                                JSONObject config = configs.optJSONObject(i);
                                for (Iterator cs = config.keys(); cs.hasNext(); ) {
                                    String carId = (String) cs.next();
                                    List<CarConfig> configList = configMap.get(modelItem);
                                    if (configList == null) {
                                        configList = new ArrayList<CarConfig>();
                                        configMap.put(modelItem, configList);
                                    }
                                    CarConfig carConfig = new CarConfig();
                                    carConfig.setCarId(carId);
                                    carConfig.setCarName(config.optString(carId));
                                    configList.add(carConfig);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A value of the wrong type gives null from optJSONObject or optJSONArray, the next
            // call throws, and parsing stops with earlier entries kept.
            e.printStackTrace();
        }
    }
    public static List<CarModel> getModels(String series) {
        return modelMap.get(series);
    }

    public static Map<String, CarBrand> getHotBrands() {
        return hotMap;
    }

    /**
     * Matches the argument against each config's car id, scanning model lists in HashMap order;
     * returns the first match, or null when none exists.
     */
    public static CarConfig findConfigByName(String name) {
        CarConfig result;

        for (String model: configMap.keySet()) {
            for (CarConfig config:configMap.get(model)) {
                if (TextUtils.equals(config.getCarId(), name)) {
                    result = config;
                    return result;
                }
            }
        }

        result = null;
        return  result;
    }

    public static List<CarConfig> getConfigs(String model) {
        return configMap.get(model);
    }
}
