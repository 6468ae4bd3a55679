/*
 * Registers a network change listener that forwards each new network type to the activity's signal
 * center as a status report.
 */
package com.callerex.gsl.gslsaascore.live

import com.callerex.gsl.gslsaascore.utils.blankj.NetToolsUtil

/**
 * 订阅网络连接状态变化并上报
 */
internal class SubscribeNetworkStateInitializer(
    private val activity: GSLLive1V1Activity
) : () -> Unit {

    override fun invoke() {
        NetToolsUtil.getInstance()
            .registerNetChange(activity) {
                activity.sendNetworkStatus(center = activity.gslSignalCenter, type = it)
            }
    }

}
