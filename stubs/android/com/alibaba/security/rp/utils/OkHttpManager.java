// Stand-in for the Alibaba RP SDK's security-token fetch: there is no security service here, so no tokens.
package com.alibaba.security.rp.utils;

import java.util.HashMap;
import java.util.Map;

public class OkHttpManager {
    public static Map getSecTokenMapSync() {
        return new HashMap();
    }
}
