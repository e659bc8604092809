/*
 * Maps a set of list and detail queries onto fixed ApiUrls endpoints. Each sends the caller's map
 * as query parameters of a GET or, for two of them, as form parameters of a POST. Replies and
 * errors go through the inherited ApiRequest handling unchanged, since the overrides here only
 * delegate to it. No method sets a tag.
 */
package com.telvolin.main.http.api;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.telvolin.ApiUrls;
import com.telvolin.main.http.ResponseCallback;

import java.util.Map;

public class CarListApi extends ApiRequest {

    private CarListApi(RequestQueue requestQueue, ResponseCallback callback) {
        super(requestQueue, callback);
    }

    /**
     * Each call yields a new instance, so lastRequest in ApiRequest never mixes two requests.
     */
    public static CarListApi create(RequestQueue requestQueue, ResponseCallback callback) {
        return new CarListApi(requestQueue, callback);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
    }

    public void queryCarSources(Map<String, String> params) {
        // The endpoint is the constant passed here, POST_LIST_URL, sent as a GET. The methods
        // below follow the same pattern, each with its own constant.
        sendGet(ApiUrls.POST_LIST_URL, params, null);
    }

    public void queryCarSourcesByBrand(Map<String, String> params) {
        sendGet(ApiUrls.SUBSCRIPTION_LIST_URL, params, null);
    }

    public void queryCarSourcesByModel(Map<String, String> params) {
        sendGet(ApiUrls.FAV_CAR_SOURCE_LIST_URL, params, null);
    }

    public void queryCarSourcesByPrice(Map<String, String> params) {
        sendGet(ApiUrls.FRIEND_LIST_URL, params, null);
    }

    public void queryCarSourceList(Map<String, String> params) {
        // Built from a path rather than a constant. CarSourceApi.getCarSourceList uses the same
        // path but also accepts a tag.
        String url = ApiUrls.buildApiUrl("/api/carSource/getList");
        sendGet(url, params, null);
    }

    public void queryCarSourcesByType(Map<String, String> params) {
        sendGet(ApiUrls.SEND_MESSAGE_TO_ME_URL, params, null);
    }

    public void queryCarSourcesByColor(Map<String, String> params) {
        sendGet(ApiUrls.IS_MY_FRIEND_URL, params, null);
    }

    public void queryCarSourcesByLevel(Map<String, String> params) {
        // A POST with a null body, so PostRequest sends params as the form-encoded body.
        sendPost(ApiUrls.ADD_FRIEND_URL, null, params, null);
    }

    public void queryCarSourcesByStatus(Map<String, String> params) {
        sendGet(ApiUrls.CAR_SOURCE_DETAIL_URL, params, null);
    }

    public void queryCarSourcesByRegion(Map<String, String> params) {
        sendGet(ApiUrls.ON_SALE_COUNT_URL, params, null);
    }

    public void queryCarSourcesByOwner(Map<String, String> params) {
        sendGet(ApiUrls.MY_POST_LIST_URL, params, null);
    }

    public void queryCarSourcesByTag(Map<String, String> params) {
        sendGet(ApiUrls.MY_REPLY_POST_LIST_URL, params, null);
    }

    public void queryCarSourcesByScore(Map<String, String> params) {
        sendGet(ApiUrls.POST_DETAIL_URL, params, null);
    }

    public void queryCarSourcesByLabel(Map<String, String> params) {
        sendGet(ApiUrls.POST_REPLY_LIST_URL, params, null);
    }

    public void queryCarSourcesByRank(Map<String, String> params) {
        // Same POST shape as queryCarSourcesByLevel, sent to SAVE_POST_REPLY_URL.
        sendPost(ApiUrls.SAVE_POST_REPLY_URL, null, params, null);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }
}
