package com.telvolin.main.model.region;

import java.util.Comparator;

/**
 * Orders the cities of a province alphabetically by their quanpin.
 */
public class CityComparator implements Comparator<City> {
	@Override
	public int compare(City lhs, City rhs) {
		return lhs.getQuanpin().compareTo(rhs.getQuanpin());
	}
}
