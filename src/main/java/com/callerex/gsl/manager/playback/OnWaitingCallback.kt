package com.callerex.gsl.manager.playback

/**
 * Stateless singleton that forwards a waiting signal to the timer's eventer.
 */
private object OnWaitingCallback: () -> Unit {

    override fun invoke() {
        GslPlaybackTimer.eventer.onWaiting()
    }

}
