/*
 * Live-room details returned by IAPISSLive.getLiveInfo: a numeric state and supporter type, plus a
 * supporter configuration. That configuration, wrapped in the project's JsonTo, has an MQTT part
 * with broker connection and topic settings and a room part with room and conference identifiers.
 * The identifier, time and referer fields are typed Object, so their JSON form is left open.
 */
package com.alrolia.course.bean.live.room;

import androidx.annotation.Keep;

import com.alrolia.enhance.gson.JsonTo;

@Keep
public class LiveInfo {
    public Object id;

    public Object beginAt;

    public Object expireAt;

    public int state;

    public int supporterType;

    public JsonTo<SupporterConf> supporterConf;

    public Object referer;

    public Object refererParams;

    @Keep
    public static class SupporterConf {
        public MQTTINFOBean MQTT_INFO;

        public SSROOMINFOBean SSROOM_INFO;

        @Keep
        public static class MQTTINFOBean {
            public String host;

            public String account;

            public String deviceId;

            public String subscribeTopic;

            public String publishTopic;

            public String clientId;

            public String groupId;

            public String parentTopic;
        }

        @Keep
        public static class SSROOMINFOBean {
            public String ssRoomId;

            public String confNo;
        }
    }
}
