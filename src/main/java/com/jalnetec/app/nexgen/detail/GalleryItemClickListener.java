/*
 * Passes the tapped gallery position to the navigation controller's selectGalleryItem. The row id
 * and the clicked view are ignored, so selection is by position alone.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.nexgen.search.AppNavigator;

class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
    final GalleryFragment owner;

    GalleryItemClickListener(final GalleryFragment owner)
    {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id)
    {
        AppNavigator.getInstance().getNavigationController().selectGalleryItem(position);
    }

}
