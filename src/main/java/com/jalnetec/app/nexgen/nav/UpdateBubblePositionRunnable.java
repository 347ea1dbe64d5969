/*
 * Moves a shown bubble to a new map point without animation, re-reading its current size so its
 * bottom centre lands on (x, y).
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;

class UpdateBubblePositionRunnable implements Runnable {
    final NavBubbleView view;
    final float x;
    final float y;

    UpdateBubblePositionRunnable(NavBubbleView view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        this.view.width = this.view.getWidth();
        this.view.height = this.view.getHeight();
        this.view.anchorX = this.view.width / 2;
        this.view.anchorY = this.view.height;
        this.view.setTranslationX(this.x - this.view.anchorX);
        // For example, a 200x80 bubble at (300, 500) gets translation (200, 420).
        this.view.setTranslationY(this.y - this.view.anchorY);
        this.view.setVisibility(View.VISIBLE);
        this.view.invalidate();
    }
}
