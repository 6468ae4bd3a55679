/*
 * Bottom-anchored dialog that lists items in a vertical RecyclerView with dividers and has a
 * cancel button. The constructor inflates the layout and sizes the window; after that, setItems
 * and then setupList must run, since setupList hands the current list to a new adapter. A row
 * click passes from the adapter's listener to the dialog, which dismisses itself and forwards the
 * click to the listener set with setOnItemClickListener. That field is read at click time, so it
 * may be set after setupList.
 */
package com.alrolia.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.user.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserCustomActionSheetView<T> extends Dialog {

    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    private List<T> items;
    private TextView cancelView;

    public UserCustomActionSheetView(Context context) {
        this(context, R.style.UserActionSheetDialogStyle);
    }

    public UserCustomActionSheetView(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.user_actionsheet_list_dialog, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Leaves a margin across the screen width, e.g. 1080 px at density 3 gives 1080 - 60 =
        // 1020 px. With bottom gravity, the y offset lifts the sheet 10 dp off the bottom edge.
        layoutParams.width = screenWidth - ConvertUtils.dp2px(20f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.y = ConvertUtils.dp2px(10f);
        window.setAttributes(layoutParams);

        recyclerView = view.findViewById(R.id.rv_list);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setupList() {
        final ActionSheetAdapter<T> adapter = new ActionSheetAdapter<>(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        // requireNonNull throws NullPointerException if the divider drawable cannot be loaded.
        decoration.setDrawable(Objects.requireNonNull(getContext().getDrawable(R.drawable.user_list_item_divider)));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // Without an outer listener the click is ignored and the sheet stays open; with
                // one, the sheet is dismissed before the callback runs.
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onItemClick(view, object, position);
                }
            }
        });
    }


    public interface ActionSheetOption {
        String getOptionData();
    }


    private static class ActionSheetAdapter<T> extends RecyclerView.Adapter<ActionSheetAdapter.SheetViewHolder> {

        /**
         * Set by the dialog in setupList; clicks are dropped while it is null.
         */
        private OnItemClickListener itemClickListener;
        private List<T> data = new ArrayList<>();
        private Context context;

        static class SheetViewHolder extends RecyclerView.ViewHolder {

            private TextView textView;

            SheetViewHolder(View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.tv_action_sheet_item);
            }
        }

        public ActionSheetAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setData(List<T> data) {
            // A null list is ignored and the previous contents stay. Those contents start as an
            // empty list, so the sheet then shows no rows.
            if (data != null) {
                this.data.clear();
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.user_layout_actionsheet_item, parent, false);
            return new SheetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SheetViewHolder holder, int position) {
            // Each item must implement ActionSheetOption; any other type fails here with
            // ClassCastException when its row is bound.
            holder.textView.setText(((ActionSheetOption) data.get(position)).getOptionData());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it follows rows that have moved since binding.
                        itemClickListener.onItemClick(v, data.get(holder.getAdapterPosition()),
                                holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object object, int position);
    }


}
