/*
 * Stand-in for pl.droidsonroids.gif.transforms.Transform from android-gif-drawable. The real
 * library ships a native GIF decoder (libpl_droidsonroids_gif.so) that cannot load on the JVM, so
 * the whole GifDrawable family is replaced by a small pure-Java version.
 */
package pl.droidsonroids.gif.transforms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Lets a caller take over how each decoded frame is put on the canvas.
 */
public interface Transform {

    /**
     * Called when the owning drawable's bounds change.
     */
    void onBoundsChange(Rect bounds);

    /**
     * Draws the current frame. {@code buffer} holds the frame at the GIF's own pixel size.
     */
    void onDraw(Canvas canvas, Paint paint, Bitmap buffer);
}
