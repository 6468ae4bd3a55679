package com.alrolia.liveplayer.interfaces;

/**
 * 当远端用户加入当前频道时，会触发该回调。
 */
public interface ILivePlayer$OnUserJoinedListener {

    /**
     * @param uid     当前加入频道的远端用户 ID。
     * @param elapsed 延迟（毫秒）。
     */
    void onUserJoined(int uid, int elapsed);
}
