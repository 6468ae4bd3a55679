package com.callerex.gsl.gslsaascore.player.record;

import android.app.Activity;
import android.os.Bundle;

import com.callerex.gaosil.recordplayer.view.GslHybridPlayView;
import com.callerex.gaosil.recordplayer.view.model.GslHybridDataSource;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;

/**
 * 回放页: plays an ended older-room class from the data source the router hands over (extra
 * {@link GslRouterActivity#RECORD_PLAYER_PARAMS}). Without one the screen closes.
 */
public class GslRecordPlayerActivity extends Activity {

    private GslHybridPlayView playView;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GslHybridDataSource dataSource = (GslHybridDataSource) getIntent().getSerializableExtra(GslRouterActivity.RECORD_PLAYER_PARAMS);
        if (dataSource == null) {
            finish();
            return;
        }
        setContentView(R.layout.gsl_record_player_activity);
        playView = findViewById(R.id.gsl_record_player_view);
        playView.setDataSource(dataSource);
        playView.setRoominfo(dataSource.title);
        // Opening the player goes fullscreen and connects the playback signal page.
        playView.start();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (started) {
            playView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (started) {
            playView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (started) {
            playView.release();
        }
    }
}
