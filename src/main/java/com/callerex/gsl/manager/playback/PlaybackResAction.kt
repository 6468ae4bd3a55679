package com.callerex.gsl.manager.playback

import io.reactivex.functions.Action

private class PlaybackResAction(
        private val res: GslPlaybackTimer.PlaybackRes
): Action {

    override fun run() {

        // reading the properties loads the playback data
        res.src

        // The values are discarded; only the reads and their order matter.
        res.scenes

        res.messages

    }

}
