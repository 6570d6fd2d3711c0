// Stand-in for the Alibaba face SDK's detection state machine as LivenessProcessor uses it: its timeout
// and the listener (LivenessProcessor's native methods).
package com.alibaba.security.biometrics.face.auth.detect;

import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class DetectStateMachine {
    public interface StateListener {
        void a(long frameId, FaceFrame faceFrame);

        void a(int resultCode);

        void b(int resultCode);

        void a(int eventId, Bundle params);

        void b(int eventId, Bundle params);

        void c(int eventId, Bundle params);

        void a(int fromStatus, int toStatus);

        void d();

        void e();

        void f();

        LivenessDetector.DetectType a(FaceFrame frame, LivenessDetector.DetectType currentDetectType);
    }

    private final int timeout;
    private StateListener stateListener;

    public DetectStateMachine(int timeout) {
        this.timeout = timeout;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
}
