/*
 * Hands out liveness actions from a list copied at construction, always taking them in stored
 * order from the front.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.LinkedList;
import java.util.List;

/**
 * 固定动作提供者
 */
public class FixedActionProvider implements ActionProvider {

    List<LivenessDetector.DetectType> actions = new LinkedList<LivenessDetector.DetectType>();

    public FixedActionProvider(List<LivenessDetector.DetectType> list) {
        actions.addAll(list);
    }

    public List<LivenessDetector.DetectType> getActions() {
        return actions;
    }

    @Override
    public List<LivenessDetector.DetectType> pickActions(int count) {
        // When count reaches the list size, a fresh copy of every action is returned; for example,
        // three stored actions with count 5 gives all three, while count 2 gives the first two.
        if (count >= actions.size()) {
            return new LinkedList<LivenessDetector.DetectType>(actions);
        }
        List<LivenessDetector.DetectType> result = new LinkedList<LivenessDetector.DetectType>();
        for (int i = 0; i < count; i++) {
            result.add(getActions().get(i));
        }
        return result;
    }
}
