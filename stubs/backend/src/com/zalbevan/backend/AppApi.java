/* Backend stand-in: the app's version and the start-up popup notice (see Backend). */
package com.zalbevan.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppApi {
    /** The newest app version the server offers, and where on this server to get it (a placeholder). */
    public String latestVersion = "1.0.0", pkgUrl = "/download/zalbevan.apk", remark = "修复已知问题", forced = "0";
    /** 1 = show the popup notice at start. */
    public int popupStatus = 1;
    public String popupContent = "欢迎使用，完成任务即可获得奖励";

    AppApi(Backend b) {
        b.route("/api/anon/app/getNewVersion", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pkgUrl", req.host + pkgUrl);
            d.put("forced", forced);
            d.put("remark", remark);
            d.put("version", latestVersion);
            String asked = req.get("version");
            d.put("newVersionToReq", String.valueOf(asked != null && compare(asked, latestVersion) >= 0));
            return d;
        });
        b.route("/api/anon/basic/getPopupNotice", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("popupStatus", popupStatus);
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("content", popupContent);
            d.put("popupNotice", notice);
            return d;
        });
        b.app = this;
    }

    /** Compares dotted versions numerically ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }
}
