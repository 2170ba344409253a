/*
 * Holds a latitude and a longitude in private fields with getters and setters; both stay 0.0 until
 * set.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 当前定位
 */
public class LocationBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
