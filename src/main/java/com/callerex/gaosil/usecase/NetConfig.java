/*
 * Holds a mutable base URL on one process-wide instance, created on the first getInstance call
 * through the holder class.
 */
package com.callerex.gaosil.usecase;

public class NetConfig {

    private static class InstanceHolder {
        public static NetConfig instance = new NetConfig();
    }

    public static NetConfig getInstance() {
        return InstanceHolder.instance;
    }

    public String baseUrl = "https://api.example";
}
