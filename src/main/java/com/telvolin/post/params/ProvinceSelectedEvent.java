package com.telvolin.post.params;

import com.telvolin.main.model.region.RegionInfo;

public class ProvinceSelectedEvent {
	private RegionInfo model;
	private boolean enabled;

	private ProvinceSelectedEvent() {
	}

	/**
	 * Pairs a region with a flag; selected is stored as enabled and neither changes afterwards.
	 */
	public static ProvinceSelectedEvent of(RegionInfo model, boolean selected) {
		ProvinceSelectedEvent holder = new ProvinceSelectedEvent();
		holder.model = model;
		holder.enabled = selected;

		return holder;
	}

	public RegionInfo getModel() {
		return model;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
