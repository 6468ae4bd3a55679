/*
 * Wraps one server record mapping as a playback description and serves as its own info object.
 * medias and messages start empty and can be reassigned after construction.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.util.asTimestamp
import com.callerex.gsl.manager.playback.beans.GslPlaybacksBean
import com.callerex.gsl.manager.signal.GslSignalMessage

/**
 * 回放实体类
 * @see IGslPlayback
 */
class GslPlayback(bean: GslPlaybacksBean.RecordMappingsBean) : IGslPlayback,
    IGslPlaybackInfo {

    override val id: Int = bean.id

    override val roomId: Int = bean.roomId

    override val complete: Boolean = bean.complete

    override val createTime: Long = bean.createTime.asTimestamp()

    override val startTime: Long = bean.startTime

    override val endTime: Long = bean.endTime

    override val state: GslPlaybackState = GslPlaybackState.parse(bean.status)

    /**
     * Throws NullPointerException if the record has no file path.
     */
    override val url: String = bean.filePath!!

    override val info: IGslPlaybackInfo = this

    override var medias: List<IGslPlaybackMedia> = emptyList()

    override val scene: String = ""

    override var messages: List<GslSignalMessage<String>> = emptyList()

    override fun toString(): String {
        // The prefix marks full or partial recordings, e.g. a complete record with id 12 gives
        // "(完整)12".
        return (if (complete) "(完整)" else "(局部)") + id
    }

}
