/*
 * Stand-in for com.taobao.sophix.listener.PatchLoadStatusListener from the Aliyun Sophix hot-fix
 * SDK, which is served only by Aliyun's own repository (not by the build's registry).
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    /**
     * @param mode               how the patch would be applied
     * @param code               result code (1 = loaded, 12 = needs a restart, see SophixManager)
     * @param info               human-readable description
     * @param handlePatchVersion patch version concerned (0 when there is none)
     */
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
