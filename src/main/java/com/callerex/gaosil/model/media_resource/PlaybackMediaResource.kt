package com.callerex.gaosil.model.media_resource

/**
 * 回放资源请求入参: roomIds and playbackIds are paired by index.
 */
class PlaybackMediaResource {
    var token: String = ""
    var roomIds: MutableList<String> = ArrayList()
    var playbackIds: MutableList<String> = ArrayList()
}
