/*
 * Describes a live lesson: id, state, time window as text, referer data, a supporter type, and a
 * supporter configuration stored as a JSON string. On every call, getSupporterConf parses that
 * string with Gson into SupporterConfVO, which holds the MQTT, live and recording sections. The
 * outer class's String getters return an empty string for null. The MqttInfoVO and RecordInfoVO
 * getters return raw values that may be null.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;
import com.google.gson.Gson;

@Keep
public class CourseLiveInfoVO extends CommonBaseVO {

    private int id;
    private int state;

    private int supporterType;
    private String beginAt;
    private String expireAt;
    private String referer;
    private String refererParams;
    /**
     * Starts as an empty string rather than null when the object is created through its
     * constructor.
     */
    private String supporterConf = "";

    public String getBeginAt() {
        return beginAt == null ? "" : beginAt;
    }

    public String getExpireAt() {
        return expireAt == null ? "" : expireAt;
    }

    public int getId() {
        return id;
    }

    public String getReferer() {
        return referer == null ? "" : referer;
    }

    public String getRefererParams() {
        return refererParams == null ? "" : refererParams;
    }

    public int getState() {
        return state;
    }

    // supporterConf 为 JSON 字符串，取用时再解析
    public SupporterConfVO getSupporterConf() {
        // Null is mapped to an empty string before parsing. Gson returns null for empty input, so
        // this getter can return null and callers must check the result.
        String jsonStr = supporterConf == null ? "" : supporterConf;
        // Each call creates a new Gson and a new SupporterConfVO. Changes made through the setters
        // of a returned section are therefore lost on the next call. Malformed JSON makes Gson
        // throw JsonSyntaxException.
        return new Gson().fromJson(jsonStr, SupporterConfVO.class);
    }

    public int getSupporterType() {
        return supporterType;
    }

    @Keep
    public static class SupporterConfVO extends CommonBaseVO {

        private MqttInfoVO MQTT_INFO;
        private LiveInfoVO LIVE_INFO;
        private RecordInfoVO RECORD_INFO;

        public LiveInfoVO getLIVE_INFO() {
            return LIVE_INFO;
        }

        public MqttInfoVO getMQTT_INFO() {
            return MQTT_INFO;
        }

        public RecordInfoVO getRECORD_INFO() {
            return RECORD_INFO;
        }
    }

    @Keep
    public static class MqttInfoVO extends CommonBaseVO {

        private String account;
        private String clientId;
        private String deviceId;
        private String groupId;
        private String host;
        private String parentTopic;
        private String publishTopic;
        private String subscribeTopic;

        public String getAccount() {
            return account;
        }

        public String getClientId() {
            return clientId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getHost() {
            return host;
        }

        public String getParentTopic() {
            return parentTopic;
        }

        public String getPublishTopic() {
            return publishTopic;
        }

        public String getSubscribeTopic() {
            return subscribeTopic;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setParentTopic(String parentTopic) {
            this.parentTopic = parentTopic;
        }

        public void setPublishTopic(String publishTopic) {
            this.publishTopic = publishTopic;
        }

        public void setSubscribeTopic(String subscribeTopic) {
            this.subscribeTopic = subscribeTopic;
        }
    }

    @Keep
    public static class LiveInfoVO extends CommonBaseVO {

        private int channel;
        /**
         * Read by getAgoraAppId, which returns an empty string when the key is absent; channel
         * defaults to zero.
         */
        private String AGORA_APP_ID;

        public String getAgoraAppId() {
            return AGORA_APP_ID == null ? "" : AGORA_APP_ID;
        }

        public int getChannel() {
            return channel;
        }
    }

    @Keep
    public static class RecordInfoVO extends CommonBaseVO {

        /**
         * Matched by name when parsed; its getter has no null fallback.
         */
        private String stream_addr;

        public String getStream_addr() {
            return stream_addr;
        }

        public void setStream_addr(String stream_addr) {
            this.stream_addr = stream_addr;
        }
    }
}
