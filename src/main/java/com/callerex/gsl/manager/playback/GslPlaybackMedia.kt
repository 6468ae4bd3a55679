/*
 * Describes one recorded media stream, built from a media-list bean plus its room id and an index
 * that serves only as its string form.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslRole
import com.callerex.gsl.manager.playback.beans.GslPlaybackInfoBean

/**
 * 媒体实体
 * @see IGslPlaybackMedia
 */
class GslPlaybackMedia(
    private val index:Int,
    override val roomId: Int,
    bean: GslPlaybackInfoBean.MediaListBean
) : IGslPlaybackMedia {

    override var current: Long = 0

    override val startTime: Long = bean.startTime

    override val duration: Long = bean.milliDuration

    /**
     * Derived from the millisecond duration, e.g. start 1000 plus duration 500 gives 1500.
     */
    override val endTime: Long = startTime + duration

    override val userName: String = bean.userName ?: ""

    /**
     * This, playUrl and mimeType throw NullPointerException when the bean field is null.
     */
    override val userId: String = bean.userId!!

    override val userRole: GslRole = GslRole.parse(bean.role)

    override val playUrl: String = bean.url!!

    /**
     * Unrecognised stream types map to UNKNOWN.
     */
    override val mediaType: GslPlaybackMediaType = when (bean.streamType) {
        "main" -> GslPlaybackMediaType.VIDEO_CAMERA
        "aux" -> GslPlaybackMediaType.VIDEO_SCREEN_CAPTURE
        else -> GslPlaybackMediaType.UNKNOWN
    }

    override val mimeType: String = bean.mimeType!!

    override fun toString(): String {
        return index.toString()
    }
}
