/*
 * Gets the device position through the Baidu LocationClient and turns coordinates into address
 * data through a Baidu geocoder HTTP endpoint. startLocating creates or reuses one client,
 * registers a listener that holds this helper, and requests periodic fixes. stopLocating stops and
 * drops the client, so the next start builds a new one. formatLatLng produces the coordinate
 * string that geocode places into the request URL; geocode blocks on the network, so it belongs
 * off the UI thread.
 */
package com.telvolin.post;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telvolin.Logger;

import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Location helper: gets the current position through the Baidu location client
 * and looks up address information for it.
 */
public class LocationHelper {

    private static String apiKey = "";
    /**
     * Built once when the class loads, so apiKey's value at that moment is baked in; the remaining
     * %s receives the coordinate string.
     */
    private static String geocodeUrl = "http://api.map.baidu.com/geocoder?output=json&location=%s&key=" + apiKey;
    /**
     * Created with this helper, so location fixes can be routed back through the helper and its
     * callback.
     */
    private BDLocationListener locationListener = new BaiduLocationListener(this);
    private LocationClient locationClient;
    private Context appContext;
    LocationCallback callback;

    public LocationHelper(Context context, LocationCallback callback) {
        // Keeps the application context, so the LocationClient built later is tied to the
        // application rather than to the caller's Context.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Joins the two values with a comma using their plain string form; for example, 39.9 and 116.4
     * give "39.9,116.4".
     */
    public String formatLatLng(double latitude, double longitude) {
        return String.format(Locale.US, "%s,%s", latitude, longitude);
    }

    /**
     * Returns the "result" object only when the HTTP status is 200 and the JSON status equals "ok"
     * in any letter case. Every other outcome, including any exception while sending or parsing,
     * gives null.
     */
    public JSONObject geocode(String lngAndLat) {

        try {
            String geoResultUrl = String.format(geocodeUrl, lngAndLat);
            Logger.logDebug("location info url = " + geoResultUrl);
            HttpGet httpGet = new HttpGet(geoResultUrl);

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
                JSONObject jsonResponse = new JSONObject(strResult);
                Logger.logDebug("location info response = " + jsonResponse.toString());
                String status = jsonResponse.getString("status").toLowerCase(Locale.CHINA);
                if (TextUtils.equals(status, "ok")) {
                    return jsonResponse.getJSONObject("result");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }

    public void startLocating() {
        // A running client makes this call a no-op, so repeated starts don't register the listener
        // twice.
        if (locationClient == null) {
            locationClient = new LocationClient(appContext);
        } else {
            if (locationClient.isStarted()) {
                return;
            }
        }

        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        // A fix is requested every 10000 ms, that is, every ten seconds, until stopLocating is
        // called.
        option.setScanSpan(10000);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void stopLocating() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            // Clearing the reference makes the next startLocating build a new client and register
            // the listener on it.
            locationClient = null;
        }
    }
}
