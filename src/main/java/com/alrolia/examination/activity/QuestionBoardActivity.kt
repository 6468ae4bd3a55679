/*
 * Runs a paged exam or review board: a ViewPager shows one QuestionInfo per page, and a sliding
 * answer-sheet overlay lists every question as a numbered grid cell. Everything is configured
 * through Intent extras written by the nested Builder and read in onParseIntent, which creates
 * QuestionInfoPresenter and, only when an edit provider is given, QuestionEditPresenter. Without
 * the edit presenter the board is read-only: there is no submit button, no exit confirmation, and
 * the grid and legend show answer appraisals. With it, each page change syncs answers, and
 * submission returns the score to the caller. The reachedEnd flag decides how the answer sheet
 * opens and closes.
 */
package com.alrolia.examination.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alrolia.adapter.RecyclerPagerAdapter
import com.alrolia.base.BaseActivity
import com.alrolia.examination.R
import com.alrolia.examination.adapter.holder.QuestionHolder
import com.alrolia.examination.adapter.holder.QuestionHolderChoiceIndefinite
import com.alrolia.examination.adapter.holder.QuestionHolderChoiceMultiple
import com.alrolia.examination.adapter.holder.QuestionHolderChoiceSingle
import com.alrolia.examination.adapter.holder.QuestionHolderOffline
import com.alrolia.examination.adapter.holder.QuestionHolderTypeFillBlank
import com.alrolia.examination.adapter.holder.QuestionHolderTypeTrueFalse
import com.alrolia.examination.dialog.QuestionBoardSwitchTipsDialog
import com.alrolia.examination.interfaces.QuestionEditContract
import com.alrolia.examination.interfaces.QuestionInfoContract
import com.alrolia.examination.presenter.QuestionEditPresenter
import com.alrolia.examination.presenter.QuestionInfoPresenter
import com.alrolia.extensions.inflate
import com.alrolia.extensions.marginVertical
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.listener.SimpleObserver
import com.alrolia.popups.AJZDialog
import com.alrolia.question.QuestionElement
import com.alrolia.question.QuestionInfo
import com.alrolia.question.QuestionType
import com.alrolia.question.isAnswered
import com.alrolia.report.Page
import com.alrolia.report.Report
import com.alrolia.utils.BitUtils
import com.alrolia.utils.Switchable
import com.alrolia.utils.UseSupervision
import com.alrolia.view.AJZText
import com.alrolia.view.FrameOverlayLayout
import com.alrolia.view.Overlay
import com.alrolia.view.StyleableTextView
import com.alrolia.view.Toolbar
import com.alrolia.view.overlay.LoadingOverlay
import com.alrolia.view.overlay.ThrowableOverlay
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.why94.recycler.RecyclerAdapter
import java.text.NumberFormat
import java.util.Objects

class QuestionBoardActivity : BaseActivity(R.layout.question_board_activity), QuestionInfoContract.View, QuestionEditContract.View {
    /**
     * Copied from the "enable_incomplete_submit" extra; when false, the submit button stays
     * disabled until the presenter reports isAllAnswered.
     */
    private var enableIncompleteSubmit = true
    private lateinit var tipsUnanswered: String
    private lateinit var submitFailureMessage: String
    private lateinit var syncFailureWhenExitMessage: String
    private lateinit var syncFailureWhenSubmitMessage: String
    private lateinit var unansweredWhenExitMessage: String
    private lateinit var unansweredWhenSubmitMessage: String
    /**
     * Key for page-stay reporting; when null, no Page reports are sent on resume or pause.
     */
    private var eventPageStay: String? = null
    private var optionName: String? = null
    /**
     * Read in onCreate and onDestroy to start and stop the UseSupervision delay as a matching
     * pair.
     */
    private var delayUseSupervision = false
    /**
     * Bit mask of legend entries shown on the answer sheet; -1 means "not given" and is replaced
     * by a default in onParseIntent.
     */
    private var answerSheetLegend = -1
    /** 已到末尾 [关闭答题卡还以关闭 activity]  */
    private var reachedEnd = false
    /**
     * Opening the answer sheet runs the enable callback and closing it runs the disable callback,
     * so toggle, enable and disable all drive the overlay, toolbar and title together.
     */
    private val answerSheetSwitch = Switchable().apply {
        setEnableCallback {
            KeyboardUtils.hideSoftInput(this@QuestionBoardActivity)
            findViewById<View>(R.id.tv_answer_sheet)!!.animate().alpha(0f).start()
            findViewById<FrameOverlayLayout>(R.id.overlay)!!.showOverlay(AnswerSheetOverlay())
            if (!reachedEnd) {
                findViewById<Toolbar>(R.id.toolbar_id)!!.setBackIcon(R.drawable.toolbar_icon_close)
                setTitle(R.string.answer_sheet)
            }
            // In end mode the title and icon stay as they are, and pending answers are pushed
            // because the user has just swiped past the last question.
            if (reachedEnd) {
                syncQuestions()
            }
        }

        setDisableCallback {
            findViewById<View>(R.id.tv_answer_sheet)!!.animate().alpha(1f).start()
            findViewById<FrameOverlayLayout>(R.id.overlay)!!.hideOverlay()
            findViewById<Toolbar>(R.id.toolbar_id)!!.setBackIcon(R.drawable.toolbar_icon_back)
            updateTitleFromIntent()
            // Clears end mode on every close, so the next open by the button uses the drop-down
            // style again.
            reachedEnd = false
        }
    }
    /**
     * Assigned in onParseIntent; it owns the question list that the pager, answer sheet and back
     * handling read.
     */
    lateinit var questionInfoPresenter: QuestionInfoContract.Presenter
    /**
     * Null means read-only mode; every edit, sync and submit path checks for it first.
     */
    var questionEditPresenter: QuestionEditContract.Presenter? = null
        private set

    /**
     * Runs as a resume action registered in init; it resumes the edit presenter and reports page
     * resume under the stay key.
     */
    private fun initOnResume() {
        if (questionEditPresenter != null) {
            questionEditPresenter!!.resume()
        }
        eventPageStay?.let { Report.report(Page.ofResume(this, it)) }
    }

    private fun onPauseAction() {
        if (questionEditPresenter != null) {
            questionEditPresenter!!.pause()
        }
        eventPageStay?.let { Report.report(Page.ofPause(this, it)) }
    }

    override fun onInitLayout() {
        // The answer-sheet button only flips the switch; all visual changes happen in the switch
        // callbacks.
        findViewById<TextView>(R.id.tv_answer_sheet)!!.setOnClickListener { answerSheetSwitch.toggle() }
        updateTitleFromIntent()
    }

    /**
     * Advances the pager by one page, or on the last page opens the answer sheet in end mode; for
     * example, with 10 pages at index 9 it sets reachedEnd instead of moving.
     */
    fun initToolbar() {
        val viewpager = findViewById<ViewPager>(R.id.viewpager)!!
        val index = viewpager.currentItem
        if (index < viewpager.adapter!!.count - 1) {
            viewpager.currentItem = viewpager.currentItem + 1
        } else {
            // Must be set before enable() so that the enable callback and AnswerSheetOverlay see
            // end mode when they run.
            reachedEnd = true
            answerSheetSwitch.enable()
        }
    }

    /**
     * Starts loading; the presenter answers through showEmpty, showQuestions or showLoadError.
     */
    override fun onInitFinished() {
        questionInfoPresenter.init()
    }

    /**
     * Does nothing in read-only mode; confirming exit goes through syncQuestionsWhenExit, so the
     * activity only finishes after a sync attempt.
     */
    private fun showExitConfirmDialog() {
        if (questionEditPresenter != null) {
            val builder = AJZDialog.Builder(this)
            // presenter.unansweredCount fills the %s of the unanswered text; the Builder defaults read
            // "你还有%s道题未完成，确认退出？".
            val message = String.format(unansweredWhenExitMessage, questionEditPresenter!!.unansweredCount)
            builder.setMessage(message)
            builder.setNegativeButton("确认退出") { dialog, which -> syncQuestionsWhenExit() }
            builder.setPositiveButton("取消")
            builder.show()
        }
    }

    /**
     * The message is filled with the current unanswered count; confirming submits directly,
     * without another check.
     */
    private fun showSubmitConfirmDialog() {
        if (questionEditPresenter != null) {
            val builder = AJZDialog.Builder(this)
            val message = String.format(unansweredWhenSubmitMessage, questionEditPresenter!!.unansweredCount)
            builder.setMessage(message)
            builder.setNegativeButton("确认提交") { dialog, which -> submitQuestions() }
            // Cancelling closes the sheet in normal mode but leaves it open in end mode, where the
            // sheet is the only screen.
            builder.setPositiveButton("取消") { dialog, which ->
                if (!reachedEnd) {
                    answerSheetSwitch.disable()
                }
            }
            builder.show()
        }
    }

    /**
     * Restores the caller-supplied title, which the answer sheet replaces while it is open.
     */
    private fun updateTitleFromIntent() {
        title = intent.getStringExtra("title")
    }

    /**
     * Checked in order: nothing loaded, then the sheet is open, then read-only, then unanswered
     * work that needs confirmation.
     */
    override fun onBackPressed() {
        if (questionInfoPresenter.data.isEmpty()) {
            super.onBackPressed()
        } else if (answerSheetSwitch.isEnabled) {
            // In end mode, back leaves the activity instead of just closing the sheet, as the
            // reachedEnd field comment says.
            if (reachedEnd) {
                super.onBackPressed()
            } else {
                answerSheetSwitch.disable()
            }
        } else if (questionEditPresenter == null) {
            // Read-only boards exit without confirmation.
            super.onBackPressed()
        } else {
            showExitConfirmDialog()
        }
    }

    /**
     * The dialog itself decides through shouldShowTips whether the hint is still due.
     */
    private fun showSwitchTipsDialog() {
        if (QuestionBoardSwitchTipsDialog.shouldShowTips()) {
            QuestionBoardSwitchTipsDialog(this).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with stopDelay in onDestroy using the same flag.
        if (delayUseSupervision) {
            UseSupervision.getInstance().startDelay()
        }
        showSwitchTipsDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (delayUseSupervision) {
            UseSupervision.getInstance().stopDelay()
        }
    }

    /**
     * The loading popup cannot be cancelled, so the user waits for the submit result or the error
     * dialog.
     */
    private fun submitQuestions() {
        if (questionEditPresenter != null) {
            questionEditPresenter!!.submitAndGetScore().subscribe(object : LoadingPopupsObserver<Int>(this) {
                init {
                    setCancelable(false)
                }

                override fun handleError(e: Throwable) {
                    val builder = AJZDialog.Builder(this@QuestionBoardActivity)
                    // A zero unsynced count means the answers reached the server and the submit
                    // call itself failed; otherwise the sync message shows how many answers are
                    // still unsynced.
                    if (questionEditPresenter!!.unsyncedCount == 0) {
                        builder.setMessage(submitFailureMessage)
                        builder.setPositiveButton("重新提交") { dialog, which -> submitQuestions() }
                        builder.setNegativeButton("放弃提交") { dialog, which -> }
                    } else {
                        val message = String.format(syncFailureWhenSubmitMessage, questionEditPresenter!!.unsyncedCount)
                        builder.setMessage(message)
                        builder.setPositiveButton("重新提交") { dialog, which -> submitQuestions() }
                        builder.setNegativeButton("放弃提交") { dialog, which -> }
                    }
                    builder.show()
                }

                // Receives the value emitted by submitAndGetScore.
                override fun handleResult(count: Int) {
                    val intent = Intent()
                    intent.putExtra("submit_result", count)
                    // Result code 1 plus the "submit_result" extra carry the value emitted by
                    // submitAndGetScore back to the caller.
                    this@QuestionBoardActivity.setResult(1, intent)
                    this@QuestionBoardActivity.finish()
                }
            })
        }
    }

    /**
     * Each question gets an Index element holding its position and the total, which
     * updateQuestionInfo reads for the header; the start page comes from the "question_index"
     * extra.
     */
    private fun initViewPager(data: List<QuestionInfo>) {
        // Chooses a holder per question type; any type not listed falls back to
        // QuestionHolderOffline.
        val holderClassOf: (QuestionInfo) -> Class<out QuestionHolder> = { question ->
            when (question.type) {
                QuestionType.CHOICE_SINGLE -> QuestionHolderChoiceSingle::class.java
                QuestionType.CHOICE_MULTIPLE -> QuestionHolderChoiceMultiple::class.java
                QuestionType.CHOICE_INDEFINITE -> QuestionHolderChoiceIndefinite::class.java
                QuestionType.FILL_BLANK -> QuestionHolderTypeFillBlank::class.java
                QuestionType.TRUE_FALSE -> QuestionHolderTypeTrueFalse::class.java
                else -> QuestionHolderOffline::class.java
            }
        }
        val viewPager = findViewById<ViewPager>(R.id.viewpager)!!
        val adapter = RecyclerPagerAdapter()
        val factory = RecyclerPagerAdapter.ReflectHolderFactory<QuestionInfo>(this)
        run {
            var i = 0
            val size = data.size
            while (i < size) {
                val info = data[i]
                // Index(i, size) stores a zero-based position; the 3rd of 10 questions gets
                // Index(2, 10) and is shown as "3" with a total of 10.
                info.addElement(QuestionElement.Index(i, data.size))
                adapter.add(factory, holderClassOf(info), info)
                i++
            }
        }
        viewPager.adapter = adapter
        // The start page is set before the listener is attached, so onPageSelected does not fire
        // for it; the listener's init fills the header instead.
        viewPager.currentItem = intent.getIntExtra("question_index", 0)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var lastPosition = -1

            init {
                updateQuestionInfo(viewPager.currentItem)
            }

            // lastPosition starts at -1, so a single callback cannot trigger end mode; two
            // callbacks in a row that both report the last page mean the user kept dragging past
            // it, which opens the sheet in end mode. This happens only when editing.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (questionEditPresenter != null) {
                    val lastItem = viewPager.adapter!!.count - 1
                    if (lastPosition == lastItem && position == lastItem) {
                        reachedEnd = true
                        answerSheetSwitch.enable()
                    }
                    lastPosition = position
                }
            }

            override fun onPageSelected(position: Int) {
                KeyboardUtils.hideSoftInput(this@QuestionBoardActivity)
                updateQuestionInfo(position)

                // Every page change pushes pending answers in the background; errors are left to
                // SimpleObserver.
                syncQuestions()
            }
        })
    }

    /**
     * Fire-and-forget sync used on page changes and when the sheet opens in end mode; in read-only
     * mode there is no observable and nothing runs.
     */
    private fun syncQuestions() {
        val observable = if (questionEditPresenter != null) questionEditPresenter!!.finishSubmit() else null
        observable?.subscribe(SimpleObserver<Any>())
    }

    /**
     * Finishes only after a successful sync; on failure the dialog lets the user retry
     * (recursively) or leave anyway.
     */
    private fun syncQuestionsWhenExit() {
        if (questionEditPresenter != null) {
            questionEditPresenter!!.finishSubmit().subscribe(object : LoadingPopupsObserver<Any>(this) {
                override fun onSucceed() {
                    this@QuestionBoardActivity.finish()
                }

                override fun handleError(e: Throwable) {
                    val builder = AJZDialog.Builder(this@QuestionBoardActivity)
                    val message = String.format(syncFailureWhenExitMessage, questionEditPresenter!!.unsyncedCount)
                    builder.setMessage(message)
                    // Giving up still closes the activity, so unsynced answers are left behind by
                    // choice.
                    builder.setNegativeButton("放弃提交") { dialog, which -> this@QuestionBoardActivity.finish() }
                    builder.setPositiveButton("重新提交") { dialog, which -> syncQuestionsWhenExit() }
                    builder.show()
                }
            })
        }
    }

    /**
     * Fills the header for one page from optional elements; a missing element hides its views
     * instead of failing.
     */
    private fun updateQuestionInfo(position: Int) {
        val info = questionInfoPresenter.data[position]
        // Any exception while reading Index hides both the position and the total.
        try {
            val index = info.getElement(QuestionElement.Index::class.java)
            findViewById<TextView>(R.id.count)!!.text = getString(R.string.examination_index, index.secondValue)
            findViewById<TextView>(R.id.index)!!.text = (index.firstValue + 1).toString()
            findViewById<TextView>(R.id.count)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.index)!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            findViewById<TextView>(R.id.count)!!.visibility = View.GONE
            findViewById<TextView>(R.id.index)!!.visibility = View.GONE
        }

        // The question type text is always shown, whether or not other elements exist.
        findViewById<TextView>(R.id.type)!!.text = info.type.description
        try {
            val score = info.getElement(QuestionElement.ScoreTotal::class.java)
            findViewById<TextView>(R.id.score)!!.text = getString(R.string.examination_score, score.score)
            findViewById<View>(R.id.score)!!.visibility = View.VISIBLE
        } catch (e: QuestionInfo.ElementNotFoundException) {
            findViewById<View>(R.id.score)!!.visibility = View.GONE
        }

        // A ScoreGet element has priority: it shows the score badge, and the appraisal element is
        // consulted only when this block throws.
        try {
            val score = info.getElement(QuestionElement.ScoreGet::class.java)
            findViewById<View>(R.id.appraisal)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.appraisal_score)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.appraisal)!!.setImageResource(R.drawable.appraisal_score)
            findViewById<AJZText>(R.id.appraisal_score)!!.text = NumberFormat.getInstance().format(score.score)
        } catch (e: Exception) {
            // RIGHT shows the right icon, NOT_ANSWERED and ERROR share the wrong icon, and HALF or
            // any other value hides the badge entirely.
            try {
                val appraisal = info.getElement(QuestionElement.StudentAnswerAppraisal::class.java)
                when (appraisal) {
                    QuestionElement.StudentAnswerAppraisal.RIGHT -> {
                        findViewById<ImageView>(R.id.appraisal)!!.setImageResource(R.drawable.appraisal_right)
                        findViewById<View>(R.id.appraisal)!!.visibility = View.VISIBLE
                        findViewById<View>(R.id.appraisal_score)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.GONE
                    }
                    QuestionElement.StudentAnswerAppraisal.NOT_ANSWERED, QuestionElement.StudentAnswerAppraisal.ERROR -> {
                        findViewById<ImageView>(R.id.appraisal)!!.setImageResource(R.drawable.appraisal_wrong)
                        findViewById<View>(R.id.appraisal)!!.visibility = View.VISIBLE
                        findViewById<View>(R.id.appraisal_score)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.GONE
                    }
                    QuestionElement.StudentAnswerAppraisal.HALF -> {
                        findViewById<View>(R.id.appraisal)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.GONE
                    }
                    else -> {
                        findViewById<View>(R.id.appraisal)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score)!!.visibility = View.GONE
                        findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.GONE
                    }
                }
            } catch (e1: QuestionInfo.ElementNotFoundException) {
                findViewById<View>(R.id.appraisal)!!.visibility = View.GONE
                findViewById<View>(R.id.appraisal_score)!!.visibility = View.GONE
                findViewById<View>(R.id.appraisal_score_unit)!!.visibility = View.GONE
            }
        }
    }

    /**
     * @param remainingTime 剩余时间（Unit: millisecond）
     */
    override fun updateTimer(remainingTime: Long) {
        // For example, 125000 ms gives 125 seconds, shown as 2 minutes and 5 seconds; leftover
        // milliseconds are dropped by integer division.
        val seconds = remainingTime / 1000
        val minutes = seconds / 60
        val restBySeconds = seconds % 60
        findViewById<TextView>(R.id.tv_countdown)!!.text = getString(R.string.examination_timer, minutes, restBySeconds)
    }

    override fun onCountdownStarted() {
        findViewById<TextView>(R.id.tv_countdown)!!.setVisibility(View.VISIBLE)
    }

    /**
     * Covers the board with a loading overlay until showQuestions or showLoadError replaces it.
     */
    override fun showEmpty() {
        findViewById<FrameOverlayLayout>(R.id.overlay)!!.showOverlay(LoadingOverlay("加载中"))
    }

    override fun showTimeUpDialog() {
        val builder = AJZDialog.Builder(this)
        builder.setMessage("考试时间到，将自动为你提交考试结果")
        builder.setPositiveButton("确认") { dialog, which -> submitQuestions() }
        builder.show()
    }

    /**
     * The answer-sheet button is shown only once the questions exist, because the sheet reads
     * questionInfoPresenter.data.
     */
    override fun showQuestions(questions: List<QuestionInfo>) {
        findViewById<TextView>(R.id.tv_answer_sheet)!!.visibility = View.VISIBLE
        initViewPager(questions)
        findViewById<FrameOverlayLayout>(R.id.overlay)!!.hideOverlay()
    }

    /**
     * The error overlay's retry runs init again, repeating the whole loading flow.
     */
    override fun showLoadError(e: Throwable) {
        val overlay = ThrowableOverlay(e) { questionInfoPresenter.init() }
        findViewById<FrameOverlayLayout>(R.id.overlay)!!.showOverlay(overlay)
    }

    /**
     * Retry resumes the edit presenter; exit finishes without syncing.
     */
    override fun showError(e: Throwable) {
        val builder = AJZDialog.Builder(this)
        builder.setMessage(e.message)
        builder.setNegativeButton("退出") { dialog, which -> finish() }
        builder.setPositiveButton("重试") { dialog, which -> questionEditPresenter!!.resume() }
        builder.show()
    }

    /**
     * Reads every extra that Builder.buildIntent writes; the message extras use !!, so they must
     * be present.
     */
    override fun onParseIntent(intent: Intent) {
        // 题目信息获取
        val questionProvider = intent.getSerializableExtra("question_info_provider") as QuestionInfoContract.Provider
        // A missing info provider stops here with an exception, because the board cannot run
        // without it.
        Objects.requireNonNull<QuestionInfoContract.Provider>(questionProvider, "question info provider require non null")
        questionInfoPresenter = QuestionInfoPresenter(questionProvider, this)

        // 答案提交
        val questionEditProvider = intent.getSerializableExtra("question_edit_provider") as QuestionEditContract.Provider?
        if (questionEditProvider != null) {
            // Only an edit provider enables editing; without it the board stays read-only.
            questionEditPresenter = QuestionEditPresenter(questionInfoPresenter, questionEditProvider, this)
        }

        enableIncompleteSubmit = intent.getBooleanExtra("enable_incomplete_submit", true)
        tipsUnanswered = intent.getStringExtra("tips_unanswered")!!
        submitFailureMessage = intent.getStringExtra("dialog_submit_failure")!!
        syncFailureWhenExitMessage = intent.getStringExtra("dialog_sync_failure_when_exit")!!
        syncFailureWhenSubmitMessage = intent.getStringExtra("dialog_sync_failure_when_submit")!!
        unansweredWhenExitMessage = intent.getStringExtra("dialog_unanswered_when_exit")!!
        unansweredWhenSubmitMessage = intent.getStringExtra("dialog_unanswered_when_submit")!!
        answerSheetLegend = intent.getIntExtra("answer_sheet_example", -1)
        // When no legend was given, read-only boards show right, wrong and half (4 + 8 + 16 = 28)
        // and edit boards show answered and unanswered (1 + 2 = 3).
        if (answerSheetLegend == -1) {
            // 图例位：1 已作答，2 未作答，4 正确，8 错误，16 半对
            answerSheetLegend = if (questionEditProvider == null) 28 else 3
        }
        eventPageStay = intent.getStringExtra("event_page_stay")
        optionName = intent.getStringExtra("option_name")
        // Read after super.onCreate and used again in onDestroy.
        delayUseSupervision = intent.getBooleanExtra("delay_use_supervision", false)
    }

    /**
     * One grid cell of the answer sheet; tapping it jumps the pager to that question and closes
     * the sheet.
     */
    private inner class AnswerSheetItemHolder constructor(group: ViewGroup) : RecyclerAdapter.Holder<QuestionInfo>(group, R.layout.question_board_overlay_answer_sheet_item) {

        private val indexText: StyleableTextView

        init {
            indexText = itemView.findViewById<android.view.View>(R.id.index)!! as StyleableTextView
            itemView.setOnClickListener {
                val viewpager = this@QuestionBoardActivity.findViewById<ViewPager>(R.id.viewpager)!!
                // adapterPosition matches the pager index because both adapters are filled from
                // the same question list in the same order.
                viewpager.currentItem = adapterPosition
                answerSheetSwitch.disable()
            }
        }

        /**
         * The label is position plus one; for example, cell 0 shows "1". In edit mode the colour
         * shows whether the question is answered; otherwise it shows the appraisal.
         */
        override fun onBind(position: Int, data: QuestionInfo) {
            indexText.text = (position + 1).toString()
            if (questionEditPresenter != null) {
                if (data.isAnswered) {
                    indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzBlue))
                    indexText.setTextColor(getColorCompat(R.color.ajzBlue))
                } else {
                    indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzShade3))
                    indexText.setTextColor(getColorCompat(R.color.ajzShade3))
                }
            } else {
                // In review mode RIGHT is green, HALF is yellow and every other value is red; if
                // the element is missing or anything throws, the cell is grey.
                try {
                    val appraisal = data.getElement(QuestionElement.StudentAnswerAppraisal::class.java)
                    when (appraisal) {
                        QuestionElement.StudentAnswerAppraisal.RIGHT -> {
                            indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzGreen))
                            indexText.setTextColor(getColorCompat(R.color.ajzGreen))
                        }
                        QuestionElement.StudentAnswerAppraisal.HALF -> {
                            indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzYellow))
                            indexText.setTextColor(getColorCompat(R.color.ajzYellow))
                        }
                        else -> {
                            indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzRed))
                            indexText.setTextColor(getColorCompat(R.color.ajzRed))
                        }
                    }
                } catch (e: Throwable) {
                    indexText.bg.setStroke(ConvertUtils.dp2px(1f), getColorCompat(R.color.ajzShade3))
                    indexText.setTextColor(getColorCompat(R.color.ajzShade3))
                }

            }
        }
    }

    /**
     * The answer-sheet overlay; in end mode it slides in from the right, otherwise the sheet drops
     * from the top while the submit bar rises from the bottom.
     */
    inner class AnswerSheetOverlay : Overlay {
        /**
         * Sizes are zero before layout, so each start offset is set inside a one-time pre-draw
         * listener, when width and height are known.
         */
        override fun onAttach(contents: Iterable<View>, overlay: View) {
            if (reachedEnd) {
                val viewTreeObserver = overlay.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        val maskView = overlay.findViewById<View>(R.id.answer_sheet_mask)!!
                        maskView.alpha = 1f

                        // Starts one full width to the right, then animates back to its resting
                        // place.
                        overlay.translationX = overlay.width.toFloat()
                        overlay.animate().translationX(0f).start()

                        // A stale observer can no longer be used, so the listener is removed
                        // through the view's current observer instead; returning true lets the
                        // frame draw.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            overlay.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        return true
                    }
                })
            } else {
                // The submit bar exists only in edit mode; it starts below its resting place by
                // its height plus its vertical margins.
                if (questionEditPresenter != null) {
                    val submitView = overlay.findViewById<View>(R.id.tv_submit)!!
                    val viewTreeObserver = submitView.viewTreeObserver
                    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            submitView.translationY = submitView.height + submitView.marginVertical.toFloat()
                            submitView.animate().translationY(0f).start()

                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnPreDrawListener(this)
                            } else {
                                submitView.viewTreeObserver.removeOnPreDrawListener(this)
                            }
                            return true
                        }
                    })
                }
                val maskView = overlay.findViewById<View>(R.id.answer_sheet_mask)!!
                maskView.animate().alpha(1f).start()

                val sheetLayoutView = overlay.findViewById<View>(R.id.answer_sheet_layout)!!
                val viewTreeObserver = sheetLayoutView.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Starts exactly one height above its resting place, so it appears to drop
                        // in.
                        sheetLayoutView.translationY = (-sheetLayoutView.height).toFloat()
                        sheetLayoutView.animate().translationY(0f).start()

                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            sheetLayoutView.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        return true
                    }
                })
            }
        }

        /**
         * Plays the reverse of onAttach; ready() is called only when the final animation ends, so
         * removal waits until the overlay has left the screen.
         */
        override fun onDetach(contents: Iterable<View>, overlay: View, ready: () -> Unit) {
            if (reachedEnd) {
                // Slides out to the right in end mode, mirroring the entrance.
                overlay.animate().translationX(overlay.width.toFloat()).withEndAction { ready() }.start()
            } else {
                val submitView = overlay.findViewById<View>(R.id.tv_submit)!!
                submitView.animate().translationY(submitView.height + submitView.marginVertical.toFloat()).start()
                val maskView = overlay.findViewById<View>(R.id.answer_sheet_mask)!!
                maskView.animate().alpha(0f).start()

                val sheetLayoutView = overlay.findViewById<View>(R.id.answer_sheet_layout)!!
                sheetLayoutView.animate().translationY((-sheetLayoutView.height).toFloat()).withEndAction { ready() }.start()
            }

        }

        /**
         * Builds the grid, the legend and the submit area from the current reachedEnd, legend mask
         * and presenter state.
         */
        override fun createView(parent: ViewGroup): View {
            val overlay = parent.inflate(R.layout.question_board_overlay_answer_sheet)
            val answerSheetRecycler = overlay.findViewById<RecyclerView>(R.id.answer_sheet_recycler)!!
            // The grid has five columns, so 12 questions fill two full rows and two cells of a
            // third.
            answerSheetRecycler.layoutManager = GridLayoutManager(this@QuestionBoardActivity, 5)

            val adapter = RecyclerAdapter(this@QuestionBoardActivity)
            adapter.add(AnswerSheetItemHolder::class.java, questionInfoPresenter.data)
            answerSheetRecycler.adapter = adapter

            // In end mode the mask takes every touch, and a rightward swipe closes the sheet.
            if (reachedEnd) {
                overlay.findViewById<View>(R.id.answer_sheet_mask)!!.setOnTouchListener(object : View.OnTouchListener {
                    private var downX: Float = 0.toFloat()

                    // Only the horizontal change counts: a press at x=100 released at x=140 gives
                    // 40 > 0 and closes the sheet, while any leftward or zero movement does
                    // nothing.
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            downX = event.x
                        } else if (event.action == MotionEvent.ACTION_UP && event.x - downX > 0) {
                            answerSheetSwitch.disable()
                        }
                        return true
                    }
                })
            }

            // 已作答图例
            if (BitUtils.hasFlags(answerSheetLegend, 1)) {
                // Each legend entry is shown only when its bit is set in answerSheetLegend; for
                // example, with 3 only the answered and unanswered entries appear.
                overlay.findViewById<View>(R.id.legend_answered_color)!!.visibility = View.VISIBLE
                val answeredTextView = overlay.findViewById<TextView>(R.id.legend_answered_text)!!
                // With an optionName, the labels read "已" or "未" followed by that name; otherwise
                // the layout's own text stays.
                if (null != optionName) {
                    answeredTextView.text = "已$optionName"
                }
                answeredTextView.visibility = View.VISIBLE
            } else {
                overlay.findViewById<View>(R.id.legend_answered_color)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.legend_answered_text)!!.visibility = View.GONE
            }

            // 未作答图例
            if (BitUtils.hasFlags(answerSheetLegend, 2)) {
                overlay.findViewById<View>(R.id.legend_unanswered_color)!!.visibility = View.VISIBLE

                val unansweredTextView = overlay.findViewById<TextView>(R.id.legend_unanswered_text)!!
                if (null != optionName) {
                    unansweredTextView.text = "未$optionName"
                }
                unansweredTextView.visibility = View.VISIBLE
            } else {
                overlay.findViewById<View>(R.id.legend_unanswered_color)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.legend_unanswered_text)!!.visibility = View.GONE
            }

            // 正确图例
            if (BitUtils.hasFlags(answerSheetLegend, 4)) {
                overlay.findViewById<View>(R.id.legend_right_color)!!.visibility = View.VISIBLE
                overlay.findViewById<View>(R.id.legend_right_text)!!.visibility = View.VISIBLE
            } else {
                overlay.findViewById<View>(R.id.legend_right_color)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.legend_right_text)!!.visibility = View.GONE
            }

            // 错误图例
            if (BitUtils.hasFlags(answerSheetLegend, 8)) {
                overlay.findViewById<View>(R.id.legend_wrong_color)!!.visibility = View.VISIBLE
                overlay.findViewById<View>(R.id.legend_wrong_text)!!.visibility = View.VISIBLE
            } else {
                overlay.findViewById<View>(R.id.legend_wrong_color)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.legend_wrong_text)!!.visibility = View.GONE
            }

            // 半对图例
            if (BitUtils.hasFlags(answerSheetLegend, 16)) {
                overlay.findViewById<View>(R.id.legend_half_right_color)!!.visibility = View.VISIBLE
                overlay.findViewById<View>(R.id.legend_half_right_text)!!.visibility = View.VISIBLE
            } else {
                overlay.findViewById<View>(R.id.legend_half_right_color)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.legend_half_right_text)!!.visibility = View.GONE
            }

            // Read-only sheets hide the divider, the submit button and the unanswered prompt.
            val presenter = questionEditPresenter
            if (presenter == null) {
                overlay.findViewById<View>(R.id.divider)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.tv_submit)!!.visibility = View.GONE
                overlay.findViewById<View>(R.id.unanswered_prompt)!!.visibility = View.GONE
            } else {
                overlay.findViewById<View>(R.id.divider)!!.visibility = View.VISIBLE

                val submitTextView = overlay.findViewById<View>(R.id.tv_submit)!!
                // Submission is allowed once the presenter reports isAllAnswered, or whenever
                // incomplete submission is enabled. Otherwise the button is disabled.
                submitTextView.isEnabled = presenter.isAllAnswered || enableIncompleteSubmit
                submitTextView.visibility = View.VISIBLE

                // When some questions are unanswered, the prompt shows the count formatted into
                // tipsUnanswered.
                if (presenter.isAllAnswered) {
                    overlay.findViewById<View>(R.id.unanswered_prompt)!!.visibility = View.GONE
                } else {
                    val unansweredPromptTextView = overlay.findViewById<TextView>(R.id.unanswered_prompt)!!
                    unansweredPromptTextView.text = String.format(tipsUnanswered, presenter.unansweredCount)
                    unansweredPromptTextView.visibility = View.VISIBLE
                }
                overlay.findViewById<View>(R.id.tv_submit)!!.setOnClickListener {
                    // When isAllAnswered, submit at once. Otherwise ask first, showing the unanswered
                    // count.
                    if (!presenter.isAllAnswered) {
                        showSubmitConfirmDialog()
                    } else {
                        submitQuestions()
                    }
                }
            }

            return overlay
        }

    }

    /**
     * Collects the options and writes them as extras that onParseIntent reads back under the same
     * keys.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private lateinit var questionInfoProvider: QuestionInfoContract.Provider
        private var questionEditProvider: QuestionEditContract.Provider? = null
        private var questionIndex: Int = 0
        private var eventPageStayKey: String? = null
        private var optionName: String? = null
        private var delayUseSupervision: Boolean = false
        /**
         * Each %s in these default texts is replaced by an unanswered or unsynced count when a
         * dialog or prompt is shown.
         */
        private var tipsUnanswered: String = "你还有%s道题未完成"
        private var submitFailureMessage: String = "提交失败"
        private var syncFailureWhenExitMessage: String = "%s道题目同步失败"
        private var syncFailureWhenSubmitMessage: String = "%s道题目同步失败"
        private var unansweredWhenExitMessage: String = "你还有%s道题未完成，确认退出？"
        private var unansweredWhenSubmitMessage: String = "你还有%s道题未完成，确认提交？"
        private var enableIncompleteSubmit = true
        private var answerSheetExample: Int = 0

        init {
            // Starting at -1 lets the activity pick a default legend from whether an edit provider
            // is set.
            answerSheetExample = -1
        }

        fun setQuestionEditProvider(questionEditProvider: QuestionEditContract.Provider): Builder {
            this.questionEditProvider = questionEditProvider
            return this
        }

        fun setQuestionIndex(questionIndex: Int): Builder {
            this.questionIndex = questionIndex
            return this
        }

        fun setSyncFailureWhenSubmitText(msg: String): Builder {
            this.syncFailureWhenSubmitMessage = msg
            return this
        }

        fun setUnansweredWhenExitText(msg: String): Builder {
            this.unansweredWhenExitMessage = msg
            return this
        }

        fun setUnansweredWhenSubmitText(msg: String): Builder {
            this.unansweredWhenSubmitMessage = msg
            return this
        }

        fun setEventPageStayKey(key: String): Builder {
            this.eventPageStayKey = key
            return this
        }

        fun setOptionName(name: String): Builder {
            this.optionName = name
            return this
        }

        fun setTipsUnansweredText(msg: String): Builder {
            this.tipsUnanswered = msg
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setQuestionInfoProvider(questionInfoProvider: QuestionInfoContract.Provider): Builder {
            this.questionInfoProvider = questionInfoProvider
            return this
        }

        fun setSyncFailureWhenExitText(msg: String): Builder {
            this.syncFailureWhenExitMessage = msg
            return this
        }

        fun setSubmitFailureText(msg: String): Builder {
            this.submitFailureMessage = msg
            return this
        }

        fun setEnableIncompleteSubmit(enable: Boolean): Builder {
            this.enableIncompleteSubmit = enable
            return this
        }

        fun setAnswerSheetExample(example: Int): Builder {
            answerSheetExample = example
            return this
        }

        /**
         * startActivity delivers no result, so a caller that needs the "submit_result" extra must
         * launch buildIntent() for a result instead.
         */
        fun start(): Builder {
            context.startActivity(buildIntent())
            return this
        }

        fun setDelayUseSupervision(delay: Boolean): Builder {
            delayUseSupervision = delay
            return this
        }

        /**
         * setQuestionInfoProvider must be called first; reading the unset lateinit field throws.
         */
        fun buildIntent(): Intent {
            val intent = Intent(context, QuestionBoardActivity::class.java)
            intent.putExtra("title", title)
            // The activity reads both providers back with getSerializableExtra.
            intent.putExtra("question_info_provider", questionInfoProvider)
            intent.putExtra("question_edit_provider", questionEditProvider)
            intent.putExtra("question_index", questionIndex)
            intent.putExtra("enable_incomplete_submit", enableIncompleteSubmit)
            intent.putExtra("tips_unanswered", tipsUnanswered)
            intent.putExtra("dialog_submit_failure", submitFailureMessage)
            intent.putExtra("dialog_sync_failure_when_exit", syncFailureWhenExitMessage)
            intent.putExtra("dialog_sync_failure_when_submit", syncFailureWhenSubmitMessage)
            intent.putExtra("dialog_unanswered_when_exit", unansweredWhenExitMessage)
            intent.putExtra("dialog_unanswered_when_submit", unansweredWhenSubmitMessage)
            intent.putExtra("answer_sheet_example", answerSheetExample)
            intent.putExtra("option_name", optionName)
            intent.putExtra("event_page_stay", eventPageStayKey)
            intent.putExtra("delay_use_supervision", delayUseSupervision)
            return intent
        }
    }

    /**
     * Registers the resume and pause hooks with BaseActivity, so the presenter and page-stay
     * reporting follow the activity lifecycle.
     */
    init {
        addOnResumeAction(Runnable { this.initOnResume() })
        addOnPauseAction(Runnable { this.onPauseAction() })
    }
}
