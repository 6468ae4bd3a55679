/*
 * Signal event handler whose send-failure callback does nothing by default.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.IGslEventHandler

interface IGslSignalEventHandler : IGslEventHandler {
    fun onSendMessageFailure(e: GslException) {}
}
