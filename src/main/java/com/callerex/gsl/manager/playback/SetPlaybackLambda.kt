package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback

private class SetPlaybackLambda(
        private val playback: IGslPlayback,
        private val merges: List<GslPlaybackMerge>,
        private val callback: GslCallback?
): () -> Unit {

    /**
     * Does no recycling; it only replaces res, raises the event, then initializes.
     */
    override fun invoke() {

        /**
         * 获取当前PlaybackRes
         */
        val history = GslPlaybackTimer.res

        /**
         * 创建PlaybackRes
         */
        val current = GslPlaybackTimer.PlaybackRes(
                playback,
                merges.map { GslPlaybackTimer.MergePlaybackRes(it.mergeType, it.playback) }
        )
        // Set before initialize so that initialization works on the new res; on a first call the
        // old playback is null.
        GslPlaybackTimer.res = current

        /**
         * 更新回调
         */
        GslPlaybackTimer.eventer.onPlaybackChanged(history?.playback, current.playback)

        /**
         * 初始化GslPlaybackTimer
         */
        GslPlaybackTimer.initialize(callback)

    }

}
