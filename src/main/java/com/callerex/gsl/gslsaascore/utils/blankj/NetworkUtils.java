/*
 * Mirrors blankj's network types, giving each a fixed int.
 */
package com.callerex.gsl.gslsaascore.utils.blankj;

/**
 * blankj's network type with the number the rooms send in NET_STATUS_CHANGED ("status").
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET(6),
        NETWORK_WIFI(1),
        NETWORK_5G(5),
        NETWORK_4G(4),
        NETWORK_3G(3),
        NETWORK_2G(2),
        NETWORK_UNKNOWN(-1),
        NETWORK_NO(0);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }

        static NetworkType of(com.blankj.utilcode.util.NetworkUtils.NetworkType type) {
            // Matching is by constant name, so each blankj constant needs a same-named constant
            // here; valueOf throws IllegalArgumentException otherwise.
            return valueOf(type.name());
        }
    }

    public static NetworkType getNetworkType() {
        return NetworkType.of(com.blankj.utilcode.util.NetworkUtils.getNetworkType());
    }
}
