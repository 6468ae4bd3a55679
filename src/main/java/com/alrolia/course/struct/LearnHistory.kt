/*
 * Fetches where a learner last stopped inside a course. request posts the course id to a tracking
 * endpoint, picks that course's entry out of the returned map and parses it into a private
 * implementation. Only the read-only interface is exposed to callers.
 */
package com.alrolia.course.struct

import androidx.annotation.Keep
import com.alrolia.extensions.inflate
import com.alrolia.network.API
import com.alrolia.network.APIvo
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.Serializable

/**
 * 章节下的课次学习历史
 */
interface LearnHistory : Serializable {

    //章节id
    val chapterId: Int

    //课次id
    val lessonId: Int

    //上次看的环节id
    val subassemblyIndex: Int

    //上次看的视频子环节id
    val subassemblyMaterialId: Int

    companion object {
        /**
         * Emits one history per call. The request goes out only when the returned Single is
         * subscribed, and network errors arrive through the Single.
         */
        fun request(courseId: Int): Single<LearnHistory> {
            return API.BUSINESS.create(APIs::class.java)
                .getBuriedPointData(listOf(courseId.toString()), listOf("courseId"), "record2")
                .map {
                    // The response map is keyed by id and type joined with a colon, so course 42
                    // is looked up as "42:courseId". A null map or a missing entry falls back to
                    // the JSON text {}.
                    val json = it.value?.get("$courseId:courseId")?.toString() ?: "{}"
                    LearnHistoryImpl(Beans.GetBuriedPointDataExtVO::class inflate json)
                }
        }

        private interface APIs {
            @POST("/api/course/communal/getBuriedPointData")
            @FormUrlEncoded
            fun getBuriedPointData(
                @Field("oidList") oidList: List<String>,
                @Field("otList") otList: List<String>,
                @Field("tag") tag: String
            ): Single<Beans.GetBuriedPointDataResponseVO>
        }

        private class LearnHistoryImpl(ext: Beans.GetBuriedPointDataExtVO) : LearnHistory {
            override val chapterId: Int = ext.chapterId
            override val lessonId: Int = ext.lessonId
            /**
             * The endpoint's subassemblyKeyId and videoId fill subassemblyIndex and
             * subassemblyMaterialId.
             */
            override val subassemblyIndex: Int = ext.subassemblyKeyId
            override val subassemblyMaterialId: Int = ext.videoId
            private val courseId: Int = ext.courseId
        }

        object Beans {

            /**
             * Kept by the shrinker because its fields are filled by name from JSON.
             */
            @Keep
            class GetBuriedPointDataExtVO {
                //课程
                var courseId: Int = 0
                //课程章节
                var chapterId: Int = 0
                //课程章节下的课次
                var lessonId: Int = 0
                //上次到达的环节
                var subassemblyKeyId: Int = 0
                var videoId: Int = 0
            }

            @Keep
            class GetBuriedPointDataResponseVO : APIvo {
                val value: Map<Any?, Any?>? = null
            }
        }
    }
}
