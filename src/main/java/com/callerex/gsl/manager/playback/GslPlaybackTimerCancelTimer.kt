package com.callerex.gsl.manager.playback

import java.util.Timer

/**
 * Cancels the given timer.
 */
internal object GslPlaybackTimerCancelTimer : (Timer) -> Unit {
    override fun invoke(receiver: Timer) {
        // A cancelled java.util.Timer drops pending tasks and cannot schedule again.
        receiver.cancel()
    }
}
