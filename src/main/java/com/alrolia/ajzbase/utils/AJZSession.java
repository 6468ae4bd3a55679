/*
 * Holds the logged-in account in a static field and mirrors its token, mobile and username into
 * SessionSP. saveSession fills both and reports the user to the application. getToken and
 * getMobile read the in-memory account first and fall back to the stored values, which still exist
 * after the static field is lost. clearSession drops the in-memory account and the stored token
 * and username.
 */
package com.alrolia.ajzbase.utils;

import android.content.Context;

import com.alrolia.ajzbase.application.AJZBaseApplication;
import com.alrolia.ajzbase.bean.AccountBaseInfoVO;
import com.alrolia.ajzbase.utils.sp.SessionSP;
import com.blankj.utilcode.util.SPUtils;

/**
 * 会话管理类
 */
public class AJZSession {

    /**
     * 当前用户账户信息
     */

    private static AccountBaseInfoVO currentAccount;

    /**
     * 保存账户信息
     *
     * @param accountInfo 登录后返回的账户基本信息
     */
    public static void saveSession(AccountBaseInfoVO accountInfo) {
        // accountInfo must not be null, because its getters are called right after this
        // assignment.
        currentAccount = accountInfo;

        //保存token
        SessionSP.setToken(accountInfo.getToken());
        SessionSP.setMobile(accountInfo.getMobile());
        SessionSP.setUsername(accountInfo.getName());
        AJZBaseApplication.getInstance().reportUser(accountInfo.getMobile(), accountInfo.getName());
    }

    /**
     * 获取当前用户 token
     *
     * @return String token string
     */
    public static String getToken() {
        if (currentAccount != null) {
            return currentAccount.getToken();
        }
        return SessionSP.getToken();
    }

    /**
     * 清空保存的用户信息
     */
    public static void clearSession() {
        // The stored mobile is not cleared, so getMobile still returns it after this call. The
        // has_complete key in the prefs_name file is removed as well.
        currentAccount = null;
        SessionSP.setToken(null);
        SessionSP.setUsername(null);
        SPUtils.getInstance("prefs_name", Context.MODE_PRIVATE)
                .remove("has_complete");
    }

    public static String getMobile() {
        if (currentAccount != null) {
            return currentAccount.getMobile();
        }
        return SessionSP.getMobile();
    }
}
