/*
 * The place table of the geocoding stand-in (com.amap.api.services.geocoder.GeocodeSearch and the location
 * client's address): named places with their formatted address, city and position.
 */
package com.amap.api.services.geocoder;

/**
 * Holds ten fixed named places and measures distance with the haversine formula; lookups pick
 * among these only, unlike AMap's search, which asks its server.
 */
public class Places {
    public static class Place {
        public final String name, address, city;
        public final double lat, lon;

        Place(String name, String address, String city, double lat, double lon) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.lat = lat;
            this.lon = lon;
        }
    }

    static final Place[] TABLE = {
            new Place("深圳市民中心", "广东省深圳市福田区福中三路市民中心", "深圳市", 22.543096, 114.057865),
            new Place("莲花山公园", "广东省深圳市福田区红荔路6030号莲花山公园", "深圳市", 22.553905, 114.059496),
            new Place("深圳会展中心", "广东省深圳市福田区福华三路111号深圳会展中心", "深圳市", 22.530933, 114.059281),
            new Place("华强北", "广东省深圳市福田区华强北路华强北商业街", "深圳市", 22.544611, 114.085908),
            new Place("东门步行街", "广东省深圳市罗湖区东门中路东门步行街", "深圳市", 22.547465, 114.119780),
            new Place("深圳北站", "广东省深圳市龙华区致远中路28号深圳北站", "深圳市", 22.609725, 114.029038),
            new Place("世界之窗", "广东省深圳市南山区深南大道9037号世界之窗", "深圳市", 22.534871, 113.973607),
            new Place("深圳湾公园", "广东省深圳市南山区滨海大道深圳湾公园", "深圳市", 22.517803, 113.951780),
            new Place("广州塔", "广东省广州市海珠区阅江西路222号广州塔", "广州市", 23.106399, 113.324475),
            new Place("天安门广场", "北京市东城区东长安街天安门广场", "北京市", 39.903177, 116.397755),
    };

    /** Distance in metres along the earth's surface. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public static Place nearest(double lat, double lon) {
        Place best = TABLE[0];
        for (Place p : TABLE) {
            // Strict less-than keeps the earlier entry on a tie.
            if (metres(lat, lon, p.lat, p.lon) < metres(lat, lon, best.lat, best.lon)) {
                best = p;
            }
        }
        return best;
    }
}
