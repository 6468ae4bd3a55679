/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable from android-gif-drawable. The real class decodes
 * through a native library (libpl_droidsonroids_gif.so) that cannot load on the JVM / under
 * Robolectric, so this version decodes with android.graphics.Movie (animated) and falls back to
 * BitmapFactory (first frame only), keeping the members the app calls.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.transforms.Transform;

/**
 * A GIF drawable. It starts animating as soon as it is created and plays {@link #getLoopCount()}
 * loops (0 = forever). Each frame is rendered into a buffer bitmap at the GIF's own size, then
 * either scaled into the bounds or handed to the {@link Transform}.
 */
public class GifDrawable extends Drawable implements Animatable {

    /** Redraw interval while animating; GIF frame delays are rarely shorter. */
    private static final long FRAME_INTERVAL_MS = 20;

    protected final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private final Movie mMovie;
    private final Bitmap mBuffer;
    private final Canvas mBufferCanvas;
    private final int mDuration;

    private Transform mTransform;
    private int mLoopCount;
    private boolean mRunning;
    private long mStartTime;
    private int mLastRenderedTime = -1;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    /**
     * Decodes the drawable/raw resource {@code id}.
     *
     * @throws Resources.NotFoundException if the resource does not exist
     * @throws IOException                 if the data cannot be decoded as an image
     */
    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(readAll(res.openRawResource(id)));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        Movie movie = null;
        try {
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable ignored) {
            // Movie is native-backed; when it cannot run the still-image path below is used.
        }
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            mMovie = movie;
            mDuration = Math.max(0, movie.duration());
            mBuffer = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            mBufferCanvas = new Canvas(mBuffer);
        } else {
            Bitmap still = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (still == null) {
                throw new IOException("Unable to decode GIF data (" + bytes.length + " bytes)");
            }
            mMovie = null;
            mDuration = 0;
            mBuffer = still;
            mBufferCanvas = null;
        }
        start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Sets how many times the animation plays; 0 means forever.
     */
    public void setLoopCount(int loopCount) {
        if (loopCount < 0 || loopCount > Character.MAX_VALUE) {
            throw new IllegalArgumentException("Loop count of range <0, 65535>");
        }
        mLoopCount = loopCount;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    /** Length of one loop in milliseconds (0 for a still image). */
    public int getDuration() {
        return mDuration;
    }

    public void setTransform(Transform transform) {
        mTransform = transform;
        if (transform != null) {
            transform.onBoundsChange(getBounds());
        }
    }

    public Transform getTransform() {
        return mTransform;
    }

    @Override
    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        mRunning = mMovie != null && mDuration > 0;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(mNextFrame);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Time position inside the current loop; stops the animation after the last loop. */
    private int currentTime() {
        if (mDuration <= 0) {
            return 0;
        }
        if (!mRunning) {
            // Stopped: hold the frame that was last shown.
            return Math.max(0, mLastRenderedTime);
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        if (mLoopCount != 0 && elapsed >= (long) mLoopCount * mDuration) {
            mRunning = false;
            return mDuration - 1;
        }
        return (int) (elapsed % mDuration);
    }

    private void renderFrame() {
        if (mMovie == null) {
            return;
        }
        int time = currentTime();
        if (time != mLastRenderedTime) {
            mLastRenderedTime = time;
            mBuffer.eraseColor(0);
            mMovie.setTime(time);
            mMovie.draw(mBufferCanvas, 0, 0);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        renderFrame();
        if (mTransform != null) {
            mTransform.onDraw(canvas, mPaint, mBuffer);
        } else {
            canvas.drawBitmap(mBuffer, null, getBounds(), mPaint);
        }
        if (mRunning && isVisible()) {
            scheduleSelf(mNextFrame, SystemClock.uptimeMillis() + FRAME_INTERVAL_MS);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mTransform != null) {
            mTransform.onBoundsChange(bounds);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            unscheduleSelf(mNextFrame);
        } else if (restart || changed) {
            if (restart) {
                start();
            } else {
                invalidateSelf();
            }
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBuffer.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBuffer.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The buffer holding the most recently rendered frame. */
    public Bitmap getCurrentFrame() {
        renderFrame();
        return mBuffer;
    }
}
