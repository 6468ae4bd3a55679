/*
 * Holds a token and the video ids whose resources are requested.
 */
package com.callerex.gaosil.model.media_resource

/**
 * 视频资源请求入参
 */
class VideoMediaResource {
    var token: String = ""
    var videoIds: MutableList<String> = ArrayList()
}
