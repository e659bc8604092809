package com.telvolin.main.model.region;

/**
 * A prefecture-level city of the asset province_city_quanpin: its id (code), Chinese name,
 * quanpin and the id of its province.
 */
public class City {
	private String id;
	private String name;
	private String quanpin;
	private String provinceCode;

	public static City create(String id, String name, String quanpin, String provinceCode) {
		City city = new City();
		city.id = id;
		city.name = name;
		city.quanpin = quanpin;
		city.provinceCode = provinceCode;
		return city;
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getQuanpin() {
		return quanpin;
	}

	public String getProvinceCode() {
		return provinceCode;
	}
}
