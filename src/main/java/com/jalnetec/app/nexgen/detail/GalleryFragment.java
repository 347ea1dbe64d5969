/*
 * Fragment that hosts a GalleryView built in code rather than inflated from a layout. onCreateView
 * sets it up with the navigation controller's configuration and image cache, and routes item
 * clicks and left-arrow clicks to listeners that call back into that controller. showCard then
 * loads a card into it.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.gallery.GalleryView;
import com.jalnetec.app.nexgen.search.AppNavigator;

public class GalleryFragment extends Fragment
{
    private GalleryView gallery;
    
    public GalleryFragment()
    {
        
    }
    
    /**
     * Callable only after onCreateView has run; before that, gallery is null.
     */
    public void showCard(final Card card)
    {
        gallery.loadData(card);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        gallery = new GalleryView(getActivity());
        gallery.initialize(AppNavigator.getInstance().getNavigationController().getConfiguration(),
                AppNavigator.getInstance().getNavigationController().getImageCache());
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        gallery.setOnLeftArrowClickListener(new GalleryArrowClickListener(this));
        return gallery;
    }
}
