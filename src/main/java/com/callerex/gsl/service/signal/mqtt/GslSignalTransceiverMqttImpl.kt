/*
 * Sends and receives signalling messages over an MQTT broker through Paho's asynchronous client,
 * with a set of handlers for each topic. initialize builds the client and attaches mqttCallback,
 * and connect must come after it. Each state change goes through the state setter, which
 * resubscribes every known topic on entering CONNECTED. subscribe records handlers in
 * messageHandlers at once but reaches the broker only while connected. A lost connection either
 * restarts the delayed reconnect loop, shared with the Start/StopAutoReconnectOnMain runnables,
 * or, with reconnect off, ends in DISCONNECTED with error -1000203.
 */
package com.callerex.gsl.service.signal.mqtt

import android.os.Handler
import android.os.Looper
import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.express.GslBuriedPointExpress
import com.callerex.gsl.common.util.runOnMain
import com.callerex.gsl.service.signal.GslSignalTransceiverParam
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import com.callerex.gsl.service.signal.IGslSignalTransceiver
import com.callerex.gsl.service.signal.IGslSignalTransceiverEventHandler
import com.callerex.gsl.service.signal.IGslSignalTransceiverMessageHandler
import io.reactivex.Completable
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * 基于 MQTT (Paho MqttAsyncClient) 的信令传输服务
 *
 * Built reflectively by GslSignalTransceiverType.MQTT. Connect, disconnect and the reconnect loop
 * run on the main looper; every state change is reported through onConnectStateChanged.
 */
class GslSignalTransceiverMqttImpl(private val param: GslSignalTransceiverParam) :
        AGslModule<IGslSignalTransceiverEventHandler>("信令通道", IGslSignalTransceiverEventHandler::class),
        IGslSignalTransceiver {

    /**
     * QoS 1 is at-least-once delivery, used for both publishing and subscribing, so a handler may
     * receive the same payload twice.
     */
    private val qos = 1

    override var state: GslSignalTransceiverState = GslSignalTransceiverState.UN_CONNECT
        internal set(value) {
            // The guard means setting an unchanged state neither resubscribes nor fires a second
            // onConnectStateChanged.
            if (field != value) {
                field = value
                // A fresh (clean) session has no subscriptions, so they are made on every connect.
                if (value == GslSignalTransceiverState.CONNECTED) {
                    messageHandlers.keys.forEach { subscribeTopic(it) }
                }
                eventer.onConnectStateChanged(value)
            }
        }

    override val autoReconnect: Boolean get() = param.reconnect

    internal var client: MqttAsyncClient? = null

    /**
     * Paho's own automatic reconnect is off, so the handler-driven loop below is the only thing
     * that reconnects.
     */
    internal val options = MqttConnectOptions().apply {
        userName = param.userName
        // A null password leaves the option unset, so the connect sends only the user name.
        param.password?.let { password = it.toCharArray() }
        keepAliveInterval = param.keepAlive
        isCleanSession = true
        isAutomaticReconnect = false
    }

    internal val behavior = GslBuriedPointExpress("signal")

    /**
     * Non-null while a reconnect attempt is scheduled on autoReconnectHandler;
     * StartAutoReconnectOnMain refuses to schedule a second one until StopAutoReconnectOnMain
     * clears it.
     */
    internal var autoReconnectAction: Runnable? = null
    internal var autoReconnectTry: Int = 0
    internal val autoReconnectTryMax: Int = param.reconnectTimes
    internal val autoReconnectTryDelay: Long = param.reconnectInterval
    internal val autoReconnectHandler = Handler(Looper.getMainLooper())

    // topic -> 该 topic 的消息处理器
    private val messageHandlers by NonNullRes(initializer = MessageHandlersFactory)

    private val mqttCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {
            // Paho reports the loss on its own thread; this hop keeps state and the reconnect
            // fields on the main thread.
            runOnMain {
                behavior.post("connectLost")
                // CONNECT_LOST is reported first in both branches; with reconnect off, listeners
                // then see a second change to DISCONNECTED.
                state = GslSignalTransceiverState.CONNECT_LOST
                if (autoReconnect) {
                    // Clearing first lets the new loop start, because a start while an action is
                    // still pending fails.
                    stopAutoReconnect()
                    startAutoReconnect(null)
                } else {
                    state = GslSignalTransceiverState.DISCONNECTED
                    notifyException(GslException(-1000203, "${name}连接已断开"))
                }
            }
        }

        override fun messageArrived(topic: String, message: MqttMessage) {
            // Kotlin's String(ByteArray) decodes as UTF-8, matching toByteArray in publishMessage;
            // a message on a topic with no handlers is dropped.
            messageHandlers[topic]?.caller?.onMessage(topic, String(message.payload))
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}
    }

    override fun initialize(): Completable = Completable.fromAction {
        // MemoryPersistence keeps in-flight QoS 1 messages only in memory, so they do not survive
        // the process.
        client = MqttAsyncClient(param.endPoint, param.clientId, MemoryPersistence()).apply {
            setCallback(mqttCallback)
        }
    }

    /**
     * The state is reset to UN_CONNECT only when RecycleSubscribe completes; if it errors, the
     * state stays as it was.
     */
    override fun recycle(): Completable = Completable.create(RecycleSubscribe(this))
            .doOnComplete { state = GslSignalTransceiverState.UN_CONNECT }

    override fun connect(callback: GslCallback?) = runOnMain { ConnectOnMain(this, callback).run() }

    override fun disconnect(callback: GslCallback?) = runOnMain { DisconnectOnMain(this, callback).run() }

    /**
     * Restarts the reconnect loop from its first try; failures carry code -1000202.
     */
    override fun reconnect(callback: GslCallback?) = runOnMain {
        // Without this, a loop still pending would make the new start fail with 正在重连中 instead of
        // restarting.
        stopAutoReconnect()
        autoReconnectTry = 0
        startAutoReconnect(ReconnectCallback(callback))
    }

    private fun startAutoReconnect(callback: GslCallback?) = runOnMain { StartAutoReconnectOnMain(this, callback).run() }

    internal fun stopAutoReconnect() = runOnMain { StopAutoReconnectOnMain(this).run() }

    override fun publishMessage(topic: String, message: String, callback: GslCallback?) {
        requestInitialized(callback) {
            try {
                // Paho calls the listener on its own thread, hence runOnMain for success; a
                // synchronous throw (for example publishing while not connected, or client still
                // null before initialize) and an async failure both reach notifyException with
                // -1000204.
                client!!.publish(topic, message.toByteArray(), qos, false, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        runOnMain { callback?.onSuccess() }
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, e: Throwable) {
                        notifyException(e.asGslException(-1000204, "发送信令失败"), callback)
                    }
                })
            } catch (e: Exception) {
                notifyException(e.asGslException(-1000204, "发送信令失败"), callback)
            }
        }
    }

    override fun subscribe(topic: String, handler: IGslSignalTransceiverMessageHandler) {
        val handlers = messageHandlers[topic]
        if (handlers == null) {
            // Only the first handler for a topic creates its set and subscribes at the broker, so
            // the broker sees one subscription per topic however many handlers share it.
            messageHandlers[topic] = ProxyInterfaces(IGslSignalTransceiverMessageHandler::class).apply { registerInterface(handler) }
            subscribeTopic(topic)
        } else {
            handlers.registerInterface(handler)
        }
    }

    override fun unsubscribe(topic: String, handler: IGslSignalTransceiverMessageHandler) {
        val handlers = messageHandlers[topic] ?: return
        handlers.unregisterInterface(handler)
        // The broker is unsubscribed only when the last handler leaves; while disconnected only
        // the map entry goes, so the next connect does not resubscribe it.
        if (handlers.empty) {
            messageHandlers.remove(topic)
            try {
                if (state == GslSignalTransceiverState.CONNECTED) client?.unsubscribe(topic)
            } catch (e: Exception) {
                notifyException(e.asGslException(-1000205, "取消订阅失败"))
            }
        }
    }

    // Subscribes at the broker only while connected; otherwise the next connect does it.
    private fun subscribeTopic(topic: String) {
        try {
            // Failures carry -1000205, the same code as a failed unsubscribe.
            if (state == GslSignalTransceiverState.CONNECTED) client?.subscribe(topic, qos)
        } catch (e: Exception) {
            notifyException(e.asGslException(-1000205, "订阅失败"))
        }
    }
}
