// Stand-in for the Alibaba face SDK's face screen (started by FaceLivenessProcessor): shows the title bar,
// the circle mask over the camera, prompts each action the action provider picked (text and sound), hands
// the camera frames to the detector, and ends through AuthActivity.onProgress: 0 when the detector
// reported every action done, ERROR_CAMERA when no camera opens, ERROR_TIMEOUT when the time is up,
// ERROR_CANCEL on back.
package com.alibaba.security.biometrics.face.auth;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.AuthActivity;
import com.alibaba.security.biometrics.face.DetectorFactory;
import com.alibaba.security.biometrics.face.auth.detect.DetectPhaseController;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.sound.MediaSoundPlayer;
import com.alibaba.security.biometrics.face.auth.sound.SoundPlayer;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

public class FaceLivenessActivity extends AuthActivity implements CameraSurfaceView.FrameCallback, LivenessDetector.DetectListener {
    public static final int ERROR_CANCEL = 100;
    public static final int ERROR_CAMERA = 104;
    public static final int ERROR_TIMEOUT = 205;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DetectPhaseController phaseController;
    private LivenessDetector detector;
    private SoundPlayer soundPlayer;
    private CameraSurfaceView cameraView;
    private TextView promptView;
    private boolean ended;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            end(ERROR_TIMEOUT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_liveness_activity);
        promptView = (TextView) findViewById(R.id.face_action_prompt);
        cameraView = (CameraSurfaceView) findViewById(R.id.face_camera);
        FaceParamsHelper params = FaceParamsHelper.explain(getIntent().getBundleExtra("KEY_FACE_PARAMS"));
        FaceContext.getInstance().setLivenessResult(new LivenessResult());
        detector = DetectorFactory.createDetector(params);
        detector.setDetectListener(this);
        phaseController = FaceAuthManager.getInstance().getPhaseController();
        phaseController.setDetectTypes(DetectorFactory.createActionProvider(params)
                .pickActions(params.getParams().getInt("K_ACTION_COUNT", 2)));
        soundPlayer = new MediaSoundPlayer(this);
        cameraView.setFrameCallback(this);
        if (!cameraView.open(DisplayUtil.isRotationMode()) || !detector.init(this, params.getParams())) {
            end(ERROR_CAMERA);
            return;
        }
        FaceAuthManager.getInstance().setCameraReady(true);
        phaseController.start();
        nextAction();
        mainHandler.postDelayed(timeoutTask, params.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
    }

    private void nextAction() {
        DetectType type = phaseController.nextType();
        if (type == DetectType.DONE) {
            end(0);
            return;
        }
        FaceContext.getInstance().setCurrentActionResult(new ActionResult());
        detector.changeDetectType(type);
        switch (type) {
            case BLINK:
                promptView.setText("请眨眨眼");
                soundPlayer.playDelayed(R.raw.face_blink);
                break;
            case MOUTH:
                promptView.setText("请张张嘴");
                soundPlayer.playDelayed(R.raw.face_open_mouth);
                break;
            case POS_PITCH:
            case POS_PITCH_UP:
            case POS_PITCH_DOWN:
                promptView.setText("请缓慢抬头");
                soundPlayer.playDelayed(R.raw.face_pitch_up);
                break;
            default:
                promptView.setText("请左右摇头");
                soundPlayer.playDelayed(R.raw.face_yaw_left_right);
        }
    }

    @Override
    public void a(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        detector.doDetect(data, size.width, size.height, DisplayUtil.getRotationAngle(), null);
    }

    @Override
    public DetectType onDetectSuccess(FaceFrame face, DetectType detectType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ended) nextAction();
            }
        });
        return detectType;
    }

    @Override
    public void onBackPressed() {
        end(ERROR_CANCEL);
    }

    private void end(int code) {
        if (ended) return;
        ended = true;
        mainHandler.removeCallbacks(timeoutTask);
        phaseController.stop();
        cameraView.close();
        FaceAuthManager.getInstance().setCameraReady(false);
        detector.release();
        soundPlayer.release();
        onProgress(code);
        if (code == 0) finish();
    }

    @Override
    protected void onDestroy() {
        end(ERROR_CANCEL);
        handlerThread.quitSafely();
        super.onDestroy();
    }
}
