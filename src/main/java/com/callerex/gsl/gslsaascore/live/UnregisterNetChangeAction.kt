/*
 * Removes the network change registration held by NetToolsUtil, as a no-argument action.
 */
package com.callerex.gsl.gslsaascore.live

import com.callerex.gsl.gslsaascore.utils.blankj.NetToolsUtil

internal object UnregisterNetChangeAction : () -> Unit {

    override fun invoke() {
        NetToolsUtil.getInstance().unRegisterNetChange()
    }
}
