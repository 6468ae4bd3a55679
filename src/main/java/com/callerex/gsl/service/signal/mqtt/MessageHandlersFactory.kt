/*
 * Singleton function object that supplies message handler maps keyed by String. Each call returns
 * a new empty mutable map, so callers never share one.
 */
package com.callerex.gsl.service.signal.mqtt

import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.service.signal.IGslSignalTransceiverEventHandler
import com.callerex.gsl.service.signal.IGslSignalTransceiverMessageHandler

internal object MessageHandlersFactory :
        () -> MutableMap<String, AGslModule<IGslSignalTransceiverEventHandler>.ProxyInterfaces<IGslSignalTransceiverMessageHandler>> {

    override fun invoke()
            : MutableMap<String, AGslModule<IGslSignalTransceiverEventHandler>.ProxyInterfaces<IGslSignalTransceiverMessageHandler>> {
        return mutableMapOf()
    }
}
