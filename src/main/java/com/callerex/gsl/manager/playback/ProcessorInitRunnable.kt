package com.callerex.gsl.manager.playback

import com.callerex.gsl.manager.playback.beans.GslPlaybackMessageBean
import com.callerex.gsl.manager.playback.beans.GslPlaybackSceneBean

/**
 * 初始化处理器
 *
 */
private class ProcessorInitRunnable constructor(private val res: GslPlaybackTimer.PlaybackRes) : Runnable {

    /**
     * Reads res.playback.medias, so medias must be filled before this runs. Media use start-to-end
     * intervals, scenes and messages single times, and entries with null content are dropped.
     */
    override fun run() {
        // 设置mediaProcessor
        GslPlaybackTimer.initMediaProcessor(
            res.playback.medias.map {
                GslPlaybackTimer.TimelineIntervalEventProcessor.Data(it.startTime, it.endTime, it)
            }
        )

        // 设置场景切换信息
        GslPlaybackTimer.initSceneProcessor(
            res.scenes.mapNotNull { bean: GslPlaybackSceneBean ->
                bean.content?.let { content: String ->
                    GslPlaybackTimer.TimelineEventProcessor.Data(bean.time, content)
                }
            }
        )

        // messageProcessor
        GslPlaybackTimer.initMessageProcessor(
            res.messages.mapNotNull { bean: GslPlaybackMessageBean ->
                bean.content?.let { content: String ->
                    GslPlaybackTimer.TimelineEventProcessor.Data(bean.time, content)
                }
            }
        )

    }
}
