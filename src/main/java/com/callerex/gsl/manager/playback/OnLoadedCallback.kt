package com.callerex.gsl.manager.playback

/**
 * Stateless singleton that forwards a loaded signal to the timer's eventer.
 */
private object OnLoadedCallback: () -> Unit {

    override fun invoke() {
        GslPlaybackTimer.eventer.onLoaded()
    }

}
