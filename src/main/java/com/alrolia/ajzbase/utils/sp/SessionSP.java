/*
 * Persists the session's mobile, token and username in the AJZ_SESSION_SP preferences file.
 * AJZSession reads these values when it holds no account in memory.
 */
package com.alrolia.ajzbase.utils.sp;

import com.blankj.utilcode.util.SPUtils;

/**
 * 会话存储
 * Session相关数据保存到SharePreferences中
 */
public class SessionSP {


    /**
     * The two-argument put used by each setter applies the write asynchronously.
     */
    public static void setMobile(String mobile) {
        SPUtils.getInstance("AJZ_SESSION_SP").put("MOBILE", mobile);
    }
    public static void setToken(String token) {
        SPUtils.getInstance("AJZ_SESSION_SP").put("TOKEN", token);
    }
    public static void setUsername(String username) {
        SPUtils.getInstance("AJZ_SESSION_SP").put("USERNAME", username);
    }

    public static String getMobile() {
        return SPUtils.getInstance("AJZ_SESSION_SP").getString("MOBILE");
    }

    public static String getToken() {
        return SPUtils.getInstance("AJZ_SESSION_SP").getString("TOKEN");
    }
}
