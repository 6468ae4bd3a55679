/*
 * Holds three id and token pairs, named desktop, head and user. The outer getters may return null
 * when a pair is absent. The AuthVO getters return empty strings for missing values.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseLiveAuthVO extends CommonBaseVO {

    private AuthVO desktop;
    private AuthVO head;
    private AuthVO user;

    public AuthVO getDesktop() {
        return desktop;
    }

    public AuthVO getHead() {
        return head;
    }

    public AuthVO getUser() {
        return user;
    }

    @Keep
    public static class AuthVO extends CommonBaseVO {

        /**
         * 不为空的约束
         */
        private String id;
        private String token;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getToken() {
            return token == null ? "" : token;
        }
    }
}
