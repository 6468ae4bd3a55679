package com.alrolia.utils;

import android.Manifest;

/**
 * A runtime permission with the words shown to the user: label names what it is for, and
 * description says what it allows. toString() gives the label.
 */
public class Permission {
    /** The manifest name, such as android.permission.CAMERA. */
    public final String name;
    public final String label;
    public final String description;

    public Permission(String name, String label, String description) {
        this.name = name;
        this.label = label;
        this.description = description;
    }

    public static Permission camera(String label) {
        return new Permission(Manifest.permission.CAMERA, label, "使用相机拍照");
    }

    public static Permission storage(String label) {
        return new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, label, "读写手机存储");
    }

    @Override
    public String toString() {
        return label;
    }
}
