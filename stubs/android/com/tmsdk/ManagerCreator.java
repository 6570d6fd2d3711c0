// Stand-in for Tencent TMSDK's manager factory (com.tmsdk.ManagerCreator): one instance per manager class.
package com.tmsdk;

import java.util.HashMap;
import java.util.Map;

public class ManagerCreator {
    private static final Map<Class<?>, Object> managers = new HashMap<>();

    public static synchronized <T> T getManager(Class<T> c) {
        Object m = managers.get(c);
        if (m == null) {
            try {
                m = c.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(c.getName(), e);
            }
            managers.put(c, m);
        }
        return c.cast(m);
    }
}
