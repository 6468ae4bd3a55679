/*
 * Shows an exam's rules and details, then starts the exam. onIntentUpdated reads the extras and
 * creates the presenter, and onInitFinished asks it for the exam info that showExamInfo displays.
 * Tapping the action button disables it and submits a start record. The presenter answers with
 * showRecordId, which opens the question board, or with showSubmitError, which re-enables the
 * button. When the question board returns result 1, the record id is passed back to this screen's
 * caller, and the screen finishes after any result.
 */
package com.alrolia.course.activity;

import com.alrolia.course.interfaces.ICourseExamContract;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;
import com.alrolia.course.presenter.CourseExamPresenterImpl;
import com.alrolia.course.provider.CourseExamAnswerProviderImpl;
import com.alrolia.course.utils.TimeUtils;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.utils.ReportUtils;
import com.alrolia.utils.StartForResultListener;
import com.alrolia.view.AJZText;
import com.alrolia.view.StyleableTextView;

/**
 * Course学生端 - 考试说明界面
 */

public class CourseExamDescActivity
        extends CommonBaseActivity
        implements ICourseExamContract.View {

    /**
     * Filled in onIntentUpdated. A missing numeric extra becomes -1.
     */
    private String examTitle;
    private long courseId;
    private int courseType;
    private long examId;
    private long subassemblyId;

    private Views views;
    private ICourseExamContract.Presenter presenter;

    public CourseExamDescActivity() {
        super(R.layout.course_activity_exam_desc);
        // Registers the page-stay event key as soon as the activity is constructed.
        ReportUtils.INSTANCE.setPageStayEvent(this, "exam_rule_timeEvent");
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/course/testdesc";
    }

    /**
     * Despite its name, this submits a start record carrying the current wall-clock time in
     * milliseconds. The presenter's reply arrives through showRecordId or showSubmitError.
     */
    private void initStatusBar() {
        CourseExamRecordVO submitVO = new CourseExamRecordVO();
        submitVO.setCourseId(courseId);
        submitVO.setExamId(examId);
        submitVO.setSubassemblyVersionId(subassemblyId);
        submitVO.setExamStart(true);
        submitVO.setExamStartTime(System.currentTimeMillis());

        presenter.submitExamRecord(submitVO);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // Relies on the presenter and ids set in onIntentUpdated.
        presenter.loadExamInfo(examId, subassemblyId);
    }

    @Override
    public void showExamInfo(CourseExamInfoVO examInfo) {
        // A null result leaves the layout's placeholder texts unchanged.
        if (examInfo != null) {
            views.titleView.setText(examInfo.getName());
            views.timeView.setText(TimeUtils.formatDateRange("yyyy.MM.dd",
                    "HH:mm",
                    examInfo.getStartTime(),
                    examInfo.getEndTime()));
            views.scoreView.setText(String.valueOf(examInfo.getTotalScore()));
            views.countView.setText(String.valueOf(examInfo.getTotalQuestionNum()));
            // Integer division truncates, so 5400 shows 90 and 59 shows 0.
            views.durationView.setText(String.valueOf(examInfo.getExamLength() / 60));
        }
    }

    @Override
    public void showLoadError(int errorCode, String errorMsg) {

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        views = new Views();
        // Only courseType 1 hides both time rows. Any other value, including -1 from a missing
        // extra, shows them.
        if (1 == courseType) {
            views.timeView.setVisibility(View.GONE);
            views.endTimeView.setVisibility(View.GONE);
        } else {
            views.timeView.setVisibility(View.VISIBLE);
            views.endTimeView.setVisibility(View.VISIBLE);
        }
        String text = views.desc2View.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        String[] contents = new String[]{"4000000000", "feedback@support.example"};
        // Colors the first occurrence of each listed literal in desc2's text. A literal that is
        // not found (indexOf -1) is skipped.
        for (int i = 0; i < contents.length; i++) {
            int indexOf = text.indexOf(contents[i]);
            if (-1 != indexOf) {
                // The span runs from the match start to start plus length. For example, a
                // 10-character match at index 4 covers 4 to 14. Exclusive-exclusive means text
                // inserted at either edge is not colored.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ajzShade1)),
                        indexOf,
                        indexOf + contents[i].length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        views.desc2View.setText(spannableString);

    }

    @Override
    protected String initToolbar() {
        return getString(R.string.course_mobstat_exam_desc);
    }

    @Override
    protected void onIntentUpdated() {
        Intent intent = getIntent();
        examTitle = intent.getStringExtra("examTitle");
        courseId = intent.getLongExtra("courseId", -1);
        courseType = intent.getIntExtra("courseType", -1);
        examId = intent.getLongExtra("examId", -1);
        subassemblyId = intent.getLongExtra("subassemblyId", -1);

        this.presenter = new CourseExamPresenterImpl(this);
    }

    /**
     * The extra keys here must match those read in onIntentUpdated.
     */
    public static Intent createIntent(Context context,
                                      String examTitle,
                                      long courseId,
                                      long examId,
                                      long subassemblyId,
                                      int courseType) {
        Intent intent = new Intent(context, CourseExamDescActivity.class);
        intent.putExtra("examTitle", examTitle);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseType", courseType);

        intent.putExtra("examId", examId);
        intent.putExtra("subassemblyId", subassemblyId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A submit cut off by the lifecycle while paused reports nothing, so the button comes back.
        views.actionOpenView.setEnabled(true);
    }

    @Override
    public void showSubmitError(int code, String msg) {
        // Re-enabling the button lets the user retry after the toast.
        views.actionOpenView.setEnabled(true);
        Toasts.showToast(getString(R.string.course_exam_desc_tips_enter_exam_error));
    }

    @Override
    public void showRecordId(final Long recordId) {
        // One provider serves as both the question info source and the edit source for this
        // record.
        CourseExamAnswerProviderImpl provider = new CourseExamAnswerProviderImpl(recordId);
        QuestionBoardActivity.Builder builder = new QuestionBoardActivity.Builder(this);
        builder.setTitle(examTitle);
        builder.setQuestionInfoProvider(provider);
        builder.setQuestionEditProvider(provider);
        builder.setSubmitFailureText("试卷提交失败");
        builder.setSyncFailureWhenExitText("%s道已作答题目提交失败");
        builder.setSyncFailureWhenSubmitText("%s道已作答题目提交失败");
        builder.setUnansweredWhenExitText("现在离开考试，将在考试时间结束时，自动提交试卷，确认退出吗？");
        builder.setUnansweredWhenSubmitText("你还有%s道题未作答，确认提交吗？");
        builder.setEventPageStayKey("exam_answer_timeEvent");
        builder.setDelayUseSupervision(true);

        startActivityForResult(builder.buildIntent(), new StartForResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Only result code 1 passes the record id back under "record_id" with result 1.
                // Any other code finishes without setting a result.
                if (1 == resultCode) {
                    Intent intent = new Intent();
                    intent.putExtra("record_id", recordId);
                    CourseExamDescActivity.this.setResult(1,
                            intent);
                }
                CourseExamDescActivity.this.finish();
            }
        });
    }

    /**
     * Looks up the layout's views. It is created in onInitLayout, so the layout must already be
     * set.
     */
    class Views extends ViewHolder {

        AJZText titleView;
        AJZText timeView;
        AJZText endTimeView;
        AJZText scoreView;
        AJZText countView;
        AJZText durationView;
        AJZText desc1View;
        AJZText desc2View;

        StyleableTextView actionOpenView;

        Views() {
            super(CourseExamDescActivity.this);

            titleView = findView(R.id.title);
            timeView = findView(R.id.time);
            endTimeView = findView(R.id._time);
            scoreView = findView(R.id.score);
            countView = findView(R.id.count);
            durationView = findView(R.id.duration);
            desc1View = findView(R.id.desc1);
            desc2View = findView(R.id.desc2);

            actionOpenView = findView(R.id.action_open);
            actionOpenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button first stops a second tap from submitting another start
                    // record while one is pending.
                    v.setEnabled(false);
                    initStatusBar();
                }
            });
        }
    }

}
