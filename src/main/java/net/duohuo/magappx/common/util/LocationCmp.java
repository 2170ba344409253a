/*
 * Requests one position from the Baidu location SDK in bd09ll coordinates with GPS allowed. The
 * first result stops the client and goes to the caller, or null if positioning failed.
 */
package net.duohuo.magappx.common.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.duohuo.core.ioc.Ioc;

/**
 * 单次定位(百度)，定位失败时回调 null
 */
public class LocationCmp {

    public void getLocation(final BDLocationListener listener) {
        // A new client is created for each call, so concurrent calls do not share state.
        final LocationClient client = new LocationClient(Ioc.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback is what limits this to a single fix.
                client.stop();
                // 定位失败时坐标为 Double.MIN_VALUE
                boolean ok = location != null && location.getLatitude() != Double.MIN_VALUE;
                listener.onReceiveLocation(ok ? location : null);
            }
        });
        // Positioning begins only here, after the option and listener are set, so the listener
        // cannot miss the result.
        client.start();
    }
}
