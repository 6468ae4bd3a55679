/*
 * Playback practice screen with a side panel that replays the lesson chat. onBuilderReady creates
 * the message lists and the presenter. onInitLayout then binds the views, builds two adapters over
 * those lists and opens the chat panel. onInitFinished asks the presenter to load the lesson,
 * which answers through showChatData or showChatError. Clicks show or hide the panel, or swap the
 * recycler between all messages and teacher-only messages.
 */
package com.alrolia.course.activity

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.course.R
import com.alrolia.course.bean.CourseGetTeacherByLessionVO
import com.alrolia.course.bean.CourseLiveChatInfoBeanVO
import com.alrolia.course.bean.CourseLiveSignalVO
import com.alrolia.course.bean.CourseLiveStudentInfoVO
import com.alrolia.course.bean.LiveChatDataBeanVO
import com.alrolia.course.interfaces.ICourseChatPracticeVodContract
import com.alrolia.course.presenter.CourseChatPracticeVodPresenterImpl
import com.alrolia.helper.ViewHolder
import com.alrolia.recycler.adapter.LiveChatAdapter
import com.alrolia.view.AJZText
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.layout.util.SmartUtil

open class CourseChatPracticeVodActivity : CoursePracticeVodActivity(), View.OnClickListener, ICourseChatPracticeVodContract.View {

    /**
     * Set by casting the VideoActivity.Builder handed to onBuilderReady, so the launch must use
     * this class's Builder or a subclass of it.
     */
    private lateinit var builder: Builder
    private lateinit var chatPresenter: CourseChatPracticeVodPresenterImpl
    /**
     * Screen size in pixels, read in onInitLayout before either panel-sizing method runs.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private lateinit var views: Views

    // III 团聊消息 III //
    private lateinit var liveChatDataList: ArrayList<LiveChatDataBeanVO>
    /**
     * Holds only the messages from teacherUid; these same objects are also added to
     * liveChatDataList.
     */
    private lateinit var liveOnlyTeacherChatList: ArrayList<LiveChatDataBeanVO>

    private lateinit var liveChatAdapter: LiveChatAdapter
    private lateinit var liveOnlyTeacherChatAdapter: LiveChatAdapter

    /**
     * When false the recycler shows liveChatAdapter; when true it shows
     * liveOnlyTeacherChatAdapter.
     */
    private var onlyTeacherMode: Boolean = false

    private fun hideChatPanel() {
        // The video panel takes the whole screen once the divider and chat are gone.
        views.spaceDivider.visibility = View.GONE
        views.chatLayout.visibility = View.GONE
        val params: LinearLayout.LayoutParams = views.widgetPanel.layoutParams as LinearLayout.LayoutParams
        params.width = screenWidth
        params.height = screenHeight

        views.widgetPanel.layoutParams = params
    }

    private fun showChatPanel() {
        views.spaceDivider.visibility = View.VISIBLE
        views.chatLayout.visibility = View.VISIBLE
        // The chat keeps 200dp, and the video gets the rest at 4:3. Example: width 2000, height
        // 1080 and 600px for 200dp give chatWidth 1400. That is below 1080/3*4 = 1440, so the else
        // branch sets 1400 by 1400/4*3 = 1050, centred vertically.
        val chatWidth = screenWidth - SmartUtil.dp2px(200f)
        val params: LinearLayout.LayoutParams = views.widgetPanel.layoutParams as LinearLayout.LayoutParams

        (if (chatWidth >= (screenHeight / 3) * 4) {
            params.width = (screenHeight / 3) * 4
            params.height = screenHeight

            views.widgetPanel.layoutParams = params
        } else {
            params.width = chatWidth
            params.height = chatWidth / 4 * 3
            params.gravity = Gravity.CENTER_VERTICAL

        }).also { views.widgetPanel.layoutParams = params }
    }

    override fun onInitFinished() {
        super.onInitFinished()
        // Loading starts only after the base class has finished initialising, using the lesson id
        // from the builder.
        chatPresenter.loadLesson(builder.getLessonId())
    }

    override fun onInitLayout() {
        super.onInitLayout()

        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
        // Views looks up its children when constructed, so it must exist before any views access
        // below.
        views = Views()

        views.chatControl?.visibility = View.VISIBLE
        views.chatControl?.isChecked = true
        // The panel opens together with the checked state set above, so the toggle and the layout
        // start in agreement.
        showChatPanel()
        views.chatControl?.setOnClickListener(this)
        views.msgIcon?.setOnClickListener(this)

        views.inputText?.gravity = Gravity.CENTER
        views.inputText?.setTextColor(resources.getColor(R.color.course_color_BBBDBD))
        // Playback does not accept input, so the input field shows a fixed notice instead.
        views.inputText?.text = "回放期间不能发言"
        views.msgIcon?.setImageResource(R.drawable.course_icon_not_only_teacher)

        views.chatRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Each adapter wraps the same list instance that showChatData later fills, so new rows
        // appear after notifyDataSetChanged. The lists must already exist from onBuilderReady.
        liveChatAdapter = LiveChatAdapter(this, liveChatDataList)
        liveOnlyTeacherChatAdapter = LiveChatAdapter(this, liveOnlyTeacherChatList)
        views.chatRecycler?.adapter = liveChatAdapter

    }

    override fun onInitView() {
        super.onInitView()
    }

    override fun onBuilderReady(builder: VideoActivity.Builder) {
        super.onBuilderReady(builder)
        this.builder = builder as Builder
        // The lists and presenter made here are used in onInitLayout and onInitFinished, so this
        // must run before both.
        liveChatDataList = arrayListOf()
        liveOnlyTeacherChatList = arrayListOf()
        chatPresenter = CourseChatPracticeVodPresenterImpl(this)
    }

    override fun showChatError(throwable: Throwable) {
        Toasts.showToast("获取聊天消息列表失败")
    }

    override fun onClick(v: View?) {
        when {
            // The checked state is flipped by hand and the panel is changed to match it.
            v?.id == views.chatControl?.id -> if (views.chatControl?.isChecked!!) {
                views.chatControl?.isChecked = false
                hideChatPanel()
            } else {
                views.chatControl?.isChecked = true
                showChatPanel()
            }
            v?.id == R.id.iv_msg -> {
                onlyTeacherMode = !onlyTeacherMode

                if (onlyTeacherMode) {
                    Toasts.showToast("您开启了只看主讲")
                    views.msgIcon?.setImageResource(R.drawable.course_icon_only_teacher)
                    // Swapping adapters leaves both lists intact, so turning the mode off shows
                    // all messages again at once.
                    views.chatRecycler?.adapter = liveOnlyTeacherChatAdapter

                } else {
                    Toasts.showToast("您关闭了只看主讲")
                    views.msgIcon?.setImageResource(R.drawable.course_icon_not_only_teacher)
                    views.chatRecycler?.adapter = liveChatAdapter
                }
            }
        }
    }

    override fun showChatData(
            liveChatInfos: List<CourseLiveChatInfoBeanVO>,
            studentInfo: CourseLiveStudentInfoVO,
            tutoriumIds: List<Long>,
            teacherInfo: CourseGetTeacherByLessionVO
    ) {
        liveChatInfos.forEach {
            // Each record's msg is parsed as JSON into a signal. Only signals whose type matches
            // the single handled branch become chat rows; others are skipped.
            val liveSignalVO: CourseLiveSignalVO = Gson().fromJson(it.msg, CourseLiveSignalVO::class.java)
            when (liveSignalVO.type) {
                "" -> {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.disableHtmlEscaping()
                    // The data is turned back into JSON without HTML escaping, so characters such
                    // as < and & stay readable.
                    val msgJson: String = gsonBuilder.create().toJson(liveSignalVO.data)

                    // Strips quotes, then escaped \n pairs, then real line breaks. Example: data
                    // "hi" followed by a newline serialises to "hi\n" with quotes. That becomes
                    // hi\n, then hi.
                    val msg = msgJson.replace("\"", "").replace("\\n", "").replace("(\r\n|\r|\n|\n\r)".toRegex(), "")

                    val liveChatDataBeanVO = LiveChatDataBeanVO().let { bean ->
                        bean.id = it.userId.toLong()
                        bean.message = msg
                        bean
                    }
                    val userId = it.userId.toLong()
                    // Checks run in order teacher, tutor ids, own id, then anyone else; a user
                    // matching more than one gets the first role. The types are 0 teacher, 1
                    // tutor, 3 self and 2 other. Others are shown by nickname, and self by a fixed
                    // label.
                    when (userId) {
                        teacherInfo.teacherUid -> {//老师
                            liveChatDataBeanVO.name = it.userName
                            liveChatDataBeanVO.type = 0
                            // Teacher messages go into both lists: here and in the shared add
                            // below.
                            liveOnlyTeacherChatList.add(liveChatDataBeanVO)
                        }
                        in tutoriumIds -> {//助教老师id
                            liveChatDataBeanVO.name = it.userName
                            liveChatDataBeanVO.type = 1

                        }
                        studentInfo.userId -> {//自己id
                            liveChatDataBeanVO.name = "我"
                            liveChatDataBeanVO.type = 3

                        }
                        else -> {
                            liveChatDataBeanVO.type = 2
                            liveChatDataBeanVO.name = it.userNickname

                        }
                    }
                    liveChatDataList.add(liveChatDataBeanVO)
                }
            }
        }
        // Reversing after all appends flips the received order: records A, B, C display as C, B, A
        // in both lists.
        liveChatDataList.reverse()
        liveOnlyTeacherChatList.reverse()
        liveChatAdapter.notifyDataSetChanged()
        liveOnlyTeacherChatAdapter.notifyDataSetChanged()
    }

    /**
     * The class parameter lets subclasses reuse this builder to launch their own activity type.
     */
    open class Builder : CoursePracticeVodActivity.Builder {
        constructor(context: Context, type: Class<out CourseChatPracticeVodActivity>) : super(context, type)

        constructor(context: Context) : this(context, CourseChatPracticeVodActivity::class.java)
    }

    /**
     * Views are looked up in this activity when it is created. The first three are declared
     * non-null; the rest are nullable and accessed with safe calls.
     */
    inner class Views : ViewHolder(this@CourseChatPracticeVodActivity) {
        val widgetPanel: FrameLayout = findView(R.id.widget_panel)
        val spaceDivider: View = findView(R.id.space_divider)
        val chatLayout: RelativeLayout = findView(R.id.rl_chat)
        val chatControl: CheckedTextView? = findView(R.id.chat_control)
        val inputText: AJZText? = findView(R.id.tv_input)
        val msgIcon: AppCompatImageView? = findView(R.id.iv_msg)
        val chatRecycler: RecyclerView? = findView(R.id.rv_chat)
    }
}
