/*
 * Maps the JSON in the comment above; message stays null when absent.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"message":"加载中"}//展示 loading
class ShowLoadingSignalBean {
    var message : String? = null
}
