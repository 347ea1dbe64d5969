/*
 * Reacts to sliding drawer events for the result fragment. Open and close go to the fragment's
 * DrawerStateCallback and tray close goes to its TrayClosedCallback, each only when one is set.
 * Every state change tells the navigation controller the drawer settled, and slide progress is
 * tracked across the halfway mark.
 */
package com.jalnetec.app.nexgen.detail;

import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.SlidingDrawerListener2;

class ResultDrawerListener
        extends SlidingDrawerListener2
{
    final ResultListFragment owner;

    /**
     * True until the slide passes halfway, then false until it falls back below, so each crossing
     * fires once.
     */
    private boolean wasOpen = true;

    private void onDrawerMidOpen()
    {
    }

    private void onDrawerMidClose()
    {
    }

    @Override
    public void onDrawerClosed()
    {
        if (owner.drawerCallback != null)
            owner.drawerCallback.onDrawerClosed();
    }

    @Override
    public void onDrawerOpened()
    {
        if (owner.drawerCallback != null)
            owner.drawerCallback.onDrawerOpened();
    }

    @Override
    public void onDrawerPeeked()
    {
    }

    @Override
    public void onTrayClosed()
    {
        if (owner.trayClosedCallback != null)
            owner.trayClosedCallback.onTrayClosed();
    }

    @Override
    public void onDrawerSlide(float percentage)
    {
        // At exactly 0.5 neither branch runs.
        if ((percentage > 0.5D) && (wasOpen)) {
            onDrawerMidOpen();
            wasOpen = false;
        } else if ((percentage < 0.5D) && (!wasOpen)) {
            onDrawerMidClose();
            wasOpen = true;
        }
    }

    @Override
    public void onDrawerStateChanged(int state)
    {
        AppNavigator.getInstance().getNavigationController().onDrawerSettled();
    }

    ResultDrawerListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
