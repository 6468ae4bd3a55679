/*
 * Shows the finished-exam report for one answer record. onParseIntent reads the record id and the
 * optional exam times, onInitLayout binds the views and sets up the scroll-driven width animation
 * of the analysis button, and onInitFinished fetches a GetTestPaperChart by record id. On success,
 * showReport fills the header numbers and then three sections: knowledge points, difficulty and
 * per-question scores. Each section hides its layout when its list is null or empty. Tapping the
 * analysis button opens QuestionBoardActivity with a CourseExamResultProviderImpl built from the
 * same record id, and the launch extras written by start and createIntent must use the keys
 * onParseIntent reads.
 */
package com.alrolia.course.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.course.bean.api.library.exam.GetTestPaperChart;
import com.alrolia.course.interfaces.APIExam;
import com.alrolia.course.provider.CourseExamResultProviderImpl;
import com.alrolia.course.utils.NumberUtils;
import com.alrolia.course.utils.TimeUtils;
import com.alrolia.course.view.DifficultyScoreGetRateView;
import com.alrolia.course.view.DifficultyScoreTotalRateView;
import com.alrolia.course.view.QuestionScoreGetView;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.RecyclerHolder;
import com.alrolia.helper.ViewHolder;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.network.API;
import com.alrolia.question.QuestionType;
import com.alrolia.view.AJZText;
import com.alrolia.view.HorizontalProgressView;
import com.github.mikephil.charting.utils.Utils;
import com.why94.recycler.RecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseExamReportJoinedActivity extends CommonBaseActivity {

    /**
     * Keys both the chart request and the question board provider, and is 0 when the launch extra
     * is missing.
     */
    private long recordId;
    /**
     * Defaults to 0 like examEndTime, and showReport hides the time row unless both times are
     * positive.
     */
    private long examStartTime;
    private long examEndTime;
    private Views views;

    public CourseExamReportJoinedActivity() {
        super(R.layout.course_activity_exam_report_joined);
    }

    /**
     * Looks up every report view once. Field initializers run before the constructor body, so
     * analysisAction is already found when its click listener is attached.
     */
    class Views extends ViewHolder {
        private AJZText titleText = findView(R.id.title);
        private AJZText timeText = findView(R.id.time);
        private AJZText subTimeText = findView(R.id._time);
        private AJZText scoreGetText = findView(R.id.score_get);
        private AJZText scoreTotalText = findView(R.id.score_total);
        private AJZText countText = findView(R.id.count);
        private AJZText durationText = findView(R.id.duration);

        private AJZText pointsNameText = findView(R.id.points_name);
        private RecyclerView pointsRecycler = findView(R.id.points_recycler);
        private FrameLayout expandAction = findView(R.id.action_expand);
        private ConstraintLayout pointsLayout = findView(R.id.layout_points);

        private AJZText difficultyNameText = findView(R.id.difficult_score_total_rate_name);
        private DifficultyScoreTotalRateView difficultyTotalChart = findView(R.id.difficulty_score_total_rate_chart);
        private DifficultyScoreGetRateView difficultyGetChart = findView(R.id.difficulty_score_get_rate_chart);
        private ConstraintLayout difficultyLayout = findView(R.id.layout_difficult);

        private AJZText questionsNameText = findView(R.id.questions_name);
        private ConstraintLayout questionsLayout = findView(R.id.layout_questions);
        private QuestionScoreGetView questionsChart = findView(R.id.questions_chart);

        private View analysisAction = findView(R.id.action_analysis);
        private NestedScrollView scrollView = findView(R.id.scroll);
        private View contentView = findView(R.id.content);

        Views() {
            super(CourseExamReportJoinedActivity.this);
            analysisAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initStatusBar();
                }
            });
        }
    }


    /**
     * Builds and launches QuestionBoardActivity for this record, passing a
     * CourseExamResultProviderImpl made from recordId with its flag set to true, while the
     * unjoined report passes an exam id and false.
     */
    private void initStatusBar() {
        CourseExamResultProviderImpl courseExamResultProvider =
                new CourseExamResultProviderImpl(recordId, true);
        QuestionBoardActivity.Builder builder = new QuestionBoardActivity.Builder(this);
        builder.setQuestionInfoProvider(courseExamResultProvider);
        builder.setAnswerSheetExample(28);
        builder.setEventPageStayKey("exam_analyzsis_page");
        builder.setTitle("试题详解");
        builder.start();
    }

    /**
     * Reads the extras under the same keys that start and createIntent write, and a missing extra
     * leaves its field at 0.
     */
    @Override
    protected void onParseIntent(Intent intent) {
        recordId = intent.getLongExtra("recordId", 0L);
        examStartTime = intent.getLongExtra("exam_start_time", 0L);
        examEndTime = intent.getLongExtra("exam_end_time", 0L);
    }

    @Override
    protected void onInitLayout() {
        // Created here, so every later use of views, including showReport after the network
        // response, depends on this method having run first.
        views = new Views();

        views.analysisAction.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Widen the analysis button when scrolled near the bottom, shrink it otherwise
        views.scrollView.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    // State shared across scroll callbacks: the running width animation, the
                    // trigger distance from the bottom (60dp in pixels) and whether the button is
                    // currently in its wide state.
                    Animator animator;
                    float thresholdPx = Utils.convertDpToPixel(60);
                    boolean expanded = false;

                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Counts as near the bottom once scrollY passes the maximum scroll
                        // (content height minus viewport height) less the threshold. With 2000px
                        // of content, a 1000px viewport and a 180px threshold, the button widens
                        // once scrollY exceeds 820.
                        if (v.getScrollY() > views.contentView.getHeight() - views.scrollView.getHeight() - thresholdPx) {
                            // The expanded flag makes an animation start only when the state
                            // changes, not on every scroll event inside the same zone.
                            if (!expanded) {
                                expanded = true;
                                // Cancelling the running animation stops a shrink and a widen from
                                // writing the width at the same time when the user scrolls back
                                // and forth quickly.
                                if (animator != null) animator.cancel();
                                // Given one target value, ObjectAnimator reads its start from the
                                // property getter, so the width animates from its current value to
                                // 290dp. The custom property writes the layout param width and
                                // requests a layout, because changing the field alone is not
                                // applied until the next layout pass.
                                animator = ObjectAnimator.ofInt(views.analysisAction,
                                        new Property<View, Integer>(Integer.class, null) {
                                            @Override
                                            public Integer get(View object) {
                                                return object.getLayoutParams().width;
                                            }

                                            @Override
                                            public void set(View object, final Integer value) {
                                                object.getLayoutParams().width = value;
                                                object.requestLayout();
                                            }
                                        }, (int) Utils.convertDpToPixel(290));
                                animator.start();
                            }
                        } else {
                            if (expanded) {
                                expanded = false;
                                if (animator != null) animator.cancel();
                                // Mirror of the widening branch: animates from the current width
                                // back to 120dp.
                                animator = ObjectAnimator.ofInt(views.analysisAction,
                                        new Property<View, Integer>(Integer.class, null) {
                                            @Override
                                            public Integer get(View object) {
                                                return object.getLayoutParams().width;
                                            }

                                            @Override
                                            public void set(View object, final Integer value) {
                                                object.getLayoutParams().width = value;
                                                object.requestLayout();
                                            }
                                        }, (int) Utils.convertDpToPixel(120));
                                animator.start();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the chart for recordId and switches to the main thread before showReport touches
     * views, with the subscription composed through the base activity's bindToLifecycle. On
     * failure only a toast appears and the layout keeps its default content.
     */
    @Override
    protected void onInitFinished() {
        //获取数据并展示
        API.BUSINESS
                .create(APIExam.class)
                .getTestPaperChart(recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetTestPaperChart>bindToLifecycle())
                .subscribe(new SimpleObserver<GetTestPaperChart>() {
                    @Override
                    protected void handleResult(GetTestPaperChart getTestPaperChart) {
                        showReport(getTestPaperChart);
                    }

                    @Override
                    protected void handleError(Throwable throwable) {
                        Toast.makeText(CourseExamReportJoinedActivity.this, "获取考试报告失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Sets the title from lessonName and the scores and question count through
     * NumberUtils.formatFloat. It gives durationText the difficulty value as a Chinese numeral,
     * then binds the three chart sections, each hidden independently when its data is empty.
     */
    private void showReport(GetTestPaperChart getTestPaperChart) {
        views.titleText.setText(getTestPaperChart.lessonName);
        // Both times must be positive, so a launch without time extras hides the time row and its
        // label instead of formatting a zero timestamp.
        if (examStartTime > 0 && examEndTime > 0) {
            views.timeText.setText(TimeUtils.formatDateRange("yyyy.MM.dd", "HH:mm", examStartTime, examEndTime));
        } else {
            views.subTimeText.setVisibility(View.GONE);
            views.timeText.setVisibility(View.GONE);
        }
        views.scoreGetText.setText(NumberUtils.formatFloat((float) getTestPaperChart.myScore));
        views.scoreTotalText.setText(NumberUtils.formatFloat((float) getTestPaperChart.totalScore));
        views.countText.setText(NumberUtils.formatFloat((float) getTestPaperChart.questionNum));
        views.durationText.setText(NumberUtils.toChineseNumber((int) getTestPaperChart.difficulty));

        bindKnowledgePoints(getTestPaperChart);
        bindDifficultyScores(getTestPaperChart);
        bindQuestionScores(getTestPaperChart);
    }

    /**
     * Builds one value per question, in list order: the description from QuestionType for its type
     * code, the degree name, the full score and the student's score.
     */
    private void bindQuestionScores(GetTestPaperChart getTestPaperChart) {
        List<GetTestPaperChart.SingleQuestionAnalyzelistBean> singleQuestionAnalyzeList =
                getTestPaperChart.singleQuestionAnalyzelist;
        if (singleQuestionAnalyzeList == null || singleQuestionAnalyzeList.isEmpty()) {
            views.questionsLayout.setVisibility(View.GONE);
            return;
        }
        List<QuestionScoreGetView.Value> values = new ArrayList<>();
        for (GetTestPaperChart.SingleQuestionAnalyzelistBean singleQuestionAnalyzeListBean : singleQuestionAnalyzeList) {
            values.add(new QuestionScoreGetView.Value(
                    QuestionType.Companion.fromType(singleQuestionAnalyzeListBean.questionType).getDescription(),
                    singleQuestionAnalyzeListBean.getDegreeName(),
                    singleQuestionAnalyzeListBean.score,
                    singleQuestionAnalyzeListBean.myScore
            ));
        }
        views.questionsChart.setData(values);
    }

    /**
     * Builds two parallel series from the same degree list, one for each difficulty chart, so both
     * charts list the degrees in the same order.
     */
    private void bindDifficultyScores(GetTestPaperChart getTestPaperChart) {
        List<GetTestPaperChart.DegreeAnalyzelistBean> degreeAnalyzeList = getTestPaperChart.degreeAnalyzelist;
        if (degreeAnalyzeList == null || degreeAnalyzeList.isEmpty()) {
            views.difficultyLayout.setVisibility(View.GONE);
            return;
        }
        List<DifficultyScoreTotalRateView.Value> values = new ArrayList<>();
        List<DifficultyScoreGetRateView.Value> values2 = new ArrayList<>();
        for (int i = 0, sizeOfList = degreeAnalyzeList.size(); i < sizeOfList; i++) {
            GetTestPaperChart.DegreeAnalyzelistBean degreeAnalyzeListBean = degreeAnalyzeList.get(i);
            // Colors are picked by index modulo chartColors.length, so with its ten entries the
            // eleventh degree reuses the first color.
            values.add(new DifficultyScoreTotalRateView.Value(
                    degreeAnalyzeListBean.getDegreeName(),
                    degreeAnalyzeListBean.titleRatio,
                    degreeAnalyzeListBean.degreeScore,
                    chartColors[i % chartColors.length]
            ));
            // scoringRate is divided by 100f, so a rate of 75 reaches the chart as 0.75.
            values2.add(new DifficultyScoreGetRateView.Value(
                    degreeAnalyzeListBean.getDegreeName(),
                    degreeAnalyzeListBean.scoringRate / 100f,
                    degreeAnalyzeListBean.includedTopics
            ));
        }
        views.difficultyTotalChart.setData(values);
        views.difficultyGetChart.setData(values2);
    }

    private void bindKnowledgePoints(GetTestPaperChart getTestPaperChart) {
        final List<GetTestPaperChart.KnowledgeAnalyzeListBean> points = getTestPaperChart.knowledgeAnalyzeList;
        if (points == null || points.isEmpty()) {
            views.pointsLayout.setVisibility(View.GONE);
            return;
        }
        views.pointsRecycler.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerAdapter recyclerAdapter = new RecyclerAdapter(this);
        views.pointsRecycler.setAdapter(recyclerAdapter);
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own, and making it non-focusable keeps it from taking focus.
        views.pointsRecycler.setNestedScrollingEnabled(false);
        views.pointsRecycler.setFocusableInTouchMode(false);
        views.pointsRecycler.setFocusable(false);
        // Show the first five points, the rest after tapping expand
        if (points.size() > 5) {
            views.expandAction.setVisibility(View.VISIBLE);
            views.expandAction.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hiding the button before appending means the remaining points are
                            // added only once. With eight points the list grows from five rows to
                            // eight.
                            views.expandAction.setVisibility(View.GONE);
                            recyclerAdapter.add(PointHolder.class, points.subList(5, points.size()));
                        }
                    });

            // subList takes indices 0 up to but not including 5 of the response list, and the
            // click listener later adds the rest starting at index 5.
            recyclerAdapter.add(PointHolder.class, points.subList(0, 5));
        } else {
            recyclerAdapter.add(PointHolder.class, points);
        }
    }

    /**
     * Row for one knowledge point showing its name, an animated bar of the score ratio, the
     * student's score and the point's total.
     */
    class PointHolder extends RecyclerHolder<GetTestPaperChart.KnowledgeAnalyzeListBean> {
        private AJZText nameText = view(R.id.name);
        private HorizontalProgressView scoreGetRateView = view(R.id.score_get_rate);
        private AJZText scoreGetText = view(R.id.score_get);
        private AJZText scoreTotalText = view(R.id.score_total);

        public PointHolder(ViewGroup parent) {
            super(parent, R.layout.course_activity_exam_report_joined_points_item);
        }

        @Override
        protected void onBind(int position, GetTestPaperChart.KnowledgeAnalyzeListBean data) {
            nameText.setText(data.knowledgePointName);
            // The float cast applies before the division, so the ratio stays fractional. For 6 of
            // 10 points the bar animates to 0.6, with 360 passed as the duration argument.
            scoreGetRateView.setProgressAnimated(
                    (float) data.studentKnowledgeScore / data.knowledgeScore, 360);
            scoreGetText.setText(NumberUtils.formatFloat((float) data.studentKnowledgeScore));
            scoreTotalText.setText(TextUtils.concat("/", NumberUtils.formatFloat((float) data.knowledgeScore)));
            // The score turns red only when the student scored zero and that is below the point's
            // total. Every other case, including zero out of zero, is green.
            if (data.studentKnowledgeScore == 0 && data.studentKnowledgeScore < data.knowledgeScore) {
                scoreGetText.setTextColor(getColor(R.color.ajzRed));
            } else {
                scoreGetText.setTextColor(getColor(R.color.ajzGreen));
            }
        }
    }

    /**
     * Cycled through by bindDifficultyScores as the color of each difficulty total value.
     */
    public static final int[] chartColors = new int[]{
            -15351103, -6674457, -23017, -13647269, -15232769,
            -340972, -1613273, -362476, -6766033, -15365950
    };

    /**
     * Launches the report directly, and its extra keys must stay in step with onParseIntent.
     */
    public static void start(Context context, long recordId, long examStartTime, long examEndTime) {
        Intent intent = new Intent(context, CourseExamReportJoinedActivity.class);
        intent.putExtra("exam_start_time", examStartTime);
        intent.putExtra("exam_end_time", examEndTime);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    /**
     * Sets the same extras as start but returns the intent, so the caller decides how to launch
     * it.
     */
    public static Intent createIntent(Context context, long recordId, long examStartTime, long examEndTime) {
        Intent intent = new Intent(context, CourseExamReportJoinedActivity.class);
        intent.putExtra("exam_start_time", examStartTime);
        intent.putExtra("exam_end_time", examEndTime);
        intent.putExtra("recordId", recordId);
        return intent;
    }
}
