package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

private class StartTask(
        private val callback: GslCallback?
): Runnable {

    override fun run() {

        if(!GslPlaybackTimer.initialized) {
            GslPlaybackTimer.notifyException(GslException("${GslPlaybackTimer.name}未初始化"), callback)
            return
        }

        if (GslPlaybackTimer.playbackMainMedia == null) {
            callback?.onFailure(GslException("未设置主媒体资源"))
            return
        }

        // Set before startTimer; seeks read this flag to decide whether to resume.
        GslPlaybackTimer.looping = true
        GslPlaybackTimer.startTimer()
        // Raised only after both checks pass.
        GslPlaybackTimer.eventer.onStart()

    }

}
