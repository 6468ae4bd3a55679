/*
 * Application stub that brings up the Sophix hot-fix SDK before the real application class named
 * in SophixEntry runs. attachBaseContext configures the manager with the app version and a channel
 * tag and then initializes it. onCreate then asks the manager to query for a newer patch and load
 * it. The channel is read from manifest meta-data, and a patch-load status callback records when a
 * loaded patch needs a restart.
 */
package com.alrolia.ajzbase.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * SOPHIX Application类，集中做热修复相关的初始化操作
 */

@SophixEntry(AJZApplication.class)
public class SophixStubApplication extends SophixApplication {

    private final static String TAG = SophixStubApplication.class.getSimpleName();  // 指定TAG

    /**
     * 获取渠道
     *
     * @return 渠道名称
     */
    private String getChannel() {
        // A failed lookup, missing meta-data, or an empty AJZ_CHANNEL value all fall through to
        // the fixed "demoapp" channel.
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                if (null != applicationInfo.metaData) {
                    String channel = applicationInfo.metaData.getString("AJZ_CHANNEL");
                    if (!TextUtils.isEmpty(channel)) {
                        return channel;
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return "demoapp";
    }

    /**
     * SDK初始化
     */
    private void initSophix() {
        // If the package lookup throws, the version stays "0.0.0" and tags stays empty, because
        // the channel tag is added only after the version is read.
        String appVersion = "0.0.0";
        List<String> tags = new ArrayList<>();
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
            tags.add(getChannel());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        final SophixManager instance = SophixManager.getInstance();
        // Setup runs inside attachBaseContext, so the manager is configured and initialized before
        // onCreate queries for patches.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null) // 设置密钥属性
                .setTags(tags) // 给补丁打标签
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 1：补丁加载成功；12：需重启生效
                        if (1 == code) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (12 == code) {
                            // For code 12 the callback only saves isKillApp as true in the private
                            // prefs_name file and does not restart the process itself; codes other
                            // than 1 and 12 are ignored.
                            SharedPreferences prefs = getSharedPreferences("prefs_name", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("isKillApp", true);
                            editor.apply();
                        }
                    }
                });
        instance.initialize();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Relies on the manager having been initialized in attachBaseContext, which runs before
        // onCreate.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
