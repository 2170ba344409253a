/*
 * Converts Baidu BD-09 coordinates to GCJ-02 and, when requested, on to approximate WGS-84. The
 * first step undoes BD-09's fixed offset and rotation. The second step computes the GCJ-02 offset
 * at that point with the standard polynomial-and-sine formulas, converts it from metres to
 * degrees, and subtracts it.
 */
package net.duohuo.magappx.common.util;

import net.duohuo.magappx.circle.show.model.GpsItem;

/**
 * 百度坐标(BD-09)转换
 */
public class PositionUtil {

    /**
     * Ellipsoid semi-major axis in metres, used with ee in the GCJ-02 offset formulas.
     */
    static final double a = 6378245.0;
    /**
     * Squared eccentricity of that ellipsoid.
     */
    static final double ee = 0.00669342162296594323;
    /**
     * Scaled pi used by the BD-09 rotation terms.
     */
    static final double x_pi = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 转 GCJ-02；有谷歌地图 key 时再转成 WGS-84
     */
    public static GpsItem convertLatLongFromBD(boolean hasGoogleMapKey, double lat, double lng) {
        // Removes BD-09's constant shift before undoing its radius and angle distortion.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        // Points outside this rough bounding box of China have no GCJ-02 offset, so the GCJ-02
        // result is returned as it is. It is also returned when no Google map key is present.
        if (!hasGoogleMapKey || gcjLng < 72.004 || gcjLng > 137.8347 || gcjLat < 0.8293 || gcjLat > 55.8271) {
            return new GpsItem(gcjLat, gcjLng);
        }
        // The formulas take coordinates relative to longitude 105, latitude 35.
        double dLat = transformLat(gcjLng - 105.0, gcjLat - 35.0);
        double dLng = transformLon(gcjLng - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Turns the metre offset into degrees of latitude using the meridian radius of curvature
        // at this latitude.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        // Turns it into degrees of longitude using the parallel's radius, which shrinks with
        // cos(latitude).
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        // Subtracts the offset computed at the GCJ-02 point, a one-step approximation of the
        // inverse.
        return new GpsItem(gcjLat - dLat, gcjLng - dLng);
    }

    /**
     * Latitude offset before scaling: a polynomial in the relative coordinates plus sine terms. x
     * and y are relative to longitude 105, latitude 35.
     */
    static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat, with its own coefficients and sine terms in x.
     */
    static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
