/*
 * Fragment that hosts an ImageSwitcherView showing a card's photos one at a time. onCreateView
 * builds the view and sets it up from the navigation controller. showCard takes the photo URL list
 * from the card's POI and starts at the first photo. showPhoto then moves to another index of that
 * same list.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.gallery.ImageSwitcherView;
import com.jalnetec.app.nexgen.search.AppNavigator;

import java.util.List;

public class ImageSwitcherFragment extends Fragment
{

    private ImageSwitcherView imageSwitcher;
    
    /**
     * Raw list of photo URLs from the card's POI. It is turned into a String array on each load,
     * so its elements must be Strings.
     */
    private List photoUrls;
    
    /**
     * Reset by showCard, so a new card opens at its first photo.
     */
    private int photoIndex = 0;

    public ImageSwitcherFragment()
    {
        
    }
    
    /**
     * Needs showCard to have set photoUrls first. The index is passed on as is, with no range
     * check.
     */
    public void showPhoto(int photoIndex)
    {
        this.photoIndex = photoIndex;
        imageSwitcher.loadData((String[]) photoUrls.toArray(new String[0]), this.photoIndex);
    }
    
    public void showCard(final Card card)
    {
        if (null != card.getPoi())
        {
            photoUrls = card.getPoi().getPhotoUrls();
            // A POI with a null or empty list returns before the reset. photoUrls has already been
            // replaced, possibly by null, while the view keeps the previous card's photos. A card
            // with no POI changes nothing.
            if (null == photoUrls || photoUrls.size() == 0)
                return;
            this.photoIndex = 0;
            imageSwitcher.loadData((String[])photoUrls.toArray(new String[0]), this.photoIndex);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        imageSwitcher = new ImageSwitcherView(getActivity());
        imageSwitcher.initialize(AppNavigator.getInstance().getNavigationController().getConfiguration(),
                AppNavigator.getInstance().getNavigationController().getImageCache());
        imageSwitcher.setOnLeftArrowClickListener(new ImageSwitcherArrowClickListener(this));
        return imageSwitcher;
    }
}
