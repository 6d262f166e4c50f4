/*
 * Part of the stand-in for the Baidu location and search services: the small table of named places
 * (around the app's default position in Nanjing) that the location, geocoding and suggestion
 * stand-ins answer from in place of the vendor's servers.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    /** Places farther than this (metres) from a point are out of reach. */
    public static final double REACH = 3000;

    public static final class Place {
        public final String name, address, district, street;
        public final String province = "江苏省", city = "南京市";
        public final LatLng location;

        Place(String name, String street, String number, String district, double lat, double lng) {
            this.name = name;
            this.street = street;
            this.address = district + street + number;
            this.district = district;
            this.location = new LatLng(lat, lng);
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    private static void add(String name, String street, String number, String district, double lat, double lng) {
        PLACES.add(new Place(name, street, number, district, lat, lng));
    }

    static {
        add("雨花客厅", "雨花大道", "2号", "雨花台区", 31.97940, 118.75890);
        add("雨花台区人民政府", "雨花大道", "12号", "雨花台区", 31.98120, 118.76010);
        add("雨花广场", "雨花大道", "8号", "雨花台区", 31.97810, 118.75710);
        add("南京南站", "玉兰路", "98号", "雨花台区", 31.96880, 118.79770);
        add("雨花台风景区", "雨花路", "215号", "雨花台区", 31.99330, 118.77950);
        add("花神庙地铁站", "宁丹路", "1号", "雨花台区", 31.97240, 118.76500);
        add("安德门地铁站", "宁丹路", "36号", "雨花台区", 31.98700, 118.76280);
        add("软件大道", "软件大道", "101号", "雨花台区", 31.97520, 118.76950);
        add("天隆寺地铁站", "宁丹路", "168号", "雨花台区", 31.96570, 118.76640);
        add("雨花台区图书馆", "雨花东路", "6号", "雨花台区", 31.98350, 118.75550);
        add("西善桥中学", "西善桥南路", "19号", "雨花台区", 31.97010, 118.74120);
        add("铁心桥菜场", "铁心桥街", "55号", "雨花台区", 31.96320, 118.77480);
        add("宁南小区", "宁南大道", "66号", "雨花台区", 31.98600, 118.77220);
        add("雨花西路公园", "雨花西路", "3号", "雨花台区", 31.98900, 118.75100);
        add("景明佳园", "文景路", "20号", "雨花台区", 31.97600, 118.77560);
        add("石杨路公交站", "石杨路", "88号", "雨花台区", 31.97990, 118.76580);
        add("赛虹桥菜场", "赛虹桥路", "12号", "秦淮区", 31.99680, 118.76560);
        add("应天大街高架口", "应天大街", "900号", "建邺区", 31.99850, 118.75320);
        add("凤凰西街社区", "凤凰西街", "33号", "建邺区", 31.99400, 118.74900);
        add("江东南路家居广场", "江东南路", "5号", "建邺区", 31.99020, 118.73850);
        add("雨润大街超市", "雨润大街", "26号", "建邺区", 31.98600, 118.73600);
        add("岱山保障房小区", "岱山北路", "10号", "雨花台区", 31.95400, 118.74800);
        add("梅山医院", "梅山街", "2号", "雨花台区", 31.95600, 118.73300);
        add("板桥菜场", "板桥街", "7号", "雨花台区", 31.94200, 118.69800);
        add("新街口", "中山路", "1号", "秦淮区", 32.04160, 118.78410);
        add("夫子庙", "贡院街", "152号", "秦淮区", 32.02100, 118.78860);
        add("南京站", "龙蟠路", "111号", "玄武区", 32.08850, 118.79790);
        add("河西万达广场", "江东中路", "98号", "建邺区", 32.03820, 118.73600);
    }

    private PlaceTable() {
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = Math.PI / 180;
        double h = Math.pow(Math.sin((b.latitude - a.latitude) * r / 2), 2)
                + Math.cos(a.latitude * r) * Math.cos(b.latitude * r)
                * Math.pow(Math.sin((b.longitude - a.longitude) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The places within reach of the point, nearest first. */
    public static List<Place> near(final LatLng point) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (distance(point, p.location) <= REACH) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(point, p.location)));
        return found;
    }

    /** The places whose name contains the keyword, in table order. */
    public static List<Place> named(String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (!keyword.isEmpty() && p.name.contains(keyword)) {
                found.add(p);
            }
        }
        return found;
    }
}
