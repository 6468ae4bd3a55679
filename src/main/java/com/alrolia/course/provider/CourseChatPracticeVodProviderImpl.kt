/*
 * Supplies the data for a recorded lesson's chat practice screen: the lesson's teacher, or one
 * page of a room's chat messages. Each call creates the IAPICourseVodLive service from
 * API.BUSINESS and returns its Single unchanged.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.CourseGetTeacherByLessionVO
import com.alrolia.course.bean.CourseLiveChatInfoBeanVO
import com.alrolia.course.interfaces.IAPICourseVodLive
import com.alrolia.course.interfaces.ICourseChatPracticeVodContract
import com.alrolia.network.API
import io.reactivex.Single

/**
 * Both loaders build a new service instance per call, and no state is kept between requests.
 */
class CourseChatPracticeVodProviderImpl : ICourseChatPracticeVodContract.Provider {

    /**
     * 获取该录播课的老师信息
     */
    @Override
    override fun loadTeacher(lessonId: Long): Single<CourseGetTeacherByLessionVO> =
            API.BUSINESS.create(IAPICourseVodLive::class.java)
                    .getTeacherOfLesson(lessonId)

    /**
     * 获取消息列表
     */
    @Override
    override fun loadChatMessages(roomId: Long, isDesc: Boolean, fromIndex: Int, pageSize: Int): Single<List<CourseLiveChatInfoBeanVO>> =
            API.BUSINESS.create(IAPICourseVodLive::class.java)
                    .findMessageList(roomId, isDesc, fromIndex, pageSize)

}
