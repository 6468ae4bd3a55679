package com.alrolia.liveplayer.interfaces;

/**
 * 视频宽度和高度发生变化回调。
 */
public interface ILivePlayer$OnVideoSizeChangedListener {
    /**
     * @param uid      指定是哪个用户的视频流发生大小变化。
     * @param width    视频流宽（像素）。
     * @param height   视频流高（像素）。
     * @param rotation 视频旋转信息。
     */
    void onVideoSizeChanged(int uid, int width, int height, int rotation);
}
