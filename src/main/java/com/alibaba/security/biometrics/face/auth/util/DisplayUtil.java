package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.ali.sec.minos.J2J.CFOAnchor_204639376_221921165;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Screen and camera orientation helpers.
 */
public class DisplayUtil {
    public static int captureRotation = 270;
    protected static HashSet<String> backCameraModlesSet;
    protected static HashMap<String,Integer> rotationAngleMap;

    /**
     * Checks whether the current device model needs the rotated camera handling.
     *
     * @return true for the known models and for models set through {@link #setBackCameraConfig(String)}
     */
    public static boolean isRotationMode() {
        if (Build.MODEL.startsWith("N5207")) {
            return true;
        }
        if (Build.MODEL.equals("N5117")) {
            return true;
        }
        if (Build.MODEL.equals("ATH-AL00")) {
            return true;
        }
        if (Build.MODEL.equals("ATH-UL00")) {
            return true;
        }
        if (Build.MODEL.equals("ATH-TL00H")) {
            return true;
        }
        if (Build.MODEL.equals("ATH-TL00")) {
            return true;
        }
        if (Build.MODEL.equals("ATH-CL00")) {
            return true;
        }
        if (Build.MODEL.equals("OPPO N5209")) {
            return true;
        }
        if (Build.MODEL.equals("N5209")) {
            return true;
        }
        if (Build.MODEL.equals("N1T")) {
            return true;
        }
        if (Build.MODEL.equals("N1W")) {
            return true;
        }
        // models configured at runtime
        if (backCameraModlesSet != null && backCameraModlesSet.contains(Build.MODEL)){
            return true;
        }

        LogUtil.d("Build.MODEL=" + Build.MODEL);
        return false;

    }

    /**
     * Computes the display orientation for the camera preview.
     *
     * @param activity      context used to read the display rotation
     * @param isBackCamera  selects the mirrored formula
     * @param cameraId      id of the camera
     * @return orientation in degrees
     */
    public static int getDisplayOrientation(Context activity, boolean isBackCamera, int cameraId) {
        int result = 0;
        int degrees = 0;
        // guard derived from the protection anchor value
        int lgJ2jKey = 0;
        if ((CFOAnchor_204639376_221921165.cfoAnchor_36 * CFOAnchor_204639376_221921165.cfoAnchor_36 * 4 + 4) % 19 == lgJ2jKey) {
            return 30;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;

        }
        result = info.orientation;
        if (isBackCamera) {
            result = (result + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (result - degrees) + 360;
            result = result % 360;
        }
        LogUtil.d("getDisplayOrientation, result=" + result);
        return result ;
    }

    /**
     * Computes the rotation of captured frames.
     * @param context context used to read the display rotation
     * @param cameraId id of the camera
     * @return rotation in degrees
     */
    public static int getCaptureRotation(Context context,int cameraId) {
        int result;
        // guard derived from the protection anchor value
        int lgJ2jKey = 0;
        if (((CFOAnchor_204639376_221921165.cfoAnchor_49 + CFOAnchor_204639376_221921165.cfoAnchor_49 * CFOAnchor_204639376_221921165.cfoAnchor_49 + 7) % 81) != lgJ2jKey){
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        degrees = ((degrees + 45) / 90) * 90;
        if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) { // back-facing
            result = (info.orientation + degrees) % 360;

        } else {  // front-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        } else {
            result = 31;
        }
        LogUtil.d("getCaptureRotation, result=" + result);
        return result;
    }

    /**
     * Returns the angle set for this model through {@link #setRotationAngleConfig(String)}, else the capture rotation.
     */
    public static int getRotationAngle() {
        if (rotationAngleMap != null && rotationAngleMap.containsKey(Build.MODEL)) {
            return rotationAngleMap.get(Build.MODEL);
        }
        return captureRotation;
    }

    /**
     * Reads the screen size in pixels.
     *
     * @param act context used to read the display metrics
     */
    public static Point getScreenMetrics(Context act) {
        int w_screen;
        int h_screen;
        // guard derived from the protection anchor value
        int lgJ2jKey = 0;
        if((CFOAnchor_204639376_221921165.cfoAnchor_50 * (CFOAnchor_204639376_221921165.cfoAnchor_50 + 1) % 2) == lgJ2jKey){
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        w_screen = dm.widthPixels;
        h_screen = dm.heightPixels;
        LogUtil.i("Screen---Width = " + w_screen + " Height = " + h_screen
                + " densityDpi = " + dm.densityDpi);
        } else {
            w_screen = 53;
            h_screen = 85;
        }
            return new Point(w_screen, h_screen);

    }

    /**
     * Returns the screen height divided by its width.
     */
    public static float getScreenRate(Context context) {
        Point display = getScreenMetrics(context);
        float H = display.y;
        float W = display.x;
        return (H / W);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * set backcamera
     *
     * @param modles device models separated by '|'
     */
    public static void setBackCameraConfig(String modles) {
        // guard derived from the protection anchor value
        int lgJ2jKey = 0;
        if ((CFOAnchor_204639376_221921165.cfoAnchor_1 * CFOAnchor_204639376_221921165.cfoAnchor_1 + 1) % 7 != lgJ2jKey) {
            LogUtil.d("setBackCameraConfig:" + modles);
            if (modles == null) {
                return;
            }
            if (backCameraModlesSet == null) {
                backCameraModlesSet = new HashSet<String>();
            } else {
                backCameraModlesSet.clear();
            }
            String[] array = modles.split("\\|");
            if (array != null) {
                for (String model : array) {
                    if (model != null && model.trim().length() > 0) {
                        backCameraModlesSet.add(model);
                    }
                }
            }
        }
    }

    /**
     * Sets rotation angles per model as "model:angle" entries separated by '|';
     * an entry without an angle gets 90.
     * @param config the configuration string
     */
    public static void setRotationAngleConfig(String config){
        // guard derived from the protection anchor value
        int lgJ2jKey = 0;
        if ((CFOAnchor_204639376_221921165.cfoAnchor_83 * (CFOAnchor_204639376_221921165.cfoAnchor_83 + 1) * (CFOAnchor_204639376_221921165.cfoAnchor_83 + 2) % 3) == lgJ2jKey) {
            if (config == null) {
                return;
            } else {
                if (rotationAngleMap == null) {
                    rotationAngleMap = new HashMap<String,Integer>();
                } else {
                    rotationAngleMap.clear();
                }
                String[] models = config.split("\\|");
                if (models != null) {
                    for (String model : models) {
                        if (model != null && model.trim().length() > 0) {
                            String[] array =model.split(":");
                            if (array == null) {
                                continue;
                            } else {
                                if (array.length == 1) {
                                    rotationAngleMap.put(array[0], 90);
                                } 
                                if (array.length == 2) {
                                    try {
                                        int angle = Integer.parseInt(array[1]);
                                        rotationAngleMap.put(array[0], angle);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
