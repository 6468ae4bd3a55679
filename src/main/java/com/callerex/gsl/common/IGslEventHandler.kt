package com.callerex.gsl.common

/**
 * 通用的事件回调接口
 */
interface IGslEventHandler {

    /** 初始化完成回调 */
    fun onInitialized() {}

    /** SDK 错误回调
     * @param e 错误信息
     */
    fun onError(e: GslException) {}

}
