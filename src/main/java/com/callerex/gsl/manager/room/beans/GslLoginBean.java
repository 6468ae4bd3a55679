/*
 * token has no setter, so only reflection fills it; otherwise it is null.
 */
package com.callerex.gsl.manager.room.beans;

/**
 * room/login 的返回数据，只用到 token（之后每个请求都带上）
 */
public class GslLoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
