package com.alrolia.liveplayer.interfaces;

/**
 * 连接成功
 */
public interface ILivePlayer$OnPreparedListener {
    /**
     * Takes no arguments and signals only that the connection succeeded.
     */
    void onPrepared();
}
