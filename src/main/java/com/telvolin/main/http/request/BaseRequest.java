/*
 * Common Volley request type for the app. It carries the reply as a String, applies either custom
 * or shared headers, fixes the timeout with no retries and decodes the body, unzipping it when the
 * server says gzip. It also stores start and end timestamps that ApiRequest sets around the call
 * to log latency; they stay 0 until set.
 */
package com.telvolin.main.http.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvolin.AppUtils;
import com.telvolin.Logger;

import java.util.Iterator;
import java.util.Map;

public class BaseRequest extends Request<String> {
    private final Response.Listener<String> responseListener;//请求监听
    private Map<String, String> customHeaders;

    private Map<String, String> responseHeaders;
    /**
     * Static, so one timeout applies to every request of every subclass.
     */
    private static int timeoutMs = 15000;
    protected String url;

    private long startTime = 0;
    private long endTime = 0;

    public BaseRequest(int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.url = url;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected void notifyResponse(String response) {
        // Volley calls deliverResponse with the parsed string, which lands here and reaches
        // ApiRequest.onResponse.
        responseListener.onResponse(response);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    @Override
    protected void deliverResponse(String response) {
        notifyResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        // Custom headers replace the common ones entirely rather than being merged; an empty map
        // counts as absent.
        if (this.customHeaders != null
                && this.customHeaders.size() != 0) {
            headers = this.customHeaders;
        } else {
            headers = AppUtils.getCommonHeaders();
        }

        Iterator iter = headers.entrySet().iterator();
        Logger.logDebug("" + getUrl() + "请求头");
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
        }

        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 15000 ms per attempt, zero retries and a backoff multiplier of 0, so each request is
        // tried exactly once.
        return new DefaultRetryPolicy(timeoutMs, 0, 0f);
    }

    /**
     * Returns the url field, which for a GET already includes the query string built by
     * GetRequest.
     */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String data = null;
        try {
            this.responseHeaders = response.headers;
            String charset = HttpHeaderParser.parseCharset(response.headers);
            String encoding = response.headers.get("Content-Encoding");
            Logger.logDebug("charset = " + charset + "  encoding==" + encoding);
            Logger.logDebug("解压前大小" + response.data.length);
            // Only an exact "gzip" value triggers decompression; any other encoding is decoded as
            // is.
            if (encoding != null && encoding.equals("gzip")) {
                byte[] bytes = response.data;
                bytes = AppUtils.gunzip(bytes);
                Logger.logDebug("解压后大小" + bytes.length);
                data = new String(bytes, charset);
            } else {
                data = new String(response.data, charset);
            }
        } catch (Exception e) {
            // Any failure above, such as an unknown charset name or a gunzip error, lands here.
            // The original bytes are then decoded with the platform default charset.
            data = new String(response.data);
        }
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
