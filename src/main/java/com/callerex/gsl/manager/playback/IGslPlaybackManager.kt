/*
 * Exposes playback lists and a timer as a module.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.IGslModule
import com.callerex.gsl.utils.daemon

interface IGslPlaybackManager : IGslModule<IGslPlaybackEventHandler> {
    val playbackList: List<IGslPlayback>

    val parentRoomPlaybackList: List<IGslPlayback>

    val playbackTimer: IGslPlaybackTimer

    /**
     * The companion delegates all members to what daemon returns, so they can be called directly
     * on IGslPlaybackManager.
     */
    companion object : IGslPlaybackManager by daemon(GSLPlaybackManager, IGslPlaybackManager::class)
}
