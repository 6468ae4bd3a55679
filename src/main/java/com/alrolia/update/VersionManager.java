/*
 * Runs the in-app update flow. checkUpdate asks the server for the latest version and may show an
 * update dialog. Accepting leads to an optional mobile-data warning, then a download with a
 * progress dialog, a signing check and the system installer. A failed download offers a retry, and
 * a forced update that is refused exits the app. The View receives progress and outcome callbacks
 * and supplies the lifecycle binding for the Rx chains. The "version" preferences file remembers
 * one declined version code between launches.
 */
package com.alrolia.update;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.alrolia.APPNetworkException;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.network.API;
import com.alrolia.popups.AJZDialog;
import com.alrolia.utils.Logger;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VersionManager {


    /**
     * These are the callbacks the update flow reports to its host. bindToLifecycle must return a
     * transformer that ends the request and download chains with the host's lifecycle.
     */
    public interface View {
        void onCheckFinished();

        void onUpdateDismissed();

        void onDownloadProgress();

        void onDownloadError();

        void onDownloadComplete();

        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    private void showUpdateDialog(Context context, View view, APIUpdate.UpdateVO vo) {
        AJZDialog.Builder builder = new AJZDialog.Builder(context);
        builder.setTitle("发现新版本:" + vo.getLatestVersionName());
        builder.setMessage(vo.getUpdateMessage());
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMobileDataWarning(context, view, vo);
            }
        });

        // A forced update has no negative button and cannot be cancelled, so the user can only go
        // on to the download.
        if (vo.isForcedUpgrade()) {
            builder.setCancelable(false);
            builder.show();
        } else {
            builder.setCancelable(true);
            builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the explicit button saves the version as declined. A back-press or
                    // outside-touch cancel just reports dismissal, so the next launch offers the
                    // same version again.
                    saveDisinterestVersion(vo);
                    view.onUpdateDismissed();
                }
            });

            AJZDialog dialog = builder.create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    view.onUpdateDismissed();
                }
            });
            dialog.show();
        }
    }

    private void showMobileDataWarning(Context context, View view, APIUpdate.UpdateVO vo) {
        // On Wi-Fi the download starts with no prompt. Any other connection gets the data-usage
        // warning first.
        if (NetworkUtils.isWifiConnected()) {
            downloadApk(context, view, vo);
        } else {
            AJZDialog.Builder builder = new AJZDialog.Builder(context);
            builder.setMessage("当前使用网络为4G，继续下载将消耗流量，是否继续？");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadApk(context, view, vo);
                }
            });
            // For a forced update this dialog cannot be cancelled. Its negative button calls
            // AppUtils.exitApp() and never calls onUpdateDismissed.
            if (vo.isForcedUpgrade()) {
                builder.setCancelable(false);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.exitApp();
                    }
                });
                builder.show();
            } else {
                builder.setCancelable(true);
                // For an optional update, both this button and a cancel report dismissal, and
                // neither saves the version as declined.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.onUpdateDismissed();
                    }
                });

                AJZDialog dialog = builder.create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        view.onUpdateDismissed();
                    }
                });
                dialog.show();
            }
        }
    }

    private void saveDisinterestVersion(APIUpdate.UpdateVO vo) {
        // This overwrites one key, so only the most recently declined version code is remembered.
        SPUtils.getInstance("version").put("disinterestVersionCode", vo.getLatestVersionCode());
    }

    private void installDownloadedApk(File file) {
        installApk(file);
    }

    /**
     * fromStarting marks a check made at launch. Only such checks honour a previously declined
     * version. A manual check always shows the dialog for an available optional update.
     */
    public void checkUpdate(Context context, View view, boolean fromStarting) {
        // The arguments 1 and 2 are fixed codes sent as appType and equipmentType. The installed
        // version name lets the server judge whether this build is expired.
        API.BUSINESS.create(APIUpdate.class)
                .checkVersion(1, 2, AppUtils.getAppVersionName())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<APIUpdate.UpdateVO>bindToLifecycle())
                .subscribe(new SimpleObserver<APIUpdate.UpdateVO>() {
                    @Override
                    protected void handleResult(APIUpdate.UpdateVO result) {
                        if (result.isUpToDate()) {
                            view.onCheckFinished();
                        } else {
                            // A forced update skips the declined-version check entirely, so
                            // declining an optional version never hides a later forced one.
                            if (result.isForcedUpgrade()) {
                                showUpdateDialog(context, view, result);
                            } else {
                                if (fromStarting) {
                                    if (isDisinterested(result)) {
                                        // 仅在启动时
                                        view.onCheckFinished();
                                    } else {
                                        showUpdateDialog(context, view, result);
                                    }
                                } else {
                                    showUpdateDialog(context, view, result);
                                }
                            }
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable) {
                        // A failed check counts as finished, so the host goes on as if no update
                        // were available.
                        view.onCheckFinished();
                    }
                });
    }

    /**
     * Retry restarts the whole download into the same file. For a forced update, cancel calls
     * AppUtils.exitApp(). For an optional one, it reports onUpdateDismissed.
     */
    private void showDownloadFailedDialog(Context context, View view, APIUpdate.UpdateVO vo) {
        AJZDialog.Builder builder = new AJZDialog.Builder(context);
        builder.setMessage("下载失败，请重试");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This restarts downloadApk from scratch with a new progress dialog. The fixed
                // target file is truncated and rewritten rather than resumed.
                downloadApk(context, view, vo);
            }
        });

        if (vo.isForcedUpgrade()) {
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.exitApp();
                }
            });
            builder.show();
        } else {
            builder.setCancelable(true);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    view.onUpdateDismissed();
                }
            });

            AJZDialog dialog2 = builder.create();
            dialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    view.onUpdateDismissed();
                }
            });
            dialog2.show();
        }

    }

    private boolean isDisinterested(APIUpdate.UpdateVO vo) {
        // The default of 0 means that with nothing saved, only a server version code of 0 would
        // count as declined. For example, a saved 42 suppresses version 42 at launch, but version
        // 43 shows the dialog again.
        return SPUtils.getInstance("version").getInt("disinterestVersionCode", 0) == vo.getLatestVersionCode();
    }

    @SuppressLint("CheckResult")
    private void downloadApk(Context context, View view, APIUpdate.UpdateVO vo) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        // The progress dialog cannot be dismissed by the user. Only the completion or error
        // handlers close it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Every download uses the same fixed file name, so a new attempt overwrites the previous
        // file.
        final File file = new File(getDownloadDir(context), "UPDATE_DOWNLOAD_APK");
        // The subject carries progress from the IO thread to the main thread. serialize() keeps
        // calls made from the worker thread in order for the observer. The observer is attached
        // before the download starts because a PublishSubject does not replay earlier values.
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.serialize()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    protected void handleResult(Integer result) {
                        progressDialog.setProgress(result);
                        view.onDownloadProgress();
                    }

                    @Override
                    protected void onSucceed() {
                        progressDialog.dismiss();
                        view.onDownloadComplete();
                        // Installation runs only after completion. By then the map step has
                        // already passed the signing check.
                        installDownloadedApk(file);
                    }

                    @Override
                    protected void handleError(Throwable throwable) {
                        Logger.e(throwable);
                        progressDialog.dismiss();
                        view.onDownloadError();
                        // Every failure reaches here: an HTTP error, an empty body, an IO error or
                        // a signing mismatch. Each one shows the retry dialog.
                        showDownloadFailedDialog(context, view, vo);
                    }
                });

        Observable.just(vo.getDownloadUrl())
                .compose(view.<String>bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String url) throws Exception {
                        OkHttpClient client = new OkHttpClient();

                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        Request request = builder.build();

                        try (Response response = client.newCall(request).execute()) {
                            if (response.isSuccessful()) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    try (InputStream is = body.byteStream();
                                         FileOutputStream fos = new FileOutputStream(file)) {
                                        byte[] buffer = new byte[10240];
                                        int read;
                                        // contentLength() is -1 when the server sends no length.
                                        // Then the total > 0 guard suppresses intermediate
                                        // progress, and the bar jumps to 100 at the end.
                                        long total = body.contentLength();
                                        long current = 0;
                                        while ((read = is.read(buffer)) != -1) {
                                            fos.write(buffer, 0, read);
                                            current += read;
                                            if (total > 0) {
                                                // The multiplication is done on longs before the
                                                // cast, so large files do not overflow. For example,
                                                // 2,048,000 of 5,120,000 bytes gives 204,800,000 /
                                                // 5,120,000 = 40.
                                                subject.onNext((int) (current * 100 / total));
                                            }
                                        }
                                    }
                                    // This runs after the try-with-resources block has closed the
                                    // stream, so the archive is fully written before the package
                                    // manager parses it.
                                    if (!hasSameSignature(context, file)) {
                                        throw new APPNetworkException("安装包校验失败");
                                    }

                                    // This final 100 is forwarded by the subject before
                                    // completion, so the bar ends full even when no length was
                                    // known.
                                    return 100;
                                } else {
                                    throw new APPNetworkException(response.toString());
                                }
                            } else {
                                throw new APPNetworkException(response.toString());
                            }
                        }
                    }
                })
                .subscribe(subject);
    }

    @SuppressWarnings("deprecation")
    private static boolean hasSameSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The check rejects an archive that cannot be parsed, has no signatures, or declares a
        // package name different from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter and every signer must
            // match on both sides.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void installApk(File file) {
        // A null or missing file makes installation a silent no-op.
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        // The application context is used here, which is why buildInstallIntent sets
        // FLAG_ACTIVITY_NEW_TASK.
        Utils.getApp().startActivity(buildInstallIntent(file));
    }

    private static Intent buildInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        String type = "application/vnd.android.package-archive";
        // setFlags replaces all flags, so it must come before the addFlags call below, or the read
        // grant would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this app, and the file's
            // directory must be covered by that provider's paths. Otherwise getUriForFile throws.
            String authority = Utils.getApp().getPackageName() + ".fileprovider";
            data = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }

        intent.setDataAndType(data, type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> resInfoList = Utils.getApp()
                    .getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each activity that can handle the install intent gets an explicit read and write
            // grant on the content Uri.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                Utils.getApp().grantUriPermission(packageName, data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        return intent;
    }

    private File getDownloadDir(Context context) {
        // External cache is used when external storage is mounted or is built in and not
        // removable. Otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }

}
