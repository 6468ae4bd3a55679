package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.IGslModule
import com.callerex.gsl.service.signal.IGslSignalTransceiver
import com.callerex.gsl.utils.daemon

interface IGslSignalManager : IGslModule<IGslSignalEventHandler> {

    /**
     * The companion forwards every call to what daemon returns, so the interface name can be used
     * as the manager itself.
     */
    companion object : IGslSignalManager by daemon(
        GslSignalManager,
        IGslSignalManager::class
    )

    val transceiver: IGslSignalTransceiver

    /**
     * Alias that always returns transceiver.
     */
    val signalTransceiver: IGslSignalTransceiver
        get() = transceiver

    fun sendMessage(message: GslSignalMessage<*>, callback: GslCallback? = null)

    fun registerMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>)

    fun unregisterMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>)

}
