/*
 * Parses the status-count reply requested by PostManager.queryStatusCounts and posts the four
 * counts on the main bus as a StatusCountEvent; errors are ignored.
 */
package com.telvolin.common;

import com.telvolin.BusHolder;
import com.telvolin.main.args.StatusCountEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.car.CarStats;

import org.json.JSONException;
import org.json.JSONObject;

class StatusCountCallback implements ResponseCallback {
	final PostManager manager;
	
	
	StatusCountCallback(PostManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onError(HttpError error) {
		
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		JSONObject json = null;
		try {
			json = new JSONObject(response.response);
		} catch (JSONException e) {
			// Malformed JSON is only logged; json then stays null, so nothing is posted.
			e.printStackTrace();
		}
		if (json != null) {
			// optInt yields 0 for a missing or non-numeric key, so {"ONSALE":3} gives 3 on sale
			// and 0 for the other statuses.
			int onsale = json.optInt("ONSALE");
			int failCount = json.optInt("AUTHENTICATE_FAIL");
			int authing = json.optInt("AUTHENTICATING");
			int offline = json.optInt("OFFLINE");
			
			CarStats stats = new CarStats();
			stats.authingCount = authing;
			stats.authFailCount = failCount;
			stats.offlineCount = offline;
			stats.onSaleCount = onsale;
			BusHolder.mainBus.post(StatusCountEvent.of(stats));
		}
	}

}
