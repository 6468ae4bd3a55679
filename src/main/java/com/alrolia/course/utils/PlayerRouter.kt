/*
 * Routes a lesson to its playback screen in two steps: routeLesson picks a Type by LessonType,
 * then that Type's withState picks a State by LiveState, and calling open() on the State launches
 * the page. The inner classes read the router's ids, the names and the flag set through the
 * chaining setters only when open() runs, so those setters must be called before open(). Ordinary
 * and SS lessons start an activity directly, while group lessons first fetch a room config over
 * the network and start the group live SDK with it. Unsupported types or states give base objects
 * that only log an error.
 */
package com.alrolia.course.utils

import android.content.Context
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.course.activity.CourseChatPracticeVodActivity
import com.alrolia.course.activity.CourseLiveActivity
import com.alrolia.course.activity.CoursePracticeVodActivity
import com.alrolia.course.activity.CourseSSLiveActivity
import com.alrolia.course.bean.CourseVodParamsVO
import com.alrolia.course.bean.GroupRoomConfigVO
import com.alrolia.course.interfaces.IAPPGroupLive
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.interfaces.LiveState
import com.alrolia.course.popups.Reminder
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.network.API
import com.alrolia.utils.Logger
import com.blankj.utilcode.util.Utils
import com.callerex.gsl.gslsaascore.GsLiveManager
import com.callerex.gsl.gslsaascore.router.LiveParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用于根据不同课程类型，跳转到不同的播放页。
 */
internal class PlayerRouter(
        private val context: Context,
        private val courseId: Int,
        private val chapterId: Int,
        private val lessonId: Int,
) {

    /**
     * Read only by the ordinary live page; the replay pages take their mobile-data flag from
     * Reminder instead. Defaults to false.
     */
    private var b4GEnable: Boolean = false

    /**
     * Returns the router itself so calls chain; a null name is stored as an empty string, so the
     * field stays non-null.
     */
    fun setLessonName(name: String?) = this.also {
        this.lessonName = name ?: ""
    }

    fun setTeacherName(name: String?) = this.also {
        this.teacherName = name ?: ""
    }

    fun setB4GEnable(enable: Boolean) = this.also {
        this.b4GEnable = enable
    }

    private var lessonName: String = ""
    private var teacherName: String = ""

    /** 初始化分组直播 SDK，并关闭其日志 */
    private fun initSdk(liveFix: String?, appId: String?) {
        // Runs for each fetched config, just before startGroupLive, in this order: init with the
        // app and appId, then apply the liveFix config, then turn off logging; both values come
        // from the same response.
        GsLiveManager.getInstance().init(Utils.getApp(), appId)
        GsLiveManager.getInstance().initConfig(liveFix)
        GsLiveManager.getInstance().setLogEnable(false)
    }

    /**普通课程，普通直播*/
    private inner class OrdinaryLiveLessonType(lessonType: LessonType) : Type(lessonType) {

        /**
         * WAIT and PLAYING both go to the live page and RECORD to the replay page, and each fires
         * on. Any other state, null included, fires off and returns a base State whose open() only
         * logs. The callbacks fire right away, before open() is called.
         */
        override fun withState(
                liveState: LiveState?,
                on: ((LiveState?) -> Unit)?,
                off: ((LiveState?) -> Unit)?,
        ) = when (liveState) {
            LiveState.WAIT, LiveState.PLAYING -> Live(liveState).also {
                on?.invoke(liveState)
            }
            LiveState.RECORD -> Record(liveState).also {
                on?.invoke(liveState)
            }
            else -> State(liveState).also {
                off?.invoke(liveState)
            }
        }

        private inner class Live(liveState: LiveState?) : State(liveState) {
            override fun open() {
                // Ids are widened to Long for the params object; the names and b4GEnable are read
                // here, at open() time, so setter calls made any time before open() still count.
                val vo = CourseVodParamsVO().also {
                    it.courseId = courseId.toLong()
                    it.chapterId = chapterId.toLong()
                    it.lessonId = lessonId.toLong()
                    it.lessonName = lessonName
                    it.teacherName = teacherName
                    it.isB4GEnable = b4GEnable
                }
                CourseLiveActivity.start(context, vo)
            }
        }

        private inner class Record(liveState: LiveState) : State(liveState) {
            override fun open() {
                CourseChatPracticeVodActivity.Builder(context).apply {
                    // The lesson id selects the room whose replay is played.
                    setCourseId(courseId.toLong())
                    setChapterId(chapterId.toLong())
                    setLessonId(lessonId.toLong())
                    setLessonType(lessonType.type)
                    title = lessonName
                    subtitle = teacherName
                    // Marks this replay as a live-video one; the SS replay passes a different
                    // subassembly type.
                    setSubassemblyType("LIVE_VIDEO")
                    // A null Reminder.mobileDataAllowed is treated as not allowed.
                    is4GEnable = Reminder.mobileDataAllowed ?: false
                }.startActivity()
            }
        }
    }

    /**SS 课程：直播与回放*/
    private inner class SSLiveLessonType(lessonType: LessonType) : Type(lessonType) {

        /**
         * Same state split as the ordinary type, but it leads to the SS live and SS replay pages.
         */
        override fun withState(
                liveState: LiveState?,
                on: ((LiveState?) -> Unit)?,
                off: ((LiveState?) -> Unit)?,
        ) = when (liveState) {
            LiveState.WAIT, LiveState.PLAYING -> Live(liveState).also {
                on?.invoke(liveState)
            }
            LiveState.RECORD -> Record(liveState).also {
                on?.invoke(liveState)
            }
            else -> State(liveState).also {
                off?.invoke(liveState)
            }
        }

        private inner class Live(liveState: LiveState) : State(liveState) {
            override fun open() {
                CourseSSLiveActivity.Builder(context).apply {
                    // Qualified so the router's Int lessonId is passed rather than a same-named
                    // member visible through the builder receiver; unlike the other pages, the id
                    // is not widened to Long.
                    setLessonId(this@PlayerRouter.lessonId)
                    setTeacherName(teacherName)
                    setCourseName(lessonName)
                }.start()
            }
        }

        private inner class Record(liveState: LiveState) : State(liveState) {
            override fun open() {
                CoursePracticeVodActivity.Builder(context).apply {
                    setCourseId(courseId.toLong())
                    setChapterId(chapterId.toLong())
                    setLessonId(lessonId.toLong())
                    setLessonType(lessonType.type)
                    title = lessonName
                    subtitle = teacherName
                    setSubassemblyType("DIVISION_VIDEO")
                    is4GEnable = Reminder.mobileDataAllowed ?: false
                }.startActivity()
            }
        }
    }

    /**
     * 分组直播
     * 不区分直播、回放，使用同一套 SDK
     * */
    private inner class GroupLiveType(lessonType: LessonType) : Type(lessonType) {

        override fun withState(
                liveState: LiveState?,
                on: ((LiveState?) -> Unit)?,
                off: ((LiveState?) -> Unit)?,
        ) = when (liveState) {
            // Group lessons use one SDK for live and replay, so all three known states open the
            // same GroupLive; anything else, null included, fires off.
            LiveState.WAIT, LiveState.PLAYING, LiveState.RECORD -> GroupLive(liveState).also {
                on?.invoke(liveState)
            }
            else -> State(liveState).also {
                off?.invoke(liveState)
            }
        }

        private inner class GroupLive(liveState: LiveState?) : State(liveState) {
            override fun open() {
                // The config request runs on the io scheduler, and its result is handled on the
                // main thread, where the SDK is set up and the live page is started.
                API.BUSINESS.create(IAPPGroupLive::class.java)
                        .getRoomUrlConfig(lessonId.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : LoadingPopupsObserver<GroupRoomConfigVO>(context) {
                            override fun handleResult(result: GroupRoomConfigVO?) {
                                // No config means no SDK init and no launch; the user only sees a
                                // toast, the same one shown when the request fails.
                                if (result == null) {
                                    Toasts.showToast("获取直播间配置失败，请稍后重试")
                                    return
                                }
                                initSdk(result.appLiveFix, result.appId)
                                startGroupLive(result)
                            }

                            override fun handleError(e: Throwable?) {
                                Toasts.showToast("获取直播间配置失败，请稍后重试")
                            }
                        })
            }
        }
    }

    private fun startGroupLive(vo: GroupRoomConfigVO) {
        val params = LiveParams().also {
            it.appId = vo.appId
            it.liveId = vo.liveId
            it.roomId = vo.roomId
            it.userId = vo.userId
            it.userName = vo.userName
            // A missing expire becomes -1; a present one, such as 3600, is passed on as 3600L.
            it.expire = vo.expire?.toLong() ?: -1
            it.requestId = vo.requestId
            it.tokenExpire = vo.tokenExpire
            it.random = vo.random
            it.sign = vo.sign
            it.role = vo.role
            it.userGroup = vo.userGroup
        }
        GsLiveManager.getInstance().start(context, params)
    }

    /**
     * ordinary fires for LIVE, SS and GROUP, and unknown for every other type. Either runs
     * synchronously before the Type is returned, and nothing is opened until withState(...).open()
     * is called.
     */
    fun routeLesson(
            lessonType: LessonType, ordinary: ((lessonType: LessonType) -> Unit)? = null,
            unknown: ((lessonType: LessonType) -> Unit)? = null
    ) = when (lessonType) {
        LessonType.LIVE -> OrdinaryLiveLessonType(lessonType).also {
            ordinary?.invoke(lessonType)
        }
        LessonType.SS -> SSLiveLessonType(lessonType).also {
            ordinary?.invoke(lessonType)
        }
        LessonType.GROUP -> GroupLiveType(lessonType).also {
            ordinary?.invoke(lessonType)
        }
        else -> Type(lessonType).also {
            unknown?.invoke(lessonType)
        }
    }


    /**
     * 播放器跳转路由的基类，未实现的课程类型只记录日志。
     * @param lessonType 课程类型
     * */
    internal inner open class Type(
            protected val lessonType: LessonType,
    ) {
        /**@param liveState 导播状态*/
        open fun withState(
                liveState: LiveState?,
                on: ((LiveState?) -> Unit)? = null,
                off: ((LiveState?) -> Unit)? = null
        ) = State(liveState).also {
            // The base version logs as soon as it is called and never invokes on or off.
            Logger.error(Throwable("未实现${lessonType.text}课程播放器路由"))
        }

        /**
         * Also the fallback State that the subclasses return for unhandled states; its open() logs
         * with the state's info, which becomes the text null when the state is null.
         */
        internal inner open class State(private val liveState: LiveState?) {
            open fun open() {
                Logger.error(Throwable("未实现${lessonType.text}课程播放器${liveState?.info}路由"))
            }
        }
    }
}
