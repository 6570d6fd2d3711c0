/*
 * Helper functions for the app's ad module: logging, device and account identifiers, package
 * queries, an MD5 hex digest, spannable text styling, looping view animations, a toast with an
 * image, SIM and download-manager checks, and bitmap loading from a URL or from the app icon.
 * Every method is static and keeps no state between calls. Several methods catch their own
 * exceptions and return a default instead ("", null, 0 or false), so callers must check for those
 * defaults rather than expect an exception.
 */
package com.tencent.tmsecure.dksdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tmsdk.TMSDKContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ToolUtil {
    
    /**
     * Default log tag used by the single-argument log method.
     */
    private static final String TAG = "adManage";

    public static final String UTF_8 = "UTF-8";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
    
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
    
    /**
     * 获取手机IMEI号，取不到时使用GUID
     *
     * @param context
     *            context
     * @return IMEI号
     */
    public static String getIMEI(Context context) {
        // Stays "" and is returned when the Q+ branch throws, because only that branch falls
        // through to the final return.
        String imei = "";
        try {
            // On Q and above the GUID is used directly and no telephony call is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String androidId = TMSDKContext.getGUID();
                imei = androidId;
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei1 = tm.getImei();
                // On O to P an empty device id falls back to the GUID; below O the GUID is always
                // used.
                if(TextUtils.isEmpty(imei1)){
                    String androidId = TMSDKContext.getGUID();
                    return androidId;
                }
                return imei1;
            }else{
                return TMSDKContext.getGUID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
    /**
     * Builds an account id by preferring getIMEI, then the GUID, then a random fallback of "998"
     * followed by a number from 0 to 79999. For example, if both identifiers are empty and nextInt
     * returns 1234, the result is "9981234". Errors are swallowed, giving "".
     */
    public static String getAccountIds(Context context){
        String qq = "";
        String random = "";
        try {
            if(!TextUtils.isEmpty(qq)){
            }else{
                String androidId = TMSDKContext.getGUID();
                String imei = getIMEI(context);

                if(TextUtils.isEmpty(imei)){
                    if(!TextUtils.isEmpty(androidId)){
                        random = androidId;
                    }else{
                        random = "998"+new Random().nextInt(80000);
                    }
                }else {
                    random = imei;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return random;
    }

	/**
	 * Same fallback chain as getAccountIds, but the random form is "86612" followed by a number
	 * from 0 to 8000084, so the two methods produce different ids for the same device only when
	 * both identifiers are empty.
	 */
	public static String getAccountId(Context context) {
        String qq = "";
        String random = "";
        try {
            if(!TextUtils.isEmpty(qq)){
            }else{
            	String androidId = TMSDKContext.getGUID();
                String imei = getIMEI(context);
                if(TextUtils.isEmpty(imei)){
                	if(!TextUtils.isEmpty(androidId)){
                		random = androidId;
                	}else{
                		random = "86612"+new Random().nextInt(8000085);
                	}
                }else {
                	random = imei;
    			}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

        return random;
    }
	
	
    //获取versionCode
    public static int getVersionCode(Context context) {
        // Returned as 0 when the app's own package cannot be found.
        int version = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Colors and resizes the characters from startIndex (inclusive) to endIndex (exclusive).
     * colorId goes straight to ForegroundColorSpan, which takes an ARGB color value, and size is a
     * multiplier (1.5f means 150%). Indices outside str make setSpan throw.
     */
    public static void setTextViewColors(Context context,TextView textView, String str, int startIndex, int endIndex, int colorId, float size) {
        SpannableString ss = new SpannableString(str);
        //通过CharacterStyle给字符串设置不同的样式
        ss.setSpan(new ForegroundColorSpan(colorId), startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(size), startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /*
     *    获取本地软件包名
     */
    public static String getPackageName(Context context) {
        // Stays null if the package lookup throws.
        String packName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
            		context.getPackageName(), 0);
            packName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packName;
    }

    /**
     * Returns the package names of installed apps that lack FLAG_SYSTEM as one comma-joined string
     * with a trailing comma, for example "a.b,c.d,". It returns "" when there are none.
     */
    public static String getAppData(Context context){
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packinfo = new ArrayList<PackageInfo>();
        String apps = "";
        // 获取所有安装包的信息
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int j = 0; j < paklist.size(); j++) {
            PackageInfo pak = (PackageInfo) paklist.get(j);
            // 判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) <= 0) {
                // customs applications
                packinfo.add(pak);
                apps += pak.applicationInfo.packageName+",";
            }
        }
        return apps;
    }
    
    /* 获取MD5 */
    public static String getMD5(String info)
    {
        // Hashes info.getBytes() with the platform default charset and returns a 32-character
        // lowercase hex string.
        MessageDigest md5 = null;
        byte[] strTemp = null;
        try
        {
            md5 = java.security.MessageDigest.getInstance("MD5");
            md5.update(info.getBytes());
            strTemp = md5.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            android.util.Log.e(TAG, "getMD5 (NoSuchAlgorithmException)", e);
        }

		/*
         * BigInteger转十六进制会丢掉前导零，这里补齐到32位
		 */
        StringBuilder output = new StringBuilder(new BigInteger(1, strTemp).toString(16));
        // Example: a digest starting with byte 0x0a becomes 31 hex characters from BigInteger, so
        // one '0' is prepended to restore 32.
        for (int i = output.length(); i < 32; i++)
        {
            output.insert(0, "0"); // 32位加密后的数据在首位补零
        }
        return output.toString();
    }
    
    /**
     * 判断是否安装的指定包
     * @param pkName
     */
    public static boolean isPkgInstalled(Context context,String pkName) {
        if (pkName == null || pkName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    pkName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取0-9999的随机数
     * @return
     */
    public static int getRandom(){
    	// Math.random() is in [0,1), so the truncated result is in 0 to 9999.
    	double num = Math.random()*10000;
    	return (int) num;
    }

	/**
	 * Returns false both for a missing path and for any exception, such as a null strFile making
	 * the File constructor throw.
	 */
	public static boolean fileIsExists(String strFile)
	{
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}

		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}
	
	/**
	 * 判断系统下载管理器是否可用
	 */
	public static boolean checkDownloadManagerEnable(Context context) {
		// Returned when the downloads provider package is not installed; otherwise its enabled
		// flag decides.
		boolean state = false;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					"com.android.providers.downloads", 0);
			return info.enabled;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return state;
		}
	}

    /** 是否为魅族手机
     * @return
     */
    public static boolean isMeiZu(){
    	// Exact, case-sensitive comparison of Build.MANUFACTURER with a fixed vendor string.
    	String s = Build.MANUFACTURER;
    	if("Meizu".equals(s)){
    		return true;
    	}else{
    		return false;
    	}
    }

	/**
	 * Does blocking network I/O on the calling thread. It returns null on IOException or when the
	 * stream is not a decodable image. The inner finally closes the stream even if decoding
	 * throws.
	 */
	public static Bitmap getBitMBitmap(String urlpath) {
		Bitmap map = null;
		try {
			URL url = new URL(urlpath);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream in;
			in = conn.getInputStream();
			try {
				map = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static void startAnim(View v) {
		// The 4-argument ScaleAnimation pivots at the view's top-left corner, pulsing between 95%
		// and 100% every second. The rotation swings from -5 to 5 degrees around the center every
		// 100 ms.
		ScaleAnimation sa = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f);
		RotateAnimation ra = new RotateAnimation(-5, 5,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(1000);
		sa.setRepeatMode(Animation.REVERSE);
		sa.setRepeatCount(Animation.INFINITE);

		ra.setDuration(100);
		ra.setRepeatMode(Animation.REVERSE);
		ra.setRepeatCount(Animation.INFINITE);

		// false lets each child keep its own interpolator, and both loop forever in reverse until
		// the view's animation is cleared.
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(sa);
		as.addAnimation(ra);
		v.startAnimation(as);
	}

	public static void startSplashAnim(View v) {
		// A single scale pulse between 80% and 100% around the top-left corner, with a one-second
		// period, repeating forever.
		ScaleAnimation sa = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);

		sa.setDuration(1000);
		sa.setRepeatMode(Animation.REVERSE);
		sa.setRepeatCount(Animation.INFINITE);

		AnimationSet as = new AnimationSet(false);
		as.addAnimation(sa);
		v.startAnimation(as);
	}

	
    /**
     * Behaves exactly like setTextViewColors: the same span range rules, colorId as an ARGB value
     * and size as a relative multiplier.
     */
    public static void setTextViewColor(Context context,TextView textView, String str, int startIndex, int endIndex, int colorId, float size) {
        SpannableString ss = new SpannableString(str);
        //通过CharacterStyle给字符串设置不同的样式
        ss.setSpan(new ForegroundColorSpan(colorId), startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(size), startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

	/**
	 * TextXml is used as a drawable resource id for an ImageView inserted before the toast text.
	 * When getView returns null, only the centred text toast is shown.
	 */
	public static void toastView(Context context,int TextXml,String toastStr){
		Toast toast = Toast.makeText(context,toastStr, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageCodeProject = new ImageView(context);
		imageCodeProject.setImageResource(TextXml);
		if (toastView != null) toastView.addView(imageCodeProject, 0);
		toast.show();
	}

	/**
	 * sim卡是否存在
	 * @param context
	 * 返回为true代表sim卡存在
	 */
	public static boolean hasSimCard(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		// Only SIM_STATE_UNKNOWN and SIM_STATE_ABSENT count as no SIM; every other state, locked
		// states included, reports true.
		boolean result = true;
		switch (simState) {
			case TelephonyManager.SIM_STATE_UNKNOWN:
			case TelephonyManager.SIM_STATE_ABSENT:
				result = false;
				break;
		}
		Log.d("try", result ? "有SIM卡" : "无SIM卡");
		return result;
	}


	/**
	 * Resolves the label through its resource id. Any exception, for example when no label
	 * resource is set, yields null.
	 */
	public static synchronized String getAppName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized Bitmap getBitmap(Context context) {
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		Drawable dr = packageManager.getApplicationIcon(applicationInfo);
		// A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered into
		// a new ARGB_8888 bitmap of its intrinsic size.
		if (dr instanceof BitmapDrawable) {
			return ((BitmapDrawable) dr).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(dr.getIntrinsicWidth(), dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		dr.draw(canvas);
		return bitmap;
	}

	/**
	 * 保留小数两位
	 * @param num
	 * @return
	 */
	public static String getFoalt(float num){
		// Always two decimals, using the default HALF_EVEN rounding and the default locale's
		// decimal separator: 3.14159f becomes "3.14" and 2f becomes "2.00".
		DecimalFormat df = new DecimalFormat("0.00");
		String p =df.format(num);
		return p;
	}

	/** 输出范围内的一个随机值
	 * @param range
	 * @return
	 */
	public static int getNum(int range){
		int normal = range;
		// Returns 1 to range inclusive: for range 5, nextInt gives 0 to 4, plus 1 gives 1 to 5.
		// Zero or negative input returns 0.
		if(normal>0){
			int c2 = new Random().nextInt(normal);
			return c2+1;
		}else{
			return 0;
		}
	}
   
}
