package com.zalbevan.cn.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormatUtil {

    /** An amount with two decimals, rounded half up ("12.5" → "12.50"); empty → "0.00"; not a number → as given. */
    public static String StringFormatWithYuan(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
