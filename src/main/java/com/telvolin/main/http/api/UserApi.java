/*
 * Builds the user-account and subscription requests on top of ApiRequest. Methods that carry
 * identity either take telephone and token from the caller or read them from PrefStore, then add
 * them to a fresh parameter map. Most send a GET; login, password reset and logout send a POST.
 * Replies flow through the inherited parsing, and the overrides here only delegate.
 */
package com.telvolin.main.http.api;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.telvolin.AppUtils;
import com.telvolin.ApiUrls;
import com.telvolin.PrefStore;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends ApiRequest {
    private UserApi(RequestQueue requestQueue, ResponseCallback callback) {
        super(requestQueue, callback);
    }

    public static UserApi create(RequestQueue requestQueue, ResponseCallback callback) {
        return new UserApi(requestQueue, callback);
    }

    public void sendUserInfo() {
        String url = ApiUrls.buildApiUrl("/api/user/Addinfo");
        String telephone = PrefStore.getPhoneNumber();
        // Device and channel ids come from the application context, so TelvolinApplication must be
        // initialised first.
        String udid = AppUtils.getDeviceId(TelvolinApplication.getInstance().getApplicationContext());
        String channels = AppUtils.getChannelId(TelvolinApplication.getInstance().getApplicationContext());
        String token = PrefStore.getLoginToken();

        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", telephone);
        params.put("udid", udid);
        params.put("channels", channels);
        params.put("token", token);

        // Sent as a GET, so all four values become query parameters of the URL.
        sendGet(url, params, null);
    }

    @Override
    public void handleResponse(String raw) {
        super.handleResponse(raw);
    }

    public void sendSmsCode(String mobileNumber, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/user/sendSmsCodeForRegistered");
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", mobileNumber);
        // Only the phone number is sent. The tag lets the caller cancel a pending request through
        // RequestQueue.cancelAll(tag).
        sendGet(url, params, tag);
    }

    public void login(String mobileNumber, String password) {
        String url = ApiUrls.buildApiUrl("/api/user/login");
        Map<String, String> params = new HashMap<>();
        params.put("telephone", mobileNumber);
        params.put("password", password);
        // A null body makes PostRequest form-encode the map, telephone and password together.
        sendPost(url, null, params, null);
    }

    public void getHomePageData(String otherUserMobile, String loginToken, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/user/getHomePageData");
        Map<String, String> params = new HashMap<>();
        // getHomePageDataByMap hits the same path with a caller-built map instead of these two
        // keys.
        params.put("telephone", otherUserMobile);
        params.put("token", loginToken);
        sendGet(url, params, tag);
    }

    public void resetPassword(String mobileNumber, String password, String smsCode, Object tag) {
        String url = ApiUrls.buildApiUrl("/api/user/resetPassword");
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("telephone", mobileNumber);
        // The server receives the SMS code under the key smsCheckCode.
        params.put("smsCheckCode", smsCode);
        sendPost(url, null, params, tag);
    }

    public void addSubscription(Map<String, String> params) {
        // This is a GET; the caller's map becomes its query string.
        sendGet(ApiUrls.buildApiUrl("/api/subscription/addSubscription"), params, null);
    }

    public void logout() {
        String url = ApiUrls.buildApiUrl("/api/user/logout");
        Map<String, String> params = new HashMap<>();
        // Reads the stored credentials at call time, so logout must run before they are cleared
        // from PrefStore.
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        sendPost(url, null, params, null);
    }

    public void checkSubscriptionExisted(Map<String, String> params) {
        // GET to the subscription existence check, using the caller's map.
        sendGet(ApiUrls.buildApiUrl("/api/subscription/IsExisted"), params, null);
    }

    public void loadHomeList(Map<String, String> params) {
        // The list loaders below send the caller's map as a GET query to fixed ApiUrls constants.
        sendGet(ApiUrls.OTHER_HOME_PAGE_URL, params, null);
    }

    public void loadMyList(Map<String, String> params) {
        sendGet(ApiUrls.CAR_SOURCE_COUNT_BY_STATUS_URL, params, null);
    }

    public void loadSubscriptionList(Map<String, String> params) {
        sendGet(ApiUrls.OFFICIAL_USER_URL, params, null);
    }

    public void getHomePageDataByMap(Map<String, String> params) {
        sendGet(ApiUrls.buildApiUrl("/api/user/getHomePageData"), params, null);
    }

    public void loadUserSettings(Map<String, String> params) {
        sendGet(ApiUrls.USER_INFO_BY_IDS_URL, params, null);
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
