package com.alibaba.security.biometrics.auth.processor;

/**
 * 模块返回的callback
 */
public interface ProcessCallback {

    /**
     * 模块返回的处理结果
     *
     * @param status 处理结果
     */
    public void onProgress(int status);

}
