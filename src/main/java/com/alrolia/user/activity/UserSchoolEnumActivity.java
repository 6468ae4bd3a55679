/*
 * Lets the user pick a school in a given province and city, and returns its id and name to the
 * activity that started it for result. onIntentUpdated reads the two ids from the intent and
 * creates the UserInfoPresenter, which search needs before the first load in onInitFinished. That
 * first load uses an empty keyword. The search view reloads on submit, or when the query is
 * cleared. Each load goes through search, which shows the spinner and records the keyword; the
 * presenter's answer arrives in showSchools, which hides the spinner and fills the adapter. Of the
 * IUserInfoContract.View callbacks, only showSchools has a body.
 */
package com.alrolia.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.base.CommonBaseListActivity;
import com.alrolia.drawable.AJZLoadingDrawable;
import com.alrolia.user.R;
import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;
import com.alrolia.user.interfaces.IUserInfoContract;
import com.alrolia.user.presenter.UserInfoPresenter;
import com.alrolia.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserSchoolEnumActivity extends CommonBaseListActivity implements IUserInfoContract.View {

    private SearchView searchView;
    private ImageView spinner;

    private IUserInfoContract.Presenter presenter;

    /**
     * Filled from the intent extras, with -1 when an id is absent, and passed unchanged to every
     * school load.
     */
    private int provinceId;
    private int cityId;

    /**
     * Keyword of the latest request; showSchools checks it to decide whether to append the extra
     * entry.
     */
    private String keyword;

    public UserSchoolEnumActivity() {
        super(R.layout.user_activity_school_enum);
        ReportUtils.INSTANCE.setPageStayEvent(this, "User School Selector");
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.user_personal_info_school_name);
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/user/editschoolinfo";
    }

    private void initSearchView() {
        // The view is iconified by default but expanded at once with setIconified(false), and
        // clearFocus leaves the field open without focus.
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setIconified(false);
        searchView.clearFocus();


        // search_src_text is the SearchView's inner EditText; it is restyled with fixed hint and
        // text colors and 14sp text.
        EditText textView = searchView.findViewById(R.id.search_src_text);
        textView.setHintTextColor(Color.parseColor("#FFBEBEC1"));
        textView.setTextColor(Color.parseColor("#FF282829"));
        textView.setTextSize(14);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not search; only clearing the text reloads, which brings back
                // the full list with an empty keyword.
                if (TextUtils.isEmpty(newText)) {
                    UserSchoolEnumActivity.this.search(newText);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                UserSchoolEnumActivity.this.search(query);
                // Focus is dropped after a submit, so the field no longer holds input focus while
                // the results load.
                searchView.clearFocus();
                return true;
            }
        });
    }


    private void search(String query) {
        showLoading();
        // The keyword is stored before the request is sent; with overlapping requests it holds the
        // latest one, whichever answer arrives first.
        keyword = query;
        presenter.loadSchools(provinceId, cityId, query);
    }

    private void showLoading() {
        // A new loading drawable is set on each call, and hideLoading clears it again.
        spinner.setImageDrawable(new AJZLoadingDrawable());
        spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        spinner.setImageDrawable(null);
        spinner.setVisibility(View.GONE);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // 请求全部的学校
        search("");
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        searchView = findViewById(R.id.sv_condition);
        spinner = findViewById(R.id.iv_spinner);

        // 适当修改本页面的样式
        initSearchView();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.user_list_item_divider)));
        recyclerView.addItemDecoration(dividerItemDecoration);

        ((EnumAdapter) adapter).setOnItemClickListener(new EnumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object viewData, int position) {
                Intent data = new Intent();
                // Every item comes from showSchools as a UserCitySchoolVO, including the appended
                // entry, so the cast holds.
                UserCitySchoolVO realData = (UserCitySchoolVO) viewData;
                data.putExtra("id", realData.getId());
                data.putExtra("name", realData.getName());
                // Result code 0 carries the id and name extras; the appended entry returns id -1.
                setResult(0, data);
                finish();
            }
        });
    }

    @Override
    protected void onIntentUpdated() {
        super.onIntentUpdated();
        Intent intent = getIntent();
        // A missing extra gives -1 for either id.
        provinceId = intent.getIntExtra("provinceId", -1);
        cityId = intent.getIntExtra("cityId", -1);

        // The presenter is built here, so any search has to come after this intent handling.
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new EnumAdapter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showSchools(List<UserCitySchoolVO> data) {
        hideLoading();
        // A null or empty keyword means the unfiltered list; only then is an entry with id -1 and
        // the 其它 label added. It is added in place to the list the presenter passed in, so that
        // list must be mutable.
        if (TextUtils.isEmpty(keyword)) {
            // 仅仅在不搜索的情况下添加“其它”选项
            data.add(new UserCitySchoolVO(-1, "其它"));
        }
        ((EnumAdapter) adapter).setData(data);
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void showSaveError(int code) {

    }

    @Override
    public void showUserInfo(UserInfoVO infoVO) {

    }

    @Override
    public void showUploadError() {

    }

    @Override
    public void showPortrait(String path) {

    }

    @Override
    public void showError(int code, String desc) {

    }

    /**
     * Request code 2 identifies this picker's result.
     */
    public static void start(Activity activity, int provinceId, int cityId) {
        Intent intent = new Intent(activity, UserSchoolEnumActivity.class);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Works like the competition picker's adapter: items are cast to ViewData on bind, copied on
     * setData, and each click reports the row's position at click time.
     */
    public static class EnumAdapter<T> extends RecyclerView.Adapter<EnumAdapter.ViewHolder> {
        private Context context;
        private List<T> items = new ArrayList<>();

        private UserSchoolEnumActivity.EnumAdapter.OnItemClickListener listener;

        private EnumAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<T> data) {
            // A null list keeps the current rows.
            if (data == null) {
                return;
            }

            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UserSchoolEnumActivity.EnumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.user_layout_enum_item, parent, false);
            return new UserSchoolEnumActivity.EnumAdapter.ViewHolder(itemView);
        }


        private void setOnItemClickListener(UserSchoolEnumActivity.EnumAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull UserSchoolEnumActivity.EnumAdapter.ViewHolder holder, int position) {
            UserSchoolEnumActivity.EnumAdapter.ViewData viewData = (UserSchoolEnumActivity.EnumAdapter.ViewData) items.get(position);
            holder.textView.setText(viewData.getViewDataText());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is taken when the click happens, so it matches the current
                        // row after later updates.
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
