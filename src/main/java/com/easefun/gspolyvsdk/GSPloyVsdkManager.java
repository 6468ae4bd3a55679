/*
 * Drives one Polyv video player inside a host ViewGroup, following JSON control messages for
 * play/pause, seek, page change and timeline sync. init stores the Context and configures the SDK
 * client. setVideoHolder builds the player view and a loading spinner, then wires their listeners.
 * The public message methods parse JSON and route a source to playByVid (type 1) or playByUrl
 * (type 2). Those two either seek within the current source or reload it, sharing playingSrc, the
 * pending seek offset, isAudio and the isChecking gate that a Timer re-opens.
 */
package com.easefun.gspolyvsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GSPloyVsdkManager {

    private final String TAG = "GSPloyVsdkManager";
    private PolyvVideoView videoView;
    private ViewGroup vgHolder;
    /**
     * Gate for checkTimeline. It is cleared after a drift correction and set again by the timer
     * after DIFF_PERIOD, or at once by releaseCheck.
     */
    private volatile boolean isChecking = true;

    /**
     * Lazily created by getInstance.
     */
    private static GSPloyVsdkManager instance;
    /**
     * Vid or URL of the loaded source, compared with each incoming src to choose between seeking
     * and reloading; release sets it to an empty string.
     */
    private String playingSrc;
    /**
     * Overwritten by every parsed message; when true the holder is not made visible, so audio
     * plays with the view hidden.
     */
    private boolean isAudio;
    private Context mContext;
    private ProgressBar progressBar;
    // 校准差值
    private final int DIFF_TIME = 3 * 1000;
    // 暂停校准判定时间
    private final int DIFF_PERIOD = 3 * 3 * 1000;
    /**
     * Only one pending re-enable task matters at a time; releaseCheck replaces the Timer because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer = new Timer();
    /**
     * Start offset in milliseconds saved when a new source is loaded; onPrepared applies it
     * whenever it is positive.
     */
    private long seek;

    private GSPloyVsdkManager() {
    }

    /**
     * Double-checked locking, so only the first caller, or first racing callers, enter the
     * synchronized block.
     */
    public static GSPloyVsdkManager getInstance() {
        if (instance == null) {
            synchronized (GSPloyVsdkManager.class) {
                if (instance == null) {
                    instance = new GSPloyVsdkManager();
                }
            }
        }
        return instance;
    }

    private void initPolyvCilent(String mPolyvAppId, String mPolyvUserId, String mPolyvSecertKey) {
        // 配置您的保利威视Account账号信息，详细请看该方法说明
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // Arguments go in the order secret key, app id, user id, which is not the order of this
        // method's parameters.
        client.setConfig(mPolyvSecertKey, mPolyvAppId, mPolyvUserId);
        // Uses mContext, which init assigns just before calling this method.
        client.initSetting(mContext);
    }

    /**
     * Runs once for each PolyvVideoView that setVideoHolder creates, so every new view gets the
     * same options and listeners.
     */
    private void initVideoView() {
        videoView.setOpenAd(false);
        videoView.setOpenTeaser(false);
        videoView.setOpenQuestion(false);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true);
        videoView.setOpenMarquee(false);
        videoView.setAutoContinue(false);
        videoView.setNeedGestureDetector(false);
        videoView.setSeekType(0);
        videoView.setLoadTimeoutSecond(60);
        videoView.setBufferTimeoutSecond(30);
        videoView.setAspectRatio(0);

        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // A reload cannot seek until the media is prepared, so the offset stored by
                // playByVid or playByUrl is applied here; for example, current 15000 from a
                // message starts playback at 15 s.
                if (seek > 0) {
                    seekTo(seek);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                GSPolyVLog.d(TAG, "[onPrepared]" + "++++++++++++++++++");
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                GSPolyVLog.d(TAG, "[onPlay111]" + "++++++++++++++++++");
            }
        });
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case 702:
                        videoView.isPausState();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int what, int extra) {
                GSPolyVLog.d(TAG, "\u89C6\u9891\u52A0\u8F7D\u901F\u5EA6\u7F13\u6162\uFF0C\u8BF7\u5207\u6362\u5230\u4F4E\u6E05\u6670\u5EA6\u7684\u89C6\u9891\u6216\u8C03\u6574\u7F51\u7EDC ");
            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                if (statusCode < 60) {
                    GSPolyVLog.d(TAG, "\u72B6\u6001\u9519\u8BEF " + statusCode);
                } else {
                    GSPolyVLog.d(TAG, String.format("\u72B6\u6001\u6B63\u5E38 %d", statusCode));
                }
            }
        });

        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCompletion() {
                GSPolyVLog.d(TAG, "[onCompletion] +++++++++++++++");
                // Releasing hides the holder and empties playingSrc, so the next play message
                // reloads the source instead of seeking.
                release();
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int playErrorReason) {
                GSPolyVLog.d(TAG, "[onVideoPlayError] +++++++++++++++" + "playErrorReason：" + playErrorReason);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (mContext != null) {
                    GSPolyVLog.d(TAG, "\u72B6\u6001\u9519\u8BEF play error ErrorReason:" + playErrorReason);
                }
                // Same teardown as completion, so a failed source is reloaded, not resumed, by the
                // next message.
                release();
                return true;
            }
        });
    }

    /**
     * If the same URL is already playing, it only seeks and resumes; for example, with "a.mp4"
     * loaded, src "a.mp4" and current 5000 give seekTo(5000) then start(). Any other URL releases
     * the view and loads fresh, deferring the seek to onPrepared.
     */
    private void playByUrl(String path, long time) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (videoView.isInPlaybackState() && path.equals(playingSrc)) {
            seekTo(time);
            start();
        } else {
            seek = time;
            videoView.release();
            videoView.setPriorityMode("video");
            videoView.setVideoURI(Uri.parse(path));
            playingSrc = path;
            if (!isAudio) {
                // progressBar is non-null here because setVideoHolder creates it together with
                // videoView.
                progressBar.setVisibility(View.VISIBLE);
                vgHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same seek-or-reload logic as playByUrl, but the source is a Polyv vid passed to setVid, and
     * the spinner is shown before loading starts.
     */
    private void playByVid(String vid, long time) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (videoView.isInPlaybackState() && vid.equals(playingSrc)) {
            seekTo(time);
            start();
        } else {
            seek = time;
            videoView.release();
            videoView.setPriorityMode("video");
            if (!isAudio) {
                progressBar.setVisibility(View.VISIBLE);
            }
            videoView.setVid(vid);
            playingSrc = vid;
            if (!isAudio) {
                vgHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs before each explicit command and on release, dropping any pending re-enable so the next
     * timeline signal may correct immediately.
     */
    private void releaseCheck() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = new Timer();
        }
        isChecking = true;
    }

    private void seekTo(long seekTime) {
        if (videoView != null) {
            videoView.seekTo(seekTime);
        }
    }

    public void init(Context context, String mPolyvAppId, String mPolyvUserId, String mPolyvSecertKey) {
        this.init(context, mPolyvAppId, mPolyvUserId, mPolyvSecertKey, false);
    }

    public void init(Context context, String mPolyvAppId, String mPolyvUserId, String mPolyvSecertKey, boolean isDebugger) {
        mContext = context;
        GSPolyVLog.isOpen = isDebugger;
        initPolyvCilent(mPolyvAppId, mPolyvUserId, mPolyvSecertKey);
    }

    /**
     * 设置视频播放布局
     */
    public void setVideoHolder(ViewGroup vgHolder) {
        // Passing the same holder again, or null, leaves the existing player untouched.
        if (this.vgHolder != vgHolder && vgHolder != null) {
            if (videoView != null) {
                videoView.release();
            }
            if (this.vgHolder != null) {
                this.vgHolder.removeAllViews();
                // videoView and progressBar are nulled only when an older holder existed; both are
                // recreated just below either way.
                videoView = null;
                progressBar = null;
            }

            this.vgHolder = vgHolder;
            RelativeLayout layout = new RelativeLayout(vgHolder.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView = new PolyvVideoView(vgHolder.getContext());
            videoView.setLayoutParams(videoParams);
            layout.addView(videoView);

            progressBar = new ProgressBar(vgHolder.getContext());
            RelativeLayout.LayoutParams progressbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressbarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(progressbarParams);
            progressBar.setVisibility(View.GONE);
            layout.addView(progressBar);

            vgHolder.addView(layout);
            // The holder stays hidden until a non-audio source is loaded or started.
            vgHolder.setVisibility(View.GONE);
            initVideoView();
        }
    }

    /**
     * Full stop: the view is released, the holder hidden, the check gate reset and playingSrc
     * emptied, which also makes startInPlay a no-op until a new source loads.
     */
    public void release() {
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
        if (vgHolder != null) {
            vgHolder.setVisibility(View.GONE);
        }
        releaseCheck();
        playingSrc = "";
    }

    /**
     * isHolderGone chooses whether the view is hidden as well as paused.
     */
    public void pause(boolean isHolderGone) {
        if (vgHolder != null && isHolderGone) {
            vgHolder.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void start() {
        if (videoView != null) {
            videoView.start();
        }
        if (vgHolder != null) {
            if (!isAudio) {
                vgHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike start, this resumes only when a source is loaded and a holder exists, so it does
     * nothing after release.
     */
    public void startInPlay() {
        if (videoView == null) {
            return;
        }
        if (TextUtils.isEmpty(playingSrc)) {
            return;
        }
        if (vgHolder == null) {
            return;
        }

        videoView.start();

        if (!isAudio) {
            vgHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects {"current": ms, "playing": 1 or 0}; for example {"current":12000,"playing":1} seeks
     * the loaded source to 12 s and starts it. A missing key reads as 0, so a message without
     * "playing" pauses.
     */
    public void seek(String seekPath) {
        GSPolyVLog.d(TAG, "[operate&&seek] action:" + seekPath);
        if (TextUtils.isEmpty(seekPath)) {
            return;
        }
        releaseCheck();
        try {
            JSONObject json = new JSONObject(seekPath);
            long current = json.optLong("current");
            long playing = json.optLong("playing");
            seekTo(current);
            if (playing == 1) {
                this.start();
            } else if (playing == 0) {
                this.pause(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * playing 1 with type 1 loads a vid, playing 1 with type 2 loads a URL, and playing 0 pauses;
     * any other combination is ignored, though isAudio is still updated.
     */
    public void playOrPause(String action) {
        GSPolyVLog.d(TAG, "[operate&&playOrPause] action:" + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        releaseCheck();
        try {
            JSONObject json = new JSONObject(action);
            long current = json.optLong("current");
            int playing = json.optInt("playing");
            int type = json.optInt("type");
            String src = json.optString("src");
            isAudio = json.optBoolean("isAudio");
            if (playing == 1 && type == 1) {
                playByVid(src, current);
            } else if (playing == 1 && type == 2) {
                playByUrl(src, current);
            } else if (playing == 0) {
                pause(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts either one object or an array. In an array only the first entry with playing 1 is
     * used; if no entry is playing, nothing changes and playback is not paused.
     */
    public void goPage(String path) {
        GSPolyVLog.d(TAG, "[operate&&goPage] action:" + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        releaseCheck();
        try {
            // nextValue returns whatever the top-level JSON is; a string or number matches neither
            // branch below and is ignored.
            Object json = new JSONTokener(path).nextValue();
            if (json instanceof JSONObject) {
                JSONObject obj = (JSONObject) json;
                int playing = obj.optInt("playing");
                if (playing == 1) {
                    long current = obj.optLong("current");
                    int type = obj.optInt("type");
                    String src = obj.optString("src");
                    isAudio = obj.optBoolean("isAudio");
                    if (type == 1) {
                        playByVid(src, current);
                    } else if (type == 2) {
                        playByUrl(src, current);
                    }
                }
            } else if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                for (int i = 0; i < array.length(); i++) {
                    // Non-object array elements give null and are skipped.
                    JSONObject obj = array.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    int playing = obj.optInt("playing");
                    if (playing == 1) {
                        long current = obj.optLong("current");
                        int type = obj.optInt("type");
                        String src = obj.optString("src");
                        isAudio = obj.optBoolean("isAudio");
                        if (type == 1) {
                            playByVid(src, current);
                        } else if (type == 2) {
                            playByUrl(src, current);
                        }
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据校准信令判断是否需要校准播放进度
     */
    public void checkTimeline(String data) {
        // The method returns after the first playing entry; entries not playing that match the
        // loaded source only record their time for the fallback below.
        GSPolyVLog.e("WebPlayer_checkTimeline", "收到校准信令");
        // Signals are ignored while a previous correction is still inside its DIFF_PERIOD window.
        if (!isChecking) {
            return;
        }
        GSPolyVLog.e("WebPlayer_checkTimeline", "开始校准");
        try {
            long lastCurrent = -1;
            JSONArray mArray = new JSONArray(data);
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject mJsonObject = mArray.getJSONObject(i);
                int playing = mJsonObject.optInt("playing");
                if (playing == 1) {
                    String src = mJsonObject.optString("src");
                    // An empty src ends handling outright, without the pause fallback.
                    if (TextUtils.isEmpty(src)) {
                        return;
                    } else {
                        long current = mJsonObject.optLong("current");
                        // A different source is loaded at the signalled time instead of being
                        // compared for drift.
                        if (!src.equals(playingSrc)) {
                            GSPolyVLog.e("WebPlayer_checkTimeline", "校准视频源与当前视频源不一致，开始播放新视频源");
                            int type = mJsonObject.optInt("type");
                            isAudio = mJsonObject.optBoolean("isAudio");
                            if (type == 1) {
                                playByVid(src, current);
                            } else if (type == 2) {
                                playByUrl(src, current);
                            }
                        } else {
                            // Example: current 20000 with position 16000 gives a gap of 4000,
                            // above DIFF_TIME, so the gate closes for 9 s and playback jumps to
                            // 22000; a gap of 2500 changes nothing.
                            if (Math.abs(current - videoView
                                    .getCurrentPosition()) > DIFF_TIME) {
                                GSPolyVLog.e("WebPlayer_checkTimeline", "校准差值大于 3s,开始校准");
                                isChecking = false;
                                mTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        isChecking = true;
                                    }
                                }, DIFF_PERIOD);
                                // Seeks 2 s past the signalled time rather than to it exactly.
                                seekTo(current + 1000 * 2);
                                this.start();
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    String src = mJsonObject.optString("src");
                    if (!TextUtils.isEmpty(playingSrc) && playingSrc.equals(src)) {
                        // If several non-playing entries match, the last one's time wins.
                        lastCurrent = mJsonObject.optLong("current");
                    }
                }
            }
            GSPolyVLog.e("WebPlayer_checkTimeline", "当前无 正在播放 的数据，暂停播放");
            // A matching paused entry with a positive time keeps the view visible, paused at that
            // time; otherwise, including for an empty array, playback pauses and the holder is
            // hidden.
            if (lastCurrent > 0) {
                this.seekTo(lastCurrent);
                this.pause(false);
            } else {
                this.pause(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
