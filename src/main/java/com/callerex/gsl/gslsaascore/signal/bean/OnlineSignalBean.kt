/*
 * Wraps one user going online or offline, with role, flags, group, ban states and time.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"role":"teacher","userFlag":"1000001","groupFlag":"","banAudio":true,"banVideo":true,"time":1528452722659}
//上下线
class OnlineSignalBean {
    var user : UserBean? = null

    class UserBean {
        var role : String? = null
        var userFlag : String? = null
        var groupFlag : String? = null
        var banAudio : Boolean = false
        var banVideo : Boolean = false
        /**
         * The sample value 1528452722659 exceeds the Int range, so Long is needed.
         */
        var time : Long = 0L
        var userName : String? = null
    }
}
