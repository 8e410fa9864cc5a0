/*
 * Static helpers that build Android property animators for a View and play a group of them
 * together. Only startArrayAnim starts anything; the other methods return an unstarted
 * ObjectAnimator, which callers can pass in an array to startArrayAnim so one duration and
 * listener cover the whole group.
 */
package com.jh.amapcomponent.supermap.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 动画类
 */
public class AnimationUtil {

    /**
     * play animator together
     *
     * @param as  animators
     * @param al  listener
     * @param dur time
     */
    public static void startArrayAnim(Animator[] as, Animator.AnimatorListener al,
                                      int dur) {
        AnimatorSet set = new AnimatorSet();
        // The duration set next replaces each child animator's own duration, so all of them run
        // for dur milliseconds.
        set.playTogether(as);
        set.setDuration(dur);
        if (al != null) {
            set.addListener(al);
        }
        set.start();
    }


    /**
     * alpha animator; if the view already has an animation, it is cancelled and null is returned
     *
     * @return ObjectAnimator
     */
    public static ObjectAnimator startAlphaAnima(View view, float a, float b) {
        if (view == null) {
            return null;
        }
        // getAnimation only reports a legacy view Animation, not an ObjectAnimator, so a running
        // property animation does not enter this branch; when it is entered, callers get null and
        // must check for it before starting anything.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return null;
        }
        return ObjectAnimator.ofFloat(view, "alpha", a, b);
    }

    /**
     * 取消这个view的动画
     *
     * @param view
     */
    public static void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() == null) {
            return;
        }
        view.getAnimation().cancel();
        view.clearAnimation();
    }


    // 位移动画：translationY 从 -1 到 1
    public static ObjectAnimator startTranlateDownAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -1f, 1f);
        // 设置减速插值器
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;

    }

    public static ObjectAnimator startTranlateUpAnimation(View ll_search_result) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_search_result, "translationY", 1f, -1f);
        // 设置减速插值器
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

}
