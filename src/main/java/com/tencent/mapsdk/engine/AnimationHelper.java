/*
 * Drives map-view animations for MapKeyHandler and chains queued Animation objects, starting the
 * next as each one ends.
 */
package com.tencent.mapsdk.engine;

import android.view.View;
import android.view.animation.Animation;

import java.util.LinkedList;

final class AnimationHelper implements Animation.AnimationListener {

    MapKeyHandler           owner;
    /**
     * Raw FIFO of Animation objects; onAnimationEnd takes from its head.
     */
    LinkedList	            pendingAnimations;          // 等待播放的动画
    ViewAnimator	        currentAnimation;

    AnimationHelper( MapKeyHandler owner ) {
        this.owner = owner;
        this.pendingAnimations = new LinkedList();
        this.currentAnimation = null;
    }

    void clearPendingAnimations() {
        pendingAnimations.clear();
    }

    /**
     * A single ViewAnimator over the controller's view is made on first use and reused; animate
     * receives the level first, then left and top.
     */
    void startAnimation( int left, int top, int level, boolean zoom ) {
        if ( !zoom ) {
            if ( currentAnimation == null ) {
                ViewAnimator animator = new ViewAnimator( owner.mapContext.view );
                currentAnimation = animator;
            }
        } else {
            if ( currentAnimation == null ) {
                ViewAnimator animator = new ViewAnimator( owner.mapContext.view );
                currentAnimation = animator;
            }
        }
        currentAnimation.animate( level, left, top );
    }

    @Override
    public final void onAnimationEnd( Animation anim ) {
        View view = this.owner.mapContext.view;
        // Checking the size first keeps remove() from throwing on an empty queue; once the queue
        // is drained, the renderer's onAnimationFinished is called instead.
        if ( this.pendingAnimations.size() == 0 ) {
            this.owner.mapContext.view.onAnimationFinished();
            return;
        }
        view.startAnimation( (Animation) this.pendingAnimations.remove() );
    }

    @Override
    public final void onAnimationRepeat( Animation anim ) {

    }

    @Override
    public final void onAnimationStart( Animation anim ) {

    }
}
