package com.telvolin.main.model.region;

import java.util.Comparator;

/**
 * Orders provinces and hot cities alphabetically by their quanpin.
 */
public class RegionComparator implements Comparator<RegionInfo> {
	@Override
	public int compare(RegionInfo lhs, RegionInfo rhs) {
		return lhs.getQuanpin().compareTo(rhs.getQuanpin());
	}
}
