/*
 * One-shot pre-draw hook that moves a DetailViewSlidingLayout down by a fraction of its measured
 * height and stores that offset in the layout.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class SlideOffsetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailViewSlidingLayout layout;
    final float heightFraction;

    SlideOffsetPreDrawListener(DetailViewSlidingLayout detailViewSlidingLayout, float heightFraction) {
        this.layout = detailViewSlidingLayout;
        this.heightFraction = heightFraction;
    }

    @Override
    public boolean onPreDraw() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        // For example, height 800 and fraction 0.25 give an offset of 200; the int cast drops any
        // fraction.
        this.layout.translationOffset = (int) (this.layout.getMeasuredHeight() * this.heightFraction);
        this.layout.setTranslationY(this.layout.translationOffset);
        return true;
    }
}
