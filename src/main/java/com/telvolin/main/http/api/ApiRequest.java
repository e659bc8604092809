/*
 * Base for the API classes. It builds a GET or POST BaseRequest that points back at itself as both
 * Volley listeners, then logs it, stamps a start time and queues it. On delivery, handleResponse
 * stamps the end time, logs the latency, parses the raw string with ResponseJsonParser and hands
 * the result to the callback. Network failures and parse failures both end in callback.onError,
 * wrapped in HttpError.
 */
package com.telvolin.main.http.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.request.BaseRequest;
import com.telvolin.main.http.request.GetRequest;
import com.telvolin.main.http.request.PostRequest;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.JsonParseError;
import com.telvolin.main.json.ResponseJsonParser;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements Response.ErrorListener, Response.Listener {
    protected RequestQueue requestQueue;
    protected ResponseCallback callback;

    /**
     * Holds only the most recently built request and is read when the reply arrives, so an
     * instance should carry one request at a time. The create methods of the API classes make a
     * new instance per call, which keeps that true.
     */
    protected BaseRequest lastRequest;

    public ApiRequest(RequestQueue requestQueue, ResponseCallback callback) {
        this.requestQueue = requestQueue;
        this.callback = callback;
    }

    private void dispatch(BaseRequest request) {
        if (request.getMethod() == Request.Method.POST) {
            Logger.logDebug("post请求： " + request.getUrl());
            String btext = ((PostRequest) request).getBodyText();
            Map<String, String> param = ((PostRequest) request).getParamsMap();
            btext = btext == null ? "" : btext;
            String paramText = "";
            if (param != null) {
                // credentials are masked before the parameters are logged
                Map<String, String> logged = new HashMap<>(param);
                if (logged.containsKey("password")) logged.put("password", "***");
                if (logged.containsKey("token")) logged.put("token", "***");
                paramText = CommonUtils.buildQueryString(logged);
            }
            Logger.logDebug("请求内容： " + btext);
            Logger.logDebug("请求参数： " + paramText);
        } else if (request.getMethod() == Request.Method.GET) {
            Logger.logDebug("get请求： " + request.getUrl());
        }
        // lastRequest was set by the build method just before this, so the stamp lands on the
        // request being queued.
        lastRequest.setStartTime(System.currentTimeMillis());
        requestQueue.add(request);
    }

    private GetRequest buildGetRequest(String url, Map<String, String> param, Object tag) {
        GetRequest request = new GetRequest(url, param, this, this);
        if (tag != null)
            request.setTag(tag);
        this.lastRequest = request;
        return request;
    }

    private PostRequest buildPostRequest(String url, String body, Map<String, String> param, Object tag) {
        PostRequest request = new PostRequest(url, body, param, this, this);
        if (tag != null)
            request.setTag(tag);
        this.lastRequest = request;
        return request;
    }

    public void handleResponse(String raw) {
        // Timing and logging run even when callback is null; only the parsing is skipped in that
        // case.
        lastRequest.setEndTime(System.currentTimeMillis());
        Logger.logDebug("耗时:" + (lastRequest.getEndTime() - lastRequest.getStartTime()) + "ms,响应数据：" + raw);
        if (this.callback != null) {
            TelvolinHttpResponse response = null;
            try {
                response = ResponseJsonParser.parseHttpResponse(raw);
            } catch (Exception e) {
                e.printStackTrace();
                // Routes the failure through the same path as a network error, so the callback
                // sees an HttpError whose isParseError is true. The return keeps onSuccess from
                // also firing.
                onErrorResponse(new JsonParseError(e));
                return;
            }
            // Exceptions thrown inside onSuccess are outside the try and are not turned into parse
            // errors.
            this.callback.onSuccess(response);
        }
    }

    public void sendPost(String url, String body, Map<String, String> param, Object tag) {
        dispatch(buildPostRequest(url, body, param, tag));
    }

    public void sendGet(String url, Map<String, String> param, Object tag) {
        dispatch(buildGetRequest(url, param, tag));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (this.callback != null) {
            HttpError httpError = new HttpError(volleyError);
            this.callback.onError(httpError);
        }
    }

    @Override
    public void onResponse(Object o) {
        // The cast holds because BaseRequest is a Request<String>, so Volley delivers strings
        // here.
        handleResponse((String) o);
    }
}
