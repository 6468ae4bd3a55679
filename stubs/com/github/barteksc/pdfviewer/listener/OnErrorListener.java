/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener from android-pdf-viewer,
 * whose renderer (pdfium) is native and cannot load on the JVM; same callback as the library's.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    /** The document could not be loaded. */
    void onError(Throwable t);
}
