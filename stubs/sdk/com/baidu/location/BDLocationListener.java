/*
 * Stand-in for the Baidu location SDK's BDLocationListener, written from the app's calls
 * (utils/location/LocationUtils), not the vendor's code.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation bdLocation);
}
