// Stand-in for IPolyvOnVideoStatusListener of the Polyv VOD SDK (net.polyv.android:polyvPlayer, formerly com.easefun.polyv:polyvPlayer), written for this project: the SDK is not served by the build's registry.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int statusCode);
}
