/*
 * Tests the face library's parts without a face screen: the action providers' picks, the camera
 * checker's error codes, and DisplayUtil's size and rotation math on a fixed display. The checker
 * and DisplayUtil read static state (Build.CPU_ABI, the back-camera and rotation configs, the
 * registered cameras), so the tests set that state directly. The after-hook restores CPU_ABI and
 * clears the back-camera config.
 */
package com.alibaba.security.biometrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.action.FixedActionProvider;
import com.alibaba.security.biometrics.face.auth.action.PairActionProvider;
import com.alibaba.security.biometrics.face.auth.action.RandomActionProvider;
import com.alibaba.security.biometrics.face.auth.camera.CameraChecker;
import com.alibaba.security.biometrics.face.auth.camera.CameraCheckerProxy;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The value from when this test instance was built, so that restore can put it back.
     */
    private final String abi = Build.CPU_ABI;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        DisplayUtil.setBackCameraConfig("");
    }

    @Test
    public void actionProvidersPickTheirActions() {
        FixedActionProvider fixed = new FixedActionProvider(Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW));
        // The fixed provider returns the first n actions in list order, capped at the list: asking
        // 5 of 3 gives all 3.
        assertEquals(Arrays.asList(DetectType.BLINK, DetectType.MOUTH), fixed.pickActions(2));
        assertEquals(Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW), fixed.pickActions(5));

        HashSet<DetectType> five = new HashSet<>(Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_PITCH,
                DetectType.POS_YAW_LEFT, DetectType.POS_YAW_RIGHT));
        List<DetectType> eyesOrMouth = Arrays.asList(DetectType.BLINK, DetectType.MOUTH);
        List<DetectType> head = Arrays.asList(DetectType.POS_YAW, DetectType.POS_PITCH_UP);
        // Thirty rounds, since the random and pair picks change between calls.
        for (int i = 0; i < 30; i++) {
            List<DetectType> random = new RandomActionProvider().pickActions(3);
            assertEquals(3, new HashSet<>(random).size());
            assertTrue(five.containsAll(random));

            List<DetectType> pair = new PairActionProvider().pickActions(2);
            assertEquals(2, pair.size());
            // A pair holds exactly one of blink or mouth, and at least one of yaw or pitch-up.
            assertTrue(eyesOrMouth.contains(pair.get(0)) != eyesOrMouth.contains(pair.get(1)));
            assertTrue(head.contains(pair.get(0)) || head.contains(pair.get(1)));
            assertEquals(1, new PairActionProvider().pickActions(1).size());
        }
    }

    /**
     * Adds each camera at the next free index, so the first call makes camera 0 and the second
     * camera 1; front cameras get orientation 270 and back cameras 90.
     */
    private void camera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        ShadowCamera.addCameraInfo(Camera.getNumberOfCameras(), info);
    }

    private int verdict(Bundle options) {
        CameraChecker checker = new CameraCheckerProxy(app);
        boolean ok = checker.check(options);
        // Builds a new checker for each call, and its boolean result must agree with an error code
        // of 0.
        assertEquals(ok, checker.getErrorCode() == 0);
        return checker.getErrorCode();
    }

    @Test
    public void cameraCheckersVerdicts() {
        Bundle x86Allowed = new Bundle();
        x86Allowed.putBoolean("KEY_SUPPORT_X86", true);
        // Without the camera permission the code is 102; with the permission it is 103 until a
        // front camera is added.
        assertEquals(102, verdict(null)); // no camera permission
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(103, verdict(null)); // no front camera
        camera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        assertEquals(0, verdict(null));

        // An x86 ABI gives 154 unless the options set KEY_SUPPORT_X86; a mips ABI gives 170 even
        // with that option set.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        assertEquals(154, verdict(null));
        assertEquals(0, verdict(x86Allowed));
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "mips");
        assertEquals(170, verdict(x86Allowed));
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);

        // a model configured to use its back camera needs one
        DisplayUtil.setBackCameraConfig("N9|" + Build.MODEL);
        assertTrue(DisplayUtil.isRotationMode());
        assertEquals(103, verdict(null));
        camera(Camera.CameraInfo.CAMERA_FACING_BACK);
        assertEquals(0, verdict(null));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-xhdpi")
    public void displayUtilSizes() {
        // At xhdpi the density is 2: 10 dp is 20 px, and 25 px is 12.5 dp, rounded to 13; the 320
        // by 470 dp screen is 640 by 940 px, a rate of 1.46875.
        assertEquals(20, DisplayUtil.dip2px(app, 10));
        assertEquals(13, DisplayUtil.px2dip(app, 25));
        assertEquals(new Point(640, 940), DisplayUtil.getScreenMetrics(app));
        assertEquals(940f / 640f, DisplayUtil.getScreenRate(app), 0.0001);
        assertFalse(DisplayUtil.isRotationMode());
        camera(Camera.CameraInfo.CAMERA_FACING_BACK); // camera 0
        camera(Camera.CameraInfo.CAMERA_FACING_FRONT); // camera 1
        // Camera 1 is the front camera at 270 and camera 0 the back camera at 90; both capture
        // rotations equal those orientations.
        assertEquals(270, DisplayUtil.getDisplayOrientation(app, false, 1));
        assertEquals(270, DisplayUtil.getDisplayOrientation(app, true, 0));
        assertEquals(270, DisplayUtil.getCaptureRotation(app, 1));
        assertEquals(90, DisplayUtil.getCaptureRotation(app, 0));
        // With no rotation config the angle is 270; a model:angle entry for this device's model
        // overrides it, here to 180.
        assertEquals(270, DisplayUtil.getRotationAngle());
        DisplayUtil.setRotationAngleConfig("N9:90|" + Build.MODEL + ":180");
        assertEquals(180, DisplayUtil.getRotationAngle()); // the angle set for this model
    }
}
