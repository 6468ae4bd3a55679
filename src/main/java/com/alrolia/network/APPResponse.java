/*
 * Envelope for a backend reply, filled by Gson from JSON with a numeric code, a payload and two
 * text fields; clearData lets the business interceptor drop the payload of a failed reply.
 */
package com.alrolia.network;

import com.alrolia.annotation.KeepFields;
import com.google.gson.Gson;

@KeepFields
public final class APPResponse<T> {
    public void clearData() {
        data = null;
    }

    private int code;
    private T data;
    private String desc;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
