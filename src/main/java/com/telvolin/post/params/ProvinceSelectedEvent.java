/*
 * Event carrying a RegionInfo and a flag. The flag enters of as selected, is stored as enabled,
 * and is read back through isEnabled. Neither value is checked.
 */
package com.telvolin.post.params;

import com.telvolin.main.model.region.RegionInfo;

public class ProvinceSelectedEvent {
	private RegionInfo province;
	private boolean enabled;

	private ProvinceSelectedEvent() {
	}

	public static ProvinceSelectedEvent of(RegionInfo province, boolean selected) {
		ProvinceSelectedEvent holder = new ProvinceSelectedEvent();
		holder.province = province;
		holder.enabled = selected;

		return holder;
	}

	public RegionInfo getProvince() {
		return province;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
