/*
 * Runs the student video tiles of a live class: each member entering or leaving claims or frees a
 * tile and returns that tile's GsLiveView. A LiveAvStatus map keyed by rtcId backs the audio and
 * video indicators. A trophy count map keyed by poster id feeds the tile labels and a trophy
 * animation. Clicking the self tile opens a scaled popup whose toggles call mGslLive to mute local
 * video or audio, then update the map and indicators through the notify methods. init must run
 * before the tile methods, because they read mContainer. bindLiveImp must run before the self
 * check, the popup toggles or a repeated entry use mGslLive.
 */
package com.callerex.gsl.gslsaascore.live.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerex.gaosil.live.entity.User;
import com.callerex.gaosil.live.interfaces.GslLive;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.common.GslShortMusicPlayManager;
import com.callerex.gsl.gslsaascore.common.GslUtils;
import com.callerex.gsl.gslsaascore.live.base.view.GsLiveView;
import com.callerex.gsl.gslsaascore.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that fills the fixed child tiles of mContainer. Each child is a LinearLayout whose
 * GsLiveView tag holds the rtcId shown there, or null when the tile is free. Child 0 is kept for
 * the rtcId for which mGslLive.isSelf returns true; others use children from index 1.
 */
public class StuVideoManager {

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class.
     */
    private static class InstanceHolder {

        public static StuVideoManager instance = new StuVideoManager();
    }

    private Activity mActivity;
    private ViewGroup mContainer;
    /**
     * One popup shared by all tiles; initPopup builds a new one each time it opens.
     */
    private PopupWindow popupWindow;
    private String selfId;

    /**
     * Popup width in pixels, set after the first layout by init; it stays 0 until then, which
     * makes the popup scale 0.
     */
    private int popwidth;


    /**
     * Audio and video state per rtcId, added by onMemberEnter and removed by onMemberLeave; the
     * notify methods only update entries that exist.
     */
    private Map<String, LiveAvStatus> map = new HashMap<>();

    /**
     * Trophy totals per poster id, built up by addTrophyNum. They outlive a member leaving, so a
     * returning member gets the label back, and only clearTrophy resets them.
     */
    private Map<String, Integer> stuTrophyNums = new HashMap<>();

    GslLive mGslLive;

    private View mAnchor;

    public static StuVideoManager getInstance() {
        return StuVideoManager.InstanceHolder.instance;
    }

    /**
     * Overlay that hosts the flying trophy image; its center is the animation's starting point.
     */
    private FrameLayout getRootView(){
        return (FrameLayout) mActivity.findViewById(R.id.fl_base_left);
    }

    /**
     * Opens or closes the self tile's toggle popup. It returns without doing anything when userId
     * has no status entry. The booleans are captured once here, so each click acts on the state
     * from when the popup opened.
     */
    private void initPopup(final String userId, final View view) {
        LiveAvStatus liveAVstatus = map.get(userId);
        if (liveAVstatus == null) {
            return;
        }
        final boolean isVideoAvilable = liveAVstatus.isVideoAvilable;
        final boolean isAudioAvilable = liveAVstatus.isAudioAvilable;
        // Sizes scale against a 202 dp design width, e.g. popwidth 530 with dp2px(202) = 404 gives
        // a scale of about 1.31.
        float scale = popwidth *1.0f / (GslUtils.dp2px(mActivity, 202L) *1.0f);

        // A second click while the popup shows only dismisses it, so the tile click works as a
        // toggle.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout popview = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.gsl_sass_core_live_stu_a_v, null, false);
            // 根据popwin的宽度设置显示
            int padding = (int)(GslUtils.dp2px(mActivity, 24L) * scale);
            popview.setPadding(padding, padding, padding, padding);

            ImageView iv_video_status = (ImageView) popview.findViewById(R.id.iv_video_status);
            LinearLayout.LayoutParams lpv = (LinearLayout.LayoutParams) iv_video_status.getLayoutParams();
            lpv.width =(int)( GslUtils.dp2px(mActivity, 40L) * scale);
            lpv.height =(int)( GslUtils.dp2px(mActivity, 24L) * scale);
            lpv.leftMargin = (int) (GslUtils.dp2px(mActivity, 24L) * scale);
            iv_video_status.setImageResource(isVideoAvilable ? R.mipmap.gsl_sass_core_stream_control_open
                    : R.mipmap.gsl_sass_core_stream_control_close);

            TextView tv_video_status = (TextView)popview.findViewById(R.id.tv_video_status);
            Paint paintv = tv_video_status.getPaint();
            paintv.setTextSize((float)(GslUtils.dp2px(mActivity, 18L) * scale));

            LinearLayout ll_video_status = (LinearLayout)popview.findViewById(R.id.ll_video_status);
            LinearLayout.LayoutParams llvideoparams =
                    (LinearLayout.LayoutParams)ll_video_status.getLayoutParams();
            llvideoparams.bottomMargin = (int) (GslUtils.dp2px(mActivity, 24L) * scale);

            ll_video_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value captured when the popup opened goes to mGslLive.muteLocalVideo, and the flipped
                    // value is stored. Dismissing afterwards makes the next click rebuild with
                    // fresh state.
                    mGslLive.muteLocalVideo(isVideoAvilable);
                    notifyVideoStatusChanged(userId, !isVideoAvilable);
                    // 修改map中的状态
                    LiveAvStatus status = map.get(userId);
                    if (status != null) {
                        status.isVideoAvilable = !isVideoAvilable;
                        map.put(userId, status);
                    }
                    popupWindow.dismiss();
                }
            });

            ImageView iv_audio_status = (ImageView) popview.findViewById(R.id.iv_audio_status);
            LinearLayout.LayoutParams lpa = (LinearLayout.LayoutParams) iv_audio_status.getLayoutParams();
            lpa.width =(int)( GslUtils.dp2px(mActivity, 40L) * scale);
            lpa.height =(int)( GslUtils.dp2px(mActivity, 24L) * scale);
            lpa.leftMargin = (int) (GslUtils.dp2px(mActivity, 24L) * scale);

            iv_audio_status.setImageResource(isAudioAvilable ? R.mipmap.gsl_sass_core_stream_control_open
                    : R.mipmap.gsl_sass_core_stream_control_close);


            TextView tv_audio_status = (TextView)popview.findViewById(R.id.tv_audio_status);
            Paint painta = tv_audio_status.getPaint();
            painta.setTextSize((float)(GslUtils.dp2px(mActivity, 18L) * scale));

            View ll_audio_status = popview.findViewById(R.id.ll_audio_status);

            ll_audio_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the video toggle, using mGslLive.muteLocalAudio and the audio flag.
                    mGslLive.muteLocalAudio(isAudioAvilable);
                    notifyAudioStatusChanged(userId, !isAudioAvilable);
                    LiveAvStatus status = map.get(userId);
                    if (status != null) {
                        status.isAudioAvilable = !isAudioAvilable;
                        map.put(userId, status);
                    }
                    popupWindow.dismiss();
                }
            });

            popupWindow.setContentView(popview);
            // Lets a touch outside the popup close it.
            popupWindow.setOutsideTouchable(true);
            showPopwin(view, scale);
        }
    }

    private boolean isActivityAlive(){
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    /**
     * Full screen is inferred from the video area being GONE.
     */
    private boolean isFullScreen(){
        return mActivity.findViewById(R.id.fl_video_area).getVisibility() == View.GONE;
    }

    /**
     * Closes rather than moves the popup whenever a tile is claimed or freed, so it is not left
     * pointing at a changed layout.
     */
    private void refreshPopPosition() {
        if (popupWindow != null && popupWindow.isShowing() & isActivityAlive()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Places the popup above the anchor. The y value is the anchor's window y minus 30 dp minus 90
     * dp times scale, e.g. 600 - 60 - 180 × 1.31 ≈ 304 when dp2px gives 60 and 180.
     */
    private void showPopwin(View view,float scale) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, loc[0],
                (int)(loc[1] - GslUtils.dp2px(mActivity, 30L) - GslUtils.dp2px(mActivity, 90L) * scale));
        popupWindow.setFocusable(true);
    }

    /**
     * Adds a trophy image at the root's center and animates it in three stages. It pops to 1.3×
     * and fades in over 175 ms, settles to 1× over 150 ms, then flies to the anchor's center while
     * shrinking to 0.2× over 325 ms. The whole run takes 650 ms.
     */
    private void showTrophyAnim(final View anchor, final int trophyNum) {
        final ImageView imgTrophy = new ImageView(mActivity);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        imgParams.gravity = Gravity.CENTER;

        imgTrophy.setImageResource(R.mipmap.gsl_sass_core_ic_trophy_show);
        imgTrophy.setLayoutParams(imgParams);
        final FrameLayout rootView = getRootView();
        rootView.addView(imgTrophy);

        // Uses measured sizes, so the root must already have been laid out.
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        int center_x = width / 2;
        int center_y = height / 2;

        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);

        ObjectAnimator rotateY1 = ObjectAnimator.ofFloat(imgTrophy, "scaleY", 0, 1.3f);
        rotateY1.setDuration(175);

        ObjectAnimator rotateX1 = ObjectAnimator.ofFloat(imgTrophy, "scaleX", 0, 1.3f);
        rotateX1.setDuration(175);

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(imgTrophy, "alpha", 0, 1f);
        alpha1.setDuration(175);

        ObjectAnimator rotateY2 = ObjectAnimator.ofFloat(imgTrophy, "scaleY", 1.3f, 1f);
        rotateY2.setDuration(150);

        ObjectAnimator rotateX2 = ObjectAnimator.ofFloat(imgTrophy, "scaleX", 1.3f, 1f);
        rotateX2.setDuration(150);



        // The offset is the anchor's window center minus the root center, e.g. loc y 400, height
        // 200, root height 800 gives 400 + 100 - 400 = 100.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(imgTrophy, "translationY", 0, loc[1] + anchor.getMeasuredHeight() / 2 - center_y);
        translateY.setDuration(325);

        ObjectAnimator translateX = ObjectAnimator.ofFloat(imgTrophy, "translationX", 0, loc[0] + anchor.getMeasuredWidth() / 2 - center_x);
        translateX.setDuration(325);

        ObjectAnimator hideY = ObjectAnimator.ofFloat(imgTrophy, "scaleY", 1f, 0.2f);
        hideY.setDuration(325);

        ObjectAnimator hideX = ObjectAnimator.ofFloat(imgTrophy, "scaleX", 1f, 0.2f);
        hideX.setDuration(325);

        AnimatorSet animatorSet = new AnimatorSet();
        // The translate and hide animators play together after the settle step, which starts after
        // the pop step.
        animatorSet.play(rotateY1).with(rotateX1).with(alpha1);
        animatorSet.play(rotateY2).with(rotateX2).after(rotateY1);
        animatorSet.play(translateY).with(translateX).with(hideY).with(hideX).after(rotateY2);

        GslShortMusicPlayManager.getInstance().playSound(mActivity, "music/receive_trophy.wav");
        animatorSet.start();

        // Added after start(), which the end callback still receives, since the set runs
        // asynchronously.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The count label changes only once the trophy lands, then the temporary image is
                // removed from the root.
                TextView tvTrophyNum = anchor.findViewById(R.id.tvTrophyNum);
                // Labels cap at "999+"; every trophy label path in the class uses the same rule.
                if (trophyNum > 999){
                    tvTrophyNum.setText("999+");
                }else {
                    tvTrophyNum.setText(trophyNum + "");
                }
                rootView.removeView(imgTrophy);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Refreshes both popup icons only while the popup is visible; otherwise the next open reads
     * the map anyway.
     */
    private void updatePopwinStatus(LiveAvStatus status){
        if (status == null ||  popupWindow == null || !popupWindow.isShowing()){
            return;
        }
        final boolean isVideoAvilable = status.isVideoAvilable;
        final boolean isAudioAvilable = status.isAudioAvilable;
        ImageView iv_video_status = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_video_status);
        iv_video_status.setImageResource(isVideoAvilable ? R.mipmap.gsl_sass_core_stream_control_open
                : R.mipmap.gsl_sass_core_stream_control_close);


        ImageView iv_audio_status = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_audio_status);
        iv_audio_status.setImageResource(isAudioAvilable ? R.mipmap.gsl_sass_core_stream_control_open
                : R.mipmap.gsl_sass_core_stream_control_close);
    }

    /**
     * Adds one trophy for posterId and shows it, e.g. no entry gives 1, a stored 4 gives 5. The
     * total is stored even when no visible tile shows the poster.
     */
    public void addTrophyNum(String posterId) {
        if (TextUtils.isEmpty(posterId)) {
            return;
        }

        int trophyNum = 1;
        if (stuTrophyNums.containsKey(posterId)) {
            trophyNum += stuTrophyNums.get(posterId);
        }

        stuTrophyNums.put(posterId, trophyNum);

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            // A tag that is null never equals posterId, so free tiles are skipped, and only the
            // first visible match is updated.
            if (itemView.getVisibility() == View.VISIBLE && posterId.equals(itemView.findViewById(R.id.gsLiveview).getTag())) {
                // Animates toward the tile only outside full screen; in full screen the label is
                // set directly.
                if (!isFullScreen()){
                    showTrophyAnim(itemView.findViewById(R.id.rl_stu_live_view), trophyNum);
                }else {
                    TextView tvTrophyNum = itemView.findViewById(R.id.tvTrophyNum);
                    if (trophyNum > 999){
                        tvTrophyNum.setText("999+");
                    }else {
                        tvTrophyNum.setText(trophyNum + "");
                    }
                }
                break;
            }
        }
    }

    public void bindLiveImp(GslLive gslLive) {
        this.mGslLive = gslLive;
    }

    /**
     * Only the stored totals are reset; labels already shown keep their text.
     */
    public void clearTrophy() {
        stuTrophyNums.clear();
    }

    public void init(ViewGroup container, Activity activity) {
        this.mContainer = container;
        this.mActivity = activity;

        // Deferred with post so the container has been measured. E.g. a width of 1200 gives
        // popwidth 1200 × 2.65 / 6 = 530.
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                popwidth = (int)(mContainer.getMeasuredWidth()  * 2.65 / 6);
            }
        });
    }

    /**
     * Reports whether the event falls on any tile's operate icon, as judged by
     * Tools.INSTANCE.isInView; tiles are checked whatever their visibility.
     */
    public boolean isInStuVideos(MotionEvent e) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) mContainer.getChildAt(i);
            ImageView iv_stu_operate = (ImageView) itemLayout.findViewById(R.id.iv_stu_operate);
            if (Tools.INSTANCE.isInView(e, iv_stu_operate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the audio flag for a known rtcId. It refreshes the popup only when that id sits on
     * tile 0, the only tile with a popup handler. It then shows or hides the sound icon on every
     * visible tile tagged with the id.
     */
    public void notifyAudioStatusChanged(String rtcId, boolean isAudioAvilable) {
        if (map.containsKey(rtcId)) {
            LiveAvStatus liveAvStatus = map.get(rtcId);
            if (liveAvStatus != null) {
                liveAvStatus.isAudioAvilable = isAudioAvilable;
                map.put(rtcId, liveAvStatus);
                if ((mContainer.getChildAt(0).findViewById(R.id.gsLiveview).getTag() + "").equals(rtcId)) {
                    updatePopwinStatus(liveAvStatus);
                }
            }
        }

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            if(itemView.getVisibility() == View.GONE){
                continue;
            }
            // String concatenation turns a null tag into "null", so this check only filters out
            // tags whose text is empty.
            if (!TextUtils.isEmpty(itemView.findViewById(R.id.gsLiveview).getTag() + "")) {
                if ((itemView.findViewById(R.id.gsLiveview).getTag() + "").equals(rtcId)){
                    ImageView imgSound = itemView.findViewById(R.id.iv_stu_sound);
                    imgSound.setVisibility(isAudioAvilable? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void notifyNicknameChanged(User user) {
    }

    /**
     * Same flow as notifyAudioStatusChanged for video, except that the mute overlay shows when
     * video is unavailable.
     */
    public void notifyVideoStatusChanged(String rtcId, boolean isVideoAvilable) {
        if (map.containsKey(rtcId)) {
            LiveAvStatus liveAvStatus = map.get(rtcId);
            if (liveAvStatus != null) {
                liveAvStatus.isVideoAvilable = isVideoAvilable;
                map.put(rtcId, liveAvStatus);
                if ((mContainer.getChildAt(0).findViewById(R.id.gsLiveview).getTag() + "").equals(rtcId)) {
                    updatePopwinStatus(liveAvStatus);
                }
            }
        }

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            if(itemView.getVisibility() == View.GONE){
                continue;
            }
            if (!TextUtils.isEmpty(itemView.findViewById(R.id.gsLiveview).getTag() + "")) {
                if ((itemView.findViewById(R.id.gsLiveview).getTag() + "").equals(rtcId)){
                    LinearLayout muteLayout = itemView.findViewById(R.id.ll_stu_video_mute);
                    muteLayout.setVisibility(isVideoAvilable ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Claims a tile for rtcId and returns its GsLiveView, or null when every tile from index 1 is
     * taken. A known rtcId first has its remote view stopped and its tile freed, so it re-enters
     * with a fresh status and slot. The status entry is added even when no tile is found.
     */
    public GsLiveView onMemberEnter(final String rtcId) {
        if (map.containsKey(rtcId)) {
            mGslLive.stopRemoteView(rtcId);
            onMemberLeave(rtcId);
        }
        GsLiveView result = null;
        map.put(rtcId, new LiveAvStatus());

        // 如果是自己
        // 视频区域
        if (mGslLive != null && mGslLive.isSelf(rtcId)){
            LinearLayout childAt = (LinearLayout) mContainer.getChildAt(0);
            GsLiveView gsLiveView = (GsLiveView) childAt.findViewById(R.id.gsLiveview);
            gsLiveView.setTag(rtcId);

            childAt.setVisibility(View.VISIBLE);
            ImageView ivOperate = childAt.findViewById(R.id.iv_stu_operate);
            View view_self_stroke = childAt.findViewById(R.id.view_self_stroke);
            ivOperate.setVisibility(View.VISIBLE);
            view_self_stroke.setVisibility(View.VISIBLE);

            TextView tvTrophyNum = childAt.findViewById(R.id.tvTrophyNum);
            // Restores the label from stored totals, so a rejoining member keeps the count.
            if (stuTrophyNums.containsKey(rtcId)) {
                if (stuTrophyNums.get(rtcId) > 999){
                    tvTrophyNum.setText("999+");
                }else {
                    tvTrophyNum.setText(stuTrophyNums.get(rtcId) + "");
                }
            } else {
                tvTrophyNum.setText("0");
            }
            result = gsLiveView;
            final LinearLayout itemLayout = childAt;
            View cv_stu_live_view = childAt.findViewById(R.id.card_stu_live_view);
            cv_stu_live_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopup(rtcId, itemLayout);
                }
            });
        }else {
            // 视频区域
            for (int i = 1; i < mContainer.getChildCount(); i++) {
                LinearLayout itemLayout = (LinearLayout) mContainer.getChildAt(i);
                GsLiveView gsLiveView = (GsLiveView) itemLayout.findViewById(R.id.gsLiveview);
                if (gsLiveView.getTag() == null) {
                    gsLiveView.setTag(rtcId);
                    itemLayout.setVisibility(View.VISIBLE);
                    TextView tvTrophyNum = itemLayout.findViewById(R.id.tvTrophyNum);
                    if (stuTrophyNums.containsKey(rtcId)) {
                        if (stuTrophyNums.get(rtcId) > 999){
                            tvTrophyNum.setText("999+");
                        }else {
                            tvTrophyNum.setText(stuTrophyNums.get(rtcId) + "");
                        }
                    } else {
                        tvTrophyNum.setText("0");
                    }
                    result = gsLiveView;
                    break;
                }
            }
        }

        // Closes the popup only when a tile actually changed.
        if (result != null) {
            refreshPopPosition();
        }

        return result;
    }

    /**
     * Clears the status entry, then frees and hides the first tile tagged with rtcId, and returns
     * its view or null when none matched.
     */
    public GsLiveView onMemberLeave(String rtcId) {
        map.remove(rtcId);

        GsLiveView result = null;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) mContainer.getChildAt(i);
            GsLiveView gsLiveView = (GsLiveView) itemLayout.findViewById(R.id.gsLiveview);
            if (!TextUtils.isEmpty(gsLiveView.getTag() + "") && (gsLiveView.getTag() + "").equals(rtcId)) {
                gsLiveView.setTag(null);
                itemLayout.setVisibility(View.GONE);
                result = gsLiveView;
                break;
            }
        }

        if (result != null) {
            refreshPopPosition();
        }

        return result;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    /**
     * Shows an absolute count without writing it to stuTrophyNums. A later addTrophyNum therefore
     * increments the stored total, not this value.
     */
    public void setTrophyNum(String posterId, int trophyNum) {
        if (TextUtils.isEmpty(posterId)) {
            return;
        }

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            if (itemView.getVisibility() == View.VISIBLE && posterId.equals(itemView.findViewById(R.id.gsLiveview).getTag())) {
                if (!isFullScreen()){
                    showTrophyAnim(itemView.findViewById(R.id.rl_stu_live_view), trophyNum);
                }else {
                    TextView tvTrophyNum = itemView.findViewById(R.id.tvTrophyNum);
                    if (trophyNum > 999){
                        tvTrophyNum.setText("999+");
                    }else {
                        tvTrophyNum.setText(String.valueOf(trophyNum));
                    }
                }
                break;
            }
        }
    }

    /**
     * Overwrites labels for every tile, hidden ones included, whose tag text is a key in
     * trophyNumMap. It plays no animation and leaves stuTrophyNums unchanged.
     */
    public void syncTrophyNum(Map<String, Integer> trophyNumMap) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            Integer trophyNum = trophyNumMap.get((itemView.findViewById(R.id.gsLiveview).getTag() + ""));
            if (trophyNum != null) {
                TextView tvTrophyNum = itemView.findViewById(R.id.tvTrophyNum);
                if (trophyNum > 999){
                    tvTrophyNum.setText("999+");
                }else {
                    tvTrophyNum.setText(String.valueOf(trophyNum));
                }
            }
        }
    }
}
