package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslException

private class SetMainMediaTask2(
        private val media: IGslPlaybackMedia
): Runnable {

    override fun run() {
        if(!GslPlaybackTimer.initialized) {
            GslPlaybackTimer.notifyException(GslException("${GslPlaybackTimer.name}未初始化"), null)
            return
        }
        // Stored only after initialization; earlier calls report an error and keep nothing.
        GslPlaybackTimer.playbackMainMedia = media
    }

}
