package com.callerex.gsl.gslsaascore.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.PlayerParams;

/**
 * Whiteboard-video playback screen. The router only opens it from dead code (checkPlayback,
 * mockPlayerData), so it just names the playbacks it was given.
 */
public class GslPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerParams params = (PlayerParams) getIntent().getSerializableExtra(GslRouterActivity.PLAYER_PARAMS);
        if (params == null || params.playbackIds == null) {
            finish();
            return;
        }
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(params.playerTitle + " (" + params.playbackIds.length + ")");
        setContentView(title);
    }
}
