/*
 * Handles the save response. It closes the progress dialog and parses the JSON. On a
 * responseHeader status of 200 it completes the in-memory post, refreshes status counts, logs an
 * analytics event and replaces the form with PostSuccessActivity. Any other status leaves the form
 * open with no message, and a JSON parse error is only printed.
 */
package com.telvolin.post;

import android.content.Intent;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.common.PostManager;
import com.telvolin.main.CityRepository;
import com.telvolin.main.analytics.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PostResponseListener implements Response.Listener<String> {
    final PostSubmitter submitter;

    PostResponseListener(PostSubmitter submitter){
        this.submitter = submitter;
    }
    @Override
    public void onResponse(String response) {
        submitter.activity.progressDialog.dismiss();

        Logger.logDebug("==========post response = " + response);
        JSONObject jobj;
        try {
            jobj = new JSONObject(response);
            JSONObject jhead = jobj.optJSONObject("responseHeader");
            int headstatus = jhead.optInt("status");
            if (headstatus == 200) {
                // prepareSubmitData runs first; the setters after it fill in id, view count, user,
                // car and area on activity.post.
                submitter.activity.prepareSubmitData();

                // The server's response string becomes the post id.
                submitter.activity.post.setId(jobj.optString("response"));
                submitter.activity.post.setViewCount("1");
                submitter.activity.user.setId(PrefStore.getUserId());
                submitter.activity.user.setAvatarUrl(PrefStore.getUserAvatarUrl());
                submitter.activity.area.setCity(CityRepository.getCity(submitter.activity.cityId).getName());
                submitter.activity.post.setUser(submitter.activity.user);
                submitter.activity.post.setCar(submitter.activity.car);
                submitter.activity.post.setArea(submitter.activity.area);

                // 状态改为等待认证
                submitter.activity.post.setStatus("AUTHENTICATING");
                final Intent intent = new Intent(submitter.activity, PostSuccessActivity.class);
                intent.putExtra("extra_post", submitter.activity.post);
                intent.putExtra("mTitle", submitter.activity.carName);
                intent.putExtra("mDescription", submitter.activity.fullDescription);
                intent.putExtra("mImages", submitter.activity.tagArray);

                // A null or empty price is sent as "", so the success screen always receives a
                // string.
                if (submitter.activity.price == null || "".equals(submitter.activity.price)) {
                    intent.putExtra("mPrice", "");
                } else {
                    intent.putExtra("mPrice", submitter.activity.price);
                }

                String id = PrefStore.getUserId();
                // Asks PostManager to re-query the current user's status counts now that a new
                // post exists.
                PostManager.getInstance().queryStatusCounts(id);

                AnalyticsHelper.onEventWithType(submitter.activity, "postCartSuccess", "队列方式");
                submitter.activity.startActivity(intent);
                // finish removes the form, so going back from the success screen does not return
                // to it.
                submitter.activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
