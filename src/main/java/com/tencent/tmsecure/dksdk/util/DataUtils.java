/*
 * Date helpers built on SimpleDateFormat and Calendar. They check whether a yyyy-MM-dd string is
 * today or yesterday, parse and format with the pattern constants, and compute time differences.
 * Because a SimpleDateFormat keeps internal state, the shared parsers are held per thread in
 * ThreadLocal fields. The other methods build a fresh formatter on each call.
 */
package com.tencent.tmsecure.dksdk.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    /**
     * One day in milliseconds: 60*60*24*1000 = 86,400,000, which fits in an int.
     */
    public final static int _24HOURS_DELAYED = 60*60*24*1000;
    public final static String DATE_LONG = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_SHORT = "yyyy-MM-dd";
    public final static String DATE_LO = "yyyy-MM-dd HH:mm";
    public final static String DATE_NORMAL = "yyyyMMdd";
    public final static String MONTH_SHORT = "yyyy-MM";

    /**
     * 是否是昨天
     * @param sdate "yyyy-MM-dd"
     * @return
     * @throws ParseException
     */
    public static boolean IsYesterday(String sdate) throws ParseException {
        boolean b = false;
        Calendar star = Calendar.getInstance();
        star.setTime(new Date(System.currentTimeMillis()));
        Calendar end = Calendar.getInstance();
        // Throws ParseException unless the text starts with a yyyy-MM-dd date; trailing text such
        // as a time part is ignored.
        end.setTime(getDateFormat().parse(sdate));
        // Shifts now back one day before comparing. Calendar carries the year as well, so on the
        // first day of a year, yesterday becomes the last day of the previous year and the year
        // check still holds.
        star.add(Calendar.DAY_OF_YEAR, -1);
        // A match needs both the same year and the same day of year; the time of day plays no
        // part.
        if(end.get(Calendar.YEAR)== star.get(Calendar.YEAR)){
            int num = end.get(Calendar.DAY_OF_YEAR) - star.get(Calendar.DAY_OF_YEAR);
            if (num == 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 是否是今天
     * @param sdate "yyyy-MM-dd"
     * @return
     * @throws ParseException
     */
    public static boolean IsToday(String sdate) throws ParseException {
        boolean b = false;
        Calendar star = Calendar.getInstance();
        star.setTime(new Date(System.currentTimeMillis()));
        Calendar end = Calendar.getInstance();
        end.setTime(getDateFormat().parse(sdate));
        // The same check as IsYesterday without the shift, so only a string naming the current
        // calendar day returns true.
        if(end.get(Calendar.YEAR)== star.get(Calendar.YEAR)){
            int num = end.get(Calendar.DAY_OF_YEAR) - star.get(Calendar.DAY_OF_YEAR);
            if (num == 0) {
                b = true;
            }
        }
        return b;


    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"字符串转成时间
     * @param sdate
     * @return
     */
    public static Date toDate(String sdate) {
        try {
            // Uses the per-thread yyyy-MM-dd HH:mm:ss parser. A date-only string such as
            // "yyyy-MM-dd" fails and returns null instead of throwing.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * initialValue builds a separate formatter the first time each thread calls get.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_LONG);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_SHORT);
        }
    };
    /**
     * Filled lazily by getDateFormat instead of by initialValue, and the only formatter pinned to
     * Locale.CHINA; the others use the default locale.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();
    public static SimpleDateFormat getDateFormat()
    {
        if(null == DateLocal.get())
        {
            DateLocal.set(new SimpleDateFormat(DATE_SHORT, Locale.CHINA));
        }
        return DateLocal.get();
    }
    /**
     * 以DATE_LONG形式，返回现在时间
     * @return
     */
    public static String getNowString(){
        Date date=new Date();
        return dateFormat(date);
    }

    /**
     * 以DATE_SHORT形式，返回现在时间
     * @return
     */
    public static String getNowLoString(){
        Date date=new Date();
        return dateFormats(date);
    }

    /**
     * 以DATE_SHORT形式，返回指定时间
     * @return
     */
    public static String dateFormats(Date date) {
        return dateFormat(date,DATE_SHORT);
    }

    /**
     * 以DATE_LONG形式，返回指定时间
     * @return
     */
    public static String dateFormat(Date date) {
        return dateFormat(date,DATE_LONG);
    }

    /**
     * 根据用户的需求格式化要显示的时间
     * @return
     */
    public static String dateFormat(Date date,String format){
        // A null date means now and a null or empty pattern means DATE_LONG, so dateFormat(null,
        // null) returns the current time as yyyy-MM-dd HH:mm:ss.
        if(date == null){
            date = new Date();
        }
        if(format == null || format.equals("")){
            format = DATE_LONG;
        }
        SimpleDateFormat dateFormat=new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    public static String getDateToString(long time) {
        Date represent = new Date(time);
        SimpleDateFormat sdf= new SimpleDateFormat(DATE_LONG);
        String dateString = sdf.format(represent);
        return dateString;
    }

    /**
     * 获取两个时间差 毫秒
     * @param str
     * @return
     */
    public static long getThisTime(String str){
        // The parsed day starts at local midnight.
        DateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        long mTime = 0;
        try {
            Date curDate =   new Date();
            Date mDate = sdf.parse(str);
            // Negative for today or any earlier day, positive for later days. An unparsable or
            // null string is swallowed and gives 0.
            mTime = mDate.getTime() - curDate.getTime();
        } catch(Exception e) {

        }
        return mTime;
    }

    /***
     * 计算两个时间差，返回的是小时数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static String getTimeDifferenceHour(String date1, String date2) {
        long diff = 0;
        String result = "";
        // Both strings must match yyyy-MM-dd HH:mm, and a parse failure returns an empty string.
        SimpleDateFormat df = new SimpleDateFormat(DATE_LO);
        try {
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);

            // 毫秒ms
            diff = d2.getTime() - d1.getTime();
            long m = 1000 * 60;
            result = Long.toString(diff);
            // Divides the milliseconds by 3,600,000. For example, 10:00 to 11:30 gives 5,400,000
            // ms, which becomes "1.5"; a date2 earlier than date1 gives a negative value.
            float f = Float.parseFloat(result) / (m * 60);
            result = Float.toString(f);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }








}
