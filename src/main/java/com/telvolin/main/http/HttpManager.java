/*
 * Process-wide entry point for the app's HTTP calls, backed by one Volley RequestQueue created in
 * init. Each public method builds a fresh UserApi, CarSourceApi or CarListApi around that queue
 * and the caller's callback, then fires a single request. Because every call gets its own API
 * object, per-request state such as the timing in ApiRequest is not shared between calls. init
 * must run before any request method, and results come back only through the callback.
 */
package com.telvolin.main.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.api.CarListApi;
import com.telvolin.main.http.api.CarSourceApi;
import com.telvolin.main.http.api.UserApi;

import java.util.Map;

public class HttpManager {
    private static HttpManager instance;
    /**
     * Null until init runs. Every request method passes it straight to the API object, whose
     * dispatch adds the request to it.
     */
    private RequestQueue requestQueue;

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                instance = new HttpManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Calling init again replaces the queue; API objects already created keep the queue they
        // were given.
        requestQueue = ImageManager.createDefaultQueue(context);
    }

    public void sendUserInfo(ResponseCallback callback) {
        // Takes no arguments because UserApi.sendUserInfo reads the phone number, token, device id
        // and channel id itself.
        UserApi.create(requestQueue, callback).sendUserInfo();
    }

    public void deleteCarSource(String sourceId, ResponseCallback callback) {
        // Marks the source DELETED through the change-status endpoint, using the stored phone
        // number and login token.
        CarSourceApi.create(requestQueue, callback).deleteCarSource(sourceId);
    }

    /**
     * The tag is attached to the Volley request so callers can cancel it with
     * RequestQueue.cancelAll(tag); a null tag leaves it untagged.
     */
    public void sendSmsCode(String mobileNumber, ResponseCallback callback, Object tag) {
        UserApi.create(requestQueue, callback).sendSmsCode(mobileNumber, tag);
    }

    /**
     * Sent as a POST with form parameters; dispatch masks the password in its debug log.
     */
    public void login(String mobileNumber, String password, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).login(mobileNumber, password);
    }

    /**
     * otherUserMobile is sent under the telephone key, so the page fetched belongs to that number,
     * not necessarily to the logged-in user.
     */
    public void getHomePageData(String otherUserMobile, String loginToken, ResponseCallback callback, Object tag) {
        UserApi.create(requestQueue, callback).getHomePageData(otherUserMobile, loginToken, tag);
    }

    /**
     * POSTs the password, the telephone and the SMS code, the last under the key smsCheckCode.
     */
    public void resetPassword(String mobileNumber, String password, String smsCode, ResponseCallback callback, Object tag) {
        UserApi.create(requestQueue, callback).resetPassword(mobileNumber, password, smsCode, tag);
    }

    /**
     * The caller's map goes out unchanged as the GET query string.
     */
    public void addSubscription(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).addSubscription(params);
    }

    public void getCarSourceList(Map<String, String> params, ResponseCallback callback, Object tag) {
        CarSourceApi.create(requestQueue, callback).getCarSourceList(params, tag);
    }

    public void logout(ResponseCallback callback) {
        // Credentials come from PrefStore at call time, not from the caller.
        UserApi.create(requestQueue, callback).logout();
    }

    public void offlineCarSource(String sourceId, ResponseCallback callback) {
        CarSourceApi.create(requestQueue, callback).offlineCarSource(sourceId);
    }

    public void getPopShow(String telephone, String token, ResponseCallback callback) {
        // Sends telephone and token as a GET query; the reply reaches callback through the object
        // built by create.
        CarSourceApi.create(requestQueue, callback).getPopShow(telephone, token, callback);
    }

    public void getFriendCarSourceList(String telephone, String token, String pn, ResponseCallback callback, Object tag) {
        // pn is forwarded unchanged as a query parameter alongside telephone and token.
        CarSourceApi.create(requestQueue, callback).getFriendCarSourceList(telephone, token, pn, tag);
    }

    public void checkSubscriptionExisted(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).checkSubscriptionExisted(params);
    }

    public void authenticateCarSource(String sourceId, ResponseCallback callback) {
        // Same change-status request as deleteCarSource and offlineCarSource, but with status
        // AUTHENTICATING.
        CarSourceApi.create(requestQueue, callback).authenticateCarSource(sourceId);
    }

    public void getSearchList(String telephone, String token, String pn, ResponseCallback callback, Object tag) {
        CarSourceApi.create(requestQueue, callback).getSearchList(telephone, token, pn, tag);
    }

    public void loadHomeList(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).loadHomeList(params);
    }

    public void loadMyList(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).loadMyList(params);
    }

    public void loadSubscriptionList(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).loadSubscriptionList(params);
    }

    public void getHomePageDataByMap(Map<String, String> params, ResponseCallback callback) {
        UserApi.create(requestQueue, callback).getHomePageDataByMap(params);
    }

    public void queryCarSources(Map<String, String> params, ResponseCallback callback) {
        // The query methods from here on pass straight through to CarListApi. Each targets the
        // fixed URL chosen there, so check CarListApi for which endpoint a name maps to. None of
        // them sets a tag, so they cannot be cancelled by tag.
        CarListApi.create(requestQueue, callback).queryCarSources(params);
    }

    public void queryCarSourcesByBrand(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByBrand(params);
    }

    public void queryCarSourcesByModel(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByModel(params);
    }

    public void queryCarSourcesByPrice(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByPrice(params);
    }

    public void queryCarSourcesByType(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByType(params);
    }

    public void queryCarSourceList(Map<String, String> params, ResponseCallback callback) {
        // Hits the same list endpoint as getCarSourceList, but without a tag.
        CarListApi.create(requestQueue, callback).queryCarSourceList(params);
    }

    public void queryCarSourcesByColor(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByColor(params);
    }

    public void queryCarSourcesByLevel(Map<String, String> params, ResponseCallback callback) {
        // Unlike most of the list queries, this one and queryCarSourcesByRank go out as POSTs with
        // the map as form parameters.
        CarListApi.create(requestQueue, callback).queryCarSourcesByLevel(params);
    }

    public void queryCarSourcesByStatus(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByStatus(params);
    }

    public void queryCarSourcesByRegion(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByRegion(params);
    }

    public void queryCarSourcesByOwner(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByOwner(params);
    }

    public void queryCarSourcesByTag(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByTag(params);
    }

    public void queryCarSourcesByScore(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByScore(params);
    }

    public void queryCarSourcesByLabel(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByLabel(params);
    }

    public void queryCarSourcesByRank(Map<String, String> params, ResponseCallback callback) {
        CarListApi.create(requestQueue, callback).queryCarSourcesByRank(params);
    }

    public void saveCarSource(Map<String, String> params, ResponseCallback callback) {
        // POSTs the map as form parameters to the save endpoint.
        CarSourceApi.create(requestQueue, callback).saveCarSource(params);
    }

    public void loadUserSettings(Map<String, String> params, ResponseCallback callback) {
        // Goes to ApiUrls.USER_INFO_BY_IDS_URL as a GET.
        UserApi.create(requestQueue, callback).loadUserSettings(params);
    }
}
