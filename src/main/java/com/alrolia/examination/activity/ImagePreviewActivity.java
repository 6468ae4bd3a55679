/*
 * Shows one image full screen in a zoomable PhotoView, entered through a shared-element transition
 * from the tapped thumbnail, with buttons that rotate it in 90-degree steps. start passes the URL
 * as the "url" extra. onParseIntent reads it and postpones the enter transition. onInitFinished
 * loads the bitmap with Glide and resumes the transition once the load succeeds or fails, so the
 * animation runs against the loaded image. onInitFinished uses views, so onInitLayout must have
 * created it first, and pause and resume each send a report under the same event key.
 */
package com.alrolia.examination.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.alrolia.base.BaseActivity;
import com.alrolia.examination.R;
import com.alrolia.helper.ViewHolder;
import com.alrolia.report.Page;
import com.alrolia.report.Report;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePreviewActivity extends BaseActivity {
    private String imageUrl;
    private Views views;

    public static void start(Activity fromActivity, ImageView view, String imageUrl) {
        Intent intent = new Intent(fromActivity, ImagePreviewActivity.class);
        intent.putExtra("url", imageUrl);
        // The thumbnail is paired with the shared-element name "iv"; the transition only matches
        // if a view in the preview layout carries that same name.
        fromActivity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(fromActivity, view, "iv").toBundle());
    }

    /**
     * Accumulated target angle in degrees; it is never wrapped, so three left turns from 0 leave
     * it at -270.
     */
    private float rotation = 0.f;

    public void rotateLeft() {
        float loc = rotation;
        // The argument loc -= 90 is evaluated after the first loc, so the animation runs from the
        // old angle to the new one, e.g. 0 to -90, driving PhotoView's setRotationTo by property
        // name.
        ObjectAnimator.ofFloat(views.photoView, "rotationTo", loc, loc -= 90.f).start();
        rotation = loc;
    }

    public void rotateRight () {
        float loc = rotation;
        ObjectAnimator.ofFloat(views.photoView, "rotationTo", loc, loc += 90.f).start();
        rotation = loc;
    }

    @Override
    protected void onInitFinished() {
        RequestBuilder<Bitmap> builder = Glide.with(ImagePreviewActivity.this).asBitmap();
        builder.load(imageUrl);
        // Both callbacks return false so Glide still handles the bitmap or the failure itself;
        // their only job is to release the postponed transition, which would otherwise stay held
        // when the image fails to load.
        builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<android.graphics.Bitmap> target, boolean isFirstResource) {
                ActivityCompat.startPostponedEnterTransition(ImagePreviewActivity.this);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                ActivityCompat.startPostponedEnterTransition(ImagePreviewActivity.this);
                return false;
            }
        });
        builder.into(views.photoView);
    }

    @Override
    protected void onInitLayout() {
        views = new Views(this);
    }

    public ImagePreviewActivity () {
        super(R.layout.image_preview_activity);
    }

    @Override
    protected void onParseIntent(Intent intent) {
        imageUrl = intent.getStringExtra("url");
        // Held until the Glide listener in onInitFinished calls startPostponedEnterTransition.
        ActivityCompat.postponeEnterTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window shared-element transitions exist only from API 21, so older devices skip the
        // ChangeBounds setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet set = new TransitionSet().addTransition(new ChangeBounds());
            getWindow().setSharedElementEnterTransition(set);
            getWindow().setSharedElementExitTransition(set);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Report.INSTANCE.report(Page.ofPause(this, "full_screen_image_timeEvent"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Report.INSTANCE.report(Page.ofResume(this, "full_screen_image_timeEvent"));
    }

    public class Views extends ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after super(activity), so this lookup happens once the holder is
         * bound to the activity.
         */
        final PhotoView photoView = (PhotoView) findView(R.id.iv);

        Views(Activity activity) {
            super(activity);
            findView(R.id.turn_left).setOnClickListener(this);
            findView(R.id.turn_right).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.turn_left) {
                rotateLeft();
            } else if (id == R.id.turn_right) {
                rotateRight();
            }
        }
    }
}
