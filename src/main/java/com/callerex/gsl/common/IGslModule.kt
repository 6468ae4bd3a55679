package com.callerex.gsl.common

/**
 * 通用的 SDK Module 接口
 * @param <EventHandler> 事件处理器对象
 */
interface IGslModule<EventHandler : IGslEventHandler> {

    /**
     * 初始化 SDK
     * @param listener 初始化结果回调，可为 null
     */
    fun initialize(listener: GslCallback? = null)

    /**
     * 注册事件回调
     * @param eventHandler 事件处理对象
     */
    fun registerEventHandler(eventHandler: EventHandler)

    /**
     * 取消事件回调
     * @param eventHandler 事件处理对象
     */
    fun unregisterEventHandler(eventHandler: EventHandler)

    /**
     * 销毁 SDK
     * @param listener 销毁结果回调，可为 null
     */
    fun recycle(listener: GslCallback? = null)
}
