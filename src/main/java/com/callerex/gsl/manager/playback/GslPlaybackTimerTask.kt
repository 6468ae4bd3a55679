package com.callerex.gsl.manager.playback

import java.util.TimerTask

internal class GslPlaybackTimerTask : TimerTask() {

    /**
     * Each tick reports the main media's relative position, then its absolute position.
     */
    override fun run() {
        GslPlaybackTimer.eventer.onTimer(
            GslPlaybackTimer.mainMediaRelativePosition,
            GslPlaybackTimer.mainMediaAbsolutePosition
        )
    }
}
