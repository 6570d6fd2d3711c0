/*
 * Chooses count distinct actions at random from indices 0 to 4 and converts each to a detect type
 * with toDetectType; because pickActions calls both methods, a subclass can replace randomIndices
 * and still reuse the conversion.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class RandomActionProvider implements ActionProvider {

    @Override
    public List<LivenessDetector.DetectType> pickActions(int count) {
        List<Integer> list = randomIndices(count);
        List<LivenessDetector.DetectType> actionList = new CopyOnWriteArrayList<LivenessDetector.DetectType>();
        for (int ac : list) {
            actionList.add(toDetectType(ac));
        }
        return actionList;
    }

    public List<Integer> randomIndices(int count /* 返回动作的数量*/) {
        List<Integer> list = new ArrayList<Integer>();
        Random random = new Random();
        // Marks indices already drawn so the do-while redraws until it hits an unused one, which
        // keeps the result free of duplicates.
        boolean[] b = new boolean[5];
        for (int i = 0; i < 5; i++) {
            int next = 0;
            do {
                // 从可选动作中随机找一个
                next = random.nextInt(5);
            } while (b[next]); // 随机到的虽然是可选动作，但是需要剔除其中已经选过的动作
            b[next] = true; // 标记该动作已经被选中

            // The size check runs after each draw, so the loop ends once count entries exist; at
            // most five entries are returned, for example count 7 yields all five in random order,
            // and count 0 yields an empty list.
            if (list.size() == count) {
                break;
            }
            list.add(next);
        }
        LogUtil.i("action list:" + list);
        return list;
    }

    protected LivenessDetector.DetectType toDetectType(int ac) {
        switch (ac) {
            case 0:
                return LivenessDetector.DetectType.BLINK;
            case 1:
                return LivenessDetector.DetectType.MOUTH;
            case 2:
                return LivenessDetector.DetectType.POS_PITCH;
            case 3:
                return LivenessDetector.DetectType.POS_YAW_LEFT;
            case 4:
                return LivenessDetector.DetectType.POS_YAW_RIGHT;
            case 5:
                return LivenessDetector.DetectType.POS_YAW;
            case 6:
                return LivenessDetector.DetectType.POS_PITCH_UP;
            case 7:
                return LivenessDetector.DetectType.POS_PITCH_DOWN;
        }
        // Any index outside 0 to 7 maps to DONE.
        return LivenessDetector.DetectType.DONE;
    }

}
