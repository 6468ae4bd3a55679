package com.callerex.gsl.manager.playback

import com.callerex.gsl.manager.signal.asIGslSignalMessageHandler

/**
 * Registers the timer's own text-message handler under signal type 2020201.
 */
private object RegisterIMHandlerTask: Runnable {

    override fun run() {
        GslPlaybackTimer.registerSignalMessageHandler(2020201, GslPlaybackTimer::onReceiveSignalTextMessage.asIGslSignalMessageHandler())
    }

}
