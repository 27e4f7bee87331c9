/*
 * Stand-in for the Baidu location SDK's BDLocation (one position result), written from the app's
 * calls (utils/location/LocationUtils), not the vendor's code. The type codes are the stand-in's
 * own numbers: TYPE_POSITION for a position (a network fix), the two failure types, and the fix
 * types the app counts as a position.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 1;
    public static final int TypeNetWorkException = 2;
    public static final int TypeGpsLocation = 3;
    public static final int TypeOffLineLocation = 4;
    public static final int TypeNetWorkLocation = 0;
    static final int TYPE_POSITION = TypeNetWorkLocation;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
