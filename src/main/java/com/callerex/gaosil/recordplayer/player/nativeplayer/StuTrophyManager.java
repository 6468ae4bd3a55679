/*
 * Shows a trophy animation over a student's video tile and keeps each tile's trophy count text in
 * step with the data it is given. init must run first, because it stores the activity and looks up
 * the tile column and the overlay frame, and the public methods all read those three fields. A
 * tile is found by its tag, which is a string whose part before the first "@" is the user id. View
 * changes are posted to the UI thread. The animation adds a temporary ImageView to the overlay
 * frame and removes it when the animation ends.
 */
package com.callerex.gaosil.recordplayer.player.nativeplayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerex.gaosil.recordplayer.R;

import java.util.Map;

public class StuTrophyManager {
    /**
     * Returns the one shared instance. The JVM initialises the holder class on first access, so
     * the instance is built lazily and only once.
     */
    public static StuTrophyManager getInstance(){
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        public static StuTrophyManager instance = new StuTrophyManager();
    }

    /**
     * Column whose children are the per-student tiles; each child is cast to LinearLayout and
     * matched by its tag.
     */
    private LinearLayout stuVideoLayout;
    /**
     * Frame that the flying trophy is added to; its measured centre is where the trophy starts.
     */
    private FrameLayout baseLeftLayout;
    private Activity activity;

    /**
     * Call this with the activity whose layout holds both ids before using any other method.
     * Calling it again rebinds all three fields to the new activity. If an id is absent, its field
     * is null, and showTrophyForUser and updateTrophyCounts then do nothing.
     */
    public void init(Activity activity){
        stuVideoLayout = activity.findViewById(R.id.ll_video_stu);
        baseLeftLayout = activity.findViewById(R.id.ll_base_left);
        this.activity = activity;
    }

    /**
     * 展示奖杯动画
     */
    public void showTrophyForUser(String userId) {
        // A null or empty id cannot match any tile, so nothing is scheduled.
        if (TextUtils.isEmpty(userId)){
            return;
        }
        // Returns quietly when init has not run or did not find both views.
        if (activity == null || stuVideoLayout == null || baseLeftLayout == null) {
            return;
        }
        // The tile search and the animation run on the UI thread because they read and change
        // views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //找到userId对应的videoView
                for (int i = 0; i < stuVideoLayout.getChildCount(); i++) {
                    LinearLayout itemView = (LinearLayout) stuVideoLayout.getChildAt(i);
                    String userInfo = (String) itemView.getTag();
                    // Takes the first visible tile whose tag part before the first "@" equals
                    // userId and stops there, so one call shows at most one trophy.
                    if (itemView.getVisibility() == View.VISIBLE && userId.equals(userInfo.split("@")[0])) {
                        // The trophy flies to the centre of this inner view, not to the centre of
                        // the whole tile.
                        View rlStu = itemView.findViewById(R.id.rl_stu);
                        playTrophyAnimation(rlStu);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds a 650 ms animation in three phases. From 0 to 175 ms the trophy grows from 0 to 1.3
     * times its size and fades in at the overlay's centre. From 175 to 325 ms it settles back to
     * 1.0. From 325 to 650 ms it moves to the target's centre while shrinking to 0.2.
     */
    private void playTrophyAnimation(View rlStu) {

        //创建ImageView
        final ImageView trophyView = new ImageView(activity);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        trophyView.setImageResource(R.drawable.gsl_record_player_ic_trophy_show);
        trophyView.setLayoutParams(params);
        // Gravity.CENTER places the new view at the overlay's centre, which the translations below
        // use as their origin.
        baseLeftLayout.addView(trophyView);

        // Measured sizes come from the last layout pass, so these halves, taken with integer
        // division, give the overlay's centre in its own coordinates.
        int baseLeftX = baseLeftLayout.getMeasuredWidth() / 2;
        int baseLeftY = baseLeftLayout.getMeasuredHeight() / 2;

        //目标view的相对窗口的坐标
        int[] targetLocation = new int[2];

        // Fills in the window coordinates of the target's top-left corner, with x at index 0 and y
        // at index 1.
        rlStu.getLocationInWindow(targetLocation);

        //第一个动画
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(trophyView, "scaleY", 0.0f, 1.3f);
        scaleY1.setDuration(175);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(trophyView, "scaleX", 0.0f, 1.3f);
        scaleX1.setDuration(175);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(trophyView, "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(175);

        //第二个动画
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(trophyView, "scaleY", 1.3f, 1.0f);
        scaleY2.setDuration(150);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(trophyView, "scaleX", 1.3f, 1.0f);
        scaleX2.setDuration(150);

        //第三个动画
        float topValue = targetLocation[1] + rlStu.getMeasuredHeight() / 2 - baseLeftY;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(trophyView, "translationY",
                0.0f, topValue
        );
        translationY.setDuration(325);
        // The same offset on the x axis: a target at window x 500 and 160 px wide, with an overlay
        // 400 px wide, gives 500 + 80 - 200 = 380.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(trophyView, "translationX",
                0.0f, targetLocation[0] + rlStu.getMeasuredWidth() / 2 - baseLeftX);
        translationX.setDuration(325);

        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(trophyView, "scaleY", 1.0f, 0.2f);
        scaleY3.setDuration(325);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(trophyView, "scaleX", 1.0f, 0.2f);
        scaleX3.setDuration(325);

        //动画集合
        AnimatorSet set = new AnimatorSet();
        // Each play(...).with(...) group starts together. The groups are chained with after(),
        // anchored on their scaleY animator, and because durations are equal within a group, each
        // phase begins exactly when the previous one ends.
        set.play(scaleY1).with(scaleX1).with(alphaAnim);
        set.play(scaleY2).with(scaleX2).after(scaleY1);
        set.play(translationY).with(translationX).with(scaleY3).with(scaleX3).after(scaleY2);
        // The sound starts at the same time as the animation, not after it.
        GslShortMusicPlayManager.getInstance().playSound(activity,"gslRecordMusic/receive_trophy.wav");
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each call adds a new view, so removing it at the end stops finished trophies
                // from staying in the overlay.
                baseLeftLayout.removeView(trophyView);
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
     * 更新奖杯数量
     */
    public void updateTrophyCounts(final Map<String,Integer> cupMap){
        // Skips the update when init has not run or the map is null or empty, so an empty map
        // leaves the shown counts unchanged.
        if (activity == null ||
                stuVideoLayout == null ||
                baseLeftLayout == null ||
                cupMap == null ||
                cupMap.size() == 0) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < stuVideoLayout.getChildCount(); i++) {
                    LinearLayout itemView = (LinearLayout) stuVideoLayout.getChildAt(i);
                    // The user id is the part of the tag before the first "@". Tiles with no tag,
                    // or with an empty id part, are left unchanged.
                    String userId = (String) itemView.getTag();
                    if (!TextUtils.isEmpty(userId)){
                        String[] split = userId.split("@");
                        if (!TextUtils.isEmpty(split[0])){
                            TextView tvTrophyNum = itemView.findViewById(R.id.tvTrophyNum);
                            // Users missing from the map show 0. For example, {"u1"=3} sets the
                            // tile tagged "u1@..." to "3" and every other tile with an id to "0".
                            if (cupMap.get(split[0])==null){
                                tvTrophyNum.setText("0");
                            }else {
                                tvTrophyNum.setText(""+cupMap.get(split[0]));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets every tile's count text to 0, hidden tiles included, without reading any tags. It uses
     * activity and stuVideoLayout directly, so init must have run first.
     */
    public void resetTrophyCounts(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < stuVideoLayout.getChildCount(); i++) {
                    LinearLayout itemView = (LinearLayout) stuVideoLayout.getChildAt(i);
                    int realValue = 0;
                    TextView tvTrophyNum = itemView.findViewById(R.id.tvTrophyNum);
                    tvTrophyNum.setText(""+realValue);
                }
            }
        });


    }
}
