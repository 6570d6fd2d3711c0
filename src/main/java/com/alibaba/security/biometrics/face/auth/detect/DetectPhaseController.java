/*
 * Holds the ordered list of detect types for a session and a cursor over it, along with an integer
 * phase and a started flag that the task classes read. setDetectTypes must come before nextType:
 * it stores the list and puts the cursor at -1, and each nextType call then moves one entry
 * forward, returning DONE once the list is used up. start sets the flag, records the start time
 * and puts the phase back to 0. DetectTypeTask moves the phase to 3, and FrameDetectTask acts only
 * while it is 5.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.List;

public class DetectPhaseController {
    private List<DetectType> detectTypes;
    private boolean started = false;
    /**
     * Before any list is set, both types read DONE; setDetectTypes replaces them with NONE.
     */
    private DetectType currentType = DetectType.DONE;
    private DetectType previousType = DetectType.DONE;
    /**
     * -1 means no entry has been taken yet; nextType increments the index before reading from the
     * list.
     */
    private int currentIndex = -1;
    protected int phase = 0;

    public int getPhase() {
        return phase;
    }

    public void setPhase(int newPhase) {
        LogUtil.d("=========setCurrentPhase===from" + phase + " to " + newPhase);
        // The log line reports the old and new values before the assignment is made under this
        // object's monitor.
        synchronized (this) {
            phase = newPhase;
        }
    }

    public void setDetectTypes(List<DetectType> detectTypes) {
        // The list is kept by reference, so clear() and any changes the caller makes act on the
        // same list.
        this.detectTypes = detectTypes;
        currentIndex = -1;
        currentType = DetectType.NONE;
        previousType = DetectType.NONE;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns 0 rather than throwing when no list has been set.
     */
    public int getTypeCount() {
        return detectTypes == null ? 0 : detectTypes.size();
    }

    public List<DetectType> getDetectTypes() {
        return detectTypes;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        phaseStartTime = System.currentTimeMillis();
        phase = 0;
    }

    public void stop() {
        this.started = false;
    }

    public void clear() {
        // Empties the stored list in place but leaves the cursor where it is. A later nextType
        // then returns DONE, because the index is no longer below size() - 1.
        if (detectTypes != null)
            detectTypes.clear();
    }

    protected long phaseStartTime;

    public DetectType getPreviousType() {
        return this.previousType;
    }

    public DetectType getCurrentType() {
        return this.currentType;
    }

    public DetectType nextType() {
        // previousType takes whatever was current, including DONE or NONE.
        previousType = currentType;
        currentType = DetectType.DONE;
        // Throws NullPointerException if setDetectTypes was never called. With a list [T0, T1],
        // the first call moves the index from -1 to 0 and returns T0, and the second returns T1 at
        // index 1. The third finds 1 < 1 false, keeps index 1 and returns DONE, with previousType
        // set to T1. An empty list returns DONE on the first call.
        if (currentIndex < detectTypes.size() - 1) {
            ++currentIndex;
            currentType = detectTypes.get(currentIndex);
        }
        return currentType;
    }

    public int getRotationAngle() {
        return DisplayUtil.getRotationAngle();
    }
}
