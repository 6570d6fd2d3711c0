// Stand-in for the Alibaba face SDK's camera view: opens the device camera facing the way asked and hands
// its preview frames to the FrameCallback. Without a camera it opens nothing and delivers no frame.
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.security.biometrics.util.LogUtil;

public class CameraSurfaceView extends View {
    public interface FrameCallback {
        void a(byte[] data, Camera camera);
    }

    private Camera camera;
    private FrameCallback frameCallback;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /** @return whether a camera facing that way was opened */
    public boolean open(boolean backCamera) {
        int facing = backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) continue;
            try {
                camera = Camera.open(id);
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera cam) {
                        if (frameCallback != null) frameCallback.a(data, cam);
                    }
                });
                camera.startPreview();
                return true;
            } catch (RuntimeException e) {
                LogUtil.e("camera " + id + " can't open: " + e);
                camera = null;
            }
        }
        return false;
    }

    public void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
