package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

/**
 * Built only through of(); the city is never changed after that.
 */
public class SingleModelHolder {
	private City model;

	private SingleModelHolder() {
	}

	public static SingleModelHolder of(City model) {
		SingleModelHolder holder = new SingleModelHolder();
		holder.model = model;

		return holder;
	}

	public City getModel() {
		return model;
	}
}
