/*
 * Shows a homework self-evaluation report as a five-column grid. onInitFinished requests the
 * statistics for the record id, then adds one header row and one numbered cell per question to a
 * shared RecyclerAdapter. Because the header takes adapter position 0, question cells sit at
 * positions 1 onward, and both the shown number and the question-board index come from that
 * offset. Tapping a cell or the detail action opens QuestionBoardActivity with a
 * HomeworkReportProviderImpl for the same record, and a LoadingViewObserver bound to the overlay
 * handles loading and errors, calling retry to repeat the request.
 */
package com.alrolia.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.course.interfaces.APIHomework;
import com.alrolia.course.provider.HomeworkReportProviderImpl;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.RecyclerHolder;
import com.alrolia.listener.LoadingViewObserver;
import com.alrolia.network.API;
import com.alrolia.utils.ReportUtils;
import com.alrolia.view.OverlayLayout;
import com.alrolia.view.ProgressView;
import com.alrolia.view.RingProgressView;
import com.why94.recycler.RecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Locale;
import java.util.Objects;

public class CourseHomeworkReportActivity extends CommonBaseActivity implements View.OnClickListener {

    private long recordId;
    private RecyclerAdapter adapter;
    private OverlayLayout overlay;

    public CourseHomeworkReportActivity() {
        super(R.layout.course_homework_report_activity);
        // Registers the page-stay event in the constructor, before any lifecycle callback runs.
        ReportUtils.INSTANCE.setPageStayEvent(this, "homework_analyzsis_page");
    }

    private void initStatusBar() {
        openQuestionBoard(0);
    }

    /**
     * Opens the question board at a zero-based question index for this record. initStatusBar and
     * the grid cells both route through here.
     */
    private void openQuestionBoard(int index) {
        QuestionBoardActivity.Builder builder = new QuestionBoardActivity.Builder(this);
        builder.setQuestionInfoProvider(new HomeworkReportProviderImpl(recordId));
        builder.setAnswerSheetExample(12);
        builder.setEventPageStayKey("homework_report_timeEvent");
        builder.setQuestionIndex(index);
        builder.setTitle("题目解析");
        builder.start();
    }

    @Override
    protected void onParseIntent(Intent intent) {
        recordId = intent.getLongExtra("record_id", 0L);
    }

    /**
     * One grid cell per question, numbered by adapter position and colored by whether the answer
     * was right.
     */
    class IndexHolder extends RecyclerHolder<APIHomework.DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean>
            implements View.OnClickListener {
        private final TextView indexText = view(R.id.tv_index);

        public IndexHolder(ViewGroup parent) {
            super(parent, R.layout.course_homework_report_activity_item_index);
            itemView.setOnClickListener(this);
        }

        /**
         * A cell showing 3 sits at adapter position 3 and opens question index 2.
         */
        @Override
        public void onClick(View v) {
            // The header occupies the first adapter position
            openQuestionBoard(getAdapterPosition() - 1);
        }

        @Override
        protected void onBind(int position, APIHomework.DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean data) {
            // Position 0 is the header, so the first question cell is at position 1 and shows 1,
            // giving one-based numbering without extra arithmetic.
            indexText.setText(String.valueOf(position));
            if (data.isRight) {
                indexText.setBackgroundResource(R.drawable.course_homework_report_index_right);
                indexText.setTextColor(getColor(R.color.ajzGreen));
            } else {
                indexText.setBackgroundResource(R.drawable.course_homework_report_index_wrong);
                indexText.setTextColor(getColor(R.color.ajzRed));
            }
        }
    }

    /**
     * Header row: a ring showing rightPercent and a text label that follows the ring's progress.
     */
    class HeaderHolder extends RecyclerHolder<APIHomework.DataBean> {

        private final TextView rightRateText = view(R.id.tv_right_rate);
        private final RingProgressView ringRateView = view(R.id.ring_right_rate);

        public HeaderHolder(ViewGroup parent) {
            super(parent, R.layout.course_homework_report_activity_item_header);
            // The listener rewrites the label on each progress change, so the percentage follows
            // the ring, and a progress of 0.856 is shown as 86%.
            ringRateView.setProgressListener(new ProgressView.ProgressListener() {
                @Override
                public void onProgressChanged(float progress) {
                    rightRateText.setText(String.format(Locale.getDefault(), "%.0f%%", progress * 100));
                }
            });
        }

        @Override
        protected void onBind(int position, APIHomework.DataBean data, Object payload) {
            ringRateView.setProgressAnimated(data.statisticsHomework.rightPercent, 300);
        }
    }

    @Override
    protected void onInitFinished() {
        API.BUSINESS.create(APIHomework.class)
                .finishSelfEvaluation(recordId)
                .map(new Function<APIHomework.DataBean, APIHomework.DataBean>() {
                    @Override
                    public APIHomework.DataBean apply(APIHomework.DataBean dataBean) throws Exception {
                        // Throwing inside the stream turns a missing statisticsHomework into an
                        // error for the observer, so handleValue never dereferences null.
                        Objects.requireNonNull(dataBean.statisticsHomework);
                        return dataBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new LoadingViewObserver<APIHomework.DataBean>(overlay) {
                    @Override
                    protected void handleValue(APIHomework.DataBean data) {
                        // Adding the header first fixes the one-position offset that IndexHolder
                        // relies on for both its label and its click index.
                        adapter.add(HeaderHolder.class, data);
                        adapter.add(IndexHolder.class, data.statisticsHomework.homeworkQuestions);
                    }

                    @Override
                    protected void retry() {
                        // Retry reruns the whole request, reusing the overlay and adapter set up
                        // in onInitLayout.
                        onInitFinished();
                    }
                });
    }

    @Override
    protected void onInitLayout() {
        RecyclerView recyclerView = findViewById(R.id.recycler);

        // Five question cells per row, and the span lookup returns the same 5 for the header so it
        // fills a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        // The header spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return 5;
                else return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new RecyclerAdapter(this));

        // Must be assigned before onInitFinished passes it to the LoadingViewObserver constructor.
        overlay = findViewById(R.id.overlay);

        findViewById(R.id.action_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_detail) {
            initStatusBar();
        }
    }

    /**
     * Starts the report, and the record_id key must match onParseIntent.
     */
    public static void start(Context context, long recordId) {
        Intent intent = new Intent(context, CourseHomeworkReportActivity.class);
        intent.putExtra("record_id", recordId);
        context.startActivity(intent);
    }
}
