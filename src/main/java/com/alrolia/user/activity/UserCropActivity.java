/*
 * Runs an image crop screen built on uCrop's views. It reads uCrop's intent extras for the source
 * and destination Uris and for the crop, overlay and output options, loads the image, and when
 * save is pressed crops and writes the result to the destination Uri. onCreate sets the layout,
 * initViews binds the crop views, and handleIntent then applies the options and starts loading, so
 * the views must be bound before any option is applied. Success returns RESULT_OK with the output
 * Uri, aspect ratio, size and offsets. The handled failures return code 96 with the throwable, and
 * both outcomes finish the screen.
 */
package com.alrolia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolia.base.Storages;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.user.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;

public class UserCropActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Used whenever the intent gives no compression format name.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT =
            Bitmap.CompressFormat.JPEG;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Quality 100 is also the fallback when the intent carries no quality.
     */
    private int compressQuality = 100;

    /**
     * On load success the crop view fades in; on load failure an error result is set and the
     * screen closes. Rotation and scale changes are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView
            .TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Animates the alpha to fully opaque over 300 ms once the image has loaded.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(Exception e) {
            setError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }
    };

    @Override
    protected String initToolbar() {
        return null;
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    // Crops the image and writes it to the output Uri
    private void initStatusBar() {
        // Uses the format and quality chosen in processOptions, and crops whatever region the user
        // has set in the gesture view.
        cropImageView.cropAndSaveImage(compressFormat, compressQuality,
                new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth,
                                  int imageHeight) {
                        // The target aspect ratio is read back from the crop view at completion,
                        // so it is the ratio set in processOptions.
                        setResultData(resultUri, cropImageView.getTargetAspectRatio(), offsetX,
                                offsetY, imageWidth, imageHeight);
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        setError(t);
                        finish();
                    }
                });
    }

    private void initViews() {
        cropView = findViewById(R.id.ucv_crop_view);
        // The save button only needs a click listener, so it is not kept in a field.
        TextView saveView = findViewById(R.id.tv_save);

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropImageView.setTransformImageListener(transformListener);
        saveView.setOnClickListener(this);
    }

    private void processOptions(@NonNull Intent intent) {
        String compressionFormat = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat temp = null;
        if (!TextUtils.isEmpty(compressionFormat)) {
            // valueOf requires the exact constant name, for example PNG; an unknown name throws
            // IllegalArgumentException.
            temp = Bitmap.CompressFormat.valueOf(compressionFormat);
        }
        // An absent or empty name leaves temp null, so JPEG is used.
        compressFormat = (temp == null ? DEFAULT_COMPRESS_FORMAT : temp);

        compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 100);

        // When the extras are missing, this falls back to 0 for the bitmap size, a 10x scale limit
        // and a 500 ms wrap-back animation.
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", false));


        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // An explicit X and Y ratio takes precedence. start passes 1 and 1, which gives a square
        // 1.0 target, and 16 by 9 would give about 1.78. Otherwise the default entry of the
        // options list is used if its index is in range, and 0 is set when neither applies.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio((float) aspectRatioList.get(aspectRationSelectedByDefault)
                    .getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }
        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // The output size is capped only when both limits are positive; a single limit on its own
        // is ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private void handleIntent(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        // Options are applied before the image Uri is set, so the ratio and limits are already in
        // place when loading begins.
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                // setImageUri can throw synchronously; the exception is turned into an error
                // result instead of escaping onCreate.
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setError(e);
                finish();
            }
        } else {
            // A missing input or output Uri ends the screen at once with an error result.
            setError(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.tv_save == id) {
            initStatusBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, and initViews must follow because it looks up the crop and save
        // views in this layout.
        setContentView(R.layout.user_activity_crop);

        Intent intent = getIntent();

        initViews();
        handleIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cropImageView != null) {
            // Cancels any running crop animations when the screen is stopped.
            cropImageView.cancelAllAnimations();
        }
    }

    public static void start(Activity activity, Uri srcImagePath) {
        UCrop.Options options = new UCrop.Options();
        // Configures a square crop shown under a circular dimmed mask.
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1, 1);
        UCrop uCrop = UCrop.of(srcImagePath,
                Uri.fromFile(Storages.createUniqueImageFile()));
        uCrop.withOptions(options);
        Intent intent = uCrop.getIntent(activity);
        // uCrop's intent already carries every extra, so only the target class is swapped to this
        // activity, which reads the same keys.
        intent.setClass(activity, UserCropActivity.class);
        // Request code 3 lets the caller recognise this crop result.
        activity.startActivityForResult(intent, 3);
    }

    private void setResultData(@Nullable Uri resultUri, float resultAspectRatio, int offsetX,
                               int offsetY, int imageWidth, int imageHeight) {
        Intent data = new Intent();
        // The result extras use the same com.yalantis.ucrop key names that the options were read
        // with.
        data.putExtra("com.yalantis.ucrop.OutputUri", resultUri);
        data.putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio);
        data.putExtra("com.yalantis.ucrop.ImageWidth", imageWidth);
        data.putExtra("com.yalantis.ucrop.ImageHeight", imageHeight);
        data.putExtra("com.yalantis.ucrop.OffsetX", offsetX);
        data.putExtra("com.yalantis.ucrop.OffsetY", offsetY);
        setResult(RESULT_OK, data);
    }

    private void setError(Throwable t) {
        Intent data = new Intent();
        data.putExtra("com.yalantis.ucrop.Error", t);
        // Result code 96 marks a failure, and the throwable travels as a Serializable extra under
        // the Error key.
        setResult(96, data);
    }

}
