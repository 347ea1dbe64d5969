package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * The sliding panel that holds a detail card (place detail, traffic detail). Besides opening and
 * closing it can rest part-way, at a fraction of its height; it records its bounds after the first
 * layout and reports the end of each slide.
 */
public class DetailViewSlidingLayout extends SlidingLayout {
    final Rect visibleDisplayFrame = new Rect();
    final Rect layoutRect = new Rect();
    int translationOffset;
    SlideEndCallback slideEndCallback;
    SlideEndCallback slideOverCallback;
    Fragment trafficDetail;

    public DetailViewSlidingLayout(Context context) {
        this(context, null);
    }

    public DetailViewSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new DetailLayoutPreDrawListener(this));
    }

    /** The traffic-detail fragment this panel shows. */
    public void setTrafficDetail(Fragment fragment) {
        this.trafficDetail = fragment;
    }

    /** Told when an opening slide (or a slide to an offset) ends. */
    public void setOnSlideEndCallback(SlideEndCallback callback) {
        this.slideEndCallback = callback;
    }

    /** Told when a closing slide ends. */
    public void setOnSlideOverCallback(SlideEndCallback callback) {
        this.slideOverCallback = callback;
    }

    /** Rests the panel at heightFraction of its measured height (0 = fully open). */
    public void setSlideOffset(float heightFraction) {
        getViewTreeObserver().addOnPreDrawListener(new SlideOffsetPreDrawListener(this, heightFraction));
        invalidate();
    }

    public int getTranslationOffset() {
        return translationOffset;
    }

    /** Bounds of the panel as laid out at its first frame. */
    public Rect getLayoutRect() {
        return layoutRect;
    }

    @Override
    void slideTo(boolean toOpen, boolean animate, Animator.AnimatorListener listener) {
        AnimatorListenerAdapter end = toOpen ? new DetailSlideEndListener(this) : new DetailSlideLogListener(this);
        if (toOpen) {
            translationOffset = 0;
        }
        super.slideTo(toOpen, animate, new Chain(end, listener));
    }

    /** Runs the panel's own end step, then the caller's listener. */
    static class Chain extends AnimatorListenerAdapter {
        final Animator.AnimatorListener first;
        final Animator.AnimatorListener second;

        Chain(Animator.AnimatorListener first, Animator.AnimatorListener second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            first.onAnimationEnd(animation);
            if (second != null) {
                second.onAnimationEnd(animation);
            }
        }
    }
}
