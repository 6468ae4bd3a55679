/*
 * Wires app-wide services into one shared instance that a lazily loaded holder class keeps. init
 * stores the Application, configureKeys stores the reporter keys, and initialize then sets up
 * routing for every process. In the main process only, initialize also sets request version
 * headers, loggers, the uncaught-crash handler, the RxJava error hook and the analytics reporters.
 * reportUser later pushes user identity to two of those reporters, so the expected call order is
 * init, configureKeys, initialize, then reportUser.
 */
package com.alrolia.ajzbase.application;

import android.app.Application;
import android.content.Context;

import com.alrolia.ajzbase.utils.ManifestUtils;
import com.alrolia.ajzbase.utils.crash.handler.AJZCrashHandler;
import com.alrolia.ajzbase.utils.crash.handler.AntiCrashHandler;
import com.alrolia.ajzbase.utils.crash.handler.CrashHandler;
import com.alrolia.ajzbase.utils.crash.handler.ICrashHandler;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.network.API;
import com.alrolia.report.BaiDuReporter;
import com.alrolia.report.FlurryReporter;
import com.alrolia.report.MixPanelReporter;
import com.alrolia.report.Report;
import com.alrolia.report.ReporterManager;
import com.alrolia.utils.Logger;
import com.alrolia.utils.logger.printer.LogcatLoggerPrinter;
import com.alrolia.utils.logger.printer.StoreLoggerPrinter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静态内部类实现的单例类
 */

public class AJZBaseApplication {

    /**
     * Set by init; every later setup step reads it, so init has to run before initialize.
     */
    private Application application;
    private FlurryReporter flurryReporter;
    private MixPanelReporter mixPanelReporter;
    private BaiDuReporter baiDuReporter;

    /**
     * The keys are read only in initReporters, so calling configureKeys after initialize leaves
     * the reporters built with the earlier, possibly null, values.
     */
    private String flurryKey;
    private String mixPanelToken;
    private String baiDuKey;

    public static void init(Application application) {
        AJZBaseApplication.getInstance().setApplication(application);
    }

    public static AJZBaseApplication getInstance() {
        return AJZStaticBaseApp.instance;
    }

    private void initRouter() {
        ARouter.init(application);
    }

    /**
     * All four API groups get the same version header, so each request sent through them carries
     * the app's version name.
     */
    private void setApiVersions() {
        API.LOGIN.addHeader("version", AppUtils.getAppVersionName());
        API.BUSINESS.addHeader("version", AppUtils.getAppVersionName());
        API.SSBUSINESS.addHeader("version", AppUtils.getAppVersionName());
        API.DATA.addHeader("version", AppUtils.getAppVersionName());
    }

    private void initCrashHandler() {
        ICrashHandler handler;
        // Mode 1 picks AJZCrashHandler and mode 2 picks AntiCrashHandler; any other stored value,
        // for example 0, passes null to install.
        switch (DeveloperSP.getUncaughtCrashHandlerMode()) {
            case 1:
                handler = new AJZCrashHandler();
                break;
            case 2:
                handler = new AntiCrashHandler();
                break;
            default:
                handler = null;
                break;
        }
        CrashHandler.install(handler);
    }

    private void initLogger() {
        Logger.INSTANCE.addPrinter(new LogcatLoggerPrinter());
        // If the store printer cannot be built, the exception is only printed and logging
        // continues through the logcat printer alone.
        try {
            StoreLoggerPrinter loggerPrinter = new StoreLoggerPrinter(application);
            Logger.INSTANCE.addPrinter(loggerPrinter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each reporter is kept in a field as well as being registered with the manager, because
     * reportUser later calls the MixPanel and BaiDu reporters directly.
     */
    private void initReporters() {
        String channel = ManifestUtils.getMetaData("AJZ_CHANNEL");
        flurryReporter = new FlurryReporter(application, flurryKey, false);
        mixPanelReporter = new MixPanelReporter(application, mixPanelToken);
        baiDuReporter = new BaiDuReporter(application, channel, baiDuKey, false);
        ReporterManager.INSTANCE.addReporter(flurryReporter);
        ReporterManager.INSTANCE.addReporter(mixPanelReporter);
        ReporterManager.INSTANCE.addReporter(baiDuReporter);
    }

    private void initRxJavaErrorHandler() {
        // Replaces RxJava's global error hook, so errors that RxJava cannot deliver to a
        // subscriber are both reported and logged here.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Report.INSTANCE.reportThrowable(throwable);
                Logger.logThrowable(throwable);
            }
        });
    }


    private void setApplication(Application application) {
        this.application = application;
    }

    /**
     * The same userName is written under three property names, and these are registered as super
     * properties before the user is identified by userId.
     */
    private void reportUserInfo(String userId, String userName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("User_mobile", userName);
            jsonObject.put("User_name", userName);
            jsonObject.put("name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixPanelReporter.registerSuperProperties(jsonObject);
        mixPanelReporter.identifyUser(userId);
    }

    /**
     * 空实现，子类可覆写
     */
    public void attach(Context context) {

    }

    /**
     * Router and utils are set up in every process, but the early return keeps the other processes
     * from creating loggers, crash handlers and reporters, so those fields stay null there.
     */
    public void initialize() {
        initRouter();
        Utils.init(application);
        //只在主进程中进行初始化
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        setApiVersions();
        initLogger();
        initCrashHandler();
        initRxJavaErrorHandler();
        initReporters();
    }


    private void reportToBaiDu(String userId, String userName) {
        baiDuReporter.setUserId(userId);
    }


    /**
     * 配置 Flurry mixPanel baidu 统计的key
     */
    public void configureKeys(String flurryKey, String mixPanelToken, String baiDuKey) {
        this.flurryKey = flurryKey;
        this.mixPanelToken = mixPanelToken;
        this.baiDuKey = baiDuKey;
    }

    /**
     * 上报用户信息用于统计
     */
    public void reportUser(String userId, String userName) {
        // Requires initialize to have run in the main process first, because the reporter fields
        // used here are null until initReporters runs.
        reportUserInfo(userId, userName);
        reportToBaiDu(userId, userName);
    }

    /**
     * The holder class is loaded on the first getInstance call, and Java class initialization
     * creates the single instance exactly once, even across threads.
     */
    private static class AJZStaticBaseApp {
        private static AJZBaseApplication instance = new AJZBaseApplication();
    }
}
