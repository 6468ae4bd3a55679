package com.alrolia.liveplayer.interfaces;

/**
 * SDK 主播音频传输质量监控回调
 */
public interface ILivePlayer$OnAudioQualityListener {
    /**
     * @param uid     用户 ID
     * @param quality 音频传输质量
     * @param delay   自主播发送音频包开始到观众收到该音频包的时延。
     * @param lost    主播端音频包丢包率。
     */
    void onAudioQuality(int uid, int quality, short delay, short lost);
}
