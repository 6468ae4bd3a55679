/*
 * An eagerly created singleton that holds the request paths whose responses HttpTokenInterceptor
 * does not inspect for an expired token.
 */
package com.alrolia.login.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:手机号登录拦截器白名单
 */
public class LoginInterceptorWhiteList {
    private static LoginInterceptorWhiteList instance = new LoginInterceptorWhiteList();
    private static List<String> whitePaths;

    private LoginInterceptorWhiteList() {
        whitePaths = new ArrayList<>();
        // Entries must match the request's full URI path, including the leading slash, because the
        // interceptor checks them with contains against that path.
        whitePaths.add("/login/createImgCode");
    }

    public static LoginInterceptorWhiteList getInstance() {
        return instance;
    }

    public List<String> getWhitePaths() {
        return whitePaths;
    }
}
