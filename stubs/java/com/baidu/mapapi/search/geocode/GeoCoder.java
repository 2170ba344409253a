// Stand-in for the Baidu search SDK (not served): reverse geocoding answers one place at the given coordinates, named and addressed by them.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Place named by coordinates; Baidu looks up the real address.
	 */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		PoiInfo poi = new PoiInfo();
		poi.location = option.location;
		poi.name = option.location.latitude + "," + option.location.longitude;
		poi.address = poi.name;
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(Collections.singletonList(poi));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
