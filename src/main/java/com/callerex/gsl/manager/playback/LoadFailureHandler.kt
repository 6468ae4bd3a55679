package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.asGslException

private object LoadFailureHandler: (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Rethrows rather than swallowing, wrapping any load error with a message.
        throw it.asGslException("载入回放数据失败")
    }

}
