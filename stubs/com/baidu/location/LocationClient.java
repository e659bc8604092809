// Stand-in for the Baidu location SDK's client (a positioning device; outside code, no registry
// serves it). There is no device here: start() reports one position, taken from the system property
// telvolin.location = "lat,lng[,address]" (default: People's Square, Shanghai), to the registered
// listeners on the main looper, as the real client calls back on the UI thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "telvolin.location";
    static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市黄浦区人民大道";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = readLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",", 3);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String address = parts.length > 2 ? parts[2].trim() : null;
            return new BDLocation(lat, lng, address);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be lat,lng[,address]: " + value, e);
        }
    }
}
