package com.alrolia.liveplayer.interfaces;

/**
 * 当使用过期的 Token 加入频道时，会触发该回调。
 */
public interface ILivePlayer$OnTokenExpiredListener {

    /**
     * Takes no arguments, so the expired token itself is not passed back.
     */
    void onTokenExpired();
}
