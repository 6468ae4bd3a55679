// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float kbps);
        void onLoadingEnd();
    }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    /** States: 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error. */
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }
    enum SeekMode { Accurate, Inaccurate }
}
