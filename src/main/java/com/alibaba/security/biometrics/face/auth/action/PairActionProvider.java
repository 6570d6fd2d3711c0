/*
 * Builds a two-action sequence by drawing one index from {0,1} and one from {5,6}, then putting
 * them in random order and trimming to count; the inherited pickActions maps 0/1 to BLINK or MOUTH
 * and 5/6 to POS_YAW or POS_PITCH_UP.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 从两组动作中各随机选一个，并随机决定先后顺序
 */
public class PairActionProvider extends RandomActionProvider {

    int[] leftIndices = new int[]{0, 1};
    int[] rightIndices = new int[]{5, 6};

    @Override
    public List<Integer> randomIndices(int count) {
        List<Integer> list = new ArrayList<Integer>();
        Random random = new Random();
        int left = leftIndices[random.nextInt(2)];
        int right = rightIndices[random.nextInt(2)];
        list.add(left);
        list.add(right);
        // random of order
        int order = random.nextInt(2);
        switch (order) {
            case 0: {
                // 左侧在前
                Collections.sort(list);
                break;
            }
            case 1: {
                // 右侧在前
                Collections.reverse(list);
                break;
            }
        }
        // Trimming drops from the front: count 1 keeps only the second action, and count 0 or less
        // leaves an empty list.
        while (list.size() > count && list.size() > 0) {
            list.remove(0);
        }
        LogUtil.i("action list:" + list);
        return list;
    }
}
