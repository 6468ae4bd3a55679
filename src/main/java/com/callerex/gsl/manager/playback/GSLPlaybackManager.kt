/*
 * Loads the playback lists of the current room and its parent room when the module starts, and
 * records init and error events. initialize chains one fetch per room, parent room first. Each
 * fetch maps the server's record mappings to GslPlayback objects and appends them to the matching
 * list. A failed fetch ends the chain with a GslException carrying that fetch's code.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.GslGlobalConfigurator
import com.callerex.gsl.api.API
import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.express.GslBuriedPointExpress
import com.callerex.gsl.common.util.observeOnMain
import com.callerex.gsl.common.util.subscribe

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable

/**
 * 回放管理
 * @see IGslPlaybackManager
 * @see AGslModule
 * @see IGslPlaybackEventHandler
 */
object GSLPlaybackManager : AGslModule<IGslPlaybackEventHandler>("回放管理器", IGslPlaybackEventHandler::class),
    IGslPlaybackManager {

    /**
     * Callers see a read-only list, but initialize casts it to MutableList and appends to it, so
     * the value must stay mutable.
     */
    override val parentRoomPlaybackList: List<IGslPlayback> by NonNullRes {
        arrayListOf<IGslPlayback>()
    }
    override val playbackList: List<IGslPlayback> by NonNullRes {
        arrayListOf<IGslPlayback>()
    }

    override var playbackTimer: IGslPlaybackTimer = GslPlaybackTimer

    private val behavior = GslBuriedPointExpress("playbackManager")

    /**
     * On success it passes the mapped list to onSuccess before completing; on error it completes
     * with the GslException that onFailure builds from the cause.
     */
    private fun initGetPlaybackList(
        roomId: Int,
        onSuccess: (List<IGslPlayback>) -> Unit,
        onFailure: (Throwable) -> GslException
    ): CompletableSource {
        // 若房间id为0，直接以空列表完成
        if (roomId == 0) {
            return Completable.fromRunnable {
                onSuccess(emptyList())
            }
        }
        // 获取回放列表
        return Completable.create { emitter ->
            API.create(IGslPlaybackAPI::class).getPlaybackList(roomId).flatMapObservable {
                // The request is made only on subscription, and each record mapping becomes one
                // GslPlayback, kept in the order returned.
                Observable.fromIterable(it.recordMappings)
            }.map {
                GslPlayback(it)
            }.toList().subscribe(onSuccess = {
                onSuccess(it)
                emitter.onComplete()
            }, onError = {
                emitter.onError(onFailure(it))
            })
        }
    }

    override fun initialize(): Completable {
        val global = GslGlobalConfigurator.getInstance().globalInfo
            ?: return Completable.error(GslException("房间参数未初始化"))
        behavior.post("init")
        // andThen runs the fetches in sequence, so a failed parent fetch skips the room fetch;
        // addAll appends, so entries from an earlier call are kept.
        return Completable.complete()
            .andThen(
                initGetPlaybackList(global.parentRoomId, {
                    (parentRoomPlaybackList as MutableList<IGslPlayback>).addAll(it)
                }, {
                    it.asGslException(-1060101, "获取父房间内回放失败")
                })
            ).andThen(
                initGetPlaybackList(global.roomId, {
                    (playbackList as MutableList<IGslPlayback>).addAll(it)
                }, {
                    it.asGslException(-1060102, "获取房间内回放失败")
                })
            ).observeOnMain()
    }

    override fun notifyException(e: GslException, callback: GslCallback?) {
        super.notifyException(e, callback)
        // A null message is sent as an empty string.
        behavior.post("error", "code" to e.code, "message" to (e.message ?: ""))
    }

}
