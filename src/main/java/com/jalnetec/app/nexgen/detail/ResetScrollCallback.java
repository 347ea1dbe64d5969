/*
 * When the opened web page's view is ready, posts a ResetScrollRunnable on the detail fragment's
 * view to run 500 milliseconds later.
 */
package com.jalnetec.app.nexgen.detail;

import com.jalnetec.app.nexgen.resources.ui.base.ViewReadyCallback;

class ResetScrollCallback implements ViewReadyCallback
{

    final DetailEventsListener owner;

    ResetScrollCallback(final DetailEventsListener eventsListener)
    {
        owner = eventsListener;
    }

    @Override
    public void onViewReady()
    {
        owner.owner.getView().postDelayed(new ResetScrollRunnable(this), 500);
    }

}
