/*
 * Holds one chat text message with the sender's flag, name and role, all nullable strings.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"userFlag":"1000001","userName":"张三","message":"12312312","userRole":"0"}//文本消息
class TextSignalBean {
    var userFlag : String? = null
    var userName : String? = null
    var message : String? = null
    var userRole : String? = null
}
