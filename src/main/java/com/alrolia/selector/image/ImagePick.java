/*
 * Opens the system picker for images in external media storage and passes the chosen item's
 * content Uri to the listener. An OK result yields success only when a Uri came back. A cancel or
 * any other result code is reported through onError.
 */
package com.alrolia.selector.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alrolia.APPException;
import com.alrolia.base.BaseActivity;
import com.alrolia.base.OptionListener;
import com.alrolia.base.ReportableException;
import com.alrolia.base.UnHandleResultCodeException;
import com.alrolia.utils.StartForResultListener;

public class ImagePick {

    public static void pickImage(BaseActivity activity, OptionListener<Uri> listener) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                new StartForResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                // The result intent or its data can be null even with RESULT_OK.
                                // Both cases end in the same error instead of a null success.
                                Uri uri = null;
                                if (data != null) {
                                    uri = data.getData();
                                }
                                if (uri != null) {
                                    listener.success(uri);
                                } else {
                                    listener.onError(new ReportableException("获取裁剪结果失败"));
                                }
                                break;
                            case Activity.RESULT_CANCELED:
                                // A cancel is reported as an APPException here, while CameraUtils
                                // reports a cancel as a ReportableException.
                                listener.onError(new APPException("操作取消", "操作取消"));
                                break;
                            default:
                                listener.onError(new UnHandleResultCodeException(resultCode));
                                break;
                        }
                    }
                });
    }

}
