/*
 * Builds view animations: a fade, wobble and fade-out for a like icon, 200 ms fades for a popup
 * menu, and a layout controller that fades and slides list children in one after another.
 */
package com.dravovio.shougong.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    public static void praiseAnimation(View dianzanIv) {
        /*点赞图标动画*/
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(dianzanIv, "alpha", 0, 1);

        // The keyframes run 1, 1.2, 1, 0.8, 1.2, so the icon ends enlarged at 1.2 rather than back
        // at 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(dianzanIv, "scaleX", 1, 1.2f, 1, 0.8f, 1.2f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(dianzanIv, "scaleY", 1, 1.2f, 1, 0.8f, 1.2f);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(dianzanIv, "alpha", 1, 0);

        AnimatorSet animSet = new AnimatorSet();
        // scaleX waits for fadeIn to finish, and the next line starts scaleY together with scaleX.
        animSet.play(scaleX).after(fadeIn);//在fadeIn动画完成之后
        animSet.play(scaleX).with(scaleY);
        // after(1500) adds a delay node, so fadeOut starts only once scaleY has ended and 1500 ms
        // have passed since the start.
        animSet.play(fadeOut).after(scaleY).after(1500);//抖动完成在渐变消失
        animSet.start();//开始动画
    }

    /**
     * 菜单显示动画
     */
    public static void publishMenuShowAnimation(View popup) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(popup, "alpha", 0, 1);

        AnimatorSet animSet = new AnimatorSet();
        // The set's duration overrides each child's, so the fade takes 200 ms.
        animSet.setDuration(200);
        animSet.play(fadeIn);
        animSet.start();//开始动画
    }

    /**
     * 菜单隐藏动画
     */
    public static void publishMenuHiddenAnimation(View popup) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(popup, "alpha", 1, 0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        // Waits 200 ms, then fades over 200 ms. Alpha ends at 0 but visibility is untouched, so
        // the view still takes up space.
        animSet.play(fadeOut).after(200);
        animSet.start();//开始动画
    }

    public static LayoutAnimationController getAnimationController() {
        int duration = 250;
        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        //透明度动画
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        //设置动画执行的时间
        animation.setDuration(duration);
        //将刚才的动画添加到AnimationSet这个对象中
        set.addAnimation(animation);
        //这里是第二个动画，平移动画：从自身宽度处向左移入
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        //设置动画执行的时间
        animation.setDuration(duration);
        //将动画添加到AnimationSet中
        set.addAnimation(animation);
        //每个子项的开始延迟为动画时长的一半
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        //设置控件显示的顺序
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // With a 250 ms duration and a delay of 0.5, each child starts 125 ms after the one before
        // it.
        return controller;
    }
}
