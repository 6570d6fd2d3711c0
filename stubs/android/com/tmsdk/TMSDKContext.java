// Stand-in for Tencent TMSDK's context (com.tmsdk.TMSDKContext): a device GUID made once per install run.
package com.tmsdk;

import java.util.UUID;

public class TMSDKContext {
    private static final String GUID = UUID.randomUUID().toString().replace("-", "");

    public static String getGUID() {
        return GUID;
    }
}
