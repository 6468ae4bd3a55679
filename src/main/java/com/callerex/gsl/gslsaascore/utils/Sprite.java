/*
 * Draws a bitmap centred on (x, y) and scaled about that point, as a drawable placed in the
 * overlay of a host view. Callers queue actions through action(), which links them into a list
 * where each action calls finish when done to run its successor. Show, Hide and Run finish
 * synchronously, while PlaySound and Animate finish from callbacks, so later actions wait for
 * them. Reaching the sentinel finishAction marks the sprite idle, and linking a new action onto it
 * starts that action at once; all chain work must happen on the main thread.
 */
package com.callerex.gsl.gslsaascore.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 精灵
 *
 */
public class Sprite extends Drawable {

    /**
     * Only classes nested in Sprite can extend Action directly, since its constructor is private;
     * next is set by action() before run is called.
     */
    public abstract static class Action {
        private Action next;

        private Action() {
        }

        protected abstract void run(Sprite sprite);

        /**
         * Hands control to the successor and throws if called off the main thread or if next was
         * never set, as happens when run is invoked without going through action().
         */
        protected void finish(Sprite sprite) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("request main thread");
            }

            Objects.requireNonNull(next).run(sprite);
        }

        protected void next(Action next) {
            this.next = next;
        }
    }

    /**
     * Builder of optional target values; a null field means that attribute is left unchanged by
     * setAttrs and is not animated by Animate.
     */
    public static final class Attrs {
        private Float alpha;
        private Float scale;
        private Integer x;
        private Integer y;

        public Attrs alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Attrs location(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /**
         * Targets the centre of child relative to parent, e.g. child at screen (300, 500) sized
         * 100x40 and parent at (0, 200) gives (350, 320).
         */
        public Attrs location(final View parent, View child) {
            final int[] childLocation = new int[2];
            final int[] parentLocation = new int[2];
            child.getLocationOnScreen(childLocation);
            parent.getLocationOnScreen(parentLocation);
            return location(childLocation[0] - parentLocation[0] + child.getWidth() / 2,
                    childLocation[1] - parentLocation[1] + child.getHeight() / 2);
        }

        public Attrs scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Attrs x(Integer x) {
            this.x = x;
            return this;
        }

        public Attrs y(Integer y) {
            this.y = y;
            return this;
        }
    }

    public static class Show extends Action {
        private final Attrs attrs;

        public Show(Attrs attrs) {
            this.attrs = attrs;
        }

        @Override
        public void run(Sprite sprite) {
            sprite.setAttrs(attrs);
            sprite.scene.getOverlay().add(sprite);
            finish(sprite);
        }
    }

    public static class Run extends Action {
        private final Runnable runnable;

        public Run(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        protected void run(Sprite sprite) {
            runnable.run();
            finish(sprite);
        }
    }

    public static final class Hide extends Action {
        public Hide() {
        }

        @Override
        public void run(Sprite sprite) {
            sprite.scene.getOverlay().remove(sprite);
            finish(sprite);
        }
    }

    public static final class PlaySound extends Action {
        private final Context context;
        private final String res;
        /**
         * Each PlaySound owns its own single-stream pool, which loads the sample again on every
         * run.
         */
        private final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        public PlaySound(Context context, String res) {
            this.context = context;
            this.res = res;
        }

        @Override
        protected void run(Sprite sprite) {
            try {
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Status 0 means the sample loaded, and it then plays once at full volume
                        // on both channels at normal rate; the chain moves on whether or not
                        // loading succeeded.
                        if (status == 0) {
                            soundPool.play(sampleId, 1, 1, 1, 0, 1);
                        }

                        finish(sprite);
                    }
                });

                final AssetFileDescriptor afd = context.getAssets().openFd(res);
                try {
                    soundPool.load(afd, 0);
                } finally {
                    // The descriptor is closed right after load is requested; an IOException from
                    // opening or closing still finishes the action so the chain does not stall.
                    afd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                finish(sprite);
            }
        }
    }

    public static class Animate extends Action {
        private final long duration;
        private final Attrs attrs;

        public Animate(long duration, Attrs attrs) {
            this.duration = duration;
            this.attrs = attrs;
        }

        @Override
        public void run(final Sprite sprite) {
            final List<Animator> animators = new ArrayList<>();

            // Each animator starts from the sprite's current value and drives the matching setter
            // by property name (setX, setY, setScale, setAlpha), so only the set attributes move.
            if (attrs.x != null) {
                animators.add(ObjectAnimator.ofInt(sprite, "x", sprite.getX(), attrs.x));
            }

            if (attrs.y != null) {
                animators.add(ObjectAnimator.ofInt(sprite, "y", sprite.getY(), attrs.y));
            }

            if (attrs.scale != null) {
                animators.add(ObjectAnimator.ofFloat(sprite, "scale", sprite.getScale(), attrs.scale));
            }

            if (attrs.alpha != null) {
                // Alpha goes from 0..1 to 0..255 with truncation, e.g. 0.5 becomes 127.
                animators.add(ObjectAnimator.ofInt(sprite, "alpha", sprite.getAlpha(), (int) (attrs.alpha * 255)));
            }

            final AnimatorSet animatorSet = new AnimatorSet();
            // The chain advances only when the whole set ends, and every animator shares one
            // duration.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish(sprite);
                }
            });
            animatorSet.playTogether(animators);
            animatorSet.setDuration(duration);
            animatorSet.start();

        }
    }

    private final View scene;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap texture;
    /**
     * x and y are the texture's centre in scene coordinates; scale 1 draws it at natural size.
     */
    private float scale = 1f;
    private int x, y;

    // Tail of the chain: an action appended while idle runs at once
    private final Action finishAction = new Action() {
        @Override
        public void next(Action action) {
            action.run(Sprite.this);
        }

        // Resetting actionChain to the sentinel marks the sprite idle, so the next appended action
        // starts immediately.
        @Override
        public void run(Sprite sprite) {
            actionChain = this;
        }
    };

    /**
     * Points at the most recently appended action, not the running one; it equals finishAction
     * only when nothing is pending.
     */
    private Action actionChain = finishAction;

    public Sprite(View scene) {
        this.scene = scene;
        // Bounds take the scene's size at construction time, so they are zero if the view has not
        // been laid out yet.
        setBounds(0, 0, scene.getWidth(), scene.getHeight());
    }

    /**
     * add action
     *
     * @param action 链式
     */
    public Sprite action(Action action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("request main thread");
        }

        // The new action is linked to the sentinel first, so it ends the chain whatever state the
        // sprite is in.
        action.next(finishAction);
        final Action prev = actionChain;
        // actionChain must point at the new action before prev.next: when idle, prev is the
        // sentinel and runs the action at once, and a synchronous action then resets actionChain
        // to the sentinel, which a later assignment would overwrite, leaving the chain stuck.
        actionChain = action;
        prev.next(actionChain);

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (texture != null) {
            // Translation puts the bitmap centre at (x, y) and postScale scales about that same
            // point, e.g. a 100x60 texture at (200, 150) with scale 2 covers 100..300 by 90..210.
            matrix.setTranslate(x - texture.getWidth() / 2f, y - texture.getHeight() / 2f);
            matrix.postScale(scale, scale, x, y);
            canvas.drawBitmap(texture, matrix, paint);
        }
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public float getScale() {
        return scale;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Only non-null fields are copied, with alpha scaled to 0..255 as in Animate, and a single
     * invalidate redraws for all of them.
     */
    public void setAttrs(Attrs attrs) {
        if (attrs.x != null) this.x = attrs.x;
        if (attrs.y != null) this.y = attrs.y;
        if (attrs.scale != null) this.scale = attrs.scale;
        if (attrs.alpha != null) paint.setAlpha((int) (attrs.alpha * 255));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public final void setX(int x) {
        this.x = x;
        invalidateSelf();
    }

    public final void setY(int y) {
        this.y = y;
        invalidateSelf();
    }

    /**
     * 设置贴图
     *
     * @param resId 资源ID
     * @return sprite
     */
    public Sprite texture(int resId) {
        // The decoded bitmap is only stored, so it appears at the next redraw of the sprite.
        return texture(BitmapFactory.decodeResource(scene.getResources(), resId));
    }

    public Sprite texture(Bitmap texture) {
        this.texture = texture;
        return this;
    }

}
