/*
 * Stand-in for com.taobao.sophix.SophixEntry from the Aliyun Sophix hot-fix SDK, which is served
 * only by Aliyun's own repository (not by the build's registry).
 */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placed on a {@link SophixApplication} subclass to name the real Application it starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
