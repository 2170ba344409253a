// Stand-in for the Baidu location SDK (not served): fix options; the position comes from a setting, so they change nothing.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}
}
