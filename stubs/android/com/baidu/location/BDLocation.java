/* Stand-in for Baidu's location result: a plain value holder. */
package com.baidu.location;

public class BDLocation {
    private String province, city, cityCode;
    private double latitude, longitude;

    public BDLocation(String province, String city, String cityCode, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
