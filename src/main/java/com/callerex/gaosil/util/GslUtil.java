/*
 * Joins a map into a GET query string with raw keys and UTF-8 URL-encoded values.
 */
package com.callerex.gaosil.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GslUtil {

    /**
     * 将map组装成URL参数字符串，key部分不会编码
     * @return 组装的GET方式参数字符串，结尾携带&符号
     */
    public static String buildQueryString(Map<String, String> params){
        StringBuilder paramStr = new StringBuilder();
        if(params.size() > 0){
            // Pairs follow the map's own iteration order and every pair ends with &: with
            // insertion order, {a: "x y", b: ""} gives a=x+y&b=&, and an empty map gives an empty
            // string.
            for (String key: params.keySet()){
                paramStr.append(key).append("=");
                if(TextUtils.isEmpty(params.get(key))){
                    paramStr.append("&");
                }else {
                    String value = params.get(key);
                    // If encoding throws, the raw value is appended instead.
                    try {
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    paramStr.append(value).append("&");
                }
            }
        }
        return paramStr.toString();
    }
}
