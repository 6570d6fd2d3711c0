/*
 * Computes the lowercase 32-character hex MD5 of the string's default-charset bytes with the
 * platform MessageDigest; any exception, including a null argument, is caught and yields null.
 */
package com.zalbevan.cn.app.sign_util;

import java.security.MessageDigest;

public class EncryptUtil {
    // MD5 hex digest of the string; null if the digest can't be computed
    public static String encrypt(String str) {
        StringBuffer sb = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(str.getBytes());
            byte b[] = md.digest();
            int i;
            sb = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 becomes 255, and values below 16 get a leading zero
                // so each byte yields exactly two hex digits: 10 gives "0a".
                if (i < 0)
                    i += 256;
                if (i < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb == null ? null : sb.toString();
    }
}
