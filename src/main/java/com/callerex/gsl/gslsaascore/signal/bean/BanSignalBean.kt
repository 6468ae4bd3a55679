package com.callerex.gsl.gslsaascore.signal.bean

//{"user":{"userId":"1000001"},"isMute":true}//禁用音视频
class BanSignalBean {
    var user : UserBean? = null
    /**
     * Defaults to false when the message carries no isMute field.
     */
    var isMute : Boolean = false

    class UserBean {
        var userId : String? = null
    }
}
