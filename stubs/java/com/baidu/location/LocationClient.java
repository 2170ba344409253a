// Stand-in for the Baidu location SDK (not served): the position is the system property "baidu.location" ("latitude,longitude[,city]"); without it, no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = location();
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Reports one fix to the listeners on the main thread. */
	public void start() {
		// Reports one fix from the property; Baidu's client locates the device itself.
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}

	private static BDLocation location() {
		String setting = System.getProperty("baidu.location");
		if (setting == null) {
			return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null);
		}
		String[] parts = setting.split(",", 3);
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
	}
}
