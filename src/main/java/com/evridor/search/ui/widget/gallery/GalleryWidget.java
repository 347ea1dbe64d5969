package com.evridor.search.ui.widget.gallery;

import android.view.View.OnClickListener;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.Widget;

/**
 * A grid of a place's photos.
 */
public interface GalleryWidget extends Widget {

    /** The addresses of the photos loaded so far, in the order they arrived. */
    String[] getImageUrls();

    void loadData(Card card);

    void loadData(String[] imageUrls);

    void setOnLeftArrowClickListener(OnClickListener listener);
}
