package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

private class SeekTask1(
        private val callback: GslCallback?,
        private val position: Long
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

        // Ticks are halted first so processors are not advanced while repositioning.
        GslPlaybackTimer.stopTimer()

        GslPlaybackTimer.eventer.onSeeking()
        GslPlaybackTimer.current = position
        // Read after current is assigned, so each processor gets the new absolute position.
        GslPlaybackTimer.playbackMessageProcessor?.seek(GslPlaybackTimer.mainMediaAbsolutePosition)
        GslPlaybackTimer.playbackSceneProcessor?.seek(GslPlaybackTimer.mainMediaAbsolutePosition)
        GslPlaybackTimer.playbackMediaProcessor?.seek(GslPlaybackTimer.mainMediaAbsolutePosition)
        GslPlaybackTimer.eventer.onSeeked()

        // Resumes only when started; seeking while paused leaves the timer stopped.
        if(GslPlaybackTimer.looping) GslPlaybackTimer.startTimer()

    }

}
