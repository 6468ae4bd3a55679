package com.callerex.gaosil.live

/**
 * 视频编码参数, copied field by field into the RTC SDK's encoder parameters.
 */
class VideoEncoderParam(
    val videoResolution: Int,
    val videoResolutionMode: Int,
    val videoBitrate: Int,
    val videoFps: Int
)
