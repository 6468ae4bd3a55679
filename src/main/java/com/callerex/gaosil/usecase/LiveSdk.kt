package com.callerex.gaosil.usecase

/**
 * 设置app id
 */
object LiveSdk {

    var appId: String = ""
        private set

    /**
     * app id 设置,在使用其他api调用前调用
     */
    fun setAppId(appId: String): LiveSdk {
        // Returns this so calls can be chained; getBaseParams reads appId on every request, so set
        // it first.
        this.appId = appId
        return this
    }
}
