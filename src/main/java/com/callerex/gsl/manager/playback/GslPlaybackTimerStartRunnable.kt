package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

/**
 * Starts the playback timer once the module is initialized and a main media is set.
 */
class GslPlaybackTimerStartRunnable(private val callback: GslCallback?) : Runnable {
    override fun run() {
        // Not initialized goes to notifyException; missing main media only fails the callback, so
        // a null callback drops that failure.
        if (!GslPlaybackTimer.initialized)
            GslPlaybackTimer.notifyException(GslException("${GslPlaybackTimer.name}未初始化"), callback)
        else if (GslPlaybackTimer.playbackMainMedia == null)
            callback?.onFailure(GslException("未设置主媒体资源"))
        else {
            GslPlaybackTimer.setLooping(true)
            GslPlaybackTimer.startTimer()
            // Listeners hear onStart only after looping is enabled and the timer started.
            GslPlaybackTimer.eventer.onStart()
        }
    }
}
