/*
 * Stand-in for com.taobao.sophix.SophixManager from the Aliyun Sophix hot-fix SDK, which is served
 * only by Aliyun's own repository (not by the build's registry). No patch server exists for this
 * build, so a query always reports "no patch" to the listener.
 */
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public final class SophixManager {

    private static final String TAG = "SophixManager";

    /** Patch loaded. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** The server has no newer patch for this app version. */
    public static final int CODE_REQ_NOUPDATE = 6;
    /** A patch was loaded that only takes effect after a restart. */
    public static final int CODE_LOAD_RELAUNCH = 12;
    /** Query made before initialize(). */
    public static final int CODE_REQ_NOT_INITIALIZED = 13;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private final List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** Null values mean "read from the manifest meta-data", as with the real SDK. */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("setContext must be called before initialize");
        }
        initialized = true;
        Log.i(TAG, "initialized: version=" + appVersion + " tags=" + tags);
    }

    /**
     * Asks for a newer patch. There is no patch server, so the listener hears
     * {@link #CODE_REQ_NOUPDATE} (or {@link #CODE_REQ_NOT_INITIALIZED} before initialize()).
     */
    public void queryAndLoadNewPatch() {
        PatchLoadStatusListener l = listener;
        if (!initialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize");
            if (l != null) {
                l.onLoad(0, CODE_REQ_NOT_INITIALIZED, "not initialized", 0);
            }
            return;
        }
        Log.i(TAG, "no patch available for version " + appVersion);
        if (l != null) {
            l.onLoad(0, CODE_REQ_NOUPDATE, "no patch for version " + appVersion, 0);
        }
    }
}
