/*
 * Shows the resource list of one lesson and opens a tapped resource as a PDF or as a web page. The
 * intent supplies the course id, lesson id and lesson name. Once setup finishes, the presenter
 * built from them is asked for resources and answers through showLoading, showError or
 * showResources, each of which empties the adapter before refilling it. Tapped rows go through the
 * inner holder: URLs ending in ".pdf" go to a PDF viewer route, with a confirmation dialog when
 * there is neither Wi-Fi nor a cached copy, and all other URLs go to a web view route.
 */
package com.alrolia.course.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.alrolia.commonbase.adapter.holder.EmptyHolder;
import com.alrolia.commonbase.adapter.holder.LoadingHolder;
import com.alrolia.commonbase.base.CommonBaseListActivity;
import com.alrolia.commonbase.view.CustomDialog;
import com.alrolia.course.R;
import com.alrolia.course.bean.CourseLessonResourceVO;
import com.alrolia.course.interfaces.ICourseLessonResourceListContract;
import com.alrolia.course.presenter.CourseLessonResourceListPresenterImpl;
import com.alrolia.helper.RecyclerHolder;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.why94.recycler.RecyclerAdapter;

import java.io.File;
import java.util.List;

public class CourseLessonResourceListActivity extends CommonBaseListActivity
        implements ICourseLessonResourceListContract.View {

    /**
     * Created in onIntentUpdated and dereferenced by loadResources, so that hook must run before
     * onInitFinished.
     */
    private CourseLessonResourceListPresenterImpl presenter;

    /**
     * Both ids fall back to -1 when the intent lacks them and are passed to the presenter
     * unchanged.
     */
    private long courseId;
    private long lessonId;

    private String lessonName;

    public CourseLessonResourceListActivity() {
        super(R.layout.course_activity_lesson_resource_list);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        loadResources();
    }

    /**
     * Shared by the first load and the error row's retry button, so a retry repeats the same
     * course and lesson request.
     */
    private void loadResources() {
        presenter.loadResources(courseId, lessonId);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // A missing or empty lesson name gives an empty title instead of null.
        setTitle(TextUtils.isEmpty(lessonName) ? "" : lessonName);
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.course_mobstat_lesson_resource_list);
    }

    @Override
    protected void onIntentUpdated() {
        Intent intent = getIntent();
        courseId = intent.getLongExtra("courseId", -1);
        lessonId = intent.getLongExtra("lessonId", -1);
        lessonName = intent.getStringExtra("lessonName");
        presenter = new CourseLessonResourceListPresenterImpl(this);
    }

    @Override
    public void showError(String errorInfo) {
        RecyclerAdapter adapter = (RecyclerAdapter) this.adapter;
        // Clearing first makes the error row the only item, replacing any loading row or earlier
        // results.
        adapter.clear();
        EmptyHolder.Proxy errorProxy = new EmptyHolder.Proxy();
        errorProxy.setTitle(getString(R.string.course_lesson_resource_error_tips));
        // The retry action calls loadResources again, and the presenter then drives the list back
        // through its loading and result states.
        errorProxy.setOperation(getString(R.string.course_refresh), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadResources();
            }
        });
        adapter.add(EmptyHolder.class, errorProxy);
    }

    @Override
    public void showLoading() {
        RecyclerAdapter adapter = (RecyclerAdapter) this.adapter;
        adapter.clear();
        // Cast selects the single-item overload rather than the list one
        adapter.add(LoadingHolder.class, (Object) null);
    }

    @Override
    public void showResources(List<CourseLessonResourceVO> resources) {
        ((RecyclerAdapter) this.adapter).clear();
        // resources must not be null. An empty list yields a single row with the empty tip;
        // otherwise each resource becomes one row.
        if (resources.isEmpty()) {
            RecyclerAdapter adapter = (RecyclerAdapter) this.adapter;
            EmptyHolder.Proxy emptyProxy = new EmptyHolder.Proxy();
            emptyProxy.setTitle(getString(R.string.course_lesson_resource_empty_tips));
            adapter.add(EmptyHolder.class, emptyProxy);
        } else {
            ((RecyclerAdapter) this.adapter).add(CourseDetailsResourceHolder.class, resources);
        }
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/course/lessonresourcelist";
    }

    /**
     * Binds one resource row and opens its upload address on tap; data is the item last bound to
     * this holder.
     */
    public class CourseDetailsResourceHolder extends RecyclerHolder<CourseLessonResourceVO> implements View.OnClickListener {

        private ImageView iconView;
        private ImageView nextView;
        private Space centerSpace;
        private TextView titleView;
        private TextView contentView;

        public CourseDetailsResourceHolder(ViewGroup parent) {
            super(parent, R.layout.course_recycler_item_lesson_resource_list);
            iconView = itemView.findViewById(R.id.iv_icon);
            nextView = itemView.findViewById(R.id.iv_next);
            centerSpace = itemView.findViewById(R.id.space_center);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            // The whole row is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A null or empty address makes the tap do nothing.
            final String url = data.getUploadAddress();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String title = data.getSubassemblyName();
            // The suffix check is case-sensitive: "notes.pdf" opens in the PDF viewer while
            // "notes.PDF" opens as a web page.
            if (url.endsWith(".pdf")) {
                openResource(title, url);
            } else {
                openWebPage(title, url);
            }
        }

        @Override
        protected void onBind(int position, CourseLessonResourceVO item, List<Object> payloads) {
            // With type name "Handout" and name "Week 1" the title reads "[Handout] Week 1".
            titleView.setText(String.format("[%s] %s", item.getSubassemblyTypeName(), item.getSubassemblyName()));
            String uploadAddress = item.getUploadAddress();
            // A null address gets the generic document icon, and onClick opens nothing for it.
            if (uploadAddress != null && uploadAddress.endsWith(".pdf")) {
                iconView.setImageResource(R.drawable.course_pdf);
            } else {
                iconView.setImageResource(R.drawable.course_doc);
            }
        }

        private void openResource(String title, final String url) {
            // The prompt appears only when the device is off Wi-Fi and no file named for this URL
            // exists in the cache directory.
            if (NetworkUtils.isWifiConnected() || isCached(CourseLessonResourceListActivity.this, url)) {
                openPdf(title, url);
            } else {
                // Ask for confirmation before downloading
                CustomDialog dialog = new CustomDialog(CourseLessonResourceListActivity.this);
                // The continue button dismisses the dialog and opens the PDF, and the pause button
                // only dismisses it; taps on any other view leave the dialog open.
                dialog.setClickListener(new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View view) {
                        int id = view.getId();
                        if (R.id.tv_continue == id) {
                            dialog.dismiss();
                            openPdf(title, url);
                        } else if (R.id.tv_pause == id) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.showWithLayout(R.layout.course_dialog_details_resource_traffic_remind);
            }
        }

        private void openPdf(String title, String url) {
            // The title extra is read from the bound item's name, and the URL is passed as it is.
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/PDFViewActivity");
            postcard.withString("TITLE", data.getSubassemblyName());
            postcard.withString("PDF_URL", url);
            postcard.navigation(CourseLessonResourceListActivity.this, CourseLessonResourceListActivity.this);
        }

        private void openWebPage(String title, String url) {
            // Same route handling as openPdf, but the URL goes under the "URL" key to the web view
            // route.
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
            postcard.withString("TITLE", data.getSubassemblyName());
            postcard.withString("URL", url);
            postcard.navigation(CourseLessonResourceListActivity.this, CourseLessonResourceListActivity.this);
        }

        private boolean isCached(Context context, String url) {
            // The file name is the MD5 hex string of the full URL, the same naming that
            // cacheFileFor in LessonHandoutPdfViewerActivity uses, so one URL maps to one file.
            String filename = EncryptUtils.encryptMD5ToString(url);
            File resultFile = new File(context.getCacheDir(), filename);
            return resultFile.exists();
        }
    }

}
