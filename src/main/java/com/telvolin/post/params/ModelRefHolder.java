package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

public class ModelRefHolder {
	private City model;

	private ModelRefHolder() {
	}

	/**
	 * Holds one city, set only here and never changed afterwards.
	 */
	public static ModelRefHolder of(City model) {
		ModelRefHolder holder = new ModelRefHolder();
		holder.model = model;

		return holder;
	}

	public City getModel() {
		return model;
	}
}
