/*
 * Clears DetailFragment's hasPendingUpdate, reached through the callback and events-listener
 * chain, so that scroll offsets are reported again.
 */
package com.jalnetec.app.nexgen.detail;

class ResetScrollRunnable implements Runnable
{

    final ResetScrollCallback owner;

    ResetScrollRunnable(final ResetScrollCallback resetScrollCallback)
    {
        owner = resetScrollCallback;
    }

    @Override
    public void run()
    {
        owner.owner.owner.hasPendingUpdate = false;
    }

}
