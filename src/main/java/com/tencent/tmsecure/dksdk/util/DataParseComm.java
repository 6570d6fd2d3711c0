/*
 * Turns JSON strings into ResponseInfo and SetInfo beans. Both parsers return null for a null or
 * empty string and otherwise return a new bean. Each bean field is set only when its key is
 * present and not JSON null. The first parse error ends filling and is printed, but the partly
 * filled bean is still returned, so later fields keep their defaults.
 */
package com.tencent.tmsecure.dksdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmsecure.dksdk.Bean.ControlAdInfo;
import com.tencent.tmsecure.dksdk.Bean.ResponseInfo;
import com.tencent.tmsecure.dksdk.Bean.SetInfo;
import com.tencent.tmsecure.dksdk.Bean.ShowAdInfo;

import org.json.JSONObject;

public class DataParseComm {

    /**
     * 请求返回数据处理
     **/
    public static ResponseInfo parseResponseInfo(String ResponseInfo) {
        if (TextUtils.isEmpty(ResponseInfo)) {
            return null;
        }
        ResponseInfo data = new ResponseInfo();
        try {
            JSONObject jsonobj = new JSONObject(ResponseInfo);

            // isNull is true both for a missing key and for a JSON null, and either case leaves
            // status untouched; getInt also accepts a numeric string such as "200".
            if (!jsonobj.isNull("code")) {
                data.setStatus(jsonobj.getInt("code"));
            }
            if (!jsonobj.isNull("msg")) {
                data.setMessage(jsonobj.getString("msg"));
            }

            if (!jsonobj.isNull("data")) {
                // getString turns a nested object or array into its JSON text, so callers get the
                // data payload as a string to parse further.
                data.setResult(jsonobj.getString("data"));
            }
        } catch (Exception e) {
            // Unlike parseSetInfo, errors here are also logged under the "TAG" tag before the
            // partial bean is returned.
            Log.e("TAG", "---------- DataParseComm getMessage  =" + e.getMessage());
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 服务器设置信息
     **/
    public static SetInfo parseSetInfo(String SettingInfo) {
        if (TextUtils.isEmpty(SettingInfo)) {
            return null;
        }
        SetInfo data = new SetInfo();
        try {
            JSONObject jsonobj = new JSONObject(SettingInfo);
            if (!jsonobj.isNull("show_ad")) {
                data.setShowAd(jsonobj.getInt("show_ad"));
            }
            if (!jsonobj.isNull("show_ad_detail")) {
                ShowAdInfo showAdInfo = new ShowAdInfo();
                // The value is read as a string and parsed again, so show_ad_detail may hold
                // either a nested object or a string containing JSON text.
                JSONObject detail = new JSONObject(jsonobj.getString("show_ad_detail"));
                if (!detail.isNull("app")) {
                    showAdInfo.setAppshow(detail.getInt("app"));
                }
                if (!detail.isNull("coupon")) {
                    showAdInfo.setCouponshow(detail.getInt("coupon"));
                }
                if (!detail.isNull("h5")) {
                    showAdInfo.setH5show(detail.getInt("h5"));
                }
                if (!detail.isNull("video")) {
                    showAdInfo.setVideoshow(detail.getInt("video"));
                }
                data.setShowAdInfo(showAdInfo);
            }

            // Reads the same four keys as show_ad_detail, but stores them in a ControlAdInfo.
            if (!jsonobj.isNull("show_datas")) {
                ControlAdInfo controlAdInfo = new ControlAdInfo();
                JSONObject detail = new JSONObject(jsonobj.getString("show_datas"));
                if (!detail.isNull("app")) {
                    controlAdInfo.setAppshow(detail.getInt("app"));
                }
                if (!detail.isNull("coupon")) {
                    controlAdInfo.setCouponshow(detail.getInt("coupon"));
                }
                if (!detail.isNull("h5")) {
                    controlAdInfo.setH5show(detail.getInt("h5"));
                }
                if (!detail.isNull("video")) {
                    controlAdInfo.setVideoshow(detail.getInt("video"));
                }

                data.setControlAdInfo(controlAdInfo);
            }

            if (!jsonobj.isNull("show_transfer_dialog")) {
                data.setShow_transfer_dialog(jsonobj.getInt("show_transfer_dialog"));
            }

            if (!jsonobj.isNull("alert_txt_one")) {
                data.setAlertTxtOne(jsonobj.getString("alert_txt_one"));
            }
            if (!jsonobj.isNull("alert_txt_two")) {
                data.setAlertTxtSecond(jsonobj.getString("alert_txt_two"));
            }

            if (!jsonobj.isNull("credit_points")) {
                // The value is read as a string and parsed as a float, so both 1.5 and "1.5" work.
                // A non-numeric value throws here and leaves credit_unit, play_time, open_theme
                // and UpLoadDisply unset.
                data.setPoint(Float.parseFloat(jsonobj.getString("credit_points")));
            }

            if (!jsonobj.isNull("credit_unit")) {
                data.setCreditName(jsonobj.getString("credit_unit"));
            }

            if (!jsonobj.isNull("play_time")) {
                data.setPlayTime(jsonobj.getInt("play_time"));
            }

            if (!jsonobj.isNull("open_theme")) {
                data.setShowUiType(jsonobj.getInt("open_theme"));
            }

            if (!jsonobj.isNull("UpLoadDisply")) {
                data.setUpLoadDisply(jsonobj.getInt("UpLoadDisply"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
