package com.alrolia.liveplayer.interfaces;

/**
 * 当 SDK 被服务器强制禁止时，会触发该回调。
 */
public interface ILivePlayer$OnConnectionBannedListener {

    /**
     * Takes no arguments, so no reason for the ban reaches listeners.
     */
    void onConnectionBanned();
}
