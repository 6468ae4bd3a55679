package com.alrolia.liveplayer.interfaces;

/**
 * 当 Token 即将过期时，会触发该回调。
 */
public interface ILivePlayer$OnTokenWillExpireListener {

    /**
     * Receives the token that is about to expire, unlike onTokenExpired.
     */
    void onTokenWillExpire(String token);
}
