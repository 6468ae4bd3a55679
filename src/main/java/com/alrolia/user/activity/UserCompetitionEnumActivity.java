/*
 * Shows the fixed competition list from UserDataMap and returns the tapped row's position to the
 * activity that started it for result. The base list activity obtains the adapter through
 * createAdapter. onInitFinished then fills that adapter and installs the click listener, which
 * sets the result and finishes. The nested EnumAdapter renders any list whose items implement its
 * ViewData interface, and reports each click with the item and its adapter position read at click
 * time.
 */
package com.alrolia.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.base.CommonBaseListActivity;
import com.alrolia.user.R;
import com.alrolia.user.constant.UserDataMap;
import com.alrolia.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserCompetitionEnumActivity extends CommonBaseListActivity {

    public UserCompetitionEnumActivity() {
        super(R.layout.user_activity_competition_enum_search);
        // Page-stay reporting is registered in the constructor, before any lifecycle callback
        // runs.
        ReportUtils.INSTANCE.setPageStayEvent(this, "User Award Selector");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // The adapter is filled only after base initialisation has finished, when the adapter
        // field holds the EnumAdapter returned by createAdapter.
        List<UserDataMap.ResultBean> competitions = UserDataMap.getCompetitions();

        ((EnumAdapter) adapter).setData(competitions);
        ((EnumAdapter) adapter).setOnItemClickListener(new EnumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object viewData, int position) {
                Intent data = new Intent();
                // Only the row index is returned, under result code 0. The caller must index the
                // same UserDataMap.getCompetitions list to recover the competition.
                data.putExtra("position", position);
                setResult(0, data);
                finish();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.user_list_item_divider)));

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void onIntentUpdated() {
        super.onIntentUpdated();
    }

    @Override
    protected String initToolbar() {
        return null;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new EnumAdapter(this);
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserCompetitionEnumActivity.class);
        // Request code 1 identifies this picker's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Generic over the item type, but each item is cast to ViewData when it is bound, so an item
     * that does not implement ViewData throws ClassCastException.
     */
    public static class EnumAdapter<T> extends RecyclerView.Adapter<EnumAdapter.ViewHolder> {
        private Context context;
        private List<T> items = new ArrayList<>();

        private OnItemClickListener listener;

        private EnumAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<T> data) {
            // A null list is ignored and the current rows stay; an empty list clears them.
            if (data == null) {
                return;
            }

            items.clear();
            // Items are copied into the adapter's own list, so later changes to the passed list
            // are not shown until setData is called again.
            items.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.user_layout_enum_item, parent, false);
            return new ViewHolder(itemView);
        }


        private void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ViewData viewData = (ViewData) items.get(position);

            holder.textView.setText(viewData.getViewDataText());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it matches the row's current place after later changes.
                        listener.onItemClick(v, items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looked up once per holder from the item layout's tv_item view.
             */
            private TextView textView;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_item);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, Object viewData, int position);
        }

        public interface ViewData {
            String getViewDataText();
        }
    }
}
