package com.alrolia.liveplayer.interfaces;

/**
 * 返回网络质量
 */
public interface ILivePlayer$OnNetworkQualityListener {

    //用户 ID。
    //上行网络质量，详见 QUALITY_TYPE 。
    //下行网络质量，详见 QUALITY_TYPE 。
    void onNetworkQuality(int uid, int txQuality, int rxQuality);
}
