/*
 * Stand-in for com.yalantis.ucrop.view.GestureCropImageView (with the library's CropImageView
 * folded in) from uCrop, which the build's registry does not serve. It keeps the crop window in
 * image coordinates: the largest centred rectangle of the target aspect ratio, divided by the
 * zoom and moved by panning, always inside the image. A drag pans and a pinch zooms
 * (postTranslate and zoomInImage from code); rotation is left out. cropAndSaveImage cuts that
 * rectangle out of the bitmap, scales it to the max result size and writes the output Uri
 * (synchronously).
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    /** A target ratio of 0 takes the source image's own ratio. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private float mTargetAspectRatio;
    private float mMaxScaleMultiplier = 10f;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    /** 1 means the crop window is as large as the image allows. */
    private float mZoom = 1f;
    /** Centre of the crop window, as fractions of the image's width and height. */
    private float mCenterX = 0.5f, mCenterY = 0.5f;
    private OverlayView mOverlayView;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomInImage(mZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    /** UCropView links the overlay so it follows the target aspect ratio. */
    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
        updateOverlay();
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        updateOverlay();
        invalidate();
    }

    /** The ratio in effect: the source image's when SOURCE_IMAGE_ASPECT_RATIO was set. */
    public float getTargetAspectRatio() {
        if (mTargetAspectRatio <= 0 && mSourceBitmap != null) {
            return mSourceBitmap.getWidth() / (float) mSourceBitmap.getHeight();
        }
        return mTargetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = Math.max(1f, maxScaleMultiplier);
        zoomInImage(mZoom);
    }

    /** Kept for the callers; this stand-in snaps back inside the image at once, without animation. */
    public void setImageToWrapCropBoundsAnimDuration(long imageToWrapCropBoundsAnimDuration) {
        mImageToWrapCropBoundsAnimDuration = imageToWrapCropBoundsAnimDuration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /** No animation ever runs here, so there is nothing to stop. */
    public void cancelAllAnimations() {
    }

    /** Sets the zoom (1 up to the max scale multiplier). */
    public void zoomInImage(float scale) {
        float zoom = Math.max(1f, Math.min(scale, mMaxScaleMultiplier));
        if (zoom == mZoom) {
            return;
        }
        mZoom = zoom;
        invalidate();
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(mZoom);
        }
    }

    /** Moves the crop window by dx, dy image pixels (kept inside the image). */
    public void postTranslate(float dx, float dy) {
        if (mSourceBitmap == null) {
            return;
        }
        mCenterX += dx / mSourceBitmap.getWidth();
        mCenterY += dy / mSourceBitmap.getHeight();
        getCropRect();
        invalidate();
    }

    /** The crop window in pixels of the source bitmap; empty before an image loads. */
    public RectF getCropRect() {
        if (mSourceBitmap == null) {
            return new RectF();
        }
        float imageW = mSourceBitmap.getWidth(), imageH = mSourceBitmap.getHeight();
        float ratio = getTargetAspectRatio();
        float w = imageW, h = imageH;
        if (imageW / imageH > ratio) {
            w = imageH * ratio;
        } else {
            h = imageW / ratio;
        }
        w /= mZoom;
        h /= mZoom;
        float cx = Math.max(w / 2, Math.min(mCenterX * imageW, imageW - w / 2));
        float cy = Math.max(h / 2, Math.min(mCenterY * imageH, imageH - h / 2));
        mCenterX = cx / imageW;
        mCenterY = cy / imageH;
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality,
                                 BitmapCropCallback cropCallback) {
        try {
            if (mSourceBitmap == null || getImageOutputUri() == null) {
                throw new IllegalStateException("No image to crop");
            }
            RectF rect = getCropRect();
            int left = Math.round(rect.left), top = Math.round(rect.top);
            int width = Math.max(1, Math.min(Math.round(rect.width()), mSourceBitmap.getWidth() - left));
            int height = Math.max(1, Math.min(Math.round(rect.height()), mSourceBitmap.getHeight() - top));
            Bitmap cropped = Bitmap.createBitmap(mSourceBitmap, left, top, width, height);
            if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                    && (width > mMaxResultImageSizeX || height > mMaxResultImageSizeY)) {
                float scale = Math.min(mMaxResultImageSizeX / (float) width, mMaxResultImageSizeY / (float) height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = openOutput(getImageOutputUri())) {
                if (!cropped.compress(compressFormat, compressQuality, out)) {
                    throw new IllegalStateException("Bitmap could not be compressed");
                }
            }
            cropCallback.onBitmapCropped(getImageOutputUri(), left, top, cropped.getWidth(), cropped.getHeight());
        } catch (Throwable t) {
            cropCallback.onCropFailure(t);
        }
    }

    @Override
    protected void onImageLoaded() {
        mZoom = 1f;
        mCenterX = mCenterY = 0.5f;
        updateOverlay();
        super.onImageLoaded();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !mScaleDetector.isInProgress()) {
            float scale = viewScale();
            if (scale > 0) {
                // Dragging the image right moves the window left over it.
                postTranslate((mLastX - event.getX()) / scale, (mLastY - event.getY()) / scale);
            }
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = viewScale();
        if (scale <= 0) {
            return;
        }
        RectF image = getCropRect();
        RectF window = mOverlayView.getCropViewRect();
        canvas.save();
        canvas.translate(window.left - image.left * scale, window.top - image.top * scale);
        canvas.scale(scale, scale);
        canvas.drawBitmap(mSourceBitmap, 0, 0, null);
        canvas.restore();
    }

    /** View pixels per image pixel, or 0 when nothing can be drawn yet. */
    private float viewScale() {
        if (mSourceBitmap == null || mOverlayView == null) {
            return 0;
        }
        RectF window = mOverlayView.getCropViewRect();
        RectF image = getCropRect();
        return window.isEmpty() || image.isEmpty() ? 0 : window.width() / image.width();
    }

    private void updateOverlay() {
        if (mOverlayView != null) {
            mOverlayView.setTargetAspectRatio(getTargetAspectRatio());
        }
    }
}
