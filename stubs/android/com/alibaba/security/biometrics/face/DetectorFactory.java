// Stand-in for the Alibaba face SDK's DetectorFactory. The detector is the native liveness library's
// FaceLivenessDetector; where that library can't be loaded (none is shipped here) it is a plain detector
// with no face algorithm: it takes frames and never reports a face. Actions: the names in param
// K_ACTIONS in that order, otherwise one of blink/mouth and one of head turn/raise in random order.
package com.alibaba.security.biometrics.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.detector.FaceLivenessDetector;
import com.alibaba.security.biometrics.face.auth.action.ActionProvider;
import com.alibaba.security.biometrics.face.auth.action.FixedActionProvider;
import com.alibaba.security.biometrics.face.auth.action.PairActionProvider;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DetectorFactory {

    public static LivenessDetector createDetector(FaceParamsHelper helper) {
        DetectConfig config = new DetectConfig();
        config.setMinFaceSize(100.0f);
        config.setTimeout(helper.getParams().getInt("K_TIMEOUT", 60000));
        try {
            return new FaceLivenessDetector(config);
        } catch (LinkageError e) {
            LogUtil.e("no liveness library: " + e);
            return new NoAlgorithmDetector(config);
        }
    }

    public static ActionProvider createActionProvider(FaceParamsHelper helper) {
        ArrayList<String> names = helper.getParams().getStringArrayList("K_ACTIONS");
        if (names == null) {
            return new PairActionProvider();
        }
        List<LivenessDetector.DetectType> actions = new ArrayList<>();
        for (String name : names) {
            actions.add(LivenessDetector.DetectType.valueOf(name));
        }
        return new FixedActionProvider(actions);
    }

    /** A detector without a face algorithm: it counts the frames it gets and finds no face in them. */
    static class NoAlgorithmDetector extends LivenessDetector {
        private DetectType detectType = DetectType.NONE;
        private int frames;

        NoAlgorithmDetector(DetectConfig config) {
            super(config);
        }

        public boolean init(Context context, Bundle initParams) {
            return true;
        }

        public void reset() {
            frames = 0;
        }

        public boolean doDetect(byte[] data, int width, int height, int angle, Bundle info) {
            frames++;
            return false;
        }

        public ArrayList<FaceFrame> getValidFrame() {
            return new ArrayList<>();
        }

        public DetectType getCurrentDetectType() {
            return detectType;
        }

        public byte[] getGlobalImage() {
            return null;
        }

        public byte[] getQualityImage() {
            return null;
        }

        public byte[] getLocalImage() {
            return null;
        }

        public byte[] getOriginImage() {
            return null;
        }

        public Rect getImageFaceSize() {
            return null;
        }

        public void release() {
        }

        public String getVersion() {
            return "none";
        }

        public String getLog() {
            return "frames=" + frames + ", faces=0";
        }

        public void changeDetectType(DetectType type) {
            detectType = type;
        }
    }
}
