package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.express.GslBuriedPointExpress

/**
 * 回放用户行为
 * 1、module：playbackTimer
 *
 */
private object PlaybackTimerBehavior : () -> GslBuriedPointExpress {

    /**
     * Each call builds a new express tagged with module playbackTimer.
     */
    override fun invoke(): GslBuriedPointExpress {
        return GslBuriedPointExpress("playbackTimer")
    }
}
