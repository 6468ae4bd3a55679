/*
 * Shows a PDF from a URL passed in the intent. The file is cached in the app cache directory under
 * the MD5 hex of the URL, and the last page read is kept in the READ_PROGRESS preferences under a
 * key built from that name. onIntentUpdated injects the extras, derives the name, loads the saved
 * page and sends a report through the presenter. onInitFinished shows the cached file, or
 * downloads it to a .part file on OkHttp's thread and renames it when the download completes. UI
 * work returns to the main thread through runOnUiThread. onStop saves the page, and onDestroy
 * cancels the download and removes the partial file.
 */
package com.alrolia.commonbusiness.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.commonbusiness.R;
import com.alrolia.commonbusiness.bean.CommonBusinessRecordDataConfigVO;
import com.alrolia.commonbusiness.interfaces.ICommonbusinessDataContract;
import com.alrolia.commonbusiness.presenter.CommonBusinessDataPresenterImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * PDF显示
 */
@Route(path = "/commonbusiness/PDFViewActivity")
public class PDFViewActivity extends CommonBaseActivity
        implements ICommonbusinessDataContract.View {

    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * MD5 hex of mPdfUrl. It names both the cached file and the preference key, so the same URL
     * reopens the same file and page.
     */
    private String cacheFileName;
    private PDFView pdfView;
    private ICommonbusinessDataContract.Presenter presenter;

    /**
     * 课程ID
     */
    long mCourseId;

    /**
     * 课节ID
     */
    long mLessonId;

    /**
     * 章节Id
     */
    long mChapterId;

    int mSubassemblyKeyId;

    String mOId;

    String mOt;

    String mTitle;

    String mPdfUrl;

    /**
     * Points at the .part file only while a download is running; it is null otherwise.
     */
    private File cacheFile;
    private Call downloadCall;

    /**
     * Page index reported by PDFView. It is restored from preferences, updated on each page change
     * and saved in onStop.
     */
    private int currentPage;

    public PDFViewActivity() {
        super(R.layout.commonbusiness_activity_pdf_view);
    }

    /**
     * Cancels a running download and deletes its partial file, so closing the screen leaves no
     * .part file in the cache.
     */
    private void initStatusBar() {
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }

        if (cacheFile != null && cacheFile.exists()) {
            FileUtils.delete(cacheFile);
            cacheFile = null;
        }
    }

    /**
     * Key example: "PDF:" followed by the MD5 hex. With no saved value it starts at page 0.
     */
    private void loadReadProgress() {
        currentPage = SPUtils.getInstance("READ_PROGRESS")
                .getInt("PDF:" + cacheFileName, 0);
    }

    private void saveReadProgress() {
        SPUtils.getInstance("READ_PROGRESS")
                .put("PDF:" + cacheFileName, currentPage);
    }

    private void showError(String errorMessage) {
        pdfView.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setAlpha(1.0f);
        progressText.setText(errorMessage);
    }

    @Override
    protected void onInitFinished() {
        // A file under the final name is treated as complete, because downloads write to the .part
        // name and are renamed only after every byte is written.
        File cachedFile = new File(getCacheDir(), cacheFileName);
        if (cachedFile.exists()) {
            showPdf(cachedFile);
        } else {
            downloadPdf(cachedFile);
        }
    }

    @Override
    protected void onInitLayout() {
        pdfView = findViewById(R.id.pdf_view);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        // A missing title gives an empty title instead of null.
        setTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.commonbusiness_lesson_resource_name);
    }

    @Override
    protected void onIntentUpdated() {
        // Injection has to run first, because cacheFileName is derived from the mPdfUrl extra.
        ARouter.getInstance().inject(this);
        cacheFileName = EncryptUtils.encryptMD5ToString(mPdfUrl);
        loadReadProgress();
        presenter = new CommonBusinessDataPresenterImpl(this);
        presenter.setIds(mOId, mOt);
        presenter.report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        initStatusBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here keeps the page even if the app is not resumed after going to the background.
        saveReadProgress();
    }

    /**
     * Called from OkHttp's thread, so the text is set on the UI thread. Example: 5120 of 20480
     * bytes gives 0.25, shown as "25.0%".
     */
    private void showDownloadProgress(float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressText.setText(String.format(Locale.getDefault(), "%.1f%%", progress * 100));
            }
        });
    }

    private void showDownloadFailure(String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar fades out and is removed from its parent only when the animation ends.
                progressBar.animate()
                        .alpha(0f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup viewGroup = (ViewGroup) progressBar.getParent();
                                viewGroup.removeView(progressBar);
                            }
                        })
                        .start();
                progressText.setText(errorMessage);
            }
        });
    }

    private void showPdf(File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PDFView.Configurator configurator = pdfView.fromFile(file);
                // Opens on the saved page instead of the first page.
                configurator.defaultPage(currentPage);
                configurator.onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int total) {
                        currentPage = page;
                    }
                });

                configurator.onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        showError(getString(R.string.commonbusiness_load_document_failure));
                    }
                });
                configurator.enableSwipe(true);
                configurator.load();
                // The progress bar is removed and the text hidden as soon as loading starts;
                // render errors bring the text back through showError.
                ViewGroup viewGroup = (ViewGroup) progressBar.getParent();
                viewGroup.removeView(progressBar);
                progressText.setAlpha(0f);
            }
        });
    }

    private void downloadPdf(File tempFile) {
        // Bytes go to the .part file first, so a failed or cut-off download never takes the final
        // name.
        cacheFile = new File(tempFile.getPath() + ".part");
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder builder = new Request.Builder();
        builder.url(mPdfUrl);
        Request request = builder.build();
        downloadCall = client.newCall(request);
        // Callbacks run on OkHttp's thread, not the UI thread.
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showDownloadFailure(e.getMessage());
                downloadCall = null;
                cacheFile = null;
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        showDownloadFailure("body == null");
                        return;
                    }
                    if (!response.isSuccessful()) {
                        showDownloadFailure("HTTP " + response.code());
                        return;
                    }
                    long read = 0;
                    // contentLength is -1 when the size is unknown; progress is then skipped, but
                    // the download continues.
                    long total = body.contentLength();
                    byte[] buffers = new byte[10 * 1024];
                    int len;
                    try (InputStream in = body.byteStream();
                         FileOutputStream out = new FileOutputStream(cacheFile)) {
                        while ((len = in.read(buffers)) != -1) {
                            out.write(buffers, 0, len);
                            read += len;
                            if (total > 0) {
                                showDownloadProgress(read / (float) total);
                            }
                        }
                        // Closed before the rename so all bytes are written when the file takes
                        // its final name.
                        out.close();
                        if (!cacheFile.renameTo(tempFile)) {
                            throw new IOException("rename failed");
                        }
                        showPdf(tempFile);
                    } catch (Exception e) {
                        // Any read, write or rename error deletes the partial file and shows the
                        // generic load failure.
                        FileUtils.delete(cacheFile);
                        showDownloadFailure(getString(R.string.commonbusiness_load_document_failure));
                    }
                } finally {
                    // Cleared after every response so onDestroy finds no call to cancel and no
                    // file to delete.
                    cacheFile = null;
                    downloadCall = null;
                }
            }
        });
    }

    @Override
    public void fillRecordData(CommonBusinessRecordDataConfigVO configVO) {

        configVO.setCourseId(mCourseId);
        configVO.setLessonId(mLessonId);
        configVO.setChapterId(mChapterId);
        configVO.setSubassemblyKeyId(mSubassemblyKeyId);
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/course/lessonresource";
    }
}
