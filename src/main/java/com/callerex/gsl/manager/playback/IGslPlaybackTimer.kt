/*
 * Declares the timer that drives a loaded playback: it sets a playback, runs start, suspend, stop,
 * seek and correct, and registers signal and IM message handlers, while listeners receive its
 * events.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.IGslModule
import com.callerex.gsl.manager.im.IGslImMessageHandler
import com.callerex.gsl.manager.signal.GslSignalMessage
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler
import com.callerex.gsl.utils.daemon

interface IGslPlaybackTimer : IGslModule<IGslPlaybackTimerEventHandler> {
    val playback: IGslPlayback?

    val current: Long

    fun setMainMedia(media: IGslPlaybackMedia)

    fun start()

    fun suspend()

    fun stop()

    fun seek(position: Long)

    fun correct(time: Long)

    /**
     * The callback defaults to null, so it may be omitted.
     */
    fun setPlayback(playback: IGslPlayback, callback: GslCallback? = null)

    /**
     * This overload also takes a list of GslPlaybackMerge, and its callback stays optional.
     */
    fun setPlayback(playback: IGslPlayback, merges: List<GslPlaybackMerge>, callback: GslCallback? = null)

    fun registerSignalMessageHandler(type: Int, signalMessageHandler: IGslSignalMessageHandler<*>)

    fun unregisterSignalMessageHandler(type: Int, signalMessageHandler: IGslSignalMessageHandler<*>)

    fun registerImMessageHandler(imMessageHandler: IGslImMessageHandler)

    fun unregisterImMessageHandler(imMessageHandler: IGslImMessageHandler)

    /**
     * Member extension, callable only with an IGslPlaybackTimer in scope, such as inside
     * with(IGslPlaybackTimer) { }.
     */
    fun IGslPlaybackTimer.mockSignalMessage(messages: List<GslSignalMessage<*>>)

    companion object : IGslPlaybackTimer by daemon(GslPlaybackTimer, IGslPlaybackTimer::class)
}
