/*
 * Checks that the device can run the camera flow: NEON support, an accepted CPU ABI, the camera
 * permission, and a camera facing the needed way. checkEnvironment tests these in that order,
 * stops at the first failure and stores its code in errorCode, which getErrorCode later reads.
 * getErrorCode is therefore only meaningful after check has run.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.CpuFeatureUtil;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.PermissionUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class CameraSupportChecker implements CameraChecker {

    private int errorCode;

    private Context context;

    public CameraSupportChecker(Context context) {
        this.context = context;
    }

    /**
     * 检测CPU、相机权限以及相机设备是否满足要求
     *
     * @param checkOption 检测选项
     * @return 是否满足要求
     */
    private boolean checkEnvironment(Bundle checkOption) {
        boolean result = false;
        // Reset so that a passing check leaves 0 instead of the code from an earlier failed call.
        errorCode = 0;

        // support NEON
        if (!CpuFeatureUtil.supportNeon()) {
            errorCode = 170;
            LogUtil.i("!supportNEON()" + errorCode);
        } else {
            LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI +
                    ", Build.CPU_ABI2:" + Build.CPU_ABI2);

            // 是否为支持的cpu
            boolean cpuOk = "armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) ||
                    "armeabi".equalsIgnoreCase(Build.CPU_ABI) ||
                    "x86".equalsIgnoreCase(Build.CPU_ABI) ||
                    "arm64-v8a".equalsIgnoreCase(Build.CPU_ABI);
            // 是否允许x86
            boolean supportX86 = checkOption != null && checkOption.getBoolean("KEY_SUPPORT_X86", false);

            // x86 is refused unless the option bundle sets KEY_SUPPORT_X86, and a null bundle
            // counts as false; any ABI outside the four listed also fails with 154.
            if (!cpuOk || (!supportX86 && CpuFeatureUtil.isX86())) {
                // CPU 不支持
                errorCode = 154;
            } else if (!hasCameraPermission()) {
                errorCode = 102;
            } else if (hasCamera(DisplayUtil.isRotationMode())) {
                // In rotation mode a back camera is required, otherwise a front one; if it is
                // missing, the code is 103.
                result = true;
            } else {
                errorCode = 103;
            }
        }
        LogUtil.i("check mErrorCode:" + errorCode);
        return result;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean check(Bundle checkOption) {
        return checkEnvironment(checkOption);
    }

    /**
     * 是否存在所需朝向的相机：checkBackCamera 为 true 时查找后置相机，否则查找前置相机
     */
    protected boolean hasCamera(boolean checkBackCamera) {
        LogUtil.d("checkBackCamera=" + checkBackCamera);
        int cameraCount;
        try {
            // Camera.getNumberOfCameras exists only from API level 9, so older devices, and any
            // error while counting, are treated as having no camera.
            if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                cameraCount = Camera.getNumberOfCameras();
            } else {
                cameraCount = 0;
            }
        } catch (Throwable e) {
            LogUtil.e(e.toString());
            cameraCount = 0;
        }
        for (int cameraId = 0; cameraId < cameraCount; cameraId++) {
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // Facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT and 0 is CAMERA_FACING_BACK;
                // the first matching camera ends the search.
                if (!checkBackCamera && info.facing == 1) {
                    return true;
                }
                if (checkBackCamera && info.facing == 0) {
                    return true;
                }
            } catch (Throwable e) {
                // 跳过无法读取信息的相机
            }
        }
        return false;
    }

    /**
     * 是否有相机权限
     *
     * @return 是否
     */
    protected boolean hasCameraPermission() {
        return PermissionUtil.checkSelfPermission(context, "android.permission.CAMERA")
                == PackageManager.PERMISSION_GRANTED;
    }


}
