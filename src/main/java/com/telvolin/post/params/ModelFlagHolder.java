package com.telvolin.post.params;

import com.telvolin.main.model.region.RegionInfo;

public class ModelFlagHolder {
	private RegionInfo model;
	private boolean enabled;

	private ModelFlagHolder() {
	}

	/**
	 * Pairs a region with a flag; selected is stored as enabled and neither changes afterwards.
	 */
	public static ModelFlagHolder of(RegionInfo model, boolean selected) {
		ModelFlagHolder holder = new ModelFlagHolder();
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
