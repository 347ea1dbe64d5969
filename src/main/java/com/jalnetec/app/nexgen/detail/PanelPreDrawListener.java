/*
 * One-shot pre-draw hook: on the panel view's first draw it unregisters itself and expands the
 * panel with animation, then returns true so that the draw goes ahead.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.ViewTreeObserver;

class PanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final MainPanelFragment owner;

    PanelPreDrawListener(final MainPanelFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw()
    {
        owner.panelView.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.expandPanel();
        return true;
    }
}
