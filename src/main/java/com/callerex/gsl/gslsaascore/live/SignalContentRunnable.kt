/*
 * Wraps a signal handler's content callback and its payload as a Runnable.
 */
package com.callerex.gsl.gslsaascore.live

/*********************************************************************************
 * 处理信令中contentHandler
 *********************************************************************************/
internal class SignalContentRunnable(
    private val handler: GSLLive1V1Activity.SignalHandler<*>,
    private val content: Any
) : Runnable {

    override fun run() {
        // The callback is cast unchecked to accept Any. Exceptions are printed, not propagated.
        try {
            (handler.contentHandler as (Any) -> Unit).invoke(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
