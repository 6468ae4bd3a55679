/*
 * Shows the list of items for one evaluation. onParseIntent reads the id and title and creates the
 * presenter, onInitLayout builds the views, and onInitFinished loads the details. The code relies
 * on those three hooks running in that order. The details fill a two-column grid: released items
 * take one cell each, then a divider, then unreleased items across the full row. Tapping a
 * released item loads its statistics and opens the statistics screen. Pause and resume are
 * reported under a fixed page key.
 */
package com.alrolia.evaluation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.base.BaseActivity;
import com.alrolia.evaluation.R;
import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationDetailsContract;
import com.alrolia.evaluation.interfaces.EvaluationDetailsContract.EvaluationDetails;
import com.alrolia.evaluation.presenter.EvaluationDetailsPresenter;
import com.alrolia.helper.RecyclerHolder;
import com.alrolia.helper.ViewHolder;
import com.alrolia.initializer.Recycler;
import com.alrolia.initializer.RecyclerInitializer;
import com.alrolia.listener.LoadingViewObserver;
import com.alrolia.report.Page;
import com.alrolia.report.Report;
import com.alrolia.view.FrameOverlayLayout;
import com.why94.recycler.RecyclerAdapter;

import java.util.List;

public class EvaluationDetailsActivity extends BaseActivity {
    private EvaluationDetailsContract.Presenter presenter;
    private int evaluationId;
    private String title;

    private Views views;

    public EvaluationDetailsActivity() {
        super(R.layout.evaluation_details_activity);
    }

    @Override
    protected void onInitFinished() {
        // The observer drives the overlay's loading state, and its retry simply re-runs this whole
        // load.
        presenter.loadEvaluationDetails(evaluationId).subscribe(new LoadingViewObserver<EvaluationDetails>(views.overlay) {
            @Override
            protected void handleValue(EvaluationDetails details) {
                List<EvaluationDetail> details1 = details.getReleasedDetails();
                final int detailCount = details1.size();
                List<EvaluationDetail> details2 = details.getUnreleasedDetails();

                // Released items must be added first, because the span lookup and the item offsets
                // both treat adapter positions below detailCount as released cells.
                if (detailCount > 0) {
                    views.recycler.adapter.add(EvaluationDetailsItemHolder.class, details1);
                }

                // The divider appears only when both groups are non-empty. It is added as a single
                // null element, since its holder binds nothing.
                if (detailCount > 0 && details2.size() > 0) {
                    views.recycler.adapter.add(DividerHolder.class, (Object) null);
                }

                if (details2.size() > 0) {
                    views.recycler.adapter.add(UnReleaseHolder.class, details2);
                }

                // released items take one column each, everything after them spans the full row
                views.recycler.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position < detailCount ? 1 : 2;
                    }
                });
                // With two columns and released items starting at position 0, even positions land
                // in the left column. For example, with detailCount 3: position 0 gets 24dp left
                // and top and 12dp right; position 1 gets 12dp left, 24dp top and 24dp right;
                // position 2 gets no top. Full-width rows get 24dp on both sides, plus a top edge
                // only at position 0, that is, only when nothing was released.
                views.recycler.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    private int edgeSpacing = dpToPx(24);
                    private int innerSpacing = dpToPx(12);

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                        if (position < detailCount) {
                            if (position % 2 == 0) {
                                outRect.set(edgeSpacing, position < 2 ? edgeSpacing : 0, innerSpacing, edgeSpacing);
                            } else {
                                outRect.set(innerSpacing, position < 2 ? edgeSpacing : 0, edgeSpacing, edgeSpacing);
                            }
                        } else {
                            outRect.set(edgeSpacing, position < 1 ? edgeSpacing : 0, edgeSpacing, edgeSpacing);
                        }
                    }
                });
            }

            @Override
            protected void retry() {
                onInitFinished();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        setTitle(title);

        views = new Views(this);
    }

    @Override
    protected void onParseIntent(Intent intent) {
        // -1 marks a missing id. The screen then closes before the title is read or a presenter is
        // created.
        evaluationId = intent.getIntExtra("id", -1);

        if (evaluationId == -1) {
            finish();
            return;
        }

        title = intent.getStringExtra("title");
        presenter = new EvaluationDetailsPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Report.INSTANCE.report(Page.ofPause(this, "asm_list_page"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        Report.INSTANCE.report(Page.ofResume(this, "asm_list_page"));
    }

    /**
     * The extra keys must match the ones read in onParseIntent.
     */
    public static void start(Context context, int evaluationId, String title) {
        Intent intent = new Intent(context, EvaluationDetailsActivity.class);
        intent.putExtra("id", evaluationId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public class Views extends ViewHolder {
        FrameOverlayLayout overlay;
        Recycler<GridLayoutManager, RecyclerAdapter> recycler;

        Views(Activity activity) {
            super(activity);

            overlay = findView(R.id.overlay);
            RecyclerInitializer<GridLayoutManager, RecyclerAdapter> initializer = new RecyclerInitializer<>();
            initializer.setAdapter(new RecyclerAdapter(EvaluationDetailsActivity.this));
            // The span count of 2 is what the span sizes of 1 and 2 in onInitFinished divide up.
            initializer.setLayoutManager(new GridLayoutManager(EvaluationDetailsActivity.this, 2));
            recycler = initRecycler(R.id.recycler, initializer);
        }
    }

    public class EvaluationDetailsItemHolder extends RecyclerAdapter.Holder<EvaluationDetail> implements View.OnClickListener {
        private TextView titleView;

        public EvaluationDetailsItemHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_details_item);

            titleView = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // data is the element bound to this holder, so the click opens statistics for the
            // tapped item's id and name.
            EvaluationStatisticsActivity.loadAndStart(EvaluationDetailsActivity.this, data.getId(), data.getName());
        }

        @Override
        protected void onBind(int position, EvaluationDetail element, List<Object> payloads) {
            titleView.setText(element.getName());
        }
    }

    public class UnReleaseHolder extends RecyclerHolder<EvaluationDetail> {
        TextView titleView = view(R.id.title);
        TextView durationView = view(R.id.duration);
        TextView startTimeView = view(R.id.time_start);
        TextView endTimeView = view(R.id.time_end);
        TextView tagView = view(R.id.tag);

        public UnReleaseHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_details_item_unrelease);
        }

        @Override
        protected void onBind(int position, EvaluationDetail element) {
            titleView.setText(element.getName());
            // The cast applies to the duration before the division, so this is integer division
            // that drops the remainder. For example, 5430 becomes 90.
            durationView.setText("考试时长：" + (int) element.getDuration() / 60 + "分钟");
            startTimeView.setText(DateFormat.format("yyyy.MM.dd HH:mm", element.getStartTime()));
            endTimeView.setText(DateFormat.format("yyyy.MM.dd HH:mm", element.getEndTime()));
            tagView.setText(element.getStatus().info);
        }
    }

    public class DividerHolder extends RecyclerHolder<Object> {
        public DividerHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_details_item_divider);
        }
    }
}
