/*
 * Reads two asset files at construction, parses them with Json and fills in-memory lookup maps; if
 * either file cannot be read, construction fails with IllegalStateException. loadCars first walks
 * every top-level section except "all" to map "brand|manufacturer|series" to that section's key,
 * which becomes each car's type. It then walks "all", skipping "热门", and builds one CarInfo per
 * car id, so a repeated id keeps its last entry. loadRegions maps provinces, cities and city to
 * province. Lookups give null for a null or unknown id, and area chains them.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement for the app's server. The app's own assets, read from the assets folder
 * (system property stubserver.assets, default src/main/assets): car_brand_models gives a car
 * source's car fields by carId, province_city_quanpin the names of provinces and cities.
 */
final class Catalog {

	/** The car fields of a car source (JSON "car"). */
	static final class CarInfo {
		String id;
		String firstLetter;
		String brand;
		String manufacturer;
		String series;
		String salesName;
		String type;

		Map<String, Object> toJson() {
			return Json.obj("lyid", id, "id", id, "firstLetter", firstLetter, "brand", brand,
					"manufacturer", manufacturer, "type", type, "salesName", salesName, "series", series);
		}
	}

	private final Map<String, CarInfo> cars = new LinkedHashMap<String, CarInfo>();
	private final Map<String, String> provinceNames = new HashMap<String, String>();
	private final Map<String, String> cityNames = new HashMap<String, String>();
	private final Map<String, String> provinceOfCity = new HashMap<String, String>();

	static File assetsDir() {
		return new File(System.getProperty("stubserver.assets", "src/main/assets"));
	}

	Catalog() {
		try {
			loadCars(read("car_brand_models"));
			loadRegions(read("province_city_quanpin"));
		} catch (IOException e) {
			throw new IllegalStateException("assets not found under " + assetsDir().getAbsolutePath()
					+ " (set -Dstubserver.assets)", e);
		}
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(assetsDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private void loadCars(String text) {
		Map<String, Object> root = (Map<String, Object>) Json.parse(text);
		// type of a series = the car-type section ("轿车", "SUV", ...) that lists it
		Map<String, String> types = new HashMap<String, String>();
		for (Map.Entry<String, Object> section : root.entrySet()) {
			if (section.getKey().equals("all") || section.getValue() == null) {
				continue;
			}
			for (Object letter : ((Map<String, Object>) section.getValue()).values()) {
				for (Map.Entry<String, Object> brand : ((Map<String, Object>) letter).entrySet()) {
					for (Map.Entry<String, Object> manu : ((Map<String, Object>) brand.getValue()).entrySet()) {
						for (String series : ((Map<String, Object>) manu.getValue()).keySet()) {
							types.put(brand.getKey() + "|" + manu.getKey() + "|" + series, section.getKey());
						}
					}
				}
			}
		}
		Map<String, Object> all = (Map<String, Object>) root.get("all");
		for (Map.Entry<String, Object> letter : all.entrySet()) {
			if (letter.getKey().equals("热门")) {
				continue;
			}
			for (Map.Entry<String, Object> brand : ((Map<String, Object>) letter.getValue()).entrySet()) {
				for (Map.Entry<String, Object> manu : ((Map<String, Object>) brand.getValue()).entrySet()) {
					for (Map.Entry<String, Object> series : ((Map<String, Object>) manu.getValue()).entrySet()) {
						for (Object config : (List<Object>) series.getValue()) {
							for (Map.Entry<String, Object> car : ((Map<String, Object>) config).entrySet()) {
								CarInfo info = new CarInfo();
								info.id = car.getKey();
								info.salesName = String.valueOf(car.getValue());
								info.firstLetter = letter.getKey();
								info.brand = brand.getKey();
								info.manufacturer = manu.getKey();
								info.series = series.getKey();
								info.type = types.get(info.brand + "|" + info.manufacturer + "|" + info.series);
								cars.put(info.id, info);
							}
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void loadRegions(String text) {
		for (Object p : (List<Object>) Json.parse(text)) {
			Map<String, Object> province = (Map<String, Object>) p;
			String provinceId = (String) province.get("id");
			provinceNames.put(provinceId, (String) province.get("name"));
			for (Object c : (List<Object>) province.get("cities")) {
				Map<String, Object> city = (Map<String, Object>) c;
				cityNames.put((String) city.get("id"), (String) city.get("name"));
				provinceOfCity.put((String) city.get("id"), provinceId);
			}
		}
	}

	CarInfo car(String carId) {
		return carId == null ? null : cars.get(carId);
	}

	String provinceName(String provinceId) {
		return provinceId == null ? null : provinceNames.get(provinceId);
	}

	String cityName(String cityId) {
		return cityId == null ? null : cityNames.get(cityId);
	}

	String provinceOfCity(String cityId) {
		return cityId == null ? null : provinceOfCity.get(cityId);
	}

	/** {province, city} names for a city id (nulls when unknown). */
	Map<String, Object> area(String cityId) {
		return Json.obj("province", provinceName(provinceOfCity(cityId)), "city", cityName(cityId));
	}
}
