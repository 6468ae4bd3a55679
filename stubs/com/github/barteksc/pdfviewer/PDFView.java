/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView from android-pdf-viewer. The library (and
 * the fork the registry serves) renders with pdfium, native code that cannot load on the JVM. This
 * View reads the file, checks it is a PDF, counts its pages ("/Type /Page" objects, not
 * "/Pages"; failing that the largest "/Count"), and pages through them with jumpTo or a swipe,
 * telling OnPageChangeListener. It draws a plain placeholder page with its number, not the
 * content. A file that is not a PDF, or has no pages, goes to OnErrorListener. Loading is
 * synchronous.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private int currentPage;
    private int pageCount;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private OnPageChangeListener onPageChangeListener;
    private float downX, downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Pages of the loaded document; 0 before a successful load. */
    public int getPageCount() {
        return pageCount;
    }

    /** Shows page (0-based, clamped to the document) and tells the page-change listener. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** Counts the pages of a PDF file; throws for a file that is not a PDF or has none. */
    static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        int start = text.indexOf("%PDF-");
        if (start < 0 || start > 1024) {
            throw new IOException("File is not a PDF: " + file);
        }
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            // Page objects can hide in compressed object streams; the page tree's count can not.
            Matcher c = COUNT.matcher(text);
            while (c.find()) {
                pages = Math.max(pages, Integer.parseInt(c.group(1)));
            }
        }
        if (pages == 0) {
            throw new IOException("PDF has no pages: " + file);
        }
        return pages;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageCount == 0 || !swipeEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float delta = swipeHorizontal ? downX - event.getX() : downY - event.getY();
            if (Math.abs(delta) > 48 * getResources().getDisplayMetrics().density) {
                jumpTo(currentPage + (delta > 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        if (pageCount == 0) {
            return;
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * margin, h = getHeight() - 2 * margin;
        // A4 proportions.
        if (h > w * 1.414f) {
            h = w * 1.414f;
        } else {
            w = h / 1.414f;
        }
        RectF page = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(page, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText((currentPage + 1) + " / " + pageCount, page.centerX(), page.centerY(), paint);
    }

    /** Collects the settings of one document load; load() applies them. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Reads the document, then shows defaultPage (which reports a page change). */
        public void load() {
            PDFView.this.onPageChangeListener = null;
            pageCount = 0;
            currentPage = 0;
            try {
                pageCount = countPages(file);
            } catch (IOException e) {
                invalidate();
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                } else {
                    Log.e("PDFView", "load pdf error", e);
                }
                return;
            }
            swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            jumpTo(defaultPage);
        }
    }
}
