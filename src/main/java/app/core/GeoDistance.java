/*
 * Computes the great-circle distance in metres between two longitude and latitude points, using
 * the haversine formula on a sphere of radius 6378137 m.
 */
package app.core;

public class GeoDistance {
    /**
     * 表示两点经纬度之间的距离
     * 输入参数：
     * lngX左侧经度值，latX表示左侧纬度值
     * lngY右侧经度值，latY表示右侧纬度值
     */
    public static double distance(double lngX, double latX, double lngY, double latY) {
        final double PI = Math.PI;
        final double EARTH_RADIUS = 6378137.0;

        double x1 = (PI * latX) / 180;
        double x2 = (PI * latY) / 180;

        double lat = x1 - x2;
        double lng = (lngX - lngY) * PI / 180;

        // One degree of longitude along the equator gives 6378137 × π / 180, about 111319 m.
        double dist = 2 * Math.asin(Math.sqrt(
                Math.sin(lat/2)*Math.sin(lat/2) + Math.cos(x1) * Math.cos(x2)
                        * Math.sin(lng / 2) * Math.sin(lng / 2)));
        dist = dist * EARTH_RADIUS;

        return dist;
    }
}
