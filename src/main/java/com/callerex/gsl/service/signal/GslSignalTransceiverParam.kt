/*
 * Holds the settings used to build a signal transceiver: engine, endpoint and client id (lateinit,
 * must be set before reading), optional credentials, keep-alive and reconnect policy.
 */
package com.callerex.gsl.service.signal

/**
 * 信令服务参数
 *
 */
class GslSignalTransceiverParam {
    var engine: GslSignalTransceiverType = GslSignalTransceiverType.MQTT

    lateinit var endPoint: String

    lateinit var clientId: String

    var userName: String? = null

    var password: String? = null

    var keepAlive: Int = 60

    var reconnect: Boolean = true

    var reconnectInterval: Long = 2000

    var reconnectTimes: Int = 50
}
