/*
 * Exception carrying the missing permissions in two newline-joined forms, built by the helpers
 * below and passed to the retry exception's constructor.
 */
package com.alrolia.base;

import com.alrolia.APPRetryException;
import com.alrolia.utils.Permission;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class PermissionException extends APPRetryException {

    public PermissionException(List<Permission> list) {
        super(formatPermissionDetails(list), formatPermissionNames(list));
    }

    private static String formatPermissionDetails(List<Permission> list) {
        // Each permission's text is followed by its description in parentheses, so two permissions
        // give A(descA) and B(descB) on separate lines.
        return CollectionsKt.joinToString(list, "\n", "", "", -1, "", new Function1<Permission, CharSequence>() {
            @Override
            public CharSequence invoke(Permission it) {
                return it + "(" + it.description + ")";
            }
        });
    }

    private static String formatPermissionNames(List<Permission> list) {
        // A null transform uses each permission's string form.
        return CollectionsKt.joinToString(list, "\n", "", "", -1, "", null);
    }
}
