/*
 * Turns each toggle of the favorite checkbox into a request: checked asks the activity to add the
 * favorite, unchecked asks it to remove it.
 */
package com.telvolin.main.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class CarDetailsFavoriteCheckListener implements OnCheckedChangeListener {
	private final CarDetailsActivity activity;

	CarDetailsFavoriteCheckListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.requestFavorite();
		} else {
			activity.requestUnfavorite();
		}
	}
}
