package com.callerex.gsl.manager.playback

import com.callerex.gsl.manager.signal.IGslSignalMessageHandler

private object SignalMessageHandlerMapFactory: () -> MutableMap<Int, MutableList<IGslSignalMessageHandler<*>>> {

    override fun invoke(): MutableMap<Int, MutableList<IGslSignalMessageHandler<*>>> {
        // Returns a new empty map on each call, so no registry is shared.
        return mutableMapOf()
    }

}
