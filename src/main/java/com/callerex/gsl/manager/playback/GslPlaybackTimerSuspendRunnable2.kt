package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

/**
 * Suspends the playback timer at the current position once the module is initialized and a main media is set.
 */
class GslPlaybackTimerSuspendRunnable2(private val callback: GslCallback?) : Runnable {
    /**
     * Not initialized goes to notifyException; missing main media only fails the callback, so a
     * null callback drops that failure.
     */
    override fun run() {
        if (!GslPlaybackTimer.initialized)
            GslPlaybackTimer.notifyException(GslException("${GslPlaybackTimer.name}未初始化"), callback)
        else if (GslPlaybackTimer.playbackMainMedia == null)
            callback?.onFailure(GslException("未设置主媒体资源"))
        else {
            GslPlaybackTimer.setLooping(false)
            GslPlaybackTimer.stopTimer()
            // Unlike stop, listeners receive current, read after the timer has stopped.
            GslPlaybackTimer.eventer.onSuspend(GslPlaybackTimer.current)
        }
    }
}
