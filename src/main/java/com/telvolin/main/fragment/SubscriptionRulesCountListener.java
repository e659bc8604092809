/*
 * Reads the subscription rules array from a response, then shows and stores its size as the rule
 * count.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response;
import com.telvolin.PrefStore;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscriptionRulesCountListener implements Response.Listener<String> {
    final FollowsFragment fragment;

    SubscriptionRulesCountListener(FollowsFragment followsFragment) {
        this.fragment = followsFragment;
    }

    public void handleResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.optJSONObject("responseHeader").optInt("status") == 200) {
                // "response" must be an array here, e.g. three rules give 3. If it is absent or
                // not an array, optJSONArray returns null, length() throws, and the catch leaves
                // the count unchanged.
                JSONArray  jsonData = responseObject.optJSONArray("response");
                this.fragment.followsView.setSubscripteRulesCount(jsonData.length());
                PrefStore.setSubscripteRulesCount(jsonData.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String res) {
        handleResponse(res);
    }
}
