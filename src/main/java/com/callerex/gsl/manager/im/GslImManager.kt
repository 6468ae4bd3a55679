/*
 * Routes incoming IM signal messages into mute-state changes and text-message callbacks, and sends
 * outgoing IM messages through IGslSignalManager. initialize stores the global room info and, once
 * its Completable is subscribed, registers three signal handlers by message type. Room and user
 * mute signals write flags into the global info and notify the event handler only on a real
 * change. Text messages go out to every registered IGslImMessageHandler. The mute flags are read
 * from the global configurator on every access rather than cached here.
 */
package com.callerex.gsl.manager.im

import com.callerex.gsl.GslGlobalConfigurator
import com.callerex.gsl.GslGlobalInfo
import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.util.JsonTo
import com.callerex.gsl.manager.im.event.GslImRoomMuteEvent
import com.callerex.gsl.manager.im.event.GslImUserMuteEvent
import com.callerex.gsl.manager.im.message.GslImTextMessage
import com.callerex.gsl.manager.signal.GslSignalMessage
import com.callerex.gsl.manager.signal.IGslSignalManager
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Completable

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object GslImManager : AGslModule<IGslImEventHandler>(
    name = "IM管理器",
    eventHandlerForType = IGslImEventHandler::class
), IGslImManager {
    private val messageHandlers by NonNullRes(initializer = { mutableListOf<IGslImMessageHandler>() })
    /**
     * Holds at most one handler per message type, so registering a type again replaces its
     * handler, and the finalizer can unregister every stored handler from the signal manager.
     */
    private val signalMessageHandlers by NonNullRes(
        initializer = { mutableMapOf<Int, IGslSignalMessageHandler<*>>() },
        finalizer = { signalMessageHandlers ->
            signalMessageHandlers.forEach { (messageType, messageHandler) ->
                IGslSignalManager.unregisterMessageHandler(messageType, messageHandler)
            }
        })
    private var sessionInfo by NullableRes<GslGlobalInfo>()
    /**
     * These getters and the setters below read and write the shared global info directly, so
     * changes made elsewhere show up in isMute and muteState.
     */
    private val isParentRoomMute get() = GslGlobalConfigurator.getInstance().globalInfo.parentRoomMute
    private val isRoomMute get() = GslGlobalConfigurator.getInstance().globalInfo.roomMute
    private val isSelfMute get() = GslGlobalConfigurator.getInstance().globalInfo.userMute

    @Suppress("UNUSED_PARAMETER")
    private fun onReceiveSignalRoomMute(
        message: GslSignalMessage<GslImRoomMuteEvent.Body>,
        body: GslImRoomMuteEvent.Body?
    ) {
        // A null body is ignored. The parent room id is checked first, so an id equal to both
        // parentRoomId and roomId only updates the parent flag. An id matching neither does
        // nothing. A mute value of 1 means muted, and any other value clears the flag.
        body?.run {
            when (roomId) {
                GslGlobalConfigurator.getInstance().globalInfo.parentRoomId -> {
                    setParentRoomMute(this.mute == 1)
                }
                GslGlobalConfigurator.getInstance().globalInfo.roomId -> {
                    setRoomMute(this.mute == 1)
                }
            }
        }
    }

    private fun onReceiveSignalTextMessage(message: GslImTextMessage) {
        messageHandlers.forEach { it.onImTextMessage(message) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onReceiveSignalUserMute(
        message: GslSignalMessage<GslImUserMuteEvent.Body>,
        body: GslImUserMuteEvent.Body?
    ) {
        body?.run {
            // The event's userId is compared with the user stored by initialize. A match updates
            // this user's own flag. Any other user is only reported through onUserMute.
            if (userId == sessionInfo!!.userId) {
                setSelfMute(mute == 1)
            } else {
                eventer.onUserMute(userId!!, mute == 1)
            }
        }
    }

    /**
     * Each setter fires onMute only when the flag actually changes, and it passes the combined
     * state after the write. Example: with the room already muted, setting the parent flag to true
     * sends onMute(true, state(true, true, false)).
     */
    private fun setParentRoomMute(parentRoomMute: Boolean) {
        if (parentRoomMute != isParentRoomMute) {
            GslGlobalConfigurator.getInstance().globalInfo.parentRoomMute = parentRoomMute
            eventer.onMute(isMute, GslImMuteState(isParentRoomMute, isRoomMute, isSelfMute))
        }
    }

    private fun setRoomMute(roomMute: Boolean) {
        if (roomMute != isRoomMute) {
            GslGlobalConfigurator.getInstance().globalInfo.roomMute = roomMute
            eventer.onMute(isMute, GslImMuteState(isParentRoomMute, isRoomMute, isSelfMute))
        }
    }

    private fun setSelfMute(userMute: Boolean) {
        if (userMute != isSelfMute) {
            GslGlobalConfigurator.getInstance().globalInfo.userMute = userMute
            eventer.onMute(isMute, GslImMuteState(isParentRoomMute, isRoomMute, isSelfMute))
        }
    }

    override val muteState: IGslImMuteState get() = GslImMuteState(isParentRoomMute, isRoomMute, isSelfMute)

    override fun initialize(): Completable {
        // A null global info fails right away without registering anything. Otherwise sessionInfo
        // is saved now, while the handlers are registered only when the returned Completable runs.
        val sessionInfo = GslGlobalConfigurator.getInstance().globalInfo
        if (sessionInfo == null) {
            return Completable.error(GslException("房间参数未初始化"))
        }
        this.sessionInfo = sessionInfo
        return Completable.fromRunnable {
            // 收到全员禁言
            IGslSignalManager.registerMessageHandler(
                2020101,
                signalMessageHandlers,
                ::onReceiveSignalRoomMute
            )
            // 收到个人禁言
            IGslSignalManager.registerMessageHandler(
                2020102,
                signalMessageHandlers,
                ::onReceiveSignalUserMute
            )
            // 收到IM文本消息
            IGslSignalManager.registerMessageHandler(
                2020201,
                signalMessageHandlers,
                ::onReceiveSignalTextMessage
            )
        }
    }

    /**
     * Any one of the three flags mutes the user. Example: parent false, room false, self true
     * gives true.
     */
    override val isMute get() = isParentRoomMute or isRoomMute or isSelfMute

    override fun registerMessageHandler(handler: IGslImMessageHandler) {
        messageHandlers.add(handler)
    }

    /**
     * The callback may be null. On success it gets onSuccess. A send failure is wrapped with a
     * "send failed" message and reported through notifyException, as is a call made before
     * initialization.
     */
    override fun sendImMessage(message: AGslImMessage<*>, callback: GslCallback?) {
        if (initialized) {
            IGslSignalManager.sendMessage(
                message,
                GslCallback.onEvent(
                    { callback?.onSuccess() },
                    { notifyException(it.asGslException("发送消息失败"), callback) }))
        } else {
            notifyException(GslException("${name}未初始化"), callback)
        }
    }

    override fun unregisterMessageHandler(handler: IGslImMessageHandler) {
        messageHandlers.remove(handler)
    }

    // 替换该类型已注册的处理器，并注册以 Gson 解析消息体的处理器
    private inline fun <reified B : Any> IGslSignalManager.registerMessageHandler(
        messageType: Int,
        handlers: MutableMap<Int, IGslSignalMessageHandler<*>>?,
        noinline onReceive: (GslSignalMessage<B>, B?) -> Unit
    ) {
        // Removes the previous handler for this type first, so the signal manager never holds two
        // handlers from this module for the same type.
        handlers?.get(messageType)?.let { unregisterMessageHandler(messageType, it) }
        val handler = object : IGslSignalMessageHandler<GslSignalMessage<B>> {
            // Each handler builds its own Gson with the JsonTo type adapter factory.
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY).create()
            // Builds the type GslSignalMessage<B> by hand so that Gson reads the body as B; the
            // reified B makes its class available here.
            val type: Type = object : ParameterizedType {
                override fun getActualTypeArguments(): Array<Type> = arrayOf<Type>(B::class.java)
                override fun getRawType(): Type = GslSignalMessage::class.java
                override fun getOwnerType(): Type? = null
            }

            override fun onMessage(message: GslSignalMessage<B>) {
                onReceive(message, message.body)
            }

            override fun parseMessage(message: String): GslSignalMessage<B> = gson.fromJson(message, type)
        }
        // Registers with the signal manager and then records the handler in the map, so it can be
        // replaced or unregistered later.
        registerMessageHandler(messageType, handler)
        handlers?.put(messageType, handler)
    }

    // 替换该类型已注册的处理器，并注册以 Gson 解析整条消息的处理器
    private inline fun <reified T : GslSignalMessage<*>> IGslSignalManager.registerMessageHandler(
        messageType: Int,
        handlers: MutableMap<Int, IGslSignalMessageHandler<*>>?,
        noinline onReceive: (T) -> Unit
    ) {
        // This overload takes a one-argument callback, so onReceiveSignalTextMessage comes through
        // it, with T as GslImTextMessage.
        handlers?.get(messageType)?.let { unregisterMessageHandler(messageType, it) }
        val handler = object : IGslSignalMessageHandler<T> {
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY).create()

            override fun onMessage(message: T) {
                onReceive(message)
            }

            // Parses the whole JSON string straight into T's class, with no hand-built
            // parameterized type.
            override fun parseMessage(message: String): T = gson.fromJson(message, T::class.java)
        }
        registerMessageHandler(messageType, handler)
        handlers?.put(messageType, handler)
    }
}
