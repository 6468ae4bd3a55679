/*
 * Shows the result statistics for one evaluation from a Statistics object carried in the launching
 * intent. loadAndStart fetches that object behind a loading dialog and starts the screen with it.
 * onInitLayout builds the views, the banner listener, the grade-distribution section and the
 * pull-down scaling. onInitFinished fills the score, the ranking, the per-question result strip
 * and both charts. In the grade section, swipes, chart taps and indicator clicks all go through
 * selectGrade, which keeps currentIndex, the chart, the animated texts and the indicator in step.
 */
package com.alrolia.evaluation.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolia.base.BaseActivity;
import com.alrolia.evaluation.R;
import com.alrolia.evaluation.ScaleCircleNavigator;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.GradeDetail;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.GradeDistribution;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.MyAnswerResults;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract.Statistics;
import com.alrolia.evaluation.presenter.EvaluationStatisticsPresenter;
import com.alrolia.evaluation.provider.ExaminationProviderResultImpl;
import com.alrolia.evaluation.view.AnimateTextView;
import com.alrolia.evaluation.view.ScrollDirectionObservableConstraintLayout;
import com.alrolia.evaluation.view.StatisticsDetailsChartView;
import com.alrolia.evaluation.view.StatisticsGradeDistributionView;
import com.alrolia.evaluation.view.StatisticsWholeChartView;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.extensions.ActivityExtensionsKt;
import com.alrolia.helper.ViewHolder;
import com.alrolia.initializer.Recycler;
import com.alrolia.initializer.SimpleRecyclerInitializer;
import com.alrolia.listener.LoadingDialogObserver;
import com.alrolia.utils.FontManager;
import com.alrolia.utils.ViewUtils;
import com.alrolia.view.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.why94.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class EvaluationStatisticsActivity extends BaseActivity {
    private Views views;
    private String title;
    private Statistics statistics;
    private int currentIndex = -1;
    private FragmentContainerHelper indicatorHelper;

    public EvaluationStatisticsActivity() {
        super(R.layout.activity_evaluation_statistics);
    }

    /**
     * Picks the grade band that holds the user's score and sets up the grade chart, the indicator
     * and the input listeners. Bands are matched as half-open ranges [lower, upper). A score equal
     * to the last band's upper bound goes to the last band instead. For example, with bands 0-60,
     * 60-80 and 80-100, a score of 60 selects index 1 and a score of 100 selects index 2. The item
     * list must not be empty, because the last item is read unconditionally.
     */
    private void initToolbar() {
        float score = statistics.getMyAnswerResults().getCorrectScore();
        List<GradeDistribution.Item> items = statistics.getGradeDistribution().getItems();
        int defaultIndex = -1;
        int[] counts = new int[items.size()];
        if (score == items.get(items.size() - 1).getUpperBound()) {
            defaultIndex = items.size() - 1;
            for (int i = 0; i < counts.length; i++) {
                counts[i] = items.get(i).getCount();
            }
        } else {
            for (int i = 0, size = items.size(); i < size; i++) {
                GradeDistribution.Item item = items.get(i);
                if (score >= item.getLowerBound() && score < item.getUpperBound()) {
                    defaultIndex = i;
                }
                counts[i] = item.getCount();
            }
        }

        // If no band matched, defaultIndex is still -1 here. selectGrade later wraps it to the
        // last band.
        views.gradeChart.setDistribution(defaultIndex, counts);

        indicatorHelper = new FragmentContainerHelper();
        net.lucode.hackware.magicindicator.abs.IPagerNavigator navigator = createNavigator(items.size());
        views.gradeIndicator.setNavigator(navigator);
        indicatorHelper.attachMagicIndicator(views.gradeIndicator);

        views.gradeLayout.setObserver(new ScrollDirectionObservableConstraintLayout.Observer() {
            @Override
            public void onSwipeRight() {
                selectGrade(currentIndex - 1);
            }

            @Override
            public void onSwipeLeft() {
                selectGrade(currentIndex + 1);
            }
        });

        views.gradeChart.setOnItemSelectedListener(new StatisticsGradeDistributionView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int currentIndex) {
                selectGrade(currentIndex);
            }
        });

        // Resetting to -1 makes the first selectGrade call always pass its "changed" check, since
        // a wrapped index is never negative. It also makes the first text animation run in the
        // rightward direction.
        currentIndex = -1;
        indicatorHelper.handlePageSelected(-1);
        selectGrade(defaultIndex);
    }

    private IPagerNavigator createNavigator(int itemCount) {
        ScaleCircleNavigator navigator = new ScaleCircleNavigator(this);
        navigator.setSelectedCircleColor(getColorCompat(R.color.color454553));
        navigator.setNormalCircleColor(getColorCompat(R.color.colorBEBEC1));
        navigator.setMinRadius(UIUtil.dip2px(this, 4.0D) - 1);
        navigator.setMaxRadius(UIUtil.dip2px(this, 4.0D) + 1);
        navigator.setCircleCount(itemCount);
        navigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onCircleClicked(int index) {
                selectGrade(index);
            }
        });
        return navigator;
    }

    /**
     * Wraps the requested index so that swiping past either end cycles around. For example, with 5
     * bands and currentIndex 0, a right swipe asks for -1 and selects 4. The wrap needs at least
     * one band, because a length of zero divides by zero. Nothing is redrawn when the wrapped
     * index equals the current one.
     */
    private void selectGrade(int position) {
        position = NumberUtils.wrapIndex(position, statistics.getGradeDistribution().getItems().size());
        if (position != currentIndex) {
            GradeDistribution.Item item = statistics.getGradeDistribution().getItems().get(position);
            views.gradeChart.setCurrentItem(position);

            // The direction compares raw indices, so wrapping from the last band to 0 animates as
            // a move to the left.
            boolean atRight = position > currentIndex;
            views.gradeAreaText.animateText(NumberUtils.formatFixed(item.getLowerBound(), 1) + "-" + NumberUtils.formatFixed(item.getUpperBound(), 1), atRight);
            // The percentage is scaled to a percent with at most one decimal. For example, 0.256
            // shows as "25.6%".
            views.gradeRadioText.animateText(NumberUtils.formatFixed(item.getPercentage() * 100f, 1) + "%", atRight);
            views.gradeCountText.animateText(String.valueOf(item.getCount()), atRight);
            indicatorHelper.handlePageSelected(position);
            currentIndex = position;
        }
    }

    @Override
    protected void onInitFinished() {
        MyAnswerResults answerResults = statistics.getMyAnswerResults();

        views.scoreView.setText(NumberUtils.formatNumber(answerResults.getCorrectScore()));
        Typeface typeface = FontManager.getInstance(getAssets()).getTypeface();
        System.out.println(typeface);
        views.scoreView.setTypeface(typeface);

        // The ranking line stays at its layout default unless getMaxScore is at least 0.5. The
        // value is multiplied by 100 for the format string, so 0.75 is passed as 75.0.
        if (answerResults.getMaxScore() >= 0.5f) {
            views.rankingView.setText(getString(R.string.score_ranking, answerResults.getMaxScore() * 100f));
        }

        List<MyAnswerResults.Item> list = answerResults.getItems();
        views.resultRecycler.adapter.add(ResultHolder.class, list);

        views.wholeChart.setValues(
                answerResults.getCorrectScore(),
                answerResults.getTotalScore(),
                answerResults.getHighestScore(),
                answerResults.getAverageScore()
        );

        List<GradeDetail> details = statistics.getGradeDetails();

        // Builds one Scores entry per GradeDetail, keeping the same order.
        ArrayList<StatisticsDetailsChartView.Scores> scores = new ArrayList<>();
        for (GradeDetail detail : details) {
            scores.add(new StatisticsDetailsChartView.Scores(detail.getObtainedScore(), detail.getAverageScore(), detail.getTotalScore()));
        }
        views.detailsChart.setData(scores);
    }

    @Override
    protected void onInitLayout() {
        setTitle(title);

        views = new Views(this);
        // The listener is created after views is assigned, because its field initializer and
        // constructor block read views.
        views.appBarLayout.addOnOffsetChangedListener(new BannerVisibilitySetter());

        initToolbar();

        views.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The scale grows with the pull distance relative to the app bar height. For
                // example, a 100px pull on a 400px bar gives 1.5, and no pull gives 1. The mask
                // gets the same scale so that it stays over the bar.
                float scale = (offset / (float) views.appBarLayout.getHeight()) * 2 + 1;
                views.appBarLayout.setScaleX(scale);
                views.appBarLayout.setScaleY(scale);

                views.bannerMask.setScaleX(scale);
                views.bannerMask.setScaleY(scale);
            }
        });
    }

    @Override
    protected void onParseIntent(Intent intent) {
        title = intent.getStringExtra("title");
        statistics = (Statistics) intent.getSerializableExtra("data");
        if (statistics == null) {
            finish();
        }
    }

    /**
     * Fetches the statistics first and starts the activity only on success, passing the result
     * under "data" for onParseIntent. On failure, the error's message is shown in a toast and
     * nothing is started.
     */
    public static void loadAndStart(final Context context, int evaluationId, final String title) {
        new EvaluationStatisticsPresenter().loadStatistics(evaluationId).subscribe(new LoadingDialogObserver<Statistics>(context) {
            @Override
            protected void handleError(Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void handleResult(Statistics statistics) {
                Intent intent = new Intent(context, EvaluationStatisticsActivity.class);
                intent.putExtra("data", statistics);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }

    public class Views extends ViewHolder {
        final Toolbar toolbar;
        final View bannerMask;
        final AppBarLayout appBarLayout;
        final SmartRefreshLayout refreshLayout;
        final TextView scoreView;
        final TextView rankingView;
        final Recycler<LinearLayoutManager, RecyclerAdapter> resultRecycler;

        final StatisticsWholeChartView wholeChart;
        final StatisticsDetailsChartView detailsChart;

        final StatisticsGradeDistributionView gradeChart;
        final ScrollDirectionObservableConstraintLayout gradeLayout;
        final AnimateTextView gradeAreaText;
        final AnimateTextView gradeRadioText;
        final AnimateTextView gradeCountText;
        final MagicIndicator gradeIndicator;

        Views(Activity activity) {
            // The root passed in is the window's content view. R.id.content below is this layout's
            // own id, not the platform one.
            super(activity.findViewById(android.R.id.content));

            toolbar = findView(R.id.toolbar_id);
            bannerMask = findView(R.id.banner_mask);
            appBarLayout = findView(R.id.app_bar_layout);
            refreshLayout = findView(R.id.content);
            scoreView = findView(R.id.tv_score);
            rankingView = findView(R.id.tv_score_ranking);
            SimpleRecyclerInitializer initializer = new SimpleRecyclerInitializer();
            initializer.withAdapter(EvaluationStatisticsActivity.this);
            // The result strip scrolls horizontally.
            initializer.withHorizontalLayout(EvaluationStatisticsActivity.this);
            resultRecycler = initRecycler(R.id.recycler_result, initializer);

            wholeChart = findView(R.id.chart_statistics_whole);
            detailsChart = findView(R.id.chart_statistics_details);

            gradeChart = findView(R.id.chart_statistics_grade_distribution);
            gradeLayout = findView(R.id.grade_distribution);
            gradeAreaText = findView(R.id.grade_distribution_area);
            gradeRadioText = findView(R.id.grade_distribution_radio);
            gradeCountText = findView(R.id.grade_distribution_count);
            gradeIndicator = findView(R.id.grade_distribution_indicator);
        }
    }

    public class ResultHolder extends RecyclerAdapter.Holder<MyAnswerResults.Item> implements View.OnClickListener {
        public ResultHolder(ViewGroup parent) {
            super(parent, R.layout.activity_evaluation_statistics_result_item);

            itemView.setOnClickListener(this);
        }

        /**
         * The item view itself is the TextView and shows the 1-based question number. RIGHT and
         * HALF get their own styling, and every other result is styled as an error.
         */
        @Override
        protected void onBind(int position, MyAnswerResults.Item element) {
            ((TextView) itemView).setText(String.valueOf(position + 1));
            switch (element.getAnswerResult()) {
                case RIGHT:
                    itemView.setBackgroundResource(R.drawable.result_right);
                    ((TextView) itemView).setTextColor(getColorCompat(R.color.result_right));
                    break;
                case HALF:
                    itemView.setBackgroundResource(R.drawable.result_half);
                    ((TextView) itemView).setTextColor(getColorCompat(R.color.result_half));
                    break;
                default:
                    itemView.setBackgroundResource(R.drawable.result_error);
                    ((TextView) itemView).setTextColor(getColorCompat(R.color.result_error));
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            int recordId = statistics.getMyAnswerResults().getRecordId();

            ExaminationProviderResultImpl provider = new ExaminationProviderResultImpl(recordId);

            QuestionBoardActivity.Builder builder = new QuestionBoardActivity.Builder(EvaluationStatisticsActivity.this);
            builder.setQuestionInfoProvider(provider);
            // The adapter position is used as the question index, so the result list must be in
            // question order.
            builder.setQuestionIndex(getAdapterPosition());
            builder.setEventPageStayKey("asm_report_page");
            builder.start();
        }
    }

    /**
     * Hides or shows the banner mask and recolours the toolbar and status bar as the app bar
     * collapses. The hidden state is kept in bannerHidden, so that each switch runs only on an
     * actual change rather than on every offset callback.
     */
    private class BannerVisibilitySetter implements AppBarLayout.OnOffsetChangedListener {
        private float threshold = ViewUtils.getOffset(views.refreshLayout);
        /**
         * Field initializers run in textual order before the block below, so bannerHidden is false
         * when hideBanner runs. That first call therefore always applies the hidden styling.
         */
        private boolean bannerHidden = false;

        {
            hideBanner();
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The mask is moved by the same offset as the app bar so that it follows the bar while
            // scrolling.
            views.bannerMask.setTranslationY(verticalOffset);

            // totalScrollRange plus verticalOffset is the scroll distance left before the bar
            // fully collapses. The banner stays hidden while that distance is greater than
            // -threshold.
            if (appBarLayout.getTotalScrollRange() + verticalOffset > -threshold) {
                hideBanner();
            } else {
                showBanner();
            }
        }

        private void hideBanner() {
            if (!bannerHidden) {
                bannerHidden = true;

                views.toolbar.setIconColor(Color.WHITE);
                views.toolbar.setTitleColor(Color.WHITE);
                ObjectAnimator.ofFloat(views.bannerMask, "alpha", 0).start();

                ActivityExtensionsKt.setLightStatusBar(EvaluationStatisticsActivity.this, false);
            }
        }

        private void showBanner() {
            if (bannerHidden) {
                bannerHidden = false;

                views.toolbar.setIconColor(getColorCompat(R.color.toolbar_title_color));
                views.toolbar.setTitleColor(getColorCompat(R.color.toolbar_title_color));
                ObjectAnimator.ofFloat(views.bannerMask, "alpha", 1).start();

                ActivityExtensionsKt.setLightStatusBar(EvaluationStatisticsActivity.this, true);
            }
        }
    }
}
