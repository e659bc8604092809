/*
 * Captures a saved car source search as returned by the server. Instances can only come from
 * createFromJsonObject because the constructor is private, and there are no setters, so a query is
 * read-only once built. Every value, including the price bounds, stays a string and is not parsed
 * or checked.
 */
package com.telvolin.main.model;

import org.json.JSONObject;

public class CarSourceQuery {

	private String id;
	private String userId;
	private String provinceId;
	private String cityId;
	private String brand;
	private String series;
	private String minPrice;
	private String maxPrice;
	private String orderBy;
	private String emissionStandard;
	private String lastCount;
	private String createdTime;
	private String lastModifiedTime;

	/**
	 * You are expected to use {@link CarSourceQuery#createFromJsonObject(JSONObject)} 
	 * to make a {@link CarSourceQuery} based on the server response. 
	 */
	private CarSourceQuery() {
	}

	/**
	 * A null object yields a query with every field null; otherwise each field is its key's string
	 * value, or null when the key is missing.
	 */
	public static CarSourceQuery createFromJsonObject(JSONObject object) {
		CarSourceQuery query = new CarSourceQuery();
		if (object != null) {
			// Unlike Car and Area, no isNull check is made here, so a JSON null value is passed to
			// optString as is.
			query.id = object.optString("id", null);
			query.userId = object.optString("userId", null);
			query.provinceId = object.optString("provinceId", null);
			query.cityId = object.optString("cityId", null);
			query.brand = object.optString("brand", null);
			query.series = object.optString("series", null);
			query.minPrice = object.optString("minPrice", null);
			query.maxPrice = object.optString("maxPrice", null);
			query.orderBy = object.optString("orderBy", null);
			query.emissionStandard = object.optString("emissionStandard", null);
			query.lastCount = object.optString("lastCount", null);
			query.createdTime = object.optString("createdTime", null);
			query.lastModifiedTime = object.optString("lastModifiedTime", null);
		}
		return query;
	}

	public String getId() {
		return id;
	}
	
	public String getCityId() {
		return cityId;
	}

	public String getBrand() {
		return brand;
	}

	public String getSeries() {
		return series;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}
	
}
