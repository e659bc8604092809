/*
 * Volley GET whose parameters are appended to the URL as a UTF-8 encoded query string before the
 * base class sees it.
 */
package com.telvolin.main.http.request;

import com.android.volley.Response;
import com.telvolin.common.CommonUtils;

import java.util.Map;

public class GetRequest extends BaseRequest {

    public GetRequest(String url, Map<String, String> params, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(url, params), responseListener, errorListener);
    }

    /**
     * Static because it runs inside the super call; a null map leaves the URL unchanged.
     */
    private static String buildUrl(String url, Map<String, String> params) {
        if (params != null)
            return url + "?" + CommonUtils.encodeQueryString(params, "UTF-8");
        else
            return url;
    }
}
