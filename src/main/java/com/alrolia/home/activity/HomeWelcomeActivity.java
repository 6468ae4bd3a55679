/*
 * Runs the app's launch screen. On init it asks for agreement consent and storage permission, then
 * runs a Queue of three tasks in order: fetch the app configuration, show an optional timed ad,
 * and check for updates. It opens the main board whether the queue succeeds or fails. The ad steps
 * share state through fields: adStatusTask fills the link, click target and duration; adCachedTask
 * checks a cached image file against a stored MD5 of that link; adShowTask shows the image with a
 * countdown. Because the activity is its own router callback, arrival finishes it, an interrupt
 * can redirect to login and a lost route exits the app.
 */
package com.alrolia.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.alrolia.base.BrowserActivity;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.enhance.rxjava.RxCountDownTimer;
import com.alrolia.home.R;
import com.alrolia.home.bean.api.advert.GetADImageLink;
import com.alrolia.home.interfaces.APIInit;
import com.alrolia.home.utils.Storages;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.network.API;
import com.alrolia.popups.AJZDialog;
import com.alrolia.report.Report;
import com.alrolia.update.VersionManager;
import com.alrolia.utils.Logger;
import com.alrolia.utils.Permission;
import com.alrolia.utils.PermissionHelper;
import com.alrolia.utils.RequestPermissionsListener;
import com.alrolia.utils.StartForResultListener;
import com.alrolia.utils.Task;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeWelcomeActivity extends CommonBaseActivity {
    /**
     * Static, so it outlives this activity instance for the rest of the process. adShowTask sets
     * it and adShownTask reads it, which lets a later run of the flow in the same process pass the
     * ad step without showing the ad again.
     */
    private static boolean adShown;

    /**
     * showAgreementIfNeeded checks this to decide whether consent must be asked;
     * requestStoragePermission builds its own Permission for the same name.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These stay empty until adStatusTask accepts a campaign. adImageLink is also the key whose
     * MD5 marks the cached image as current.
     */
    private String adImageLink, adClickLink, adClickTitle;
    /**
     * Held in seconds: adShowTask multiplies it by 1000 for the countdown, and adStatusTask only
     * stores values above zero.
     */
    private int defaultJumpTime;
    /**
     * Read from the launching intent in onCreate and forwarded unchanged to the main board route.
     */
    private boolean isThirdParty;
    private String uniqueIdent;

    /**
     * Kept so repeated calls can see whether a dialog is already up, and so the button lambdas can
     * dismiss it.
     */
    private AJZDialog agreementDialog;
    private AJZDialog permissionDialog;
    /**
     * The update view's progress and error callbacks raise this and download completion clears it;
     * while it is true, onRestart does not restart the flow.
     */
    private boolean updating = false;

    /**
     * Downloads the ad image in the background and stores it as the "ad" file. Any error,
     * including a failed compress, is only logged.
     */
    private void cacheAdImage() {
        Logger.info("开始在后台下载AD图片" + adImageLink);
        Single.just(adImageLink)
                .subscribeOn(Schedulers.io())
                .map((String input) -> {
                    // Glide's submit().get() blocks until the bitmap is decoded, which is why the
                    // chain is moved to the io scheduler first.
                    RequestBuilder<Bitmap> builder = Glide.with(getApplicationContext()).asBitmap();
                    builder.load(input);
                    return builder.submit().get();
                })
                .doOnSuccess((Bitmap bitmap) -> {
                    try (FileOutputStream out = new FileOutputStream(Storages.getFile("ad"))) {
                        // compress reports failure by returning false rather than throwing.
                        // Turning that into an IOException sends it to doOnError and skips the
                        // hash write below, so a failed write never records a new hash.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            throw new IOException("写出失败");
                        }
                    }
                    // The hash is taken from the adImageLink field at this moment; adCachedTask
                    // recomputes the same hash and compares the two.
                    SPUtils.getInstance().put("download_ad_md5", EncryptUtils.encryptMD5ToString(adImageLink));
                    Logger.info("AD图片缓存成功");
                })
                .doOnError((Throwable error) -> Logger.error("AD图片缓存失败：", error))
                .subscribe(new SimpleObserver<>());
    }

    /**
     * Builds the consent message with two clickable bracketed titles that open the terms and
     * privacy pages in the web view route, and color spans for the text around them.
     */
    private SpannableString buildAgreementText() {
        String agreementText = "\t\t\t\t感谢您下载并使用示例课app！我们非常重视您的个人信息和隐私保护。\r\n\t\t\t\t为了更好地保障您的权益，请您认真阅读"
                + "《用户服务条款》" + "和" + "《隐私权相关政策》" + "的全部内容，同意并接受全部条款后开始使用我们的产品和服务";
        SpannableString ss = new SpannableString(agreementText);
        ForegroundColorSpan primary = new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2));
        AgreementSpan regSpan = new AgreementSpan(this);
        AgreementSpan priSpan = new AgreementSpan(this);
        // The first two boundaries are literal character indices, while the later ones come from
        // the lengths of literal prefixes. The literal indices must be kept in step with any edit
        // to the opening sentences.
        ss.setSpan(primary, 0, 61, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(regSpan, 61, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)), 69, "\t\t\t\t感谢您下载并使用示例课app！我们非常重视您的个人信息和隐私保护。\r\n\t\t\t\t为了更好地保障您的权益，请您认真阅读《用户服务条款》和".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span runs from the end of the prefix ending in 和 to the end of the prefix ending in
        // the second title, so it covers exactly that title; the color span after it starts at the
        // same index.
        ss.setSpan(priSpan, "\t\t\t\t感谢您下载并使用示例课app！我们非常重视您的个人信息和隐私保护。\r\n\t\t\t\t为了更好地保障您的权益，请您认真阅读《用户服务条款》和".length(), "\t\t\t\t感谢您下载并使用示例课app！我们非常重视您的个人信息和隐私保护。\r\n\t\t\t\t为了更好地保障您的权益，请您认真阅读《用户服务条款》和《隐私权相关政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)), "\t\t\t\t感谢您下载并使用示例课app！我们非常重视您的个人信息和隐私保护。\r\n\t\t\t\t为了更好地保障您的权益，请您认真阅读《用户服务条款》和《隐私权相关政策》".length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both listeners navigate to the same web view route with this activity as context and
        // differ only in their TITLE and URL extras.
        regSpan.setListener(() -> {
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
            postcard.withString("TITLE", "用户服务条款");
            postcard.withString("URL", "https://static.example/docs/user-agreement.html");
            postcard.navigation(this);
        });
        priSpan.setListener(() -> {
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
            postcard.withString("TITLE", "隐私权相关政策");
            postcard.withString("URL", "https://static.example/docs/privacy-policy.html");
            postcard.navigation(this);
        });
        return ss;
    }

    // 检查协议 -> 请求存储权限 -> 初始化App配置 -> 展示/跳过广告 -> 检查更新 -> 进入主界面或登录页
    private void showAgreementIfNeeded() {
        // With storage permission already granted, the consent dialog is never shown and the flow
        // goes straight to the permission step. It returns early if the settings prompt is still
        // on screen.
        if (PermissionHelper.INSTANCE.hasPermissions(permissions)) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }
            requestStoragePermission();
            return;
        }
        // The accept button below stores this flag in the default preferences, so after one
        // acceptance later launches skip straight to the permission request.
        if (SPUtils.getInstance().getBoolean("AJZ_AGREEMENT_SESSION", false)) {
            requestStoragePermission();
            return;
        }
        // onRestart can call this again while the dialog is open; this guard keeps a second dialog
        // from being built.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            return;
        }
        AJZDialog.Builder builder = new AJZDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(buildAgreementText());
        builder.setGravity(Gravity.START | Gravity.TOP);
        // Declining closes this activity and exits the app without storing anything, so the dialog
        // appears again on the next launch while permission is still missing.
        builder.setNegativeButton("不同意", (dialog, which) -> {
            agreementDialog.dismiss();
            finish();
            AppUtils.exitApp();
        });
        builder.setPositiveButton("同意并继续", (dialog, which) -> {
            agreementDialog.dismiss();
            SPUtils.getInstance().put("AJZ_AGREEMENT_SESSION", true);
            requestStoragePermission();
        });
        this.agreementDialog = builder.show();
        BarUtils.setNavBarVisibility(this, false);
    }

    /**
     * Opens the main board with a slide animation, passing along isThirdParty and uniqueIdent from
     * the launching intent.
     */
    private void openMainBoard() {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.home_slide_in_from_right, R.anim.home_slide_out_to_left);
        Postcard postcard = ARouter.getInstance().build("/home/homeMainBoardActivity");
        // The "welcome" action is what onInterrupt(Postcard) checks to recognise navigations started here.
        postcard.withAction("welcome");
        postcard.withBoolean("isThirdParty", isThirdParty);
        postcard.withString("uniqueIdent", uniqueIdent);
        postcard.withOptionsCompat(compat);
        // Passing this activity as the navigation callback routes the outcome to onArrival, onInterrupt and onLost below.
        postcard.navigation(this, this);
    }

    /**
     * Asks for write storage permission. On grant it runs the startup queue; on denial it either
     * offers the app settings or exits.
     */
    private void requestStoragePermission() {
        requestPermissions(new RequestPermissionsListener() {
            @Override
            public void onGranted() {
                // Each task starts only after the previous one calls back, so the config request
                // ends before the ad chain starts and the update check waits for the ad chain.
                // Both callbacks open the main board, so a failed config or a skipped ad never
                // stops startup.
                new Queue(
                        appConfigTask(),
                        adTaskChain(),
                        updateTask()
                ).execute(new Task.Callback() {
                    @Override
                    public void onSuccess() {
                        openMainBoard();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        openMainBoard();
                    }
                });
            }

            @Override
            public void onDenied(List<Permission> list) {
                // Builds text like "A权限、B权限、" from each denied permission's label, then cuts at
                // the last "、" so the dialog shows "A权限、B权限".
                StringBuilder message = new StringBuilder();
                List<String> permissions = new ArrayList<>();
                for (Permission permission : list) {
                    permissions.add(permission.name);
                    message.append(permission.label).append("权限").append("、");
                }
                // A permanent denial can only be undone from the app settings screen, so only that
                // case gets the dialog; any other denial exits the app at once.
                if (PermissionHelper.INSTANCE.isAnyPermissionPermanentlyDenied(HomeWelcomeActivity.this, permissions)) {
                    int i = message.toString().lastIndexOf("、");
                    String s = message.toString().substring(0, i);
                    AJZDialog.Builder builder = new AJZDialog.Builder(HomeWelcomeActivity.this);
                    builder.setTitle("请允许获取以下权限");
                    builder.setMessage("为了您更好地使用示例课请开启以下权限 - " + s);
                    builder.setGravity(Gravity.START | Gravity.TOP);
                    builder.setNegativeButton("拒绝", (dialog, which) -> {
                        permissionDialog.dismiss();
                        finish();
                        AppUtils.exitApp();
                    });
                    // When the user comes back from settings, onRestart runs
                    // showAgreementIfNeeded, which runs the permission check again.
                    builder.setPositiveButton("去设置", (dialog, which) -> {
                        permissionDialog.dismiss();
                        PermissionHelper.INSTANCE.openAppSettings(HomeWelcomeActivity.this);
                    });
                    permissionDialog = builder.show();
                    BarUtils.setNavBarVisibility(HomeWelcomeActivity.this, false);
                } else {
                    finish();
                    AppUtils.exitApp();
                }
            }
        }, new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写手机存储", "读写磁盘"));
    }

    /**
     * Passes only when the stored MD5 equals the MD5 of the current adImageLink and the "ad" file
     * exists. Otherwise it starts cacheAdImage and fails at once without waiting. For a new link,
     * the first launch downloads the image and skips the ad, and the next launch finds the
     * matching hash and shows it.
     */
    private Task adCachedTask() {
        return new Task() {
            // Resolved when the task object is built, which happens when adTaskChain is called in
            // onGranted.
            private File adFile = Storages.getFile("ad");

            @Override
            public void execute(Callback callback) {
                if (Objects.equals(SPUtils.getInstance().getString("download_ad_md5"), EncryptUtils.encryptMD5ToString(adImageLink)) && adFile.exists()) {
                    callback.onSuccess();
                } else {
                    cacheAdImage();
                    callback.onError(new Throwable("AD未缓存"));
                }
            }

            public String toString() {
                return "AD是否已缓存";
            }
        };
    }

    /**
     * Swaps in the ad layout, loads the cached file and calls back when the countdown ends, the
     * skip view is tapped, or the opened ad page returns a result.
     */
    private Task adShowTask() {
        return new Task() {
            private File adFile = Storages.getFile("ad");

            @Override
            public void execute(Callback callback) {
                // Set before anything else, so adShownTask reports the ad as shown even if this
                // screen is left early.
                adShown = true;
                setContentView(R.layout.home_activity_welcome);
                ImageView img = findViewById(R.id.img);
                TextView countdown = findViewById(R.id.countdown);
                View skip = findViewById(R.id.skip);
                RequestBuilder<Drawable> builder = Glide.with(HomeWelcomeActivity.this).load(adFile);
                builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                builder.transition(DrawableTransitionOptions.withCrossFade(300));
                builder.into((ImageView) findViewById(R.id.img));
                DisposableObserver timer = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long remaining) {
                        // remaining is treated as milliseconds and divided with integer division.
                        // With defaultJumpTime 3 the timer starts at 3000, and 2500 left shows
                        // "2".
                        countdown.setText(String.valueOf(remaining / 1000));
                    }

                    // onComplete and onError both report success, so a timer failure still lets
                    // startup continue.
                    @Override
                    public void onComplete() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSuccess();
                    }
                };
                // The total is defaultJumpTime converted to milliseconds, with one tick every 1000
                // ms.
                RxCountDownTimer.create(defaultJumpTime * 1000, 1000L).subscribe(timer);
                // The image is clickable only when a click link was supplied; otherwise only the
                // skip view and the countdown end the screen.
                if (!TextUtils.isEmpty(adClickLink)) {
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disposing the timer first keeps onComplete from calling back while
                            // the browser is open; the callback then fires only once the browser
                            // activity returns a result.
                            timer.dispose();
                            openBrowser(adClickTitle, adClickLink);
                            Report.INSTANCE.reportEvent("ad_traffic");
                        }

                        private void openBrowser(String title, String url) {
                            BrowserActivity.Builder builder = new BrowserActivity.Builder(HomeWelcomeActivity.this);
                            builder.setTitle(title);
                            builder.setUrl(url);
                            Intent intent = builder.build();
                            startActivityForResult(intent, new StartForResultListener() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    callback.onSuccess();
                                }
                            });
                        }
                    });
                }
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disposing before reporting keeps the timer's onComplete from firing the
                        // callback a second time.
                        timer.dispose();
                        callback.onSuccess();
                    }
                });
            }

            public String toString() {
                return "AD开始展示";
            }
        };
    }

    /**
     * Succeeds only once adShowTask has set the static flag earlier in this process; otherwise it
     * fails with an "ad not shown" error.
     */
    private Task adShownTask() {
        return new Task() {
            @Override
            public void execute(Callback callback) {
                if (adShown) {
                    callback.onSuccess();
                } else {
                    callback.onError(new Throwable("AD未展示"));
                }
            }

            public String toString() {
                return "AD是否已展示";
            }
        };
    }

    /**
     * Fetches the app configuration on the main thread's observer. It stores the whole model as
     * JSON under "AppConfig" and isOpenAgency as its own key, both in the "CONFIG" preferences.
     */
    private Task appConfigTask() {
        return new Task() {
            @Override
            public void execute(Callback callback) {
                API.BUSINESS.create(APIInit.class)
                        .getAppConfig("3.4.4", 2, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<APIInit.AppConfig>() {

                            @Override
                            protected void handleResult(APIInit.AppConfig model) {
                                String conf = new Gson().toJson(model);
                                SPUtils.getInstance("CONFIG").put("isOpenAgency",model.isOpenAgency);
                                SPUtils.getInstance("CONFIG").put("AppConfig",conf);
                                System.out.println("!!!!!!!!!!!!!!!!!!!!"+model.isOpenAgency);
                                callback.onSuccess();
                            }

                            @Override
                            protected void handleError(Throwable e) {
                                System.out.println("!!!!!!!!!!!!!!!!!!!!&&&&&&&&&");
                                // isOpenAgency is reset to false only when NetworkUtils.isConnected() holds;
                                // otherwise the last stored value stays.
                                if (NetworkUtils.isConnected()) {
                                    SPUtils.getInstance("CONFIG").put("isOpenAgency",false);
                                }
                                callback.onError(e);
                            }
                        });
            }
        };
    }

    /**
     * Requests the current ad campaign for the screen's pixel size, taken from the system display
     * metrics. When the response passes every check, it copies the fields into the activity for
     * adCachedTask and adShowTask.
     */
    private Task adStatusTask() {
        return new Task() {
            @Override
            public void execute(Callback callback) {
                API.BUSINESS.create(APIInit.class)
                        .getAdImageLink("android", "commonweal", "alrolia", Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<GetADImageLink>() {
                            @Override
                            protected void handleResult(GetADImageLink model) {
                                long currentTime = model.currentTime;
                                long startTime = model.startTime;
                                long endTime = model.endTime;
                                // Times are compared as the server sends them, with inclusive
                                // bounds. With start 100 and end 200, current values of 100 and
                                // 200 both pass, while 99 and 201 fail.
                                if (currentTime < startTime) {
                                    callback.onError(new Throwable("AD未到启用时间"));
                                    // Caches only when adImageLink is already held from an earlier
                                    // accepted response; on a fresh activity the field is still
                                    // null and nothing is downloaded.
                                    if (!TextUtils.isEmpty(adImageLink)) {
                                        cacheAdImage();
                                    }
                                    return;
                                }
                                if (currentTime > endTime) {
                                    callback.onError(new Throwable("AD已过启用时间"));
                                    return;
                                }
                                if (TextUtils.isEmpty(model.adImageLink01)) {
                                    callback.onError(new Throwable("AD图片为空"));
                                    return;
                                }
                                if (model.defaultJumpTime <= 0) {
                                    callback.onError(new Throwable("AD展示时间小于0"));
                                    return;
                                }
                                // Fields are written only after all checks pass, so a rejected
                                // response leaves the values from any earlier accepted one
                                // untouched.
                                adImageLink = model.adImageLink01;
                                adClickLink = model.imageClickJumpLink01;
                                adClickTitle = model.imageClickJumpTitle01;
                                defaultJumpTime = model.defaultJumpTime;
                                callback.onSuccess();
                            }

                            @Override
                            protected void handleError(Throwable e) {
                                callback.onError(e);
                            }
                        });
            }

            @Override
            public String toString() {
                return "AD是否启用";
            }
        };
    }

    /**
     * Gives Task.Helper's or adShownTask first, with an and of status check, cache check and
     * display as the alternative. The order inside the and matters because the status step fills
     * the fields the other two read.
     */
    private Task adTaskChain() {
        return Task.Helper.INSTANCE.or(
                adShownTask(),
                Task.Helper.INSTANCE.and(
                        adStatusTask(),
                        adCachedTask(),
                        adShowTask()
                )
        );
    }

    /**
     * Runs the version check bound to this activity's lifecycle. The task calls back when the
     * check finishes or the update prompt is dismissed; the download callbacks only toggle
     * updating.
     */
    private Task updateTask() {
        return new Task() {
            @Override
            public void execute(Task.Callback callback) {
                VersionManager mVersionManager = new VersionManager();
                mVersionManager.checkUpdate(HomeWelcomeActivity.this, new VersionManager.View() {

                    @Override
                    public void onDownloadError() {
                        updating = true;
                    }

                    @Override
                    public void onUpdateDismissed() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onDownloadComplete() {
                        updating = false;
                    }

                    @Override
                    public void onDownloadProgress() {
                        updating = true;
                    }

                    @Override
                    public void onCheckFinished() {
                        callback.onSuccess();
                    }

                    @Override
                    public <T> LifecycleTransformer<T> bindToLifecycle() {
                        return HomeWelcomeActivity.this.bindToLifecycle();
                    }
                }, true);
            }
        };
    }

    /**
     * The base activity calls this once it is initialized, and the startup flow begins here.
     */
    @Override
    protected void onInitFinished() {
        showAgreementIfNeeded();
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.home_welcome_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // layoutInDisplayCutoutMode exists only from API 28, hence the version check; it lets the
        // window draw into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras fall back to false and null, and openMainBoard forwards both unchanged.
        isThirdParty = intent.getBooleanExtra("isThirdParty", false);
        uniqueIdent = intent.getStringExtra("uniqueIdent");

    }

    /**
     * Coming back from the settings screen, the ad browser or any other activity reruns the
     * consent and permission check, unless an update download is marked as running.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (updating) {
            return;
        }
        showAgreementIfNeeded();
    }

    /**
     * Finishing once the target activity opens removes the launch screen from the back stack.
     */
    @Override
    public void onArrival(Postcard postcard) {
        super.onArrival(postcard);
        finish();
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        super.onInterrupt(postcard);
        // Only navigations started by openMainBoard carry the "welcome" action. A "relogin" reason
        // opens the login screen, "login_failure" opens the login failure screen, and any other
        // reason leaves the activity as it is.
        if ("welcome".equals(postcard.getAction()) && "relogin".equals(interruptReason(postcard))) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.home_slide_in_from_right, R.anim.home_slide_out_to_left);
            Postcard postcard2 = ARouter.getInstance().build("/login/loginActivity");
            postcard2.withOptionsCompat(compat);
            // withFlags replaces the flag set and addFlags adds to it, so both flags end up set,
            // and clearing the task only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Passing this activity as the callback again means onArrival finishes it when the
            // login screen opens.
            postcard2.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            postcard2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard2.navigation(this, this);
        } else if ("welcome".equals(postcard.getAction()) && "login_failure".equals(interruptReason(postcard))) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.home_slide_in_from_right, R.anim.home_slide_out_to_left);
            Postcard postcard2 = ARouter.getInstance().build("/login/loginFailureActivity");
            postcard2.withOptionsCompat(compat);
            postcard2.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            postcard2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard2.navigation(this, this);
        }
    }

    // The interceptor interrupts with a Throwable whose message is the reason; ARouter keeps it as the tag.
    private static String interruptReason(Postcard postcard) {
        return postcard.getTag() instanceof Throwable ? ((Throwable) postcard.getTag()).getMessage() : null;
    }

    /**
     * A route with no registered target ends the app rather than leaving the user on the launch
     * screen.
     */
    @Override
    public void onLost(Postcard postcard) {
        super.onLost(postcard);
        AppUtils.exitApp();
    }

    // Runs the tasks one after another; failures are collected as suppressed exceptions
    // and reported once all tasks have finished.
    public static class Queue implements Task {
        private final Task[] tasks;

        public Queue(Task... tasks) {
            this.tasks = tasks;
        }

        @Override
        public void execute(Callback callback) {
            // A fresh index and error holder on each execute call keep separate runs of the same
            // Queue from sharing progress.
            runNext(new AtomicInteger(0), new Throwable(), callback);
        }

        /**
         * The AtomicInteger indexes into tasks, and the Throwable collects each failure as a
         * suppressed exception. A task's callback re-enters runNext, so the queue advances only
         * when a task calls back, and each task must call back exactly once. With no tasks or all
         * successes, onSuccess is called; with tasks [ok, fail, ok], the holder carries one
         * suppressed error and onError is called after the third task.
         */
        private void runNext(AtomicInteger atomicInteger, Throwable error, Callback callback) {
            if (atomicInteger.get() < tasks.length) {
                tasks[atomicInteger.getAndIncrement()].execute(new Callback() {
                    @Override
                    public void onSuccess() {
                        runNext(atomicInteger, error, callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        error.addSuppressed(throwable);
                        runNext(atomicInteger, error, callback);
                    }
                });
            } else {
                if (error.getSuppressed().length == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        }
    }

    /**
     * Clickable span for the two titles in the consent text. It draws them in its own color
     * without the default underline and forwards clicks to the listener set after construction.
     */
    static class AgreementSpan extends ClickableSpan {
        private Context context;
        private ItemClickListener listener;

        AgreementSpan(Context context) {
            this.context = context;
        }

        void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // A span whose listener was never set ignores clicks.
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.home_color_ff3200));
            ds.setUnderlineText(false);
        }

        public interface ItemClickListener {
            void onClick();
        }
    }
}
