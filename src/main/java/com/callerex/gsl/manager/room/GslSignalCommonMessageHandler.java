/*
 * Parses raw signal text into a GslSignalMessage with the shared Gson instance, and does nothing
 * when a message is delivered.
 */
package com.callerex.gsl.manager.room;

import com.callerex.gsl.common.util.GsonKtKt;
import com.callerex.gsl.manager.signal.GslSignalMessage;
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler;

public class GslSignalCommonMessageHandler implements IGslSignalMessageHandler {
    @Override
    public GslSignalMessage<?> parseMessage(String message) {
        // Only the raw class is given, so Gson cannot know the payload's generic type.
        return GsonKtKt.getGson().fromJson(message, GslSignalMessage.class);
    }

    @Override
    public void onMessage(GslSignalMessage msg) {
    }
}
