/*
 * Runs once before the bubble's first draw after it is shown. It records the bubble's measured
 * size and bottom-centre anchor, pans the map if the bubble would leave the parent, then starts
 * the appear animation 300 ms later.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.ViewTreeObserver;

import com.jalnetec.app.nexgen.search.AppNavigator;

class BubblePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NavBubbleView view;

    BubblePreDrawListener(NavBubbleView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this.view.preDrawListener);
        this.view.width = this.view.getWidth();
        this.view.height = this.view.getHeight();
        this.view.anchorX = this.view.width / 2;
        this.view.anchorY = this.view.height;
        if (this.view.isOutOfBounds(this.view.position.anchorX, this.view.position.anchorY)) {
            int x = (int) this.view.position.anchorX;
            int y = (int) this.view.position.anchorY;
            AppNavigator.getInstance().getNavigationController().panTo(x, y);
            // After the pan, the bubble sits at the horizontal centre, 65% down less 102.96 px;
            // for example, a 1000x800 parent gives (500, 417.04).
            this.view.position.anchorX = this.view.parent.getWidth() * 0.5f;
            this.view.position.anchorY = (this.view.parent.getHeight() * 0.65f) - 102.96f;
            this.view.position.zOrder = this.view.position.zOrder;
        }
        this.view.handler.postDelayed(new ShowBubbleAnimationRunnable(this), 300L);
        return true;
    }
}
