package com.callerex.gsl.manager.playback

/**
 * 回放媒体类型
 */
enum class GslPlaybackMediaType {

    /** 未知 */
    UNKNOWN,

    /** 摄像头视频（主流） */
    VIDEO_CAMERA,

    /** 屏幕共享视频（辅流） */
    VIDEO_SCREEN_CAPTURE

}
