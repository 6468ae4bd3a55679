/*
 * Holds an account's token, mobile and name behind getters only, so just reflection or
 * deserialization sets them; @Keep stops code shrinking from renaming the fields.
 */
package com.alrolia.ajzbase.bean;

import androidx.annotation.Keep;

/**
 * The account fields every login returns; Gson fills them.
 */
@Keep
public class AccountBaseInfoVO extends CommonBaseVO {
    private static final long serialVersionUID = 1L;

    private String token;
    private String mobile;
    private String name;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
