package com.alrolia.liveplayer.interfaces;

/**
 * 当频道内有用户或主播停用或启用麦克风时，会触发该回调。
 */
public interface ILivePlayer$OnUserMuteAudioListener {

    /**
     * @param uid   用户 ID
     * @param muted true 为停用，false 为启用。
     */
    void onUserMuteAudio(int uid, boolean muted);
}
