/*
 * Holds one playback's details as plain mutable holders: media entries, room state changes, timing
 * metadata, and the message and scene records. Every property has a default and each class has a
 * no-argument constructor, so an instance can be created empty and then filled property by
 * property. The lists and nested objects all start null, so readers must null-check them before
 * use.
 */
package com.callerex.gsl.manager.playback.beans

class GslPlaybackInfoBean {
    /**
     * Stays null until assigned. A null list and an assigned empty list are different states.
     */
    var mediaList: MutableList<MediaListBean>? = null
    var roomStateList: MutableList<RoomStateListBean>? = null
    var mateData: MateDataBean? = null
    var message: MessageBean? = null
    var sceneRecord: SceneRecordBean? = null


    class MediaListBean {
        var id: Int = 0
        var appId: Int = 0
        /**
         * duration and milliDuration are separate Long values with no conversion between them
         * here, so each has to be set on its own.
         */
        var duration: Long = 0
        var endTime: Long = 0
        var flag: String? = null
        var lastUpdateTime: Long = 0
        var milliDuration: Long = 0
        var mimeType: String? = null
        var role: Int = 0
        var source: Int = 0
        var startTime: Long = 0
        var status: Int = 0
        var storagePlatform: String? = null
        var streamType: String? = null
        var url: String? = null
        var userId: String? = null
        var userName: String? = null
        var version: String? = null
        var videoUid: String? = null
        /**
         * Defaults to false, so an entry counts as not deleted unless it is set.
         */
        var del: Boolean = false
    }

    class RoomStateListBean {
        var id: Int = 0
        var roomId: Int = 0
        var status: Int = 0
        /**
         * time is a Long like the media timestamps. The list keeps whatever order it was filled
         * in.
         */
        var time: Long = 0
    }

    class MateDataBean {
        var createTime: Long = 0
        var endTime: Long = 0
        var startTime: Long = 0
        var version: String? = null

    }

    class MessageBean {
        var id: Int = 0
        var endTime: Long = 0
        var filePath: String? = null
        var roomId: Int = 0
        var startTime: Long = 0
    }

    class SceneRecordBean {
        var id: Int = 0
        var createTime: Long = 0
        var filePath: String? = null
        var roomId: Int = 0
        var endTime: Long = 0
        var startTime: Long = 0
    }





}
