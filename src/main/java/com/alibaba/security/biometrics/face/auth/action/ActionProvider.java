package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.List;

/**
 * 动作生成接口
 */
public interface ActionProvider {
    /**
     * 获取动作列表
     *
     * @param count 动作数量
     * @return 动作列表
     */
    List<LivenessDetector.DetectType> pickActions(int count);
}
