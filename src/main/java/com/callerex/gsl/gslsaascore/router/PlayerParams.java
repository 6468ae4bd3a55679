package com.callerex.gsl.gslsaascore.router;

import java.io.Serializable;

/**
 * Playbacks handed to GslPlayerActivity: roomIds[i] holds playbackIds[i].
 */
public class PlayerParams implements Serializable {
    public String token = "";
    public String[] roomIds;
    public String[] playbackIds;
    public String playerTitle = "";
}
