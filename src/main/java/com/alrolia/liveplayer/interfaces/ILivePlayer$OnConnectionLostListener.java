package com.alrolia.liveplayer.interfaces;

/**
 * 失去和服务器的网络连接时，会触发该回调。
 */
public interface ILivePlayer$OnConnectionLostListener {

    /**
     * Takes no parameters and reports the lost connection without a reason.
     */
    void onConnectionLost();
}
