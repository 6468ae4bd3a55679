/*
 * Token and room id that IAPISSLive.getTokenWithResourceId returns for a resource id.
 */
package com.alrolia.course.bean.api.live.ss;

import androidx.annotation.Keep;

@Keep
public class GetTokenWithResourceId {
    public String token;

    public String roomid;
}
