/*
 * Runs a geocode lookup off the main thread and hands the answer back to the location view,
 * falling back to an address request when the lookup yields nothing.
 */
package com.telvolin.post.view;

import android.os.AsyncTask;

import org.json.JSONObject;

class LocationLoadTask extends AsyncTask<String, Integer, JSONObject> {

	final LocationView view;

	LocationLoadTask(LocationView view) {
		this.view = view;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return fetchLocationJson(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

	protected JSONObject fetchLocationJson(String... params) {
		// params[0] must be the "lat,lng" text of LocationHelper.formatLatLng. Calling execute with
		// no arguments throws ArrayIndexOutOfBoundsException.
		String url = params[0];
		return view.locator.geocode(url);
	}

	/**
	 * Runs on the main thread, after doInBackground. A null result sends the view's stored
	 * latitude and longitude to requestAddress instead of parsing a city.
	 */
	protected void handleResult(JSONObject result) {
		if (result != null) {
			view.parseCity(result);
		} else {
			view.requestAddress(view.latitude, view.longitude);
		}
	}
}
