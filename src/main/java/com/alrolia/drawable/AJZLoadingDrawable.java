/*
 * Draws an animated loading figure: a line path around an equilateral triangle and across its
 * midline, with a colored trail behind a moving head. An ObjectAnimator moves progress from 0 to 1
 * again and again. Each frame, draw() walks the path segments in four passes, coloring every piece
 * by its distance behind the head. Each setter for size, stroke, colors, duration or interpolator
 * stores its value and restarts the animation, which runs only while the drawable is visible. Size
 * and stroke changes also drop the cached points so that draw() rebuilds them.
 */
package com.alrolia.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alrolia.utils.Evaluators;

/**
 * 描述：加载
 */
public class AJZLoadingDrawable extends Drawable {

    private int size;
    private float totalLength;
    private float progress;

    private int startColor;
    private int endColor;

    private int duration;

    /**
     * Round caps keep segment joints and line ends smooth.
     */
    private final Paint paint;
    private PointF[] points;

    private ValueAnimator animator;
    private TimeInterpolator interpolator;
    private boolean repeated;
    private boolean[] drawnSegments;

    public AJZLoadingDrawable() {
        // Drawables start visible, so this hides it before the setters below run. Each setter's
        // startAnimation() then returns early, and animation begins only when a caller makes the
        // drawable visible.
        setVisible(false, false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setSize(dpToPx(48));
        setStrokeWidth(dpToPx(4));
        setStartColor(0xFFFF3232);
        setEndColor(0xFFFFC8C8);

        setDuration(1000);

        setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Cancelling first lets every setter restart cleanly; the cancel runs onAnimationEnd, which
     * clears the lap state and progress.
     */
    private void startAnimation() {
        cancelAnimation();
        if (!isVisible()) {
            return;
        }
        animator = ObjectAnimator
                .ofFloat(this, new Property<AJZLoadingDrawable, Float>(Float.class, null) {
                    @Override
                    public Float get(AJZLoadingDrawable object) {
                        return object.progress;
                    }

                    @Override
                    public void set(AJZLoadingDrawable object, Float value) {
                        object.progress = value;
                        object.invalidateSelf();
                    }
                }, 0f, 1f)
                .setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Marks that the head has finished at least one lap, which enables the leading
                // piece drawn in pass 0.
                repeated = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the segment marks, the lap flag and progress means a restarted
                // animation begins with no trail.
                if (drawnSegments != null) {
                    for (int i = 0; i < drawnSegments.length; ++i) {
                        drawnSegments[i] = false;
                    }
                }
                repeated = false;
                progress = 0;
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Points are built lazily here, and rebuilt after reset() clears them.
        if (points == null) {
            initPoints();
        }
        // Four passes paint in order: the rest of the current segment from the previous lap, the
        // segments ahead that are left from the previous lap, the segments behind the head, and
        // the current segment up to the head. Later passes draw over earlier ones.
        for (int step = 0; step < 4; ++step) {
            float sum = 0f;
            for (int i = 1; i < points.length; ++i) {
                PointF start = points[i - 1], end = points[i];
                float length = Evaluators.pathLength(start, end);

                // The whole segment lies ahead of the head, so it is drawn only in pass 1 and only
                // if an earlier lap marked it. Its color ratio is path fraction minus progress: at
                // progress 0.25 a point at 0.9 gets 0.65, which is 1 minus its 0.35 distance
                // behind the head going around the loop.
                if (progress < sum / totalLength) {
                    // 右头
                    if (step != 1 || !drawnSegments[i - 1]) {
                        sum += length;
                        continue;
                    }
                    drawSegment(canvas, start.x, start.y, end.x, end.y, sum / totalLength - progress, (sum + length) / totalLength - progress);
                    sum += length;
                    continue;
                } else if ((sum + length) / totalLength < progress) {
                    // 左尾
                    if (step != 2 || !drawnSegments[i - 1]) {
                        sum += length;
                        continue;
                    }
                    // The whole segment lies behind the head, drawn in pass 2 with ratio 1 minus
                    // its distance behind. At progress 0.25 a point at 0.1 gets 0.85, and the head
                    // itself gets 1.
                    drawSegment(canvas, start.x, start.y, end.x, end.y,
                            1 - (progress - sum / totalLength),
                            1 - (progress - (sum + length) / totalLength));
                    sum += length;
                    continue;
                }

                // The head lies inside this segment, and radio is how far along it the head is.
                // With sum 10, length 20, total 100 and progress 0.2, radio is (20 - 10) / 20 =
                // 0.5, the segment's midpoint.
                float radio = (totalLength * progress - sum) / length;
                float centerX = start.x + (end.x - start.x) * radio;
                float centerY = start.y + (end.y - start.y) * radio;

                // 左头
                if (step == 0 && repeated) {
                    drawSegment(canvas, centerX, centerY, end.x, end.y, 0, (sum + length) / totalLength - progress);
                }

                // 右尾
                if (step == 3) {
                    // Marking the segment lets later frames redraw it once the head has passed it,
                    // and again ahead of the head on the next lap. Marks persist across repeats.
                    drawnSegments[i - 1] = true;
                    drawSegment(canvas, start.x, start.y, centerX, centerY, 1 - (progress - sum / totalLength), 1);
                }

                sum += length;

            }
        }
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        startAnimation();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The super call returns true only when visibility actually changes, so a repeated call
        // with the same value neither restarts nor cancels the animation.
        if (super.setVisible(visible, restart)) {
            if (visible) {
                startAnimation();
            } else {
                cancelAnimation();
            }
            return true;
        }
        return false;
    }

    public void setSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("size < 1");
        }
        this.size = size;
        reset();
        startAnimation();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        startAnimation();
    }

    private static int dpToPx(float dp) {
        // Uses the system display density and rounds to the nearest pixel. At density 2.75, 48dp
        // gives 132 plus 0.5, which truncates to 132.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    private void drawSegment(Canvas canvas, float startX, float startY, float endX, float endY, float startRadio, float endRadio) {
        // Path points are centered on the origin, so they are shifted by half the canvas size to
        // center the figure on the canvas.
        int halfWidth = canvas.getWidth() / 2;
        int halfHeight = canvas.getHeight() / 2;

        startX += halfWidth;
        startY += halfHeight;
        endX += halfWidth;
        endY += halfHeight;

        // Each end's ratio becomes its own color between the two configured colors, and the
        // LinearGradient blends them along the segment. Consecutive segments therefore share the
        // color at their common point.
        int startColor = Evaluators.interpolateColor(startRadio, this.endColor, this.startColor);
        int endColor = Evaluators.interpolateColor(endRadio, this.endColor, this.startColor);
        paint.setShader(new LinearGradient(
                startX, startY,
                endX, endY,
                startColor, endColor, Shader.TileMode.CLAMP
        ));
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    private void initPoints() {
        // Subtracting the stroke width keeps the round caps inside size. The cosine and sine of 60
        // degrees give the half-width w0 and the height h0 of an equilateral triangle with this
        // side. With size 96 px and stroke 8 px, the side is 88, w0 is 44 and h0 is about 76.2.
        double width = size - paint.getStrokeWidth();

        double radian0 = Math.PI / 3;
        float w0 = (float) (Math.cos(radian0) * width), h0 = (float) (width * Math.sin(radian0));

        // The path runs top vertex, right midpoint, left midpoint, bottom-left, bottom-right,
        // right midpoint, left midpoint, then back to the top, so the midline is traced twice.
        points = new PointF[]{
                new PointF(w0 * 0, h0 * -.5f),
                new PointF(w0 * .5f, h0 * 0),
                new PointF(w0 * -.5f, h0 * 0),
                new PointF(w0 * -1f, h0 * .5f),
                new PointF(w0 * 1f, h0 * .5f),
                new PointF(w0 * .5f, h0 * 0),
                new PointF(w0 * -.5f, h0 * 0),
                new PointF(w0 * 0, h0 * -.5f)
        };

        totalLength = Evaluators.pathLength(points);

        // One flag per segment: 7 flags for 8 points.
        drawnSegments = new boolean[points.length - 1];
    }

    public void setStrokeWidth(int width) {
        if (width < 0) {
            throw new IllegalArgumentException("width < 1");
        }
        paint.setStrokeWidth(width);
        reset();
        startAnimation();
    }

    private void reset() {
        // Forces draw() to rebuild the points and total length for the new size or stroke width.
        drawnSegments = null;
        points = null;
        totalLength = 0;
    }

    public void setDuration(int duration) {
        if (duration < 1) {
            throw new IllegalArgumentException("duration < 1");
        }
        this.duration = duration;
        startAnimation();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        startAnimation();
    }

}
