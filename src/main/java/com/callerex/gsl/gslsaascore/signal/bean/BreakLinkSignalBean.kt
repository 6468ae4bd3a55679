/*
 * Maps the JSON in the comment above; user stays null when absent.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"user":{"userId":"1000001"}}//挂断连麦
class BreakLinkSignalBean {
    var user : UserBean? = null

    class UserBean {
        var userId : String? = null
    }
}
