/*
 * Wraps a Paho MqttAndroidClient built from Builder settings: connect creates the client, installs
 * a callback that forwards connection, delivery and message events to IClientCallBackListener, and
 * starts the first attempt through connectClient, whose outcome goes to IClientConnectListerner.
 * When the library's automatic reconnect is off, failures and lost connections go through
 * scheduleReconnect, which posts a delayed message to ReconnectHandler, and the handler calls
 * connectClient again until maxReconnectCount attempts are used up. reconnectCount is shared by
 * scheduleReconnect and connectComplete, which resets it. connect must run before subscribe,
 * publish or unsubscribe, which do nothing while client is null; release cancels queued retries
 * and drops the client.
 */
package com.alrolia.mqtt

import android.content.Context
import android.os.Handler
import android.os.Message
import com.alrolia.utils.Logger
import java.lang.ref.WeakReference
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * MQTT 连接管理器
 *
 * 配置好信息后调用 connect 连接 MQTT 服务器
 */
class MqttConnectionManager private constructor(builder: Builder) {

    /**
     * Kept so a queued retry from ReconnectHandler can call connectClient with the same context
     * that connect received.
     */
    private var context: Context? = null
    private var client: MqttAndroidClient? = null
    private var callBackListener: IMqttConnection.IClientCallBackListener? = null
    private var connectListener: IMqttConnection.IClientConnectListerner? = null
    private var reconnectHandler: ReconnectHandler? = null
    /**
     * Retries posted since the last successful connection while automatic reconnect is off;
     * compared against maxReconnectCount in scheduleReconnect.
     */
    private var reconnectCount = 0

    // ---------------------------------- 配置参数 ----------------------------------
    private var serverHost = ""
    private var serverPort = ""
    /**
     * May stay empty in the builder; connect then derives it from host and port once and keeps the
     * result for later calls.
     */
    private var serverUri = ""
    private var username = ""
    private var password = ""
    private var clientId = ""
    private var mqttVersion = 0
    private var keepAliveInterval = 0
    private var connectionTimeout = 0
    /**
     * Upper bound on scheduled retries; only read when automaticReconnect is false.
     */
    private var maxReconnectCount = 0
    private var useSsl = false
    private var cleanSession = false
    private var automaticReconnect = false

    /**
     * Copies every builder setting, so later changes to the same Builder do not affect a manager
     * that is already built.
     */
    init {
        serverHost = builder.host
        serverPort = builder.port
        serverUri = builder.serverUri
        username = builder.username
        password = builder.password
        clientId = builder.clientId
        mqttVersion = builder.mqttVersion
        keepAliveInterval = builder.keepAliveInterval
        connectionTimeout = builder.connectionTimeout
        maxReconnectCount = builder.maxReconnectCount
        useSsl = builder.useSsl
        cleanSession = builder.cleanSession
        automaticReconnect = builder.automaticReconnect
    }

    /**
     * 连接 MQTT 服务器
     *
     * @param context 上下文
     */
    fun connect(context: Context?) {
        this.context = context
        if (serverUri.isEmpty()) {
            serverUri = if (useSsl) {
                "ssl://$serverHost:443"
            } else {
                "tcp://$serverHost:$serverPort"
            }
        }
        // Each call builds a new client and, below, a new ReconnectHandler, replacing the
        // references held from any earlier connect.
        client = MqttAndroidClient(context, serverUri, clientId)
        client?.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String) {
                // With automaticReconnect off, a successful reconnect resets the retry count and
                // drops any queued retry. A successful first connection also resets the count.
                if (reconnect) {
                    Logger.log("MQTT connectComplete", ":", "MQTT 重连成功")
                    if (!automaticReconnect) {
                        //取消重连接
                        reconnectCount = 0
                        reconnectHandler?.removeMessages(ReconnectHandler.reconnectWhat)
                    }
                    callBackListener?.onReconnected()
                } else {
                    Logger.log("MQTT connectComplete", ":", "MQTT 连接成功")
                    if (!automaticReconnect) {
                        reconnectCount = 0
                    }
                    callBackListener?.onConnected()
                }
            }

            // scheduleReconnect itself does nothing when automatic reconnect is on, so in that
            // case only the log and the listener call take effect.
            override fun connectionLost(cause: Throwable) {
                scheduleReconnect()
                Logger.log("MQTT connectionLost", ":", cause)
                callBackListener?.onConnectionLost()
            }

            override fun deliveryComplete(token: IMqttDeliveryToken) {
                Logger.log("MQTT deliveryComplete", ':', token)
                callBackListener?.onDeliveryComplete()
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                Logger.log("MQTT messageArrived", ':', topic, ' ', message)
                callBackListener?.messageArrived(topic, message)
            }
        })
        // The handler is created before the first attempt so that a failure reported from
        // connectClient can already post a retry.
        reconnectHandler = ReconnectHandler(this)
        connectClient(context)
    }

    /**
     * 连接客户端
     *
     * @param context 上下文
     */
    fun connectClient(context: Context?) {
        // Builds fresh options on every attempt from the copied settings, so retries reuse the
        // same credentials, timeouts and reconnect mode.
        val options = MqttConnectOptions()
        options.isAutomaticReconnect = automaticReconnect
        options.isCleanSession = cleanSession
        options.keepAliveInterval = keepAliveInterval
        options.connectionTimeout = connectionTimeout
        options.mqttVersion = mqttVersion
        options.userName = username
        val passwordBytes = password.toCharArray()
        options.password = passwordBytes
        try {
            // The result arrives asynchronously: failure schedules a retry and notifies
            // connectListener, success only notifies it; the retry count is reset in
            // connectComplete, not here.
            client?.connect(options, null, object : IMqttActionListener {
                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Logger.log("MQTT onFailure", ':', exception)
                    scheduleReconnect()
                    connectListener?.onFailure()
                }

                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Logger.log("MQTT onSuccess", ':', "MQTT连接成功")
                    connectListener?.onSuccess()
                }
            })
        } catch (e: MqttException) {
            Logger.log("MQTT onFailure", ':', e)
            scheduleReconnect()
            connectListener?.onFailure()
        }
    }

    /**
     * 重新连接
     */
    private fun scheduleReconnect() {
        // Example with the default maxReconnectCount of 3: failures seen at counts 0, 1 and 2 each
        // post a retry 5000 ms later and raise the count to 3; the next failure calls
        // onReconnectFailed without posting, until connectComplete resets the count.
        if (!automaticReconnect) {
            val maxReconnect = maxReconnectCount
            if (reconnectCount >= maxReconnect) { // 直接宣告连接失败
                callBackListener?.onReconnectFailed()
                return
            }

            reconnectHandler?.sendEmptyMessageDelayed(
                ReconnectHandler.reconnectWhat,
                5000.toLong()
            )
            reconnectCount++
        }
    }

    /**
     * 订阅Topic
     *
     * @param topic    指定Topic
     * @param qos      对指定Topic要求的服务质量
     * @param callback 订阅回调
     */
    fun subscribe(topic: String, qos: Int, callback: IMqttActionListener?) {
        try {
            // The subscription result goes to callback; only a synchronous MqttException is caught
            // and logged, and nothing happens when connect has not run.
            client?.subscribe(topic, qos, null, callback)
        } catch (e: MqttException) {
            Logger.log("MQTT 订阅失败", ':', e)
        }
    }

    /**
     * 发送消息
     *
     * @param topic   Topic
     * @param message 消息内容
     */
    fun publish(topic: String, message: String) {
        // Fixed settings for this overload: QoS 0 and not retained; the payload is the UTF-8 bytes
        // of message.
        val mqttMessage = MqttMessage()
        mqttMessage.qos = 0
        mqttMessage.payload = message.toByteArray()
        mqttMessage.isRetained = false
        try {
            client?.publish(topic, mqttMessage)
        } catch (e: MqttException) {
            Logger.log("MQTT 发送失败", ':', e)
        }
    }

    /**
     * 发送消息
     *
     * @param topic   Topic
     * @param qos     消息质量
     * @param message 消息内容
     */
    fun publish(topic: String, qos: Int, message: String) {
        // Same as the two-argument publish except that the caller chooses the QoS and the message
        // is logged before sending.
        val mqttMessage = MqttMessage()
        mqttMessage.qos = qos
        mqttMessage.payload = message.toByteArray()
        mqttMessage.isRetained = false
        try {
            Logger.log("MQTT 发送消息", ':', topic, ' ', message)
            client?.publish(topic, mqttMessage)
        } catch (e: MqttException) {
            Logger.log("MQTT 发送失败", ':', topic, ' ', e)
        }
    }

    /**
     * 设置 MQTT 回调
     *
     * @param callBackListener 回调监听器
     */
    fun setCallBackListener(callBackListener: IMqttConnection.IClientCallBackListener?) {
        this.callBackListener = callBackListener
    }

    /**
     * 设置连接监听器
     *
     * @param listener 监听器
     */
    fun setConnectListener(listener: IMqttConnection.IClientConnectListerner?) {
        this.connectListener = listener
    }

    /**
     * 解除订阅
     *
     * @param topic Topic
     */
    fun unsubscribe(topic: String) {
        // Any exception is caught here, not just MqttException, and only printed.
        if (client == null) return
        try {
            client!!.unsubscribe(topic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放连接
     */
    fun release() {
        // Queued retries are removed first so no pending message runs connectClient after release,
        // even when client is already null.
        reconnectHandler?.removeMessages(ReconnectHandler.reconnectWhat)
        if (client == null) return
        try {
            client!!.unregisterResources()
            client!!.close()
            client!!.disconnect(0.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // client is cleared even if closing throws, so later calls to subscribe, publish or
            // unsubscribe do nothing until connect runs again.
            client = null
        }
    }

    /**
     * Runs retries on the thread whose Looper was current when connect ran; it holds the manager
     * only weakly, so a queued message does not keep the manager reachable, and a collected
     * manager turns the message into a no-op.
     */
    class ReconnectHandler(mqttManager: MqttConnectionManager) : Handler() {

        private val managerRef = WeakReference(mqttManager)

        override fun handleMessage(msg: Message) {
            if (msg == null) return
            if (msg.what == reconnectWhat) {
                val manager = managerRef.get()
                if (manager != null) {
                    manager.connectClient(manager.context)
                }
            }
        }

        companion object {
            /**
             * Message code that scheduleReconnect posts, connectComplete and release remove, and
             * handleMessage reacts to.
             */
            val reconnectWhat: Int = 1
        }
    }

    /**
     * MQTT 连接配置器
     *
     */
    class Builder {
        /**
         * 服务器 IP 或域名
         */
        var host = ""
            private set
        /**
         * Left empty unless setServerUri is called; when set, it overrides host, port and useSsl
         * in connect.
         */
        var serverUri = ""
            private set

        /**
         * 端口，不明确为 1883
         */
        var port = "1883"
            private set

        /**
         * 用户名
         */
        var username = ""
            private set

        /**
         * 密码
         */
        var password = ""
            private set

        /**
         * 客户端 ID，不明确为空字符串
         */
        var clientId = ""
            private set
        /**
         * Passed unchanged to MqttConnectOptions; no setter exists, so every built manager uses
         * this value.
         */
        var mqttVersion = 4
            private set

        /**
         * 保持生存间隔
         */
        var keepAliveInterval = 60
            private set

        /**
         * 连结超时时间
         */
        var connectionTimeout = 30
            private set
        /**
         * Zero or less makes the first failure report onReconnectFailed at once, without any
         * retry.
         */
        internal var maxReconnectCount = 3
            private set

        /**
         * 使用 Ssl
         */
        var useSsl = false
            private set

        /**
         * 清理 Session
         */
        var cleanSession = false
            private set

        /**
         * 自动重连
         * true 库自带重连，会在连接丢失时进行库内置的连接
         */
        var automaticReconnect = true
            /**
             * Defaults to true, which turns off this class's own retry path and the count resets
             * in connectComplete.
             */
            private set

        /**
         * 设置客户端 ID
         *
         * @param clientId 客户端 ID
         * @return 配置器
         */
        fun setClientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        /**
         * 设置最大重连数量
         *
         * @param maxReconnectCounts 最大重连数量
         * @return 配置器
         */
        fun setMaxReconnectCount(maxReconnectCounts: Int): Builder {
            this.maxReconnectCount = maxReconnectCounts
            return this
        }

        /**
         * 设置域名
         *
         * @param host 服务器 IP 或域名
         * @return 配置器
         */
        fun setHost(host: String): Builder {
            this.host = host
            return this
        }

        /**
         * 设置密码
         *
         * @param password 密码
         * @return 配置器
         */
        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        /**
         * 设置服务器地址
         *
         * 指定使用自定义服务器地址，而不从 host 和 port 自动生成
         *
         * @param serverURI 服务器地址
         * @return 配置器
         */
        fun setServerUri(serverURI: String): Builder {
            this.serverUri = serverURI
            return this
        }

        /**
         * 设置用户名
         *
         * @param username 用户名
         * @return 配置器
         */
        fun setUsername(username: String): Builder {
            this.username = username
            return this
        }

        /**
         * 设置自动重连
         *
         * @param automaticReconnect 是否自动重连
         * @return 配置器
         */
        fun setAutomaticReconnect(automaticReconnect: Boolean): Builder {
            this.automaticReconnect = automaticReconnect
            return this
        }

        /**
         * 设置清理 Session
         *
         * @param cleanSession 是否清理 Session
         * @return 配置器
         */
        fun setCleanSession(cleanSession: Boolean): Builder {
            this.cleanSession = cleanSession
            return this
        }

        /**
         * 设置使用 Ssl
         *
         * @param useSsl 是否使用 Ssl
         * @return 配置器
         */
        fun setUseSsl(useSsl: Boolean): Builder {
            this.useSsl = useSsl
            return this
        }

        /**
         * 构建 MQTT 连接器
         *
         * @return MQTT 连接器
         */
        fun build(): MqttConnectionManager {
            // Each call builds an independent manager from the builder's current values.
            return MqttConnectionManager(this)
        }
    }
}
