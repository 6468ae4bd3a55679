package com.alrolia.liveplayer.interfaces;

/**
 * SDK 和服务器的网络连接中断，会触发该回调。
 */
public interface ILivePlayer$OnConnectionInterruptedListener {

    /**
     * Takes no parameters, so listeners learn only that an interruption happened.
     */
    void onConnectionInterrupted();
}
