/*
 * Describes one media track of a playback: its owner, type, time span, address and a mutable
 * current position.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslRole

interface IGslPlaybackMedia {
    val roomId: Int

    val userId: String

    val userName: String

    val userRole: GslRole

    val mediaType: GslPlaybackMediaType

    val startTime: Long

    val endTime: Long

    val duration: Long

    val mimeType: String

    val playUrl: String

    var current: Long

}
