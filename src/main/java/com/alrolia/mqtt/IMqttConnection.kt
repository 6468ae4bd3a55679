package com.alrolia.mqtt

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * MQTT 连接
 *
 */
interface IMqttConnection {
    /**
     * 连接监听器
     */
    interface IClientConnectListerner {
        /**
         * 连接成功
         */
        fun onSuccess()

        /**
         * 连接失败
         */
        fun onFailure()
    }

    /**
     * 连接回调
     */
    interface IClientCallBackListener {
        /**
         * 连接成功
         */
        fun onConnected()

        /**
         * 消息交付完成
         */
        fun onDeliveryComplete()

        /**
         * 重连失败
         */
        fun onReconnectFailed()

        /**
         * 重连成功
         */
        fun onReconnected()

        /**
         * 连接丢失
         */
        fun onConnectionLost()

        /**
         * 消息到来
         *
         * @param message 消息
         */
        fun messageArrived(topic: String, message: MqttMessage)
    }

}
