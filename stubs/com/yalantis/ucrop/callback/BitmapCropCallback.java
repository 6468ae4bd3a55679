/*
 * Stand-in for com.yalantis.ucrop.callback.BitmapCropCallback from uCrop, which the build's
 * registry does not serve; same callback as the library's.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    /** The crop was written to resultUri; offsets and size are in pixels of the source image. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
