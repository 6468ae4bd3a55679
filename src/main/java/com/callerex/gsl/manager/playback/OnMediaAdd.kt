package com.callerex.gsl.manager.playback

private object OnMediaAdd : (IGslPlaybackMedia) -> Unit {

    /**
     * Forwards each added media unchanged to the timer's eventer.
     */
    override fun invoke(media: IGslPlaybackMedia) {
        GslPlaybackTimer.eventer.onMediaAdd(media)
    }


}
