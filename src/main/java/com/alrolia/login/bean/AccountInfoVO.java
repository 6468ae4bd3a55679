/*
 * Holds the account data returned after login, adding a password flag, an agency id and a last
 * time to the base account info. @Keep stops shrinking from removing the fields that are filled by
 * reflection.
 */
package com.alrolia.login.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.AccountBaseInfoVO;

/**
 * Description:存储用户登录后返回的信息
 */
@Keep
public class AccountInfoVO extends AccountBaseInfoVO {

    private boolean hasPassword; //是否设置密码：true->是，false->否

    private int     agencyId;

    private String lastTime;

    public int getAgencyId() {
        return agencyId;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    /**
     * Returns an empty string instead of null, so callers can use the value without a null check.
     */
    public String getLastTime() {
        return null == lastTime ? "" : lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
