package com.alrolia.liveplayer.interfaces;

/**
 * 当远端用户离开频道时，会触发该回调。
 */
public interface ILivePlayer$OnUserOfflineListener {

    /**
     * @param uid    离线用户的用户 ID。
     * @param reason 用户离线的原因
     */
    void onUserOffline(int uid, int reason);
}
