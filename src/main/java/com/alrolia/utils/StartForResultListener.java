package com.alrolia.utils;

import android.content.Intent;

/**
 * Receives the result of one activity started through StartForResultHelper.
 */
public interface StartForResultListener {
    void onResult(int resultCode, Intent data);
}
