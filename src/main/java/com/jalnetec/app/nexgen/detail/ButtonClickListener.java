/*
 * Handles a click by asking the app-wide navigation controller, reached through the AppNavigator
 * singleton, to go back; the clicked view is not read.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class ButtonClickListener implements View.OnClickListener
{
    final DetailFragment owner;

    ButtonClickListener(final DetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {
        AppNavigator.getInstance().getNavigationController().goBack();
    }
}
