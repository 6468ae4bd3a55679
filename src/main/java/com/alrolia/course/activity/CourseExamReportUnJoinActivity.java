/*
 * Shows the summary of an exam paper for an exam the user did not take. onParseIntent reads the
 * exam id and times, onInitFinished fetches a CourseExamReportVO by exam id, and bindReport writes
 * the paper name, time range, total score, question count and duration. The open button launches
 * QuestionBoardActivity with a CourseExamResultProviderImpl built from the exam id, with its flag
 * set to false.
 */
package com.alrolia.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.course.bean.CourseExamReportVO;
import com.alrolia.course.interfaces.APIExam;
import com.alrolia.course.provider.CourseExamResultProviderImpl;
import com.alrolia.course.utils.TimeUtils;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.network.API;
import com.alrolia.view.AJZText;
import com.alrolia.view.StyleableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CourseExamReportUnJoinActivity extends CommonBaseActivity {

    private Views views;
    /**
     * An exam id rather than an answer record id. It keys both the paper request and the question
     * board provider, and is 0 when the extra is missing.
     */
    private long examId;
    private long examStartTime;
    private long examEndTime;

    public CourseExamReportUnJoinActivity() {
        super(R.layout.course_activity_exam_report_unjoin);
    }

    /**
     * Same launch as in the joined report, but keyed by examId, with the provider flag false and 0
     * passed to setAnswerSheetExample.
     */
    private void initStatusBar() {
        CourseExamResultProviderImpl courseExamResultProvider =
                new CourseExamResultProviderImpl(examId, false);
        QuestionBoardActivity.Builder builder = new QuestionBoardActivity.Builder(this);
        builder.setQuestionInfoProvider(courseExamResultProvider);
        builder.setEventPageStayKey("exam_analyzsis_page");
        builder.setAnswerSheetExample(0);
        builder.setTitle("试题详解");
        builder.start();
    }

    @Override
    protected void onParseIntent(Intent intent) {
        examId = intent.getLongExtra("exam_id", 0L);
        examStartTime = intent.getLongExtra("exam_start_time", 0L);
        examEndTime = intent.getLongExtra("exam_end_time", 0L);
    }

    @Override
    protected void onInitLayout() {
        views = new Views();
    }

    /**
     * Results are observed on the main thread because bindReport writes to views. A failure shows
     * a toast and leaves the views unfilled.
     */
    @Override
    protected void onInitFinished() {
        API.BUSINESS.create(APIExam.class)
                .getNoAnswerTestPaperDetail(examId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SimpleObserver<CourseExamReportVO>() {
                    @Override
                    protected void handleResult(CourseExamReportVO courseExamReportVO) {
                        bindReport(courseExamReportVO);
                    }

                    @Override
                    protected void handleError(Throwable throwable) {
                        Toast.makeText(CourseExamReportUnJoinActivity.this, "获取考试数据失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }


    /**
     * Field initializers run before the constructor body, so openAction is already found when its
     * click listener is attached.
     */
    class Views extends ViewHolder {
        private AJZText titleText = findView(R.id.title);//试卷名
        private AJZText timeText = findView(R.id.time);//开始时间~结束时间
        private AJZText countText = findView(R.id.count);//题数
        private AJZText durationText = findView(R.id.duration);//时间
        private StyleableTextView openAction = findView(R.id.action_open);//打开操作
        private AJZText scoreTotalText = findView(R.id.score_total);//总分

        Views() {
            super(CourseExamReportUnJoinActivity.this);
            openAction.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initStatusBar();
                        }
                    });
        }
    }

    /**
     * Reads the title from the record and the numbers from the test paper. The time range is
     * formatted whatever the time values are, and getTestTime is divided by 60 before display, so
     * 5400 shows as 90.
     */
    private void bindReport(CourseExamReportVO examReportVO) {
        views.titleText.setText(examReportVO.getRecord().getTestPaperName());
        views.timeText.setText(TimeUtils.formatDateRange("yyyy.MM.dd", "HH:mm", examStartTime, examEndTime));
        views.scoreTotalText.setText(String.valueOf(examReportVO.getTestPaperVO().getTotalScore()));
        views.countText.setText(String.valueOf(examReportVO.getTestPaperVO().getQuestionCount()));
        views.durationText.setText(String.valueOf(examReportVO.getTestPaperVO().getTestTime() / 60));
    }

    /**
     * Starts the report, writing the same keys that onParseIntent reads.
     */
    public static void start(Context context, long examId, long examStartTime, long examEndTime) {
        Intent intent = new Intent(context, CourseExamReportUnJoinActivity.class);
        intent.putExtra("exam_start_time", examStartTime);
        intent.putExtra("exam_end_time", examEndTime);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }
}
