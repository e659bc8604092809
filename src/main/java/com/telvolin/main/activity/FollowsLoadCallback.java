/*
 * Fills the follows settings screen from the subscription list response. On code 200 it parses the
 * body as a JSON array, rebuilds the activity's subscription list from it and pushes that list to
 * the adapter. A transport error shows a failure toast; other codes and parse errors show nothing.
 */
package com.telvolin.main.activity;

import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.CarSourceQuery;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowsLoadCallback implements ResponseCallback {
    final FollowsSettingsActivity activity;

    FollowsLoadCallback(FollowsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        CommonUtils.showToast(activity, "获取订阅列表失败！");
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        try {
            if (response.responseHeader.code == 200) {
                JSONArray rules = new JSONArray(response.response);
                JSONObject jsonObject;

                // The list is cleared only after the body has parsed as an array, so a body that
                // is not an array keeps the old rules.
                activity.subscriptions.clear();

                for (int i = 0; i < rules.length(); i++) {
                    jsonObject = rules.optJSONObject(i);
                    CarSourceQuery rule = CarSourceQuery.createFromJsonObject(jsonObject);
                    activity.subscriptions.add(rule);
                    Logger.logDebug("=========rule = " + jsonObject.toString());
                }

                // The adapter copies the list, so it must be called after the loop for the new
                // rules to appear.
                activity.adapter.setRules(activity.subscriptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
