/*
 * Paged list screen of evaluation groups, where each row shows a group name above a horizontal
 * list of its evaluations. onInitData creates the presenter, and onRefreshLoadMore asks it for one
 * page at a time. The observer writes each page into the adapter inside a transaction and diffs
 * the result against the previous rows. Tapping a group row opens its details, and tapping a
 * single evaluation loads its statistics. Page views are reported on resume and on pause under one
 * shared page key.
 */
package com.alrolia.evaluation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrolia.base.BaseListFragment;
import com.alrolia.base.ListLoadingViewObserver;
import com.alrolia.commonbase.adapter.holder.EmptyHolder;
import com.alrolia.evaluation.R;
import com.alrolia.evaluation.activity.EvaluationDetailsActivity;
import com.alrolia.evaluation.activity.EvaluationStatisticsActivity;
import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationListContract;
import com.alrolia.evaluation.presenter.EvaluationListPresenter;
import com.alrolia.helper.RecyclerHolder;
import com.alrolia.initializer.Recycler;
import com.alrolia.initializer.SimpleRecyclerInitializer;
import com.alrolia.report.Page;
import com.alrolia.report.Report;
import com.why94.recycler.RecyclerAdapter;

import java.util.List;

/**
 * Registered under this route path, so ARouter can create the fragment by path.
 */
@Route(path = "/evaluation/evaluation")
public class EvaluationListFragment extends BaseListFragment implements BaseListFragment.IRefreshLoadMoreAble {

    /**
     * Created in onInitData. onRefreshLoadMore dereferences it, so loading must not start before
     * initialization.
     */
    private EvaluationListContract.Presenter presenter;

    public EvaluationListFragment() {
        // Inflates the fragment layout, which onInitView expects to contain toolbar_id.
        super(R.layout.evaluation_list_fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the resume report below under the same page key, so each visible stretch of
        // the tab is bracketed by a resume event and a pause event.
        Report.INSTANCE.report(Page.ofPause(getContext(), "asm_tab_page"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Report.INSTANCE.report(Page.ofResume(getContext(), "asm_tab_page"));
    }

    @Override
    protected void onInitData(Bundle argument) {
        presenter = new EvaluationListPresenter();
    }

    /**
     * The observer captures isRefresh, page and pageSize and reuses them in onListLoaded and
     * onRetry.
     */
    @Override
    public void onRefreshLoadMore(final boolean isRefresh, final int page, final int pageSize) {
        presenter.loadEvaluationList(page, pageSize)
                .subscribe(new ListLoadingViewObserver<EvaluationListContract.EvaluationData>(refreshHelper, adapter, overlay) {
                    @Override
                    protected void onListLoaded(List<EvaluationListContract.EvaluationData> list) {
                        // Changes made between beginTransaction and commitTransaction are compared
                        // against the earlier rows, using the comparators passed to the commit.
                        adapter.beginTransaction();
                        // A refresh replaces all rows, while a later page is appended after the
                        // rows already shown.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        adapter.add(EvaluationItemHolder.class, list);
                        // Checked after adding, so the placeholder appears only when the adapter
                        // holds no rows at all, for example when a refresh returns an empty page.
                        // An empty later page leaves the existing rows alone.
                        if (adapter.getDataCount() == 0) {
                            EmptyHolder.Proxy params = new EmptyHolder.Proxy();
                            params.setTitle("暂无测评");
                            adapter.add(EmptyHolder.class, params);
                        }
                        adapter.commitTransaction(new RecyclerAdapter.DifferenceComparator[]{
                                new RecyclerAdapter.DifferenceComparator<EvaluationListContract.EvaluationData>(EvaluationItemHolder.class) {
                                    // Groups match when they have the same name and hold the same
                                    // detail ids and names in the same order. Statuses are not shown,
                                    // so they are not compared.
                                    @Override
                                    protected boolean areContentsTheSame(EvaluationListContract.EvaluationData o1, EvaluationListContract.EvaluationData o2) {
                                        if (!TextUtils.equals(o1.getName(), o2.getName())) {
                                            return false;
                                        }
                                        final List<EvaluationDetail> details1 = o1.getDetails();
                                        final List<EvaluationDetail> details2 = o2.getDetails();
                                        if (details1.size() != details2.size()) {
                                            return false;
                                        }

                                        final int size = details1.size();
                                        for (int i = 0; i < size; i++) {
                                            if (details1.get(i).getId() != details2.get(i).getId()
                                                    || !TextUtils.equals(details1.get(i).getName(), details2.get(i).getName())) {
                                                return false;
                                            }
                                        }

                                        return true;
                                    }

                                    @Override
                                    protected boolean areItemsTheSame(EvaluationListContract.EvaluationData o1, EvaluationListContract.EvaluationData o2) {
                                        // Two rows stand for the same group when their ids match,
                                        // even if the names or details have changed.
                                        return o1.getId() == o2.getId();
                                    }

                                    @Override
                                    protected Object getChangePayload(EvaluationListContract.EvaluationData oldItem, EvaluationListContract.EvaluationData newItem) {
                                        // Every change gets this non-null payload.
                                        // EvaluationItemHolder.onBind ignores payloads and rebinds
                                        // the whole row.
                                        return "";
                                    }

                                }
                        });
                    }

                    @Override
                    protected void onRetry() {
                        // Retries by repeating the same request, keeping refresh or append mode
                        // and the same page.
                        EvaluationListFragment.this.onRefreshLoadMore(isRefresh, page, pageSize);
                    }
                });
    }

    @Override
    protected void onInitView(View root) {
        super.onInitView(root);

        // A toolbar click closes the host activity. getActivity is checked because the fragment
        // may be detached when the click arrives.
        root.findViewById(R.id.toolbar_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Row for one group: a title plus its own horizontal RecyclerView, which is rebuilt on every
     * bind.
     */
    public class EvaluationItemHolder extends RecyclerHolder<EvaluationListContract.EvaluationData> implements View.OnClickListener {
        private TextView titleView;
        private Recycler<LinearLayoutManager, RecyclerAdapter> recycler;

        public EvaluationItemHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_list_item);
            titleView = (TextView) view(R.id.title);
            SimpleRecyclerInitializer initializer = new SimpleRecyclerInitializer();
            initializer.withHorizontalLayout(EvaluationListFragment.this.getContext());
            // The nested list's adapter is set up from this fragment, and the holders it shows are
            // inner classes of the fragment.
            initializer.withAdapter(EvaluationListFragment.this);
            recycler = findViewAs(R.id.recycler, initializer);
            // The whole row is clickable and opens the group's detail screen through onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current data, so a click always targets the group bound last.
            EvaluationDetailsActivity.start(EvaluationListFragment.this.getContext(), data.getId(), data.getName());
        }

        @Override
        protected void onBind(int position, EvaluationListContract.EvaluationData data, @NonNull List<Object> payloads) {
            titleView.setText(data.getName());

            // The nested list is cleared and refilled on each bind. The commit then diffs it
            // against what the row showed before, so a recycled row's nested list is compared with
            // the previous group's items.
            recycler.adapter.beginTransaction();
            recycler.adapter.clear();
            final List<EvaluationDetail> details = data.getDetails();
            // The Object cast selects the single-item add, not the list overload.
            if (details.isEmpty()) {
                // An empty group shows a single empty-state cell. Otherwise the details are
                // followed by one trailing no-more cell.
                recycler.adapter.add(EvaluationDetailsEmptyHolder.class, (Object) null);
            } else {
                recycler.adapter.add(EvaluationDetailsItemHolder.class, details);
                recycler.adapter.add(EvaluationDetailsItemNoMoreHolder.class, (Object) null);
            }

            // Nested details count as the same item when their ids match, and are rebound when
            // their names change.
            recycler.adapter.commitTransaction(new RecyclerAdapter.DifferenceComparator[] {
                    new RecyclerAdapter.DifferenceComparator<EvaluationDetail>(EvaluationDetailsItemHolder.class) {
                        @Override
                        protected boolean areItemsTheSame(EvaluationDetail o1, EvaluationDetail o2) {
                            return o1.getId() == o2.getId();
                        }

                        @Override
                        protected boolean areContentsTheSame(EvaluationDetail o1, EvaluationDetail o2) {
                            return TextUtils.equals(o1.getName(), o2.getName());
                        }
                    }
            });
        }
    }

    /**
     * Cell for one evaluation in a group's horizontal list. A tap loads statistics for that
     * evaluation's id.
     */
    public class EvaluationDetailsItemHolder extends RecyclerAdapter.Holder<EvaluationDetail> implements View.OnClickListener {
        private TextView titleView;

        public EvaluationDetailsItemHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_list_details_item2);
            titleView = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        protected void onBind(int position, EvaluationDetail data, @NonNull List<Object> payloads) {
            titleView.setText(data.getName());
        }

        @Override
        public void onClick(View v) {
            EvaluationStatisticsActivity.loadAndStart(EvaluationListFragment.this.getContext(), data.getId(), data.getName());
        }
    }

    /**
     * Trailing end-of-list cell added after a non-empty group's details. It binds no data.
     */
    public class EvaluationDetailsItemNoMoreHolder extends RecyclerAdapter.Holder<Object> {

        public EvaluationDetailsItemNoMoreHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_list_details_item_nomore);
        }
    }

    /**
     * The only cell shown when a group has no details. Its data is null.
     */
    public class EvaluationDetailsEmptyHolder extends RecyclerAdapter.Holder<Object> {

        public EvaluationDetailsEmptyHolder(ViewGroup parent) {
            super(parent, R.layout.evaluation_list_details_item_empty);
        }

    }
}
