/*
 * Front end for the shared LivePlayer. Constructing it starts the player's work thread.
 * joinChannel registers a prepared listener that performs the actual join, along with adapters
 * that pass token and connection events to the listeners stored here. The adapters read this
 * object's fields when events arrive, so listeners may be set before or after joinChannel. release
 * tells the release listener first and then releases the player.
 */
package com.alrolia.liveplayer.media;

import android.content.Context;

import com.alrolia.liveplayer.interfaces.ILivePlayer;

import io.agora.rtc.IRtcEngineEventHandler;

public class LivePlayerManager {

    /**
     * Every manager holds the same singleton, so constructing a second manager restarts the work
     * thread and resets the state to NOT.
     */
    private LivePlayer player = LivePlayer.getInstance();

    private ILivePlayer.OnLiveListener liveListener = null;

    private ILivePlayer.OnTokenWillExpireListener tokenListener = null;

    private ILivePlayer.OnLiveReleaseListener releaseListener = null;

    /**
     * The constructor calls getInstance() directly, which returns the same object as player.
     */
    public LivePlayerManager(Context context, String appId) {
        LivePlayer.getInstance().start(context, appId);
    }

    public void joinChannel(String token, String channel, int elapsed, int uid) {
        joinWhenReady(token, channel, elapsed, uid);
    }

    /**
     * The join waits for onPrepared; elapsed and uid go through as optionalInfo and optionalUid.
     * A listener set after the work thread reported ready is told at once.
     */
    private void joinWhenReady(final String token, final String channel, final int elapsed, final int uid) {
        // Replaces any earlier prepared listener; if the player is already READY, the join is
        // posted at once.
        player.setOnPreparedListener(new ILivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                player.joinChannel(token, channel, elapsed, uid);
            }
        });
        // Registered again on each joinChannel call, replacing the previous forwarder on the work
        // thread.
        player.setOnTokenWillExpireListener(new ILivePlayer.OnTokenWillExpireListener() {
            @Override
            public void onTokenWillExpire(String token) {
                if (tokenListener != null) {
                    tokenListener.onTokenWillExpire(token);
                }
            }
        });
        // Registered through getInstance(), the same object as player, so it replaces whatever
        // live listener the player held.
        LivePlayer.getInstance().setOnLiveListener(new ILivePlayer.OnLiveListener() {
            @Override
            public void onRejoinChannel(String channel, int uid, int elapsed) {
                if (liveListener != null) {
                    liveListener.onRejoinChannel(channel, uid, elapsed);
                }
            }

            @Override
            public void onJoinChannel(String channel, int uid, int elapsed) {
                if (liveListener != null) {
                    liveListener.onJoinChannel(channel, uid, elapsed);
                }
            }

            @Override
            public void onConnectionBanned() {
                if (liveListener != null) {
                    liveListener.onConnectionBanned();
                }
            }

            @Override
            public void onConnectionLost() {
                if (liveListener != null) {
                    liveListener.onConnectionLost();
                }
            }

            @Override
            public void onConnectionInterrupted() {
                if (liveListener != null) {
                    liveListener.onConnectionInterrupted();
                }
            }

            @Override
            public void onError(int err) {
                if (liveListener != null) {
                    liveListener.onError(err);
                }
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                if (liveListener != null) {
                    liveListener.onLeaveChannel(stats);
                }
            }

            @Override
            public void onTokenExpired() {
                if (liveListener != null) {
                    liveListener.onTokenExpired();
                }
            }

            @Override
            public void onWarning(int warn) {
                if (liveListener != null) {
                    liveListener.onWarning(warn);
                }
            }
        });
    }

    public void release() {
        if (player != null) {
            // The release listener runs while the player's state has not yet become RELEASE.
            if (releaseListener !=null){
                releaseListener.onLiveRelease();
            }
            // Quits the work thread now, or once it becomes ready if it was still starting.
            player.release();
        }
    }

    public void setOnLiveListener(ILivePlayer.OnLiveListener onLiveListener) {
        this.liveListener = onLiveListener;
    }


    public void setOnTokenWillExpireListener(ILivePlayer.OnTokenWillExpireListener onTokenWillExpireListener) {
        this.tokenListener = onTokenWillExpireListener;
    }

    public void setOnLiveReleaseListener(ILivePlayer.OnLiveReleaseListener onLiveReleaseListener) {
        this.releaseListener = onLiveReleaseListener;
    }

    public void resume() {
        if (player != null) {
            // Forwarded unchanged; the player does nothing unless a channel was joined.
            player.resume();
        }
    }

    public void stop() {
        if (player != null) {
            // Forwarded unchanged; from READY or NOT the player does nothing.
            player.stop();
        }
    }

    public void renewToken(String token) {
        if (player != null) {
            // Null or empty tokens, and tokens sent before a join, are dropped by the player.
            player.renewToken(token);
        }
    }
}
