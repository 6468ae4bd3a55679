package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

/**
 * Moves playback to position and brings every processor up to it.
 */
private class CorrectPositionRunnable2 constructor(
    private val callback: GslCallback?,
    private val position: Long
) : Runnable {

    override fun run() {

        // 检测是否初始化
        val module: AGslModule = GslPlaybackTimer
        // Initialization is checked first, so an uninitialized module reports through
        // notifyException even when no media is set.
        if (!module.initialized) {
            module.notifyException(GslException(module.name + "未初始化"), callback)
            return
        }

        // 主媒体信息为空
        if (GslPlaybackTimer.playbackMainMedia == null) {
            callback?.onFailure(GslException("未设置主媒体资源"))
            return
        }

        // 记录多媒体的相对时长
        GslPlaybackTimer.current = position

        // mediaProcessor
        GslPlaybackTimer.playbackMediaProcessor?.seek(GslPlaybackTimer.mainMediaAbsolutePosition)
        // messageProcessor
        GslPlaybackTimer.playbackMessageProcessor?.walk(GslPlaybackTimer.mainMediaAbsolutePosition)
        // sceneProcessor
        GslPlaybackTimer.playbackSceneProcessor?.walk(GslPlaybackTimer.mainMediaAbsolutePosition)


        // Reaching the main media's duration while looping ends playback once: looping is cleared
        // first, so later seeks skip this.
        if (GslPlaybackTimer.looping && position >= GslPlaybackTimer.playbackMainMedia?.duration ?: 0L) {
            // 播放结束
            GslPlaybackTimer.looping = false
            GslPlaybackTimer.stopTimer()
            GslPlaybackTimer.eventer.onEnd()
        }
    }

}
