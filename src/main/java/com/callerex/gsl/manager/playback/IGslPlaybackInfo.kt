/*
 * Read-only view of a playback record; implementations decide where each value comes from.
 */
package com.callerex.gsl.manager.playback

/**
 * 回放信息
 */
interface IGslPlaybackInfo {
    val id: Int

    val roomId: Int

    val complete: Boolean

    val createTime: Long

    val startTime: Long

    val endTime: Long

    val state: GslPlaybackState

    /**
     * 回放数据（媒体列表、消息、场景）文件地址
     */
    val url: String

}
