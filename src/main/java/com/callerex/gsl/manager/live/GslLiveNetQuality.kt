/*
 * Holds one user's network quality score, keyed by user id.
 */
package com.callerex.gsl.manager.live

class GslLiveNetQuality {
    /** 用户id */
    var userId: String = ""
    /** 网络质量 */
    var quality: Int = 0
}
