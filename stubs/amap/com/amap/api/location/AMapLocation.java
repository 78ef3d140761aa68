// Stand-in for AMap's AMapLocation (com.amap.api.location): a fix (an android.location.Location)
// with its error code (0 = success) and the city and district it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No fix: there is no position the device knows (or no permission to read it). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }
}
