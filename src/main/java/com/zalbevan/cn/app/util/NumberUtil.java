package com.zalbevan.cn.app.util;

public class NumberUtil {

    /** Whether the number has at most two decimals. */
    public static boolean saveNum2(String number) {
        int dot = number.indexOf('.');
        return dot < 0 || number.length() - dot - 1 <= 2;
    }
}
