/*
 * Connects a room to a publish/subscribe signalling channel. It fetches connection credentials and
 * topic lists from a server call, builds a transceiver from them, and routes typed messages in
 * both directions. initialize must complete before sendMessage, because it fills publishTopics and
 * transceiver. Incoming text is split into a numeric type and a body, parsed by each handler
 * registered for that type, checked against a bounded history of recent message codes, and then
 * delivered. Outgoing messages are stamped with sender, target, code and send time, then published
 * as "type|data" to the topics mapped to their type.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.GslGlobalConfigurator
import com.callerex.gsl.GslGlobalInfo
import com.callerex.gsl.api.API
import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.express.GslBuriedPointExpress
import com.callerex.gsl.common.util.subscribe
import com.callerex.gsl.service.signal.GslSignalTransceiverParam
import com.callerex.gsl.service.signal.IGslSignalTransceiver
import com.callerex.gsl.service.signal.IGslSignalTransceiverMessageHandler
import com.callerex.gsl.utils.GslLog
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.LinkedList
import java.util.Queue

internal object GslSignalManager : AGslModule<IGslSignalEventHandler>("信令管理器", IGslSignalEventHandler::class),
        IGslSignalManager {

    private const val CAT_LOG_PUBLISH = "send"
    private const val CAT_LOG_SUBSCRIBE = "subscribe"
    private val behavior = GslBuriedPointExpress("signal")

    /**
     * Cap on messageHistory, so duplicate detection only remembers the codes of the last 100
     * accepted messages.
     */
    private const val messageHistorySaveMax = 100

    override var transceiver by NullableRes<IGslSignalTransceiver> { it.recycle() }


    private var signalTransceiverParam by NullableRes<GslSignalTransceiverParam>()
    private var publishTopics by NullableRes<MutableMap<Int, MutableList<String>>>()
    private var subscribeTopics by NullableRes<List<String>>()
    internal var sessionInfo by NullableRes<GslGlobalInfo>()
        private set
    private val messageHandlers: MutableMap<Int, MutableList<IGslSignalMessageHandler<*>>> by NonNullRes { mutableMapOf() }
    private val messageHistory: Queue<GslSignalMessage<*>> by NonNullRes { LinkedList() }

    private fun createSignalTransceiver() {
        behavior.post("create")
        // Depends on initSignalParam having already set signalTransceiverParam and
        // subscribeTopics; if it has not, the !! accesses throw.
        transceiver = IGslSignalTransceiver.Factory.getSignalTransceiver(signalTransceiverParam!!)
        // The fixed "p2p" topic is subscribed in addition to the server-listed topics, and every
        // subscription shares one handler.
        transceiver!!.subscribe("p2p", signalTransceiverMessageHandler)
        subscribeTopics!!.forEach { topic ->
            transceiver!!.subscribe(topic, signalTransceiverMessageHandler)
        }
    }

    override fun initialize(): Completable {
        val globalInfo = GslGlobalConfigurator.getInstance().getGlobalInfo()
        if (globalInfo != null) {
            // sessionInfo is assigned before the chain is built because initSignalParam reads its
            // roomId once the chain is subscribed.
            sessionInfo = globalInfo
            return Completable.complete()
                    .andThen(initSignalParam())
                    .doOnComplete {
                        createSignalTransceiver()
                    }
        }
        return Completable.error(GslException("房间参数未初始化"))
    }

    private fun initSignalParam(): CompletableSource {
        // Adapts the API result into a Completable. The three doOnSuccess steps run in order
        // before onComplete, so createSignalTransceiver in initialize sees every field filled. Any
        // failure, including one thrown inside those steps, surfaces as a GslException.
        return Completable.create { emitter ->
            API.create(GslSignalAPI::class)
                    .getSignalResources(sessionInfo!!.roomId)
                    .doOnSuccess { response ->
                        signalTransceiverParam = GslSignalTransceiverParam().apply {
                            endPoint = response.signalSolution.brokenUrl
                            clientId = response.signalSolution.topicAliyunMqtts.clientId
                            userName = response.signalSolution.topicAliyunMqtts.username
                            password = response.signalSolution.topicAliyunMqtts.password
                        }
                    }
                    .doOnSuccess { response ->
                        subscribeTopics = response.signalSolution.topicAliyunMqtts.topics.filter { it.catlog == CAT_LOG_SUBSCRIBE }.map { it.name }
                    }
                    .doOnSuccess { response ->
                        publishTopics = mutableMapOf()
                        // messageType is a comma-separated list of ints. For example, topic "a"
                        // with "1,2" and topic "b" with "2" yield {1:[a], 2:[a,b]}. A non-numeric
                        // entry makes toInt throw, which fails initialization.
                        response.signalSolution.topicAliyunMqtts.topics.filter { it.catlog == CAT_LOG_PUBLISH }.forEach { bean ->
                            bean.messageType.split(",").forEach { type ->
                                publishTopics!!.getOrPut(type.toInt()) { mutableListOf() }.add(bean.name)
                            }
                        }
                    }
                    .subscribe(onSuccess = {
                        emitter.onComplete()
                    }, onError = {
                        emitter.onError(it.asGslException(-1000101, "获取信令资源失败"))
                    })
        }
    }

    private val signalTransceiverMessageHandler: IGslSignalTransceiverMessageHandler by NonNullRes {
        object : IGslSignalTransceiverMessageHandler {

            override fun onMessage(topic: String, message: String) {
                // Payload format: "<type>|<body>"
                val typePieceIndex = message.indexOf("|")
                // Messages without a separator are dropped silently, as are those whose prefix is
                // not an integer. Only the first "|" splits the message, so "12|x|y" gives type 12
                // and body "x|y".
                if (typePieceIndex == -1) {
                    return
                }
                val type = message.substring(0, typePieceIndex).toIntOrNull() ?: return
                val body = message.substring(typePieceIndex + 1)
                messageHandlers[type]?.also { typeHandlers ->
                    typeHandlers.forEach { typeHandler ->
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val handler = typeHandler as IGslSignalMessageHandler<GslSignalMessage<*>>
                            // Each handler parses the body itself. A parse or handling exception
                            // is reported through eventer, and the loop moves on to the next
                            // handler.
                            val signalMessage = handler.parseMessage(body)
                            if (distinct(signalMessage)) {
                                handler.onMessage(signalMessage)
                            }
                        } catch (err: Exception) {
                            eventer.onError(err.asGslException(-1020201, "信令body解析失败"))
                        }
                    }
                }
            }
        }
    }

    override fun registerMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>) {
        messageHandlers.getOrPut(type) { mutableListOf() }.add(handler)
    }

    override fun sendMessage(message: GslSignalMessage<*>, callback: GslCallback?) {
        // initialized comes from the base module. Sending before initialization reports an error
        // through the callback instead of touching the null resources.
        if (!initialized) {
            notifyException(GslException("${name}未初始化"),callback)
            return
        }
        fillMessageInfo(message)
        var topics = publishTopics!![message.type]
        if (topics == null) {
            // Types with no dedicated topics fall back to those registered under type 0. If
            // neither exists, the send fails.
            topics = publishTopics!![0]
        }
        if (topics == null) {
            notifyException(GslException("找不到消息类型${message.type}的Topic"),callback)
            return
        }
        topics.forEach {
            // The payload uses the same "type|body" layout that onMessage expects. The same
            // callback is passed to each topic's publish.
            transceiver!!.publishMessage(it, "${message.type}|${message.data()}", callback)
        }
    }

    override fun unregisterMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>) {
        messageHandlers[type]?.remove(handler)
    }

    /**
     * Only a missing user, target or code is filled in from sessionInfo. sendTime is overwritten
     * on every send.
     */
    private fun fillMessageInfo(message: GslSignalMessage<*>) {
        if (message.user == null) {
            message.user = GslSignalMessage.User().apply {
                id = sessionInfo!!.userId
                name = sessionInfo!!.userName
                role = sessionInfo!!.userRole
            }
        }
        if (message.target == null) {
            message.target = GslSignalMessage.Target().apply {
                parentRoomId = sessionInfo!!.parentRoomId
                roomId = sessionInfo!!.roomId
                scope = GslSignalMessageScope.USER
            }
        }
        if (message.code == null) {
            // The default code is "<userId>_<epoch millis>". Receivers use this code to drop
            // duplicates.
            message.code = "${message.user!!.id}_${System.currentTimeMillis()}"
        }
        message.sendTime = System.currentTimeMillis()
    }

    /**
     * Returns true and records the message when no remembered message shares its code. A message
     * with a null code never matches, so it is always accepted and stored.
     */
    internal fun distinct(message: GslSignalMessage<*>): Boolean {
        var duplicate: GslSignalMessage<*>? = null
        messageHistory.forEach { his ->
            if (message.code != null && message.code == his.code) {
                duplicate = his
                return@forEach
            }
        }
        return if (duplicate == null) {
            messageHistory.offer(message)
            // Keeps the history at 100 entries. Offering the 101st message evicts the oldest.
            if (messageHistory.size > messageHistorySaveMax) {
                messageHistory.poll()
            }
            GslLog.d { "新消息" }
            true
        } else {
            GslLog.d { "重复" }
            false
        }
    }
}
