/*
 * Robolectric tests that pin the app's small utility rules: query building and request signing in
 * ParamUtil, stored settings, lists and user data, date formatting and parsing, money rounding,
 * two-decimal input checks, and ID number validation. Each test gets the Robolectric application
 * context. settingsAndStoredObjectsRoundTrip expects empty storage when it starts, so it relies on
 * Robolectric giving each test a fresh application.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalbevan.cn.app.mine.bean.UserInfoBean;
import com.zalbevan.cn.app.mine.user_info_data_save.UserInfoBeanService;
import com.zalbevan.cn.app.sign_util.EncryptUtil;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.NumberUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.RegularVerifyUtil;
import com.zalbevan.cn.app.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The suffix every query from ParamUtil.getMapParam is expected to end with. The terminal
     * value comes from the same AppUtils call the code under test uses, so the expected strings
     * match on any machine.
     */
    private final String common = "source=2&version=1.0.0&terminal=" + AppUtils.getPesudoUniqueID();

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. map("b","2","a","中")
     * gives {b=2, a=中}. An odd number of arguments throws ArrayIndexOutOfBoundsException when it
     * reads the value for the last key.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void queryEncodesValuesAppendsCommonParamsAndLeavesTheMapAlone() {
        // Values are form-encoded. The space becomes +, the Chinese characters become UTF-8
        // percent escapes, and the reserved characters in the url value are escaped so they don't
        // split the query. A null value gives an empty value.
        Map<String, String> m = map("name", "张 三", "url", "http://a/b?c=1&d", "none", null);
        assertEquals("name=%E5%BC%A0+%E4%B8%89&url=http%3A%2F%2Fa%2Fb%3Fc%3D1%26d&none=&" + common,
                ParamUtil.getMapParam(m, ctx));
        // The common params are added to the returned string only; the caller's map still holds
        // its three entries.
        assertEquals(3, m.size());
        // With no params, the query is just the common suffix, with no leading &.
        assertEquals(common, ParamUtil.getMapParam(new LinkedHashMap<>(), ctx));
    }

    @Test
    public void signIsMd5OfSortedParamsWithAppKeyAndFollowsEveryInput() {
        // The sign reads appKey from preferences at call time, so it is stored first.
        PreferUtils.putString(ctx, "appKey", "k1");
        String sign = ParamUtil.getCommonParamSign(map("b", "2", "a", "中"), ctx);
        // Expected input to EncryptUtil: the params plus the common params sorted by key, with raw
        // values rather than encoded ones, then &appKey=k1 appended last.
        assertEquals(EncryptUtil.encrypt("a=中&b=2&source=2&terminal=" + AppUtils.getPesudoUniqueID()
                + "&version=1.0.0&appKey=k1"), sign);
        // The same pairs in another insertion order give the same sign, because the keys are
        // sorted before hashing.
        assertEquals(sign, ParamUtil.getCommonParamSign(map("a", "中", "b", "2"), ctx));
        // Changing one value, or the stored appKey below, changes the sign.
        assertNotEquals(sign, ParamUtil.getCommonParamSign(map("a", "中", "b", "3"), ctx));
        PreferUtils.putString(ctx, "appKey", "k2");
        assertNotEquals(sign, ParamUtil.getCommonParamSign(map("a", "中", "b", "2"), ctx));
    }

    /**
     * A minimal Serializable element for the SpUtil list round trip.
     */
    static class Item implements Serializable {
        final String name;

        Item(String name) {
            this.name = name;
        }
    }

    @Test
    public void settingsAndStoredObjectsRoundTrip() {
        // On fresh storage a missing string reads as empty, a missing boolean as false, and a
        // missing int as the default passed in.
        assertEquals("", PreferUtils.getString(ctx, "userId"));
        assertFalse(PreferUtils.getBoolean(ctx, "LoginStatus"));
        assertEquals(7, PreferUtils.getInt(ctx, "notice_dialog_show_num", 7));
        PreferUtils.putString(ctx, "userId", "10001");
        PreferUtils.putBoolean(ctx, "LoginStatus", true);
        PreferUtils.putInt(ctx, "notice_dialog_show_num", 2);
        assertEquals("10001", PreferUtils.getString(ctx, "userId"));
        assertTrue(PreferUtils.getBoolean(ctx, "LoginStatus"));
        assertEquals(2, PreferUtils.getInt(ctx, "notice_dialog_show_num", 0));

        // A list that was never stored comes back as null, not as an empty list.
        assertNull(SpUtil.getList(ctx, "noticelist"));
        SpUtil.putList(ctx, "noticelist", Arrays.asList(new Item("a"), new Item("b")));
        List<Item> items = SpUtil.getList(ctx, "noticelist");
        // The list comes back in order with its fields intact, checked through its second element.
        assertEquals("b", items.get(1).name);

        UserInfoBeanService service = new UserInfoBeanService(ctx);
        // UserInfoBeanService returns null before anything is saved, then returns the saved
        // DataBean with its nickname.
        assertNull(service.getObject());
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setNickName("小明");
        service.saveObject(data);
        assertEquals("小明", service.getObject().getNickName());
    }

    /**
     * Epoch millis of a local wall-clock time. mo is 1-based and is turned into Calendar's 0-based
     * month, and clear() zeroes the milliseconds so results compare exactly. E.g.
     * at(2021,3,4,5,6,7) is 4 March 2021 05:06:07.000 local time.
     */
    private static long at(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        return c.getTimeInMillis();
    }

    @Test
    public void datesAndCountdowns() {
        // formatTime turns milliseconds into hh:mm:ss. 3723000 ms is 3723 s, or 1 h 2 min 3 s.
        // Hours don't wrap at 24, and negative input gives zero.
        assertEquals("01:02:03", DateUtils.formatTime(3723_000L));
        assertEquals("25:00:00", DateUtils.formatTime(25 * 3600_000L));
        assertEquals("00:00:00", DateUtils.formatTime(-5));

        long t = at(2021, 3, 4, 5, 6, 7);
        assertEquals("2021-03-04 05:06", DateUtils.getTimeTypeTask(t));
        assertEquals("2021-03-04", DateUtils.getTimeFormatOne(t));
        assertEquals("2021-03-04 05:06:07", DateUtils.getTimeHour(t));
        assertEquals("2021年03月04日", DateUtils.getTimeYearType(t));

        // getDateTime takes either the full date-time text or a millisecond count as a string, and
        // returns null for text it can't parse.
        assertEquals(t, DateUtils.getDateTime("2021-03-04 05:06:07").getTime());
        assertEquals(t, DateUtils.getDateTime(String.valueOf(t)).getTime());
        assertNull(DateUtils.getDateTime("昨天"));
        // Null gives an empty string. Recent times read as relative text: 10 s ago is 刚刚, just
        // over 5 min is 5分钟前, just over 2 h is 2小时前. An old date falls back to yyyy-MM-dd. The
        // extra second keeps each elapsed time past the whole minute or hour being checked.
        assertEquals("", DateUtils.getTimeType(null));
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getTimeType(new Date(now - 10_000)));
        assertEquals("5分钟前", DateUtils.getTimeType(new Date(now - 5 * 60_000 - 1000)));
        assertEquals("2小时前", DateUtils.getTimeType(new Date(now - 2 * 3600_000 - 1000)));
        assertEquals("2021-03-04", DateUtils.getTimeType(new Date(t)));
    }

    @Test
    public void moneyAndDecimals() {
        // Two decimals. 2.345 rounds up to 2.35, and 0.1+0.2 (0.30000000000000004) becomes 0.30.
        // Empty or null reads as 0.00, and the text -- passes through unchanged.
        assertEquals("12.50", MoneyFormatUtil.StringFormatWithYuan("12.5"));
        assertEquals("0.30", MoneyFormatUtil.StringFormatWithYuan(String.valueOf(0.1 + 0.2)));
        assertEquals("2.35", MoneyFormatUtil.StringFormatWithYuan("2.345"));
        assertEquals("0.00", MoneyFormatUtil.StringFormatWithYuan(""));
        assertEquals("0.00", MoneyFormatUtil.StringFormatWithYuan(null));
        assertEquals("--", MoneyFormatUtil.StringFormatWithYuan("--"));

        // saveNum2 allows at most two digits after the point, including a trailing point while
        // typing, so 12.345 is rejected.
        assertTrue(NumberUtil.saveNum2("12"));
        assertTrue(NumberUtil.saveNum2("12."));
        assertTrue(NumberUtil.saveNum2("12.34"));
        assertFalse(NumberUtil.saveNum2("12.345"));
    }

    @Test
    public void namesAndIdNumbers() {
        // isContainsNum is true as soon as any digit appears, as in 张3.
        assertFalse(RegularVerifyUtil.isContainsNum("张三"));
        assertTrue(RegularVerifyUtil.isContainsNum("张3"));

        // isLegalId accepts only 18-character numbers whose region, birth date and check character
        // are valid. The check character X is accepted in either case, and the birth date is
        // checked against the calendar and against today.
        assertTrue(RegularVerifyUtil.isLegalId("11010519491231002X"));
        assertTrue(RegularVerifyUtil.isLegalId("11010519491231002x"));
        assertTrue(RegularVerifyUtil.isLegalId("440308199901011234"));
        assertTrue(RegularVerifyUtil.isLegalId("320106200002290019")); // 29 Feb of a leap year
        assertFalse(RegularVerifyUtil.isLegalId("440308199901011235")); // wrong check digit
        assertFalse(RegularVerifyUtil.isLegalId("110105491231002"));    // old 15-digit card
        assertFalse(RegularVerifyUtil.isLegalId("44030819990230123X")); // 30 Feb
        assertFalse(RegularVerifyUtil.isLegalId("440308299901011234")); // born in the future
        assertFalse(RegularVerifyUtil.isLegalId("040308199901011234")); // no region starts with 0
        assertFalse(RegularVerifyUtil.isLegalId("44030819990101123"));
    }
}
