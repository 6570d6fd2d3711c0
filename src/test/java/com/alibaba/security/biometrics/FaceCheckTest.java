/*
 * Drives the real-name flow from the second step into the face liveness screen under Robolectric
 * against a local backend rule, then checks the finish message and server counters each ending
 * leaves. Each test fills a name and ID number, taps the button and reads the next started
 * activity. Intents are peeked before they are taken, so start and finishMessage must run in that
 * order on the same activity.
 */
package com.alibaba.security.biometrics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.widget.NavTitleBar;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.zalbevan.backend.MineApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.mine.real_name.RealNameFinishActivity;
import com.zalbevan.cn.app.mine.real_name.RealNameSecondActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {
    @Rule
    public BackendRule server = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private MineApi.State state;
    private RealNameSecondActivity second;

    /**
     * Before each test, logs in a user, sets that user's authPayStatus to 1 and grants camera and
     * storage permissions.
     */
    @Before
    public void feePaid() {
        state = server.backend.mine.state(server.loggedIn("13800000002").userId);
        state.authPayStatus = 1;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Registers camera 0 as front-facing; the no-camera test skips this.
     */
    private void frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** the real-name step's face check with a name and ID number; the face screen it opens, or null */
    private FaceLivenessActivity start() {
        second = Robolectric.buildActivity(RealNameSecondActivity.class).setup().get();
        ((EditText) second.findViewById(com.zalbevan.cn.app.R.id.name)).setText("张三");
        ((EditText) second.findViewById(com.zalbevan.cn.app.R.id.idcardnum)).setText("110101199003071233");
        second.findViewById(com.zalbevan.cn.app.R.id.realname).performClick();
        // Polls until some activity start is queued after the click.
        BackendRule.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent intent = shadowOf(second).peekNextStartedActivity();
        // Peeking leaves the intent queued, so when the face screen is not started, finishMessage
        // still finds this intent.
        if (!FaceLivenessActivity.class.getName().equals(intent.getComponent().getClassName())) return null;
        // Consumes the face-screen intent so that the next intent finishMessage reads is the
        // finish step.
        shadowOf(second).getNextStartedActivity();
        // Robolectric does not launch started activities, so the face screen is built here from
        // the same intent.
        return Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup().get();
    }

    /** what the real-name step shows after the server took the result */
    private String finishMessage() {
        BackendRule.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent intent = shadowOf(second).getNextStartedActivity();
        // Every ending of the face check is expected to land on RealNameFinishActivity, with its
        // text in the msg extra.
        assertEquals(RealNameFinishActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("msg");
    }

    @Test
    public void faceCheckShowsThePickedActionsAndFailsWithoutAFace() {
        frontCamera();
        FaceLivenessActivity screen = start();
        assertEquals("刷脸认证", ((TextView) screen.findViewById(R.id.abface_title_bar_title)).getText().toString());
        NavTitleBar bar = screen.findViewById(R.id.face_title_bar);
        // A 20 by 20 bitmap icon exercises the title bar setters; assertSame then checks that the
        // left button shows that exact drawable.
        Drawable icon = new BitmapDrawable(screen.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        bar.setLeftButtonIcon(icon);
        bar.setLeftButtonListener(v -> { });
        bar.setRightButtonIcon(icon);
        bar.setRightButtonListener(v -> { });
        bar.setSwitchContainerVisiable(true);
        assertSame(icon, bar.getLeftButton().getBackground());
        assertTrue((boolean) ReflectionHelpers.getField(screen.findViewById(R.id.face_mask), "enabled"));
        // Two actions are picked; only the first one decides the prompt and sound checked below.
        List<DetectType> actions = FaceAuthManager.getInstance().getPhaseController().getDetectTypes();
        assertEquals(2, actions.size());
        String prompt = ((TextView) screen.findViewById(R.id.face_action_prompt)).getText().toString();
        DetectType first = actions.get(0);
        Object player = ReflectionHelpers.getField(screen, "soundPlayer");
        // Polls the sound player's private resId until it is nonzero before reading it.
        BackendRule.waitFor(() -> (int) ReflectionHelpers.getField(player, "resId") != 0);
        int sound = ReflectionHelpers.getField(player, "resId");
        // Each first action maps to one prompt and one raw sound; anything other than blink, mouth
        // or yaw is expected to be pitch-up.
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
        assertTrue(screen.isFinishing());
        assertEquals("人脸识别未通过，请重新认证", finishMessage()); // AUDIT_FAIL
        // A failed check adds one face failure on the server and leaves primaryAuthStatus at 0.
        assertEquals(1, state.faceFails);
        assertEquals(0, state.primaryAuthStatus);
    }

    @Test
    public void backOnTheFaceScreenCancels() {
        frontCamera();
        FaceLivenessActivity screen = start();
        // The back button ends the check as not completed rather than failed, so faceFails stays
        // 0.
        screen.findViewById(R.id.face_nav_title_bar_back_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("人脸识别未完成，请重新认证", finishMessage()); // AUDIT_NOT
        assertEquals(0, state.faceFails);
    }

    @Test
    public void noCameraEndsBeforeTheScreen() {
        assertNull(start()); // no camera: the checker stops it before the screen
        // Without a camera, the same not-completed message as a cancel is expected.
        assertEquals("人脸识别未完成，请重新认证", finishMessage());
    }
}
