package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback

private class SetPlaybackTask1(
        private val playback: IGslPlayback,
        private val merges: List<GslPlaybackMerge>,
        private val callback: GslCallback?
): Runnable {

    /**
     * The swap runs inside recycle's onFinally callback, after old resources are released.
     */
    override fun run() {

        /**
         * 清空资源
         */
        GslPlaybackTimer.recycle(GslCallback.onFinally {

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
            // Set before the event and initialize so both see the new res; history still holds the
            // old one.
            GslPlaybackTimer.res = current

            /**
             * 更新回调
             */
            GslPlaybackTimer.eventer.onPlaybackChanged(history?.playback, current.playback)

            /**
             * 初始化GslPlaybackTimer
             */
            GslPlaybackTimer.initialize(callback)

        })

    }

}
