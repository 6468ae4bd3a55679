/*
 * Launches the system camera and reports the saved photo's Uri, or an error, to an OptionListener.
 * takePhoto first checks that some activity handles the capture intent, then asks BaseActivity for
 * camera and storage permissions. On grant, the anonymous listener creates the output target and
 * starts the camera. On denial, it reports a PermissionException, first showing a settings dialog
 * when the system will no longer prompt.
 */
package com.alrolia.selector.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;

import com.alrolia.base.BaseActivity;
import com.alrolia.base.OptionListener;
import com.alrolia.base.PermissionException;
import com.alrolia.base.ReportableException;
import com.alrolia.base.Storages;
import com.alrolia.base.UnHandleResultCodeException;
import com.alrolia.popups.AJZDialog;
import com.alrolia.utils.Permission;
import com.alrolia.utils.RequestPermissionsListener;
import com.alrolia.utils.StartForResultListener;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {

    private static boolean isCameraAvailable(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no installed activity accepts ACTION_IMAGE_CAPTURE, so takePhoto
        // fails early instead of starting an intent that nothing can handle.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        return true;
    }

    /**
     * 跳转到本应用的系统设置详情页
     */
    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);

        context.startActivity(intent);
    }

    public static void takePhoto(BaseActivity activity, OptionListener<Uri> listener) {
        // This check runs before the permission request, so a device without a camera gets an
        // error and never sees a permission prompt.
        if (!isCameraAvailable(activity)) {
            ReportableException exception = new ReportableException("未找到相机", "未找到相机");
            listener.onError(exception);
            return;
        }

        activity.requestPermissions(new RequestPermissionsListener() {
            // This field holds the settings dialog. The button lambdas reach it through
            // this.dialog because their own dialog parameter shadows the name.
            private AJZDialog dialog;

            @Override
            public void onGranted() {
                launchCamera(activity, listener);
            }

            @Override
            public void onDenied(List<Permission> deniedList) {
                List<String> permissions = new ArrayList<>();
                StringBuilder reason = new StringBuilder();
                for (Permission p : deniedList) {
                    permissions.add(p.name);
                    reason.append(p.label).append("权限").append("、");
                }

                // This is true when at least one denied permission will no longer be prompted for
                // by the system, so the settings page is the only way left to grant it.
                if (anyPermissionDenied(activity, permissions)) {
                    // This drops the trailing separator. For example, labels A and B build
                    // "A权限、B权限、", and cutting at the last separator leaves "A权限、B权限".
                    int idx = reason.toString().lastIndexOf("、");
                    String withoutEndSep = reason.toString().substring(0, idx);

                    AJZDialog.Builder builder = new AJZDialog.Builder(activity);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setTitle("请允许获取以下权限");
                    builder.setMessage("为了正常使用拍照功能请开启以下权限 - " + withoutEndSep);
                    builder.setMessageGravity(Gravity.START | Gravity.TOP);
                    builder.setNegativeButton("拒绝", (dialog, which) -> this.dialog.dismiss());
                    builder.setPositiveButton("去设置", (dialog, which) -> {
                        this.dialog.dismiss();
                        openAppSettings(activity);
                    });

                    this.dialog = builder.show();
                    // The error is reported as soon as the dialog is shown, not when a button is
                    // chosen, so the caller learns of the denial on both branches.
                    listener.onError(new PermissionException(deniedList));
                } else {
                    listener.onError(new PermissionException(deniedList));
                }
            }

            private void launchCamera(BaseActivity activity, OptionListener<Uri> listener) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                Uri mContentUri;
                // Before Android N a file Uri can be handed to the camera app. From N on, exposing
                // file Uris to other apps is disallowed, so a MediaStore row carrying the file
                // path in DATA supplies a content Uri instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    mContentUri = Uri.fromFile(Storages.createImageFile("相机照片"));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.ImageColumns.DATA,
                            Storages.createImageFile("相机照片").getAbsolutePath());
                    mContentUri = activity.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues);
                }

                // With EXTRA_OUTPUT set, the camera writes the image to this Uri, which is why
                // success reports this Uri and ignores the returned data intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mContentUri);

                Uri finalMContentUri = mContentUri;
                activity.startActivityForResult(intent, new StartForResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                listener.success(finalMContentUri);
                                break;
                            case Activity.RESULT_CANCELED:
                                ReportableException exception = new ReportableException("操作取消", "操作取消");
                                listener.onError(exception);
                                break;
                            default:
                                listener.onError(new UnHandleResultCodeException(resultCode));
                                break;
                        }
                    }
                });
            }
        }, Permission.camera("拍摄头像"), Permission.storage("保存头像"));
    }

    /**
     * This returns true at the first permission the rationale check marks as denied for good. An
     * empty list returns false.
     */
    private static boolean anyPermissionDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(activity, permission)) {
                return true;
            }
        }

        return false;
    }

    private static Boolean isPermissionDenied(Activity activity, String permission) {
        // After a denial, shouldShowRequestPermissionRationale is false once the user has chosen
        // not to be asked again, so this returns true in that case.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

}
