package com.alrolia.liveplayer.interfaces;

/**
 * 当 API 调用触发警告时，SDK 触发本回调并报告警告代码。
 */
public interface ILivePlayer$OnWarningListener {

    /**
     * @param warn 警告码
     */
    void onWarning(int warn);
}
