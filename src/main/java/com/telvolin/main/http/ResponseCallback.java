/*
 * Receives a request's outcome: a parsed TelvolinHttpResponse on success, an HttpError otherwise.
 */
package com.telvolin.main.http;

import com.telvolin.main.http.response.TelvolinHttpResponse;

public interface ResponseCallback {
    void onSuccess(TelvolinHttpResponse response);
    void onError(HttpError error);
}
