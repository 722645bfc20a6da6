/*
 * Builds a LayoutTransition in which added and removed children scale, fade and slide 400px
 * sideways, while their siblings pulse in scale as the layout changes. Callers set the container
 * with setAnimationView, which returns the same instance for chaining, and then call
 * getLayoutControll. Within this class, the four get…Animation builders are called only from
 * getLayoutControll, and each call makes a new animator.
 */
package com.dravovio.shougong.util.kotlin

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.TargetApi
import android.os.Build
import android.view.ViewGroup

class AnimationUtils {
    var mViewGroup: ViewGroup? = null

    fun setAnimationView(viewGroup: ViewGroup): AnimationUtils {
        mViewGroup = viewGroup
        return this
    }

    /**
     * enableTransitionType was added in API 16, which is why the method targets JELLY_BEAN.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun getLayoutControll(transitionListener: LayoutTransition.TransitionListener?): LayoutTransition {
        val mLayoutTransition = LayoutTransition()
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation())
        mLayoutTransition.setDuration(LayoutTransition.APPEARING, 200)
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)

        mLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, getDisappearingAnimation())
        mLayoutTransition.setDuration(LayoutTransition.DISAPPEARING, 200)

        mLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, getAppearingChangeAnimation())
        // The setDuration overload without a type sets 200 ms on every transition type at once, so
        // it matches the per-type values above rather than overriding them.
        mLayoutTransition.setDuration(200)

        mLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, getDisappearingChangeAnimation())
        mLayoutTransition.setDuration(200)

        // A start delay of 0 lets siblings start moving together with the disappearing child,
        // instead of after the default delay.
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        transitionListener?.let { mLayoutTransition.addTransitionListener(it) }
        return mLayoutTransition
    }

    /**
     * The null targets work because LayoutTransition gives each animator the child it animates as
     * its target. A new child starts at twice its size, transparent and 400px to the right, and
     * ends at normal size, opaque and in place.
     */
    fun getAppearingAnimation(): Animator {
        //文字出现动画
        val mSet = AnimatorSet()
        mSet.playTogether(ObjectAnimator.ofFloat(null, "ScaleX", 2.0f, 1.0f),
                ObjectAnimator.ofFloat(null, "ScaleY", 2.0f, 1.0f),
                ObjectAnimator.ofFloat(null, "Alpha", 0f, 1.0f),
                ObjectAnimator.ofFloat(null, "translationX", 400f, 0f))
        return mSet
    }

    /**
     * This mirrors the appearing set: the child shrinks from 1 to 0, fades out and slides 400px to
     * the right.
     */
    fun getDisappearingAnimation(): Animator {
        //文字离开动画
        val mSet = AnimatorSet()
        mSet.playTogether(ObjectAnimator.ofFloat(null, "ScaleX", 1.0f, 0f),
                ObjectAnimator.ofFloat(null, "ScaleY", 1.0f, 0f),
                ObjectAnimator.ofFloat(null, "Alpha", 1.0f, 0f),
                ObjectAnimator.ofFloat(null, "translationX", 0f, 400f))
        return mSet
    }

    /**
     * The left, top, right and bottom holders let LayoutTransition move each sibling from its old
     * bounds to its new ones. The scale goes 1 to 0 at the midpoint and back to 1, and rotation
     * stays at 0.
     */
    fun getDisappearingChangeAnimation(): Animator {
        //其他view离开时的动画
        val pvhLeft = PropertyValuesHolder.ofInt("left", 0, 0)
        val pvhTop = PropertyValuesHolder.ofInt("top", 0, 0)
        val pvhRight = PropertyValuesHolder.ofInt("right", 0, 0)
        val pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 0)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f)
        val rotate = PropertyValuesHolder.ofFloat("rotation", 0f, 0f, 0f)

        return ObjectAnimator.ofPropertyValuesHolder(mViewGroup, pvhLeft, pvhTop, pvhRight, pvhBottom, scaleX, scaleY, rotate)
    }

    /**
     * The bounds are handled as in the disappearing case, but siblings swell to three times their
     * size halfway through before returning to 1.
     */
    fun getAppearingChangeAnimation(): Animator {

        //其他view参加改变动画
        val pvhLeft = PropertyValuesHolder.ofInt("left", 0, 0)
        val pvhTop = PropertyValuesHolder.ofInt("top", 0, 0)
        val pvhRight = PropertyValuesHolder.ofInt("right", 0, 0)
        val pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 0)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 3f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 3f, 1f)

        return ObjectAnimator.ofPropertyValuesHolder(mViewGroup, pvhLeft, pvhTop, pvhRight, pvhBottom, scaleX, scaleY)
    }


}
