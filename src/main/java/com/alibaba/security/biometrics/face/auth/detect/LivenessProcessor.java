/*
 * Coordinates a face liveness session; nearly all of its behavior sits in native methods that are
 * bound when the class is first loaded. The constructor turns the auth parameters into a
 * FaceParamsHelper and builds a detector, an action provider, a FileSaver and a DetectStateMachine
 * from it. It registers itself as listener of the detector and the state machine, then starts a
 * worker thread with its own Handler alongside a main-thread Handler. The small Runnable classes
 * in this package hold a reference to it, call its package-visible methods and read the shared
 * phase from FaceAuthManager's phase controller.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.ProcessCallback;
import com.alibaba.security.biometrics.face.DetectorFactory;
import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.action.ActionProvider;
import com.alibaba.security.biometrics.face.auth.sound.SoundPlayer;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Implements the listener interfaces of the state machine, the camera view and the detector. The
 * constructor registers it with the detector and the state machine, and every overridden method
 * here is native.
 */
public class LivenessProcessor implements DetectStateMachine.StateListener, CameraSurfaceView.FrameCallback, LivenessDetector.DetectListener {

    static {
        // Runs once, when the class is initialized. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class cannot be used, so every native method
        // below depends on this load.
        System.loadLibrary("FaceLivenessOpen-release_alijtca_plus");
    }

    protected Context context;
    protected LivenessCallback callback;
    protected FaceParamsHelper paramsHelper;
    protected AuthContext authContext;
    protected DetectStateMachine stateMachine;
    protected LivenessDetector detector;
    protected ActionProvider actionProvider;
    protected FileSaver fileSaver;
    protected Handler mainHandler;
    protected HandlerThread workerThread;
    protected Handler workerHandler;
    /**
     * Vector synchronizes each of its methods, but a sequence of calls on it is not atomic.
     */
    protected Vector<FaceFrame> faceFrames = new Vector<FaceFrame>();
    protected Vector<FaceFrame> pendingFrames = new Vector<FaceFrame>();
    protected int frameIndex = 0;

    protected Camera.Size previewSize;
    private StringBuilder logBuilder = new StringBuilder();
    protected ProcessCallback processor;

    protected List<YuvImage> yuvImages = new LinkedList<YuvImage>();
    protected SoundPlayer soundPlayer;
    /**
     * Reads the current type from the shared phase controller when the task runs, not when it is
     * posted, and then calls b(DetectType) and t().
     */
    private Runnable detectTask = new Runnable() {
        @Override
        public void run() {
            LivenessDetector.DetectType detectType = FaceAuthManager.getInstance().getPhaseController().getCurrentType();
            b(detectType);
            t();
        }
    };
    protected long startTime = 0;
    protected List<Rect> faceRects = new LinkedList<Rect>();

    public LivenessProcessor(Context context, AuthContext authContext, ProcessCallback callback) {
        // A null context makes the constructor log and return at once, leaving the detector, the
        // state machine and both handlers null.
        if (context == null) {
            LogUtil.e("context is null");
            return;
        }
        this.context = context;
        // This check comes after context is stored, so returning here leaves context set but every
        // later field null.
        if(authContext == null){
            LogUtil.e("AuthContext is null");
            return;
        }
        this.authContext = authContext;
        this.processor = callback;
        // The detector choice, action provider, timeout and JPEG quality are all read through this
        // helper, so it has to be set before anything below.
        this.paramsHelper = FaceParamsHelper.explain(authContext.getAuthParams());

        this.detector = DetectorFactory.createDetector(paramsHelper);
        // A null result leads to one more attempt. A second null makes the constructor throw
        // RuntimeException instead of returning a processor without a detector.
        if (detector == null) {
            LogUtil.e("mDetector create failed, creat again");
            this.detector = DetectorFactory.createDetector(paramsHelper);
        }
        if (detector == null) {
            LogUtil.e("mDetector create failed");
            throw new RuntimeException("init Detector failed");
        }
        // After this registration, detector callbacks arrive on this object's overridden native
        // methods.
        this.detector.setDetectListener(this);
        this.actionProvider = DetectorFactory.createActionProvider(paramsHelper);
        this.fileSaver = new FileSaver(context);

        // The timeout comes from K_TIMEOUT in the params bundle, and Bundle.getInt falls back to
        // Setting.DEFAULT_TIMEOUT when the key is absent.
        this.stateMachine = new DetectStateMachine(paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        this.stateMachine.setStateListener(this);

        this.mainHandler = new Handler(Looper.getMainLooper());
        // The thread must be started before getLooper(), which returns null for a thread that has
        // not started. The worker Handler then runs posted tasks on that thread one at a time, in
        // order.
        this.workerThread = new HandlerThread("face_recognize_thread");
        this.workerThread.start();
        this.workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Static forwarders that let FrameDetectTask and DetectTypeTask reach the private e(FaceFrame)
     * and a(DetectType).
     */
    static void access$5800(LivenessProcessor processor, FaceFrame frame) {
        processor.e(frame);
    }

    static void access$6600(LivenessProcessor processor, LivenessDetector.DetectType detectType) {
        processor.a(detectType);
    }

    /**
     * Only the Java signatures of these methods appear here. Many overloads share a short name, so
     * the parameter types decide which one a call binds to.
     */
    private native void d(FaceFrame frame);

    private native boolean a(byte[] imageData, String callerToken, ImageResult type);

    private native boolean a(byte[] imageData, String callerToken, ImageResult type, String fileName);

    private native void a(LivenessResult result, byte[] imageBase64);

    private native void b(LivenessResult result, byte[] imageBase64);

    private native void b(LivenessDetector.DetectType detectType);

    private native void c(LivenessResult result, byte[] imageBase64);

    private native void a(FaceFrame frame, ImageResult imageResult);

    protected native boolean a(LivenessDetector detector, ActionResult actionResult);

    private native void c(int status);

    protected native void g();

    /**
     * Package-private, so CameraReadyWaiter can call it once the camera is ready.
     */
    final native void s();

    private native void e(FaceFrame frame);

    private native void a(LivenessDetector.DetectType detectType);

    protected native boolean a(LivenessDetector detector);

    protected native String h();

    @Override
    public native void a(byte[] data, Camera camera);

    @Override
    public native void a(long frameId, FaceFrame faceFrame);

    public native void b();

    @Override
    public native void b(int resultCode);

    @Override
    public native void a(int resultCode);

    private native void e(int eventId, Bundle params);

    @Override
    public native void b(int eventId, Bundle params);

    @Override
    public native void c(int eventId, Bundle params);

    @Override
    public native void d();

    @Override
    public native void e();

    @Override
    public native void f();

    protected native void o();

    private native boolean d(int status);

    @Override
    public native void a(int eventId, Bundle params);

    @Override
    public native void a(int fromStatus, int toStatus);

    private native void a(String path);

    private native void a(File file);

    public native void a(LivenessResult result);

    private native void p();

    private native void q();

    public native void a(SensorEvent event);

    private native void t();

    private native void u();

    private native void v();

    public native boolean i();

    public native void c();

    public native void j();

    public native void k();

    public native void l();

    public native void m();

    public native void n();

    private native boolean r();

    private native void w();

    public native void a(LivenessCallback callback);

    public native FaceParamsHelper a();

    public native void a(SoundPlayer soundPlayer);

    protected native boolean b(LivenessDetector livenessDetector);

    public native int a(FaceFrame frame);

    protected native boolean c(LivenessDetector detector);

    public native void b(FaceFrame faceFrame);

    public native boolean a(byte[] data, int imageWidth, int imageHeight, int imageAngle);

    /**
     * ResetTask reads the callback field and calls onReady on it only when it is not null.
     */
    public interface LivenessCallback {
        void onStatus(int status);

        void onReady();

        void onStart();

        void onSuccess();

        void onCancel();

        void onTimeout();

        void onActionStart(LivenessDetector.DetectType detectType, int index, int total);

        void onActionProgress(LivenessDetector.DetectType detectType, int currentStep, int totalSteps);

        void onEvent(int eventId, Bundle params);

        void onFrame(FaceFrame frameData);
    }

    // Compresses the NV21 frame to JPEG and writes it to the given file.
    private void saveFrame(FaceFrame frame, File path) {
        // The buffer is treated as NV21, so a full image needs width × height × 3/2 bytes; for
        // example, 640 × 480 needs 460800 bytes.
        byte[] imageData = frame.getImageData();
        int imageWidth = frame.getImageWidth();
        int imageHeight = frame.getImageHeight();
        // Passing null strides lets YuvImage derive the row strides from the width.
        YuvImage yuvImage = new YuvImage(imageData, ImageFormat.NV21, imageWidth, imageHeight, null);
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // The rectangle covers the whole image. The quality, from 0 to 100, comes from
            // KEY_COMPRESS_QUALITY and defaults to 75 when the key is missing.
            yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), paramsHelper
                                            .getParams().getInt("KEY_COMPRESS_QUALITY", 75),
                                    outputStream);
            // Any exception from compression or saving is caught and discarded, so the caller gets
            // no signal that the file was not written.
            byte[] bytes = outputStream.toByteArray();
            FileUtil.save(path, bytes);
        } catch (Exception e) {
        } finally {
            // The stream is closed on every path, and an IOException from close is ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioe) {
            }
        }
    }
    private native void b(FaceFrame frame, File path);

    /**
     * Each prompt holds the id of a raw sound resource, which getResId returns.
     */
    private enum ActionPrompt {
        BLINK(R.raw.face_blink),
        MOUTH(R.raw.face_open_mouth),
        POS_PITCH_DOWN(R.raw.face_pitch_up),
        POS_PITCH_UP(R.raw.face_pitch_up),
        POS_YAW(R.raw.face_yaw_left_right);

        int resId;

        ActionPrompt(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }
    private native int c(LivenessDetector.DetectType type);
    protected native void b(byte[] data, int width, int height, int angle);

    protected native LivenessDetector.DetectType c(FaceFrame frame);

    public native void a(LivenessDetector.DetectType detectType, boolean enabled);

    protected native LivenessDetector.DetectType d(int resultCode, Bundle params);

    /**
     * Package-private; ResetTask calls it with 0 after onReady.
     */
    final native void f(int newPhase);
    @Override
    public native LivenessDetector.DetectType a(FaceFrame frame, LivenessDetector.DetectType currentDetectType);
    private native boolean e(int status);

}
