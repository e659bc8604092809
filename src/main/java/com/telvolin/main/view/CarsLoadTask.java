/*
 * Geocodes the first string argument in the background through the title bar's location helper. On
 * the UI thread it then applies the JSON result as the city, or reverse-geocodes the title bar's
 * stored coordinates when the result is null.
 */
package com.telvolin.main.view;

import android.os.AsyncTask;

import org.json.JSONObject;

class CarsLoadTask extends AsyncTask<String, Void, JSONObject> {

	final TitleBarCars titleBar;
	
	CarsLoadTask(TitleBarCars titleBar) {
		this.titleBar = titleBar;
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
		return requestCars(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

	protected JSONObject requestCars(String... params) {
		String key = params[0];
		return titleBar.locationHelper.geocode(key);
	}

	protected void handleResult(JSONObject data) {
		if(data != null) {
			titleBar.applyCityFromJson(data);
		} else {
			titleBar.reverseGeocode(titleBar.latitude, titleBar.longitude);
		}
	}

}
