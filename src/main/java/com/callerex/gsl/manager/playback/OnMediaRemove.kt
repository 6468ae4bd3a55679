package com.callerex.gsl.manager.playback

private object OnMediaRemove : (IGslPlaybackMedia) -> Unit {

    /**
     * Forwards each removed media unchanged to the timer's eventer.
     */
    override fun invoke(media: IGslPlaybackMedia) {
        GslPlaybackTimer.eventer.onMediaRemove(media)
    }
}
