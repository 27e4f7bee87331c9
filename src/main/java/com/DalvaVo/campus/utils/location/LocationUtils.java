/*
 * Wraps the Baidu location SDK as a one-shot position lookup behind a lazily created singleton.
 * init must run first: it builds the LocationClient, attaches the inner listener and sets
 * high-accuracy, GPS-enabled options with address lookup. start then records the caller's result
 * listener and starts the client. The first fix received stops the client and goes to that
 * listener, either as latitude, longitude and address strings or, after a toast, as a failure.
 */
package com.DalvaVo.campus.utils.location;

import android.content.Context;
import android.widget.Toast;

import com.DalvaVo.campus.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {
    private static LocationUtils locationUtils;

    private LocationUtils() {
    }

    public static LocationUtils getInsTance() {
        if (locationUtils == null) {
            locationUtils = new LocationUtils();
        }
        return locationUtils;
    }

    //..............................................定位
    private MyLocationResultListener myLocationResultListener;

    public interface MyLocationResultListener {
        void onSuc(String latitude, String longitude, String address);

        void onFal();
    }

    private LocationClient mLocationClient = null;
    private Context context;
    private BDLocationListener myListener = new MyLocationListener();


    public void init(Context context) {
        this.context = context;
        // -----------location config ------------
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // 设置是否使用gps 默认false
        option.setOpenGps(true);
        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        // 设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        // 设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    public void start(MyLocationResultListener myLocationResultListener) {
        // Only the most recent caller is kept, so a second start before a result arrives replaces
        // the first and only the later caller is told.
        this.myLocationResultListener = myLocationResultListener;
        // Before init, mLocationClient is null, so this call stores the listener but requests
        // nothing and no callback ever comes.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    public class MyLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 只有GPS、网络或离线定位结果视为定位成功，其余均为定位失败
            if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation && bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                // Stopping before reporting makes each start produce a single result; a new lookup
                // needs another start call.
                mLocationClient.stop();
                Toast.makeText(context, context.getString(R.string.fail_location), Toast.LENGTH_SHORT).show();
                myLocationResultListener.onFal();
            } else {
                mLocationClient.stop();
                // Coordinates become text through String.valueOf, so a latitude of 31.5 arrives as
                // "31.5".
                myLocationResultListener.onSuc(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), bdLocation.getAddrStr());
            }

        }
    }
}
