// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
