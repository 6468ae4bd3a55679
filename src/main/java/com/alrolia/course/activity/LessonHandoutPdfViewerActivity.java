/*
 * Shows a lesson handout PDF, downloading it once into the app cache and reopening it at the last
 * page read. The intent gives the title, the URL and whether a next item exists, and the URL fixes
 * the cache file, named by its MD5 hash. When setup finishes, a cached file opens straight away.
 * Otherwise a download runs on an IO thread with progress shown as a percentage, and its result is
 * moved into the cache file before display. Any failure shows an error text and deletes the cache
 * file, and the page reached is saved per file in shared preferences.
 */
package com.alrolia.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.helper.ViewHolder;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.utils.DownloadObservable;
import com.alrolia.utils.ReportUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

public class LessonHandoutPdfViewerActivity extends CommonBaseActivity {

    /**
     * Read from the intent; controls whether the next-item view is shown.
     */
    private boolean hasNext;
    private String url;
    private String title;

    /**
     * Derived from url in onParseIntent and used both as the download target and as the preference
     * key, so onParseIntent must run before any other hook uses it.
     */
    private File cacheFile;
    private Views views;

    public LessonHandoutPdfViewerActivity() {
        super(R.layout.lesson_handout_pdf_viewer_activity);
        // Registers a page stay event under this name with ReportUtils as soon as the activity is
        // constructed.
        ReportUtils.INSTANCE.setPageStayEvent(this, "lesson_detail_lecture_notes_timeEvent");
    }

    private void initStatusBar() {
        // The download runs on an IO thread, delivers its result on the main thread and is bound
        // to the activity lifecycle through bindLifecycle.
        DownloadObservable.create(url, new DownloadObservable.Listener() {
            @Override
            public void onProgress(long current, long total, float percent) {
                // Progress arrives off the main thread, so the text update is posted to the view;
                // percent is a fraction, so 0.4567 shows as "45.7%".
                views.progressText.post(new Runnable() {
                    @Override
                    public void run() {
                        views.progressText.setText(String.format(Locale.getDefault(), "%.1f%%", percent * 100));
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new SimpleObserver<File>() {
                    @Override
                    protected void handleResult(File result) {
                        // The downloaded file is moved onto cacheFile; if the rename fails, the
                        // error state appears instead of the PDF.
                        if (result.renameTo(cacheFile)) {
                            showPdf();
                        } else {
                            showLoadError();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        showLoadError();
                    }
                });
    }

    private int readProgress() {
        // The key is the cache file name, so each URL keeps its own page, and a file never opened
        // before starts at page 0.
        return SPUtils.getInstance("handout_pdf_read_progress").getInt(cacheFile.getName(), 0);
    }

    private void showLoadError() {
        views.pdfView.setVisibility(View.GONE);
        views.progressRing.setVisibility(View.GONE);
        views.progressText.setVisibility(View.VISIBLE);
        views.progressText.setText("加载文档失败");

        // Deleting the file makes the next launch download again instead of reopening a file that
        // failed to load.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    private void showPdf() {
        File pdfFile = cacheFile;

        // Called both for an already cached file and after a download; a missing file falls
        // through to the error state.
        if (pdfFile.exists()) {
            PDFView.Configurator configurator = views.pdfView.fromFile(pdfFile);
            // Opens at the last saved page index.
            configurator.defaultPage(readProgress());
            configurator.onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    // Saved on every page change, so leaving at any point keeps the position.
                    saveProgress(page);
                }
            });
            // A file that exists but fails to render goes to showLoadError, which also deletes it.
            configurator.onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    showLoadError();
                }
            });
            configurator.enableSwipe(true);
            configurator.load();
            views.pdfView.setVisibility(View.VISIBLE);
            views.progressRing.setVisibility(View.GONE);
            views.progressText.setVisibility(View.GONE);
        } else {
            showLoadError();
        }
    }

    private void saveProgress(int pageIndex) {
        SPUtils.getInstance("handout_pdf_read_progress").put(cacheFile.getName(), pageIndex);
    }

    @Override
    protected void onInitFinished() {
        // Relies on views from onInitLayout and cacheFile from onParseIntent, so both hooks must
        // have run first.
        if (cacheFile.exists()) {
            showPdf();
        } else {
            initStatusBar();
        }
    }

    @Override
    protected void onInitLayout() {
        // The view lookups happen in the Views constructor, so this must precede any use of views.
        views = new Views();
        setTitle(title);
        if (hasNext) {
            views.hasNextView.setVisibility(View.VISIBLE);
        } else {
            views.hasNextView.setVisibility(View.GONE);
        }
    }

    public void onClickNext(View view) {
        // Returns result code 1 to a caller that started this activity for a result, then closes.
        setResult(1);
        finish();
    }

    class Views extends ViewHolder {

        private ProgressBar progressRing;
        private TextView progressText;
        private PDFView pdfView;

        private View hasNextView;

        Views() {
            super(LessonHandoutPdfViewerActivity.this);
            progressRing = (ProgressBar) findView(R.id.progress_ring);
            progressText = (TextView) findView(R.id.progress_text);
            pdfView = (PDFView) findView(R.id.pdf_view);

            hasNextView = findView(R.id.has_next);
        }
    }

    @Override
    protected void onParseIntent(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        hasNext = intent.getBooleanExtra("has_next", false);

        cacheFile = cacheFileFor(url);
    }

    @Override
    protected String initToolbar() {
        return "讲义";
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/handout";
    }

    /**
     * Builds the launch intent with the same extra keys that onParseIntent reads.
     */
    public static Intent createIntent(Context context, String title, String url, boolean hasNext) {
        Intent intent = new Intent(context, LessonHandoutPdfViewerActivity.class);
        intent.putExtra("has_next", hasNext);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Lets callers check for a cached copy of a URL without starting the activity.
     */
    public static boolean isCached(String url) {
        return cacheFileFor(url).exists();
    }

    /**
     * Uses the application's cache directory, so the same URL gives the same file for every
     * caller.
     */
    private static File cacheFileFor(String url) {
        File cacheDir = Utils.getApp().getCacheDir();
        return new File(cacheDir, EncryptUtils.encryptMD5ToString(url));
    }

    public static void start(Context context, String title, String url, boolean hasNext) {
        context.startActivity(createIntent(context, title, url, hasNext));
    }
}
