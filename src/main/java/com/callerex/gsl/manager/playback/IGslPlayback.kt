/*
 * Describes one recorded session read-only: its state, scene text, signal messages and media
 * tracks.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.manager.signal.GslSignalMessage

interface IGslPlayback {
    val state: GslPlaybackState

    val complete: Boolean

    val info: IGslPlaybackInfo

    val scene: String

    val messages: List<GslSignalMessage<String>>

    val medias: List<IGslPlaybackMedia>

}
