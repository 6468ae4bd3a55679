/*
 * Turns a lesson's type, its server room code and its times into a labelled display state, and
 * fetches those codes from the live room endpoint. getState picks a rule set for each type.
 * requestState feeds the fetched code into getState, while requestStates returns the raw codes,
 * using -1 where none is found.
 */
package com.alrolia.course.interfaces

import com.alrolia.network.API
import com.alrolia.network.APIvo

import androidx.annotation.Keep

import io.reactivex.Single

import java.io.Serializable

import retrofit2.http.GET
import retrofit2.http.Query

enum class LiveState(
    val info: String,
    private val playable: Boolean
) : Serializable {
    IDLE("未开始", false),
    COMING("未开始", false),
    WAIT("即将直播", true),
    PLAYING("正在直播，进入直播间", true),
    FINISH("直播结束，等待回放上传", false),
    RECORD("观看回放", true),
    ERROR("无视频资源", false),
    ;

    companion object {
        /**
         * Types other than LIVE, SS and GROUP give ERROR. Times are compared by simple
         * subtraction, and the thresholds below assume milliseconds.
         */
        fun getState(
            type: LessonType,
            code: Int?,
            now: Long,
            start: Long,
            end: Long
        ): LiveState {
            return when (type) {
                LessonType.LIVE -> {
                    computeLiveState(code, now, start, end)
                }
                LessonType.SS -> {
                    computeSsState(code, now, start, end)
                }
                LessonType.GROUP -> {
                    computeGroupState(code, now, start, end)
                }
                else -> ERROR
            }
        }

        /**
         * Codes 1 to 6 map directly, and any other code, null or -1 included, falls back to the
         * schedule. For example, with the start 20 minutes away, now - start is -1,200,000, which
         * is not below -1,800,000, so the state is COMING while the end is still ahead.
         */
        private fun computeLiveState(code: Int?, now: Long, start: Long, end: Long): LiveState {
            when (code) {
                1 -> return WAIT
                2, 3 -> return PLAYING
                4, 5 -> return FINISH
                6 -> return RECORD
            }
            return if (now - start < -1000 * 60 * 30) {// 距开始超过30分钟
                IDLE
            } else if (now - end < 0) {// 尚未结束
                COMING
            } else {
                ERROR
            }
        }

        /**
         * Any code above zero only turns on the clock-based path. Null, zero or negative codes
         * give IDLE until the end time passes, then ERROR.
         */
        private fun computeSsState(code: Int?, now: Long, start: Long, end: Long): LiveState {
            return if (code != null && code > 0) {
                if (now - start < 0) {
                    WAIT
                } else {
                    val timeToEnd = now - end
                    if (timeToEnd < 0) {
                        PLAYING
                    } else if (timeToEnd < 1000 * 60 * 60) {// 结束后一小时内
                        FINISH
                    } else {
                        RECORD
                    }
                }
            } else {
                if (now - start < -1000 * 60 * 30) {// 距开始超过30分钟
                    IDLE
                } else if (now - end < 0) {// 尚未结束
                    IDLE
                } else {
                    ERROR
                }
            }
        }

        /**
         * Uses the same code table and schedule fallback as computeLiveState.
         */
        private fun computeGroupState(
            code: Int?,
            now: Long,
            start: Long,
            end: Long
        ): LiveState {
            when (code) {
                1 -> return WAIT
                2, 3 -> return PLAYING
                4, 5 -> return FINISH
                6 -> return RECORD
            }

            return if (now - start < -1000 * 60 * 30) {// 距开始超过30分钟
                IDLE
            } else if (now - end < 0) {// 尚未结束
                COMING
            } else {
                ERROR
            }
        }

        /**
         * An empty list returns an empty map without a network call. Otherwise each id maps to the
         * state of the first returned item whose referer matches it, or to -1; duplicate ids
         * collapse into one key.
         */
        fun requestStates(lessonIds: List<Int>): Single<Map<Int, Int>> {
            if (lessonIds.isEmpty()) return Single.just(mapOf())
            return API.BUSINESS.create(APIs::class.java)
                .fetchRoomInfos(lessonIds)
                .map {
                    lessonIds.associateWith { id ->
                        it.find { it.referer == id }?.state ?: -1
                    }
                }
        }

        fun requestState(
            id: Int,
            lessonType: LessonType,
            now: Long,
            start: Long,
            end: Long
        ): Single<LiveState> {
            return API.BUSINESS.create(APIs::class.java)
                .fetchRoomInfos(listOf(id))
                .map {
                    // Uses the first returned item without checking its referer, or -1 on an empty
                    // response, which falls through to the schedule rules.
                    val code = it.firstOrNull()?.state ?: -1
                    getState(lessonType, code, now, start, end)
                }
        }

        /**
         * Retrofit sends the id list as repeated values of one query parameter.
         */
        private interface APIs {
            @GET("live/room/meta_infos")
            fun fetchRoomInfos(
                @Query("resouceList") resourceList: List<Int>
            ): Single<List<Beans.RoomInfoResponseVO>>
        }

        private class Beans {
            @Keep
            class RoomInfoResponseVO : APIvo {
                var referer: Int = 0
                var state: Int = 0
            }
        }
    }
}
