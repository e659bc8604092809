/*
 * Parses a car model description from a server JSON object into a serializable holder of string
 * fields exposed through getters and setters. A null object gives a Car with every field null. The
 * first three keys are read unconditionally, and the remaining keys are copied only when present
 * and not JSON null.
 */
package com.telvolin.main.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Car implements Serializable {
	private static final long serialVersionUID = -2936052367679730327L;

	private String lyid;
	private String id;
	private String firstLetter;
	private String brand;
	private String manufacturer;
	private String type;
	private String salesName;
	private String series;

	public static Car createFromJsonObject(JSONObject object){
		Car car = new Car();
		if (object != null) {
			// No isNull guard on lyid, id and firstLetter: a missing key gives null, but a JSON
			// null goes straight to optString rather than being skipped like the keys below.
			car.setLyid(object.optString("lyid", null));
			car.setId(object.optString("id", null));
			car.setFirstLetter(object.optString("firstLetter", null));
			// Guarded keys keep their field null when the key is absent or JSON null, which is
			// also the default of a new Car.
			if (!object.isNull("brand"))
				car.setBrand(object.optString("brand", null));
			if (!object.isNull("manufacturer"))
				car.setManufacturer(object.optString("manufacturer", null));
			if (!object.isNull("type"))
				car.setType(object.optString("type", null));
			if (!object.isNull("salesName"))
				car.setSalesName(object.optString("salesName", null));
			if (!object.isNull("series"))
				car.setSeries(object.optString("series", null));
		}
		return car;
	}
	
	public String getLyid() {
		return lyid;
	}

	public void setLyid(String lyid) {
		this.lyid = lyid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

}
