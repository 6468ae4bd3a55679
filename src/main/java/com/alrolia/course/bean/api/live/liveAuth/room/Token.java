/*
 * Username and password pair that IAPISSLive.getSsLiveRoomToken returns wrapped in JsonTo.
 */
package com.alrolia.course.bean.api.live.liveAuth.room;

import androidx.annotation.Keep;

@Keep
public class Token {
    public String username;
    public String password;
}
