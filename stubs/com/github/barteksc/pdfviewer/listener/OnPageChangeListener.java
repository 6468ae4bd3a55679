/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener from
 * android-pdf-viewer, whose renderer (pdfium) is native and cannot load on the JVM; same callback
 * as the library's.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** page is 0-based; pageCount is the document's number of pages. */
    void onPageChanged(int page, int pageCount);
}
