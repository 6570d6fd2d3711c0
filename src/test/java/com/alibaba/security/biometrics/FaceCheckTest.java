package com.alibaba.security.biometrics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.security.biometrics.auth.processor.FaceLivenessProcessor;
import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.zalbevan.cn.app.BackendRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    private final AuthContext.AuthCallback callback = new AuthContext.AuthCallback() {
        public void doRecord(Bundle record) {}
        public void onError(Context context, int errorCode, Bundle result) { results.add("error " + errorCode); }
        public void onSuccess(Context context, Bundle result) { results.add("success"); }
        public void onMessage(Context context, String message, Bundle result) {}
    };

    private void frontCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** the face check asked for; the screen it starts, or null */
    private FaceLivenessActivity start() {
        Bundle params = new Bundle();
        params.putInt("SDK_TYPE", 1);
        assertTrue(new FaceLivenessProcessor().process(new AuthContext(app, AuthContext.AuthType.BIO_FACE, params, callback)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(FaceLivenessActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup().get();
    }

    @Test
    public void faceCheckShowsThePickedActionsAndEndsUnverifiedWithoutAFace() {
        frontCamera();
        FaceLivenessActivity screen = start();
        assertEquals("刷脸认证", ((TextView) screen.findViewById(R.id.abface_title_bar_title)).getText().toString());
        assertTrue((boolean) ReflectionHelpers.getField(screen.findViewById(R.id.face_mask), "enabled"));
        List<DetectType> actions = FaceAuthManager.getInstance().getPhaseController().getDetectTypes();
        assertEquals(2, actions.size());
        String prompt = ((TextView) screen.findViewById(R.id.face_action_prompt)).getText().toString();
        DetectType first = actions.get(0);
        Object player = ReflectionHelpers.getField(screen, "soundPlayer");
        BackendRule.waitFor(() -> (int) ReflectionHelpers.getField(player, "resId") != 0);
        int sound = ReflectionHelpers.getField(player, "resId");
        if (first == DetectType.BLINK) {
            assertEquals("请眨眨眼", prompt);
            assertEquals(R.raw.face_blink, sound);
        } else if (first == DetectType.MOUTH) {
            assertEquals("请张张嘴", prompt);
            assertEquals(R.raw.face_open_mouth, sound);
        } else if (first == DetectType.POS_YAW) {
            assertEquals("请左右摇头", prompt);
            assertEquals(R.raw.face_yaw_left_right, sound);
        } else {
            assertEquals("请缓慢抬头", prompt);
            assertEquals(R.raw.face_pitch_up, sound);
        }
        // the camera delivers frames; the detector has no face algorithm and finds no face in them
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        BackendRule.waitFor(() -> !results.isEmpty());
        assertEquals(Arrays.asList("error " + FaceLivenessActivity.ERROR_TIMEOUT), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheFaceScreenCancels() {
        frontCamera();
        FaceLivenessActivity screen = start();
        screen.findViewById(R.id.face_nav_title_bar_back_button).performClick();
        BackendRule.waitFor(() -> !results.isEmpty());
        assertEquals(Arrays.asList("error " + FaceLivenessActivity.ERROR_CANCEL), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noCameraEndsBeforeTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertNull(start());
        assertEquals(Arrays.asList("error 103"), results);
    }
}
