package com.alrolia.home.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Files the home screens keep in the app's private storage.
 */
public class Storages {

    public static File getFile(String name) {
        return new File(Utils.getApp().getFilesDir(), name);
    }
}
