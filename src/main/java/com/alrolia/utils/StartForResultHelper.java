package com.alrolia.utils;

import android.content.Intent;
import android.util.SparseArray;

import com.alrolia.base.BaseActivity;

/**
 * Starts activities for a result with a listener instead of a request code: each start gets a
 * fresh code, and the result goes to that start's listener once.
 */
public class StartForResultHelper {
    private final BaseActivity activity;
    private final SparseArray<StartForResultListener> listeners = new SparseArray<>();

    public StartForResultHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void startActivityForResult(Intent intent, StartForResultListener listener) {
        int requestCode = RequestCodeFactory.generate();
        listeners.put(requestCode, listener);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return true if the request code came from {@link #startActivityForResult}; its listener
     * is then called and forgotten
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        StartForResultListener listener = listeners.get(requestCode);
        if (listener == null) {
            return false;
        }
        listeners.remove(requestCode);
        listener.onResult(resultCode, data);
        return true;
    }
}
