package com.callerex.gsl.manager.playback

import com.callerex.gsl.api.API
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.manager.playback.beans.GslPlaybackInfoBean

/**
 * 获取回放数据
 * 出现的任何异常，都会以GslException的形式抛出
 *
 */
private class PlaybackResSrcFetcher constructor(private val res: GslPlaybackTimer.PlaybackRes) : () -> GslPlaybackInfoBean {

    /**
     * Any failure, including the casts to GslPlayback, is rethrown as GslException with code
     * -1060201.
     */
    override fun invoke(): GslPlaybackInfoBean {
        try {
            val api = API.create(IGslPlaybackAPI::class)
            // A missing media list leaves medias empty, and each media's index is its position in
            // the list.
            val bean = api.getPlaybackInfo(res.playback.info.url).c { it ->
                // 设置媒体资源
                (res.playback as GslPlayback).medias = it.mediaList?.mapIndexed { index, mediaBean ->
                    GslPlaybackMedia(index, (res.playback as GslPlayback).roomId, mediaBean)
                } ?: emptyList()
            }.b()

            res.merges.forEach { merge -> merge.src }
            return bean
        } catch (e: Exception) {
            throw e.asGslException(-1060201, "获取回放数据失败")
        }
    }

}
