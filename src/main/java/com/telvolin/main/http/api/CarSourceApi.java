/*
 * Builds the car-source requests. List and search queries go out as GETs with telephone, token and
 * optional paging parameters, while saving and status changes are POSTs whose values end up as
 * form parameters. The three status methods share the change-status endpoint and differ only in
 * the status value. They read the phone number and login token from PrefStore at call time rather
 * than taking them as arguments.
 */
package com.telvolin.main.http.api;

import com.android.volley.RequestQueue;
import com.telvolin.ApiUrls;
import com.telvolin.PrefStore;
import com.telvolin.main.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class CarSourceApi extends ApiRequest {
    private CarSourceApi(RequestQueue requestQueue, ResponseCallback callback) {
        super(requestQueue, callback);
    }

    public static CarSourceApi create(RequestQueue requestQueue, ResponseCallback callback) {
        return new CarSourceApi(requestQueue, callback);
    }

    /**
     * The reply goes to the callback given to create.
     */
    public void getPopShow(String telephone, String token, ResponseCallback callback) {
        String url = ApiUrls.buildApiUrl("/api/popShow/getPopShow");
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("token", token);
        sendGet(url, params, null);
    }

    public void getFriendCarSourceList(String telephone, String token, String pn, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/friendShip/getFriendCarSourceList");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("token", token);
        // pn is passed through as given; a null value is stored in the map like any other.
        params.put("pn", pn);
        sendGet(url, params, tag);
    }

    public void saveCarSource(Map<String, String> params) {
        // The caller's map is the whole request: it is POSTed with a null body, so it is
        // form-encoded.
        sendPost(ApiUrls.buildApiUrl("/api/carSource/saveCarSource"), null, params, null);
    }

    public void getCarSourceList(Map<String, String> params, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/carSource/getList");
        sendGet(url, params, tag);
    }

    public void deleteCarSource(String sourceId) {
        String url = ApiUrls.buildApiUrl("/api/carSource/changeStatus");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        // The status string is the only thing that sets this apart from offlineCarSource and
        // authenticateCarSource.
        params.put("status", "DELETED");
        params.put("id", sourceId);
        sendPost(url, null, params, null);
    }

    public void getSearchList(String telephone, String token, String pn, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/subscription/getSearchList");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("token", token);
        params.put("pn", pn);
        // Same parameters as getFriendCarSourceList, sent to the subscription search endpoint with
        // the caller's tag.
        sendGet(url, params, tag);
    }

    public void offlineCarSource(String sourceId) {
        String url = ApiUrls.buildApiUrl("/api/carSource/changeStatus");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("status", "OFFLINE");
        params.put("id", sourceId);
        sendPost(url, null, params, null);
    }

    public void authenticateCarSource(String sourceId) {
        String url = ApiUrls.buildApiUrl("/api/carSource/changeStatus");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("status", "AUTHENTICATING");
        params.put("id", sourceId);
        sendPost(url, null, params, null);
    }
}
