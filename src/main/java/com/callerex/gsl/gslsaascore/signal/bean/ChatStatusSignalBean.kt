/*
 * Holds the chat on/off status flag, which defaults to false.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"userFlag":"1000001","status":1}//关闭聊天
class ChatStatusSignalBean {
    var status : Boolean = false
}
