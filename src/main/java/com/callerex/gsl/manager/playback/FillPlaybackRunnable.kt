package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.util.parse
import com.callerex.gsl.manager.playback.beans.GslPlaybackMessageBean

private class FillPlaybackRunnable constructor(private val res: GslPlaybackTimer.PlaybackRes) : Runnable {

    /**
     * Rebuilds medias from src and messages from the stored records. A null media list gives no
     * medias.
     */
    override fun run() {

        (res.playback as GslPlayback).medias = res.src.mediaList?.mapIndexed { index, mediaBean ->
            GslPlaybackMedia(index, (res.playback as GslPlayback).roomId, mediaBean)
        } ?: emptyList()

        (res.playback as GslPlayback).messages = res.messages.mapNotNull { bean: GslPlaybackMessageBean ->
            bean.content?.let { content: String ->
                // content格式：类型|消息内容
                var index = content.indexOf("|")
                if (index != -1) {
                    // The type is the text before the first bar, so "7|{...}" gives type 7 and the
                    // JSON after that bar.
                    val type = content.substring(0, index).toIntOrNull()
                    if (type != null) {
                        val json = content.substring(index + 1)
                        try {
                           val socketMessage =  json.parse(GslPlaybackTimer.JsonBodySignalMessage::class)
                            // 消息类型
                            socketMessage.type = type
                            // 未设置发送时间时使用记录时间
                            if (socketMessage.sendTime == 0L) {
                                // A zero time counts as unset, and the record time fills send and
                                // receive time.
                                socketMessage.sendTime = bean.time
                            }
                            // 未设置接收时间时使用记录时间
                            if (socketMessage.receiveTime == 0L) {
                                socketMessage.receiveTime = bean.time
                            }
                            return@mapNotNull socketMessage
                        } catch (e: Exception) {
                            // 解析失败的消息忽略
                        }
                    }
                }
            }
            // Null content, a missing bar, a non-numeric type or unparsable JSON all drop the
            // message.
            return@mapNotNull null
        }
    }
}
