package com.alrolia.utils;

import java.util.List;

/**
 * The outcome of one permission request: either every permission is granted, or the denied ones
 * are listed.
 */
public interface RequestPermissionsListener {
    void onGranted();

    void onDenied(List<Permission> denied);
}
