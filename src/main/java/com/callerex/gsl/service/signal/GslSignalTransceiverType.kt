/*
 * Maps each signal engine to its implementing class and builds instances by reflection from a
 * GslSignalTransceiverParam.
 */
package com.callerex.gsl.service.signal

import com.callerex.gsl.service.signal.mqtt.GslSignalTransceiverMqttImpl

import kotlin.reflect.KClass

/**
 * 信令引擎类型
 *
 */
enum class GslSignalTransceiverType(private val clazz: KClass<out IGslSignalTransceiver>) {
    /**
     * 默认使用 mqtt 实现信令传输
     */
    MQTT(GslSignalTransceiverMqttImpl::class);

    fun getSignalTransceiver(param: GslSignalTransceiverParam): IGslSignalTransceiver {
        try {
            // The class needs a public constructor taking exactly one GslSignalTransceiverParam;
            // any reflection failure, including one thrown inside that constructor, is rethrown as
            // a plain Exception wrapping the cause.
            val ctor = clazz.java.getConstructor(GslSignalTransceiverParam::class.java)
            return ctor.newInstance(param) as IGslSignalTransceiver
        } catch (e: Exception) {
            throw Exception("实例化信令传输服务类异常", e)
        }
    }
}
