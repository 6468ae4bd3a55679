/*
 * Loads the on-demand video for a practice lesson along with the timed question pushes. loadLesson
 * records the lesson id and resolves the room id; room id and lesson id then request vod info, and
 * applyVodInfo passes the first video URL, stores the exercise id and hands the view the question
 * pushes sorted by push time. Requests run on io and report on the main thread under the view's
 * lifecycle binding, and any failure goes to showError.
 */
package com.alrolia.course.presenter

import com.alrolia.course.bean.CourseLessonQuestionPushVO
import com.alrolia.course.bean.CourseLessonVodInfoVO
import com.alrolia.course.bean.CourseLessonVodVO
import com.alrolia.course.interfaces.ICoursePracticeVodContract
import com.alrolia.course.provider.CourseLiveProviderImpl
import com.alrolia.course.provider.CoursePracticeVodProviderImpl
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet

/**
 * 类的用途：获取点播视频及题目推送信息
 */
class CoursePracticeVodPresenterImpl(private var view: ICoursePracticeVodContract.View) : ICoursePracticeVodContract.Presenter {
    /**
     * Assigned in init, so the !! in requestVodInfo does not fail after construction.
     */
    private var provider: ICoursePracticeVodContract.Provider? = null
    private val liveProvider = CourseLiveProviderImpl()
    /**
     * Both values are -1 until set. lessonId is set by loadLesson, and exerciseId once vod info
     * arrives.
     */
    private var lessonId: Long = -1
    private var exerciseId = -1L

    init {
        provider = CoursePracticeVodProviderImpl()
    }

    /**
     * Each call starts a new load.
     */
    override fun loadLesson(lessonId: Long) {
        this.lessonId = lessonId
        loadRoomId(lessonId)
    }

    /**
     * It is -1 until vod info has loaded.
     */
    override fun getExerciseId(): Long {
        return exerciseId
    }

    private fun loadRoomId(lessonId: Long) {
        liveProvider.fetchRoomId(lessonId.toString(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(view.bindLifecycle<Long>())
            .subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(o: Any) {
                    // Uses the lesson id this load was started for.
                    requestVodInfo(lessonId, (o as Number).toLong())
                }

                override fun onError(e: Throwable) {
                    view.showError(e)
                }
            })
    }

    private fun requestVodInfo(lessonId: Long, roomId: Long) {
        provider!!.loadVodInfo(roomId, lessonId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(view.bindLifecycle<CourseLessonVodInfoVO>())
            .subscribe(object : SingleObserver<CourseLessonVodInfoVO> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(vodInfoVO: CourseLessonVodInfoVO) {
                    applyVodInfo(vodInfoVO)
                }

                override fun onError(e: Throwable) {
                    view.showError(e)
                }
            })
    }

    private fun applyVodInfo(vodInfoVO: CourseLessonVodInfoVO?) {
        // A null result is reported as an error with a fixed message, and exerciseId keeps its
        // previous value.
        if (vodInfoVO != null) {
            showVideoUrl(vodInfoVO.videos)
            exerciseId = vodInfoVO.exerciseId
            //处理题目信息
            val questionPushList = vodInfoVO.questionPushList
            // The TreeSet orders by relativePustAtOfMs and treats equal times as duplicates, so
            // only the first push added at each time is kept; pushes at 5000, 1000, 5000 ms become
            // 1000, 5000. The Long difference is narrowed to Int, so the order holds only while
            // two times differ by less than 2^31 ms.
            val set = TreeSet<CourseLessonQuestionPushVO>(Comparator { lhs, rhs -> (lhs.relativePustAtOfMs - rhs.relativePustAtOfMs).toInt() })
            set.addAll(questionPushList)
            // Copied into a list so entries can be removed through its iterator while keeping
            // ascending order.
            val list = ArrayList<CourseLessonQuestionPushVO>(set)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val questionPushVO = iterator.next()
                // Pushes at exactly 0 ms are dropped; for 0, 3000, 8000 the view gets 3000, 8000.
                if (0L == questionPushVO.relativePustAtOfMs) {
                    iterator.remove()
                }
            }
            view.showQuestions(list)
        } else {
            view.showError(Throwable("视频资源出错！"))
        }
    }

    private fun showVideoUrl(vodVOS: List<CourseLessonVodVO>?) {
        // A null or empty list sends a null URL to the view; otherwise only the first video's URL
        // is used.
        if (null == vodVOS || vodVOS.isEmpty()) {
            view.showVodUrl(null)
            return
        }
        view.showVodUrl(vodVOS[0].videoUrl)
    }
}
