/*
 * Stand-in for com.taobao.sophix.SophixApplication from the Aliyun Sophix hot-fix SDK, which is
 * served only by Aliyun's own repository (not by the build's registry). Like the real one, it
 * starts the Application named by @SophixEntry behind itself.
 */
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    /** The Application named by @SophixEntry, or null when the class carries none. */
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SophixEntry entry = getClass().getAnnotation(SophixEntry.class);
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.value().getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start " + entry.value().getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            return;
        }
        registerActivityLifecycleCallbacks(new Forwarder());
        realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    /** The callbacks the real Application has registered on itself, read at each event. */
    private Object[] realCallbacks() {
        try {
            Method collect = Application.class.getDeclaredMethod("collectActivityLifecycleCallbacks");
            collect.setAccessible(true);
            Object[] callbacks = (Object[]) collect.invoke(realApplication);
            return callbacks != null ? callbacks : new Object[0];
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read activity lifecycle callbacks", e);
        }
    }

    /** Replays this (framework-facing) Application's activity events on the real one's callbacks. */
    private final class Forwarder implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Object c : realCallbacks()) {
                ((ActivityLifecycleCallbacks) c).onActivityDestroyed(activity);
            }
        }
    }
}
