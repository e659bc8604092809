/*
 * Builds a province/city pair from a JSON object, and returns an Area with both fields null when
 * the object is null or the keys are absent.
 */
package com.telvolin.main.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Area implements Serializable {
	private static final long serialVersionUID = -761798433175697492L;
	
	private String province;
	private String city;
	
	public static Area createFromJsonObject(JSONObject object) {
		Area area = new Area();
		if (object != null) {
			// The isNull check makes a missing key or an explicit JSON null leave the field null,
			// so optString is only called for a real value.
			if (!object.isNull("city"))
				area.setCity(object.optString("city", null));
			if (!object.isNull("province"))
				area.setProvince(object.optString("province", null));
		}
		return area;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
