package com.alrolia.liveplayer.interfaces;

/**
 * 发生错误时，SDK 触发本回调。
 */
public interface ILivePlayer$OnErrorListener {
    /**
     * @param err 错误码
     */
    void onError(int err);
}
