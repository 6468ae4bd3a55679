/*
 * Loads a recorded lesson's review info by room and lesson id through IAPICourseVodLive from
 * API.BUSINESS.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.CourseLessonVodInfoVO
import com.alrolia.course.interfaces.IAPICourseVodLive
import com.alrolia.course.interfaces.ICoursePracticeVodContract
import com.alrolia.network.API
import io.reactivex.Single

class CoursePracticeVodProviderImpl : ICoursePracticeVodContract.Provider {

    /**
     * 获取该录播课lesson数据
     */
    override fun loadVodInfo(roomId: Long?, lessonId: Long?): Single<CourseLessonVodInfoVO> {
        // Both ids are nullable and are passed to getReviewInfo unchanged.
        return API.BUSINESS.create(IAPICourseVodLive::class.java)
                .getReviewInfo(roomId, lessonId)
    }

}
