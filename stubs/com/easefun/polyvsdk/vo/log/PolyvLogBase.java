// Stand-in for PolyvLogBase of the Polyv VOD SDK (net.polyv.android:polyvPlayer, formerly com.easefun.polyv:polyvPlayer), written for this project: the SDK is not served by the build's registry.
package com.easefun.polyvsdk.vo.log;

/** The SDK's base of its log records: the fields its subclasses set. */
public class PolyvLogBase {
    protected String time;
    protected String event;

    public PolyvLogBase() {
    }
}
