/*
 * Forwards a click on the gallery's left arrow to the navigation controller's onLeftArrowClick.
 * ImageSwitcherArrowClickListener makes the same call, so both arrows act alike.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class GalleryArrowClickListener implements View.OnClickListener
{
    final GalleryFragment owner;

    GalleryArrowClickListener(final GalleryFragment owner)
    {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view)
    {
        AppNavigator.getInstance().getNavigationController().onLeftArrowClick();
    }

}
