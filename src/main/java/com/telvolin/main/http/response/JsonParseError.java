/*
 * Error type raised when a response cannot be parsed as JSON, built with no cause, with the
 * network response, or with a throwable.
 */
package com.telvolin.main.http.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class JsonParseError extends VolleyError {
	private static final long serialVersionUID = 1L;
	public JsonParseError() {}

    public JsonParseError(NetworkResponse response) {
        super(response);
    }

    public JsonParseError(final Throwable cause) {
        super(cause);
    }
}
