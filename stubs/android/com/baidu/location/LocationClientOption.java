/* Stand-in for Baidu's location options: kept, not acted on (see LocationClient). */
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
