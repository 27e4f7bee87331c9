/*
 * Stand-in for the Baidu location SDK's LocationClient (the device's position), written from the
 * app's calls (utils/location/LocationUtils), not the vendor's code. start() hands each
 * registered listener, on the main thread, the position in the system property
 * "baidu.location" ("lat,lng,address", e.g. "39.99,116.31,北京市海淀区"); with none set, a
 * BDLocation of type TypeCriteriaException (no position could be had). Nothing comes after stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation location = read(System.getProperty("baidu.location"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation read(String setting) {
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
        String[] parts = setting.split(",", 3);
        return new BDLocation(BDLocation.TYPE_POSITION, Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
    }
}
