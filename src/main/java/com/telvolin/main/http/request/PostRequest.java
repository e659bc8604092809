/*
 * Volley POST that sends either a raw string body or, when the body is null, the parameter map
 * through Volley's form encoding.
 */
package com.telvolin.main.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

public class PostRequest extends BaseRequest {
    private String body;
    private Map<String, String> params;
    private String url2;

    public PostRequest(String url, String body, Map<String, String> params, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, url, responseListener, errorListener);
        this.url2 = url;
        this.body = body;
        this.params = params;
    }

    public String getBodyText() {
        return body;
    }

    public Map<String, String> getParamsMap() {
        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no body, Volley's Request.getBody form-encodes getParams, so params become the
        // body. Otherwise the string's bytes in the platform default charset are sent, and params
        // are not.
        if (this.body == null)
            return super.getBody();
        else
            return this.body.getBytes();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (this.params == null)
            return super.getParams();
        else
            return this.params;
    }
}
