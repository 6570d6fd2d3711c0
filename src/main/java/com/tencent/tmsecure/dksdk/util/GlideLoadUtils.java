/*
 * Loads an image URL into an ImageView with Glide, but only when the host Activity or Fragment is
 * still usable. Three overloads take a Context, an Activity or a Fragment, and each one returns
 * without loading rather than giving Glide a dead host.
 */
package com.tencent.tmsecure.dksdk.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtils {

    private String TAG = "ImageLoader";

    private static class GlideLoadUtilsHolder {
        /**
         * The holder defers creation until getInstance first runs, and JVM class initialization
         * makes that creation thread-safe.
         */
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * @param url  图片地址，可以是本地也可以是网络
     */
    public void glideLoad(Context context, String url,ImageView imageview) {
        // Activity.isDestroyed exists only from API 17, so on older devices this overload loads
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // A context that is not an Activity, such as the application context, skips these checks
        // and loads directly.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
            if (((Activity) context).isFinishing() ||
                    ((Activity) context).getFragmentManager().isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(url).into(imageview);
    }

    public void glideLoad(Activity activity,String url,ImageView imageview){
        if(activity == null || activity.isFinishing() || activity.getFragmentManager().isDestroyed()){
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).into(imageview);
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView){
        // A fragment with no activity is treated like a null fragment: it logs a line and loads
        // nothing.
        if(fragment == null || fragment.getActivity() == null){
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
            return;
        }

        Glide.with(fragment).load(url).into(imageView);
    }
}
