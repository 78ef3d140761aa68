/*
 * Builds fresh 300 ms TranslateAnimations that move a view vertically by its own height and leave
 * X at 0. The show animation starts a full height below the view's place and ends at it. The hide
 * animation starts at the view's place and ends a full height below.
 */
package com.draletec.school.util

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * 评论面板的进出场动画：从底部滑入 / 向底部滑出
 */
object AnimationFactory {

    private const val DURATION = 300L

    /**
     * 功能：从底部滑入
     */
    fun showAnimation(): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply { duration = DURATION }

    /**
     * 功能：向底部滑出
     */
    fun hideAnimation(): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
    ).apply { duration = DURATION }

    /**
     * Each call builds a new Animation, so two views never share one instance.
     */
    fun getEntryAnimation(): Animation = showAnimation()

    fun getExitAnimation(): Animation = hideAnimation()
}
