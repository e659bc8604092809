/*
 * Turns a Volley failure into a user-facing message drawn from string resources, and reports
 * whether the server answered 403. getMessage picks a category from the error's runtime type. For
 * server or auth failures it hands off to buildErrorMessage, which refines the text by HTTP status
 * code.
 */
package com.telvolin.main.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.http.response.JsonParseError;

public class HttpError {
    /**
     * Public and may be null. In that case getMessage falls through to the unknown-error text,
     * because every instanceof test on null is false, and isForbidden returns false.
     */
    public VolleyError volleyError;

    public HttpError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    /**
     * Only the status code matters here. 404, 422, 500 and 401 share the server text with "状态码："
     * and the code appended, so a 500 yields that text ending in 500. 403 gets the forbidden text
     * with no code. Any other code, such as 502, gets the default text followed by 502. The cast
     * assumes a VolleyError, which is what getMessage passes.
     */
    private String buildErrorMessage(Object e, Context context) {
        String errorMsg = "";
        NetworkResponse response = ((VolleyError) e).networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                case 404:
                case 422:
                case 500:
                case 401:
                    errorMsg = context.getResources().getString(R.string.error_of_server) + "状态码：" + response.statusCode;
                    break;
                case 403:
                    errorMsg = context.getResources().getString(R.string.error_of_forbidden);
                    break;
                default:
                    errorMsg = context.getResources().getString(R.string.error_of_default) + response.statusCode;
                    break;
            }
        } else {
            // Without a network response there is no status code to report, so the unknown text is
            // used.
            errorMsg = context.getResources().getString(R.string.error_of_unknown);
        }
        return errorMsg;
    }

    private boolean isNetworkError(Object e) {
        return (e instanceof NetworkError) || (e instanceof NoConnectionError);
    }

    private boolean isServerError(Object e) {
        // AuthFailureError is grouped with server errors, so a reply that carries a response still
        // gets a status-specific message.
        return (e instanceof ServerError) || (e instanceof AuthFailureError);
    }

    /**
     * Checks run in this order and the first match wins. Needs TelvolinApplication to be initialised.
     */
    public String getMessage() {
        String ret = "";
        if (volleyError instanceof TimeoutError)
            ret = TelvolinApplication.getInstance().getApplicationContext().getResources().getString(R.string.error_of_timeout);
        else if (isServerError(volleyError))
            ret = buildErrorMessage(volleyError, TelvolinApplication.getInstance().getApplicationContext());
        else if (isNetworkError(volleyError))
            ret = TelvolinApplication.getInstance().getApplicationContext().getResources().getString(R.string.error_of_network);
        else if (isParseError(volleyError))
            ret = TelvolinApplication.getInstance().getApplicationContext().getResources().getString(R.string.error_of_parse);
        else
            ret = TelvolinApplication.getInstance().getApplicationContext().getResources().getString(R.string.error_of_unknown);
        return ret;
    }

    public boolean isParseError(VolleyError e) {
        return e instanceof JsonParseError;
    }

    public boolean isForbidden() {
        // Checks the status directly, whatever the error's type, and guards each step against
        // null.
        return (volleyError != null) && (volleyError.networkResponse != null) && (volleyError.networkResponse.statusCode == 403);
    }
}
