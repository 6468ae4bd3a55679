/*
 * Loads what a chat-practice playback screen needs for one lesson, in two stages. loadLesson first
 * resolves the lesson id to a room id through the live provider, then loadPracticeData requests
 * chat messages, student info, vod info and the teacher in parallel and zips them into one Zip4.
 * Both stages subscribe on the io scheduler, deliver results on the main thread and are composed
 * with the view's lifecycle binding. A failure at either stage reaches the view through
 * showChatError, and success through a single showChatData call.
 */
package com.alrolia.course.presenter

import com.alrolia.course.bean.CourseGetTeacherByLessionVO
import com.alrolia.course.bean.CourseLessonVodInfoVO
import com.alrolia.course.bean.CourseLiveChatInfoBeanVO
import com.alrolia.course.bean.CourseLiveStudentInfoVO
import com.alrolia.course.interfaces.ICourseChatPracticeVodContract
import com.alrolia.course.interfaces.ICoursePracticeVodContract
import com.alrolia.course.provider.CourseChatPracticeVodProviderImpl
import com.alrolia.course.provider.CourseLiveProviderImpl
import com.alrolia.course.provider.CoursePracticeVodProviderImpl
import com.alrolia.enhance.rxjava.function.Zip4
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 类的用途：获取聊天记录、学生信息、点播信息及老师信息
 */
class CourseChatPracticeVodPresenterImpl(private var view: ICourseChatPracticeVodContract.View) {

    /**
     * Both providers are assigned in init, so the !! uses below do not fail after construction.
     */
    private var chatProvider: ICourseChatPracticeVodContract.Provider? = null
    private val liveProvider = CourseLiveProviderImpl()
    private var practiceProvider: ICoursePracticeVodContract.Provider? = null

    init {
        chatProvider = CourseChatPracticeVodProviderImpl()
        practiceProvider = CoursePracticeVodProviderImpl()
    }

    fun loadLesson(lessonId: Long) {
        loadRoomId(lessonId)
    }

    /**
     * The room id it looks up is used for the later requests. The lesson id is
     * still passed on to the vod and teacher calls.
     */
    private fun loadRoomId(lessonId: Long) {
        // The lesson id is passed as a string to look up the room id that keys the chat, student
        // and vod requests.
        liveProvider.fetchRoomId(lessonId.toString(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(view.bindLifecycle<Long>())
            .subscribe(object : SingleObserver<Any> {
                // The Disposable is not kept, so this presenter never cancels the request itself.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(o: Any) {
                    // The room id arrives untyped; casting to Number then toLong accepts either an
                    // Int or a Long result.
                    loadPracticeData((o as Number).toLong(), lessonId)
                }

                override fun onError(e: Throwable) {
                    view.showChatError(e)
                }
            })
    }

    /**
     * Public, so a caller that already has the room id can skip the lookup.
     */
    fun loadPracticeData(roomId: Long, lessonId: Long) {
        // zip subscribes to all four requests and emits only when every one succeeds; the first
        // failure becomes the single error and the other requests are disposed.
        Single.zip<List<CourseLiveChatInfoBeanVO>, CourseLiveStudentInfoVO, CourseLessonVodInfoVO, CourseGetTeacherByLessionVO,
                Zip4<List<CourseLiveChatInfoBeanVO>, CourseLiveStudentInfoVO, CourseLessonVodInfoVO, CourseGetTeacherByLessionVO>>(
        chatProvider!!.loadChatMessages(roomId, true, 0, 200),
                liveProvider.fetchStudentInfo(roomId),
                practiceProvider!!.loadVodInfo(roomId, lessonId),
                chatProvider!!.loadTeacher(lessonId),
                Zip4.create())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(view.bindLifecycle())
            .subscribe(object : SingleObserver<Zip4<List<CourseLiveChatInfoBeanVO>, CourseLiveStudentInfoVO, CourseLessonVodInfoVO, CourseGetTeacherByLessionVO>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(data: Zip4<List<CourseLiveChatInfoBeanVO>, CourseLiveStudentInfoVO,
                        CourseLessonVodInfoVO, CourseGetTeacherByLessionVO>) {
                    // Only tutoriumIds is taken from the vod info; the rest of that result is not
                    // passed to the view.
                    view.showChatData(data.first,
                        data.second,
                        data.third.tutoriumIds,
                        data.fourth)
                }

                override fun onError(e: Throwable) {
                    view.showChatError(e)
                }
            })
    }
}
