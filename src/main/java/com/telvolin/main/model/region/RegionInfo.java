package com.telvolin.main.model.region;

/**
 * A province (or a hot city) of the asset province_city_quanpin: its id (code), Chinese name and
 * quanpin.
 */
public class RegionInfo {
	private String code;
	private String name;
	private String quanpin;

	public static RegionInfo create(String code, String name, String quanpin) {
		RegionInfo info = new RegionInfo();
		info.code = code;
		info.name = name;
		info.quanpin = quanpin;
		return info;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getQuanpin() {
		return quanpin;
	}
}
