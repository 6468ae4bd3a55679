/*
 * Singleton that keeps native video views in step with a shared playback position. init stores the
 * views, the parsed stream list and the listener. syncPosition, called on each time update,
 * compares the position with each stream's window from startTime up to but not including endTime,
 * and starts, resyncs or stops that stream. Teacher streams use the fixed main and aux views,
 * while each student stream gets its own inflated layout in stuLayout, tagged so it can be found
 * again. playingKeys tracks which streams are running, and view work is posted to the activity's
 * UI thread.
 */
package com.callerex.gaosil.recordplayer.player.nativeplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callerex.gaosil.model.media_resource.CommonMediaResource;
import com.callerex.gaosil.player.view.GslVideoView;
import com.callerex.gaosil.recordplayer.GslHybridPlayerLog;
import com.callerex.gaosil.recordplayer.R;
import com.callerex.gaosil.recordplayer.player.webplayer.NativePlayerInfo;
import com.callerex.gaosil.recordplayer.player.webplayer.PlayerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativePlayerManager {
    GslVideoView mainVideoView;
    GslVideoView auxVideoView;
    ViewGroup stuLayout;
    NativePlayerEventListener eventListener;
    /**
     * Active players keyed as id_title_startTime. Student views are tagged separately as
     * id@startTime, with their title under a second tag.
     */
    List<String> playingKeys = new ArrayList<>();
    Activity activity;
    /**
     * Set by init; syncPosition reads its players list, so init must run before any position sync.
     */
    NativePlayerInfo playerInfo;

    public static NativePlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Starts every view, including the stuGslVideoView inside each student layout; each child of
     * stuLayout is cast to LinearLayout.
     */
    private void startPlayback() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainVideoView.setEnableParallelPlay(true);
                mainVideoView.start();
                auxVideoView.setEnableParallelPlay(true);
                auxVideoView.start();
                for (int i = 0; i < stuLayout.getChildCount(); i++) {
                    LinearLayout layout = (LinearLayout) stuLayout.getChildAt(i);
                    GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
                    gslVideoView.start();
                }
            }
        });
    }

    //清空正在播放的记录并释放所有播放器
    public void reset() {
        // Clearing the keys makes the next syncPosition treat every stream in range as new and set
        // it up again.
        if (this.playingKeys != null) {
            this.playingKeys.clear();
        }
        if (this.mainVideoView != null) {
            this.mainVideoView.release();
        }
        if (this.auxVideoView != null) {
            this.auxVideoView.release();
        }
        if (stuLayout != null) {
            for (int i = 0; i < stuLayout.getChildCount(); i++) {
                LinearLayout layout = (LinearLayout) stuLayout.getChildAt(i);
                GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
                if (gslVideoView != null) {
                    gslVideoView.release();
                }
            }
            // Student layouts are removed after release, so a restart inflates new ones.
            stuLayout.removeAllViews();
        }
    }

    public void start() {
        this.startPlayback();
    }

    public void init(Activity activity, NativePlayerInfo playerInfo, GslVideoView mainVideoView, ViewGroup vgStu, GslVideoView auxVideoView, NativePlayerEventListener eventListener) {
        this.mainVideoView = mainVideoView;
        this.stuLayout = vgStu;
        this.auxVideoView = auxVideoView;
        this.eventListener = eventListener;
        this.activity = activity;
        this.playerInfo = playerInfo;
        // onReady is called synchronously on the caller's thread; no stream starts until
        // syncPosition runs.
        eventListener.onReady();

    }

    /**
     * The view tag id@startTime and the title tag let removeStuView and syncPlayback find this view
     * later.
     */
    private void addStuView(PlayerInfo playerInfo, int position) {
        // Inflated without a parent, so the layout gets params only after addView; the sizing is
        // posted so it runs after addView and after stuLayout is measured.
        final LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gsl_record_player_stu_layout, null);
        GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
        layout.setTag(playerInfo.id + "@" + playerInfo.startTime);
        layout.setTag(R.id.stuGslVideoView, playerInfo.title);
        setupVideo(gslVideoView, playerInfo, position);
        stuLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                // The value named height is stuLayout's width divided by 6 and is used as the
                // width, with three quarters of it as the height. Example: a width of 1200 gives
                // 200 by 150. The cast assumes stuLayout is a LinearLayout.
                int sw = stuLayout.getMeasuredWidth();
                int height = sw / 6;
                layoutParams.width = height;
                layoutParams.height = height * 3 / 4;
                layout.setLayoutParams(layoutParams);
            }
        });
        stuLayout.addView(layout);
        stuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null checks let pause run before init; student layouts without stuGslVideoView are skipped.
     */
    public void pause() {
        if (this.mainVideoView != null) {
            this.mainVideoView.pause();
        }
        if (this.auxVideoView != null) {
            this.auxVideoView.pause();
        }
        if (stuLayout != null) {
            for (int i = 0; i < stuLayout.getChildCount(); i++) {
                LinearLayout layout = (LinearLayout) stuLayout.getChildAt(i);
                GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
                if (gslVideoView != null) {
                    gslVideoView.pause();
                }
            }
        }
    }

    private void removeStuView(PlayerInfo playerInfo) {
        // Walks backwards so removing a child does not shift the ones still to be checked; both
        // the id@startTime tag and the title tag must match.
        for (int i = stuLayout.getChildCount() - 1; i >= 0; --i) {
            String key = playerInfo.id + "@" + playerInfo.startTime;
            LinearLayout layout = (LinearLayout) stuLayout.getChildAt(i);
            if (key.equals(layout.getTag()) && Objects.equals(playerInfo.title, layout.getTag(R.id.stuGslVideoView))) {
                GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
                gslVideoView.release();
                stuLayout.removeView(layout);
            }
        }
    }

    public void syncPosition(long position) {
        for (int i = 0; i < this.playerInfo.players.size(); i++) {
            final PlayerInfo playerInfo = this.playerInfo.players.get(i);
            String key = playerInfo.id + "_" + playerInfo.title + "_" + playerInfo.startTime;
            // A window includes startTime and excludes endTime.
            if (position >= playerInfo.startTime && position < playerInfo.endTime) {
                // The key is recorded before startPlayer runs, even when startPlayer finds no view
                // for the role or title.
                if (!playingKeys.contains(key)) {
                    playingKeys.add(key);
                    // Offset into the stream, narrowed to int. Example: startTime 3000 and
                    // position 8000 start the stream 5000 in.
                    int offset = (int) (position - playerInfo.startTime);
                    startPlayer(playerInfo, offset);
                } else {
                    this.syncPlayback(position, playerInfo);
                }
            } else {
                // remove returns true only for a running stream, so leaving a window stops its
                // player once.
                if (playingKeys.remove(key)) {
                    stopPlayer(playerInfo);
                }
            }
        }
    }

    public void onSeek(long position) {
    }

    /**
     * 正在播放的播放器播放进度和当前时间不一致，重置进度
     */

    private void syncPlayback(final long position, final PlayerInfo playerInfo) {
        // Drift is the difference between position and startTime plus the view's current position.
        // A view is moved only when it is off by 3000 or more and isReadyToPlay accepts its state.
        // Example: startTime 3000, view at 4000 and position 11000 give a drift of 4000 and a seek
        // to 8000.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("student".equals(playerInfo.url)) {
                    // Every student layout is measured, but only the one whose id@startTime and
                    // title tags match is sought.
                    for (int i = 0; i < stuLayout.getChildCount(); ++i) {
                        String key = playerInfo.id + "@" + playerInfo.startTime;
                        LinearLayout layout = (LinearLayout) stuLayout.getChildAt(i);
                        final GslVideoView gslVideoView = layout.findViewById(R.id.stuGslVideoView);
                        long videoPos = playerInfo.startTime + gslVideoView.getCurrentPosition();
                        long diff = Math.abs(position - videoPos);
                        if (key.equals(layout.getTag()) && Objects.equals(playerInfo.title, layout.getTag(R.id.stuGslVideoView)) && diff >= 3000) {
                            if (isReadyToPlay(gslVideoView)) {
                                gslVideoView.seekTo(position - playerInfo.startTime);
                                gslVideoView.start();
                            }
                        }
                    }
                } else if ("teacher".equals(playerInfo.url)) {
                    if ("main".equals(playerInfo.title)) {

                        long videoPos = playerInfo.startTime + mainVideoView.getCurrentPosition();
                        if (Math.abs(position - videoPos) >= 3000) {
                            if (isReadyToPlay(mainVideoView)) {
                                mainVideoView.seekTo(position - playerInfo.startTime);
                                mainVideoView.start();
                            }
                        }
                    } else if ("aux".equals(playerInfo.title)) {
                        long videoPos = playerInfo.startTime + auxVideoView.getCurrentPosition();
                        if (Math.abs(position - videoPos) >= 3000) {
                            if (isReadyToPlay(auxVideoView)) {
                                auxVideoView.seekTo(position - playerInfo.startTime);
                                auxVideoView.start();
                            }
                        }
                    }
                }
            }

        });

    }

    /**
     * Only play states 7, 0, 5 and 3 allow a corrective seek; in any other state the view is left
     * until a later update.
     */
    private boolean isReadyToPlay(GslVideoView gslVideoView) {
        return gslVideoView.getCurrentPlayState() == 7 ||
                gslVideoView.getCurrentPlayState() == 0 ||
                gslVideoView.getCurrentPlayState() == 5 ||
                gslVideoView.getCurrentPlayState() == 3;
    }


    /**
     * Runs on the UI thread; a role or title other than those tested sets up nothing.
     */
    private void startPlayer(final PlayerInfo playerInfo, final int offset) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("student".equals(playerInfo.url)) {
                    addStuView(playerInfo, offset);
                } else if ("teacher".equals(playerInfo.url)) {
                    if ("main".equals(playerInfo.title)) {
                        GslHybridPlayerLog.log("老师的播放源地址：" + playerInfo.tags.get(0) + "从" + offset + "开始播放");
                        setupVideo(mainVideoView, playerInfo, offset);
                    } else if ("aux".equals(playerInfo.title)) {
                        // The aux view is shown only while an aux stream is in range; stopPlayer
                        // hides it again.
                        auxVideoView.setVisibility(View.VISIBLE);
                        setupVideo(auxVideoView, playerInfo, offset);
                    }
                }
            }
        });
    }

    /**
     * Each url in tags becomes one media resource, passed in list order and started from the given
     * offset.
     */
    private void setupVideo(GslVideoView gslVideoView, PlayerInfo playerInfo, int position) {
        List<CommonMediaResource> dataSource = new ArrayList<>();
        for (String url : playerInfo.tags) {
            CommonMediaResource source = new CommonMediaResource(url);
            dataSource.add(source);
        }
        gslVideoView.setDataSource(dataSource);
        gslVideoView.setStartPosition(position);
        gslVideoView.setEnableParallelPlay(true);
        gslVideoView.setEnableAudioFocus(false);
        gslVideoView.start();
    }

    /**
     * Mirrors startPlayer: student layouts are released and removed, the teacher main or aux view
     * is released, and aux is hidden.
     */
    private void stopPlayer(final PlayerInfo playerInfo) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("student".equals(playerInfo.url)) {
                    removeStuView(playerInfo);
                } else if ("teacher".equals(playerInfo.url)) {
                    if ("main".equals(playerInfo.title)) {
                        mainVideoView.release();
                    } else if ("aux".equals(playerInfo.title)) {
                        auxVideoView.release();
                        auxVideoView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The single instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        public static NativePlayerManager instance = new NativePlayerManager();
    }
}
