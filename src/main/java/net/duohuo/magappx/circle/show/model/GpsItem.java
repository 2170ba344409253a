/*
 * Holds a latitude/longitude pair. It is set once in the constructor and only read back through
 * the two getters.
 */
package net.duohuo.magappx.circle.show.model;

/**
 * 转换后的经纬度
 */
public class GpsItem {

    private double wgLat;
    private double wgLon;

    public GpsItem(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
