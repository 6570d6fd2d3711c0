/*
 * Reports whether system location is on; either the GPS or the network provider counts, and no
 * location manager counts as off.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationServiceButtonUtil {

    /**
     * 系统定位开关是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
