/*
 * Wraps a nullable list of record mappings, each holding room, status, file path and time fields.
 */
package com.callerex.gsl.manager.playback.beans

class GslPlaybacksBean {
    var recordMappings: MutableList<RecordMappingsBean>? = null

    class RecordMappingsBean {
        var id: Int = 0
        var roomId: Int = 0
        var status: Int = 0
        var complete: Boolean = false
        var filePath: String? = null
        /**
         * createTime and updateTime are Strings, while startTime and endTime are Longs, so the two
         * pairs cannot be compared directly.
         */
        var createTime: String? = null
        var updateTime:String? = null

        var startTime:Long = 0
        var endTime:Long = 0
    }

}
